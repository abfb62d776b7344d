// Stand-in for the danmaku renderer: the display the danmakus are laid out for; g() is its density.
package master.flame.danmaku.danmaku.model.android;

public class AndroidDisplayer {
    private final float density;

    public AndroidDisplayer(float density) {
        this.density = density;
    }

    public float g() {
        return density;
    }
}
