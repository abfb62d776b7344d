/*
 * Base class for Robolectric tests of the app. startServer reads the API port from pack_info and
 * starts one StandInServer for the whole JVM. Before each test the ButterKnife click switch is
 * turned back on; after each test pending main-looper work is drained and EventBus subscriptions
 * are cleared. waitFor lets a test pump the main looper until asynchronous results land, failing
 * after 20 seconds.
 */
package com.mh.movie.core;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import org.simple.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's Robolectric tests: the app (MHApplication, from the manifest) talks to the stand-in
 * server on 127.0.0.1 at the port of the API address that src/main/assets/pack_info names. The server is
 * started once per test JVM and keeps its store across tests, so each test makes its own users and data.
 * The application is MHApplication, hosted as RobolectricHostApplication says; results sent to a
 * ResultReceiver reach its Handler as on a device (DeviceResultReceiver).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RobolectricHostApplication.class, shadows = DeviceResultReceiver.class)
public abstract class AppTestCase {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The static field outlives test classes in one JVM, so only the first class starts the
        // server and later ones reuse it.
        if (server == null) {
            // A relative path, so tests must run with the module directory as the working
            // directory.
            String packInfo = new String(Files.readAllBytes(Paths.get("src/main/assets/pack_info")), StandardCharsets.UTF_8);
            Matcher port = Pattern.compile("127\\.0\\.0\\.1:(\\d+)").matcher(packInfo);
            server = new StandInServer(port.find() ? Integer.parseInt(port.group(1)) : 8089);
            server.start();
        }
    }

    /**
     * ButterKnife's click debouncer re-enables clicks from a main-looper post, which a test that ends
     * right after a click never runs: clicks of later tests in this JVM would be dropped.
     */
    @Before
    public void enableClicks() {
        // ReflectionHelpers writes the private static field directly.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Answers still in flight when a test ends are posted to the main looper later; left there, they
     * would run while the next test's app is being set up. Let them arrive and run in this test.
     */
    @After
    public void settleBackgroundWork() {
        // Ten rounds of a 30 ms sleep and an idle, about 300 ms in all, give background threads
        // time to post their answers and let them run.
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // The interrupt flag is restored rather than lost, and the loop still carries on
                // idling.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // a device ends the process, and its screens' event subscriptions with it
        ((java.util.List<?>) ReflectionHelpers.getField(EventBus.getDefault(), "registrations")).clear();
    }

    /** Runs the main looper until the condition holds (results from Schedulers.io() arrive there), 20 s at most. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // A wall-clock deadline 20 000 ms ahead. The condition is checked after each idle, so a
        // result already queued is seen on the first pass.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                // A short sleep so background threads can post results between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // fail throws an AssertionError that names what was awaited.
        fail("timed out waiting for " + what);
    }
}
