/*
 * Immutable result passed to UpnpController's callbacks. Its callers use code 0 with data, either
 * a PositionInfo or the volume, and code 1 with null data.
 */
package com.mh.movie.core.androidupnp.entity;

/** Result of a command to the renderer: a code (0 = success), a message and the data it returned. */
public class UpnpError {
    private final int code;
    private final String message;
    private final Object data;

    public UpnpError(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
