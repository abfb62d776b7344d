// Stand-in for the video player library: progress listener (percent, buffered percent, position ms,
// duration ms).
package com.shuyu.gsyvideoplayer.c;

public interface d {
    void a(int progress, int secProgress, int currentPosition, int duration);
}
