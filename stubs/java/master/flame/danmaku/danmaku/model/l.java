// Stand-in for the danmaku renderer: a collection of danmaku items, kept in time order.
package master.flame.danmaku.danmaku.model;

import java.util.List;

/**
 * Draws nothing, since no onDraw is overridden and no drawing thread runs, unlike
 * DanmakuFlameMaster's DanmakuView, which renders the danmakus over the video; here the danmakus
 * are only kept in lists.
 */
public interface l {
    void add(d danmaku);

    int size();

    boolean isEmpty();

    List<d> list();
}
