// Stand-in for the danmaku renderer: base of danmaku parsers. load() takes the data to parse (an
// InputStream from a loader, or null); the view calls getDanmakus() once, which runs parse().
package master.flame.danmaku.danmaku.a;

import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.l;

import java.io.InputStream;

public abstract class a_2 {
    protected InputStream mDataSource;
    protected DanmakuContext mContext;
    protected AndroidDisplayer mDisp;
    private l danmakus;

    public a_2 load(InputStream source) {
        mDataSource = source;
        return this;
    }

    public a_2 setConfig(DanmakuContext context) {
        mContext = context;
        return this;
    }

    public a_2 setDisplayer(AndroidDisplayer displayer) {
        mDisp = displayer;
        return this;
    }

    public AndroidDisplayer getDisplayer() {
        return mDisp;
    }

    public l getDanmakus() {
        if (danmakus == null) danmakus = parse();
        return danmakus;
    }

    protected abstract l parse();
}
