/*
 * Holds the level, name and reward views of one invited-friend row, found once after ListHolder
 * inflates the layout; the row sets no tap handler.
 */
package com.mh.movie.core.mvp.ui.holder;

import android.view.ViewGroup;
import android.widget.TextView;
import com.mh.movie.core.R;

/** Row of the invited-friends list. */
public class InviteRecordHolder extends ListHolder {
    public TextView tvLevel;
    public TextView tvName;
    public TextView tvReward;

    public InviteRecordHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        tvLevel = itemView.findViewById(R.id.tv_level);
        tvName = itemView.findViewById(R.id.tv_name);
        tvReward = itemView.findViewById(R.id.tv_reward);
    }
}
