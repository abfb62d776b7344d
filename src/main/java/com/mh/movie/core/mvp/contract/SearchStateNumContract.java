// MVP contract of the country-code search screen, model side (SearchStateNumModel).
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;

public interface SearchStateNumContract extends IModel {
}
