/*
 * Tracks one selected index of its own, separate from the base selection; a tap moves it and
 * redraws every row, and getSelectedPicture reads it. Each image loads through Glide on bind.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mh.movie.core.mvp.model.entity.response.HeadPictureResponse;

import java.util.List;

/** Avatar choices as square images itemWidth pixels wide; a tap makes that picture the selected one. */
public class HeaderImgAdapter extends BaseRecyclerAdapter<HeadPictureResponse> {
    private final int itemWidth;
    /**
     * -1 means nothing is selected.
     */
    private int selectedPosition = -1;

    public HeaderImgAdapter(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setData(List<HeadPictureResponse> list, int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // The index is stored before setData, so the redraw it triggers already shows the choice;
        // it is not checked against the list size.
        setData(list);
    }

    /** The selected picture, or null when none is selected. */
    public HeadPictureResponse getSelectedPicture() {
        // The bounds check covers both -1 and an index beyond a shorter list, e.g. index 5 with 3
        // pictures gives null.
        return selectedPosition >= 0 && selectedPosition < dataList.size() ? dataList.get(selectedPosition) : null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The padding is a twelfth of the width, e.g. 240 px items get 20 px on each side.
        int pad = itemWidth / 12;
        image.setPadding(pad, pad, pad, pad);
        image.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemWidth));
        return new BaseViewHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        Glide.with(image).load(dataList.get(position).getPath()).into(image);
        image.setSelected(position == selectedPosition);
        // Unselected pictures are dimmed to 60% opacity.
        image.setAlpha(position == selectedPosition ? 1f : 0.6f);
        image.setOnClickListener(v -> {
            int p = holder.getAdapterPosition();
            if (p == RecyclerView.NO_POSITION) return;
            selectedPosition = p;
            // Redraws all rows, so the old selection loses its highlight; tapping the selected
            // picture keeps it selected.
            notifyDataSetChanged();
        });
    }
}
