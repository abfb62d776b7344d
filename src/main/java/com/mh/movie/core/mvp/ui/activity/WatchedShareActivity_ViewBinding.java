/*
 * Connects WatchedShareActivity's view fields to its layout. The constructor looks up each id
 * under source, checks the view's type and stores it in the matching field. unbind later sets
 * those same fields to null. The binding holds the activity in target between the two calls, and
 * unbind clears target first, so a second unbind throws.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class WatchedShareActivity_ViewBinding implements Unbinder {
  private WatchedShareActivity target;

  @UiThread
  public WatchedShareActivity_ViewBinding(WatchedShareActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.ivHeadPic = Utils.findRequiredViewAsType(source, R.id.iv_head_pic, "field 'ivHeadPic'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvMovieName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'tvMovieName'", TextView.class);
    target.tvWatchedTime = Utils.findRequiredViewAsType(source, R.id.tv_watched_time, "field 'tvWatchedTime'", TextView.class);
    target.tvWatchedNum = Utils.findRequiredViewAsType(source, R.id.tv_watched_num, "field 'tvWatchedNum'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", SimpleDraweeView.class);
    target.ivBackground2 = Utils.findRequiredViewAsType(source, R.id.iv_background_2, "field 'ivBackground2'", SimpleDraweeView.class);
    target.llCaptureView = Utils.findRequiredViewAsType(source, R.id.ll_capture_view, "field 'llCaptureView'", RelativeLayout.class);
    target.llCaptureArea = Utils.findRequiredViewAsType(source, R.id.ll_capture_area, "field 'llCaptureArea'", LinearLayout.class);
    target.llLayoutHeight = Utils.findRequiredViewAsType(source, R.id.ll_layout_height, "field 'llLayoutHeight'", LinearLayout.class);
    target.rvShare = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'rvShare'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchedShareActivity target = this.target;
    // A null target marks that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the views, so the fields must not be
    // used after unbind.
    target.topbar = null;
    target.ivHeadPic = null;
    target.tvUserName = null;
    target.ivImage = null;
    target.tvMovieName = null;
    target.tvWatchedTime = null;
    target.tvWatchedNum = null;
    target.ivQrcode = null;
    target.ivBackground = null;
    target.ivBackground2 = null;
    target.llCaptureView = null;
    target.llCaptureArea = null;
    target.llLayoutHeight = null;
    target.rvShare = null;
  }
}
