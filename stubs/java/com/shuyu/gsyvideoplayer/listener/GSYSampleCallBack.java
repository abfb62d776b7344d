// Stand-in for the video player library: VideoAllCallBack with empty methods, to override as needed.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {
    @Override
    public void a(String url, Object... objects) {
    }

    @Override
    public void b(String url, Object... objects) {
    }

    @Override
    public void c(String url, Object... objects) {
    }

    @Override
    public void d(String url, Object... objects) {
    }

    @Override
    public void e(String url, Object... objects) {
    }

    @Override
    public void f(String url, Object... objects) {
    }

    @Override
    public void g(String url, Object... objects) {
    }

    @Override
    public void a(Object... objects) {
    }
}
