/*
 * Connects SubscribeActivity to its inflated views: the back field gets the ImageView with id
 * back, and the weibo, weixin, douyin and tieba icons each get a debouncing click listener that
 * forwards the tapped view to target.onViewClicked. The constructor keeps each icon view in a
 * field so that unbind can detach the listeners later, and unbind can run only once per binding.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mh.movie.core.R;

public class SubscribeActivity_ViewBinding implements Unbinder {
  private SubscribeActivity target;

  private View viewWeibo;

  private View viewWeixin;

  private View viewDouyin;

  private View viewTieba;

  @UiThread
  public SubscribeActivity_ViewBinding(final SubscribeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type, and the
    // quoted description names the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_go_weibo, "method 'onViewClicked'");
    viewWeibo = view;
    // DebouncingOnClickListener filters rapid repeat taps before they reach onViewClicked, which
    // passes on the view that was tapped so the activity's switch can tell the icons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_weixin, "method 'onViewClicked'");
    viewWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_douyin, "method 'onViewClicked'");
    viewDouyin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_tieba, "method 'onViewClicked'");
    viewTieba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeActivity target = this.target;
    // A second unbind fails here, because the first one nulls target before clearing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;

    // Each listener captures target, so removing them stops the icon views from keeping the
    // activity reachable after unbinding.
    viewWeibo.setOnClickListener(null);
    viewWeibo = null;
    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
    viewDouyin.setOnClickListener(null);
    viewDouyin = null;
    viewTieba.setOnClickListener(null);
    viewTieba = null;
  }
}
