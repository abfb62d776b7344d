/*
 * Shows a page of icons that send the user to outside social channels, each tap routed through
 * onViewClicked to an opener that reads target links from the shared AppConfig.linkConfig. An
 * opener tries the primary web target when OtherAppLinkUtils.canOpenURL accepts it and otherwise
 * opens the matching address link. An empty primary target, the weixin icon, or open being false
 * instead shows a one-button dialog with notOpenMessage. Dagger injection happens in
 * setupActivityComponent, and the back icon and click handler are wired by
 * SubscribeActivity_ViewBinding through ButterKnife.bind.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerSubscribeComponent;
import com.mh.movie.core.di.module.SubscribeModule;
import com.mh.movie.core.mvp.contract.SubscribeContract.SubscribeView;
import com.mh.movie.core.mvp.presenter.SubscribePresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.utils.OtherAppLinkUtils;

public class SubscribeActivity extends BaseActivity<SubscribePresenter> implements SubscribeView{

    @BindView(R.id.back)
    ImageView back;

    /**
     * Gate checked by the weibo, douyin and tieba branches: while it is true those icons go to
     * their openers, and when false they show the not-open dialog. The weixin branch ignores it.
     */
    boolean open = true;

    /**
     * Dialog text for any channel that cannot be opened, passed to showMessageDialog both from
     * onViewClicked and from the openers.
     */
    private String notOpenMessage = "暂未开放，尝试下其他分享方式吧。";

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the component from the app-wide component plus a module holding this activity as
        // the view, then injects the presenter field.
        DaggerSubscribeComponent.builder()
                .withAppComponent(appComponent)
                .withSubscribeModule(new SubscribeModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the back field and attaches the click handler for the four channel icons through
        // SubscribeActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_subscribe;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The back icon behaves like the system back key.
        back.setOnClickListener(v->onBackPressed());
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message fails here before any snackbar is shown.
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }

    /**
     * One handler serves all four channel icons, and the switch on the view id picks the channel.
     */
    @OnClick({R.id.iv_go_weibo, R.id.iv_go_weixin, R.id.iv_go_douyin, R.id.iv_go_tieba})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_go_weibo:
                //微博
                if (open){
                    openWeibo();
                }else {
                    showMessageDialog(notOpenMessage);
                }
                break;
            // Weixin has no opener, so this branch always shows the not-open dialog regardless of
            // open.
            case R.id.iv_go_weixin:
                //微信
                showMessageDialog(notOpenMessage);
                break;
            case R.id.iv_go_douyin:
                //抖音
                if (open){
                    openDouyin();
                }else {
                    showMessageDialog(notOpenMessage);
                }
                break;
            case R.id.iv_go_tieba:
                //贴吧
                if (open){
                    openTieba();
                }else {
                    showMessageDialog(notOpenMessage);
                }
                break;

        }
    }


    /**
     * Example: an empty weiboweb target shows the dialog. A non-empty one that canOpenURL accepts
     * is opened directly. A non-empty one it rejects makes the page open the weibo_addr link
     * instead, without checking that address first.
     */
    public void openWeibo() {
        if (com.raizlabs.android.dbflow.StringUtils.isNullOrEmpty(AppConfig.linkConfig.getTarget_weiboweb())) {//为空
            showMessageDialog(notOpenMessage);
        } else {
            if (OtherAppLinkUtils.canOpenURL(mContext, AppConfig.linkConfig.getTarget_weiboweb())) {
                OtherAppLinkUtils.openURL(mContext, this, AppConfig.linkConfig.getTarget_weiboweb());
            } else {

                OtherAppLinkUtils.openURL(mContext, this, AppConfig.linkConfig.getTarget_weibo_addr());
            }
        }
    }

    /**
     * Same three-way choice as openWeibo, using the douyinweb target and the douyin_addr link when
     * canOpenURL rejects it.
     */
    public void openDouyin() {

        if (com.raizlabs.android.dbflow.StringUtils.isNullOrEmpty(AppConfig.linkConfig.getTarget_douyinweb())) {//为空
            showMessageDialog(notOpenMessage);
        } else {
            if (OtherAppLinkUtils.canOpenURL(mContext, AppConfig.linkConfig.getTarget_douyinweb())) {
                OtherAppLinkUtils.openURL(mContext, this, AppConfig.linkConfig.getTarget_douyinweb());
            } else {

                OtherAppLinkUtils.openURL(mContext, this, AppConfig.linkConfig.getTarget_douyin_addr());
            }
        }

    }


    /**
     * Same pattern for the tiebaweb target, and only that primary target is checked for emptiness.
     */
    public void openTieba() {

        if (com.raizlabs.android.dbflow.StringUtils.isNullOrEmpty(AppConfig.linkConfig.getTarget_tiebaweb())) {//为空
            showMessageDialog(notOpenMessage);
        } else {
            if (OtherAppLinkUtils.canOpenURL(mContext, AppConfig.linkConfig.getTarget_tiebaweb())) {
                OtherAppLinkUtils.openURL(mContext, this, AppConfig.linkConfig.getTarget_tiebaweb());
            } else {

                OtherAppLinkUtils.openURL(mContext, this, AppConfig.linkConfig.getTarget_douyin_addr());
            }
        }
    }


    /**
     * The parameter shadows the field of the same name, so callers may pass any text. Each call
     * builds and shows a new dialog whose only button just dismisses it.
     */
    private void showMessageDialog(String notOpenMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(notOpenMessage);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

}
