/*
 * Inflates the given layout through ListHolder, finds the name text, and passes the whole row with
 * the listener to ListHolder's setOnItemClickListener.
 */
package com.mh.movie.core.mvp.ui.holder;

import android.view.ViewGroup;
import android.widget.TextView;
import com.mh.movie.core.R;

/** Row of the bank list; a tap reports its position. */
public class BankHolder extends ListHolder {
    public TextView tvName;

    public BankHolder(ViewGroup parent, int layoutId, ListHolder.OnItemClickListener listener) {
        super(parent, layoutId);
        tvName = itemView.findViewById(R.id.tv_name);
        setOnItemClickListener(itemView, listener);
    }
}
