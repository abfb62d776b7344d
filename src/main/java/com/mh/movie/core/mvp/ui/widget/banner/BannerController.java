/*
 * Interface a Banner reads to build its pages: the count once at start(), then a view per
 * position.
 */
package com.mh.movie.core.mvp.ui.widget.banner;

import android.content.Context;
import android.view.View;

/** Supplies the pages of a Banner: how many there are and the view of each. */
public interface BannerController {
    int getCount();

    View createView(Context context, int position);

    /** Tap on the banner page at position. */
    interface OnBannerClickListener {
        void onClick(int position);
    }
}
