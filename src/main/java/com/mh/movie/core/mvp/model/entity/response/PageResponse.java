/*
 * A plate page: its name, plateId, an int switch for type search, and the list of types.
 */
package com.mh.movie.core.mvp.model.entity.response;

import java.util.List;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class PageResponse {
    private String name;
    private int plateId;
    private int supportTypeSearch;
    private List<TypeListBean> typeList;

    public String getName() {
        return name;
    }

    public int getPlateId() {
        return plateId;
    }

    public int getSupportTypeSearch() {
        return supportTypeSearch;
    }

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    /**
     * Has the same two fields as ClassifyListResponse.ChildListBean but is a separate class, so
     * the two cannot stand in for each other.
     */
    public static class TypeListBean {
        private int id;
        private String classifyName;

        public int getId() {
            return id;
        }

        public String getClassifyName() {
            return classifyName;
        }
    }
}
