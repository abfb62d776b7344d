/*
 * Shows an episode picker panel with two lists: a horizontal row of page tabs and a grid of
 * episodes. setPagerData fills the tabs and preselects one. loadParts fills the grid and marks the
 * current episode. Picking a tab clears the grid and reports the page index to the listener.
 * Picking an episode reports it with the current page index and hides the panel. pagerIndex,
 * selectedId and tabType are shared by both adapters and decide which item is highlighted and
 * which layout and label an episode gets.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.response.DetailResponse;
import com.mh.movie.core.mvp.ui.adapter.ListAdapter;
import com.mh.movie.core.mvp.ui.holder.CheckItemHolder;

import java.util.ArrayList;
import java.util.List;

public class TvPartLandView extends LinearLayout{

    private RecyclerView pagerRecycler;
    private RecyclerView partRecycler;
    /**
     * Index of the highlighted page tab. -1 means none, which also skips the initial scroll in
     * setPagerData.
     */
    private int pagerIndex = -1;
    /**
     * Set only through loadParts. The value 4 selects the three-column grid, the other item layout
     * and period labels.
     */
    private int tabType;

    /**
     * Holds the id, not the position, of the highlighted episode, and is compared against
     * VideoListBean ids when binding.
     */
    private int selectedId = 0;
    private int resolution = 0;

    OnSelectListener choiceCallback;

    View dialogView;

    public void setChoiceCallback(OnSelectListener choiceCallback) {
        this.choiceCallback = choiceCallback;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public TvPartLandView(Context context) {
        this(context, null);
    }

    public TvPartLandView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvPartLandView(Context context,
                          @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        // The adapter fields are already assigned at this point, because Java runs field
        // initializers before the rest of the constructor body.
        initRecyclers();
    }

    private void initView() {
        dialogView = inflate(getContext(), R.layout.dialog_tv_part_land, null);
        dialogView.setLayoutParams(new LinearLayoutCompat.LayoutParams(-1,-1));
        setLayoutParams(new LinearLayoutCompat.LayoutParams(-1,-1));
        setGravity(Gravity.CENTER);
        addView(dialogView);
        pagerRecycler = dialogView.findViewById(R.id.recycler_view_pager);
        partRecycler = dialogView.findViewById(R.id.recycler_view_tv_part);
        dialogView.findViewById(R.id.iv_clarity_close).setOnClickListener(v -> setVisibility(GONE));
    }

    private void initRecyclers() {
        //剧集列表
        GridLayoutManager partManager = new GridLayoutManager(getContext(), 8);
        partRecycler.setLayoutManager(partManager);
        partRecycler.setAdapter(partAdapter);
        //数据页码
        LinearLayoutManager pagerManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        pagerRecycler.setLayoutManager(pagerManager);
        pagerRecycler.setAdapter(pagerAdapter);
    }

    ListAdapter pagerAdapter = new ListAdapter(true) {
        @Override
        protected void onBindItem(RecyclerView.ViewHolder holder, Object item, int position) {
            bindPager((CheckItemHolder) holder, (DetailResponse.VideoPageListBean) item, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent) {
            return newHolder(parent);
        }

        public CheckItemHolder newHolder(ViewGroup parent) {
            return new CheckItemHolder(parent, R.layout.item_tv_pager_land, itemIndex -> {
                // Rebinding every tab moves the checked state and the bold text to the tapped one.
                pagerIndex = itemIndex;
                notifyDataSetChanged();
                if (null != choiceCallback) {
                    // Empties the episode grid, keeping the current tabType, so the old page's
                    // episodes are not shown. Both this and the callback happen only when a
                    // listener is set.
                    loadParts(tabType,new ArrayList<>(),0);
                    choiceCallback.onPageSelected(itemIndex);
                }
            });
        }

        protected void bindPager(CheckItemHolder viewHolder, DetailResponse.VideoPageListBean item, int position) {
            viewHolder.checkBox.setText(item.getTabName());
            // Only the tab at pagerIndex is checked, and its text is drawn bold.
            viewHolder.checkBox.setChecked(position == pagerIndex);

            viewHolder.checkBox.getPaint().setFakeBoldText(viewHolder.checkBox.isChecked());
        }
    };

    ListAdapter partAdapter = new ListAdapter() {

        @Override
        protected void onBindItem(RecyclerView.ViewHolder holder, Object item) {
            bindPart((CheckItemHolder) holder, (DetailResponse.VideoListBean) item);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent) {
            return newHolder(parent);
        }

        public CheckItemHolder newHolder(ViewGroup parent) {
            // The item layout is chosen from tabType at the moment each holder is created.
            return new CheckItemHolder(parent,tabType==4 ? R.layout.item_variety_part_land: R.layout.item_tv_part_land, position -> {
                // Records the tapped episode so the next bind highlights it. The report with the
                // page index, and the hiding of the panel, happen only when a listener is set.
                selectedId=((DetailResponse.VideoListBean) dataList.get(position)).getId();
                if (choiceCallback != null) {
                    choiceCallback.onPartSelected((DetailResponse.VideoListBean) dataList.get(position),pagerIndex);
                    setVisibility(GONE);
                }
            });
        }

        protected void bindPart(CheckItemHolder viewHolder, DetailResponse.VideoListBean item) {
            // When tabType is 4 the label is the period followed by 期; otherwise it is the sort
            // number.
            viewHolder.checkBox.setText(tabType == 4 ? item.getPeriod()+"期" : item.getSortNum() + "");

            viewHolder.checkBox.setChecked(item.getId() == selectedId);

            viewHolder.checkBox.getPaint().setFakeBoldText(viewHolder.checkBox.isChecked());

            // Any item with a tag object gets the 热门 badge. Other items hide the badge but keep
            // its space.
            if (item.getTagDTO() != null) {
                viewHolder.labelView.setText("热门");
                viewHolder.labelView.setVisibility(VISIBLE);
                viewHolder.labelView.setBackground(ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.drawable.clarity_label_bg_1));
            } else {
                viewHolder.labelView.setVisibility(INVISIBLE);
            }
        }
    };

    public void setPagerData(List<DetailResponse.VideoPageListBean> data) {
        // The first page whose isShow is 1 becomes the selection. For example, isShow values 0, 1,
        // 1 select index 1. With no match, pagerIndex keeps its previous value.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getIsShow() == 1) {
                pagerIndex = i;
                break;
            }
        }
        pagerAdapter.setData(data);
        if (pagerIndex >= 0) pagerRecycler.scrollToPosition(pagerIndex);
    }

    public void loadParts(int tabType, List<DetailResponse.VideoListBean> parts, int currentIndex) {
        this.tabType=tabType;
        if (tabType==4){
            GridLayoutManager partManager = new GridLayoutManager(getContext(), 3);
            partRecycler.setLayoutManager(partManager);
        }
        int targetIndex=0;
        // currentIndex is matched against episode ids. With ids 11, 12, 13 and currentIndex 12,
        // selectedId becomes 12 and the grid scrolls to position 1. With no match, selectedId is
        // unchanged and the grid scrolls to the top.
        for (int i = 0; i <parts.size() ; i++) {
            if (parts.get(i).getId() == currentIndex) {
                selectedId=parts.get(i).getId();
                targetIndex=i;
                break;
            }
        }
        partAdapter.setData(parts);
        partRecycler.scrollToPosition(targetIndex);
    }

    public interface OnSelectListener {
        /**
         * 页码选择的时候
         * @param pageIndex 选择的页码
         */
        void onPageSelected(int pageIndex);

        /**
         * 分集被选择的时候
         * @param currentPart 当前哪一集
         * @param pageIndex 当前选择的页码
         */
        void onPartSelected(DetailResponse.VideoListBean currentPart,int pageIndex);
    }
}
