// MVP framework replacement (written from this app's callers): builds each Retrofit service once on
// OkHttp with the configured base URL (read when the first service is built), the Gson and scalars
// converters and the RxJava 2 call adapter; cache services come from one RxCache in the app's cache
// folder.
package com.jess.arms.integration;

import android.content.Context;

import com.jess.arms.ArmsConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.rx_cache2.RxCache;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RepositoryManager implements IRepositoryManager {
    private final Context context;
    private Retrofit retrofit;
    private RxCache rxCache;
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final Map<Class<?>, Object> caches = new HashMap<>();

    public RepositoryManager(Context context) {
        this.context = context;
    }

    @Override
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object s = services.get(service);
        if (s == null) {
            s = retrofit().create(service);
            services.put(service, s);
        }
        return service.cast(s);
    }

    @Override
    public synchronized <T> T obtainCacheService(Class<T> cache) {
        Object c = caches.get(cache);
        if (c == null) {
            if (rxCache == null) {
                rxCache = new RxCache(new File(context.getCacheDir(), "RxCache"), ArmsConfig.getGson());
            }
            c = rxCache.using(cache);
            caches.put(cache, c);
        }
        return cache.cast(c);
    }

    private Retrofit retrofit() {
        if (retrofit == null) {
            String url = ArmsConfig.getBaseUrl();
            if (url == null) throw new IllegalStateException("ArmsConfig.setBaseUrl was not called");
            if (!url.endsWith("/")) url = url + "/";
            // Scalars first: a String result (ApiService returns Observable<String>) stays the raw body.
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(ArmsConfig.getOkHttpClient())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(ArmsConfig.getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
