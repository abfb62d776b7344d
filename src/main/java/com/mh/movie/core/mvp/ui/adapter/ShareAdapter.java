/*
 * Shows a fixed menu of six share actions: save to album, WeChat, Moments, QQ, Qzone and web. Each
 * position gets an icon and a label in onBindViewHolder. The click handler in ViewHolder maps the
 * same position to one ShareActionListener method. Both switches and getItemCount rely on one
 * shared order of positions 0 to 5. Any new entry must be added to all three together.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.listener.ClickListener;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

  /**
   * Read only in onCreateViewHolder, where it picks between the two row layouts. Defaults to the
   * single layout.
   */
  private boolean useSingleLayout = true;

  private ShareActionListener actionListener;

  public void setActionListener(ShareActionListener actionListener) {
    this.actionListener = actionListener;
  }

  /**
   * Inner, not static, so its click handler can reach the adapter's actionListener at click time.
   * A listener set after the holders exist is still used.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ll_share_item) LinearLayout llShareItem;
    @BindView(R.id.iv_share_icon) ImageView ivShareIcon;
    @BindView(R.id.tv_share_name) TextView tvShareName;

    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // The click is acted on only when the listener's isClickAllowed() check passes and an action
      // listener is set. The listener is built with a 1000 ms value.
      llShareItem.setOnClickListener(new ClickListener(1000L) {
        @Override
        public void onClick(View v) {
          if (isClickAllowed() && actionListener != null) {
            // The live adapter position picks the action, so this order must match the one in
            // onBindViewHolder. A position outside 0 to 5, such as NO_POSITION (-1), matches no
            // case and does nothing.
            switch (getAdapterPosition()) {
              case 0:
                actionListener.saveToAlbum();
                break;
              case 1:
                actionListener.shareToWechat();
                break;
              case 2:
                actionListener.shareToMoments();
                break;
              case 3:
                actionListener.shareToQq();
                break;
              case 4:
                actionListener.shareToQzone();
                break;
              case 5:
                actionListener.shareToWeb();
                break;
            }
          }
        }
      });
    }
  }

  /**
   * Only holders created after this call use the new layout. Already inflated rows keep their old
   * layout unless the adapter is rebuilt or refreshed.
   */
  public void setHorizontal(boolean useSingleLayout) {
    this.useSingleLayout = useSingleLayout;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    if (useSingleLayout) {
      return new ViewHolder(
          LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.watched_share_one_item, viewGroup, false));
    }
    return new ViewHolder(
        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.watched_share_item, viewGroup, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
    // Fixed position-to-item mapping: 0 is save to album, then WeChat, Moments, QQ, Qzone, and 5
    // is web.
    switch (i) {
      case 0:
        viewHolder.ivShareIcon.setImageDrawable(
            ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.mipmap.ico_fullplayer_picshare_photo));
        viewHolder.tvShareName.setText(R.string.save_photo);
        break;
      case 1:
        viewHolder.ivShareIcon.setImageDrawable(
            ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.mipmap.ic_share_wechat));
        viewHolder.tvShareName.setText(R.string.share_wechat);
        break;
      case 2:
        viewHolder.ivShareIcon.setImageDrawable(
            ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.mipmap.ic_share_moments));
        viewHolder.tvShareName.setText(R.string.share_moments);
        break;
      case 3:
        viewHolder.ivShareIcon.setImageDrawable(
            ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.mipmap.ic_share_qq));
        viewHolder.tvShareName.setText(R.string.share_qq);
        break;
      case 4:
        viewHolder.ivShareIcon.setImageDrawable(
            ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.mipmap.ic_share_qzone));
        viewHolder.tvShareName.setText(R.string.share_qzone);
        break;
      case 5:
        viewHolder.ivShareIcon.setImageDrawable(
            ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.mipmap.ic_share_web));
        viewHolder.tvShareName.setText(R.string.share_web);
        break;
    }
  }

  @Override
  public int getItemCount() {
    // Always six rows, one per case in both switches.
    return 6;
  }

  /**
   * The callbacks are invoked from the row click; the order of methods here does not matter.
   */
  public interface ShareActionListener {
    void saveToAlbum();

    void shareToWechat();

    void shareToMoments();

    void shareToQzone();

    void shareToQq();

    void shareToWeb();
  }
}
