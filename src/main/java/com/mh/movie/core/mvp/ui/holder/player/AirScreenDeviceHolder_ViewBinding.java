/*
 * Binds the single device-name text view of an AirScreenDeviceHolder and clears it again on
 * unbind.
 */
package com.mh.movie.core.mvp.ui.holder.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;

public class AirScreenDeviceHolder_ViewBinding implements Unbinder {
  private AirScreenDeviceHolder target;

  @UiThread
  public AirScreenDeviceHolder_ViewBinding(AirScreenDeviceHolder target, View source) {
    this.target = target;

    // Throws when the holder is created if the layout lacks this id or the view is not a TextView.
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_air_screen_device_name, "field 'tvDeviceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirScreenDeviceHolder target = this.target;
    // The target is nulled right after this check, so unbind works once and a second call throws
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceName = null;
  }
}
