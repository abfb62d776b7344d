/*
 * Lists the parts of a video as checkable items and tracks the chosen one by id. Two settings pick
 * the row layout when holders are created: displayMode 4 selects the variety layouts, and
 * layoutType 1 selects the non-popup layout. Binding checks an item when its id equals selectedId,
 * and a click updates selectedId, informs the listener and redraws every row.
 */
package com.mh.movie.core.mvp.ui.adapter.player;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.c.i;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.response.DetailResponse;
import com.mh.movie.core.mvp.ui.widget.listener.ClickListener;

import java.util.List;

public class PlayerTVPartAdapter extends RecyclerView.Adapter {
    public OnItemChoiceListener listener;
    /**
     * Id of the checked part; 0 until set, so no item is checked unless some part has id 0.
     */
    private int selectedId = 0;
    private int pageIndex = 0;
    private int displayMode;
    private int layoutType;
    private List<DetailResponse.VideoListBean> videoList;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public PlayerTVPartAdapter(int layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it appear after any
     * notify call.
     */
    public PlayerTVPartAdapter(int layoutType, List<DetailResponse.VideoListBean> videoList) {
        this.layoutType = layoutType;
        this.videoList = videoList;
    }

    /**
     * Does not notify; createItemViewHolder reads it, so set it before holders are inflated, while
     * titles change only on the next rebind.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setOnItemChoiceListener(OnItemChoiceListener<DetailResponse.VideoListBean> listener) {
        this.listener = listener;
    }

    @NonNull
    public PlayerTVPartAdapter.ItemViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Example: displayMode 4 with layoutType 1 inflates item_player_variety_part; displayMode
        // 2 with layoutType 0 inflates item_player_tv_part_popup.
        if (displayMode == 4) {
            if (layoutType == 1) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_variety_part, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_variety_part_popup, parent, false);
            }

        } else {
            if (layoutType == 1) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_tv_part, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_tv_part_popup, parent, false);
            }
        }

        return new ItemViewHolder(view);
    }

    public void bindItemViewHolder(@NonNull PlayerTVPartAdapter.ItemViewHolder holder, int position) {
        DetailResponse.VideoListBean videoPartBean = videoList.get(position);
        // Example: period 12 in mode 4 gives the title "12期"; in any other mode a sort number of 3
        // gives "3".
        String title = displayMode == 4 ? videoPartBean.getPeriod() + "期" : videoPartBean.getSortNum() + "";
        holder.cbPlayerTvPartItem.setText(title);
        // Selection follows ids, not positions, so after a list swap the same part stays checked
        // if its id is still present.
        holder.cbPlayerTvPartItem.setChecked(selectedId == videoList.get(position).getId());

        // Any non-null tag shows the same label text and background; without one the label is
        // INVISIBLE, keeping its layout space.
        if (videoPartBean.getTagDTO() != null) {
            holder.tvLabel.setText("热门");
            holder.tvLabel.setVisibility(View.VISIBLE);
            holder.tvLabel.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.clarity_label_bg_1));
        } else {
            holder.tvLabel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the one-argument constructor works until setVideoList
        // supplies data.
        return videoList == null ? 0 : videoList.size();
    }


    /**
     * Redraws every row because the previously checked row's position is not tracked.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    public void setVideoList(List<DetailResponse.VideoListBean> videoList) {
        this.videoList = videoList;
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_player_tv_part_item)
        CheckBox cbPlayerTvPartItem;
        @BindView(R.id.tv_label)
        TextView tvLabel;

        public ItemViewHolder(View itemView) {
            super(itemView);
            i.a(this, itemView);
            // Clicks within 1000 ms of the previous one are ignored and only refresh the list
            cbPlayerTvPartItem.setOnClickListener(new ClickListener(1000L) {
                @Override
                public void onClick(View v) {
                    if (isClickAllowed()) {
                        // -1 is RecyclerView.NO_POSITION, returned when the item was removed or
                        // layout has not caught up with a data change.
                        if (getAdapterPosition() == -1) {
                            return;
                        }
                        // ItemViewHolder is an inner class, so it writes the adapter's selectedId
                        // and reads its listener and list directly.
                        selectedId = videoList.get(getAdapterPosition()).getId();
                        if (listener != null) {
                            listener.onItemChoice(selectedId, videoList.get(getAdapterPosition()));
                        }
                        // The redraw unchecks the previously selected row and checks this one.
                        notifyDataSetChanged();
                    } else {
                        // A CheckBox toggles itself on click, so redrawing resets every box to
                        // match selectedId, undoing the toggle from an ignored click.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Called after selectedId changes, with the new id and the clicked part.
     */
    public interface OnItemChoiceListener<T> {
        void onItemChoice(int selectedId, T t);
    }
}
