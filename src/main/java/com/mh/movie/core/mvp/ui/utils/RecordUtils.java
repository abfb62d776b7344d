/*
 * Keeps a per-video watch-time list as Gson JSON under the VIDEO_ID key and a running total under
 * TOTAL_TIME, both through calls on d. saveData loads the list with getVedioData and passes it to
 * addRecordInfo, which merges the new record and writes the whole list back.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.c.d;
import com.mh.movie.core.mvp.model.entity.RecordInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecordUtils {

    public static final String VIDEO_ID = "video_id";
    public static final String TOTAL_TIME = "total_time";

    /**
     * A null or empty saved list is replaced by a new list holding only this record; otherwise the
     * record is merged into the loaded list.
     */
    public static void saveData(Context context, RecordInfo recordInfo) {
        List<RecordInfo> recordInfos = new ArrayList<>();
        List<RecordInfo> oldInfos = getVedioData(context);
        if (oldInfos != null && oldInfos.size() > 0) {
            addRecordInfo(context, oldInfos, recordInfo);
            return;
        }
        addRecordInfo(context, recordInfos, recordInfo);
    }

    public static List<RecordInfo> getVedioData(Context context) {
        String history = d.a(context,VIDEO_ID);
        if(history!=null) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<RecordInfo>>() {
            }.getType();
            // The TypeToken keeps the element type, so Gson builds RecordInfo objects rather than
            // untyped maps.
            List<RecordInfo> kUsers = gson.fromJson(history, listType);
            return kUsers;
        }else {
            return null;
        }
    }

    /**
     * A record matches only when both vedioId and vedioInfoId are equal. The first match gets the
     * new time added and nothing is appended: for example, stored 30 plus incoming 20 gives 50.
     * Every call rewrites the full list.
     */
    public static void addRecordInfo(Context context, List<RecordInfo> list,RecordInfo recordInfo) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).vedioId.equals(recordInfo.vedioId)&&list.get(i).vedioInfoId.equals(recordInfo.vedioInfoId)){
                list.get(i).time += recordInfo.time;
                d.a(context,VIDEO_ID,new Gson().toJson(list));
                return;
            }
        }
        list.add(recordInfo);
        d.a(context,VIDEO_ID,new Gson().toJson(list));
    }

    public static Long getTotalTime(Context context){
        Long total_time = d.d(context,TOTAL_TIME);
        return total_time;
    }

    public static void saveTime(Context context, long time){
        // Adds to whatever getTotalTime returns, so the stored total grows with each call until
        // clearTotalTime removes it.
        d.a(context,TOTAL_TIME,getTotalTime(context)+time);
    }

    /**
     * Returns "" for null or empty input, otherwise the input unchanged.
     */
    public static String isEmpty(String passWord) {
        if (TextUtils.isEmpty(passWord)) {
            return "";
        }
        return passWord;
    }

    public static void clearRecord(Context context){
        d.e(context,VIDEO_ID);
    }

    public static void clearTotalTime(Context context){
        d.e(context,TOTAL_TIME);
    }

}
