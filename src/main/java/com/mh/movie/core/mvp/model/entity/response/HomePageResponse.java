/*
 * One home page section with its id, title and type, several int switches, and two lists: boot ads
 * and query items. Both lists are returned as stored, so callers must handle null, and any change
 * they make to a list changes this object.
 */
package com.mh.movie.core.mvp.model.entity.response;

import com.mh.movie.core.mvp.model.entity.BootadsListBean;
import java.util.List;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class HomePageResponse {
    private List<BootadsListBean> bootadsList;
    private int headPushSwitch;
    private int id;
    /**
     * An int, not a boolean. Its values come from the server and are not checked here.
     */
    private int isLandscape;
    private List<QueryListBean> queryList;
    private int supportSwitch;
    private String title;
    private int type;

    public List<BootadsListBean> getBootadsList() {
        return bootadsList;
    }

    public int getHeadPushSwitch() {
        return headPushSwitch;
    }

    public int getId() {
        return id;
    }

    public int getIsLandscape() {
        return isLandscape;
    }

    public List<QueryListBean> getQueryList() {
        return queryList;
    }

    public int getSupportSwitch() {
        return supportSwitch;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
