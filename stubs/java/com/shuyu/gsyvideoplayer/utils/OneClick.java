// Stand-in for the video player library: one click key for AntiShake; check() is true when the key
// was clicked again within CLICK_DELAY_MS (the click should be ignored).
package com.shuyu.gsyvideoplayer.utils;

import android.os.SystemClock;

public class OneClick {
    private static final long CLICK_DELAY_MS = 1000;
    private final String methodName;
    private long lastTime = -1;

    public OneClick(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    public boolean check() {
        long now = SystemClock.uptimeMillis();
        boolean shake = lastTime >= 0 && now - lastTime < CLICK_DELAY_MS;
        lastTime = now;
        return shake;
    }
}
