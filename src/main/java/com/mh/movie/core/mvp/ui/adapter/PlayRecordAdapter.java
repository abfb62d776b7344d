/*
 * Shows history or collection records as rows, with the adapter's mode deciding both which texts
 * each record supplies and what a click opens. Binding fills duration, title, sort number and
 * watched size through mode-aware getters on the record and loads a poster when a URL is present.
 * Row clicks go to openRecord, which either hands the record to the base adapter's selection in
 * manage mode or starts the player.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.db.WatchFromEvent;
import com.mh.movie.core.mvp.model.entity.response.HistoryAndCollectResponse;
import com.mh.movie.core.mvp.presenter.player.PlayerPresenter;

public class PlayRecordAdapter extends BaseRecyclerAdapter<HistoryAndCollectResponse> {
    private Context context;
    /**
     * openRecord acts only on modes 1 and 2; the mode is 0 until setMode is called.
     */
    private int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.history_record_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final HistoryAndCollectResponse record = dataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTime.setText(record.getDurationStr(getMode()));
        viewHolder.tvTitle.setText(record.getTitleWithType(getMode()));
        viewHolder.tvSortNum.setText(record.getSortNumString(getMode()));
        viewHolder.tvWatchSize.setText(record.getWatchSize(getMode()));

        String bannerUrl = record.getVideoPreviewUrl();
        // Null and empty URLs skip the image load.
        if(bannerUrl!=null&&!bannerUrl.equals("")){
            //设置banner图
            Glide.with(context)
                    .load(bannerUrl)
                    .into(viewHolder.ivPoster);
        }
        viewHolder.rlRecordItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed, not the holder's current one.
                openRecord(record,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the base list.
        return dataList.size();
    }

    static class ViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        @BindView(R.id.rl_record_item)
        RelativeLayout rlRecordItem;
        @BindView(R.id.iv_poster)
        ImageView ivPoster;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_watch_size)
        TextView tvWatchSize;
        @BindView(R.id.tv_sort_num)
        TextView tvSortNum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void openRecord(@NonNull HistoryAndCollectResponse record,int position) {
        if (manageMode) {
            selectItem(record, position);
        } else {
            //正常状态点击打开播放
            if (this.getMode() == 1){
                PlayerPresenter.startPlayerWithVideo(context, 0, (int) record.getVideoInfoId(), (int) record.getVideoId(), WatchFromEvent.FROM_HISTORY);
            }else if (this.getMode() == 2){
                PlayerPresenter.startPlayer(context, 0, (int) record.getVideoInfoId(), WatchFromEvent.FROM_COLLECT);
            }
        }
    }

}
