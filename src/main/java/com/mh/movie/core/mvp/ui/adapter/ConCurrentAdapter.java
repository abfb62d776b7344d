/*
 * Lists selectable download counts and marks one of them with a check image. A tap makes that row
 * the selected one, rebinds every row and stores the count as the download number in
 * AppConfig.settings. It then serializes the settings with Gson and raises
 * SettingActivity.needRefreshDownloadNum.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.ConCurrentEntity;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.SettingActivity;
import com.mh.movie.core.mvp.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ConCurrentAdapter extends RecyclerView.Adapter<ConCurrentAdapter.ViewHolder> {
    private List<ConCurrentEntity> entities = new ArrayList<>();
    /**
     * Index of the checked row; it defaults to 0, so the first row is checked until another
     * position is set.
     */
    private int selectedPosition;
    private Context context;
    /**
     * Unlike changeSelectedPosition, this does not notify the adapter, so the change shows only at
     * the next bind.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
    }
    /**
     * Copies data into the adapter's own list, replacing the old entries, then redraws all rows.
     */
    public void setEntities(List<ConCurrentEntity> data) {
        this.entities.clear();
        entities.addAll(data);
        this.notifyDataSetChanged();
    }

    public void changeSelectedPosition(int position) {
        selectedPosition = position;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.concurrent_item, parent, false);
        return new ConCurrentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        final ConCurrentEntity entity = entities.get(position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSelectedPosition(position);
                AppConfig.settings.setDownloadNumber(entity.getNum());
                // The whole settings object is serialized to JSON and passed on with
                // AppConfig.settingsKey.
                com.google.gson.Gson gson = new com.google.gson.Gson();
                String str = gson.toJson(AppConfig.settings);
                com.jess.arms.c.d.a(context, AppConfig.settingsKey, str);
                SettingActivity.needRefreshDownloadNum = true;
            }
        });
        // Rows are recycled, so rows that are not selected must clear any check drawable left from
        // an earlier bind.
        if (position == selectedPosition) {
            UIUtils.drawTextRightImg(context, viewHolder.tvCon, R.mipmap.begging_gou);
        } else {
            viewHolder.tvCon.setCompoundDrawables(null, null, null, null);
        }

        // Shows the count followed by the counter word "个".
        viewHolder.tvCon.setText(entity.getNum() + "个");
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_con)
        TextView tvCon;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
