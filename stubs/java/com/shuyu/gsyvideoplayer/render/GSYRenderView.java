// Stand-in for the video player library's render view: an empty child view of the player's surface
// container; keeps the rotation it is given and relays layout requests. Nothing is drawn.
package com.shuyu.gsyvideoplayer.render;

import android.content.Context;
import android.view.View;

public class GSYRenderView {
    private final View view;

    public GSYRenderView(Context context) {
        view = new View(context);
    }

    public View getShowView() {
        return view;
    }

    /** Lays the view out again. */
    public void a() {
        view.requestLayout();
    }

    /** Sets the rotation in degrees. */
    public void a(float rotation) {
        view.setRotation(rotation);
    }

    public float getRotation() {
        return view.getRotation();
    }
}
