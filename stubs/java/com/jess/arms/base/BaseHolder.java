// MVP framework replacement (written from this app's callers): a list row holder that binds its
// ButterKnife views, shows one item in setData and frees what it holds in onRelease.
package com.jess.arms.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void setData(T data, int position);

    /** Called by DefaultAdapter.releaseAllHolder when the list goes away. */
    protected void onRelease() {
    }
}
