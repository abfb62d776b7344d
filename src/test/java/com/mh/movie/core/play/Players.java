/*
 * Gives the play tests a logged-in user, Wi-Fi, a free series and the Intent that opens the
 * player. loggedIn creates the user directly in the server store, then logs in through the app's
 * own Retrofit ApiService, so the token and user id that the app saves come from the server's
 * reply. After login the connectivity shadow is set to a connected Wi-Fi network. series and
 * player pick a video from the store and build the PlayerActivity Intent for it; shows searches a
 * view tree for visible text.
 */
package com.mh.movie.core.play;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.mh.movie.core.mvp.model.api.ApiService;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.request.AccountCommonRequest;
import com.mh.movie.core.mvp.model.entity.response.MyPageResponse;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.player.PlayerActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.atomic.AtomicInteger;

import standin.server.StandInServer;
import standin.server.Store;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the play tests: a logged-in user, Wi-Fi, a free series and the player's Intent. */
public final class Players {
    /**
     * Added to the phone number so that two users made within the same microsecond still get
     * different numbers.
     */
    private static final AtomicInteger next = new AtomicInteger();

    private Players() {
    }

    /**
     * Logs in a user with no coins.
     */
    static Store.User loggedIn(StandInServer server) {
        return loggedIn(server, 0);
    }

    /** A new user with these coins, logged in. */
    static Store.User loggedIn(StandInServer server, int money) {
        Store store = server.store();
        Store.User u;
        synchronized (store) {
            // The user is created and filled under the store's lock, so the server never sees it
            // half set.
            u = store.newUser(1);
            u.money = money;
            // Seven digits from the microsecond clock plus the counter, mod 10^7 and zero padded;
            // e.g. 42 gives "13880000042".
            u.phone = "1388" + String.format("%07d", (System.nanoTime() / 1000 + next.incrementAndGet()) % 10000000);
            u.password = "pass1234";
        }
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ArmsUtils.obtainAppComponentFromContext(app);
        AccountCommonRequest request = new AccountCommonRequest();
        request.setAccount(u.phone);
        request.setPassword(u.password);
        // blockingFirst makes the login request synchronously on the test thread and returns the
        // raw JSON string.
        String json = component.c().obtainRetrofitService(ApiService.class).quickLogin(request).blockingFirst();
        // The generic type is given through a TypeToken so that Gson builds MyPageResponse inside
        // BaseResponse; a reply without data makes page null and the next line throws.
        MyPageResponse page = new Gson().<BaseResponse<MyPageResponse>>fromJson(json,
                new TypeToken<BaseResponse<MyPageResponse>>() {
                }.getType()).getData();
        // Saves the user detail, its token and its user id, then sets the login flag, so screens
        // opened afterwards see a logged-in user.
        AppConfig.saveUserInfo(page.getUserDetail());
        AppConfig.saveToken(app, page.getUserDetail().getToken());
        AppConfig.saveUid(app, page.getUserDetail().getUserId());
        com.jess.arms.c.d.a(app, AppConfig.KEY_IS_LOGIN, true);
        // Called last, so every logged-in test also runs on a connected Wi-Fi network.
        onWifi();
        return u;
    }

    public static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network a connected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A free video with at least two episodes. */
    public static Store.Video series(StandInServer server) {
        // Returns the first match in the map's iteration order, so repeated calls on the same
        // store give the same video.
        for (Store.Video v : server.store().videos.values()) {
            if (v.vip == 0 && v.type == 2 && v.episodes.size() >= 2) {
                return v;
            }
        }
        // Fails the test when the store holds no free series.
        throw new AssertionError("no free series in the store");
    }

    /** The Intent PlayerPresenter.startPlayer builds. */
    public static Intent player(Store.Video v) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        // Column 0 and the video id as an int; the id is narrowed with a cast.
        intent.putExtra("columnId", 0);
        intent.putExtra("videoInfoId", (int) v.id);
        return intent;
    }

    /** Whether a shown TextView under root holds the text. */
    static boolean shows(View root, String text) {
        // Depth-first over the tree; a TextView that is not shown never matches, even when its
        // text does.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
