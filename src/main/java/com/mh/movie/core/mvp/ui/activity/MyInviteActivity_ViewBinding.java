/*
 * Finds the five views MyInviteActivity declares with @BindView inside the given source view and
 * assigns them to its package-visible fields. unbind sets each of those fields back to null.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.LoadMoreWrapper;
import com.mh.movie.core.mvp.ui.widget.StateView;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class MyInviteActivity_ViewBinding implements Unbinder {
	private MyInviteActivity activity;

	@UiThread
	public MyInviteActivity_ViewBinding(MyInviteActivity activity, View source) {
		this.activity = activity;

		// Each lookup throws if its id is missing from the layout or the view has a different
		// type, so the layout must contain all five ids.
		activity.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
		activity.recyclerInvite = Utils.findRequiredViewAsType(source, R.id.recycler_invite, "field 'recyclerInvite'", LoadMoreWrapper.class);
		activity.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
		activity.svState = Utils.findRequiredViewAsType(source, R.id.sv_state, "field 'svState'", StateView.class);
		activity.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_invite_title, "field 'llTitle'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MyInviteActivity activity = this.activity;
		// Only the first unbind succeeds. The activity reference is cleared before the fields, so
		// a second call throws here.
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		this.activity = null;

		activity.topbar = null;
		activity.recyclerInvite = null;
		activity.llContent = null;
		activity.svState = null;
		activity.llTitle = null;
	}
}
