/*
 * UserTestModel saves and loads TestUser rows by returning plain values rather than Observables,
 * so the work runs on the calling thread. UserTestView shows the loaded list.
 */
package com.mh.movie.core.mvp.contract.user;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.db.TestUser;

import java.util.List;

/**
 * MVP contract of the TestDao screen: what its presenter asks of the view and of the model.
 */
public interface UserTestContract {
    interface UserTestView extends IView {
        void showUsers(List<TestUser> users);
    }

    interface UserTestModel extends IModel {
        boolean saveUser(String name, int age);
        List<TestUser> loadUsers();
    }
}
