/*
 * Runs the account tab. It shows login state, balance, level, privilege icons, a partner entry,
 * the recent play records and finished offline caches, and it routes taps to other activities.
 * Most entries check the cached loggedIn flag when tapped and send logged-out users to
 * QuickLoginActivity instead. The view state is rebuilt from AppConfig user info and from
 * PlayRecordStore and CacheManager. It is refreshed on resume, on event-bus tags and through
 * MyPresenter callbacks. Views bound in onCreateView must exist before initData runs, and event
 * handlers test a view for null before touching the list.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mh.movie.core.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.di.component.DaggerMyComponent;
import com.mh.movie.core.di.module.MyModule;
import com.mh.movie.core.mvp.contract.MyContract;
import com.mh.movie.core.mvp.model.db.BaseAnalysisEvent;
import com.mh.movie.core.mvp.model.entity.PlayRecordStore;
import com.mh.movie.core.mvp.model.entity.response.HistoryAndCollectResponse;
import com.mh.movie.core.mvp.presenter.MyPresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.CastHelperActivity;
import com.mh.movie.core.mvp.ui.activity.CollectionActivity;
import com.mh.movie.core.mvp.ui.activity.ExChangeActivity;
import com.mh.movie.core.mvp.ui.activity.HelpAndFeedBackActivity;
import com.mh.movie.core.mvp.ui.activity.MessageActivity;
import com.mh.movie.core.mvp.ui.activity.MyCacheActivity;
import com.mh.movie.core.mvp.ui.activity.MyLevelActivity;
import com.mh.movie.core.mvp.ui.activity.PartnerActivity;
import com.mh.movie.core.mvp.ui.activity.PlayRecordActivity;
import com.mh.movie.core.mvp.ui.activity.QRCodeActivity1;
import com.mh.movie.core.mvp.ui.activity.SettingActivity;
import com.mh.movie.core.mvp.ui.activity.SubscribeActivity;
import com.mh.movie.core.mvp.ui.activity.VipActivity;
import com.mh.movie.core.mvp.ui.activity.WalletActivity;
import com.mh.movie.core.mvp.ui.activity.user.QuickLoginActivity;
import com.mh.movie.core.mvp.ui.activity.user.RegistActivity;
import com.mh.movie.core.mvp.ui.activity.zxing.activity.CaptureActivity;
import com.mh.movie.core.mvp.ui.utils.AnalysisManager;
import com.mh.movie.core.mvp.ui.utils.OtherAppLinkUtils;
import com.mh.movie.core.mvp.ui.utils.PermissionUtils;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.MyTItleRecycler;
import com.mh.movie.core.mvp.ui.widget.MyTitleRecyclerDown;
import com.mh.movie.core.mvp.ui.widget.MyTopbar;
import com.mh.movie.core.mvp.ui.widget.MyUnderLineText;
import com.mh.movie.core.mvp.ui.widget.cache.CacheManager;
import com.mh.movie.core.mvp.ui.widget.dialog.RequestPermissionDialog;
import com.mh.movie.core.mvp.ui.widget.scroller.BounceScrollView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.Subscriber;

/**
 * Acts as the MyContract view for MyPresenter. The presenter is injected in setupFragmentComponent
 * and reports back through openPartnerPage and showMoney.
 */
