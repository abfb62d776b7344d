/*
 * Builds the relative address of a cached video from the file name of its local path.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.net.Uri;

/** Addresses under which ScreenServer serves the cached videos. */
public class UrlUtils {
    /** The path, relative to the server's address, of the cached video file at localPath. */
    public static String getUrl(String localPath) {
        // Without a slash, lastIndexOf gives -1 and the whole string is the name; Uri.encode
        // escapes the name, e.g. "my video.mp4" becomes "my%20video.mp4".
        String name = localPath.substring(localPath.lastIndexOf('/') + 1);
        return "vedio/" + Uri.encode(name);
    }
}
