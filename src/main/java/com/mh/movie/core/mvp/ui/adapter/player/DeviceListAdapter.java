/*
 * Lists device names from a list the caller owns and may change. getItemCount and every bind read
 * that list directly, so the caller must notify this adapter after changing it. Taps arrive from
 * AirScreenDeviceHolder as positions and are passed on to the current OnDeviceClickListener.
 */
package com.mh.movie.core.mvp.ui.adapter.player;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.holder.player.AirScreenDeviceHolder;

import java.util.List;

/** Names of the cast devices found; the list is the caller's and is read at each bind. */
public class DeviceListAdapter extends RecyclerView.Adapter<AirScreenDeviceHolder> {
    private final List<String> deviceNames;
    private OnDeviceClickListener listener;

    public DeviceListAdapter(List<String> deviceNames) {
        this.deviceNames = deviceNames;
    }

    public void setOnDeviceClickListener(OnDeviceClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public AirScreenDeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_air_screen_device, parent, false);
        // The holder keeps the listener given here, so it forwards to whatever is current.
        return new AirScreenDeviceHolder(view, position -> {
            // The listener is checked at tap time, so one set after the holders exist still gets
            // taps; with none set, taps are dropped.
            if (listener != null) listener.onDeviceClick(position);
        });
    }

    @Override
    public void onBindViewHolder(@NonNull AirScreenDeviceHolder holder, int position) {
        holder.setData(deviceNames.get(position), position);
    }

    @Override
    public int getItemCount() {
        return deviceNames.size();
    }

    public interface OnDeviceClickListener {
        void onDeviceClick(int index);
    }
}
