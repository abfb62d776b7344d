/*
 * Static screen that shows a top bar and an introduction image, with no presenter and nothing
 * injected.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.di.component.AppComponent;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class CastHelperActivity extends BaseActivity {

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.iv_introduce)
    ImageView ivIntroduce;


    /**
     * Does nothing, because no component is built for this screen.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_cast_helper;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Views are bound here rather than in onCreate, so topbar can only be used from this point
        // on.
        ButterKnife.bind(this);

        // Gives the top bar a transparent color before the bar is set up.
        UIUtils.setColorForTopBar(this, getResources().getColor(R.color.transparent));
        UIUtils.initTopbar(this, topbar, false);
    }
}
