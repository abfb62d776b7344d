/*
 * Maps TableTask objects to and from a TableTask table of six columns keyed on id. The column
 * order of ALL_COLUMN_PROPERTIES, the bind methods, loadFromCursor and the INSERT, UPDATE and
 * CREATE strings must stay in step, because bind positions are matched to ? placeholders by
 * number. Update, delete and exists all locate a row through the id value, so two TableTask
 * objects with the same id address the same row.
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

public final class TableTask_Table extends e<TableTask> {
    public static final b_2<Integer> id = new b_2<>(TableTask.class, "id");
    public static final b_2<String> title = new b_2<>(TableTask.class, "title");
    public static final b_2<Integer> money = new b_2<>(TableTask.class, "money");
    public static final b_2<String> descrition = new b_2<>(TableTask.class, "descrition");
    public static final b_2<Integer> authId = new b_2<>(TableTask.class, "authId");
    public static final b_2<Integer> compleStatus = new b_2<>(TableTask.class, "compleStatus");
    /**
     * Same order as the INSERT column list and the CREATE TABLE definition; getAllColumnProperties
     * returns this shared array itself.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = { id, title, money, descrition, authId, compleStatus };

    public TableTask_Table(com.raizlabs.android.dbflow.config.b_2 holder) {
        super(holder);
    }

    @Override
    public final Class<TableTask> getModelClass() {
        return TableTask.class;
    }

    @Override
    public final TableTask newInstance() {
        return new TableTask();
    }

    @Override
    public final b_2 getProperty(String columnName) {
        // Only the six backtick-quoted names of this table match; any other value of c_2.b ends in
        // IllegalArgumentException rather than a null return.
        switch (c_2.b(columnName)) {
            case "`id`":
                return id;
            case "`title`":
                return title;
            case "`money`":
                return money;
            case "`descrition`":
                return descrition;
            case "`authId`":
                return authId;
            case "`compleStatus`":
                return compleStatus;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, TableTask model) {
        // Keys keep the backticks of the SQL strings; a null title or descrition is put as a null
        // value.
        values.put("`id`", model.id);
        values.put("`title`", model.title);
        values.put("`money`", model.money);
        values.put("`descrition`", model.descrition);
        values.put("`authId`", model.authId);
        values.put("`compleStatus`", model.compleStatus);
    }

    @Override
    public final void bindToInsertStatement(g statement, TableTask model, int start) {
        // With start 0 the values fill placeholders 1 to 6 of getCompiledStatementQuery in column
        // order; with start 3 they fill 4 to 9.
        statement.a(1 + start, model.id);
        statement.b(2 + start, model.title);
        statement.a(3 + start, model.money);
        statement.b(4 + start, model.descrition);
        statement.a(5 + start, model.authId);
        statement.a(6 + start, model.compleStatus);
    }

    @Override
    public final void bindToUpdateStatement(g statement, TableTask model) {
        statement.a(1, model.id);
        statement.b(2, model.title);
        statement.a(3, model.money);
        statement.b(4, model.descrition);
        statement.a(5, model.authId);
        statement.a(6, model.compleStatus);
        // The seventh value repeats id for the WHERE `id`=? placeholder of
        // getUpdateStatementQuery, so the row changed is the one whose id equals the model's
        // current id.
        statement.a(7, model.id);
    }

    @Override
    public final void bindToDeleteStatement(g statement, TableTask model) {
        statement.a(1, model.id);
    }

    @Override
    public final void loadFromCursor(j cursor, TableTask model) {
        // Writes into the passed model in place; string fields are read with cursor.a and int
        // fields with cursor.b, by column name without backticks.
        model.id = cursor.b("id");
        model.title = cursor.a("title");
        model.money = cursor.b("money");
        model.descrition = cursor.a("descrition");
        model.authId = cursor.b("authId");
        model.compleStatus = cursor.b("compleStatus");
    }

    @Override
    public final boolean exists(TableTask model, i wrapper) {
        // Existence is decided by the id condition from getPrimaryConditionClause alone.
        return p.b().from(TableTask.class).where(new o[] {getPrimaryConditionClause(model)}).d(wrapper);
    }

    @Override
    public final n getPrimaryConditionClause(TableTask model) {
        n clause = n.h();
        clause.a(id.eq(model.id));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `TableTask`(`id`,`title`,`money`,`descrition`,`authId`,`compleStatus`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS keeps a repeated creation from failing when the table is already there.
        return "CREATE TABLE IF NOT EXISTS `TableTask`(`id` INTEGER, `title` TEXT, `money` INTEGER, `descrition` TEXT, `authId` INTEGER, `compleStatus` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `TableTask` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`TableTask`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `TableTask` SET `id`=?,`title`=?,`money`=?,`descrition`=?,`authId`=?,`compleStatus`=? WHERE `id`=?";
    }
}
