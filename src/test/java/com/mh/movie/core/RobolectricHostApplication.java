/*
 * Prepares the Robolectric process before MHApplication starts: it gives the app an empty lib
 * folder as its native library directory and creates the DCIM folder on external storage.
 */
package com.mh.movie.core;

import android.os.Environment;

import com.mh.movie.core.mvp.ui.MHApplication;

import java.io.File;

/**
 * The app's MHApplication as Robolectric hosts it. A device gives every app a native library folder;
 * Robolectric leaves ApplicationInfo.nativeLibraryDir null, and Fresco's SoLoader (started by
 * MHApplication.initImagePipeline) stops on it. This points it at an empty folder, as on a device with no
 * native libraries, before the app's own onCreate runs. It also makes the external storage's DCIM
 * folder, the album a device has and Robolectric does not create.
 */
public class RobolectricHostApplication extends MHApplication {
    @Override
    public void onCreate() {
        File lib = new File(getFilesDir().getParentFile(), "lib");
        lib.mkdirs();
        getApplicationInfo().nativeLibraryDir = lib.getAbsolutePath();
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).mkdirs();
        // Runs last so that the image pipeline set up in the app's onCreate already sees the
        // native library folder.
        super.onCreate();
    }
}
