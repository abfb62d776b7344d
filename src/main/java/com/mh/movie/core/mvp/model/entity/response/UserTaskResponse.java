/*
 * The user's task list. Each task has an id, a title, a reward amount, a description, an auth id,
 * a completion status and an isShow switch.
 */
package com.mh.movie.core.mvp.model.entity.response;

import java.util.List;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class UserTaskResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String title;
        private int money;
        /**
         * Spelled descrition, the same as in ExchangeCenterResponse. Deserialization matches by
         * field name by default, so keep the spelling.
         */
        private String descrition;
        private int authId;
        /**
         * Int codes, not booleans. The meaning of their values is not defined in this class.
         */
        private int compleStatus;
        private int isShow;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getMoney() {
            return money;
        }

        public String getDescrition() {
            return descrition;
        }

        public int getAuthId() {
            return authId;
        }

        public int getCompleStatus() {
            return compleStatus;
        }

        public int getIsShow() {
            return isShow;
        }
    }
}
