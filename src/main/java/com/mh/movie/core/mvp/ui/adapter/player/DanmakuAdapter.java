/*
 * Subclasses CacheStufferProxy only to keep the f instance passed to the constructor and return it
 * from getDanmakuView. It adds no behavior of its own.
 */
package com.mh.movie.core.mvp.ui.adapter.player;

import master.flame.danmaku.a.f;
import master.flame.danmaku.danmaku.model.android.CacheStufferProxy;

/** The player's cache-stuffer hook for its danmaku view; it keeps the view it serves. */
public class DanmakuAdapter extends CacheStufferProxy {
    private final f danmakuView;

    public DanmakuAdapter(f danmakuView) {
        this.danmakuView = danmakuView;
    }

    public f getDanmakuView() {
        return danmakuView;
    }
}
