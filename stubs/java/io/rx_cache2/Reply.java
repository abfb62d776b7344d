// Cache replacement (written from this app's callers): wraps a cached result for cache methods that
// return Observable<Reply<T>>.
package io.rx_cache2;

public class Reply<T> {
    private final T data;

    public Reply(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
