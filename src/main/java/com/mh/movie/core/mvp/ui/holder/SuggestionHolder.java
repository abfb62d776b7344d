/*
 * Holds the text view of one search suggestion row; the whole row goes through ListHolder, so a
 * tap reports its data position with header rows subtracted.
 */
package com.mh.movie.core.mvp.ui.holder;

import android.view.ViewGroup;
import android.widget.TextView;
import com.mh.movie.core.R;

/** Search suggestion row; a tap reports its position. */
public class SuggestionHolder extends ListHolder {
    public TextView textView;

    public SuggestionHolder(ViewGroup parent, int layoutId, ListHolder.OnItemClickListener listener) {
        super(parent, layoutId);
        textView = itemView.findViewById(R.id.text_view);
        setOnItemClickListener(itemView, listener);
    }
}
