/*
 * Holds the radio button of one choice row. The row and the button get the same ListHolder handler
 * because a clickable RadioButton takes its own taps, so they would never reach the row's handler.
 */
package com.mh.movie.core.mvp.ui.holder;

import android.view.ViewGroup;
import android.widget.RadioButton;
import com.mh.movie.core.R;

/** Checkable row of a bottom choice dialog; a tap reports its position. */
public class ScreenDialogHolder extends ListHolder {
    public RadioButton checkButton;

    public ScreenDialogHolder(ViewGroup parent, int layoutId, ListHolder.OnItemClickListener listener) {
        super(parent, layoutId);
        checkButton = itemView.findViewById(R.id.check_button);
        setOnItemClickListener(itemView, listener);
        setOnItemClickListener(checkButton, listener);
    }
}
