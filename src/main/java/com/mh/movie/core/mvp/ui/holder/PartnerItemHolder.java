/*
 * Holds the date, income and new-person views of one row of the three-day partner income list,
 * each found once after ListHolder inflates the layout; the row takes no taps.
 */
package com.mh.movie.core.mvp.ui.holder;

import android.view.ViewGroup;
import android.widget.TextView;
import com.mh.movie.core.R;

/** Row of the partner three-day income list. */
public class PartnerItemHolder extends ListHolder {
    public TextView tvDate;
    public TextView tvMoney;
    public TextView tvNewPerson;

    public PartnerItemHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        tvDate = itemView.findViewById(R.id.tv_date);
        tvMoney = itemView.findViewById(R.id.tv_money);
        tvNewPerson = itemView.findViewById(R.id.tv_new_person);
    }
}
