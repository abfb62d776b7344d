// Stand-in for the danmaku renderer: the list-backed danmaku collection, in time order.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.d;
import master.flame.danmaku.danmaku.model.l;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class e implements l {
    private final List<d> items = new ArrayList<>();

    @Override
    public void add(d danmaku) {
        int i = items.size();
        while (i > 0 && items.get(i - 1).getTime() > danmaku.getTime()) i--;
        items.add(i, danmaku);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public List<d> list() {
        return Collections.unmodifiableList(items);
    }
}
