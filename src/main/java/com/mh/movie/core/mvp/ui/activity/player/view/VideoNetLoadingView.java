/*
 * Static network-loading overlay: it only inflates layout_video_net_loading_view and adds it as
 * its single child, with no state or methods of its own.
 */
package com.mh.movie.core.mvp.ui.activity.player.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mh.movie.core.R;

public class VideoNetLoadingView extends FrameLayout {

    public VideoNetLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addView(View.inflate(getContext(), R.layout.layout_video_net_loading_view, null));
    }

}
