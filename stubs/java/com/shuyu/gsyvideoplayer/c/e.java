// Stand-in for the video player library: receives the frame grabbed by taskShotPic.
package com.shuyu.gsyvideoplayer.c;

import android.graphics.Bitmap;

public interface e {
    void a(Bitmap bitmap);
}
