/*
 * Connects the fragment's view fields to views looked up by id in its inflated layout, and later
 * disconnects them. The constructor fills every field from the source view and keeps the fragment,
 * and unbind clears those same fields. Construction must come first, and unbind may run only once:
 * a second call finds no fragment and throws.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.MyTItleRecycler;
import com.mh.movie.core.mvp.ui.widget.MyTitleRecyclerDown;
import com.mh.movie.core.mvp.ui.widget.MyTopbar;
import com.mh.movie.core.mvp.ui.widget.MyUnderLineText;
import com.mh.movie.core.mvp.ui.widget.scroller.BounceScrollView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were filled. It is non-null from construction until unbind, so it also
   * marks whether the bindings are still live.
   */
  private MyFragment target;

  /**
   * Must run on the UI thread. Each findRequiredViewAsType call throws if the id is absent under
   * source or the view is not of the given class, and the quoted field name goes into that error
   * message. So a layout that drops or retypes any of these ids fails here, at bind time, rather
   * than later.
   */
  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.myTopbar = Utils.findRequiredViewAsType(source, R.id.my_topbar, "field 'myTopbar'", MyTopbar.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", Button.class);
    target.tvRegist = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'tvRegist'", Button.class);
    target.llWallet = Utils.findRequiredViewAsType(source, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    target.llInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    target.llExchange = Utils.findRequiredViewAsType(source, R.id.ll_exchange, "field 'llExchange'", LinearLayout.class);
    target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    target.mtPlayrecord = Utils.findRequiredViewAsType(source, R.id.mt_playrecord, "field 'mtPlayrecord'", MyTItleRecycler.class);
    target.mtOfflineCache = Utils.findRequiredViewAsType(source, R.id.mt_offline_cache, "field 'mtOfflineCache'", MyTitleRecyclerDown.class);
    target.mlMyCollection = Utils.findRequiredViewAsType(source, R.id.ml_my_collection, "field 'mlMyCollection'", MyUnderLineText.class);
    target.mlMyHotComnunication = Utils.findRequiredViewAsType(source, R.id.ml_my_hot_comnunication, "field 'mlMyHotComnunication'", LinearLayout.class);
    target.mlMyConsultant = Utils.findRequiredViewAsType(source, R.id.ml_my_consultant, "field 'mlMyConsultant'", LinearLayout.class);
    target.mlMyCastHelper = Utils.findRequiredViewAsType(source, R.id.ml_my_cast_helper, "field 'mlMyCastHelper'", LinearLayout.class);
    target.mlMyFeedback = Utils.findRequiredViewAsType(source, R.id.ml_my_feedback, "field 'mlMyFeedback'", LinearLayout.class);
    target.mlMyWechat = Utils.findRequiredViewAsType(source, R.id.ml_my_wechat, "field 'mlMyWechat'", LinearLayout.class);
    target.llLoginRegist = Utils.findRequiredViewAsType(source, R.id.ll_login_regist, "field 'llLoginRegist'", LinearLayout.class);
    target.civHeadPic = Utils.findRequiredViewAsType(source, R.id.civ_head_pic, "field 'civHeadPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.llLoginSuccess = Utils.findRequiredViewAsType(source, R.id.ll_login_success, "field 'llLoginSuccess'", LinearLayout.class);
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
    target.ivIconVip = Utils.findRequiredViewAsType(source, R.id.iv_icon_vip, "field 'ivIconVip'", ImageView.class);
    target.ivIconDown = Utils.findRequiredViewAsType(source, R.id.iv_icon_down, "field 'ivIconDown'", ImageView.class);
    target.ivIconSearching = Utils.findRequiredViewAsType(source, R.id.iv_icon_searching, "field 'ivIconSearching'", ImageView.class);
    target.ivIconBarrage = Utils.findRequiredViewAsType(source, R.id.iv_icon_barrage, "field 'ivIconBarrage'", ImageView.class);
    target.llFreedom = Utils.findRequiredViewAsType(source, R.id.ll_freedom, "field 'llFreedom'", LinearLayout.class);
    // Field names and ids do not always match here and on the next lines: hzs_header_zoom_view
    // fills headZoomScrollView, iv_header_zoom fills llZoom as an ImageView, and ll_header_drag
    // fills relativeDrag as a ConstraintLayout. Changing an id in the layout means changing it
    // here by id, not by field name.
    target.headZoomScrollView = Utils.findRequiredViewAsType(source, R.id.hzs_header_zoom_view, "field 'headZoomScrollView'", BounceScrollView.class);
    target.llZoom = Utils.findRequiredViewAsType(source, R.id.iv_header_zoom, "field 'llZoom'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    target.relativeDrag = Utils.findRequiredViewAsType(source, R.id.ll_header_drag, "field 'relativeDrag'", ConstraintLayout.class);
    target.llPartner = Utils.findRequiredViewAsType(source, R.id.ll_partner, "field 'llPartner'", LinearLayout.class);
    target.tvPartnerTitle = Utils.findRequiredViewAsType(source, R.id.tv_partner_title, "field 'tvPartnerTitle'", TextView.class);
    target.tvPartnerDesc = Utils.findRequiredViewAsType(source, R.id.tv_partner_desc, "field 'tvPartnerDesc'", TextView.class);
    // Uses the untyped lookup, so any View under view_divider is accepted and no class check is
    // made.
    target.vDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // target is read into a local, then this.target is nulled before the fields are cleared, so a
    // repeated call throws IllegalStateException instead of clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree, so those views can
    // be collected while the fragment object lives on. Every field set in the constructor is
    // cleared here, and a field added there needs a matching line here.
    target.myTopbar = null;
    target.tvLogin = null;
    target.tvRegist = null;
    target.llWallet = null;
    target.llInvite = null;
    target.llExchange = null;
    target.llVip = null;
    target.mtPlayrecord = null;
    target.mtOfflineCache = null;
    target.mlMyCollection = null;
    target.mlMyHotComnunication = null;
    target.mlMyConsultant = null;
    target.mlMyCastHelper = null;
    target.mlMyFeedback = null;
    target.mlMyWechat = null;
    target.llLoginRegist = null;
    target.civHeadPic = null;
    target.tvName = null;
    target.tvLevel = null;
    target.llLoginSuccess = null;
    target.tvMyMoney = null;
    target.ivIconVip = null;
    target.ivIconDown = null;
    target.ivIconSearching = null;
    target.ivIconBarrage = null;
    target.llFreedom = null;
    target.headZoomScrollView = null;
    target.llZoom = null;
    target.linearLayout = null;
    target.relativeDrag = null;
    target.llPartner = null;
    target.tvPartnerTitle = null;
    target.tvPartnerDesc = null;
    target.vDivider = null;
  }
}
