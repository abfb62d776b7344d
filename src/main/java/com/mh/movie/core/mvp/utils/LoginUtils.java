/*
 * Answers whether the user is logged in with what d.b returns for AppConfig.KEY_IS_LOGIN, given
 * the application instance.
 */
package com.mh.movie.core.mvp.utils;

import com.jess.arms.c.d;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.MHApplication;

/**
 * Login state of the app as the login screens store it (AppConfig.KEY_IS_LOGIN).
 */
public class LoginUtils {

    public static boolean isLoggedIn() {
        return d.b(MHApplication.getInstance(), AppConfig.KEY_IS_LOGIN);
    }
}
