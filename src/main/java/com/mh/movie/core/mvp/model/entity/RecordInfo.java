/*
 * Record of one viewing event sent as a plain public-field object.
 */
package com.mh.movie.core.mvp.model.entity;

public class RecordInfo {
    /**
     * 默认构造方法
     */
    public RecordInfo() {
    }

    /*
    构造函数
     */
    public RecordInfo(String vedioId, String vedioInfoId, long time, int type, int playFrom, String videoPX, String classifyType) {
        // playFrom is stored in from. watchType and secondarType get fixed values, and the
        // no-argument constructor leaves those two fields null.
        this.vedioId = vedioId;
        this.vedioInfoId = vedioInfoId;
        this.time = time;
        this.type = type;
        this.from = playFrom;
        this.videoPX = videoPX;
        this.watchType = "watch";
        this.secondarType = "watchVideo";
        this.classifyType = classifyType;
    }

    public String vedioId;
    public String vedioInfoId;
    public long time;
    public int type;
    public int from;
    public String videoPX;
    public String watchType;
    public String secondarType;
    public String classifyType;

}
