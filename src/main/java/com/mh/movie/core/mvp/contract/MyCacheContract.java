package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;

/**
 * MVP contract of the cache screen, model side (MyCacheModel). Its view side is MyCacheView.
 */
public interface MyCacheContract extends IModel {
}
