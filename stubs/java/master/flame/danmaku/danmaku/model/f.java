// Stand-in for the danmaku renderer: the danmaku clock; a is the current time in ms.
package master.flame.danmaku.danmaku.model;

public class f {
    public long a;

    public f(long time) {
        a = time;
    }
}
