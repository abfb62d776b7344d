/*
 * Holds the seven text views of a feedback-reply row: the feedback content, type and submit time,
 * the message title, content and time, and the video title. Each is found once in the constructor,
 * and no tap handler is set, so taps are left to whoever binds the row.
 */
package com.mh.movie.core.mvp.ui.holder;

import android.view.ViewGroup;
import android.widget.TextView;
import com.mh.movie.core.R;

/** Row of a feedback-reply message. */
public class MessageViewHolder extends ListHolder {
    public TextView tvFeedbackContent;
    public TextView tvFeedbackType;
    public TextView tvMessageContent;
    public TextView tvMessageTime;
    public TextView tvMessageTitle;
    public TextView tvSubmitTime;
    public TextView tvVideoTitle;

    public MessageViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        tvFeedbackContent = itemView.findViewById(R.id.tv_feedback_content);
        tvFeedbackType = itemView.findViewById(R.id.tv_feedback_type);
        tvMessageContent = itemView.findViewById(R.id.tv_message_content);
        tvMessageTime = itemView.findViewById(R.id.tv_message_time);
        tvMessageTitle = itemView.findViewById(R.id.tv_message_title);
        tvSubmitTime = itemView.findViewById(R.id.tv_submit_time);
        tvVideoTitle = itemView.findViewById(R.id.tv_video_title);
    }
}
