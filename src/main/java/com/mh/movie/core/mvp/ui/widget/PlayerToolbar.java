/*
 * Adds the player's own top bar to a support Toolbar. The constructor inflates the bar's layout as
 * a child and exposes its container and text view as public fields for callers to fill.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mh.movie.core.R;

public class PlayerToolbar extends Toolbar {
    public RelativeLayout topbarLayout;
    public TextView topbarContent;
    public PlayerToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflated with no parent, so addView gives it the Toolbar's default layout params.
        addView(View.inflate(getContext(), R.layout.view_player_video_toolbar, null));
        topbarLayout = findViewById(R.id.rl_player_toolbar);
        topbarContent = findViewById(R.id.play_topbar_content);
    }

}
