/*
 * Answers click checks through one OneClick record per key, kept in a shared static LimitQueue
 * created with a limit of 10, and returns that record's check().
 */
package com.shuyu.gsyvideoplayer.utils;

public class AntiShake {

    private static LimitQueue<OneClick> queue = new LimitQueue<>(10);

    public static boolean check(Object object) {
        String id;
        // With null, the key is the name of the method that called check, taken two frames up the
        // stack trace.
        id = object == null ? Thread.currentThread().getStackTrace()[2].getMethodName() : object.toString();
        for (OneClick click : queue.getArrayList()) {
            if (click.getMethodName().equals(id)) {
                return click.check();
            }
        }
        OneClick click = new OneClick(id);
        queue.offer(click);
        return click.check();
    }

}
