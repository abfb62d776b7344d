// MVP framework replacement (written from this app's callers): list adapter helpers.
package com.jess.arms.base;

import android.support.v7.widget.RecyclerView;

public final class DefaultAdapter {
    private DefaultAdapter() {
    }

    /** Calls onRelease on each BaseHolder row currently attached to recyclerView. */
    public static void releaseAllHolder(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof BaseHolder) ((BaseHolder<?>) holder).onRelease();
        }
    }
}
