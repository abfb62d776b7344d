// Stand-in for the video player library's GIF recorder: no frames are captured or encoded. It keeps
// the recording state; stopping reports the outcome to the listener: failure, since the stand-in
// renderer has no frames to put in a GIF.
package com.shuyu.gsyvideoplayer.utils;

import com.shuyu.gsyvideoplayer.c.c;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;

public class GifCreateHelper {
    /** True while a GIF is being made (between stopGif and the outcome). */
    public boolean isGeneraGif;
    private final GSYBaseVideoPlayer player;
    private final c listener;
    private File tmpDir;
    private boolean recording;

    public GifCreateHelper(GSYBaseVideoPlayer player, c listener) {
        this.player = player;
        this.listener = listener;
    }

    /** Starts recording; frames would go to tmpDir. */
    public void startGif(File tmpDir) {
        this.tmpDir = tmpDir;
        recording = true;
    }

    /** Ends recording and makes the GIF at `out`; the outcome goes to the listener. */
    public void stopGif(File out) {
        if (!recording) return;
        recording = false;
        isGeneraGif = true;
        listener.a(0, 0);
        isGeneraGif = false;
        listener.a(false, out);
    }

    public void cancelGifCreate() {
        recording = false;
        isGeneraGif = false;
    }

    public boolean isRecording() {
        return recording;
    }

    public File getTmpDir() {
        return tmpDir;
    }
}
