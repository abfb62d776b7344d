// Stand-in for the danmaku renderer: view callback. b(): the view is prepared; a(): drawing finished;
// a(d): one danmaku shown; a(f): timer moved.
package master.flame.danmaku.a.c;

import master.flame.danmaku.danmaku.model.d;
import master.flame.danmaku.danmaku.model.f;

public interface a_2 {
    void a();

    void b();

    void a(d danmaku);

    void a(f timer);
}
