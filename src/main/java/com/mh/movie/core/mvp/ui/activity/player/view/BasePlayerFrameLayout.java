/*
 * Base for the overlay panels on the player. The constructor inflates the subclass's layout into
 * contentView, adds it as the only child, then calls initViews and initData so the subclass can
 * look up and wire its views. Subclasses handle taps in onClick and may notify dialogCallback;
 * show, hide and isVisible only toggle this layout's own visibility.
 */
package com.mh.movie.core.mvp.ui.activity.player.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BasePlayerFrameLayout<T> extends FrameLayout implements
        View.OnClickListener {

    protected Context context;
    protected View contentView;
    protected T data;
    protected PlayerDialogCallback dialogCallback;

    protected abstract int getViewForRes();

    /**
     * Runs getViewForRes, initViews and initData before any subclass field initializers run, so
     * subclass fields assigned in initViews must not have initializers or they would be reset
     * afterwards.
     */
    public BasePlayerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        contentView = LayoutInflater.from(this.context).inflate(getViewForRes(), null);
        addView(contentView);
        initViews();
        initData();
    }

    public void setPlayerDialogCallback(PlayerDialogCallback playerDialogCallback) {
        dialogCallback = playerDialogCallback;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    protected void initViews() {
    }

    protected void initData() {
    }
}
