/*
 * DBFlow adapter that maps RandomBarrageTable to its SQLite table, where the UUID key is stored as
 * TEXT. The constructor fetches the database's UUID type converter, and the bind, load and
 * key-clause methods use it to turn the UUID to and from its string form. The static id property
 * reaches a converter by looking up this adapter through FlowManager. The other columns are plain
 * ints bound in the order fixed by the query strings.
 */
package com.mh.movie.core.mvp.model.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.a.h;
import com.raizlabs.android.dbflow.a.i;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.c_2;
import com.raizlabs.android.dbflow.sql.language.a.a_2;
import com.raizlabs.android.dbflow.sql.language.a.b_2;
import com.raizlabs.android.dbflow.sql.language.a.c;
import com.raizlabs.android.dbflow.sql.language.n;
import com.raizlabs.android.dbflow.sql.language.o;
import com.raizlabs.android.dbflow.sql.language.p;
import com.raizlabs.android.dbflow.structure.b.g;
import com.raizlabs.android.dbflow.structure.b.j;
import com.raizlabs.android.dbflow.structure.e;

import java.util.UUID;

public final class RandomBarrageTable_Table extends e<RandomBarrageTable> {
    /**
     * The id property is typed with both the stored String and the model's UUID, unlike the plain
     * int column properties below.
     */
    public static final c<String, UUID> id;
    public static final b_2<Integer> videoId;
    public static final b_2<Integer> limitNum;
    public static final b_2<Integer> limitUp;
    public static final b_2<Integer> limitDown;
    public static final b_2<Integer> isOpen;
    public static final b_2<Integer> updateTime;
    public static final b_2<Integer> timeStart;
    public static final b_2<Integer> timeEnd;
    public static final a_2[] ALL_COLUMN_PROPERTIES;
    /**
     * UUID converter supplied by the database holder and used by every method here that reads or
     * writes id.
     */
    private final i global_typeConverterUUIDConverter;

    /**
     * Needs the holder to get the converter and the definition to pass to the base adapter.
     */
    public RandomBarrageTable_Table(com.raizlabs.android.dbflow.config.c databaseHolder,
                                    com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
        super(databaseDefinition);
        // Cast to i so its a methods can run in both directions: UUID to String when binding, and
        // String to UUID when loading.
        global_typeConverterUUIDConverter = (i) databaseHolder.getTypeConverterForClass(UUID.class);
    }

    @Override
    public final Class<RandomBarrageTable> getModelClass() {
        return RandomBarrageTable.class;
    }

    @Override
    public final b_2 getProperty(String str) {
        // Input passes through c_2.b and the result is compared with the backtick-quoted names; an
        // unknown column throws IllegalArgumentException.
        switch (c_2.b(str)) {
            case "`id`":
                return id;
            case "`videoId`":
                return videoId;
            case "`limitNum`":
                return limitNum;
            case "`limitUp`":
                return limitUp;
            case "`limitDown`":
                return limitDown;
            case "`isOpen`":
                return isOpen;
            case "`updateTime`":
                return updateTime;
            case "`timeStart`":
                return timeStart;
            case "`timeEnd`":
                return timeEnd;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, RandomBarrageTable randomBarrageTable) {
        // A null id is written as null rather than being passed to the converter; the eight int
        // columns are boxed.
        contentValues.put("`id`", randomBarrageTable.id != null ? this.global_typeConverterUUIDConverter.a(randomBarrageTable.id) : null);
        contentValues.put("`videoId`", Integer.valueOf(randomBarrageTable.videoId));
        contentValues.put("`limitNum`", Integer.valueOf(randomBarrageTable.limitNum));
        contentValues.put("`limitUp`", Integer.valueOf(randomBarrageTable.limitUp));
        contentValues.put("`limitDown`", Integer.valueOf(randomBarrageTable.limitDown));
        contentValues.put("`isOpen`", Integer.valueOf(randomBarrageTable.isOpen));
        contentValues.put("`updateTime`", Integer.valueOf(randomBarrageTable.updateTime));

        contentValues.put("`timeStart`", Integer.valueOf(randomBarrageTable.timeStart));
        contentValues.put("`timeEnd`", Integer.valueOf(randomBarrageTable.timeEnd));

    }

    @Override
    public final void bindToInsertStatement(g databaseStatement, RandomBarrageTable randomBarrageTable, int i) {
        String idValue;
        // Here the converter only receives a non-null UUID, and a null id binds null.
        if (randomBarrageTable.id != null) {
            idValue = this.global_typeConverterUUIDConverter.a(randomBarrageTable.id);
        } else {
            idValue = null;
        }
        // Placeholders are offset by i, so with i = 0 the id goes to 1 and timeEnd to 9, which
        // matches the INSERT column list.
        databaseStatement.b(i + 1, idValue);
        databaseStatement.a(i + 2, randomBarrageTable.videoId);
        databaseStatement.a(i + 3, randomBarrageTable.limitNum);
        databaseStatement.a(i + 4, randomBarrageTable.limitUp);
        databaseStatement.a(i + 5, randomBarrageTable.limitDown);
        databaseStatement.a(i + 6, randomBarrageTable.isOpen);
        databaseStatement.a(i + 7, randomBarrageTable.updateTime);
        databaseStatement.a(i + 8, randomBarrageTable.timeStart);
        databaseStatement.a(i + 9, randomBarrageTable.timeEnd);

    }

    @Override
    public final void bindToUpdateStatement(g databaseStatement, RandomBarrageTable randomBarrageTable) {
        // The converted id is computed once and bound twice: to the SET list at position 1 and to
        // the WHERE clause at position 10.
        String idValue = randomBarrageTable.id != null ? this.global_typeConverterUUIDConverter.a(randomBarrageTable.id) : null;
        databaseStatement.b(1, idValue);
        databaseStatement.a(2, randomBarrageTable.videoId);
        databaseStatement.a(3, randomBarrageTable.limitNum);
        databaseStatement.a(4, randomBarrageTable.limitUp);
        databaseStatement.a(5, randomBarrageTable.limitDown);
        databaseStatement.a(6, randomBarrageTable.isOpen);
        databaseStatement.a(7, randomBarrageTable.updateTime);

        databaseStatement.a(8, randomBarrageTable.timeStart);
        databaseStatement.a(9, randomBarrageTable.timeEnd);

        databaseStatement.b(10, idValue);
    }

    @Override
    public final void bindToDeleteStatement(g databaseStatement, RandomBarrageTable randomBarrageTable) {
        String idValue;
        if (randomBarrageTable.id != null) {
            idValue = this.global_typeConverterUUIDConverter.a(randomBarrageTable.id);
        } else {
            idValue = null;
        }
        // Fills the single placeholder of DELETE ... WHERE id = ?.
        databaseStatement.b(1, idValue);
    }

    @Override
    public final void loadFromCursor(j cursor, RandomBarrageTable randomBarrageTable) {
        // A missing column (index -1) or an SQL NULL sends null to the converter instead of
        // reading a string.
        int columnIndex = cursor.getColumnIndex("id");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            // The stored text is turned back into a UUID by the same converter field that wrote
            // it.
            randomBarrageTable.id = this.global_typeConverterUUIDConverter.a(cursor.getString(columnIndex));
        } else {
            randomBarrageTable.id = this.global_typeConverterUUIDConverter.a((String) null);
        }
        // Int columns are read by name with the same int getter.
        randomBarrageTable.videoId = cursor.b("videoId");
        randomBarrageTable.limitNum = cursor.b("limitNum");
        randomBarrageTable.limitUp = cursor.b("limitUp");
        randomBarrageTable.limitDown = cursor.b("limitDown");
        randomBarrageTable.isOpen = cursor.b("isOpen");
        randomBarrageTable.updateTime = cursor.b("updateTime");
        randomBarrageTable.timeStart = cursor.b("timeStart");
        randomBarrageTable.timeEnd = cursor.b("timeEnd");

    }

