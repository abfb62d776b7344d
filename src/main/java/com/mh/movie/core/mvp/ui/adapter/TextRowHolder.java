/*
 * Builds a plain TextView as the whole row instead of inflating a layout. RankListAdapter uses it
 * with fillWidth true.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** One-line text row, built in code, for the simple choice lists of this package. */
class TextRowHolder extends RecyclerView.ViewHolder {
    final TextView textView;

    TextRowHolder(Context context, boolean fillWidth) {
        super(new TextView(context));
        textView = (TextView) itemView;
        // 8 dp converted to pixels for this screen; the row gets twice that on the left and right
        // and once at top and bottom. At density 2.0, pad is 16, giving padding of 32, 16, 32 and
        // 16 px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        textView.setPadding(pad * 2, pad, pad * 2, pad);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                fillWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
