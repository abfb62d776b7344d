// Replacement for DBFlow (not served): a table adapter. Subclasses (the app's *_Table classes) give
// the SQL and the binding of a model; this class runs save, insert, update, delete and exists.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.b_2;
import com.raizlabs.android.dbflow.sql.language.a.a_2;
import com.raizlabs.android.dbflow.sql.language.n;
import com.raizlabs.android.dbflow.structure.b.g;
import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.b.j;

public abstract class e<T> {
    private final b_2 database;

    public e(b_2 database) {
        this.database = database;
    }

    public abstract Class<T> getModelClass();

    public abstract T newInstance();

    public abstract com.raizlabs.android.dbflow.sql.language.a.b_2 getProperty(String columnName);

    public abstract a_2[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(g statement, T model, int start);

    public abstract void bindToUpdateStatement(g statement, T model);

    public abstract void bindToDeleteStatement(g statement, T model);

    public abstract void loadFromCursor(j cursor, T model);

    public abstract boolean exists(T model, i wrapper);

    public abstract n getPrimaryConditionClause(T model);

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getTableName();

    public abstract String getUpdateStatementQuery();

    private i wrapper() {
        return database.getWritableDatabase();
    }

    public boolean exists(T model) {
        return exists(model, wrapper());
    }

    /** Inserts the row; returns its rowid, or -1 on failure. */
    public long insert(T model) {
        SQLiteStatement statement = wrapper().compileStatement(getCompiledStatementQuery());
        try {
            bindToInsertStatement(new g(statement), model, 0);
            // The rowid is only returned here and never written back into the model. DBFlow's
            // model saver stores it in the model's auto-increment field after an insert.
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    /** Updates the row with the model's primary key; true when a row changed. */
    public boolean update(T model) {
        SQLiteStatement statement = wrapper().compileStatement(getUpdateStatementQuery());
        try {
            bindToUpdateStatement(new g(statement), model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    /** Deletes the row with the model's primary key; true when a row was deleted. */
    public boolean delete(T model) {
        SQLiteStatement statement = wrapper().compileStatement(getDeleteStatementQuery());
        try {
            bindToDeleteStatement(new g(statement), model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    /** Updates the row with the same primary key, or inserts one. */
    public boolean save(T model) {
        // If the row exists but the update changes no row, this stub returns false, whereas DBFlow
        // falls back to an insert. This stub also sends no model-change notifications after save,
        // insert, update or delete.
        if (exists(model)) return update(model);
        return insert(model) != -1;
    }
}
