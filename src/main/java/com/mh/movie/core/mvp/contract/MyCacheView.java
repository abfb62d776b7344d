package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IView;

/**
 * MVP contract of the cache screen, view side: MyCacheActivity and its downloading/completed fragments.
 */
public interface MyCacheView extends IView {
}
