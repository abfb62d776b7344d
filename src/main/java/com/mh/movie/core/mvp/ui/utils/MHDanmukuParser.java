/*
 * Builds one danmaku per barrage with non-empty content, each from factory.a(1) and all with the
 * colour set through setNormalColor before parsing. The start time is the timeline times 1000, and
 * k is (density − 0.6) × 20, so density 3 gives 48 for every item.
 */
package com.mh.movie.core.mvp.ui.utils;

import com.mh.movie.core.mvp.model.entity.response.QueryBarrageResponse;

import java.util.List;

import master.flame.danmaku.danmaku.a.a_2;
import master.flame.danmaku.danmaku.model.android.DanmakuFactory;
import master.flame.danmaku.danmaku.model.android.e;
import master.flame.danmaku.danmaku.model.d;
import master.flame.danmaku.danmaku.model.l;

/** Turns the server's barrage list (text and second of the video) into scrolling danmakus of one colour. */
public class MHDanmukuParser extends a_2 {
    private final List<QueryBarrageResponse> barrages;
    /**
     * As an int, -1 is 0xFFFFFFFF, and every item gets that value when setNormalColor is never
     * called.
     */
    private int normalColor = -1;

    public MHDanmukuParser(List<QueryBarrageResponse> barrages) {
        this.barrages = barrages;
    }

    public void setNormalColor(int color) {
        normalColor = color;
    }

    @Override
    protected l parse() {
        e result = new e();
        DanmakuFactory factory = mContext != null ? mContext.t : new DanmakuFactory();
        float density = mDisp != null ? mDisp.g() : 1f;
        // The list is iterated without a null check, so the constructor must be given a non-null
        // list.
        for (QueryBarrageResponse b : barrages) {
            if (b == null || b.getContent() == null || b.getContent().isEmpty()) continue;
            d item = factory.a(1);
            if (item == null) continue;
            item.b = b.getContent();
            item.d(b.getTimeline() * 1000L);
            item.k = (density - 0.6f) * 20.0f;
            item.f = normalColor;
            result.add(item);
        }
        return result;
    }
}
