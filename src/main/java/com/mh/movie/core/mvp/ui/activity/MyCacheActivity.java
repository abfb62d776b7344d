/*
 * Shows cached items in tabbed pages and lets the user switch the visible page's fragment into and
 * out of edit mode from the top bar. Each resume sets up the shared CacheManager if storage write
 * permission is already granted. The activity holds the edit state: the right bar button toggles
 * it, and selecting any page forces it back to not editing. The adapter is released on destroy,
 * and an event bus message tagged tvDetailToMain closes the screen.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.contract.MyCacheView;
import com.mh.movie.core.mvp.presenter.MyCachePresenter;
import com.mh.movie.core.mvp.ui.adapter.CachePagerAdapter;
import com.mh.movie.core.mvp.ui.fragment.BaseFragment;
import com.mh.movie.core.mvp.ui.utils.PermissionUtils;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.PagerSlidingTabStrip;
import com.mh.movie.core.mvp.ui.widget.Topbar;
import com.mh.movie.core.mvp.ui.widget.cache.CacheManager;

import org.simple.eventbus.Subscriber;

public class MyCacheActivity extends BaseActivity<MyCachePresenter> implements ActivityCompat.OnRequestPermissionsResultCallback ,MyCacheView {


    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.topbar)
    Topbar topbar;

    private CachePagerAdapter pagerAdapter;
    /**
     * EDITE means editing is active; CANCEL means it is not and is the starting state.
     */
    enum EditState{
        EDITE,CANCEL
    }
    private EditState editState = EditState.CANCEL;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        UIUtils.initMyTopbar(this,topbar, R.color.themeColor);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so setup also happens after the user returns once the
        // permission exists.
        if (!CacheManager.getInstance().isInitialized()) {
            requestStoragePermission();
        }


    }


    public void requestStoragePermission() {
        // Only checks for a permission that is already granted; when it is absent, nothing is set
        // up and no prompt is shown here.
        if (PermissionUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")){
            // Checked again because this public method can be called while the manager is already
            // set up.
            if (!CacheManager.getInstance().isInitialized()) {
                CacheManager.getInstance().init(this);
            }

        }


    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_cache;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        pagerAdapter = new CachePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        // 4 dp converted to pixels for the current density, for example 8 px at density 2.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                .getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        // Keeps up to two pages on each side of the current one alive.
        pager.setOffscreenPageLimit(2);


        // Bound after the adapter is set, so the strip finds an adapter on the pager.
        tabs.setViewPager(pager);
        topbar.setRightBarClickListener(view -> {

            // The fragment for the visible page receives startEdit or cancelEdit, and the button
            // label follows editState.
            BaseFragment item = (BaseFragment) pagerAdapter.getItem(pager.getCurrentItem());
            if(editState==EditState.CANCEL){
                editState = EditState.EDITE;
                topbar.getRightTextView().setText("取消");
                item.startEdit();
            }else{
                exitEditMode(item);
            }

        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change resets the state to CANCEL and relabels the button, using the
                // fragment at the newly selected position.
                BaseFragment item = (BaseFragment) pagerAdapter.getItem(pager.getCurrentItem());
                exitEditMode( item);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void exitEditMode(BaseFragment fragment){
        editState = EditState.CANCEL;
        topbar.getRightTextView().setText("编辑");
        fragment.cancelEdit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pagerAdapter.release();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }


    @Subscriber(tag = "tvDetailToMain")
    public void TvToMain(String path) {
        finish();
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void hideLoading() {
    }

}