    @Override
    public final boolean exists(RandomBarrageTable randomBarrageTable, com.raizlabs.android.dbflow.structure.b.i databaseWrapper) {
        // Selects rows that match the key clause on the given wrapper and returns the boolean
        // result.
        return p.b().from(RandomBarrageTable.class).where(new o[]{getPrimaryConditionClause(randomBarrageTable)}).d(databaseWrapper);
    }

    @Override
    public final n getPrimaryConditionClause(RandomBarrageTable randomBarrageTable) {
        n clause = n.h();
        // Compares the id column with the UUID's converted string form, or with null when id is
        // null.
        clause.a(id.b().eq(randomBarrageTable.id != null ? this.global_typeConverterUUIDConverter.a(randomBarrageTable.id) : null));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `RandomBarrageTable`(`id`,`videoId`,`limitNum`,`limitUp`,`limitDown`,`isOpen`,`updateTime`,`timeStart`," + "`timeEnd`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // id TEXT is the sole primary key, so each UUID string maps to at most one row; the other
        // eight columns are INTEGER.
        return "CREATE TABLE IF NOT EXISTS `RandomBarrageTable`(`id` TEXT, " + "`videoId` INTEGER, `limitNum` INTEGER, `limitUp` INTEGER, `limitDown` INTEGER, `isOpen` INTEGER, `updateTime` INTEGER, `timeStart` INTEGER, `timeEnd` INTEGER, PRIMARY KEY(`id`)" + ")";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `RandomBarrageTable` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`RandomBarrageTable`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Rewrites every column, including id, for the row whose id equals the model's key.
        return "UPDATE `RandomBarrageTable` SET `id`=?,`videoId`=?,`limitNum`=?,`limitUp`=?,`limitDown`=?,`isOpen`=?,`updateTime`=?,`timeStart`=?,`timeEnd`=? WHERE `id`=?";
    }

    @Override
    public final RandomBarrageTable newInstance() {
        return new RandomBarrageTable();
    }

    static {
        // The callback casts the adapter that FlowManager.g returns for the class and hands back
        // that adapter's converter field, so typed queries on id convert values through the
        // adapter's converter.
        id = new c<>(RandomBarrageTable.class, "id", true, new c.a_2() {
            @Override
            public h getTypeConverter(Class<?> cls) {
                return ((RandomBarrageTable_Table) FlowManager.g(cls)).global_typeConverterUUIDConverter;
            }
        });
        videoId = new b_2<>(RandomBarrageTable.class, "videoId");
        limitNum = new b_2<>(RandomBarrageTable.class, "limitNum");
        limitUp = new b_2<>(RandomBarrageTable.class, "limitUp");
        limitDown = new b_2<>(RandomBarrageTable.class, "limitDown");
        isOpen = new b_2<>(RandomBarrageTable.class, "isOpen");
        updateTime = new b_2<>(RandomBarrageTable.class, "updateTime");
        timeStart = new b_2<>(RandomBarrageTable.class, "timeStart");
        timeEnd = new b_2<>(RandomBarrageTable.class, "timeEnd");

        // The order matches the INSERT column list, from id to timeEnd.
        ALL_COLUMN_PROPERTIES = new a_2[]{id, videoId, limitNum, limitUp, limitDown, isOpen, updateTime, timeStart, timeEnd};
    }
}
