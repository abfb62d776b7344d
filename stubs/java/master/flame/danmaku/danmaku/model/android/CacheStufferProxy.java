// Stand-in for the danmaku renderer: the app's hook object passed with the cache stuffer
// (DanmakuContext.a(j, proxy)); the stand-in draws nothing, so it is only kept.
package master.flame.danmaku.danmaku.model.android;

public abstract class CacheStufferProxy {
}
