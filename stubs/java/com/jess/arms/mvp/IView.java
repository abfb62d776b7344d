// MVP framework replacement (written from this app's callers): what a presenter may ask of its screen.
// Screens that do not override a method keep its default: no loading indicator, messages in a
// snackbar, no closing.
package com.jess.arms.mvp;

import android.support.annotation.NonNull;

import com.jess.arms.utils.ArmsUtils;

public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showMessage(@NonNull String message) {
        ArmsUtils.snackbarText(message);
    }

    default void killMyself() {
    }
}
