// Replacement for AVLoadingIndicatorView (not served): a loading indicator view; a() shows it and
// marks it running. It draws nothing of its own.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private boolean running;

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the indicator and starts it. */
    public void a() {
        running = true;
        setVisibility(VISIBLE);
    }

    public boolean isRunning() {
        return running;
    }
}
