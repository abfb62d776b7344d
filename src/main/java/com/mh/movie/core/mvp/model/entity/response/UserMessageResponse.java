/*
 * Messages grouped by type. The outer list holds one ListBeanX per messageType, with its display
 * name. Each group holds ListBean items, each with a title, content, a send time already formatted
 * as text, and a targetJson string.
 */
package com.mh.movie.core.mvp.model.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class UserMessageResponse {
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * Both nested classes are Serializable, so a group and its items can go through Java
     * serialization. The outer wrapper cannot.
     */
    public static class ListBeanX implements Serializable {
        private int messageType;
        private String messageTypeName;
        private List<ListBean> list;

        public int getMessageType() {
            return messageType;
        }

        public String getMessageTypeName() {
            return messageTypeName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String title;
            private String content;
            private String sendTimeStr;
            /**
             * Kept as raw JSON text. Nothing here parses it, so whoever reads it must decode it
             * and handle bad input.
             */
            private String targetJson;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getSendTimeStr() {
                return sendTimeStr;
            }

            public String getTargetJson() {
                return targetJson;
            }
        }
    }
}
