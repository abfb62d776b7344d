/*
 * Shows each download task as a row with a poster, title, status text, progress share and a
 * progress bar coloured by the task's download state. A row click goes to the base adapter's
 * selection handling in manage mode, or to the cache manager otherwise. Callers push changes by
 * id: updateProgress writes a new size and speed into the matching item and forces it into state
 * 1, removeItem drops the item, and refreshItemById only re-notifies it. Every lookup scans the
 * list in order and acts on the first matching id.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.DownloadData;
import com.mh.movie.core.mvp.ui.utils.NetSpeed;
import com.mh.movie.core.mvp.ui.widget.cache.CacheManager;

public class DownLoadingAdapter extends BaseRecyclerAdapter<DownloadData> {
    private Context context;
    private NetSpeed netSpeed;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is taken from the parent when a holder is created and reused by binding and
        // click handlers for image loading, drawables and the cache manager.
        context = parent.getContext();
        netSpeed = new NetSpeed();
        View view = LayoutInflater.from(context).inflate(R.layout.downloading_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final DownloadData download = dataList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        String bannerUrl = download.getVideoPreviewUrl();
        //设置banner图
        Glide.with(context)
                .load(bannerUrl)
                .into(viewHolder.ivPoster);
        viewHolder.tvTitle.setText(download.getDownTittle());
        //正在下载状态时 显示下载速度
        String state = download.getDowloadState() == 1 ? download.getSpeedStr() : download.getStateText();
        viewHolder.tvStatus.setText(state);
        viewHolder.tvProportion.setText(download.getProportionText());
        viewHolder.progress.setProgress(download.getProgressValue());

        //横向进度条的颜色
        Drawable bar = null;
        // Colour by state: 2 is yellow, 3, 5 or 7 is orange, 6 is grey, and any other state,
        // including 1, is blue. A drawable is set on every bind so a recycled row never keeps a
        // previous row's colour.
        if (download.getDowloadState() == 2) {
            bar = ContextCompat.getDrawable(context, R.drawable.bar_color_yellow);
        } else if (download.getDowloadState() == 3 || download.getDowloadState() == 5 || download.getDowloadState() == 7) {
            bar = ContextCompat.getDrawable(context, R.drawable.bar_color_orange);
        } else if (download.getDowloadState() == 6) {
            bar = ContextCompat.getDrawable(context, R.drawable.bar_color_grey);
        } else {
            bar = ContextCompat.getDrawable(context, R.drawable.bar_color_blue);
        }
        viewHolder.progress.setProgressDrawable(bar);//设置横向进度条

        viewHolder.rlDownItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position is read at click time because items may have been
                // removed since this row was bound. NO_POSITION means the row is no longer in the
                // adapter, so the click is dropped.
                int currentPosition = viewHolder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                if (manageMode) {
                    //管理状态下交给基类处理点击
                    selectItem(download, currentPosition);
                } else {
                    //非管理状态下点击处理不同下载状态
                    CacheManager.getInstance().handleItemClick(currentPosition, download, context);
                }

            }
        });
    }

    static class ViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        @BindView(R.id.iv_poster)
        ImageView ivPoster;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.fl_poster)
        FrameLayout flPoster;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_proportion)
        TextView tvProportion;
        @BindView(R.id.progress)
        ProgressBar progress;
        @BindView(R.id.rl_down_item)
        RelativeLayout rlDownItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Passes the payload to RecyclerView as a partial-change hint for that position without
     * touching the list.
     */
    public void refreshItem(int position, DownloadData payload) {
        notifyItemChanged(position, payload);
    }

    //资源下载进度刷新
    public void updateProgress(String id, long progress, long speed) {
        // Only the first item whose id equals the given id is updated; unknown ids change nothing.
        // Setting state 1 makes the next bind show the speed and the blue bar, so an item in state
        // 2 that receives progress turns from yellow to blue.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId().equals(id)) {
                dataList.get(i).setDownloadSize(progress);
                dataList.get(i).setSpeed(speed);
                if(dataList.get(i).getDowloadState()!=1){
                    dataList.get(i).setDowloadState(1);
                }
                // No payload is given, so the whole row is rebound.
                notifyItemChanged(i);
                return;
            }
        }
    }

    //按id移除列表item
    public void removeItem(String id) {
        for (int i = 0; i < dataList.size(); i++) {
            if (id.equals(dataList.get(i).getId())){
                // The item leaves the list before the notification so the adapter's count already
                // matches when RecyclerView reacts to the removal.
                dataList.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }

    }

    //根据id刷新特定item
    public void refreshItemById(String id, DownloadData payload) {
        // The data stays unchanged; only the payload and the matching position go to RecyclerView.
        for (int i = 0; i < dataList.size(); i++) {
            if (id.equals(dataList.get(i).getId())){
                notifyItemChanged(i,payload);
                return;
            }
        }
    }
}
