/*
 * Shows a list of concurrent download counts, one to three, with the currently configured count
 * selected, and returns the configured count when leaving. initData fills a ConCurrentAdapter with
 * three fixed rows and preselects the row that matches AppConfig.settings.getDownloadNumber().
 * onBackPressed reads the same setting again and returns it as a string under "downNum", so the
 * caller receives whatever the setting holds at that moment.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerConCurrentComponent;
import com.mh.movie.core.mvp.contract.ConCurrentContract;
import com.mh.movie.core.mvp.model.entity.ConCurrentEntity;
import com.mh.movie.core.mvp.module.ConCurrentModule;
import com.mh.movie.core.mvp.presenter.ConCurrentPresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.adapter.ConCurrentAdapter;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import java.util.ArrayList;
import java.util.List;

public class ConCurrentActivity extends BaseActivity<ConCurrentPresenter> implements ConCurrentContract.ConCurrentContractView {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.rl_list)
    RecyclerView rlList;
    private ConCurrentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Topbar setup comes right after binding, because topbar is null until ButterKnife fills
        // it.
        UIUtils.initMyTopbar(this,topbar,R.color.themeColor);
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerConCurrentComponent
                .builder()
                .appComponent(appComponent)
                .conCurrentModule(new ConCurrentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        return R.layout.activity_con_current;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        adapter = new ConCurrentAdapter();
        rlList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlList.setAdapter(adapter);
        List<ConCurrentEntity> list = new ArrayList<>();

        // Rows are added in ascending order, so a row's index equals its num minus one, which the
        // selection below relies on.
        ConCurrentEntity entity = new ConCurrentEntity();
        entity.setNum(1);
        entity.setSubTitle("");
        list.add(entity);

        entity = new ConCurrentEntity();
        entity.setNum(2);
        // Subtitles are display text only; nothing in this class checks a VIP level.
        entity.setSubTitle("(VIP3开启)");
        list.add(entity);

        entity = new ConCurrentEntity();
        entity.setNum(3);
        entity.setSubTitle("(VIP7开启)");
        list.add(entity);
        adapter.setEntities(list);
        // Maps the stored count to a row index: a setting of 3 selects index 2, and 1 selects
        // index 0. A value outside 1 to 3 gives an index outside the three rows.
        adapter.setSelectedPosition(AppConfig.settings.getDownloadNumber()-1);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }
    @Override
    public void onRetry() {

    }



    @Override
    public void hideLoading() {

    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent();
        // The count is sent as a String, so the caller must read it with getStringExtra.
        intent.putExtra("downNum", Integer.toString(AppConfig.settings.getDownloadNumber()));
        // -1 is the value of Activity.RESULT_OK. The result is set before super.onBackPressed
        // finishes the activity so that it reaches the caller.
        ConCurrentActivity.this.setResult(-1,intent);
        super.onBackPressed();
    }
}
