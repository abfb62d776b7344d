// MVP contract of the cache screen, view side: MyCacheActivity and its downloading/completed fragments.
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IView;

public interface CacheView2 extends IView {
}
