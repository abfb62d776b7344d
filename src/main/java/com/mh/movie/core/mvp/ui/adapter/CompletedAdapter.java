/*
 * Shows completed downloads in a RecyclerView that mixes single videos (DownloadData) and series
 * (DownloadTVData) in one list. getItemViewType picks the row kind from the item's class,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills the row
 * and installs a click handler. In manage mode a click selects the row; otherwise a series opens
 * TvplayDetailActivity and a video plays its local file. updateWatchSize refreshes one video's
 * progress in place.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.DownloadData;
import com.mh.movie.core.mvp.model.entity.DownloadTVData;
import com.mh.movie.core.mvp.presenter.player.PlayerPresenter;
import com.mh.movie.core.mvp.ui.activity.TvplayDetailActivity;
import com.mh.movie.core.mvp.ui.utils.CommonTools;

public class CompletedAdapter extends BaseRecyclerAdapter<Object> {

    /**
     * Only the ordinal serves as the view-type int: TVPLAY is 0 and MOVIE is 1.
     */
    enum ViewType {
        TVPLAY,
        MOVIE,
    }

    /**
     * Taken from the parent in onCreateViewHolder and reused for Glide and for starting activities
     * from click handlers.
     */
    private Context context;
    @Override
    public int getItemViewType(int position) {
        if (dataList.get(position) instanceof DownloadTVData) {
            return ViewType.TVPLAY.ordinal();
        } else if (dataList.get(position) instanceof DownloadData) {
            return ViewType.MOVIE.ordinal();
        } else {
            return ViewType.MOVIE.ordinal();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == ViewType.TVPLAY.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.completed_playtv_item, parent, false);
            return new PlayTvHolder(view);
        } else if (viewType == ViewType.MOVIE.ordinal()){
            View view = LayoutInflater.from(context).inflate(R.layout.completed_item, parent, false);
            return new TvHolder(view);
        }
        // Reached only for view types other than 0 and 1, which getItemViewType does not produce.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (dataList.get(position) instanceof DownloadData) {
            DownloadData item = (DownloadData) dataList.get(position);
            TvHolder tvHolder = (TvHolder) holder;
            String url = item.getVideoPreviewUrl();
            // The poster loads only for a non-null, non-empty preview URL.
            if(url != null && (!url.equals(""))){
                Glide.with(context).load(url).into(tvHolder.ivPoster);
            }
            tvHolder.tvTitle.setText(item.getVideoTitle());
            String text;
            // Progress shows once any part of the video has been watched: a percent of 0.456
            // becomes round(45.6)=46 and reads "已观看 46%", while a zero watch size reads "未观看".
            if(item.getWatchSize()>0){
                int num  = Math.round(item.getWatchSizePercent() * 100);
                 text = "已观看 " + num + "%" ;
            }else{
                 text = "未观看";
            }
            
            tvHolder.tvProportion.setText(text);
            tvHolder.tvLength.setText(CommonTools.Byte2KByte(item.getTotalSize())+"M");

        } else if ((dataList.get(position) instanceof DownloadTVData)) {
            DownloadTVData item = (DownloadTVData) dataList.get(position);
            PlayTvHolder playTvHolder = (PlayTvHolder) holder;
            String url = item.getVideoPreviewUrl();
            if(url != null && (!url.equals(""))){
                Glide.with(context).load(url).into(playTvHolder.ivPoster);
            }
            
            playTvHolder.tvTitle.setText(item.getVideoTitle());
            // The number shown is the size of the series' getTvList().
            playTvHolder.tvNum.setText(Integer.toString(item.getTvList().size()));
        }

        // The click branch follows the holder class, which matches the item class bound above.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(manageMode){
                    selectItem(dataList.get(position), position);
                }else{
                    if (holder instanceof PlayTvHolder) {
                        Intent intent = new Intent(context, TvplayDetailActivity.class);
                        intent.putExtra("tv", (DownloadTVData) dataList.get(position));
                        context.startActivity(intent);

                    } else if (holder instanceof TvHolder) {
                        // The ids are narrowed from long to int for the player, and the video
                        // duration, not the byte size, is passed as totalSize.
                        DownloadData data = (DownloadData) dataList.get(position);
                        String url = data.getLocalUrl();
                        int videoInfoId = (int) data.getVideoInfoId();
                        int videoId = (int) data.getVideoId();
                        int watchSize = data.getWatchSize();
                        int totalSize = data.getVideoDuration();
                        PlayerPresenter.startLocalPlayer(context,
                                url,videoInfoId,videoId,watchSize,totalSize);

                    }
                }
            }
        });
    }

    static class TvHolder extends BaseRecyclerAdapter.BaseViewHolder {
        @BindView(R.id.iv_poster)
        ImageView ivPoster;
        @BindView(R.id.fl_poster)
        FrameLayout flPoster;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_proportion)
        TextView tvProportion;
        @BindView(R.id.tv_length)
        TextView tvLength;

        TvHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    static class PlayTvHolder extends BaseRecyclerAdapter.BaseViewHolder {
        @BindView(R.id.iv_poster)
        ImageView ivPoster;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.fl_poster)
        FrameLayout flPoster;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        PlayTvHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Scans the list in order, updates only the first DownloadData whose info id and video id both
     * match, and refreshes that row; with no match nothing changes.
     */
    public void updateWatchSize(long videoInfoId,long videoId,final int watchSize) {
        for (int i = 0;i< dataList.size();i++){
            if((dataList.get(i) instanceof DownloadData)&&((DownloadData) dataList.get(i)).getVideoInfoId()==videoInfoId&&((DownloadData) dataList.get(i)).getVideoId()==videoId){
                ((DownloadData) dataList.get(i)).setWatchSize(watchSize);
                notifyItemChanged(i);
                return;
            }
        }
    }
}
