// Stand-in for the danmaku renderer: one danmaku item (no drawing). Fields as the app sets them:
// b text, k text size (px), l border colour, f colour value (-1 white), m and n layout values,
// x live flag; d(long) sets the time (ms) at which it shows.
package master.flame.danmaku.danmaku.model;

public class d {
    public String b;
    public float k;
    public int l;
    public int f;
    public int m;
    public int n;
    public boolean x;
    private final int type;
    private long time;

    public d(int type) {
        this.type = type;
    }

    public void d(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }
}
