/*
 * Reads a text file from the app's assets and returns its contents as one string, with lines
 * joined and no line separators between them. On an IOException,
 * ThrowableExtension.printStackTrace is called and whatever was read before it is returned. An
 * empty result can therefore mean the file could not be opened.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class JsonToTextUtils {
    public static String getJson(Context context,String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        //获得assets资源管理器
        AssetManager assetManager = context.getAssets();
        //使用IO流读取json文件内容
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return stringBuilder.toString();

    }

}
