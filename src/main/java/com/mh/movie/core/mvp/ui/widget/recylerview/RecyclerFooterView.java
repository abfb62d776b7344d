/*
 * A list footer that switches between a loading indicator and a "no data" view. setShowLoadView
 * shows the footer and picks the child to display. setNoDataShow decides whether the no-data view
 * may appear once loading stops.
 */
package com.mh.movie.core.mvp.ui.widget.recylerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.mh.movie.core.R;

public class RecyclerFooterView extends RelativeLayout {

    RelativeLayout loadingView;
    RelativeLayout noDataView;

    /**
     * Defaults to true, so the no-data view appears when loading ends unless it is turned off.
     */
    private boolean noDataEnabled = true;

    public RecyclerFooterView(Context context) {
        super(context);
        initView();
    }

    public RecyclerFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RecyclerFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        View view = inflate(getContext(), R.layout.loading_for_more, this);
        loadingView = view.findViewById(R.id.rl_loading_for_more);
        noDataView = view.findViewById(R.id.rl_no_data);
        // The no-data view starts hidden until loading is reported as finished.
        noDataView.setVisibility(View.GONE);
    }

    public void setShowLoadView(boolean isShow) {
        // Every call makes the footer visible, whichever state is chosen.
        this.setVisibility(View.VISIBLE);
        if (isShow) {//Loading状态下，所有空view都不显示
            loadingView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(GONE);
            // When disabled, the no-data view keeps whatever visibility it already had.
            if (noDataEnabled) {
                noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Takes effect only at the next setShowLoadView(false) call.
     */
    public void setNoDataShow(boolean enabled) {
        noDataEnabled = enabled;
    }
}
