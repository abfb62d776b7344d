/*
 * Reads the clock and the sticky battery broadcast only when refresh is called; nothing here
 * schedules itself, so the caller decides how often both values update.
 */
package com.mh.movie.core.mvp.ui.activity.player.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.widget.TextView;

import com.mh.movie.core.mvp.ui.widget.BatteryView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Fills the player's battery icon and clock ("HH:mm") each time refresh is called. */
public class BatteryTimeView {
    private final BatteryView batteryView;
    private final TextView timeView;
    private final Context context;

    public BatteryTimeView(BatteryView batteryView, TextView timeView, Context context) {
        this.batteryView = batteryView;
        this.timeView = timeView;
        // Keeps the application context, so holding this object never keeps an activity alive.
        this.context = context.getApplicationContext();
    }

    public void refresh() {
        if (timeView != null) timeView.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
        if (batteryView == null) return;
        // A null receiver only reads the last sticky battery broadcast; nothing is registered, so
        // there is nothing to unregister later.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) return;
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Converts to a percentage, e.g. level 45 of scale 50 gives 90; a missing level (-1) or a
        // zero scale leaves the icon unchanged.
        if (level >= 0 && scale > 0) batteryView.setPower(level * 100 / scale);
    }
}
