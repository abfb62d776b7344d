// Stand-in for the video player library: a queue that keeps at most `limit` items, dropping the oldest.
package com.shuyu.gsyvideoplayer.utils;

import java.util.ArrayList;

public class LimitQueue<E> {
    private final int limit;
    private final ArrayList<E> list = new ArrayList<>();

    public LimitQueue(int limit) {
        this.limit = limit;
    }

    public void offer(E e) {
        if (list.size() >= limit) list.remove(0);
        list.add(e);
    }

    public ArrayList<E> getArrayList() {
        return list;
    }
}
