/*
 * Assigns the fifteen @BindView fields of MyLevelActivity from the given source view, and nulls
 * all of them again in unbind. After unbind, any use of those fields in the activity meets null.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.StateView;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class MyLevelActivity_ViewBinding implements Unbinder {
	private MyLevelActivity activity;

	@UiThread
	public MyLevelActivity_ViewBinding(MyLevelActivity activity, View source) {
		this.activity = activity;

		// Each call throws if the id is absent from the layout or the view found is not of the
		// given class. The string only names the field in that error, and lookups run in order, so
		// the first missing view is the one reported.
		activity.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
		activity.civHeadPic = Utils.findRequiredViewAsType(source, R.id.civ_head_pic, "field 'civHeadPic'", ImageView.class);
		activity.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		activity.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
		activity.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
		activity.tvPreLevel = Utils.findRequiredViewAsType(source, R.id.tv_pre_level, "field 'tvPreLevel'", TextView.class);
		activity.tvNextLevel = Utils.findRequiredViewAsType(source, R.id.tv_next_level, "field 'tvNextLevel'", TextView.class);
		activity.tvLevelDesc = Utils.findRequiredViewAsType(source, R.id.tv_level_desc, "field 'tvLevelDesc'", TextView.class);
		activity.tvIntro2 = Utils.findRequiredViewAsType(source, R.id.tv_intro2, "field 'tvIntro2'", TextView.class);
		activity.tvIntro3 = Utils.findRequiredViewAsType(source, R.id.tv_intro3, "field 'tvIntro3'", TextView.class);
		activity.tvIntro4 = Utils.findRequiredViewAsType(source, R.id.tv_intro4, "field 'tvIntro4'", TextView.class);
		activity.tvIntro5 = Utils.findRequiredViewAsType(source, R.id.tv_intro5, "field 'tvIntro5'", TextView.class);
		// Bound as a plain RecyclerView; the activity sets its layout manager and adapter itself
		// in initData.
		activity.rvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
		activity.nsvScroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nsvScroll'", NestedScrollView.class);
		activity.svState = Utils.findRequiredViewAsType(source, R.id.sv_state, "field 'svState'", StateView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MyLevelActivity activity = this.activity;
		// The field is read into a local first, so the reference can be cleared before the views.
		// A second unbind throws here because the reference is already null.
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		this.activity = null;

		// Fields are cleared in the order they were bound; only the activity's references are
		// dropped, and the views themselves are not touched.
		activity.topbar = null;
		activity.civHeadPic = null;
		activity.tvName = null;
		activity.tvLevel = null;
		activity.progressBar = null;
		activity.tvPreLevel = null;
		activity.tvNextLevel = null;
		activity.tvLevelDesc = null;
		activity.tvIntro2 = null;
		activity.tvIntro3 = null;
		activity.tvIntro4 = null;
		activity.tvIntro5 = null;
		activity.rvLevel = null;
		activity.nsvScroll = null;
		activity.svState = null;
	}
}
