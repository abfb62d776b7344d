/*
 * Lets the user pick an avatar from a four-column grid of server pictures. initData asks the
 * presenter for the pictures and sets up the grid. showHeadPictures marks the user's current
 * avatar and hands the list to HeaderImgAdapter. Tapping the right top-bar button sends the
 * selected picture's id to the presenter. onAvatarUpdated then stores the new URL, posts an update
 * event and closes the screen.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerHeaderImgComponent;
import com.mh.movie.core.di.module.HeaderImgModule;
import com.mh.movie.core.mvp.contract.HeaderImgContract;
import com.mh.movie.core.mvp.model.entity.response.HeadPictureResponse;
import com.mh.movie.core.mvp.presenter.HeaderImgPresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.adapter.HeaderImgAdapter;
import com.mh.movie.core.mvp.ui.utils.PixelsUtils;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import java.util.List;

import org.simple.eventbus.EventBus;

public class HeaderImgActivity extends BaseActivity<HeaderImgPresenter> implements View.OnClickListener, HeaderImgContract.HeaderImgView {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.recycler_header_img)
    RecyclerView recyclerHeaderImg;
    /**
     * Created in initData with the computed item width. showHeadPictures and onClick both use it.
     */
    private HeaderImgAdapter headerImgAdapter;


    // Injects the presenter through the Dagger component
    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerHeaderImgComponent
                .builder()
                .appComponent(appComponent)
                .headerImgModule(new HeaderImgModule(this))
                .build()
                .inject(this);
    }

    // Layout of this screen
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_header_img;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter.loadHeaderImages(false);
        UIUtils.initTopbar(mContext,topbar,false);
        recyclerHeaderImg.setLayoutManager(new GridLayoutManager(mContext,4));
        // Four columns share the screen width less DeviceUtils.dpToPixel(context, 50). Example: width 1080 and DeviceUtils.dpToPixel
        // giving 150 make (1080 − 150) / 4 = 232 per item.
        int itemWidth = ( PixelsUtils.getAndroidScreenProperty(mContext).getWidth() - (int) DeviceUtils.dpToPixel(mContext, 50) )/4;
        headerImgAdapter = new HeaderImgAdapter(itemWidth);
        recyclerHeaderImg.setAdapter( headerImgAdapter);
        // The activity itself handles the right-bar click, through onClick.
        topbar.setRightBarClickListener(this);
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void showHeadPictures(List<HeadPictureResponse> pictureResponses) {
        // Stays 0 when no path matches the current avatar URL. In that case the adapter receives
        // position 0 while no item is marked selected.
        int selPosition = 0;
        for (int i=0;i<pictureResponses.size();i++){
            // Only the first matching picture is marked, because the loop stops there.
            if (pictureResponses.get(i).getPath().equals(AppConfig.getUserInfo().getAvatarUrl())){
                pictureResponses.get(i).setSelect(true);
                selPosition = i;
                break;
            }
        }
        headerImgAdapter.setData(pictureResponses,selPosition);
    }

    @Override
    public void onAvatarUpdated(String url) {
        AppConfig.getUserInfo().setAvatarUrl(url);
        // Posts an empty string tagged "updateUserInfo" through the default EventBus, so
        // subscribers registered for that tag receive it.
        EventBus.getDefault().post("", "updateUserInfo");
        SettingActivity.needRefreshUser = true;
        finish();
    }

    @Override
    public void onClick(View v) {
        // Uses the id of whichever picture the adapter reports as selected. The screen stays open
        // until onAvatarUpdated calls finish.
        mPresenter.loadImageUrl(headerImgAdapter.getSelectedPicture().getId(),false);
    }
}
