/*
 * Formats a millisecond epoch timestamp as yyyy-MM-dd in the device's default time zone, building
 * a new SimpleDateFormat on each call.
 */
package com.mh.movie.core.mvp.ui.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * 时间戳转日期
     */
    public static String longFormatDate(long num_date) {
        Date date = new Date(num_date);//注意：java的时间戳是13位，即精确到毫秒
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String date_str = formatter.format(date);
        return date_str;
    }
}
