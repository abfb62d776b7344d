// Stand-in for the video player library (no decoding or drawing): listener told when playback starts
// (C) and when the start button pauses it (B).
package com.shuyu.gsyvideoplayer.c;

public interface h {
    void B();

    void C();
}
