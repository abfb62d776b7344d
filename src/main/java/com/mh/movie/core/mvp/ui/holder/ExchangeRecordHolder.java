/*
 * Holds the five text views of one exchange record row, each looked up once after ListHolder
 * inflates the layout, so binding only sets their text and never searches the row again.
 */
package com.mh.movie.core.mvp.ui.holder;

import android.view.ViewGroup;
import android.widget.TextView;
import com.mh.movie.core.R;

/** Row of the exchange record list. */
public class ExchangeRecordHolder extends ListHolder {
    public TextView amount;
    public TextView balance;
    public TextView orderNo;
    public TextView status;
    public TextView time;

    public ExchangeRecordHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        amount = itemView.findViewById(R.id.amount);
        balance = itemView.findViewById(R.id.balance);
        orderNo = itemView.findViewById(R.id.order_no);
        status = itemView.findViewById(R.id.status);
        time = itemView.findViewById(R.id.time);
    }
}
