// Stand-in for the video player library: player events. a: prepared, b: entered full screen,
// c: played to the end, d: resumed by the start button, e: left full screen, f: play error,
// g: seek by the progress bar, a(Object...): seek asked by the app (onVideoSeekTo).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void a(String url, Object... objects);

    void b(String url, Object... objects);

    void c(String url, Object... objects);

    void d(String url, Object... objects);

    void e(String url, Object... objects);

    void f(String url, Object... objects);

    void g(String url, Object... objects);

    void a(Object... objects);
}
