/*
 * Shows a titled row of download entries plus a poster card for the download in progress, reading
 * its state from the CacheManager singleton. initView reads the titles and the cache flag and
 * inflates my_title_recycler. It then installs a MyDownAdapter through setupRecyclerView, runs
 * refreshViews and wires the poster card to open MyCacheActivity. updateVisibility decides from
 * the login flag and the list sizes whether the list area and poster card show, and
 * updateDownloadInfo fills the card from the current download. Both setData and refreshViews run
 * these two methods, so callers invoke one of them after the cache changes.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jess.arms.c.d;
import com.jess.arms.utils.DeviceUtils;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.DownloadData;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.MyCacheActivity;
import com.mh.movie.core.mvp.ui.adapter.my.GridSpacingDecoration;
import com.mh.movie.core.mvp.ui.adapter.my.MyDownAdapter;
import com.mh.movie.core.mvp.ui.widget.cache.CacheManager;

import java.util.ArrayList;
import java.util.List;

public class MyTitleRecyclerDown extends LinearLayout {

    private TextView tvTitle;
    private RecyclerView rvList;
    private LinearLayout llList;
    private LinearLayout flPoster;
    private TextView tvCount;
    private MyDownAdapter adapter;
    private DownTitleClickListener listener;
    private LinearLayout llTopBar;
    private String leftTitle;
    private boolean enableCache;
    private View rootView;
    private String rightTitle;
    private ImageView ivPoster;
    private TextView tvRightTitle;
    private TextView tvDownloadingTitle;
    /**
     * The Context is stored so that the poster click, the Glide load and the d.b call all use the
     * one passed at construction.
     */
    private Context context;
    private TextView tvState;

    public void setOnTitleClickListener(DownTitleClickListener listener) {
        this.listener = listener;
    }

    public interface DownTitleClickListener {

    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public LinearLayout getLlTopBar() {
        return llTopBar;
    }

    public MyTitleRecyclerDown(Context context) {
        this(context, null);
    }

    public MyTitleRecyclerDown(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTitleRecyclerDown(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        // Reads the same MyTItleRecycler styleable as the plain row widget, plus mr_right_title.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyTItleRecycler);
        leftTitle = a.getString(R.styleable.MyTItleRecycler_mr_left_title);
        enableCache = a.getBoolean(R.styleable.MyTItleRecycler_mr_enable_cache, false);
        rightTitle = a.getString(R.styleable.MyTItleRecycler_mr_right_title);
        a.recycle();

        LayoutInflater factory = LayoutInflater.from(context);
        rootView = factory.inflate(R.layout.my_title_recycler, null);

        tvTitle = rootView.findViewById(R.id.tv_title);
        llTopBar = rootView.findViewById(R.id.ll_top_bar);
        rvList = rootView.findViewById(R.id.rv_list);
        llList = rootView.findViewById(R.id.ll_list);
        flPoster = rootView.findViewById(R.id.fl_poster);
        tvCount = rootView.findViewById(R.id.tv_count);
        ivPoster = rootView.findViewById(R.id.iv_poster);
        tvRightTitle = rootView.findViewById(R.id.tv_right_title);
        tvDownloadingTitle = rootView.findViewById(R.id.tv_downloading_title);
        tvState = rootView.findViewById(R.id.tv_state);

        // fl_poster starts hidden when caching is off. updateVisibility sets it VISIBLE again
        // whenever d.b reports a login and the downloading list is non-empty.
        if (!enableCache) {
            flPoster.setVisibility(View.GONE);
        }

        tvTitle.setText(leftTitle);
        tvRightTitle.setText(rightTitle);

        LayoutParams params = new LayoutParams(-1, -2);
        addView(rootView, params);


        setupRecyclerView();

        refreshViews();

        // The click listener is registered after refreshViews. A click starts MyCacheActivity from
        // the stored construction Context.
        flPoster.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyTitleRecyclerDown.this.context, MyCacheActivity.class);
                MyTitleRecyclerDown.this.context.startActivity(intent);
            }
        });
    }

    /**
     * The text is stored even when tv_right_title is null; the TextView is only updated when it
     * exists.
     */
    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
        if (tvRightTitle != null) {
            tvRightTitle.setText(rightTitle);
        }
    }

    public void refreshViews() {
        updateVisibility();
        updateDownloadInfo();
    }

    /**
     * With no current download the method returns early, leaving the earlier title, poster, count
     * and state untouched. Otherwise tv_count shows the downloading list size, so 3 entries give
     * "3". tv_state shows the first label when getDowloadState() is 1 and the second label for any
     * other value.
     */
    public void updateDownloadInfo() {
        DownloadData info = CacheManager.getInstance().getCurrentDownload();
        int size = CacheManager.getInstance().getDownloadingList().size();
        if (info == null) return;

        tvDownloadingTitle.setText(info.getVideoTitle());
        String videoPreviewUrl = info.getVideoPreviewUrl();
        // A null or empty preview URL skips the Glide load, so iv_poster keeps its previous image.
        if (videoPreviewUrl != null && !videoPreviewUrl.equals("")) {
            Glide.with(context).load(videoPreviewUrl).into(ivPoster);
        }
        tvCount.setText(size + "");
        tvState.setText(info.getDowloadState() == 1 ? "正在缓存" : "暂停缓存");
    }

    private void setupRecyclerView() {

        // The layout is horizontal and never reports vertical scrolling, so the row only scrolls
        // sideways.
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new MyDownAdapter();

        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new GridSpacingDecoration((int) DeviceUtils.dpToPixel(getContext(), 5), true));
        // Passing an empty list runs setData once at setup, which applies visibility and download
        // info before any real data arrives.
        List<Object> temp = new ArrayList<>();
        setData(temp);
    }

    /**
     * When d.b returns false for KEY_IS_LOGIN, the list area is hidden and the cache lists are
     * never read. Otherwise 0 downloading and 2 completed shows ll_list but hides fl_poster, and 1
     * downloading shows both. With 0 and 0, ll_list is hidden and fl_poster is left as it was.
     */
    public void updateVisibility() {
        boolean isLogin = d.b(context, AppConfig.KEY_IS_LOGIN);
        if (!isLogin) {
            llList.setVisibility(View.GONE);
            return;
        }
        int size = CacheManager.getInstance().getDownloadingList().size();
        int size1 = CacheManager.getInstance().getCompletedList().size();
        if (size <= 0 && size1 <= 0) {
            llList.setVisibility(View.GONE);
        } else {
            llList.setVisibility(View.VISIBLE);
            if (size <= 0)
                flPoster.setVisibility(View.GONE);
            else
                flPoster.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visibility comes from CacheManager, not from the list passed in, so an empty list can still
     * leave ll_list shown. More than 10 entries are cut to the first 10 through subList, which is
     * a view over the caller's list. For example, 15 entries show indexes 0 to 9.
     */
    public void setData(List<Object> list) {
        updateVisibility();
        if (list.size() > 10)
            adapter.setItems(list.subList(0, 10));
        else
            adapter.setItems(list);

        updateDownloadInfo();
    }

    /**
     * Scans the adapter's items and skips anything that isn't DownloadData. Every entry whose
     * video info id equals seasonId and whose video id equals childId gets the new watch size, and
     * only that position is redrawn. When nothing matches, nothing changes.
     */
    public void updateWatchSize(long seasonId, long childId, int size) {
        List<Object> data = adapter.getItems();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof DownloadData) {
                if (((DownloadData) data.get(i)).getVideoInfoId() == seasonId && ((DownloadData) data.get(i)).getVideoId() == childId) {
                    ((DownloadData) data.get(i)).setWatchSize(size);
                    adapter.notifyItemChanged(i);
                }
            }

        }

    }
}
