/*
 * Parses a URL's query into a key-to-value map, which getUid and getCredits read by fixed keys.
 * getKeyUtils returns null when there is no query, so check before the lookups.
 */
package com.mh.movie.core.mvp.ui.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>描述：从key获得对应的value</p>
 */
public class GetKeyUtils {

    public static Map<String, String> getKeyUtils(String url) {
        Map<String, String> mapRequest = new HashMap();
        List<String> listSort = new ArrayList();
        String userStr = null;
        // Only text between the first and second ? is parsed. A URL ending in ? also yields null,
        // since split drops the trailing empty piece.
        String[] arrSplit = url.split("\\?");
        if (arrSplit.length > 1) {
            String[] arrSplitEqual = null;
            userStr = arrSplit[1];
            arrSplit = userStr.split("&");
            for (int i = 0; i < arrSplit.length; i++) {
                listSort.add(arrSplit[i]);
            }

            for (int i = 0; i < listSort.size(); i++) {
                arrSplitEqual = listSort.get(i).split("=");
                // Pairs like a or a= are skipped, a=b=c stores b, values stay URL-encoded and a
                // repeated key keeps its last value. x?uid=7&credits=30 gives uid 7 and credits
                // 30.
                if (arrSplitEqual.length > 1) {
                    mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
                }
            }
        } else {
            return null;
        }
        return mapRequest;
    }

    //根据key获得value
    public static String getUid(Map<String, String> map) {
        String uid = map.get("uid");
        return uid;
    }

    //根据key获得value
    public static String getCredits(Map<String, String> map) {
        String credits = map.get("credits");
        return credits;
    }
}
