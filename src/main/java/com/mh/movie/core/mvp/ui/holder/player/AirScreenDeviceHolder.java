/*
 * Shows one device name as a list row and reports taps on the row to an OnDeviceClickListener by
 * adapter position.
 */
package com.mh.movie.core.mvp.ui.holder.player;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseHolder;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.adapter.player.DeviceListAdapter.OnDeviceClickListener;

public class AirScreenDeviceHolder extends BaseHolder<String> {

    @BindView(R.id.tv_air_screen_device_name)
    TextView tvDeviceName;

    public AirScreenDeviceHolder(View itemView, OnDeviceClickListener listener) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            if (null != listener) {
                // The position is read at click time, so it follows the row if items moved after
                // binding; it can be -1 for a row being removed.
                listener.onDeviceClick(getAdapterPosition());
            }
        });
    }

    @Override
    public void setData(String device, int position) {
        tvDeviceName.setText(device);
    }
}
