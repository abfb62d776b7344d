/*
 * A ScreenDialog of strings in which each row shows its item and only the row at the inherited
 * selectedPosition is checked. Choosing any row just dismisses the dialog.
 */
package com.mh.movie.core.mvp.ui.activity.player;

import com.mh.movie.core.mvp.ui.holder.ScreenDialogHolder;
import com.mh.movie.core.mvp.ui.widget.dialog.ScreenDialog;

class ProjectionView$3 extends ScreenDialog<String> {
    @Override
    protected void onBindItem(ScreenDialogHolder holder, String item, int position) {
        holder.checkButton.setText(item);
        holder.checkButton.setChecked(position == selectedPosition);
    }

    @Override
    public void onItemSelected(String item, int position) {
        dismiss();
    }

    protected ProjectionView$3() {
        super(null);
    }
}
