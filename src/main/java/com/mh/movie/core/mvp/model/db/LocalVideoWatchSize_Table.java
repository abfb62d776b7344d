/*
 * DBFlow adapter that maps LocalVideoWatchSize to its SQLite table. It holds one column property
 * per field and binds model fields to the insert, update and delete statements in the column order
 * fixed by the query strings. It also fills models from cursors and builds the id equality clause
 * that exists uses.
 */
package com.mh.movie.core.mvp.model.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.sql.c_2;
import com.raizlabs.android.dbflow.sql.language.a.a_2;
import com.raizlabs.android.dbflow.sql.language.a.b_2;
import com.raizlabs.android.dbflow.sql.language.n;
import com.raizlabs.android.dbflow.sql.language.o;
import com.raizlabs.android.dbflow.sql.language.p;
import com.raizlabs.android.dbflow.structure.b.g;
import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.b.j;
import com.raizlabs.android.dbflow.structure.e;

public final class LocalVideoWatchSize_Table extends e<LocalVideoWatchSize> {
    /**
     * Column properties used in typed queries, such as the id equality in deleteData and
     * getPrimaryConditionClause.
     */
    public static final b_2<String> id;
    public static final b_2<Long> videoInfoId;

    public static final b_2<Long> videoId;
    public static final b_2<Integer> watchSize;
    public static final b_2<String> quility;

    public static final a_2[] ALL_COLUMN_PROPERTIES;

    static {
        id = new b_2<String>(LocalVideoWatchSize.class, "id");
        videoInfoId = new b_2<Long>(LocalVideoWatchSize.class, "videoInfoId");
        videoId = new b_2<Long>(LocalVideoWatchSize.class, "videoId");
        watchSize = new b_2<Integer>(LocalVideoWatchSize.class, "watchSize");
        quility = new b_2<String>(LocalVideoWatchSize.class, "quility");

        // The order matches the insert column list: id, videoInfoId, videoId, watchSize, quility.
        ALL_COLUMN_PROPERTIES = new a_2[]{id, LocalVideoWatchSize_Table.videoInfoId, videoId, watchSize, quility};
    }

    public LocalVideoWatchSize_Table(com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<LocalVideoWatchSize> getModelClass() {
        return LocalVideoWatchSize.class;
    }

    @Override
    public final b_2 getProperty(String str) {
        // The name is passed through c_2.b and the result is compared with the backtick-quoted
        // column names; any other name throws IllegalArgumentException.
        switch (c_2.b(str)) {
            case "`id`":
                return id;
            case "`videoInfoId`":
                return LocalVideoWatchSize_Table.videoInfoId;
            case "`videoId`":
                return videoId;
            case "`watchSize`":
                return watchSize;
            case "`quility`":
                return quility;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, LocalVideoWatchSize localVideoWatchSize) {
        // Keys are the quoted column names and primitive fields are boxed; a null id or quility is
        // put as null.
        contentValues.put("`id`", localVideoWatchSize.id);
        contentValues.put("`videoInfoId`", Long.valueOf(localVideoWatchSize.videoInfoId));
        contentValues.put("`videoId`", Long.valueOf(localVideoWatchSize.videoId));
        contentValues.put("`watchSize`", Integer.valueOf(localVideoWatchSize.watchSize));
        contentValues.put("`quility`", localVideoWatchSize.quility);
    }

    @Override
    public final void bindToInsertStatement(g statement, LocalVideoWatchSize localVideoWatchSize, int i) {
        // Placeholders are offset by i, so with i = 0 id binds to 1 and quility to 5, which
        // matches the INSERT column order.
        statement.b(i + 1, localVideoWatchSize.id);
        statement.a(i + 2, localVideoWatchSize.videoInfoId);
        statement.a(i + 3, localVideoWatchSize.videoId);
        statement.a(i + 4, localVideoWatchSize.watchSize);
        statement.b(i + 5, localVideoWatchSize.quility);
    }

    @Override
    public final void bindToUpdateStatement(g statement, LocalVideoWatchSize localVideoWatchSize) {
        // Positions 1 to 5 fill the SET list and position 6 fills the WHERE id, so the same id is
        // bound twice.
        statement.b(1, localVideoWatchSize.id);
        statement.a(2, localVideoWatchSize.videoInfoId);
        statement.a(3, localVideoWatchSize.videoId);
        statement.a(4, localVideoWatchSize.watchSize);
        statement.b(5, localVideoWatchSize.quility);
        statement.b(6, localVideoWatchSize.id);
    }

    @Override
    public final void bindToDeleteStatement(g statement, LocalVideoWatchSize localVideoWatchSize) {
        // Binds the single placeholder of the DELETE query, WHERE id = ?.
        statement.b(1, localVideoWatchSize.id);
    }

    @Override
    public final void loadFromCursor(j cursor, LocalVideoWatchSize localVideoWatchSize) {
        // Columns are read by name, with the getter matched to each field's type: strings for id
        // and quility, longs for the two ids, and an int for watchSize.
        localVideoWatchSize.id = cursor.a("id");
        localVideoWatchSize.videoInfoId = cursor.c("videoInfoId");

        localVideoWatchSize.videoId = cursor.c("videoId");
        localVideoWatchSize.watchSize = cursor.b("watchSize");
        localVideoWatchSize.quility = cursor.a("quility");
    }

    @Override
    public final boolean exists(LocalVideoWatchSize localVideoWatchSize, i wrapper) {
        // Runs a select restricted to the primary-key clause on the given database wrapper and
        // returns its boolean result.
        return p.b().from(LocalVideoWatchSize.class).where(new o[]{getPrimaryConditionClause(localVideoWatchSize)}).d(wrapper);
    }

    @Override
    public final n getPrimaryConditionClause(LocalVideoWatchSize localVideoWatchSize) {
        n clause = n.h();
        clause.a(id.eq(localVideoWatchSize.id));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `LocalVideoWatchSize`(`id`,`videoInfoId`,`videoId`,`watchSize`,`quility`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // id is the only primary key, so each composite key string maps to at most one row.
        return "CREATE TABLE IF NOT EXISTS `LocalVideoWatchSize`(`id` TEXT, `videoInfoId` INTEGER, `videoId` INTEGER, `watchSize` INTEGER, `quility` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `LocalVideoWatchSize` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`LocalVideoWatchSize`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Rewrites every column, including id, for the row whose id equals the model's id.
        return "UPDATE `LocalVideoWatchSize` SET `id`=?,`videoInfoId`=?,`videoId`=?,`watchSize`=?,`quility`=? WHERE `id`=?";
    }

    @Override
    public final LocalVideoWatchSize newInstance() {
        return new LocalVideoWatchSize();
    }
}
