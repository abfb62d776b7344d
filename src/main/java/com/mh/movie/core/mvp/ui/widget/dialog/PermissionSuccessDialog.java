/*
 * Confirmation dialog built from dialog_permission_success with a title, a message and an OK
 * button. onCreate reads the stored title and message strings once in initViews, then attaches the
 * OK handler. Tapping OK calls the optional SuccessListener and then always dismisses, whether or
 * not a listener is set.
 */
package com.mh.movie.core.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.mh.movie.core.R;
import com.raizlabs.android.dbflow.StringUtils;

public class PermissionSuccessDialog extends Dialog {

    private TextView titleView;
    private TextView okView;
    private SuccessListener listener;
    private TextView messageView;
    private String titleText;
    private String messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_success);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        initViews();
        setListeners();
    }

    private void setListeners() {
        // The listener runs before dismiss, so onConfirm is called while the dialog is still
        // showing.
        okView.setOnClickListener((v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            this.dismiss();
        }));
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_dialog_title);
        messageView = findViewById(R.id.tv_dialog_message);
        // Title and message are applied only when they are not null or empty. Otherwise the
        // layout's own text stays.
        if (StringUtils.isNotNullOrEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (StringUtils.isNotNullOrEmpty(messageText)) {
            messageView.setText(messageText);
        }
        // okView has to be found here, because setListeners runs next and attaches the click
        // handler to it.
        okView = findViewById(R.id.tv_dialog_ok);
    }

    public PermissionSuccessDialog(Context context) {
        // Uses the default dialog theme, unlike the other dialogs in this package that pass
        // Dialog_FS.
        super(context);
    }

    /**
     * Callback for the OK button; a null listener is skipped and the dialog still closes.
     */
    public interface SuccessListener {
        void onConfirm();
    }
}
