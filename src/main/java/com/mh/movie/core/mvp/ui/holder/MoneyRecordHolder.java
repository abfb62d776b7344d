/*
 * Holds the title, amount and time views of one wallet record row, found once after ListHolder
 * inflates the layout; the row sets no tap handler.
 */
package com.mh.movie.core.mvp.ui.holder;

import android.view.ViewGroup;
import android.widget.TextView;
import com.mh.movie.core.R;

/** Row of the wallet account records. */
public class MoneyRecordHolder extends ListHolder {
    public TextView tvMoney;
    public TextView tvTime;
    public TextView tvTitle;

    public MoneyRecordHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        tvMoney = itemView.findViewById(R.id.tv_money);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvTitle = itemView.findViewById(R.id.tv_title);
    }
}
