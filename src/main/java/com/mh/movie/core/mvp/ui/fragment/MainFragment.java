/*
 * Builds the main screen: a tab strip of channel pages, a search panel that shows a hot keyword,
 * and history and cache buttons. initData looks up the views and wires the listeners, then asks
 * the presenter for pages and the hot list. The presenter answers through showPages, which builds
 * one RecommendFragment and one custom tab per page, and through showHotList. Selecting a tab
 * updates currentPlateId and pageName, switches between the home action row and the category row,
 * and reports a channel visit. The search and category clicks pass that state on to SearchActivity
 * or AllActivity.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.c.d;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerMainFragmentComponent;
import com.mh.movie.core.di.module.MainFragmentModule;
import com.mh.movie.core.mvp.contract.MainContract;
import com.mh.movie.core.mvp.model.db.ModuleEvent;
import com.mh.movie.core.mvp.model.entity.response.HotListResponse;
import com.mh.movie.core.mvp.model.entity.response.PageResponse;
import com.mh.movie.core.mvp.presenter.MainPresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.MHApplication;
import com.mh.movie.core.mvp.ui.activity.AllActivity;
import com.mh.movie.core.mvp.ui.activity.MyCacheActivity;
import com.mh.movie.core.mvp.ui.activity.PlayRecordActivity;
import com.mh.movie.core.mvp.ui.activity.SearchActivity;
import com.mh.movie.core.mvp.ui.activity.user.QuickLoginActivity;
import com.mh.movie.core.mvp.ui.adapter.pager.CommentPagerAdapter;
import com.mh.movie.core.mvp.ui.utils.AnalysisManager;
import com.mh.movie.core.mvp.ui.utils.PermissionUtils;
import com.mh.movie.core.mvp.ui.widget.MultiStateView;
import com.mh.movie.core.mvp.ui.widget.dialog.RequestPermissionDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.Subscriber;

import rx.functions.Action1;

public class MainFragment extends BaseMvpFragment<MainPresenter> implements MainContract.MainView {

    /**
     * View references filled by initViews; they stay null until initData has run.
     */
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TextView appNameView;
    private LinearLayout searchPanel;
    private TextView searchText;
    private ImageView historyButton;
    private ImageView cacheButton;
    private LinearLayout mainActionLayout;
    private LinearLayout typeLayout;
    private TextView search1Text;
    private TextView search2Text;

    //当前栏的id 默认为0
    private int currentPlateId = 0;
    /**
     * Starts at -1, so the first selected channel is reported unless its plate id is also -1.
     */
    private int lastPlateId = -1;
    /**
     * Text of the selected tab's custom view, set in onTabSelected and sent as page_name to
     * AllActivity.
     */
    private String pageName;
    private List<HotListResponse> hotList;
    /**
     * Pages from the last non-empty showPages; onTabSelected indexes it by tab position, so tab
     * order must match this list.
     */
    private List<PageResponse> pageList;
    /**
     * Created once in initData and reused, with a fresh listener, each time storage permission is
     * refused.
     */
    RequestPermissionDialog permissionDialog;

    MultiStateView multiStateView;

    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initViews must run first because setupListeners attaches to those views and ends by
        // starting the presenter loads.
        initViews();
        setupListeners();
        initExtra();
        permissionDialog = new RequestPermissionDialog(getContext(), 1);
    }

    private void setupListeners() {
        // The click subscriptions are attached 500 ms later, so taps on history or cache before
        // then are not handled; this delay also guarantees permissionDialog exists before it can
        // be shown.
        new Handler().postDelayed(() -> {
            // throttleFirst lets only the first click in each one-second window through, so a
            // double tap opens one screen.
            com.jakewharton.rxbinding.view.RxView.clicks(historyButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe((Action1<Void>) v -> {
                startActivity(new Intent(getContext(), PlayRecordActivity.class));
            });
            com.jakewharton.rxbinding.view.RxView.clicks(cacheButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe((Action1<Void>) v ->
            {
                // When the check on AppConfig.KEY_IS_LOGIN passes, the storage permission is
                // requested before opening the cache screen; otherwise the user is sent to quick
                // login.
                if(d.b(getActivity(), AppConfig.KEY_IS_LOGIN))
                {
                    PermissionUtils.externalStorage(getContext(), new PermissionUtils.RequestPermission() {
                        @Override
                        public void onRequestPermissionSuccess() {
                            startActivity(new Intent(getContext(), MyCacheActivity.class));
                        }

                        @Override
                        public void onRequestPermissionFailure(List<String> permissions) {
                            showStoragePermissionDialog();
                        }
                    });
                } else{
                    startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                }
            });

        }, 500);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                View customView = tab.getCustomView();
                if(customView != null && customView instanceof TextView) {
                    TextView textView = (TextView) customView;
                    pageName = textView.getText().toString();
                    textView.setTextSize(20);
                    textView.setTextAppearance(getContext(), R.style.TabLayoutTextStyle);
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                }
                // Tab position maps directly to pageList; this only works because showPages
                // creates the tabs in the same order as the list.
                PageResponse pageResponse = pageList.get(index);
                currentPlateId = pageResponse.getPlateId();
                // Position 0 is the home page and shows the action row; other pages show the
                // category row only when supportTypeSearch is 1.
                if(index != 0) {
                    if(pageResponse.getSupportTypeSearch() == 1) {
                        //显示分类
                        typeLayout.setVisibility(View.VISIBLE);
                        mainActionLayout.setVisibility(View.GONE);
                        // At most two categories are shown and their ids are stored as view tags:
                        // a list of [A, B, C] shows A and B, a list of [A] shows only A, and a
                        // null or empty list hides both labels.
                        if (pageResponse.getTypeList() != null && pageResponse.getTypeList().size() != 0) {
                            if (pageResponse.getTypeList().size() < 2) {
                                if (pageResponse.getTypeList().size() == 1) {
                                    search1Text.setText(pageResponse.getTypeList().get(0).getClassifyName());
                                    search1Text.setTag(pageResponse.getTypeList().get(0).getId());
                                    search1Text.setVisibility(View.VISIBLE);
                                    search2Text.setVisibility(View.GONE);
                                }
                            } else {
                                search1Text.setText(pageResponse.getTypeList().get(0).getClassifyName());
                                search1Text.setTag(pageResponse.getTypeList().get(0).getId());
                                search2Text.setText(pageResponse.getTypeList().get(1).getClassifyName());
                                search2Text.setTag(pageResponse.getTypeList().get(1).getId());
                                search1Text.setVisibility(View.VISIBLE);
                                search2Text.setVisibility(View.VISIBLE);
                            }
                        } else {
                            //未返回数据这里显示类似为隐藏
                            search1Text.setVisibility(View.GONE);
                            search2Text.setVisibility(View.GONE);
                        }
                    } else {
                        //不显示分类的页面
                        typeLayout.setVisibility(View.GONE);
                        mainActionLayout.setVisibility(View.GONE);

                    }
                } else {
                    //这里是首页情况
                    mainActionLayout.setVisibility(View.VISIBLE);
                    typeLayout.setVisibility(View.GONE);
                }
                // Called on every selection, but postVisitChannelEvent reports only when the plate
                // id has changed.
                postVisitChannelEvent();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if(customView != null && customView instanceof TextView) {
                    TextView textView = (TextView) customView;
                    // Restores the unselected style that createTabView gives to tabs other than
                    // the first.
                    textView.setTextSize(18);
                    textView.setTextAppearance(getContext(), 0);
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.main_un_select));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The results arrive later through showPages and showHotList.
        mPresenter.loadPages();
        mPresenter.loadHotList();
    }

    private void postVisitChannelEvent() {
        // Suppresses repeated reports for the same plate: selections of plates 3, 3, 5 send events
        // for 3 and 5 only.
        if (lastPlateId != currentPlateId) {
            lastPlateId = currentPlateId;
            ModuleEvent moduleEvent = new ModuleEvent();
            moduleEvent.setType("module");
            moduleEvent.setSecondaryType("visitChannel");
            moduleEvent.setModuleId(currentPlateId);
            AnalysisManager.report(moduleEvent);
        }
    }

    /**
     * The search panel passes the shown keyword, the current plate and the hot list to
     * SearchActivity; each category label passes the id stored in its tag by onTabSelected.
     */
    @OnClick({R.id.search_pannel, R.id.tv_search_1, R.id.tv_search_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_pannel:
                String world = (String) searchText.getText();
                Intent intent1 = new Intent(getContext(), SearchActivity.class);
                intent1.putExtra("world", world);
                intent1.putExtra("videoType", currentPlateId);
                // The hot list is sent as a parcelable list extra under the key "list".
                intent1.putParcelableArrayListExtra("list", (ArrayList) hotList);
                startActivity(intent1);
                break;
            case R.id.tv_search_1:
                Intent intent2 = new Intent(getContext(), AllActivity.class);
                intent2.putExtra("key_word", (int) search1Text.getTag());
                intent2.putExtra("page_name", pageName);
                intent2.putExtra("videoType", currentPlateId);
                startActivity(intent2);
                break;
            case R.id.tv_search_2:
                Intent intent3 = new Intent(getContext(), AllActivity.class);
                intent3.putExtra("key_word", (int) search2Text.getTag());
                intent3.putExtra("page_name", pageName);
                intent3.putExtra("videoType", currentPlateId);
                startActivity(intent3);
                break;
        }
    }

    @Subscriber(tag = "CONNECTED_MOBILE")
    public void mobileNectWork(String msg) {
        // State 0 is the one showPages sets for a non-empty list; both lists are then requested
        // again, and the pages rebuild the tabs when they arrive.
        multiStateView.setViewState(0);
        mPresenter.loadPages();
        mPresenter.loadHotList();
    }

    @Subscriber(tag = "CONNECT_WIFI")
    public void wifiNectWork(String msg) {
        // Same reload as mobileNectWork, triggered by the Wi-Fi event instead.
        multiStateView.setViewState(0);
        mPresenter.loadPages();
        mPresenter.loadHotList();
    }


    @OnClick(R.id.tv_movie_more)
    public void gotoMoreMovie() {
        Intent intent = new Intent(getContext(), AllActivity.class);
        intent.putExtra("videoType", currentPlateId);
        intent.putExtra("page_name", pageName);
        startActivity(intent);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and a module wrapping this view, then
        // injects this fragment.
        DaggerMainFragmentComponent.builder().appComponent(appComponent).mainFragmentModule(new MainFragmentModule(this)).build().inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showPages(List<PageResponse> list) {
        // An empty list switches the state view to 2 and returns, leaving any earlier pageList and
        // tabs in place.
        multiStateView.setViewState(list.size() > 0 ? 0 : 2);
        if (list.isEmpty()) {
            return;
        }
        this.pageList = list;
        // Setting the first plate here means searches made before any tab event use the first
        // page.
        currentPlateId = list.get(0).getPlateId();
        List<Fragment> fragmentLists = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (PageResponse response : list) {
            fragmentLists.add(RecommendFragment.newInstance(response.getPlateId()));
            titles.add(response.getName());
        }
        CommentPagerAdapter adapter = new CommentPagerAdapter(getChildFragmentManager(), fragmentLists);
        adapter.setTitles(titles);
        viewPager.setAdapter(adapter);
        // Keeps three pages on each side of the current one alive instead of recreating them when
        // swiping.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        // Custom views are set only after setupWithViewPager, because that call creates the tabs.
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i, titles.get(i)));
            }
        }

    }

    @Override
    public void showHotList(List<HotListResponse> hotList) {
        this.hotList = hotList;
        ((MHApplication)getActivity().getApplication()).setHotList(0, this.hotList);
        // The first keyword is shown by default; showRandomHotWord can replace it later.
        if (!this.hotList.isEmpty()) {
            searchText.setText(this.hotList.get(0).getKeyword());
        }
    }

    /**
     * Picks a keyword uniformly at random; does nothing while the hot list is missing or empty.
     */
    public void showRandomHotWord() {
        if (hotList == null || hotList.isEmpty()) {
            return;
        }
        Random random = new Random();
        int index = random.nextInt(hotList.size());
        searchText.setText(hotList.get(index).getKeyword());
    }

    /**
     * Position 0 gets the selected look (20 sp, white, TabLayoutTextStyle) because the pager
     * starts on the first page; this must stay in step with the styling in onTabSelected and
     * onTabUnselected.
     */
    private View createTabView(int position, String title) {
        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setMaxEms(10);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(position == 0 ? 20 : 18);
        // 8 dp is converted to pixels; the first tab gets no left padding so it lines up with the
        // left edge.
        int padding = (int) DeviceUtils.dpToPixel(getContext(), 8.0F);
        textView.setPadding(position == 0 ? 0 : padding , 0, padding, 0);
        textView.setTextAppearance(getContext(), position == 0 ? R.style.TabLayoutTextStyle : 0);
        textView.setTextColor(ContextCompat.getColor(getContext(), position == 0 ? R.color.white : R.color.main_un_select));
        return textView;
    }

    private void initViews() {
        viewPager = (ViewPager) h.findViewById(R.id.view_pager);
        tabLayout = (TabLayout) h.findViewById(R.id.tl_tab_layout);
        appNameView = (TextView) h.findViewById(R.id.app_name);
        searchPanel = (LinearLayout) h.findViewById(R.id.search_pannel);
        searchText = (TextView) h.findViewById(R.id.tv_main_search);
        historyButton = (ImageView) h.findViewById(R.id.tv_history);
        cacheButton = (ImageView) h.findViewById(R.id.tv_cache);
        mainActionLayout = (LinearLayout) h.findViewById(R.id.ll_main_action);
        typeLayout = (LinearLayout) h.findViewById(R.id.ll_mian_type);
        search1Text = (TextView) h.findViewById(R.id.tv_search_1);
        search2Text = (TextView) h.findViewById(R.id.tv_search_2);

        multiStateView = (MultiStateView) h.findViewById(R.id.mv_state);
    }

    private void initExtra() {


    }

    /**
     * On confirm it calls DeviceUtils.g with the context and then dismisses; cancel only
     * dismisses.
     */
    private void showStoragePermissionDialog() {
        permissionDialog.setDialogTitle("温馨提示");
        permissionDialog.setMessage("存储权限缺失，无法缓存视频");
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
}
