/*
 * Keeps one shared in-memory list of play records and posts an EventBus event tagged
 * "updatePlayRecord" whenever the setter or the delete method changes it.
 */
package com.mh.movie.core.mvp.model.entity;

import com.mh.movie.core.mvp.model.entity.response.HistoryAndCollectResponse;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class PlayRecordStore {
    private static PlayRecordStore playRecordStore;

    /**
     * Creates the instance on the first call; the check has no synchronization.
     */
    public static PlayRecordStore getPlayRecordStore() {
        if (playRecordStore == null) {
            playRecordStore = new PlayRecordStore();
        }
        return playRecordStore;
    }

    /**
     * Writing to this public field or editing the returned list posts no update event.
     */
    public List<HistoryAndCollectResponse> playRecordList = new ArrayList<>();

    public List<HistoryAndCollectResponse> getPlayRecordList() {
        return playRecordList;
    }

    public void setPlayRecordList(List<HistoryAndCollectResponse> data) {
        playRecordList = data;
        EventBus.getDefault().post("", "updatePlayRecord");
    }

    public void deletePlayRecordList(List<HistoryAndCollectResponse> data) {
        // removeAll matches records by their equals method, so the result depends on how
        // HistoryAndCollectResponse defines equality.
        playRecordList.removeAll(data);
        EventBus.getDefault().post("", "updatePlayRecord");
    }
}
