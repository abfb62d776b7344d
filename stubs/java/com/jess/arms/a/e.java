// MVP framework replacement (written from this app's callers): the fragment base. onCreate runs the
// fragment's component setup with the app component (which injects mPresenter) and registers its
// @Subscriber methods with the event bus; onCreateView returns inflateView's view with its ButterKnife
// views bound and kept in h (the root view); onActivityCreated calls initData. registerBus/unregisterBus
// are hooks run after the bus registration and before its removal. onDestroyView/onDestroy undo these.
package com.jess.arms.a;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class e<P extends BasePresenter> extends Fragment {
    @Inject
    @Nullable
    protected P mPresenter;
    private Unbinder unbinder;
    protected View h;

    public abstract void setupFragmentComponent(@NonNull AppComponent appComponent);

    public abstract View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                     @Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragmentComponent(ArmsUtils.obtainAppComponentFromContext(getActivity()));
        EventBus.getDefault().register(this);
        registerBus();
    }

    public void registerBus() {
    }

    public void unregisterBus() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflateView(inflater, container, savedInstanceState);
        h = view;
        if (view != null) unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null && unbinder != Unbinder.EMPTY) unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBus();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) mPresenter.onDestroy();
        mPresenter = null;
    }
}
