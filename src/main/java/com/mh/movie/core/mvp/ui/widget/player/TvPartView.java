/*
 * An episode picker panel with a horizontal row of page tabs and a grid of parts. bindData loads
 * the tabs, picks the page to highlight from the response's isShow flag, and sets the grid to 2 or
 * 5 columns depending on the response type. Tapping a tab records it in selectedPage, empties the
 * grid, redraws the tabs and reports the page through onPageSelected, and setDataLists can then
 * refill the grid. Tapping a part reports it through onPartSelected together with selectedPage and
 * hides the panel. selectedPage is the state shared by the tab highlight, the part callback and
 * the initial scroll.
 */
package com.mh.movie.core.mvp.ui.widget.player;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.utils.DeviceUtils;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.response.DetailResponse;
import com.mh.movie.core.mvp.ui.adapter.ListAdapter;
import com.mh.movie.core.mvp.ui.adapter.my.GridSpacingDecoration;
import com.mh.movie.core.mvp.ui.adapter.player.PlayerTVPartAdapter;
import com.mh.movie.core.mvp.ui.holder.player.PagerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TvPartView extends LinearLayout {

    /**
     * May stay null; every callback below checks it before calling.
     */
    OnPartSelectListener listener;

    public void setOnViewClickListener(OnPartSelectListener listener) {
        this.listener = listener;
    }

    public interface OnPartSelectListener {
        void onPartSelected(DetailResponse.VideoListBean bean, int movieId, int page, boolean hasLocalRecord);

        void onPageSelected(int selectedPage);
    }

    TextView partCountText;

    View contentView;
    RecyclerView pageRecycler;
    RecyclerView partRecycler;
    ListAdapter pageAdapter;
    PlayerTVPartAdapter partAdapter;
    /**
     * Zero-based index of the highlighted page, compared against each tab's one-based currentPage.
     * For example, selectedPage 2 highlights the tab whose currentPage is 3. The value is -1 until
     * bindData finds a shown page or a tab is tapped.
     */
    int selectedPage = -1;

    public TvPartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // initViews must come first, because initAdapters attaches adapters to the recyclers that
        // initViews looks up.
        initViews();
        initAdapters();
    }

    public TvPartView(Context context) {
        this(context, null);
    }

    public TvPartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        setBackgroundColor(Color.WHITE);
        contentView = View.inflate(getContext(), R.layout.widget_widow_tv_part, null);
        addView(contentView);

        partCountText = contentView.findViewById(R.id.tv_tv_part_count);
        pageRecycler = contentView.findViewById(R.id.recycler_tv_page);
        partRecycler = contentView.findViewById(R.id.recycler_tv_part);

    }

    private void initAdapters() {

        pageRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        pageAdapter = new ListAdapter() {
            @Override
            protected void onBindItem(RecyclerView.ViewHolder viewHolder, Object o) {
                bindPagerViewHolder((PagerViewHolder) viewHolder, (DetailResponse.VideoPageListBean) o);
            }

            @Override
            public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup) {
                return createPagerViewHolder(viewGroup);
            }


            public PagerViewHolder createPagerViewHolder(ViewGroup viewGroup) {
                return new PagerViewHolder(viewGroup, R.layout.item_cache_pager, movePage -> {

                    // A -1 from the holder is ignored, so the selection, the grid and the listener
                    // stay unchanged.
                    if (movePage == -1) {
                        return;
                    }
                    selectedPage = movePage;
                    // Emptying the grid first keeps the old page's parts from showing under the
                    // new tab. notifyDataSetChanged rebinds the tabs so the highlight moves to the
                    // new page.
                    partAdapter.setVideoList(new ArrayList<>());
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onPageSelected(movePage);
                    }
                });

            }

            protected void bindPagerViewHolder(PagerViewHolder holder, DetailResponse.VideoPageListBean data) {
                holder.titleView.setText(data.getTabName());
                if (data.getCurrentPage() == selectedPage + 1) {
                    holder.titleView.setBackground(getResources().getDrawable(R.drawable.item_player_tv_part_selected));
                    holder.titleView.setTextColor(getResources().getColor(R.color.white));
                } else {
                    holder.titleView.setBackground(getResources().getDrawable(R.drawable.item_player_tv_part_normal));
                    holder.titleView.setTextColor(getResources().getColor(R.color.text_66));
                }
            }
        };
        pageRecycler.setAdapter(pageAdapter);

        partAdapter = new PlayerTVPartAdapter(2);

        partRecycler.setAdapter(partAdapter);
        // The part's own id is passed as movieId and the current selectedPage as the page, and
        // hasLocalRecord is always false from here. The panel then hides itself.
        partAdapter.setOnItemChoiceListener((index, data) -> {
            if (listener != null) {
                listener.onPartSelected(data, data.getId(), selectedPage, false);
            }
            setVisibility(GONE);
        });

        contentView.findViewById(R.id.iv_part_close).setOnClickListener(v -> setVisibility(GONE));
    }

    /**
     * Replaces only the grid's contents and leaves the tabs and selectedPage as they are.
     */
    public void setDataLists(List<DetailResponse.VideoListBean> list) {
        partAdapter.setVideoList(list);
    }

    public void bindData(DetailResponse response, String partCount) {
        partCountText.setText(partCount);
        // The first page with isShow equal to 1 sets the selection. If no page has that flag,
        // selectedPage keeps its previous value.
        if (!response.getVideoPageList().isEmpty()) {
            for (int i = 0; i < response.getVideoPageList().size(); i++) {
                if (response.getVideoPageList().get(i).getIsShow() == 1) {
                    selectedPage = response.getVideoPageList().get(i).getCurrentPage() - 1;
                    break;
                }
            }
            pageRecycler.setVisibility(VISIBLE);
            pageAdapter.setData(response.getVideoPageList());
            pageAdapter.notifyDataSetChanged();
            // selectedPage is used directly as the list position, so the selected tab scrolls into
            // view only when the list order matches page order.
            pageRecycler.scrollToPosition(selectedPage);
        } else {
            pageRecycler.setVisibility(GONE);
        }
        // Type 4 gets a 2-column grid with 9dp spacing, and every other type gets 5 columns
        // without extra spacing.
        if (response.getType() == 4) {
            partRecycler.addItemDecoration(new GridSpacingDecoration((int) DeviceUtils.dpToPixel(getContext(), 9), false, true));
            partRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else {
            partRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        }

        partAdapter.setDisplayMode(response.getType());
        partAdapter.setVideoList(response.getVideoList());
    }

    /**
     * Scrolls the grid to position and marks the part with sourceId as selected. The two values
     * are independent, so the caller must pass a matching pair.
     */
    public void updateSelection(int sourceId, int position) {
        partRecycler.scrollToPosition(position);
        partAdapter.setSelectedId(sourceId);

    }
}
