// Cache replacement (written from this app's callers): builds a cache interface whose methods take
// (Observable loader, DynamicKey, EvictDynamicKey) in any order and return Observable<T> or
// Observable<Reply<T>>. Each method caches its loader's result per key, in memory and as JSON files
// in a folder; an evict flag drops the stored result and loads again. With no stored result and no
// loader, the Observable fails.
package io.rx_cache2;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

public class RxCache {
    private final File dir;
    private final Gson gson;
    private final Map<String, Object> memory = new HashMap<>();

    public RxCache(File dir, Gson gson) {
        this.dir = dir;
        this.gson = gson;
        dir.mkdirs();
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> cacheApi) {
        return (T) Proxy.newProxyInstance(cacheApi.getClassLoader(), new Class<?>[]{cacheApi},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
                    return call(method, args == null ? new Object[0] : args);
                });
    }

    @SuppressWarnings("unchecked")
    private Observable<Object> call(Method method, Object[] args) {
        Observable<Object> loader = null;
        Object key = "";
        boolean evict = false;
        for (Object arg : args) {
            if (arg instanceof Observable) loader = (Observable<Object>) arg;
            else if (arg instanceof DynamicKey) key = ((DynamicKey) arg).getDynamicKey();
            else if (arg instanceof EvictDynamicKey) evict = ((EvictDynamicKey) arg).evict();
        }
        Type type = typeArgument(method.getGenericReturnType());
        boolean reply = type == Reply.class
                || (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == Reply.class);
        Type dataType = reply ? typeArgument(type) : type;
        String entry = method.getName() + "_" + key;
        Observable<Object> source = load(entry, loader, evict, dataType);
        return reply ? source.map(Reply::new) : source;
    }

    private Observable<Object> load(String entry, Observable<Object> loader, boolean evict, Type type) {
        return Observable.defer(() -> {
            if (evict) {
                remove(entry);
            } else {
                Object cached = read(entry, type);
                if (cached != null) return Observable.just(cached);
            }
            if (loader == null) {
                return Observable.error(new IllegalStateException("nothing cached for " + entry));
            }
            return loader.doOnNext(value -> write(entry, value));
        });
    }

    private static Type typeArgument(Type type) {
        if (type instanceof ParameterizedType) return ((ParameterizedType) type).getActualTypeArguments()[0];
        return Object.class;
    }

    private File file(String entry) {
        return new File(dir, entry.replaceAll("[^A-Za-z0-9_.-]", "_") + "-" + Integer.toHexString(entry.hashCode()));
    }

    private synchronized Object read(String entry, Type type) {
        Object value = memory.get(entry);
        if (value != null) return value;
        File f = file(entry);
        if (!f.exists()) return null;
        try (InputStream in = new FileInputStream(f)) {
            byte[] bytes = new byte[(int) f.length()];
            int n = 0;
            while (n < bytes.length) {
                int r = in.read(bytes, n, bytes.length - n);
                if (r < 0) break;
                n += r;
            }
            value = gson.fromJson(new String(bytes, 0, n, StandardCharsets.UTF_8), type);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (value != null) memory.put(entry, value);
        return value;
    }

    private synchronized void write(String entry, Object value) {
        memory.put(entry, value);
        try (OutputStream out = new FileOutputStream(file(entry))) {
            out.write(gson.toJson(value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // the memory copy still serves this run
        }
    }

    private synchronized void remove(String entry) {
        memory.remove(entry);
        file(entry).delete();
    }
}
