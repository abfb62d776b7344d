/*
 * Shows downloaded videos as a RecyclerView list with two row kinds: single movie entries
 * (DownloadData) and series entries (DownloadTVData). getItemViewType maps each entry's class to
 * an ItemType ordinal, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills that row and attaches its click action. A movie row starts the local
 * player with the file path and watched size; a series row opens TvplayDetailActivity with the
 * whole entry as the "tv" extra. The Context captured in onCreateViewHolder is shared by binding
 * and the click handlers.
 */
package com.mh.movie.core.mvp.ui.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.DownloadData;
import com.mh.movie.core.mvp.model.entity.DownloadTVData;
import com.mh.movie.core.mvp.model.entity.response.HistoryAndCollectResponse;
import com.mh.movie.core.mvp.presenter.player.PlayerPresenter;
import com.mh.movie.core.mvp.ui.activity.TvplayDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MyDownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Holds entries of mixed types; onBindViewHolder fills rows only for DownloadData and
     * DownloadTVData.
     */
    private List<Object> items = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof HistoryAndCollectResponse) {
            return ItemType.DOWNLOAD.ordinal();
        } else if (items.get(position) instanceof DownloadTVData) {
            return ItemType.DOWNLOAD_TV.ordinal();
        }

        return ItemType.DOWNLOAD.ordinal();
    }

    public void setItems(List<Object> items) {
        // Copies the given entries into the adapter's own list, so later changes to the caller's
        // list don't show until setItems runs again.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself; editing it changes the data without any notify call.
     */
    public List<Object> getItems() {
        return items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved here because binding and click handlers need a Context but only receive the
        // holder, so a bind must follow a create.
        context = parent.getContext();
        if (viewType == ItemType.DOWNLOAD.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.my_adapter_item, parent, false);
            return new MoveHolder(view);
        } else if (viewType == ItemType.DOWNLOAD_TV.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.my_adapter_item_tv, parent, false);
            return new TVHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (items.get(position) instanceof DownloadData) {
            DownloadData data = (DownloadData) items.get(position);
            MoveHolder moveHolder = (MoveHolder) holder;
            // Cleared on each bind because a recycled row may still show text from an earlier
            // entry.
            moveHolder.tvSort.setText("");
            moveHolder.tvTitle.setText(data.getVideoTitle());
            String previewUrl = data.getVideoPreviewUrl();
            if (previewUrl != null && !previewUrl.equals("")) {
                Glide.with(context).load(previewUrl).into(moveHolder.ivPoster);
            }
            // Example: a watch fraction of 0.456 becomes Math.round(45.6) = 46, shown as a watched
            // 46% label; a watched size of 0 or less shows the not-watched text instead.
            String watch;
            if (data.getWatchSize() > 0) {
                watch = "已观看 " + Math.round(data.getWatchSizePercent() * 100) + "%";
            } else {
                watch = "未观看";
            }
            ((MoveHolder) holder).tvTime.setText(watch);

            moveHolder.llMyItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the local file path, both ids cast to int, the watched size and the
                    // duration.
                    PlayerPresenter.startLocalPlayer(context, data.getLocalUrl(), (int) data.getVideoInfoId(), (int) data.getVideoId(), data.getWatchSize(), data.getVideoDuration());
                }
            });
        } else if (items.get(position) instanceof DownloadTVData) {
            DownloadTVData data = (DownloadTVData) items.get(position);
            TVHolder tvHolder = (TVHolder) holder;
            tvHolder.tvSort.setText("");
            tvHolder.tvTitle.setText(data.getVideoTitle());
            String previewUrl = data.getVideoPreviewUrl();
            if (previewUrl != null && !previewUrl.equals("")) {
                Glide.with(context).load(previewUrl).into(tvHolder.ivPoster);
            }
            // Shows how many entries the series' TV list holds, e.g. a list of 12 displays "12".
            tvHolder.tvNum.setText(data.getTvList().size() + "");

            tvHolder.llMyItemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, TvplayDetailActivity.class);
                    // The whole series entry travels in the Intent, so DownloadTVData must be a
                    // type putExtra accepts, such as Serializable or Parcelable.
                    intent.putExtra("tv", data);

                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Row holder for a series entry, its fields filled by ButterKnife from my_adapter_item_tv.
     */
    static class TVHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_poster)
        ImageView ivPoster;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_sort)
        TextView tvSort;
        @BindView(R.id.ll_my_item_tv)
        LinearLayout llMyItemTv;

        TVHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class MoveHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_poster)
        ImageView ivPoster;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_sort)
        TextView tvSort;
        @BindView(R.id.ll_my_item)
        LinearLayout llMyItem;

        MoveHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Ordinals serve as view type numbers; both getItemViewType and onCreateViewHolder use
     * ordinal(), so they stay in step if the constants are reordered.
     */
    enum ItemType {
        DOWNLOAD,//电影
        DOWNLOAD_TV;//电视剧
    }
}
