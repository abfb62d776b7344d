// Stand-in for the danmaku renderer's view: draws nothing. It keeps what the app does with it:
// prepared (from a parser's danmakus), started, paused, shown/hidden, released, seek position and
// a clock that runs while started and not paused; the danmakus loaded and the ones added (sent).
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.a.c.a_2;
import master.flame.danmaku.a.f;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.e;
import master.flame.danmaku.danmaku.model.d;
import master.flame.danmaku.danmaku.model.l;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DanmakuView extends View implements f {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private a_2 callback;
    private DanmakuContext context;
    private l danmakus = new e();
    private final List<d> sent = new ArrayList<>();
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean released;
    private boolean drawingCache;
    private long baseTime;
    private long clockStart;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCallback(a_2 callback) {
        this.callback = callback;
    }

    /** Takes the parser's danmakus; the callback's b() follows on the main looper. */
    @Override
    public void a(master.flame.danmaku.danmaku.a.a_2 parser, DanmakuContext context) {
        this.context = context;
        parser.setConfig(context);
        parser.setDisplayer(new AndroidDisplayer(getResources().getDisplayMetrics().density));
        l parsed = parser.getDanmakus();
        danmakus = parsed != null ? parsed : new e();
        prepared = true;
        released = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (prepared && callback != null) callback.b();
            }
        });
    }

    @Override
    public boolean c() {
        return prepared;
    }

    @Override
    public boolean d() {
        return paused;
    }

    @Override
    public void e() {
        if (!prepared) return;
        started = true;
        paused = false;
        clockStart = SystemClock.uptimeMillis();
    }

    @Override
    public void f() {
        if (!started || paused) return;
        baseTime = getCurrentTime();
        paused = true;
    }

    @Override
    public void g() {
        if (!prepared) return;
        if (!started) {
            e();
            return;
        }
        if (paused) {
            paused = false;
            clockStart = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void h() {
        prepared = false;
        started = false;
        paused = false;
        released = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void i() {
        setVisibility(VISIBLE);
    }

    @Override
    public void j() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void a(Long position) {
        baseTime = position == null ? 0 : Math.max(0, position);
        clockStart = SystemClock.uptimeMillis();
        if (callback != null) callback.a(new master.flame.danmaku.danmaku.model.f(baseTime));
    }

    @Override
    public void a(boolean enableDrawingCache) {
        drawingCache = enableDrawingCache;
    }

    /** Adds one danmaku (one the user sent) to those on screen. */
    @Override
    public void b(d danmaku) {
        if (danmaku == null) return;
        sent.add(danmaku);
        danmakus.add(danmaku);
        if (callback != null && isShown()) callback.a(danmaku);
    }

    @Override
    public long getCurrentTime() {
        if (started && !paused) return baseTime + SystemClock.uptimeMillis() - clockStart;
        return baseTime;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isReleased() {
        return released;
    }

    public boolean isDrawingCacheEnabled() {
        return drawingCache;
    }

    public DanmakuContext getConfig() {
        return context;
    }

    /** All danmakus the view holds: the parsed ones and the added ones, in time order. */
    public List<d> getDanmakus() {
        return danmakus.list();
    }

    /** The danmakus added with b(), in the order they were added. */
    public List<d> getSentDanmakus() {
        return Collections.unmodifiableList(sent);
    }

    /** The danmakus due by the current time while the view is shown. */
    public List<d> getShownDanmakus() {
        List<d> out = new ArrayList<>();
        if (!prepared || getVisibility() != VISIBLE) return out;
        long now = getCurrentTime();
        for (d item : danmakus.list()) {
            if (item.getTime() <= now) out.add(item);
        }
        return out;
    }
}
