// Stand-in for the danmaku (barrage) renderer: the danmaku view as the app sees it. c: prepared,
// d: paused, e: start, f: pause, g: resume, h: release, i: show, j: hide, a(Long): seek,
// a(boolean): drawing cache, b(d): add one danmaku, a(parser, context): prepare.
package master.flame.danmaku.a;

import master.flame.danmaku.a.c.a_2;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.d;

public interface f {
    boolean c();

    boolean d();

    void e();

    void f();

    void g();

    void h();

    void i();

    void j();

    void a(Long position);

    void a(boolean enableDrawingCache);

    void b(d danmaku);

    void a(master.flame.danmaku.danmaku.a.a_2 parser, DanmakuContext context);

    void setCallback(a_2 callback);

    long getCurrentTime();

    boolean isShown();
}
