package com.mh.movie.core.task;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.mvp.model.api.ApiService;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.request.AccountCommonRequest;
import com.mh.movie.core.mvp.model.entity.response.MyPageResponse;
import com.mh.movie.core.mvp.ui.AppConfig;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import standin.server.Store;

/** Base of the task-area tests: a fresh registered user in the server's store, logged in as the app keeps it. */
public abstract class TaskTestCase extends AppTestCase {
    private static final AtomicInteger next = new AtomicInteger();

    protected static Store.User newUser() {
        Store store = server.store();
        synchronized (store) {
            Store.User u = store.newUser(1);
            u.phone = "1366" + String.format("%07d", (System.nanoTime() / 1000 + next.incrementAndGet()) % 10000000);
            u.password = "pass1234";
            return u;
        }
    }

    /** Logs u in through the app's ApiService and keeps the session the way the login presenter does. */
    protected static Store.User logIn(Store.User u) {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ArmsUtils.obtainAppComponentFromContext(app);
        AccountCommonRequest request = new AccountCommonRequest();
        request.setAccount(u.phone);
        request.setPassword(u.password);
        String json = component.c().obtainRetrofitService(ApiService.class).quickLogin(request).blockingFirst();
        BaseResponse<MyPageResponse> response = new Gson().fromJson(json, new TypeToken<BaseResponse<MyPageResponse>>() {
        }.getType());
        MyPageResponse page = response.getData();
        AppConfig.saveUserInfo(page.getUserDetail());
        AppConfig.saveToken(app, page.getUserDetail().getToken());
        AppConfig.saveUid(app, page.getUserDetail().getUserId());
        com.jess.arms.c.d.a(app, AppConfig.KEY_IS_LOGIN, true);
        return u;
    }

    protected static Store.User loggedIn() {
        return logIn(newUser());
    }
}
