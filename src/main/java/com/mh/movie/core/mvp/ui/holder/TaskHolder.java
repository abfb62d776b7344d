/*
 * Holds the views of one task-centre row: icon, title, description, reward, completion mark,
 * divider and action text.
 */
package com.mh.movie.core.mvp.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.mh.movie.core.R;

/** Row of the task centre; a tap on the action reports its position. */
public class TaskHolder extends ListHolder {
    public View completedMark;
    public View divider;
    public ImageView ivIcon;
    public TextView tvAction;
    public TextView tvDescription;
    public TextView tvMoney;
    public TextView tvTitle;

    public TaskHolder(ViewGroup parent, int layoutId, ListHolder.OnItemClickListener listener) {
        super(parent, layoutId);
        completedMark = itemView.findViewById(R.id.completed_mark);
        divider = itemView.findViewById(R.id.divider);
        ivIcon = itemView.findViewById(R.id.iv_icon);
        tvAction = itemView.findViewById(R.id.tv_action);
        tvDescription = itemView.findViewById(R.id.tv_description);
        tvMoney = itemView.findViewById(R.id.tv_money);
        tvTitle = itemView.findViewById(R.id.tv_title);
        // Only the action text takes taps, through ListHolder, so the position has header rows
        // subtracted and a tap elsewhere on the row does nothing. If the layout has no tv_action
        // view, tvAction is null and no listener is set.
        setOnItemClickListener(tvAction, listener);
    }
}
