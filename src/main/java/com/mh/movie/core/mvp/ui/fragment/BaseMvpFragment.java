/*
 * Adds a loading dialog, created on first request, and a one-time lazyLoad hook on top of the
 * framework fragment base. The hook is tried from both onResume and setUserVisibleHint because
 * either can come last. A pager page may be resumed before it is shown, or marked visible before
 * it is resumed.
 */
package com.mh.movie.core.mvp.ui.fragment;

import com.jess.arms.a.e;
import com.jess.arms.mvp.BasePresenter;
import com.mh.movie.core.mvp.ui.widget.dialog.LoadingDialog;

/**
 * Fragment base of the app's MVP screens: a shared loading dialog (made on first use) and lazy
 * loading, where lazyLoad runs once, the first time the fragment is resumed while visible to the
 * user (pages of a ViewPager load when first shown).
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends e<P> {
    private LoadingDialog loadingDialog;
    private boolean lazyLoaded;

    public LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) loadingDialog = new LoadingDialog(getActivity());
        return loadingDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        // lazyLoaded is set before lazyLoad runs, so a call made from inside lazyLoad cannot start
        // it twice. It is never reset, even when the view is recreated.
        if (lazyLoaded || !isResumed() || !getUserVisibleHint()) return;
        lazyLoaded = true;
        lazyLoad();
    }

    /** First load of the fragment's data; runs once. */
    protected void lazyLoad() {
    }

    @Override
    public void onDestroyView() {
        // Dismisses a showing dialog before the view is torn down, so it does not stay on screen
        // past it.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        super.onDestroyView();
    }
}
