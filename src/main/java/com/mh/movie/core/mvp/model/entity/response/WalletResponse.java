/*
 * The wallet view: the current money balance and a list of account log entries. Each entry has a
 * title, a creation time string, an int amount and a type code.
 */
package com.mh.movie.core.mvp.model.entity.response;

import java.util.List;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class WalletResponse {
    private int money;
    private List<AccountLogListBean> accountLogList;

    public int getMoney() {
        return money;
    }

    public List<AccountLogListBean> getAccountLogList() {
        return accountLogList;
    }

    public static class AccountLogListBean {
        private String businessTitle;
        /**
         * Already a display string. Nothing here parses it into a date.
         */
        private String gmtCreateStr;
        private int money;
        private int type;

        public String getBusinessTitle() {
            return businessTitle;
        }

        public String getGmtCreateStr() {
            return gmtCreateStr;
        }

        public int getMoney() {
            return money;
        }

        public int getType() {
            return type;
        }
    }
}
