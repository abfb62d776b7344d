/*
 * A classification name with its list of child entries, each child having an int id and a name.
 */
package com.mh.movie.core.mvp.model.entity.response;

import java.util.List;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class ClassifyListResponse {
    private String classifyName;
    private List<ChildListBean> childList;

    public String getClassifyName() {
        return classifyName;
    }

    public List<ChildListBean> getChildList() {
        return childList;
    }

    /**
     * Has a public no-arg constructor, which deserialization can use, next to a second constructor
     * for building an entry in code.
     */
    public static class ChildListBean {
        private int id;
        private String classifyName;

        public ChildListBean() {
        }

        /**
         * Builds an entry directly. Nothing checks the id or whether the name is null.
         */
        public ChildListBean(int id, String classifyName) {
            this.id = id;
            this.classifyName = classifyName;
        }

        public int getId() {
            return id;
        }

        public String getClassifyName() {
            return classifyName;
        }
    }
}
