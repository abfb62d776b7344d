/*
 * Lists history or favourite entries. Each row shows a title, an episode or issue label, the
 * percentage watched and an optional poster. A tap on the row container opens the player for that
 * entry with a history source tag. The Context taken from the parent in onCreateViewHolder is
 * shared by the image loading and the click handler.
 */
package com.mh.movie.core.mvp.ui.adapter.my;

import android.content.Context;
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
import com.mh.movie.core.mvp.model.db.WatchFromEvent;
import com.mh.movie.core.mvp.model.entity.response.HistoryAndCollectResponse;
import com.mh.movie.core.mvp.presenter.player.PlayerPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private List<HistoryAndCollectResponse> items = new ArrayList<>();
    /**
     * Set in onCreateViewHolder from the parent, so it is null until the first holder is created.
     * Binding always follows creation, so the Glide call and the click handler see it set.
     */
    private Context context;

    /**
     * Copies the given list into the owned one and redraws all rows.
     */
    public void setItems(List<HistoryAndCollectResponse> tmp) {
        items.clear();
        items.addAll(tmp);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View root = LayoutInflater.from(context).inflate(R.layout.my_adapter_item,parent,false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull MyAdapter.ViewHolder holder, final int position) {
        // Type 1 gets no label. Type 4 gets "第N期", using the period when it is non-null and
        // sortNum otherwise. Every other type gets "第N集" from sortNum.
        String sort;
        if (items.get(position).getType() != 1) {
            if (items.get(position).getType() == 4) {
                if (items.get(position).getPeriod() != null) {
                    sort = "第" + items.get(position).getPeriod() + "期";
                } else {
                    sort = "第" + items.get(position).getSortNum() + "期";
                }
            } else {
                sort = "第" + items.get(position).getSortNum() + "集";
            }
        } else {
            sort = "";
        }
        holder.tvSort.setText(sort);
        holder.tvTitle.setText(items.get(position).getVideoTitle());
        int duration = items.get(position).getVideoDuration();
        // Integer percentage of playTime over duration. For example, playTime 30 and duration 120
        // give 3000 / 120 = 25. A zero or negative duration gives 0, which the next line raises to
        // 1, so the label shows at least 1%.
        int pt = duration > 0 ? (items.get(position).getPlayTime() * 100) / duration : 0;
        pt = pt <= 0 ? 1 : pt;
        holder.tvTime.setText(pt + "%");
        String url = items.get(position).getVideoPreviewUrl();
        // A null or empty preview URL skips the image load entirely.
        if (url != null && !url.equals("")) {
            Glide.with(context)
                    .load(url)
                    .into(holder.ivPoster);
        }
        holder.llMyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the player for the entry at the bound position. The info and video ids are
                // narrowed to int, and FROM_HISTORY is passed as the source.
                PlayerPresenter.startPlayerWithVideo(context,0,(int)items.get(position).getVideoInfoId(),
                        (int) items.get(position).getVideoId(), WatchFromEvent.FROM_HISTORY);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ll_my_item) LinearLayout llMyItem;
        @BindView(R.id.iv_poster) ImageView ivPoster;
        @BindView(R.id.tv_time) TextView tvTime;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_sort) TextView tvSort;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
