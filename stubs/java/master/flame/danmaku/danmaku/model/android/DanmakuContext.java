// Stand-in for the danmaku renderer: the danmaku settings the app chooses (kept and reported, not
// applied to any drawing) and the item factory t.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

public class DanmakuContext {
    public final DanmakuFactory t = new DanmakuFactory();
    private int style;
    private float[] styleValues;
    private boolean duplicateMerging;
    private float scrollSpeedFactor = 1f;
    private float scaleTextSize = 1f;
    private j cacheStuffer;
    private CacheStufferProxy cacheStufferProxy;
    private final Map<Integer, Integer> maxLines = new HashMap<>();
    private final Map<Integer, Boolean> overlapping = new HashMap<>();

    public static DanmakuContext a() {
        return new DanmakuContext();
    }

    /** Text style (e.g. 2 = stroke) and its values. */
    public DanmakuContext a(int style, float[] values) {
        this.style = style;
        this.styleValues = values;
        return this;
    }

    /** Merging of equal danmakus. */
    public DanmakuContext a(boolean duplicateMerging) {
        this.duplicateMerging = duplicateMerging;
        return this;
    }

    /** Scroll speed factor. */
    public DanmakuContext c(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    /** Text size scale. */
    public DanmakuContext b(float scale) {
        scaleTextSize = scale;
        return this;
    }

    public DanmakuContext a(j stuffer, CacheStufferProxy proxy) {
        cacheStuffer = stuffer;
        cacheStufferProxy = proxy;
        return this;
    }

    /** Maximum lines per danmaku type. */
    public DanmakuContext a(Map<Integer, Integer> maxLinesPair) {
        maxLines.clear();
        if (maxLinesPair != null) maxLines.putAll(maxLinesPair);
        return this;
    }

    /** Overlapping allowed per danmaku type. */
    public DanmakuContext b(Map<Integer, Boolean> overlappingPair) {
        overlapping.clear();
        if (overlappingPair != null) overlapping.putAll(overlappingPair);
        return this;
    }

    public int getStyle() {
        return style;
    }

    public float[] getStyleValues() {
        return styleValues;
    }

    public boolean isDuplicateMerging() {
        return duplicateMerging;
    }

    public float getScrollSpeedFactor() {
        return scrollSpeedFactor;
    }

    public float getScaleTextSize() {
        return scaleTextSize;
    }

    public j getCacheStuffer() {
        return cacheStuffer;
    }

    public CacheStufferProxy getCacheStufferProxy() {
        return cacheStufferProxy;
    }

    public Map<Integer, Integer> getMaxLines() {
        return maxLines;
    }

    public Map<Integer, Boolean> getOverlapping() {
        return overlapping;
    }
}
