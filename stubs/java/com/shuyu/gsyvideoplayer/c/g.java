// Stand-in for the video player library: listener told when the full-screen lock is toggled.
package com.shuyu.gsyvideoplayer.c;

import android.view.View;

public interface g {
    void onClick(View view, boolean lock);
}
