/*
 * Builds a vertical movie card for one home-page section: an optional title row, a RecyclerView of
 * items, an optional footer bar and an optional bottom banner, stacked in that order. bindPage
 * stores the section data, derives showFooter and picks a column count from the section type, then
 * hands off to bindQueryList, which removes every child and rebuilds all rows. The setters only
 * store values that are read during that rebuild, so they must be called before binding to show
 * up. Taps on "more", the footer, the items and the banner go to the ClickListener, to the player
 * or to a web page.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.utils.DeviceUtils;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.db.WatchFromEvent;
import com.mh.movie.core.mvp.model.entity.BootadsListBean;
import com.mh.movie.core.mvp.model.entity.response.HomePageResponse;
import com.mh.movie.core.mvp.model.entity.response.QueryListBean;
import com.mh.movie.core.mvp.presenter.player.PlayerPresenter;
import com.mh.movie.core.mvp.ui.adapter.BannerAdapter;
import com.mh.movie.core.mvp.ui.holder.MovieItemHolder;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.utils.ViewBuildUtils;
import com.mh.movie.core.mvp.ui.widget.banner.Banner;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MovieCardView extends LinearLayout {
    private ClickListener listener;
    private HomePageResponse pageData;
    private List<BootadsListBean> bannerList;
    private List<QueryListBean> queryList;
    /**
     * showFooter controls both the "more" label in the title and whether the footer row is added;
     * bindPage overwrites it from the page's support switch, so setFooterShow only lasts until the
     * next bindPage.
     */
    public boolean showFooter = false, showTitle;  //显示底部操作栏
    private Drawable leftIcon;
    private int leftPadding = 0;
    /**
     * Defaults to 1 until bindPage; it is passed to onMoreClick and mapped through WatchFromEvent
     * when the featured item starts the player.
     */
    private int watchFrom = 1;
    private boolean showTime = true;

    public interface ClickListener {
        void onMoreClick(HomePageResponse mPageData, int watchFrom);

        void onOperaChange(int pageId);

        void onItemClick(int index, int videoInfoId);
    }


    public MovieCardView(Context context) {
        this(context, null);
    }

    public MovieCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // A missing mcv_left_icon falls back to red_point_bg, so leftIcon is non-null after
        // construction; the title shows by default.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MovieCardView);
        leftIcon = array.getDrawable(R.styleable.MovieCardView_mcv_left_icon);
        if (leftIcon == null) {
            leftIcon = ContextCompat.getDrawable(context, R.drawable.red_point_bg);
        }
        showTitle = array.getBoolean(R.styleable.MovieCardView_mcv_show_title, true);
    }

    /**
     * 根据数据和列数填充内容
     */
    public void bindQueryList(int columns, List<QueryListBean> queryList) {
        // Because every child is removed first, calling this again replaces the card instead of
        // appending a second copy.
        removeAllViews();
        this.queryList = queryList;
        setOrientation(LinearLayout.VERTICAL);
        //添加卡片标题
        if (showTitle)
            addTitleView();
        //列表
        addRecyclerView(columns);
        //底部菜单
        if (showFooter)
            addFooter();
        // The banner is added only when setShowBanner supplied a non-empty list before this call.
        if (bannerList != null && bannerList.size() > 0) {
            addBanner();
        }
    }

    /**
     * 添加标题
     */
    private void addTitleView() {
        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.view_movie_card_title, null, false);
        LinearLayoutCompat.LayoutParams titleLayoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(titleLayoutParams);

        TextView tv = titleView.findViewById(R.id.tv_card_title);
        // Reads pageData, so bindPage must have stored a page before any title is built.
        tv.setText(pageData.getTitle());
        TextView tvMore = titleView.findViewById(R.id.tv_card_more);
        tvMore.setVisibility(showFooter ? VISIBLE : INVISIBLE);
        // throttleFirst passes the first tap and drops any further taps within the next 500 ms, so
        // a double tap fires onMoreClick once.
        com.jakewharton.rxbinding.view.RxView.clicks(tvMore).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((Action1<Void>) aVoid -> {
            if (listener != null) {
                listener.onMoreClick(pageData, watchFrom);
            }
        });
        // setCompoundDrawables draws the drawable at its current bounds, so they are set to its
        // minimum size first; without them the icon would have no size.
        leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(), leftIcon.getMinimumHeight());
        tv.setCompoundDrawables(leftIcon, null, null, null);
        tv.setPadding(leftPadding, 0, 0, 0);
        // In the featured case (head push switch 1, type 4, non-empty list) the first item is
        // shown inside the title row and left out of the list below.
        if (pageData.getHeadPushSwitch() == 1 && pageData.getType() == 4 && queryList != null && queryList.size() > 0) {
            titleView.findViewById(R.id.ll_top_content).setVisibility(VISIBLE);
            // The featured item's click only runs when a listener is set, but it starts the player
            // directly with the page id and the first item's videoInfoId instead of calling the
            // listener.
            MovieItemHolder holder = new MovieItemHolder(titleView, 1, -1, -1, position -> {
                if (listener != null) {
                    PlayerPresenter.startPlayer(getContext(), pageData.getId(), queryList.get(0).getVideoInfoId(), WatchFromEvent.getWatchFrom(watchFrom));
                }
            });
            ViewBuildUtils.buildViews(1, queryList.get(0), getContext(), holder);
        } else {
            titleView.findViewById(R.id.ll_top_content).setVisibility(GONE);
        }
        addView(titleView);
    }

    /**
     * 添加RecyclerView
     */
    private void addRecyclerView(int columns) {
        int decorationDimen, itemHeight, itemWidth;
        decorationDimen = (int) DeviceUtils.dpToPixel(getContext(), 3.0F);
        // convertParams returns the item size for this column count as {width, height}.
        int[] itemResult = ViewBuildUtils.convertParams(columns, getContext());
        itemHeight = itemResult[1];
        itemWidth = itemResult[0];
        RecyclerView mRv = new RecyclerView(getContext());
        mRv.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        addView(mRv);
        // More than three columns becomes a single horizontal scrolling row; three or fewer
        // becomes a vertical grid with that many columns.
        if (columns > 3) {
            mRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            mRv.addItemDecoration(new SpaceItemDecoration(columns, decorationDimen, true));
        } else {
            mRv.setLayoutManager(new GridLayoutManager(getContext(), columns));

            mRv.addItemDecoration(new SpaceItemDecoration(columns, decorationDimen));
        }
        if (queryList != null && queryList.size() > 0) {
            MovieCardAdapter adapter;
            if (pageData != null) {
                // This uses the same featured condition as the title, plus showTitle; a list of 5
                // items gives the adapter items 1 to 4, because item 0 is already shown in the
                // title row.
                adapter = new MovieCardAdapter(columns, itemWidth, itemHeight, showTitle && pageData.getHeadPushSwitch() == 1 && pageData.getType() == 4 ? queryList.subList(1, queryList.size()) : queryList);
            } else
                adapter = new MovieCardAdapter(columns, itemWidth, itemHeight, queryList);
            mRv.setAdapter(adapter);
            adapter.setShowTime(showTime);
            adapter.setOnItemClickListener(index -> {
                if (listener != null) {
                    int id;
                    if (pageData != null) {
                        // In the featured case adapter index 0 maps to queryList index 1, so index
                        // is shifted by one. The reported id is the item's videoInfoId, or its
                        // getId() when videoInfoId is 0. The listener still receives the unshifted
                        // adapter index.
                        id = queryList.get(showTitle && pageData.getHeadPushSwitch() == 1 && pageData.getType() == 4 ? index + 1 : index).getVideoInfoId() == 0 ? queryList.get(showTitle && pageData.getHeadPushSwitch() == 1 && pageData.getType() == 4 ? index + 1 : index).getId() : queryList.get(showTitle && pageData.getHeadPushSwitch() == 1 && pageData.getType() == 4 ? index + 1 : index).getVideoInfoId();
                        listener.onItemClick(index, id);
                    } else {
                        id = queryList.get(index).getVideoInfoId() == 0 ? queryList.get(index).getId() : queryList.get(index).getVideoInfoId();
                        listener.onItemClick(index, id);
                    }
                }
            });
        }
    }

    /**
     * 添加底部菜单
     */
    private void addFooter() {
        View footerView = View.inflate(getContext(), R.layout.footer_operation_view, null);
        footerView.findViewById(R.id.ll_opera_change).setOnClickListener(view -> {
            if (listener != null) {
                // Reports the first item's videoInfoId in the featured case and -1 otherwise.
                listener.onOperaChange(pageData.getHeadPushSwitch() == 1 && pageData.getType() == 4 && queryList != null && queryList.size() > 0 ? queryList.get(0).getVideoInfoId() : -1);
            }
        });
        footerView.findViewById(R.id.ll_opera_more).setOnClickListener(view -> {
            if (listener != null) {
                listener.onMoreClick(pageData, watchFrom);
            }
        });
        addView(footerView);

    }

    /**
     * 添加banner
     */
    private void addBanner() {
        View banView = inflate(getContext(), R.layout.view_bottom_banner, null);
        BannerAdapter adapter = new BannerAdapter(getContext(), bannerList);
        Banner mBanner = banView.findViewById(R.id.iv_movie_banner);
        // A banner tap opens the link of the item at the tapped position; a targetType of 1 is
        // passed as true.
        mBanner.setIndicatorStyle(5).setIndicatorDrawables(R.drawable.no_selected_dot, R.drawable.no_selected_dot).setImageAdapter(adapter)
                .setOnBannerClickListener(currentItem -> UIUtils.openWeb(bannerList.get(currentItem).getLinkUrl(), bannerList.get(currentItem).getId(), bannerList.get(currentItem).getTargetType() == 1, 3));
        mBanner.start();
        // With a single image, autoplay is stopped right after start so the banner stays still.
        if (bannerList.size() == 1) {
            mBanner.stopAutoPlay();
        }
        addView(banView);
    }

    /**
     * 根据数据填充内容
     */
    public void bindPage(HomePageResponse page, int watchFrom) {
        //页面数据
        pageData = page;
        //播放来源
        this.watchFrom = watchFrom;
        //底部按钮显示
        showFooter = page.getSupportSwitch() == 1;
        //页面类型
        if (pageData.getType() == 2) {
            // Type 2 gives 2 columns and type 3 gives 3; type 4 gives 2 unless isLandscape is 2,
            // then 3. Any other type skips bindQueryList, so the previous children stay in place.
            bindQueryList(2, pageData.getQueryList());
        } else if (pageData.getType() == 3) {
            bindQueryList(3, pageData.getQueryList());
        } else if (pageData.getType() == 4) {
            //横屏
            if (pageData.getIsLandscape() != 2) {
                bindQueryList(2, pageData.getQueryList());
            } else {
                bindQueryList(3, pageData.getQueryList());
            }
        }
    }

    /**
     * 配置底部按钮显示/隐藏
     */
    public void setFooterShow(boolean show) {
        showFooter = show;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }


    /**
     * 设置底部banner数据
     */
    public void setShowBanner(List<BootadsListBean> imgList) {
        // Only read by bindQueryList, so set it before binding; null or an empty list means no
        // banner.
        bannerList = imgList;
    }

    public void setMcvClickListener(ClickListener listener) {
        this.listener = listener;
    }

    public void setTitleDrawable(Drawable icon) {
        // The new icon is applied the next time the title row is built, not to a title already
        // shown.
        leftIcon = icon;
    }

    /**
     * 设置标题距离左边距
     */
    public void setLeftTitlePadding(int padding) {
        leftPadding = padding;
    }

    /**
     * 控制标题显示/隐藏
     */
    public void setTitleShow(boolean show) {
        showTitle = show;
    }

}
