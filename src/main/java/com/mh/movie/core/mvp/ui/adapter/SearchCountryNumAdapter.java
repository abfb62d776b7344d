/*
 * Shows a list of country calling-code rows, each built from one comma-separated string. The state
 * name and a "+"-prefixed number go into the row's two text views. A row's bottom divider is
 * hidden when the next position is a key in the dividers map. A click hands the raw string back
 * through OnItemClickListener.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mh.movie.core.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchCountryNumAdapter extends RecyclerView.Adapter<SearchCountryNumAdapter.MyViewHolder> {

    /**
     * Owned copy of the caller's list, refilled by setItems. The caller's list is never kept.
     */
    private List<String> items = new ArrayList<>();
    private Context context;
    /**
     * Keys are adapter positions. Only whether a key maps to a non-null value matters here; the
     * string values are never read.
     */
    private Map<Integer, String> dividers = new HashMap<>();
    private OnItemClickListener itemClickListener;

    public SearchCountryNumAdapter(Context c) {
        context = c;
    }

    public void setDividers(Map<Integer, String> tmp) {
        dividers = tmp;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the contents and redraws every row. An empty list yields zero rows.
     */
    public void setItems(List<String> tmp) {
        items.clear();
        items.addAll(tmp);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Each item needs at least three comma fields: field 0 is the number and field 2 the state
        // name. Fewer than three fields throws when index 2 is read.
        String[] item = items.get(position).split(",");
        holder.tvState.setText(item[2]);
        final String num = item[0];
        holder.tvNum.setText("+" + num);
        // Checks the next row, clamped to the last index. With 5 items, position 1 checks key 2,
        // and position 4 checks its own key 4.
        int tmp = position + 1;
        int index = tmp >= items.size() ? items.size() - 1 : tmp;
        if (dividers.get(index) != null) {
            holder.divion.setVisibility(View.GONE);
        } else {
            holder.divion.setVisibility(View.VISIBLE);
        }
        // The click passes the unsplit item string at the position captured when the row was
        // bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(items.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(String s);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.divion)
        View divion;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
