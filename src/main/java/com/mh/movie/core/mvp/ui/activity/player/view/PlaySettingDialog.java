/*
 * Builds a vertical list of speed options and tracks two indexes: selected, which follows the
 * highlight and the previous/next moves, and the static mode, which changes only when a choice is
 * confirmed with notify. A tap confirms at once, while previous/next only move the highlight.
 * computeResult maps an index to the values the callback receives.
 */
package com.mh.movie.core.mvp.ui.activity.player.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Playback speed setting of the landscape player. The chosen mode is kept for the whole app run
 * (static mode); mode 1 is normal speed. Choosing a speed reports speed, pitch and label.
 */
public class PlaySettingDialog implements PlayerDialogContent {
    /**
     * SPEEDS and LABELS are parallel arrays and must stay the same length: option views are built
     * from LABELS, while the bounds checks use SPEEDS.
     */
    static final float[] SPEEDS = {0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
    static final String[] LABELS = {"0.75X", "1.0X", "1.25X", "1.5X", "2.0X"};
    /** The speed mode in use: an index into the speeds (1 = 1.0X). */
    public static int mode = 1;

    private LinearLayout view;
    private SettingCallback callback;
    /**
     * Starts from the mode in use, so a new dialog highlights the speed chosen earlier in the run.
     */
    private int selected = mode;

    /**
     * Builds no view: getView returns null and highlight does nothing, but setMode still updates
     * mode and reports, and computeResult works.
     */
    public PlaySettingDialog() {
    }

    public PlaySettingDialog(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.parseColor("#CC000000"));
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        for (int i = 0; i < LABELS.length; i++) {
            TextView option = new TextView(context);
            option.setText(LABELS[i]);
            option.setGravity(Gravity.CENTER);
            option.setPadding(pad, pad, pad, pad);
            final int index = i;
            // index is copied on each loop pass, so each option reports its own position; a tap
            // confirms with notify.
            option.setOnClickListener(v -> setMode(index, true));
            view.addView(option);
        }
        highlight();
    }

    public void setCallback(SettingCallback callback) {
        this.callback = callback;
    }

    /** Selects a mode (out-of-range values are ignored); with notify it becomes the mode in use and is reported. */
    public void setMode(int newMode, boolean notify) {
        // Out-of-range indexes return before anything changes, so neither the highlight nor mode
        // moves.
        if (newMode < 0 || newMode >= SPEEDS.length) return;
        selected = newMode;
        highlight();
        if (!notify) return;
        // Updated before the callback, so a listener that reads mode sees the new value.
        mode = newMode;
        if (callback != null) {
            PlaySettingViewModel result = computeResult(newMode);
            callback.onSpeedSet(result.speed, result.ratio, result.label);
        }
    }

    /** Speed, pitch, label and confirmation message of a mode (unknown modes give normal speed). */
    public PlaySettingViewModel computeResult(int forMode) {
        // Falls back to index 1, e.g. computeResult(7) gives speed 1.0 and label "1.0X".
        int m = forMode >= 0 && forMode < SPEEDS.length ? forMode : 1;
        PlaySettingViewModel model = new PlaySettingViewModel();
        model.speed = SPEEDS[m];
        // The pitch ratio is always 1.0 here, whatever the speed.
        model.ratio = 1.0f;
        model.label = LABELS[m];
        model.message = "已切换为" + LABELS[m] + "倍速播放";
        return model;
    }

    /**
     * Relies on the children being the option TextViews in LABELS order, so child i matches index
     * i.
     */
    private void highlight() {
        if (view == null) return;
        for (int i = 0; i < view.getChildCount(); i++) {
            ((TextView) view.getChildAt(i)).setTextColor(i == selected ? Color.parseColor("#FFFF6600") : Color.WHITE);
        }
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void showPrevious() {
        // Moves only the highlight (notify false); the mode in use and the callback stay untouched
        // until a tap.
        if (selected > 0) setMode(selected - 1, false);
    }

    @Override
    public void showNext() {
        if (selected < SPEEDS.length - 1) setMode(selected + 1, false);
    }

    public interface SettingCallback {
        void onSpeedSet(float speed, float pitch, String label);
    }

    /** Result of a speed mode. */
    public static class PlaySettingViewModel {
        public float speed;
        public float ratio;
        public String label;
        public String message;
    }
}
