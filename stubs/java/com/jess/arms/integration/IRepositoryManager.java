// MVP framework replacement (written from this app's callers): hands out the Retrofit services and the
// cache services the models use.
package com.jess.arms.integration;

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);

    <T> T obtainCacheService(Class<T> cache);
}
