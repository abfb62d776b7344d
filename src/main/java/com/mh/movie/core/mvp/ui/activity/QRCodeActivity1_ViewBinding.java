/*
 * Looks up the thirteen views QRCodeActivity1 uses by id in the given root and assigns them to its
 * package-visible fields, so the activity code can use them directly. unbind clears every field
 * and the stored target, and it can run only once.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class QRCodeActivity1_ViewBinding implements Unbinder {
  private QRCodeActivity1 target;

  @UiThread
  public QRCodeActivity1_ViewBinding(QRCodeActivity1 target, View source) {
    this.target = target;

    // Each lookup throws right away on a missing or mistyped view, so a layout without any of
    // these ids fails at bind time rather than on first use.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    // The field ivQrcode is found under the id uv_qrcode; the quoted field name is what appears in
    // the error if the lookup fails.
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.uv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    target.tvCode2 = Utils.findRequiredViewAsType(source, R.id.tv_code_2, "field 'tvCode2'", TextView.class);
    target.llJiePin = Utils.findRequiredViewAsType(source, R.id.ll_jie_pin, "field 'llJiePin'", LinearLayout.class);
    target.tvJiePin = Utils.findRequiredViewAsType(source, R.id.tv_jie_pin, "field 'tvJiePin'", TextView.class);
    target.linearMain = Utils.findRequiredViewAsType(source, R.id.linear_main, "field 'linearMain'", LinearLayout.class);
    target.tvWebUrl = Utils.findRequiredViewAsType(source, R.id.tv_web_url, "field 'tvWebUrl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeActivity1 target = this.target;
    // target is nulled on the first call, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, and any code that touches them later gets a
    // NullPointerException.
    target.topbar = null;
    target.tvCode = null;
    target.tvCopy = null;
    target.ivQrcode = null;
    target.tvSave = null;
    target.tvShare = null;
    target.llBottom = null;
    target.llNormal = null;
    target.tvCode2 = null;
    target.llJiePin = null;
    target.tvJiePin = null;
    target.linearMain = null;
    target.tvWebUrl = null;
  }
}
