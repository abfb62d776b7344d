/*
 * Serves the values of a PackInfo given once through initInfo, along with the app's local folders.
 * Address lookups go through getDomainModel, which prefers the JSON saved under KEY_DOMAIN by
 * InitializeDoamin and otherwise uses the PackInfo. Folder helpers build paths under the app
 * context's files directory and size or empty the image caches recursively.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.mh.movie.core.mvp.model.entity.Domain;
import com.mh.movie.core.mvp.model.entity.PackInfo;

import java.io.File;
import java.util.List;

/**
 * Holds the settings read from assets/pack_info (package id, push keys, server addresses) and the
 * app's folders under its files directory.
 */
public class RHelp {
    /** Page of the invitation under the HTML address; the AES hex of the invitation follows as "code", which CaptureActivity reads. */
    public static final String SHARE_URL = "share?code=";
    private static final String KEY_DOMAIN = "domain";

    /**
     * Starts as an empty PackInfo so the getters work before initInfo, and initInfo never sets it
     * to null.
     */
    private static PackInfo info = new PackInfo();

    public static void initInfo(PackInfo packInfo) {
        if (packInfo != null) info = packInfo;
    }

    public static String getPackageId() {
        return info.getPackageId();
    }

    public static String getVersion() {
        return info.getVersion();
    }

    public static String getMiId() {
        return info.getMiId();
    }

    public static String getMikey() {
        return info.getMiKey();
    }

    public static String getUmAppkey() {
        return info.getUmAppKey();
    }

    public static String getUmMessagekey() {
        return info.getUmMessageKey();
    }

    /** Keeps the addresses of pack_info for this run, unless a set was stored before. */
    public static void InitializeDoamin(Context context) {
        // Writes the PackInfo addresses only when the call for KEY_DOMAIN returns null, so a set
        // saved earlier is kept on later starts.
        if (com.jess.arms.c.d.a(context, KEY_DOMAIN) == null && info.getDomain() != null) {
            com.jess.arms.c.d.a(context, KEY_DOMAIN, new Gson().toJson(info.getDomain()));
        }
    }

    /** The stored addresses, else those of pack_info (never null). */
    public static Domain getDomainModel(Context context) {
        // A null context skips the saved value and uses only the PackInfo; an empty string counts
        // as nothing saved.
        String json = context == null ? null : com.jess.arms.c.d.a(context, KEY_DOMAIN);
        Domain domain = json == null || json.isEmpty() ? info.getDomain() : new Gson().fromJson(json, Domain.class);
        // Parsing the JSON text null also yields null, so this fallback keeps the result non-null.
        return domain == null ? new Domain() : domain;
    }

    public static String getHTML_URL(Context context) {
        return first(getDomainModel(context).getHTML_URL());
    }

    /** The first API address of pack_info: the base URL of the server. */
    public static String getApiUrl() {
        // Passes null for the context, so a saved address set is ignored here while getHTML_URL
        // honours it; an empty list gives an empty string.
        return first(getDomainModel(null).getAPI_URL());
    }

    /** The detail player's demo video: a file of the server that pack_info's API address names. */
    public static String getDemoVideoUrl() {
        // The path is appended as is, so the API address must end with a slash; with no API
        // address the result is the bare relative path.
        return getApiUrl() + "files/video/sample.mp4";
    }

    private static String first(List<String> urls) {
        return urls == null || urls.isEmpty() ? "" : urls.get(0);
    }

    public static String getMahuaFolder() {
        return folder("mahua").getAbsolutePath();
    }

    public static File getMahuaGifPath() {
        return folder("mahua/gif");
    }

    public static File getMahuaImagePath() {
        return folder("mahua/image");
    }

    /** Path of the update package with this file name, where DownloadService writes it. */
    public static String getApkCacheFolder(String fileName) {
        // Lives on external storage, not in the files directory, and the folder is not created
        // here.
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), "MahuaDownload/apk/");
        return new File(dir, fileName).getAbsolutePath();
    }

    /** Bytes used by the image caches (the pipeline's disk cache and the app cache folder). */
    public static long getLongCacheSize(Context context) {
        // For example, files of 10 and 20 bytes in caches plus a 5-byte file in a subfolder of the
        // cache dir give 35.
        return size(new File(getMahuaFolder(), "caches")) + size(context.getCacheDir());
    }

    public static boolean clearImageCache(Context context) {
        // Both deletions run before the results are combined, so the second folder is emptied even
        // when the first fails.
        boolean a = delete(new File(getMahuaFolder(), "caches"), false);
        boolean b = delete(context.getCacheDir(), false);
        return a && b;
    }

    private static File folder(String name) {
        // Needs AppInfo.appContext to be set. mkdirs runs on every call, so the folder exists
        // afterwards unless creation failed, and an existing one is left alone.
        File f = new File(AppInfo.appContext.getFilesDir(), name);
        f.mkdirs();
        return f;
    }

    private static long size(File f) {
        // Missing files count as 0; listFiles can return null for an unreadable folder, which also
        // adds nothing.
        if (f == null || !f.exists()) return 0;
        if (f.isFile()) return f.length();
        long s = 0;
        File[] files = f.listFiles();
        if (files != null) for (File c : files) s += size(c);
        return s;
    }

    private static boolean delete(File f, boolean self) {
        if (f == null || !f.exists()) return true;
        boolean ok = true;
        File[] files = f.listFiles();
        if (files != null) for (File c : files) ok &= delete(c, true);
        // self is false only for the roots, so the two cache folders stay and only their contents
        // go. The result is true only if every deletion succeeded, and f.delete runs even when a
        // child failed.
        return self ? f.delete() && ok : ok;
    }
}
