/*
 * Looks up thirteen views in a QRCodeFragment layout by id and stores each one in the matching
 * fragment field, then sets them all to null again in unbind. The constructor does every lookup at
 * once. Each lookup is required, so a missing id or a view of the wrong type stops construction
 * with a message that names the field. unbind must come after construction and can run only once.
 */
package com.mh.movie.core.mvp.ui.fragment;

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

public class QRCodeFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value here means the bindings have already
   * been cleared.
   */
  private QRCodeFragment target;

  @UiThread
  public QRCodeFragment_ViewBinding(QRCodeFragment target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    // The field ivQrcode is read from the id uv_qrcode, so the layout must use that exact id.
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
    QRCodeFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are, so any later call fails the check above, while
    // the local copy can still reach the fragment.
    this.target = null;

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
