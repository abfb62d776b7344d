/*
 * Saves and lists local TestUser rows through DBFlow. saveUser builds and saves one row, and
 * loadUsers runs a Select over the TestUser table. A HistoryRepository is built in the
 * constructor, and the injected Gson and Application are cleared in onDestroy.
 */
package com.mh.movie.core.mvp.model.user;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.user.UserTestContract;
import com.mh.movie.core.mvp.model.db.TestUser;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;

import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class TestDaoModel extends BaseModel implements UserTestContract.UserTestModel {

    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;
    private HistoryRepository daoSource;

    @Inject
    public TestDaoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.daoSource = new HistoryRepository(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }


    /** Stores one local user in the DB. */
    @Override
    public boolean saveUser(String name, int age) {
        TestUser user = new TestUser();
        // A fresh random UUID is made on each call, so every saved user gets its own id, even when
        // the name and age repeat.
        user.id = UUID.randomUUID();
        user.name = name;
        user.age = age;
        // Returns the boolean from save() to the caller as it is.
        return user.save();
    }

    /** All local users, as stored. */
    @Override
    public List<TestUser> loadUsers() {
        return new Select().from(TestUser.class).d();
    }
}
