/*
 * A two-button prompt whose layout comes from layoutType (1 gives dialog_request_permission, any
 * other value gives dialog_request_login) and whose texts and colors come from dialogType. Callers
 * pass the title, messages, button texts and a PermissionListener through setters. Each setter
 * stores its value and, once onCreate has found the views, also updates the matching view.
 * onCreate runs initViews, which sends button taps to the listener, and then bindContent, which
 * writes or overrides the texts for each dialogType. The request and result codes are plain
 * integers that are stored for callers to read back.
 */
package com.mh.movie.core.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.listener.ClickListener;

import me.jessyan.autosize.internal.CancelAdapt;

public class RequestPermissionDialog extends Dialog implements CancelAdapt {

    private TextView titleView;
    private PermissionListener listener;
    private TextView messageView;
    private TextView okView;
    private TextView cancelView;
    private int requestCode;
    private String title;
    private String message;
    private String message2;
    private String okText;
    private String cancelText;
    private int resultCode;
    private TextView message2View;
    /**
     * Defaults to 1, so the two-argument constructor always uses dialog_request_permission.
     */
    private int layoutType = 1;
    private int dialogType;

    public int getRequestCode() {
        return requestCode;
    }

    public RequestPermissionDialog(@NonNull Context context, int dialogType) {
        super(context, R.style.Dialog_FS);
        this.dialogType = dialogType;
    }

