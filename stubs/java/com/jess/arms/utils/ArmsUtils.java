// MVP framework replacement (written from this app's callers): messages, starting a screen,
// list setup, the app component, full-screen switching.
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.jess.arms.a.d;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

public final class ArmsUtils {
    private ArmsUtils() {
    }

    /** Shows text in a snackbar on the top activity (nothing when no activity is shown). */
    public static void snackbarText(String text) {
        Activity top = AppManager.getAppManager().getTopActivity();
        if (top == null) return;
        View content = top.findViewById(android.R.id.content);
        if (content != null) Snackbar.make(content, text, Snackbar.LENGTH_SHORT).show();
    }

    /** Shows text in a short toast. */
    public static void a(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Starts the activity class from the top activity (from the application when none is shown). */
    public static void a(Class<? extends Activity> activityClass) {
        Activity top = AppManager.getAppManager().getTopActivity();
        if (top != null) {
            top.startActivity(new Intent(top, activityClass));
        } else {
            Context app = AppManager.getAppManager().getApplication();
            app.startActivity(new Intent(app, activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void configRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /** The app component held by the base application. */
    public static AppComponent obtainAppComponentFromContext(Context context) {
        Context app = context.getApplicationContext();
        if (!(app instanceof d)) {
            throw new IllegalStateException("the application must extend com.jess.arms.a.d");
        }
        return ((d) app).getAppComponent();
    }

    /** Full screen: hides the status bar of the context's activity. */
    public static void e(Context context) {
        Activity activity = activityOf(context);
        if (activity != null) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Leaves full screen: shows the status bar of the context's activity again. */
    public static void f(Context context) {
        Activity activity = activityOf(context);
        if (activity != null) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
