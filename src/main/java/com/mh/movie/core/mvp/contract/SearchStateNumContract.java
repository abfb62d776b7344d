package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;

/**
 * MVP contract of the country-code search screen, model side (SearchStateNumModel).
 */
public interface SearchStateNumContract extends IModel {
}
