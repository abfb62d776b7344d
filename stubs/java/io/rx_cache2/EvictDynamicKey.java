// Cache replacement (written from this app's callers): true drops the stored result for the key, so
// the loader runs and its result is stored again.
package io.rx_cache2;

public class EvictDynamicKey {
    private final boolean evict;

    public EvictDynamicKey(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
