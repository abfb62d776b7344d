// MVP framework replacement (written from this app's callers): the app-wide objects. Screen
// components list it in `dependencies`; each method here is a binding they can inject. The base
// application builds and holds the one instance (ArmsUtils.obtainAppComponentFromContext).
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public interface AppComponent {
    Application application();

    /** The repository manager. */
    IRepositoryManager c();

    RxErrorHandler rxErrorHandler();

    ImageLoader imageLoader();

    AppManager appManager();

    Gson gson();
}
