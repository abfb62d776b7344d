/*
 * Maps TestUser objects to a TestUser table whose UUID id is kept as TEXT, with name and age
 * beside it. Every method that writes or matches the id passes the UUID through the
 * global_typeConverterUUIDConverter field set in the constructor, and a null id becomes a null
 * value without calling it. loadFromCursor goes the other way and always calls it, with a null
 * string when the column is missing or NULL. The static id property reaches the same field by
 * casting the result of FlowManager.g to TestUser_Table, so it relies on that call yielding an
 * instance of this class.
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

public final class TestUser_Table extends e<TestUser> {
    public static final c<String, UUID> id = new c<>(TestUser.class, "id", true, new c.a_2() {
        @Override
        public h getTypeConverter(Class<?> modelClass) {
            // A ClassCastException follows if FlowManager.g returns an object of another class;
            // the value handed back is the instance field set in the constructor.
            return ((TestUser_Table) FlowManager.g(modelClass)).global_typeConverterUUIDConverter;
        }
    });
    public static final b_2<String> name = new b_2<>(TestUser.class, "name");
    public static final b_2<Integer> age = new b_2<>(TestUser.class, "age");
    public static final a_2[] ALL_COLUMN_PROPERTIES = { id, name, age };
    private final i global_typeConverterUUIDConverter;

    public TestUser_Table(com.raizlabs.android.dbflow.config.c config, com.raizlabs.android.dbflow.config.b_2 holder) {
        super(holder);
        // Set once here from the configuration's entry for UUID.class and cast to i; every id
        // conversion in this class goes through this field.
        this.global_typeConverterUUIDConverter = (i) config.getTypeConverterForClass(UUID.class);
    }

    @Override
    public final Class<TestUser> getModelClass() {
        return TestUser.class;
    }

    @Override
    public final TestUser newInstance() {
        return new TestUser();
    }

    @Override
    public final b_2 getProperty(String columnName) {
        String str = c_2.b(columnName);
        // The hash switch only narrows the candidates and equals decides, so a different string
        // that shares a case's hash breaks out and reaches the exception below.
        switch (str.hashCode()) {
            case 2964037:
                if (str.equals("`id`")) {
                    return id;
                }
                break;
            case 91649953:
                if (str.equals("`age`")) {
                    return age;
                }
                break;
            case -1441983787:
                if (str.equals("`name`")) {
                    return name;
                }
                break;
        }
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    @Override
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, TestUser model) {
        String uUIDInContentValue;
        if (model.id != null) {
            // A null id is put as null without calling the field; otherwise the converted string
            // is stored, the same form the other bind methods and getPrimaryConditionClause use.
            uUIDInContentValue = this.global_typeConverterUUIDConverter.a(model.id);
        } else {
            uUIDInContentValue = null;
        }
        values.put("`id`", uUIDInContentValue);
        values.put("`name`", model.name);
        values.put("`age`", model.age);
    }

    @Override
    public final void bindToInsertStatement(g statement, TestUser model, int start) {
        String bindValue;
        if (model.id != null) {
            bindValue = this.global_typeConverterUUIDConverter.a(model.id);
        } else {
            bindValue = null;
        }
        // With start 0 the id, name and age fill placeholders 1, 2 and 3 of
        // getCompiledStatementQuery.
        statement.b(start + 1, bindValue);
        statement.b(2 + start, model.name);
        statement.a(start + 3, model.age);
    }

    @Override
    public final void bindToUpdateStatement(g statement, TestUser model) {
        String bindValue;
        if (model.id != null) {
            bindValue = this.global_typeConverterUUIDConverter.a(model.id);
        } else {
            bindValue = null;
        }
        statement.b(1, bindValue);
        statement.b(2, model.name);
        statement.a(3, model.age);
        // Position 4 is the WHERE `id`=? placeholder and reuses the converted id from position 1,
        // so the row updated is the one whose stored text equals the model's current id.
        statement.b(4, bindValue);
    }

    @Override
    public final void bindToDeleteStatement(g statement, TestUser model) {
        String bindValue;
        if (model.id != null) {
            bindValue = this.global_typeConverterUUIDConverter.a(model.id);
        } else {
            bindValue = null;
        }
        statement.b(1, bindValue);
    }

    @Override
    public final void loadFromCursor(j cursor, TestUser model) {
        int index_id = cursor.getColumnIndex("id");
        // An index of -1 or a NULL value both hand the converter a null string instead of reading
        // the column.
        if (index_id == -1 || cursor.isNull(index_id)) {
            model.id = this.global_typeConverterUUIDConverter.a((String) null);
        } else {
            model.id = this.global_typeConverterUUIDConverter.a(cursor.getString(index_id));
        }
        model.name = cursor.a("name");
        model.age = cursor.b("age");
    }

    @Override
    public final boolean exists(TestUser model, com.raizlabs.android.dbflow.structure.b.i wrapper) {
        return p.b().from(TestUser.class).where(new o[] {getPrimaryConditionClause(model)}).d(wrapper);
    }

    @Override
    public final n getPrimaryConditionClause(TestUser model) {
        n clause = n.h();
        String str = null;
        if (model.id != null) {
            str = this.global_typeConverterUUIDConverter.a(model.id);
        }
        // The comparison value is the converted string, or null when id is null, matching how the
        // id column is written.
        clause.a(id.b().eq(str));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `TestUser`(`id`,`name`,`age`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // id is TEXT because the UUID is stored in its converted string form.
        return "CREATE TABLE IF NOT EXISTS `TestUser`(`id` TEXT, `name` TEXT, `age` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `TestUser` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`TestUser`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `TestUser` SET `id`=?,`name`=?,`age`=? WHERE `id`=?";
    }
}
