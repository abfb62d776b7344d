/*
 * Pairs a cause with a numeric code. The public message field copies cause.getMessage(), while
 * getMessage() itself returns cause.toString(), set by the Exception constructor; a null cause
 * leaves the field null.
 */
package com.mh.movie.core.mvp.ui.utils;

/** Errors shown by the lists: a cause with a code and the message to show. */
public class ExceptionHandle {
    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;

        public ResponseThrowable(Throwable cause, int code) {
            super(cause);
            this.code = code;
            this.message = cause == null ? null : cause.getMessage();
        }
    }
}
