/*
 * Maps TableCommodity objects to and from a TableCommodity SQLite table of ten columns keyed on
 * id. The static column properties, getProperty, the bind methods, loadFromCursor and the SQL
 * strings all list the columns in one order. Bind positions only line up with the ? placeholders
 * while that order matches across all of them. Update, delete and exists all find a row through
 * the id value, so a row is identified by id alone.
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

public final class TableCommodity_Table extends e<TableCommodity> {
    public static final b_2<Integer> id = new b_2<>(TableCommodity.class, "id");
    public static final b_2<String> title = new b_2<>(TableCommodity.class, "title");
    public static final b_2<Integer> money = new b_2<>(TableCommodity.class, "money");
    public static final b_2<Integer> validType = new b_2<>(TableCommodity.class, "validType");
    public static final b_2<Integer> validNum = new b_2<>(TableCommodity.class, "validNum");
    public static final b_2<Integer> validUnit = new b_2<>(TableCommodity.class, "validUnit");
    public static final b_2<Integer> authId = new b_2<>(TableCommodity.class, "authId");
    public static final b_2<String> descrition = new b_2<>(TableCommodity.class, "descrition");
    public static final b_2<Integer> hasFlag = new b_2<>(TableCommodity.class, "hasFlag");
    public static final b_2<Long> validTime = new b_2<>(TableCommodity.class, "validTime");
    /**
     * Same order as the INSERT column list and the CREATE TABLE definition; getAllColumnProperties
     * returns this one shared array itself.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = { id, title, money, validType, validNum, validUnit, authId, descrition, hasFlag, validTime };

    public TableCommodity_Table(com.raizlabs.android.dbflow.config.b_2 holder) {
        super(holder);
    }

    @Override
    public final Class<TableCommodity> getModelClass() {
        return TableCommodity.class;
    }

    @Override
    public final TableCommodity newInstance() {
        return new TableCommodity();
    }

    @Override
    public final b_2 getProperty(String columnName) {
        // Only the ten backtick-quoted names of this table match; any other value of c_2.b reaches
        // the default and throws IllegalArgumentException rather than returning null.
        switch (c_2.b(columnName)) {
            case "`id`":
                return id;
            case "`title`":
                return title;
            case "`money`":
                return money;
            case "`validType`":
                return validType;
            case "`validNum`":
                return validNum;
            case "`validUnit`":
                return validUnit;
            case "`authId`":
                return authId;
            case "`descrition`":
                return descrition;
            case "`hasFlag`":
                return hasFlag;
            case "`validTime`":
                return validTime;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, TableCommodity model) {
        // Keys keep the backticks used in the SQL strings; a null title or descrition is put as a
        // null value.
        values.put("`id`", model.id);
        values.put("`title`", model.title);
        values.put("`money`", model.money);
        values.put("`validType`", model.validType);
        values.put("`validNum`", model.validNum);
        values.put("`validUnit`", model.validUnit);
        values.put("`authId`", model.authId);
        values.put("`descrition`", model.descrition);
        values.put("`hasFlag`", model.hasFlag);
        values.put("`validTime`", model.validTime);
    }

    @Override
    public final void bindToInsertStatement(g statement, TableCommodity model, int start) {
        // Positions are shifted by start: with start 0 the ten values fill placeholders 1 to 10 of
        // getCompiledStatementQuery in its column order, and with start 2 they fill 3 to 12.
        statement.a(1 + start, model.id);
        statement.b(2 + start, model.title);
        statement.a(3 + start, model.money);
        statement.a(4 + start, model.validType);
        statement.a(5 + start, model.validNum);
        statement.a(6 + start, model.validUnit);
        statement.a(7 + start, model.authId);
        statement.b(8 + start, model.descrition);
        statement.a(9 + start, model.hasFlag);
        statement.a(10 + start, model.validTime);
    }

    @Override
    public final void bindToUpdateStatement(g statement, TableCommodity model) {
        statement.a(1, model.id);
        statement.b(2, model.title);
        statement.a(3, model.money);
        statement.a(4, model.validType);
        statement.a(5, model.validNum);
        statement.a(6, model.validUnit);
        statement.a(7, model.authId);
        statement.b(8, model.descrition);
        statement.a(9, model.hasFlag);
        statement.a(10, model.validTime);
        // The eleventh value repeats id for the WHERE `id`=? placeholder at the end of
        // getUpdateStatementQuery, so the row changed is the one whose stored id equals the
        // model's current id.
        statement.a(11, model.id);
    }

    @Override
    public final void bindToDeleteStatement(g statement, TableCommodity model) {
        statement.a(1, model.id);
    }

    @Override
    public final void loadFromCursor(j cursor, TableCommodity model) {
        // Writes into the passed model in place; text fields are read with cursor.a, int fields
        // with cursor.b and the long validTime with cursor.c, each by column name without
        // backticks.
        model.id = cursor.b("id");
        model.title = cursor.a("title");
        model.money = cursor.b("money");
        model.validType = cursor.b("validType");
        model.validNum = cursor.b("validNum");
        model.validUnit = cursor.b("validUnit");
        model.authId = cursor.b("authId");
        model.descrition = cursor.a("descrition");
        model.hasFlag = cursor.b("hasFlag");
        model.validTime = cursor.c("validTime");
    }

    @Override
    public final boolean exists(TableCommodity model, i wrapper) {
        // Builds its condition from getPrimaryConditionClause, so existence is decided by id
        // alone, the same key the update and delete statements match on.
        return p.b().from(TableCommodity.class).where(new o[] {getPrimaryConditionClause(model)}).d(wrapper);
    }

    @Override
    public final n getPrimaryConditionClause(TableCommodity model) {
        n clause = n.h();
        // Only the id column goes into the clause, matching PRIMARY KEY(`id`) in getCreationQuery.
        clause.a(id.eq(model.id));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `TableCommodity`(`id`,`title`,`money`,`validType`,`validNum`,`validUnit`,`authId`,`descrition`,`hasFlag`,`validTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS keeps a repeated creation from failing when the table is already there;
        // validTime is a long and SQLite INTEGER holds 64-bit values.
        return "CREATE TABLE IF NOT EXISTS `TableCommodity`(`id` INTEGER, `title` TEXT, `money` INTEGER, `validType` INTEGER, `validNum` INTEGER, `validUnit` INTEGER, `authId` INTEGER, `descrition` TEXT, `hasFlag` INTEGER, `validTime` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `TableCommodity` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`TableCommodity`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `TableCommodity` SET `id`=?,`title`=?,`money`=?,`validType`=?,`validNum`=?,`validUnit`=?,`authId`=?,`descrition`=?,`hasFlag`=?,`validTime`=? WHERE `id`=?";
    }
}
