/*
 * Shows one parent comment and its replies in a LoadMoreWrapper list, with row 0 always holding
 * the parent and later rows its replies. Replies are typed in an InputDialog, and the text arrives
 * through the InputCallback method onSubmitText. Sending, paging, approvals and the first-reply
 * case are all handed to the OnCallBackListener rather than handled here. The host must fill the
 * list with setComments before any send or page load, because those read the parent's ids from row
 * 0. Results come back through appendComments, addComment and updateApprove.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.c.d;
import com.jess.arms.utils.DeviceUtils;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.response.CommentResponse;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.user.QuickLoginActivity;
import com.mh.movie.core.mvp.ui.adapter.ListAdapter;
import com.mh.movie.core.mvp.ui.holder.CommentHolder;

import java.util.List;

public class CommentDetailView extends LinearLayout implements InputDialog.InputCallback, LoadMoreWrapper.OnLoadNextPageListener {
    View rootView;
    LoadMoreWrapper loadMoreWrapper;
    ListAdapter adapter;
    InputDialog inputDialog;
    TextView sendText;
    OnCallBackListener callback;
    /**
     * Sent with each comment: 2 when writing under the parent from the detail field, 3 after
     * tapping a reply row.
     */
    int commentType = 2;
    TextView detailText;
    /**
     * Id of the comment being answered, or 0 when writing directly under the parent.
     */
    int replyId = 0;
    LinearLayout titleLayout;
    /**
     * Field initialisers run after super(), so getContext() already returns the constructor's
     * context by the time initViews uses this field.
     */
    Context context = getContext();
    CommentHolder.CommentHolderListener holderListener = new CommentHolder.CommentHolderListener() {
        @Override
        public void onItemClick(int position) {
            CommentResponse item = (CommentResponse) adapter.getData().get(position);
            // Tapping any row switches to reply mode and targets that row's author and id.
            commentType = 3;
            reply(item.getIssueUserName(), item.getId());
        }

        @Override
        public void onApproveClick(int position) {
            CommentResponse item = (CommentResponse) adapter.getData().get(position);
            // A row that is already approved (isApprove 1) requests nothing. The count only rises
            // later, through updateApprove.
            if (item.getIsApprove() != 1 && callback != null)
                callback.onApproveRequested(3, position, item.getId());
        }
    };

    public void setOnCallBack(OnCallBackListener callback) {
        this.callback = callback;
    }

    public CommentDetailView(Context context) {
        this(context, null);
    }

    public CommentDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        bindListeners();
    }

    private void initViews() {
        rootView = View.inflate(context, R.layout.widget_window_comment, null);
        addView(rootView);
        loadMoreWrapper = (LoadMoreWrapper) rootView.findViewById(R.id.comment_more);
        sendText = (TextView) rootView.findViewById(R.id.tv_commend_input_send);
        detailText = (TextView) rootView.findViewById(R.id.tv_commend_detail);
        titleLayout = (LinearLayout) rootView.findViewById(R.id.ll_title);

        sendText.setVisibility(VISIBLE);
        loadMoreWrapper.setOnLoadNextPage(this);
        adapter = new ListAdapter(true) {
            @Override
            protected void onBindItem(RecyclerView.ViewHolder viewHolder, Object item, int position) {
                bindHolder(((CommentHolder) viewHolder), (CommentResponse) item, position);
            }

            @Override
            public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent) {
                return createHolder(parent);
            }

            public CommentHolder createHolder(ViewGroup parent) {
                return new CommentHolder(parent, R.layout.item_player_commend_child, holderListener);
            }

            protected void bindHolder(CommentHolder holder, CommentResponse comment, int position) {
                // Row 0 (the parent) has no divider and no left indent. Replies are indented by
                // DeviceUtils.dpToPixel(context, 40) and get 10 above and below.
                holder.divider.setVisibility(position == 0 ? GONE : VISIBLE);

                LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams());
                layoutParams.setMargins(position == 0 ? 0 : (int) DeviceUtils.dpToPixel(context, 40.0F), (int) DeviceUtils.dpToPixel(context, 10.0F),
                        0, (int) DeviceUtils.dpToPixel(context, 10.0F));

                RequestOptions requestOptions = new RequestOptions();
                requestOptions.circleCrop().placeholder(R.mipmap.header_circlepng).error(R.mipmap.header_circlepng);
                Object url = comment.getAvatarUrl();
                // A null avatar url falls back to the header_img resource. While loading, and on
                // failure, the circular placeholder shows instead.
                Glide.with(holder.itemView).load(url == null ? Integer.valueOf(R.mipmap.header_img) : url).apply(requestOptions).into(holder.ivAvatar);
                holder.tvUserName.setText(comment.getIssueUserName());

                // 楼层
                String mark = position == 0 ? "#楼主" : "#" + (adapter.getData().size() - position);
                // Replies are numbered from the bottom: with 5 rows, row 1 shows #4 and row 4
                // shows #1. Rows inserted at index 1 therefore get the highest number.
                holder.tvTime.setText(mark + " " + comment.getIssueTimeStr());
                holder.tvApproveNum.setText("" + comment.getApproveNum());
                holder.ivApprove.setImageResource(comment.getIsApprove() == 1 ? R.mipmap.icon_video_like_do : R.mipmap.icon_video_like);

                // 以 @ 开头的回复，高亮被回复的用户名
                if (comment.getContent().startsWith("@")) {
                    String content = comment.getContent();
                    int start = content.indexOf("@");
                    // start is 0 here because the text begins with @. end is the first space, or
                    // the text length if there is none, so "@Tom hi" colours the range 0 to 4,
                    // which is "@Tom".
                    int end = content.indexOf(" ");
                    if (end < 0) {
                        end = content.length();
                    }
                    SpannableString spannableString = new SpannableString(content);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_48)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.tvContent.setText(spannableString);
                } else {
                    holder.tvContent.setText(comment.getContent());
                }
            }
        };
        loadMoreWrapper.setAdapter(adapter);
        inputDialog = new InputDialog(getContext(), true, this);
        // The keyboard opens as the dialog shows, so the input field is ready for typing at once.
        inputDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                KeyboardUtils.showSoftInput(inputDialog.editText);
            }
        });
    }

    @Override
    public void onSubmitText(String text) {
        sendComment(text);
    }

    public void hideTitle() {
        titleLayout.setVisibility(GONE);
    }

    private void bindListeners() {
        detailText.setOnClickListener(view -> {
            // When d.b returns false, QuickLoginActivity is started instead. When it returns true,
            // callback.isLoggedOut() can still stop the input from opening.
            if (d.b(getContext(), AppConfig.KEY_IS_LOGIN)) {
                if (callback.isLoggedOut())
                    return;
                // Resetting both fields makes the next send a comment on the parent rather than a
                // reply to an earlier row.
                commentType = 2;
                replyId = 0;
                inputDialog.showReply("我要吐槽...", 1);
            } else {
                getContext().startActivity(new Intent(getContext(), QuickLoginActivity.class));
            }
        });
        rootView.findViewById(R.id.iv_popup_win_closes).setOnClickListener(view -> {
            setVisibility(GONE);
        });
        // An empty listener makes the title clickable, so taps on it are consumed there instead of
        // reaching the parent.
        titleLayout.setOnClickListener(view -> {
        });

    }

    private void sendComment(String text) {
        // replyId goes in the first slot and row 0's id serves as the parent id, so setComments
        // must have filled the list first.
        if (callback != null)
            callback.onSendComment(replyId, text, commentType, ((CommentResponse) adapter.getData().get(0)).getId());
    }

    @Override
    public void onSubmit() {
        // Called once the dialog reports a submit; ActivityHelper then hides the keyboard.
        ActivityHelper.hideKeyboard(this);
    }

    public void reply(String name, int id) {
        // replyId is set before the d.b check, so it is kept even when the login screen opens
        // instead.
        replyId = id;
        if (d.b(getContext(), AppConfig.KEY_IS_LOGIN)) {
            if (callback.isLoggedOut())
                return;
            inputDialog.showReply(name, 2);
        } else {
            getContext().startActivity(new Intent(getContext(), QuickLoginActivity.class));
        }
    }

    @Override
    public void loadNextPage() {
        if (callback != null) {
            CommentResponse response = (CommentResponse) adapter.getData().get(0);
            // The next page is requested with the parent's video id and comment id, both read from
            // row 0.
            callback.onReplyRequested(response.getVideoInfoId(), response.getId());
        }
    }

    public void setComments(List<CommentResponse> comments) {
        loadMoreWrapper.setContent(comments);
    }

    public void appendComments(List<CommentResponse> comments) {
        loadMoreWrapper.appendData(comments);
    }

    public void dismissInput() {
        // Does nothing when the dialog has no editText. Otherwise the keyboard is hidden before
        // the dialog is dismissed.
        if (inputDialog.editText != null) {
            KeyboardUtils.hideSoftInput(inputDialog.editText);
            inputDialog.dismiss();
        }
    }

    public void updateApprove(int type, int position, Integer referId) {
        // Only type 3, a reply row, is handled. That row's count goes up by one, it is marked
        // approved, and only that row is rebound.
        if (type == 3) {
            CommentResponse response = (CommentResponse) adapter.getData().get(position);
            response.setApproveNum(response.getApproveNum() + 1);
            response.setIsApprove(1);
            adapter.notifyItemChanged(position);
        }
    }

    public void addComment(CommentResponse commentResponse) {
        // When only the parent is loaded, the reply is not inserted and the host is told through
        // onFirstComment instead. Otherwise it goes in at index 1, directly under the parent, and
        // the list scrolls back to the top.
        if (adapter.getData().size() == 1) {
            callback.onFirstComment();
        } else {
            adapter.getData().add(1, commentResponse);
            adapter.notifyItemInserted(1);
            loadMoreWrapper.recyclerView.scrollToPosition(0);
        }
    }

    public interface OnCallBackListener {
        void onReplyRequested(int videoInfoId, int commentParentId);

        void onApproveRequested(int type, int position, int referId);

        void onSendComment(int type, String content, int commentType, int commentParentId);

        boolean isLoggedOut();

        void onFirstComment();
    }
}
