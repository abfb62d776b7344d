/*
 * DBFlow model that stores how far each video was watched, keyed by a string built from the video
 * info id and the video id. loadData reads every row asynchronously and hands the list to
 * CacheManager. updataWatchSizeDB saves one row in the background, and deleteData removes a row by
 * that composite key.
 */
package com.mh.movie.core.mvp.model.db;

import android.support.annotation.NonNull;

import com.mh.movie.core.mvp.ui.widget.cache.CacheManager;
import com.raizlabs.android.dbflow.sql.b.a_2;
import com.raizlabs.android.dbflow.sql.language.o;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.b.a.f;
import com.raizlabs.android.dbflow.structure.b.a.g;

import java.util.List;

public class LocalVideoWatchSize extends BaseModel {
    public String id;
    public long videoInfoId;

    public long videoId;
    public int watchSize;
    public String quility;


    /**
     * On success the whole row list goes to CacheManager together with sendMsg; a query failure
     * goes to CacheManager.handleError instead.
     */
    public static void loadData(final boolean sendMsg) {

        ((a_2) new Select().from(LocalVideoWatchSize.class).g().a(new f.c<LocalVideoWatchSize>() {
            @Override
            public void onListQueryResult(f transaction, @NonNull List<LocalVideoWatchSize> tResult) {
                CacheManager.getInstance().setWatchSizeList(tResult, sendMsg);
            }
        }).a(new g.b_2() {
            @Override
            public void onError(@NonNull g transaction, @NonNull Throwable error) {
                CacheManager.getInstance().handleError(error);
            }
        })).b();
    }

    public static boolean updataWatchSizeDB(long videoInfoId, long videoId, int watchSize) {
        LocalVideoWatchSize localVideoWatchSize = new LocalVideoWatchSize();
        // primary key combines the video info id and the video id
        localVideoWatchSize.id = videoInfoId + "_" + videoId;
        localVideoWatchSize.videoInfoId = videoInfoId;
        localVideoWatchSize.videoId = videoId;
        localVideoWatchSize.watchSize = watchSize;
        return localVideoWatchSize.async().save();
    }

    /**
     * The argument is matched against the id column, so it must be the composite key such as
     * "12_34", not a bare video id.
     */
    public static long deleteData(String videoId) {
        return new com.raizlabs.android.dbflow.sql.language.g()
                .a(LocalVideoWatchSize.class)
                .where(new o[]{LocalVideoWatchSize_Table.id.eq(videoId)})
                .f();
    }
}
