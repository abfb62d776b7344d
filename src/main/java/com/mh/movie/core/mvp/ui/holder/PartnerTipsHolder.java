/*
 * Holds the range and rate views of one tax-rate table row, found once after ListHolder inflates
 * the layout; the row takes no taps.
 */
package com.mh.movie.core.mvp.ui.holder;

import android.view.ViewGroup;
import android.widget.TextView;
import com.mh.movie.core.R;

/** Row of the tax-rate table. */
public class PartnerTipsHolder extends ListHolder {
    public TextView tvTaxRange;
    public TextView tvTaxRate;

    public PartnerTipsHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        tvTaxRange = itemView.findViewById(R.id.tv_tax_range);
        tvTaxRate = itemView.findViewById(R.id.tv_tax_rate);
    }
}
