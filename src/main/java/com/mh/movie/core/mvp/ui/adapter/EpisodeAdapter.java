/*
 * Lists the downloaded episodes of one video as rows, each showing an episode or issue label and
 * how far it was watched. A row click goes to the base adapter's selection in manage mode;
 * otherwise it starts local playback of that episode's file. The owner sets videoInfoId and
 * periodType, which are read on every bind and click and stay 0 if never set. updateWatchSize uses
 * videoInfoId to decide whether an update belongs to this list.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.DownloadTV;
import com.mh.movie.core.mvp.presenter.player.PlayerPresenter;

public class EpisodeAdapter extends BaseRecyclerAdapter<DownloadTV> {
    private Context context;
    private long videoInfoId;
    private int periodType;

    public void setVideoInfoId(long videoInfoId) {
        this.videoInfoId = videoInfoId;
    }
    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.episode_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        String tvTitle = "第" + dataList.get(position).getSortNum() + "集";
        // Period type 4 switches the suffix from 集 to 期 and prefers the item's period value,
        // falling back to the sort number when period is null; for example, sort number 3 with no
        // period gives 第3期.
        if (periodType == 4) {
            if (dataList.get(position).getPeriod() != null) {
                tvTitle = "第" + dataList.get(position).getPeriod() + "期";
            } else {
                tvTitle = "第" + dataList.get(position).getSortNum() + "期";
            }
        }
        viewHolder.tvNum.setText(tvTitle);

        String state = "未观看";
        // A watch size of 0 or less shows the unwatched text. Otherwise the fraction is scaled to
        // a rounded, capped percent, so 0.456 shows 46% and 1.02 shows 100%.
        if (dataList.get(position).getWatchSize() > 0) {
            int percent = Math.round(dataList.get(position).getWatchSizePercent() * 100);
            if (percent >= 100) {
                percent = 100;
            }
            state = "已观看至" + percent + "%";
        }
        viewHolder.tvState.setText(state);
        viewHolder.llTvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click uses the position captured at bind time, not the holder's current
                // position.
                if (manageMode) {
                    selectItem(dataList.get(position), position);
                } else {
                    DownloadTV tv = dataList.get(position);
                    // The info id and video id are narrowed to int for the player call.
                    PlayerPresenter.startLocalPlayer(context, tv.getLocalUrl(), (int) videoInfoId, (int) tv.getVideoId(), tv.getWatchSize(), tv.getVideoDuration());
                }
            }
        });
    }

    static class ViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.ll_tv_item)
        LinearLayout llTvItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void updateWatchSize(long episodeVideoInfoId, long episodeVideoId, int watchSize) {
        // The adapter's own videoInfoId is compared on every pass, so if it differs from the given
        // id nothing is updated. Otherwise only the first episode with the matching video id takes
        // the new watch size and is rebound.
        for (int i = 0; i < dataList.size(); i++) {
            if (videoInfoId == episodeVideoInfoId &&dataList.get(i).getVideoId()== episodeVideoId) {
                dataList.get(i).setWatchSize(watchSize);
                notifyItemChanged(i);
                return;
            }
        }
    }
}
