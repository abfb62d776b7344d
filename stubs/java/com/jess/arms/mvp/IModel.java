// MVP framework replacement (written from this app's callers): a screen's data source.
package com.jess.arms.mvp;

public interface IModel {
    void onDestroy();
}
