// MVP framework replacement (written from this app's callers): presenter base holding the model and
// the view. It observes the view's lifecycle, so @OnLifecycleEvent methods of presenters run.
package com.jess.arms.mvp;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;

public class BasePresenter<M extends IModel, V> implements LifecycleObserver {
    protected M mModel;
    protected V mRootView;

    /** A presenter that holds no model or view (its fields stay null). */
    public BasePresenter() {
    }

    /**
     * MVPArms rejects a null model or view here; this stub accepts either as null.
     */
    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
        if (rootView instanceof LifecycleOwner) {
            ((LifecycleOwner) rootView).getLifecycle().addObserver(this);
        }
    }

    /** Called by the screen when it is destroyed. */
    public void onDestroy() {
        if (mRootView instanceof LifecycleOwner) {
            ((LifecycleOwner) mRootView).getLifecycle().removeObserver(this);
        }
        if (mModel != null) mModel.onDestroy();
    }
}
