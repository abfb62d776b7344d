/*
 * A named group of banks, each bank with a code and a name. getBankList returns the stored list
 * itself, which is null if it was never filled.
 */
package com.mh.movie.core.mvp.model.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class BankResponse {
    private String groupName;
    private List<BankListBean> bankList;

    public String getGroupName() {
        return groupName;
    }

    public List<BankListBean> getBankList() {
        return bankList;
    }

    /**
     * Serializable, so a single bank entry can go through Java serialization, while the outer
     * group class cannot.
     */
    public static class BankListBean implements Serializable {
        private String bankCode;
        private String bankName;

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }
    }
}
