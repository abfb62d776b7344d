/*
 * Creates a registered user in the server's store with a phone number that should not repeat and a
 * fixed password. It then logs that user in by calling the app's quickLogin endpoint synchronously
 * and stores the returned profile, token and user id in AppConfig. It also sets KEY_IS_LOGIN
 * through com.jess.arms.c.d.a, and loggedOut clears only that flag. myTab switches MainActivity to
 * its my tab and returns the fragment's view once the main looper has run the switch.
 */
package com.mh.movie.core.my;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.api.ApiService;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.request.AccountCommonRequest;
import com.mh.movie.core.mvp.model.entity.response.MyPageResponse;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import standin.server.StandInServer;
import standin.server.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test users of the my/wallet areas: a registered user made in the server's store, logged in through
 * the app's ApiService (password login) and kept the way the login presenter keeps it.
 */
public final class TestUsers {
    /**
     * Added to the time when building phone numbers, so two users made in the same microsecond
     * still get different numbers.
     */
    private static final AtomicInteger next = new AtomicInteger();

    private TestUsers() {
    }

    public static Store.User loggedIn(StandInServer server) {
        Store store = server.store();
        Store.User u;
        // Creating and filling the user under the store's lock keeps other code that locks the
        // store from seeing the user before its phone and password are set.
        synchronized (store) {
            u = store.newUser(1);
            // The number is "1377" plus seven digits: microseconds from nanoTime plus the counter,
            // taken modulo 10,000,000 and zero-padded. A sum ending in 42 gives 13770000042.
            u.phone = "1377" + String.format("%07d", (System.nanoTime() / 1000 + next.incrementAndGet()) % 10000000);
            u.password = "pass1234";
        }
        login(u);
        return u;
    }

    /** Logs the user in again, so the app keeps the server's current profile. */
    public static void login(Store.User u) {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ArmsUtils.obtainAppComponentFromContext(app);
        AccountCommonRequest request = new AccountCommonRequest();
        request.setAccount(u.phone);
        request.setPassword(u.password);
        // blockingFirst waits for the response, so the user is logged in when this method returns.
        // The raw JSON is parsed with a TypeToken because the generic response type cannot be
        // named as a plain class.
        String json = component.c().obtainRetrofitService(ApiService.class).quickLogin(request).blockingFirst();
        BaseResponse<MyPageResponse> response = new Gson().fromJson(json, new TypeToken<BaseResponse<MyPageResponse>>() {
        }.getType());
        MyPageResponse page = response.getData();
        AppConfig.saveUserInfo(page.getUserDetail());
        AppConfig.saveToken(app, page.getUserDetail().getToken());
        AppConfig.saveUid(app, page.getUserDetail().getUserId());
        // The login flag is set last, after the token and the user id are already saved.
        com.jess.arms.c.d.a(app, AppConfig.KEY_IS_LOGIN, true);
    }

    public static void loggedOut() {
        com.jess.arms.c.d.a(RuntimeEnvironment.getApplication(), AppConfig.KEY_IS_LOGIN, false);
    }

    /** Taps the main screen's "my" tab; returns the page it shows. */
    public static View myTab(MainActivity main) {
        main.findViewById(R.id.tv_tab_my).performClick();
        // Idling the main looper runs the pending fragment transaction, so the fragment tagged
        // "tab" + TAB_MY exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_MY).getView();
    }
}
