/*
 * Connects the play record row holder to its clickable container, poster image and four text
 * views, each looked up by id in the row view with a check on its type. Unbind clears all six
 * fields. It throws if the holder reference was already cleared, so it works once per binding.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;

public class PlayRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlayRecordAdapter.ViewHolder target;

  @UiThread
  public PlayRecordAdapter$ViewHolder_ViewBinding(PlayRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Any missing id or mismatched view type throws with the field name, so the layout and these
    // fields must stay in step.
    target.rlRecordItem = Utils.findRequiredViewAsType(source, R.id.rl_record_item, "field 'rlRecordItem'", RelativeLayout.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWatchSize = Utils.findRequiredViewAsType(source, R.id.tv_watch_size, "field 'tvWatchSize'", TextView.class);
    target.tvSortNum = Utils.findRequiredViewAsType(source, R.id.tv_sort_num, "field 'tvSortNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRecordItem = null;
    target.ivPoster = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvWatchSize = null;
    target.tvSortNum = null;
  }
}
