/*
 * Runs at start to configure the ArmsConfig framework: the base URL, Gson, an HTTP client derived
 * from Downloader's client with a header interceptor, and an error listener that shows a toast
 * message for each type of failure.
 */
package com.mh.movie.core.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.jess.arms.ArmsConfig;
import com.mh.movie.core.download.Downloader;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.utils.RHelp;
import com.mh.movie.core.mvp.ui.utils.T;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Request;
import retrofit2.HttpException;

/**
 * Configures the framework at start: the server address from the settings (pack_info's first
 * API address), Gson, the HTTP client that sends the session (headers "token" and "uid") and the
 * handler that shows request errors.
 */
public class AppInitializer {
    public void init(Context context) {
        Context app = context.getApplicationContext();
        String url = RHelp.getApiUrl();
        // A missing trailing slash is added, because Retrofit base URLs must end in "/"; with no
        // URL, setBaseUrl is not called.
        if (!TextUtils.isEmpty(url)) ArmsConfig.setBaseUrl(url.endsWith("/") ? url : url + "/");
        ArmsConfig.setGson(new GsonBuilder().create());
        // newBuilder keeps Downloader's client settings but adds the interceptor only to this
        // copy.
        ArmsConfig.setOkHttpClient(Downloader.getInstance().okHttpClient.newBuilder()
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    // a new process sends the session the last one saved until its device login answers
                    String token = AppConfig.getToken() != null ? AppConfig.getToken() : com.jess.arms.c.d.a(app, AppConfig.KEY_TOKEN);
                    long uid = AppConfig.getUid() != 0 ? AppConfig.getUid() : com.jess.arms.c.d.d(app, AppConfig.KEY_UID);
                    // Headers are sent only when present: an empty token or a uid of 0 leaves them
                    // off.
                    if (!TextUtils.isEmpty(token)) request.header("token", token);
                    if (uid != 0) request.header("uid", String.valueOf(uid));
                    return chain.proceed(request.build());
                })
                .build());
        Handler main = new Handler(Looper.getMainLooper());
        // Posting to the main looper lets the toast show whichever thread reports the error.
        ArmsConfig.setResponseErrorListener((ctx, t) -> main.post(() -> T.showShort(app, message(t))));
    }

    private static String message(Throwable t) {
        if (t instanceof SocketTimeoutException) return "网络请求超时";
        if (t instanceof UnknownHostException || t instanceof ConnectException) return "网络不可用，请检查网络";
        // HTTP errors show their status code, so 503 gives a message ending in "(503)"; the checks
        // run in order, and anything unmatched gets the generic message.
        if (t instanceof HttpException) return "服务器错误(" + ((HttpException) t).code() + ")";
        if (t instanceof JsonParseException) return "数据解析错误";
        return "请求失败，请稍后再试";
    }
}
