/*
 * Formats clock times and gates retries by comparing the current time with a timestamp read
 * through d.d and written back through d.a under a fixed key.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.content.Context;

import com.jess.arms.c.d;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    public static String updateHourAndMin(){
        String time = "";
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        // Pads each part to two digits, so 9 hours and 5 minutes yields "09:05".
        time = (hour >= 10)?(time+Integer.toString(hour)):(time+"0"+Integer.toString(hour));
        time = time+":";
        time = (min >= 10)?(time+Integer.toString(min)):(time+"0"+Integer.toString(min));
        return time;
    }

    public static boolean canRetry(Context context) {
        long oldTime = d.d(context,"DOMAIN_KEY_RETRY");
        long time = System.currentTimeMillis();
        // allow a retry at most every ten minutes
        if (time - oldTime > 600000L) {
            // The timestamp is stored only when a retry is granted, so refused calls do not push
            // back the next allowed one.
            d.a(context,"DOMAIN_KEY_RETRY",time);
            return true;
        } else {
            return false;
        }
    }

    public static boolean canRetryAfter1Hour(Context context) {
        long oldTime = d.d(context,"0x100000");
        long time = System.currentTimeMillis();
        // A stored value of zero or less counts as first use: the current time is recorded and
        // false is returned. The earliest true therefore comes more than 3,600,000 ms, one hour,
        // after that first call.
        if (oldTime>0){
            if (time - oldTime > 3600000L) {
                d.a(context,"0x100000",time);
                return true;
            } else {
                return false;
            }
        }else {
            d.a(context,"0x100000",time);
            return false;
        }
    }

    public static String getTime(long timeInMillis) {
        // Two spaces separate the date from the time in the output.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        return dateFormat.format(new Date(timeInMillis));
    }

}
