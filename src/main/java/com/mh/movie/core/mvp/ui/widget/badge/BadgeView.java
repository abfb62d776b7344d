/*
 * Interface for a number badge tied to a target view; each setter returns the badge so calls can
 * be chained.
 */
package com.mh.movie.core.mvp.ui.widget.badge;

import android.view.View;

/** A number badge drawn over a target view; 0 hides it. */
public interface BadgeView {
    BadgeView bindTarget(View target);

    BadgeView setBadgeNumber(int number);

    int getBadgeNumber();

    /** Padding around the number; in dp when isDpValue. */
    BadgeView setBadgePadding(float padding, boolean isDpValue);

    BadgeView setBadgeGravity(int gravity);
}
