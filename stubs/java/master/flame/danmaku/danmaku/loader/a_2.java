// Stand-in for the danmaku renderer: a loader reads danmaku data (a(InputStream)) and hands it to a
// parser (a()).
package master.flame.danmaku.danmaku.loader;

import java.io.InputStream;

public interface a_2 {
    void a(InputStream in) throws IllegalDataException;

    InputStream a();
}
