/*
 * Builds a titled, sideways-scrolling row of HistoryAndCollectResponse items from the
 * my_title_recycler layout. The constructor chain ends in initView. It reads the left title and
 * the cache flag from XML attributes, adds the inflated layout to this LinearLayout and then calls
 * setupRecyclerView. setupRecyclerView installs a MyAdapter and passes an empty list to setData,
 * so the list area starts hidden. Callers later pass real data to setData, which shows or hides
 * the list area.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.utils.DeviceUtils;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.response.HistoryAndCollectResponse;
import com.mh.movie.core.mvp.ui.adapter.my.GridSpacingDecoration;
import com.mh.movie.core.mvp.ui.adapter.my.MyAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyTItleRecycler extends LinearLayout {

    private TextView tvTitle;
    private RecyclerView rvList;
    private LinearLayout llList;
    private LinearLayout flPoster;
    private TextView tvCount;
    private MyAdapter adapter;
    private TitleClickListener listener;
    private LinearLayout llTopBar;
    private String leftTitle;
    private boolean enableCache;
    private View rootView;

    public TextView getTvTitle() {
        return tvTitle;
    }

    public LinearLayout getLlTopBar() {
        return llTopBar;
    }

    public void setOnTitleClickListener(TitleClickListener listener) {
        this.listener = listener;
    }

    public interface TitleClickListener {

    }

    public MyTItleRecycler(Context context) {
        this(context, null);
    }

    public MyTItleRecycler(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTItleRecycler(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyTItleRecycler);
        leftTitle = a.getString(R.styleable.MyTItleRecycler_mr_left_title);
        // When mr_enable_cache is absent the flag is false, and the fl_poster block is hidden
        // below.
        enableCache = a.getBoolean(R.styleable.MyTItleRecycler_mr_enable_cache, false);
        a.recycle();

        LayoutInflater factory = LayoutInflater.from(context);
        // The layout is inflated with no parent, so its own root layout_width and layout_height
        // are ignored. The LayoutParams built before addView decide its size instead.
        rootView = factory.inflate(R.layout.my_title_recycler, null);

        llTopBar = rootView.findViewById(R.id.ll_top_bar);
        tvTitle = rootView.findViewById(R.id.tv_title);
        rvList = rootView.findViewById(R.id.rv_list);
        llList = rootView.findViewById(R.id.ll_list);
        flPoster = rootView.findViewById(R.id.fl_poster);
        tvCount = rootView.findViewById(R.id.tv_count);

        if (!enableCache) {
            flPoster.setVisibility(View.GONE);
        }

        tvTitle.setText(leftTitle);

        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row takes the full width
        // and the height of its content.
        LayoutParams params = new LayoutParams(-1, -2);
        addView(rootView, params);


        setupRecyclerView();
    }

    private void setupRecyclerView() {

        // The manager lays items out left to right and reports that it can never scroll
        // vertically, so the row only scrolls sideways.
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new MyAdapter();

        rvList.setAdapter(adapter);
        // The 5 dp spacing is converted to pixels for the screen density and truncated to an int
        // before it is handed to the spacing decoration.
        rvList.addItemDecoration(new GridSpacingDecoration((int) DeviceUtils.dpToPixel(getContext(), 5), true));
        List<HistoryAndCollectResponse> temp = new ArrayList<>();
        setData(temp);
    }


    /**
     * The list must not be null, because isEmpty is called on it. An empty list only hides ll_list
     * and returns, so the adapter keeps whatever items it held before. A non-empty list shows
     * ll_list and replaces the adapter's items.
     */
    public void setData(List<HistoryAndCollectResponse> list) {
        if (list.isEmpty()) {
            llList.setVisibility(View.GONE);
            return;
        }
        llList.setVisibility(View.VISIBLE);
        adapter.setItems(list);
    }

}
