/*
 * Holds the views of one exchangeable commodity row: icon, title, price, validity, divider and the
 * exchange button text, each found once after ListHolder inflates the layout. No click handler is
 * set here, so the button's taps are left to whoever binds the row.
 */
package com.mh.movie.core.mvp.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.mh.movie.core.R;

/** Row of a commodity that can be exchanged. */
public class UnchangedCommodityHolder extends ListHolder {
    public TextView button;
    public View divider;
    public ImageView icon;
    public TextView money;
    public TextView title;
    public TextView validity;

    public UnchangedCommodityHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        button = itemView.findViewById(R.id.button);
        divider = itemView.findViewById(R.id.divider);
        icon = itemView.findViewById(R.id.icon);
        money = itemView.findViewById(R.id.money);
        title = itemView.findViewById(R.id.title);
        validity = itemView.findViewById(R.id.validity);
    }
}
