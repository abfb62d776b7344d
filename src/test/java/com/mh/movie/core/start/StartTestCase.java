/*
 * Base class for the start-path tests. Before each test, freshRun resets the static AppConfig
 * state to what a new process would hold. The helpers grant the permissions the start needs,
 * launch SplashActivity with the launcher intent and follow it to MainActivity. followToMain
 * expects the login to have started a countdown whose label reads 5s; it then advances the main
 * looper past five seconds and builds the activity the splash started.
 */
package com.mh.movie.core.start;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.SplashActivity;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;
import com.mh.movie.core.mvp.ui.utils.PermissionUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Start-path helpers: launch the launcher activity as the system does and follow it to MainActivity. */
public abstract class StartTestCase extends AppTestCase {
    protected Application app;

    @Before
    public void freshRun() {
        app = RuntimeEnvironment.getApplication();
        settleBackgroundWork();   // the last run's answers in flight land before its process ends
        // AppConfig is static and outlives a test: start each one as a new process would
        AppConfig.saveUserInfo(null);
        try {
            // only the in-memory session: the saved one stays, as for a new process
            for (String name : new String[]{"token", "uid"}) {
                // token and uid are private, so they are set by reflection: uid to a boxed 0L and
                // token to null. A missing field fails the test with an AssertionError.
                Field f = AppConfig.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, name.equals("uid") ? (Object) 0L : null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppConfig.setLoggedIn(false);
        AppConfig.setNotice(null);
        AppConfig.userId = 0;
    }

    protected void grantStartPermissions() {
        shadowOf(app).grantPermissions(PermissionUtils.PERMISSIONS);
    }

    protected SplashActivity launchSplash() {
        // ACTION_MAIN with CATEGORY_LAUNCHER is the intent the home screen sends, so the splash
        // sees a launcher start.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    protected static String enterText(SplashActivity splash) {
        return ((TextView) splash.findViewById(R.id.button_enter)).getText().toString();
    }

    /** Waits for the login to start the countdown, lets it run out and opens the screen Splash started. */
    protected MainActivity followToMain(SplashActivity splash) {
        waitFor("the countdown after the login", () -> enterText(splash).equals("5s"));
        // 5200 ms covers the five-second countdown plus a margin for its last tick to start the
        // next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("Splash opened no screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }
}
