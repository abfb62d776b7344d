// Stand-in for the video player library: GifCreateHelper progress and outcome listener.
package com.shuyu.gsyvideoplayer.c;

import java.io.File;

public interface c {
    void a(int curPosition, int total);

    void a(boolean success, File file);
}
