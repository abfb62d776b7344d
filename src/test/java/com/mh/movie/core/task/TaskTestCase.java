/*
 * Supplies the task tests with users: newUser registers one in the server's store with a phone
 * unique to this run and a known password, and loggedIn also logs it in through TestUsers so the
 * app holds its session. The last login wins, so the user that should act in the app must be
 * logged in last.
 */
package com.mh.movie.core.task;

import com.mh.movie.core.AppTestCase;
import com.mh.movie.core.my.TestUsers;

import java.util.concurrent.atomic.AtomicInteger;

import standin.server.Store;

/** Base of the task-area tests: a fresh registered user in the server's store, logged in as the app keeps it. */
public abstract class TaskTestCase extends AppTestCase {
    /**
     * Adds one per call, so two users made in the same microsecond still get different phones.
     */
    private static final AtomicInteger next = new AtomicInteger();

    protected static Store.User newUser() {
        Store store = server.store();
        synchronized (store) {
            // Creating the user and setting its fields both happen under the store's lock.
            Store.User u = store.newUser(1);
            // The phone is 1366 plus seven digits from the microsecond clock plus the counter,
            // modulo ten million and zero-padded: a value of 12345 gives 13660012345.
            u.phone = "1366" + String.format("%07d", (System.nanoTime() / 1000 + next.incrementAndGet()) % 10000000);
            u.password = "pass1234";
            return u;
        }
    }

    /** Logs u in through the app's ApiService and keeps the session the way the login presenter does. */
    protected static Store.User logIn(Store.User u) {
        TestUsers.login(u);
        return u;
    }

    /**
     * Registers a new user and logs it in, making it the current session user.
     */
    protected static Store.User loggedIn() {
        return logIn(newUser());
    }
}
