/*
 * Finds the view with id wrapper in the source view, stores it in MyCommentActivity's wrapper
 * field, and clears that field again in unbind.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;

public class MyCommentActivity_ViewBinding implements Unbinder {
	private MyCommentActivity activity;

	@UiThread
	public MyCommentActivity_ViewBinding(MyCommentActivity activity, View source) {
		this.activity = activity;

		// Throws if the layout has no view with this id or the view is not a RecyclerWrapper.
		activity.wrapper = Utils.findRequiredViewAsType(source, R.id.wrapper, "field 'wrapper'", RecyclerWrapper.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MyCommentActivity activity = this.activity;
		// Only the first unbind succeeds; it nulls the activity reference, so a second call throws
		// here.
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		this.activity = null;

		activity.wrapper = null;
	}
}
