// Replacement for DBFlow (not served): runs an ITransaction in one SQLite transaction on a
// background thread, then calls the success or error callback on the main thread.
package com.raizlabs.android.dbflow.structure.b.a;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class g {

    public interface b_2 {
        void onError(g transaction, Throwable error);
    }

    public interface c {
        void a(g transaction);
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "dbflow-transactions");
        thread.setDaemon(true);
        return thread;
    });

    private final ITransaction transaction;
    private final com.raizlabs.android.dbflow.config.b_2 database;
    private final b_2 error;
    private final c success;

    private g(Builder builder) {
        this.transaction = builder.transaction;
        this.database = builder.database;
        this.error = builder.error;
        this.success = builder.success;
    }

    static void postMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Runs now on the calling thread; true when the work committed. */
    public boolean executeSync() {
        try {
            database.executeTransaction(transaction);
        } catch (Throwable t) {
            // Without an error callback, a failure is only logged here and false is returned.
            // DBFlow's Transaction.executeSync instead rethrows the failure wrapped in a
            // RuntimeException, and it returns nothing.
            if (error != null) postMain(() -> error.onError(this, t));
            else Log.e("FlowManager", "transaction failed", t);
            return false;
        }
        if (success != null) postMain(() -> success.a(this));
        return true;
    }

    /** Queues the transaction on the background thread. */
    public void b() {
        EXECUTOR.execute(this::executeSync);
    }

    public static class Builder {
        private final ITransaction transaction;
        private final com.raizlabs.android.dbflow.config.b_2 database;
        private b_2 error;
        private c success;

        public Builder(ITransaction transaction, com.raizlabs.android.dbflow.config.b_2 database) {
            this.transaction = transaction;
            this.database = database;
        }

        /** Called on the main thread when the work throws; the transaction is rolled back. */
        public Builder a(b_2 error) {
            this.error = error;
            return this;
        }

        /** Called on the main thread after the work committed. */
        public Builder a(c success) {
            this.success = success;
            return this;
        }

        public g a() {
            return new g(this);
        }
    }
}
