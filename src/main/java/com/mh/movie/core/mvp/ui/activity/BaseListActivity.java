/*
 * The subclass calls setContentView and then setListAdapter; that order matters because the top
 * bar must already be found when edit mode is wired. Edit mode is toggled by the top bar button
 * and left by exitEditMode or back. The selection is passed to deleteSelected through the bar's
 * callback.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.mvp.BasePresenter;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.adapter.BaseRecyclerAdapter;
import com.mh.movie.core.mvp.ui.widget.EditModeBar;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import java.util.Map;
import java.util.Set;

/**
 * Screen base of an editable list of T (records, collections, comments, episodes): the top bar's
 * right text switches between "编辑" and "取消"; in edit mode rows are selected and the bottom bar's
 * delete hands them to deleteSelected.
 */
public abstract class BaseListActivity<P extends BasePresenter, T> extends BaseActivity<P> {
    protected Topbar topbar;
    private EditModeBar<T> editBar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Looked up after every setContentView; in a layout without R.id.topbar it is null, which
        // the other methods check.
        topbar = findViewById(R.id.topbar);
    }

    /** Ties edit mode to the list's adapter. */
    protected void setListAdapter(BaseRecyclerAdapter<T> adapter) {
        // Each call builds a new bar, so call this once per screen.
        editBar = new EditModeBar<>(this);
        ViewGroup content = findViewById(android.R.id.content);
        View root = content == null ? null : content.getChildAt(0);
        // The bar is attached to the first child of the content frame, which is the inflated
        // layout; if that child is not a ViewGroup, it goes into the content frame itself.
        editBar.attach(root instanceof ViewGroup ? (ViewGroup) root : content, adapter, this::deleteSelected);
        if (topbar != null) {
            topbar.getRightTextView().setText("编辑");
            topbar.setRightBarClickListener(v -> {
                // The same button toggles both ways; exitEditMode restores the "编辑" label.
                if (editBar.isShowing()) exitEditMode();
                else {
                    editBar.show();
                    topbar.getRightTextView().setText("取消");
                }
            });
        }
    }

    protected void exitEditMode() {
        if (editBar != null) editBar.hide();
        if (topbar != null) topbar.getRightTextView().setText("编辑");
    }

    @Override
    public void onBackPressed() {
        // While editing, back only leaves edit mode; a second back closes the screen.
        if (editBar != null && editBar.isShowing()) {
            exitEditMode();
            return;
        }
        super.onBackPressed();
    }

    /** Deletes the selected rows (position to row). */
    protected abstract void deleteSelected(Set<Map.Entry<Integer, T>> selected);
}
