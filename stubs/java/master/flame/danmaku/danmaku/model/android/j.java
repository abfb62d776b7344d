// Stand-in for the danmaku renderer: the text cache stuffer chosen in DanmakuContext; nothing is drawn.
package master.flame.danmaku.danmaku.model.android;

public class j {
}