public class MyFragment extends BaseMvpFragment<MyPresenter> implements MyContract.MyView {
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_level) TextView tvLevel;
    @BindView(R.id.tv_regist) Button tvRegist;
    @BindView(R.id.tv_login) Button tvLogin;
    @BindView(R.id.myTopbar) MyTopbar myTopbar;
    @BindView(R.id.ml_my_feedback) LinearLayout mlMyFeedback;
    @BindView(R.id.ml_my_consultant) LinearLayout mlMyConsultant;
    @BindView(R.id.ml_my_hot_comnunication) LinearLayout mlMyHotComnunication;
    @BindView(R.id.ml_my_wechat) LinearLayout mlMyWechat;
    @BindView(R.id.ll_exchange) LinearLayout llExchange;
    @BindView(R.id.ml_my_cast_helper) LinearLayout mlMyCastHelper;
    @BindView(R.id.ml_my_collection) MyUnderLineText mlMyCollection;
    @BindView(R.id.ll_invite) LinearLayout llInvite;
    @BindView(2131493484) MyTItleRecycler mtPlayrecord;
    @BindView(R.id.mt_offline_cache) MyTitleRecyclerDown mtOfflineCache;
    @BindView(R.id.civ_head_pic) ImageView civHeadPic;
    @BindView(R.id.tv_my_money) TextView tvMyMoney;
    @BindView(R.id.ll_wallet) LinearLayout llWallet;
    @BindView(R.id.ll_vip) LinearLayout llVip;
    @BindView(R.id.ll_freedom) LinearLayout llFreedom;
    @BindView(R.id.ll_partner) LinearLayout llPartner;
    @BindView(R.id.tv_partner_title) TextView tvPartnerTitle;
    @BindView(R.id.tv_partner_desc) TextView tvPartnerDesc;
    @BindView(R.id.ll_login_regist) LinearLayout llLoginRegist;
    @BindView(R.id.ll_login_success) LinearLayout llLoginSuccess;
    @BindView(2131493337) ConstraintLayout relativeDrag;
    @BindView(R.id.v_divider) View vDivider;
    @BindView(R.id.headZoomScrollView) BounceScrollView headZoomScrollView;
    @BindView(R.id.llZoom) ImageView llZoom;
    @BindView(R.id.ll_line_bg) LinearLayout linearLayout;
    @BindView(R.id.iv_icon_vip) ImageView ivIconVip;
    @BindView(R.id.iv_icon_down) ImageView ivIconDown;
    @BindView(R.id.iv_icon_searching) ImageView ivIconSearching;
    @BindView(R.id.iv_icon_barrage) ImageView ivIconBarrage;
    /**
     * Reassigned in initData and refreshUserInfo. Click handlers read it when the tap happens, not
     * when they are registered, so a refresh changes where later taps go.
     */
    public boolean loggedIn;
    public static boolean sSkipRefresh;
    /**
     * Rebuilt each time the storage dialog is shown; kept in a field so its own button listeners
     * can dismiss it.
     */
    private AlertDialog storageDialog;
    /**
     * Created once per view in onCreateView and reused for every camera prompt; cancelled in
     * onDestroyView.
     */
    private RequestPermissionDialog permissionDialog;


    /**
     * Holds the ButterKnife binding from onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;

    // When set, the play record list is reloaded on the next resume
    public static boolean sPlayRecordDirty;
    /**
     * Kept so a flag set before the top bar is bound can still be applied later by initTopbar.
     */
    private boolean hasNewMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view returned by the base class. Every later view
        // access depends on this binding.
        unbinder = ButterKnife.bind(this, view);
        UIUtils.initMyTopbar(getActivity(), myTopbar, com.mh.movie.core.R.color.themeColor);
        // Uses the activity context available at view creation, so the dialog's lifetime follows
        // the view and not the fragment.
        permissionDialog = new RequestPermissionDialog(getContext(), 1);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rewritten on every resume so the balance reflects AppConfig even without an update_money
        // event.
        tvMyMoney.setText("余额:" + AppConfig.getUserInfo().getMoney());
        if(sPlayRecordDirty) {
            // Cleared before reloading, so one marking causes exactly one reload.
            sPlayRecordDirty = false;
            loadPlayRecord();
        }
    }

    /**
     * Safe to call before the view exists: the value is stored, and initTopbar applies it once the
     * top bar is bound.
     */
    public void setHasNewMessage(boolean hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
        if(myTopbar != null) {
            myTopbar.setMessageNew(this.hasNewMessage);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references after the base class tears down the view. The event
        // handlers below null-check views so they can skip work when no view is bound.
        unbinder.unbind();
        if(permissionDialog != null) {
            permissionDialog.cancel();
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the Dagger graph with this fragment as the MyModule view, which fills mPresenter.
        DaggerMyComponent.builder().appComponent(appComponent).myModule(new MyModule(this)).build().inject(this);
    }

    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.mh.movie.core.R.layout.fragment_my, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Resets both static flags when data is first set up, so no stale value from an earlier
        // instance causes an extra reload.
        sSkipRefresh = false;
        sPlayRecordDirty = false;
        // Seeds loggedIn before the listeners and refreshUserInfo. refreshUserInfo repeats the
        // same call, so the later value wins.
        loggedIn = com.jess.arms.c.d.b(getActivity(), AppConfig.KEY_IS_LOGIN);
        initTopbar();
        initClickListeners();
        initZoomView();
        // Fills the header first; the two lists below are independent of login state.
        refreshUserInfo();
        loadPlayRecord();
        loadOfflineCache();
    }

    private void initZoomView(){
        // Makes the header ConstraintLayout the view the bounce scroll view scales when
        // overscrolled.
        headZoomScrollView.setZoomView(relativeDrag);
    }

    private void initTopbar() {
        // Right icon 2 opens the message screen. Its "new" badge comes from hasNewMessage, which
        // may have been set before binding.
        myTopbar.configureRightIcon2(ContextCompat.getDrawable(this.getContext(),com.mh.movie.core.R.mipmap.icon_mine_information),
                v -> startActivity(new Intent(this.getContext(),MessageActivity.class)));
        myTopbar.setMessageNew(hasNewMessage);
        myTopbar.setLeftBarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in tap requests the camera permission and opens the QR scanner if
                // granted; a logged-out tap goes to quick login.
                if (loggedIn) {
                    requestCameraPermission(new PermissionResultCallback() {
                        @Override
                        public void onResult(boolean granted) {
                            if(granted) {
                                startActivity(new Intent(MyFragment.this.getContext(), CaptureActivity.class));
                            } else {
                                // On denial the prompt is shown here. requestCameraPermission's
                                // failure path also calls showCameraPermissionDialog before this
                                // callback runs.
                                showCameraPermissionDialog();
                            }
                        }
                    });
                } else {
                    startActivity(new Intent(MyFragment.this.getActivity(), QuickLoginActivity.class));
                }
            }
        });
        myTopbar.setRightIcon1(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyFragment.this.getContext(),SettingActivity.class));
            }
        });
    }


    /**
     * Most entries go through onClick, which dispatches on the view id. The play record bar, the
     * offline cache bar and the collection entry use RxBinding streams with throttling instead.
     */
    private void initClickListeners() {
        tvLogin.setOnClickListener(this::onClick);
        tvRegist.setOnClickListener(this::onClick);
        mlMyFeedback.setOnClickListener(this::onClick);
        mlMyCollection.setOnClickListener(this::onClick);
        llInvite.setOnClickListener(this::onClick);
        mlMyHotComnunication.setOnClickListener(this::onClick);
        mlMyCastHelper.setOnClickListener(this::onClick);
        mlMyConsultant.setOnClickListener(this::onClick);
        mlMyWechat.setOnClickListener(this::onClick);
        llExchange.setOnClickListener(this::onClick);
        llWallet.setOnClickListener(this::onClick);
        llVip.setOnClickListener(this::onClick);
        tvLevel.setOnClickListener(this::onClick);
        llFreedom.setOnClickListener(this::onClick);
        llPartner.setOnClickListener(this::onClick);
        // throttleFirst lets the first click through and drops any further click within 500 ms, so
        // a double tap opens one PlayRecordActivity.
        com.jakewharton.rxbinding.view.RxView.clicks(mtPlayrecord.getLlTopBar()).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe((rx.functions.Action1<Void>) v -> {
                    startActivity(new Intent(this.getActivity(),PlayRecordActivity.class));
                });
        com.jakewharton.rxbinding.view.RxView.clicks(mtOfflineCache.getLlTopBar()).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe((rx.functions.Action1<Void>) v -> {
                    if(loggedIn) {
                        // Storage permission is needed before the cache screen opens; see
                        // openCacheWithPermission.
                        openCacheWithPermission();
                    } else {
                        startActivity(new Intent(this.getActivity(),QuickLoginActivity.class));
                    }
                });
        // RxView.clicks installs its own click listener on subscribe. Because a view holds one
        // click listener, this replaces the onClick listener set a few lines above, and the
        // collection entry is handled here.
        com.jakewharton.rxbinding.view.RxView.clicks(mlMyCollection).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((rx.functions.Action1<Void>) v -> {
            if(loggedIn){
                startActivity(new Intent(this.getActivity(),CollectionActivity.class));
            }else{
                startActivity(new Intent(this.getActivity(),QuickLoginActivity.class));
            }
        });
    }



    /**
     * Reloads the play record strip when another screen posts updatePlayRecord. The null check
     * skips the reload while no view is bound.
     */
    @Subscriber(tag = "updatePlayRecord")
    public void eventBusUpdatePlayRecord(String updata) {
        if(mtPlayrecord != null) {
            loadPlayRecord();
        }
    }

    /**
     * Rebuilds the header on updateUserInfo; tvName being null means the view is not bound.
     */
    @Subscriber(tag = "updateUserInfo")
    public void updateUserInfo(String update) {
        if(tvName != null) {
            refreshUserInfo();
        }
    }

    @Override
    public void showLoading() {
        // The loading dialog cannot be dismissed by the user; only hideLoading closes it.
        getLoadingDialog().setCancelable(false);
        getLoadingDialog().show();
    }

    @Override
    public void hideLoading() {
        getLoadingDialog().dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Rejects a null message before it reaches the snackbar.
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    /**
     * Dispatches by view id. Ids with no branch, including ml_my_collection, do nothing here.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.mh.movie.core.R.id.tv_level) {
            startActivity(new Intent(this.getActivity(),MyLevelActivity.class));
        } else if (id == com.mh.movie.core.R.id.ml_my_wechat) {
            startActivity(new Intent(this.getActivity(),SubscribeActivity.class));
        } else if (id == com.mh.movie.core.R.id.ml_my_cast_helper) {
            startActivity(new Intent(this.getActivity(), CastHelperActivity.class));
        } else if (id == com.mh.movie.core.R.id.tv_login) {
            Intent intent = new Intent(getActivity(), QuickLoginActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses a QuickLoginActivity already in the task and finishes
            // whatever sits above it, instead of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == com.mh.movie.core.R.id.tv_regist) {
            // Reports a register/startRegister analytics event before the registration screen
            // opens.
            BaseAnalysisEvent analysisEvent = new BaseAnalysisEvent();
            analysisEvent.setType("register");
            analysisEvent.setSecondaryType("startRegister");
            AnalysisManager.report(analysisEvent);
            Intent intent = new Intent(getActivity(), RegistActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == com.mh.movie.core.R.id.ml_my_feedback) {
            this.startActivity(new Intent(this.getActivity(),HelpAndFeedBackActivity.class));
        } else if (id == com.mh.movie.core.R.id.ll_invite) {
            this.startActivity(new Intent(this.getActivity(),QRCodeActivity1.class));
        } else if (id == com.mh.movie.core.R.id.ml_my_hot_comnunication) {
            // Opens the configured address if some app can handle it; otherwise it opens the
            // fallback app link from the same link config.
            if(OtherAppLinkUtils.canOpenURL(getContext(),AppConfig.linkConfig.getTarget_potato_addr())){
                OtherAppLinkUtils.openURL(getContext(),getActivity(),AppConfig.linkConfig.getTarget_potato_addr());
            }else{
                OtherAppLinkUtils.openURL(getContext(),getActivity(),AppConfig.linkConfig.getTarget_potato_app_android());
            }
        } else if (id == com.mh.movie.core.R.id.ll_exchange) {
            // Exchange, wallet and VIP each require login and redirect to quick login when
            // loggedIn is false.
            if (loggedIn) {
                this.startActivity(new Intent(getContext(),ExChangeActivity.class));
            } else {
                this.startActivity(new Intent(getActivity(),QuickLoginActivity.class));
            }
        } else if (id == com.mh.movie.core.R.id.ll_wallet) {
            if (loggedIn) {
                startActivity(new Intent(getContext(),WalletActivity.class));
            } else {
                this.startActivity(new Intent(getActivity(),QuickLoginActivity.class));
            }
        } else if (id == com.mh.movie.core.R.id.ll_vip) {
            if(loggedIn) {
                startActivity(new Intent(this.getContext(), VipActivity.class));
            } else {
                startActivity(new Intent(getActivity(),QuickLoginActivity.class));
            }
        } else if (id == com.mh.movie.core.R.id.ll_freedom) {
            // This entry opens the exchange screen directly, with no login check.
            this.startActivity(new Intent(this.getActivity(), ExChangeActivity.class));
        } else if (id == com.mh.movie.core.R.id.ml_my_consultant) {
            if(OtherAppLinkUtils.canOpenURL(getContext(),AppConfig.linkConfig.getTarget_qq_addr())){
                OtherAppLinkUtils.openURL(getContext(),getActivity(),AppConfig.linkConfig.getTarget_qq_addr());
            }else{
                OtherAppLinkUtils.openURL(getContext(),getActivity(),AppConfig.linkConfig.getTarget_qq_addr());
            }
        } else if (id == com.mh.movie.core.R.id.ll_partner) {
            // Partner entry: logged-out users go to login and return early. Logged-in users with
            // the pro mark open PartnerActivity; the rest start a partner application through the
            // presenter.
            if (!loggedIn) {
                startActivity(new Intent(this.getActivity(), QuickLoginActivity.class));
                return;
            }
            if (AppConfig.getUserInfo().isProMark()) {
                startActivity(new Intent(this.getContext(), PartnerActivity.class));
            } else {
                applyForPartner();
            }
        }
    }

    @Override
    public void openPartnerPage() {
        startActivity(new Intent(this.getContext(), PartnerActivity.class));
    }

    private void applyForPartner() {
        // Hands the application to MyPresenter with the flag set to true.
        mPresenter.applyPartner(true);
    }

    @Override
    public void showMoney(int money) {
        tvMyMoney.setText("余额:" + money);
    }


    /**
     * Recomputes loggedIn, then sets visibility, balance, privilege icons, and either the profile
     * fields or the logged-out cache text. Any caller may run it again to resync the whole header.
     */
    public void refreshUserInfo() {
        loggedIn = com.jess.arms.c.d.b(getActivity(), AppConfig.KEY_IS_LOGIN);
        if (loggedIn) {
            // Logged in: the partner card shows when AppConfig.showPartner is true, and the
            // divider shows only when it is false, so exactly one of the two is visible.
            setViewVisibility(llPartner, AppConfig.showPartner, View.GONE);
            setViewVisibility(vDivider, !AppConfig.showPartner, View.GONE);
            updatePartnerEntry(AppConfig.getUserInfo().isProMark());
        } else {
            // Logged out: the partner card is gone and only the divider remains.
            setViewVisibility(llPartner, false, View.GONE);
            setViewVisibility(vDivider, true, View.GONE);
        }
        
        // INVISIBLE keeps each block's layout space, so swapping the login/register row with the
        // profile row does not shift the header.
        setViewVisibility(llLoginRegist, !loggedIn, View.INVISIBLE);
        setViewVisibility(llLoginSuccess, loggedIn, View.INVISIBLE);
        tvMyMoney.setText("余额:" + AppConfig.getUserInfo().getMoney());
        // Every icon is reset to its dark variant first, so privileges missing from the current
        // auth list do not keep a light icon from an earlier refresh.
        Glide.with(getContext()).load(com.mh.movie.core.R.mipmap.icon_mine_vip_dark).into(ivIconVip);
        Glide.with(getContext()).load(com.mh.movie.core.R.mipmap.icon_mine_download_dark).into(ivIconDown);
        Glide.with(getContext()).load(com.mh.movie.core.R.mipmap.icon_mine_searching_dark).into(ivIconSearching);
        Glide.with(getContext()).load(com.mh.movie.core.R.mipmap.icon_mine_barrage_dark).into(ivIconBarrage);
        // Icons of the privileges the user holds switch to their light variant
        if(AppConfig.getUserInfo().getAuthIdList() != null) {
            for (Integer id : AppConfig.getUserInfo().getAuthIdList()) {
                // Each id switches at most one icon and unknown ids are ignored. For example, a
                // list of [2, 4] turns barrage and download light and leaves searching and VIP
                // dark; ids 3, 4 and 5 all map to the download icon.
                if (id == 1) {
                    Glide.with(getContext()).load(com.mh.movie.core.R.mipmap.icon_mine_searching_light).into(ivIconSearching);
                    continue;
                }
                if (id == 2) {
                    Glide.with(getContext()).load(com.mh.movie.core.R.mipmap.icon_mine_barrage_light).into(ivIconBarrage);
                    continue;
                }
                if (id == 8) {
                    Glide.with(getContext()).load(com.mh.movie.core.R.mipmap.icon_mine_vip_light).into(ivIconVip);
                    continue;
                }
                if (id == 3 || id == 4 || id == 5) {
                    Glide.with(getContext()).load(com.mh.movie.core.R.mipmap.icon_mine_download_light).into(ivIconDown);
                    continue;
                }
            }
        }

        if (loggedIn) {
            loadAvatar();
            tvName.setText(AppConfig.getUserInfo().getNickName());
            tvLevel.setText("LV" + AppConfig.getUserInfo().getLevel());
            // A negative allowance means unlimited. Otherwise rest 3 and allowance 5 give "3/5次".
            // Logged-out users always see "0/0次".
            if(AppConfig.getUserInfo().getCanCacheNum() < 0) {
                mtOfflineCache.setRightTitle("今日剩余缓存次数：无限次数");
            } else {
                mtOfflineCache.setRightTitle("今日剩余缓存次数：" + AppConfig.getUserInfo().getRestCacheNum() + "/" + AppConfig.getUserInfo().getCanCacheNum() + "次");
            }
        } else {
            mtOfflineCache.setRightTitle("今日剩余缓存次数：0/0次");
        }
        // Called after the title text changes so the cache strip can adjust its own visibility.
        mtOfflineCache.updateVisibility();
    }

    /**
     * The pro mark selects both the card background and the title and description pair; there are
     * only these two states.
     */
    private void updatePartnerEntry(boolean proMark) {
        llPartner.setBackgroundResource(proMark ? com.mh.movie.core.R.mipmap.partner_2 : com.mh.movie.core.R.mipmap.partner_1);
        tvPartnerTitle.setText(proMark ? "查看合伙人分红" : "成为星禾推广员");
        tvPartnerDesc.setText(proMark ? "玩游戏还能返利" : "邀请好友拿分红");
    }

    /**
     * The caller picks the hidden state: GONE frees the space and INVISIBLE keeps it.
     */
    private void setViewVisibility(View v, boolean visible, int nonVisibilityCode) {
        v.setVisibility(visible ? View.VISIBLE : nonVisibilityCode);
    }

    /**
     * A null or empty URL falls back to the bundled header image. Both paths use the same circle
     * crop, so the avatar shape never changes.
     */
    public void loadAvatar() {
        String url = AppConfig.getUserInfo().getAvatarUrl();
        RequestOptions options = RequestOptions.circleCropTransform();
        if(url != null && !url.equals("")) {
            Glide
                    .with(this.getContext())
                    .load(url)
                    .apply(options)
                    .into(civHeadPic);
        } else {
            Glide
                    .with(this.getContext())
                    .load(com.mh.movie.core.R.mipmap.header_img)
                    .apply(options)
                    .into(civHeadPic);
        }
    }

    /**
     * Shows at most the first 10 records. For 15 stored records, subList(0, 10) passes indices 0
     * to 9; for 7, the full list is passed. subList is a view backed by the store's list, not a
     * copy.
     */
    public void loadPlayRecord () {
        List<HistoryAndCollectResponse> list = PlayRecordStore.getPlayRecordStore().getPlayRecordList();
        if(list.size() > 10) {
            mtPlayrecord.setData(list.subList(0, 10));
        }else{
            mtPlayrecord.setData(list);
        }
    }

    public void loadOfflineCache() {
        // Shows only the completed entries from CacheManager; in-progress downloads are updated
        // through refreshViews in the handlers below.
        mtOfflineCache.setData(CacheManager.getInstance().getCompletedList());
    }

    @Subscriber(tag = "SFILE_ONFAILED")
    public void onFailed(Bundle bundle) {
        if(mtOfflineCache != null) {
            mtOfflineCache.refreshViews();
        }
    }

    @Subscriber(tag = "SFILE_ONFINISHED")
    public void onFinished(Bundle bundle) {
        if(mtOfflineCache != null) {
            mtOfflineCache.refreshViews();
            mtOfflineCache.setData(CacheManager.getInstance().getCompletedList());
        }
    }

    @Subscriber(tag = "SFILE_UPDATE_DOWNLOADING")
    public void updataDownloading(String info){
        if(mtOfflineCache != null) {
            mtOfflineCache.refreshViews();
        }
    }

    @Subscriber(tag = "SFILE_DELETE_DOWNLOADED")
    public void updataDownloaded(String info){
        if(mtOfflineCache != null) {
            mtOfflineCache.setData(CacheManager.getInstance().getCompletedList());
        }
    }

    @Subscriber(tag = "SFILE_LOAD_FILE")
    public void onLoadFile(String value){
        if(mtOfflineCache != null) {
            mtOfflineCache.refreshViews();
            mtOfflineCache.setData(CacheManager.getInstance().getCompletedList());
        }
    }

    @Subscriber(tag = "SFILE_UPDATE_WATCH_SIZE")
    public void updateWatchSize(Bundle bundle){
        if(mtOfflineCache != null)
            mtOfflineCache.updateWatchSize(bundle.getLong("videoInfoId"), bundle.getLong("videoId"), bundle.getInt("playTime"));
    }

    @Subscriber(tag = "update_money")
    public void updateMoney(String info) {
        // An update_money event asks the presenter for a new balance, passing false for its flag.
        mPresenter.requestMoney(false);
    }

    /**
     * Wraps PermissionUtils so callers get one boolean result for the CAMERA permission.
     */
    public void requestCameraPermission(PermissionResultCallback callback) {
        PermissionUtils.requestPermission(this.getActivity(), new PermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                callback.onResult(true);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                // The denial prompt is shown here before the callback reports false.
                showCameraPermissionDialog();
                callback.onResult(false);
            }
        },Manifest.permission.CAMERA);
    }

    /**
     * Reconfigures the single shared dialog on every call. The listener is replaced each time, so
     * only the latest one handles the buttons.
     */
    private void showCameraPermissionDialog() {
        permissionDialog.setDialogTitle("温馨提示");
        permissionDialog.setMessage("相机权限缺失，无法使用相机");
        permissionDialog.setOkText("立即设置");
        permissionDialog.setCancelText("以后再说");
        permissionDialog.setListener(new RequestPermissionDialog.PermissionListener() {
            @Override
            public void onConfirm() {
                DeviceUtils.g(getContext());
                permissionDialog.dismiss();
            }

            @Override
            public void onCancel() {
                permissionDialog.dismiss();
            }
        });
        permissionDialog.show();
    }

    /**
     * Opens MyCacheActivity only when WRITE_EXTERNAL_STORAGE is granted; on denial it shows the
     * storage prompt instead.
     */
    public void openCacheWithPermission() {
        PermissionUtils.requestPermission(this.getActivity(), new PermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                Intent intent = new Intent(getActivity(), MyCacheActivity.class);
                startActivity(intent);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                showStoragePermissionDialog();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * A new AlertDialog is built on each denial and stored before show(), so both button handlers
     * dismiss the instance they belong to.
     */
    private void showStoragePermissionDialog() {
        storageDialog = new AlertDialog.Builder(getActivity())
                .setTitle("提醒")
                .setMessage("存储权限缺失，无法缓存视频")
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        storageDialog.dismiss();
                    }
                })
                .setPositiveButton("立即设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DeviceUtils.g(getActivity());
                        storageDialog.dismiss();
                    }
                })
                .create();
        storageDialog.show();
    }

    /**
     * Lets callers of requestCameraPermission receive a single granted or denied result.
     */
    public interface PermissionResultCallback {
        void onResult(boolean granted);
    }

}
