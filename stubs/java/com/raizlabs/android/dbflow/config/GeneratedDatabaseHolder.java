// Stands in for the database holder that DBFlow's annotation processor would generate for this
// app: the mh_android database (DbDatabase) with its table adapters and the UUID converter.
package com.raizlabs.android.dbflow.config;

import com.mh.movie.core.mvp.model.db.DbDatabase;
import com.mh.movie.core.mvp.model.db.LocalVideoWatchSize_Table;
import com.mh.movie.core.mvp.model.db.RandomBarrageTable_Table;
import com.mh.movie.core.mvp.model.db.TableCommodity_Table;
import com.mh.movie.core.mvp.model.db.TableTask_Table;
import com.mh.movie.core.mvp.model.db.TestUser_Table;
import com.raizlabs.android.dbflow.a.i;

import java.util.UUID;

public class GeneratedDatabaseHolder extends c {

    public GeneratedDatabaseHolder() {
        // Only the UUID converter is registered; DBFlow's generated holder also registers its
        // other built-in converters, such as those for Boolean and Date.
        putTypeConverter(UUID.class, new i());
        b_2 database = new b_2(DbDatabase.class, DbDatabase.NAME, DbDatabase.VERSION);
        database.addModelAdapter(new TableTask_Table(database));
        database.addModelAdapter(new TableCommodity_Table(database));
        database.addModelAdapter(new LocalVideoWatchSize_Table(database));
        database.addModelAdapter(new RandomBarrageTable_Table(this, database));
        database.addModelAdapter(new TestUser_Table(this, database));
        putDatabase(database);
    }
}
