/*
 * Finds the comment row's avatar, name, time, content, reply-count, approve and layout views. It
 * then wires two click targets to a CommentHolderListener: the whole row, and the approve area
 * when the layout has one. Both read getAdapterPosition when tapped, so the reported position
 * follows the row's current place.
 */
package com.mh.movie.core.mvp.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mh.movie.core.R;

/**
 * Comment row (top-level or reply): a tap on the row reports onItemClick, a tap on the approve
 * area onApproveClick, both with the adapter position.
 */
public class CommentHolder extends ListHolder {
    public ImageView ivAvatar;
    public TextView tvUserName;
    public TextView tvTime;
    public TextView tvContent;
    public TextView tvChildNum;
    public ImageView ivApprove;
    public TextView tvApproveNum;
    public View divider;
    public View itemLayout;

    public CommentHolder(ViewGroup parent, int layoutId, CommentHolderListener listener) {
        super(parent, layoutId);
        ivAvatar = itemView.findViewById(R.id.iv_player_commend_item_avatar);
        tvUserName = itemView.findViewById(R.id.iv_player_commend_item_name);
        tvTime = itemView.findViewById(R.id.iv_player_commend_item_time);
        tvContent = itemView.findViewById(R.id.tv_player_commend_item_info);
        tvChildNum = itemView.findViewById(R.id.tv_player_detail_comment_info);
        ivApprove = itemView.findViewById(R.id.iv_player_commend_item_up_icon);
        tvApproveNum = itemView.findViewById(R.id.iv_player_commend_item_up_info);
        divider = itemView.findViewById(R.id.divider);
        itemLayout = itemView.findViewById(R.id.ll_comment_item);
        // With no listener, the views are still looked up but no clicks are wired.
        if (listener == null) return;
        itemView.setOnClickListener(v -> {
            // This is an adapter position, so an adapter with header rows must subtract them
            // before indexing its data.
            int position = getAdapterPosition();
            // NO_POSITION means the row is being removed or not yet laid out; such taps are
            // dropped.
            if (position != RecyclerView.NO_POSITION) listener.onItemClick(position);
        });
        View approve = itemView.findViewById(R.id.ll_player_commend_item_up);
        // Layouts without the approve area still get the row click.
        if (approve != null) {
            approve.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) listener.onApproveClick(position);
            });
        }
    }

    public interface CommentHolderListener {
        void onItemClick(int position);

        void onApproveClick(int position);
    }
}