    public RequestPermissionDialog(@NonNull Context context, int dialogType, int layoutType) {
        super(context, R.style.Dialog_FS);
        this.dialogType = dialogType;
        this.layoutType = layoutType;
    }

    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (layoutType == 1) {
            setContentView(R.layout.dialog_request_permission);
        } else {
            setContentView(R.layout.dialog_request_login);
        }
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        initViews();
        bindContent();
    }

    private void bindContent() {
        // The second message is hidden for every type first; only types 7, 8 and 9 can show it
        // again below.
        if (message2View != null) {
            message2View.setVisibility(View.GONE);
        }
        // A dialogType with no matching case leaves every view with the layout's own text, since
        // the setters only stored values before onCreate.
        switch (dialogType) {
            case 1:
                titleView.setText(title);
                messageView.setText(message);
                // Null button texts fall back to the default labels; an empty string is kept as it
                // was set.
                okView.setText(okText == null ? "确认" : okText);
                cancelView.setText(cancelText == null ? "取消" : cancelText);
                break;
            // Type 2 sets only the OK label, so the cancel button keeps its layout text.
            case 2:
                titleView.setText("开通VIP特权失败");
                messageView.setText("抱歉！您的麻花币余额不足，邀请好友注册可获得更多麻花币");
                okView.setText("立即邀请");
                break;
            case 3:
                titleView.setText(title);
                // Colors the whole message black, spanning 0 to message.length(); message must be
                // set before creation, because a null text cannot be wrapped in a SpannableString.
                SpannableString shareMessage = new SpannableString(message);
                shareMessage.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.black)), 0, message.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                messageView.setText(shareMessage);
                dismiss();
                break;
            case 4:
                titleView.setText("提醒");
                messageView.setText("今日缓存剩余次数不足，请前往兑换中心兑换？");
                okView.setText("取消缓存");
                cancelView.setText("兑换中心");
                messageView.setTextColor(ContextCompat.getColor(messageView.getContext(), R.color.black));
                break;
            case 5:
                titleView.setText("权限申请失败");
                messageView.setText("我们需要的文件读取权限被您拒绝或者系统发生错误申请失败，请您到设置界面手动申请，否者功能无法正常使用");
                okView.setText("去设置");
                cancelView.setText("取消");
                break;
            case 6:
                titleView.setText("使用VIP观影体验券");
                messageView.setText("观看影片会消耗一张VIP观影体验券，是否确定？");
                okView.setText("确定");
                cancelView.setText("取消");
                break;
            case 7:
                if (message2View != null) {
                    message2View.setVisibility(View.VISIBLE);
                }
                titleView.setText(title);
                SpannableString inviteMessage = new SpannableString(message);
                // Always true inside case 7. The highlight runs from index 4 up to the first '麻',
                // so that character must appear after index 4: with it at index 9, characters 4 to
                // 8 are colored. If it is missing, indexOf gives -1 and setSpan throws.
                if (dialogType == 7) {
                    inviteMessage.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.yellow_38)), 4, message.indexOf("麻"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                messageView.setText(inviteMessage);
                // This line uses message2View directly, so type 7 needs a layout that contains
                // tv_dialog_message2.
                message2View.setText("消费后，电视剧、综艺、动漫可观看该片全部剧集");
                dismiss();
                break;
            // Types 8 and 9 share this setup and differ only in the highlighted range; type 9 also
            // writes okText, which may be null.
            case 8:
            case 9:
                titleView.setText(title);
                SpannableString couponMessage = new SpannableString(message);
                if (dialogType == 8) {
                    couponMessage.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.yellow_38)), 4, message.indexOf("麻"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    okView.setText(okText);
                    // Type 9 highlights from index 8 up to the first '个': with it at index 11,
                    // characters 8, 9 and 10 are colored.
                    couponMessage.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.yellow_38)), 8, message.indexOf("个"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                messageView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                messageView.setText(couponMessage);
                if (message2View != null) {
                    // A null or empty message2 keeps the second line hidden; otherwise the line is
                    // shown with that text.
                    if (message2 == null || message2.equals("")) {
                        message2View.setVisibility(View.GONE);
                    } else {
                        message2View.setVisibility(View.VISIBLE);
                        message2View.setText(message2);
                    }
                }
                dismiss();
                break;
        }
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_dialog_title);
        messageView = findViewById(R.id.tv_dialog_message);
        okView = findViewById(R.id.tv_dialog_ok);
        cancelView = findViewById(R.id.tv_dialog_cancel);
        message2View = findViewById(R.id.tv_dialog_message2);
        // A tap is forwarded only when isClickAllowed() returns true and a listener is set.
        // Neither button dismisses the dialog here, so closing is left to the listener.
        okView.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickAllowed() && listener != null) {
                    listener.onConfirm();
                }
            }
        });
        cancelView.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickAllowed() && listener != null) {
                    listener.onCancel();
                }
            }
        });
        if (message2View != null) {
            message2View.setVisibility(View.GONE);
        }
    }

    public void setDialogTitle(String title) {
        this.title = title;
        // Before onCreate only the field is set; bindContent then shows it for the types that read
        // title.
        if (titleView != null) titleView.setText(this.title);
    }

    /**
     * After onCreate, applies the same highlight ranges that bindContent uses for types 3, 7, 8
     * and 9, and plain text for the other types. Before onCreate it only stores the value. A new
     * text for type 7 or 8 needs a '麻', and one for type 9 needs a '个'.
     */
    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            SpannableString inviteMessage = new SpannableString(message);
            if (dialogType == 7) {
                inviteMessage.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.yellow_38)), 4, message.indexOf("麻"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else if (dialogType == 8) {
                inviteMessage.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.yellow_38)), 4, message.indexOf("麻"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else if (dialogType == 9) {
                inviteMessage.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.yellow_38)), 8, message.indexOf("个"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else if (dialogType == 3) {
                inviteMessage.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.black)), 0, message.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                messageView.setText(inviteMessage);
            }
            messageView.setText(inviteMessage);
        }
    }

    public void setMessage2(String message) {
        this.message2 = message;
        if (message2View != null) {
            // Only the text changes, not the visibility, so a second line hidden by bindContent
            // stays hidden.
            message2View.setText(this.message2);
        }
    }

    public void setOkText(String okText) {
        this.okText = okText;
        if (okView != null) okView.setText(this.okText);
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
        if (cancelView != null) cancelView.setText(this.cancelText);
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public interface PermissionListener {
        void onConfirm();

        void onCancel();
    }
}
