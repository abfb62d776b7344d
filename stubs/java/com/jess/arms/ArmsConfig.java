// MVP framework replacement (written from this app's callers): the framework's settings. The app fills
// them (AppInitializer) after the base application's onCreate and before the first screen or service
// asks the app component for something; each value is read when its object is first built.
package com.jess.arms;

import com.google.gson.Gson;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.OkHttpClient;

public final class ArmsConfig {
    private static String baseUrl;
    private static Gson gson;
    private static OkHttpClient okHttpClient;
    private static ResponseErrorListener errorListener;

    private ArmsConfig() {
    }

    /** Server address that Retrofit services are built on; read when the first service is built. */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /** Gson for the converter, the caches and AppComponent.gson(); a default Gson if none is set. */
    public static void setGson(Gson value) {
        gson = value;
    }

    public static synchronized Gson getGson() {
        if (gson == null) gson = new Gson();
        return gson;
    }

    /** Optional client (interceptors, timeouts) for Retrofit; a plain OkHttpClient if none is set. */
    public static void setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) okHttpClient = new OkHttpClient();
        return okHttpClient;
    }

    /** Where the RxErrorHandler hands the errors of ErrorHandleSubscriber subscribers. */
    public static void setResponseErrorListener(ResponseErrorListener listener) {
        errorListener = listener;
    }

    public static ResponseErrorListener getResponseErrorListener() {
        return errorListener;
    }
}
