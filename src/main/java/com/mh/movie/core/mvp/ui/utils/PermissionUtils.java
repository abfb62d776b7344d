/*
 * Checks runtime permissions and asks for the missing ones. requestPermission first filters the
 * names through hasPermission; if none is missing, the callback succeeds at once. Otherwise a
 * RequestFragment carrying the callback and the missing names is added to the activity behind the
 * context. It asks the system in its onCreate, removes itself when the answer arrives, and then
 * reports success or the refused names. The Runnable overload and externalStorage are shorter
 * forms of the same path.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.mh.movie.core.mvp.ui.service.ApkDownloader;
import com.mh.movie.core.mvp.ui.service.DownloadReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: granted ones answer at once, the others are asked through a headless
 * fragment of the activity and answered when the user has decided.
 */
public class PermissionUtils {
    /**
     * The storage pair that externalStorage asks for.
     */
    public static final String[] EXTERNAL_GROUP = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /** What the app asks for at start. */
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure(List<String> permissions);
    }

    /**
     * Checks the current grant state only; it never shows a prompt.
     */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void externalStorage(Context context, RequestPermission callback) {
        requestPermission(context, callback, EXTERNAL_GROUP);
    }

    /** Runs onGranted once all permissions are granted; nothing happens on a refusal. */
    public static void requestPermission(Context context, String[] permissions, Runnable onGranted) {
        // When every permission is already granted, onGranted runs before this call returns;
        // otherwise it runs later, from the fragment's result callback.
        requestPermission(context, new RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                onGranted.run();
            }

            @Override
            public void onRequestPermissionFailure(List<String> denied) {
            }
        }, permissions);
    }

    public static void requestPermission(Context context, RequestPermission callback, String... permissions) {
        // Only the missing names go further, so the system dialog never lists a permission that is
        // already held.
        List<String> denied = denied(context, permissions);
        if (denied.isEmpty()) {
            callback.onRequestPermissionSuccess();
            return;
        }
        android.app.Activity activity = UIUtils.scanForActivity(context);
        // Without a FragmentActivity there is nowhere to host the fragment, and after the state is
        // saved commitNow would throw IllegalStateException. Both cases report every missing name
        // as refused without asking.
        if (!(activity instanceof FragmentActivity) || ((FragmentActivity) activity).getSupportFragmentManager().isStateSaved()) {
            callback.onRequestPermissionFailure(denied);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // The fields are set before the commit because commitNow runs the fragment's onCreate
        // synchronously, and onCreate reads them to make the request.
        fragment.callback = callback;
        fragment.permissions = denied.toArray(new String[0]);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitNow();
    }

    /** Explains that storage is needed and offers the app's system settings. */
    public static void showPmsExternalStorage(Context context) {
        // context must be able to show a dialog, such as an activity; the settings intent carries
        // FLAG_ACTIVITY_NEW_TASK so that starting it also works from a context without a task.
        new AlertDialog.Builder(context)
                .setMessage("需要存储权限才能下载，请在设置中开启")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (d, w) -> context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)))
                .show();
    }

    /** Starts the download of the update package at url; progress goes to receiver. */
    public static void luncherloadService(Context context, String url, DownloadReceiver receiver) {
        ApkDownloader.getInstance().download(url, receiver);
    }

    /**
     * Keeps the input order; for an empty array the list is empty and the caller reports success.
     */
    private static List<String> denied(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) if (!hasPermission(context, p)) denied.add(p);
        return denied;
    }

    /** Asks for the permissions when added and removes itself with the answer. */
    public static class RequestFragment extends Fragment {
        /**
         * Both fields exist only in memory, so a fragment rebuilt from saved state gets them as
         * null.
         */
        RequestPermission callback;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A null list means the fragment was recreated rather than added by requestPermission,
            // so there is nothing to ask and it removes itself; commitAllowingStateLoss keeps the
            // removal from throwing if state is already saved.
            if (permissions == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            // names and results are parallel arrays, and every name whose result is not
            // PERMISSION_GRANTED counts as refused. For example, names {READ, WRITE} with results
            // {GRANTED, DENIED} give [WRITE].
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) denied.add(names[i]);
            }
            // The fragment is removed before the callback runs, so a callback that asks again does
            // not find the old fragment still attached; getFragmentManager is null once the
            // fragment is detached.
            if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // A recreated fragment has no callback, so its answer is dropped.
            if (callback == null) return;
            if (denied.isEmpty()) callback.onRequestPermissionSuccess();
            else callback.onRequestPermissionFailure(denied);
        }
    }
}
