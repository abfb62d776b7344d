// Stand-in for the danmaku renderer: makes danmaku items by type (1..7; other types give null).
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.d;

public class DanmakuFactory {
    public d a(int type) {
        return type >= 1 && type <= 7 ? new d(type) : null;
    }
}
