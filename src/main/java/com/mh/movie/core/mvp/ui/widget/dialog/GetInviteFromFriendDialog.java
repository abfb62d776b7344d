/*
 * Three-button dialog bound with ButterKnife whose taps are relayed to an InviteListener supplied
 * at construction. onClick sends the confirm button to onClick and the more button to onMore.
 * Every one of the three buttons, cancel included, ends by dismissing the dialog.
 */
package com.mh.movie.core.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mh.movie.core.R;

public class GetInviteFromFriendDialog extends Dialog {

    @BindView(R.id.tv_dialog_ok)
    TextView tvDialogOk;
    @BindView(R.id.tv_dialog_more)
    TextView tvDialogMore;
    @BindView(R.id.tv_dialog_cancel)
    TextView tvDialogCancel;

    /**
     * May be null; the click handler then only dismisses.
     */
    InviteListener listener;

    public GetInviteFromFriendDialog(@NonNull Context context, InviteListener listener) {
        super(context, R.style.Dialog_FS);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_invite_from_friend);
        // Binding must follow setContentView, because the annotated views and the click handler
        // are resolved from that layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_dialog_ok, R.id.tv_dialog_more, R.id.tv_dialog_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_ok:
                if (listener != null) {
                    listener.onClick();
                }
                break;
            case R.id.tv_dialog_more:
                if (listener != null) {
                    listener.onMore();
                }
                break;
            case R.id.tv_dialog_cancel:
                // Cancel notifies nobody and falls through to the shared dismiss below.
                break;
        }
        this.dismiss();

    }

    public interface InviteListener {
        void onClick();

        void onMore();
    }
}
