/*
 * Reads the danmaku XML with a pull parser and builds one item per d element from its p attribute.
 * The factory comes from mContext when set, else a new DanmakuFactory, and density falls back to 1
 * when mDisp is null.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.util.Xml;

import master.flame.danmaku.danmaku.a.a_2;
import master.flame.danmaku.danmaku.model.android.DanmakuFactory;
import master.flame.danmaku.danmaku.model.android.e;
import master.flame.danmaku.danmaku.model.d;
import master.flame.danmaku.danmaku.model.l;

import org.xmlpull.v1.XmlPullParser;

/**
 * Parses the XML danmaku file (<d p="seconds,type,size,color,...">text</d> items) into danmakus;
 * a broken file gives the items read before the error.
 */
public class BiliDanmukuParser extends a_2 {
    @Override
    protected l parse() {
        e result = new e();
        if (mDataSource == null) return result;
        DanmakuFactory factory = mContext != null ? mContext.t : new DanmakuFactory();
        float density = mDisp != null ? mDisp.g() : 1f;
        try {
            XmlPullParser xml = Xml.newPullParser();
            xml.setInput(mDataSource, "UTF-8");
            for (int ev = xml.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = xml.next()) {
                if (ev != XmlPullParser.START_TAG || !"d".equals(xml.getName())) continue;
                // A missing p becomes the string "null", which splits to one field; that item is
                // skipped after nextText has moved past its text.
                String[] p = String.valueOf(xml.getAttributeValue(null, "p")).split(",");
                String text = xml.nextText();
                if (p.length < 4) continue;
                d item = factory.a(Integer.parseInt(p[1].trim()));
                if (item == null) continue;
                // Example p="12.5,1,25,16777215" with density 3 gives d(12500), k = 25 × 2.4 = 60
                // and f = 0xFF000000 | 0xFFFFFF = 0xFFFFFFFF, so the top byte is always forced on.
                // A number that fails to parse throws out of the loop and ends the parse at that
                // item.
                item.d((long) (Float.parseFloat(p[0]) * 1000));
                item.k = Float.parseFloat(p[2]) * (density - 0.6f);
                item.f = (int) (0xFF000000 | Long.parseLong(p[3].trim()));
                item.b = text;
                result.add(item);
            }
        } catch (Exception ignored) {
            // keep what was read
        }
        return result;
    }
}
