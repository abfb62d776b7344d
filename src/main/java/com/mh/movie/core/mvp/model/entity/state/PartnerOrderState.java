/*
 * Integer codes 1 through 8 that name partner-mode order states, used as plain int constants.
 */
package com.mh.movie.core.mvp.model.entity.state;

/**
 * 合作模式订单状态
 */

public interface PartnerOrderState {

    /**
     * 已创建
     */
    int CREATE = 1;

    int DEAL = 2;

    int SUCCESS = 3;

    int REJECT = 4;

    int UNKON = 5;

    int OTHER = 6;

    int BACK = 7;

    int BACK_SUCCESS = 8;


}
