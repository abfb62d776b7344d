// MVP framework replacement (written from this app's callers): the base application. It tracks the
// activities (AppManager) and builds the AppComponent, whose parts are made on first use from
// ArmsConfig, so a subclass can fill ArmsConfig after super.onCreate().
package com.jess.arms.a;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.ArmsConfig;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class d extends Application {
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        AppManager.getAppManager().init(this);
        appComponent = new Component(this);
    }

    public AppComponent getAppComponent() {
        if (appComponent == null) throw new IllegalStateException("the application has not been created yet");
        return appComponent;
    }

    private static final class Component implements AppComponent {
        private final Application application;
        private IRepositoryManager repositoryManager;
        private RxErrorHandler errorHandler;
        private ImageLoader imageLoader;

        Component(Application application) {
            this.application = application;
        }

        @Override
        public Application application() {
            return application;
        }

        @Override
        public synchronized IRepositoryManager c() {
            if (repositoryManager == null) repositoryManager = new RepositoryManager(application);
            return repositoryManager;
        }

        @Override
        public synchronized RxErrorHandler rxErrorHandler() {
            if (errorHandler == null) {
                // When ArmsConfig holds no listener, this stub hands null to RxErrorHandler,
                // whereas the framework's global configuration substitutes
                // ResponseErrorListener.EMPTY.
                errorHandler = new RxErrorHandler(application, ArmsConfig.getResponseErrorListener());
            }
            return errorHandler;
        }

        @Override
        public synchronized ImageLoader imageLoader() {
            if (imageLoader == null) imageLoader = new ImageLoader();
            return imageLoader;
        }

        @Override
        public AppManager appManager() {
            return AppManager.getAppManager();
        }

        @Override
        public Gson gson() {
            return ArmsConfig.getGson();
        }
    }
}
