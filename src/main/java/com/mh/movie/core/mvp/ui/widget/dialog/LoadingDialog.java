/*
 * Shows a dialog with a message label and an indicator view from the dialog_loading layout, using
 * the Dialog_FS theme. setMessage only stores the text until the layout exists, and onCreate then
 * applies the stored value. The dialog registers itself as its own show and dismiss listener, so
 * onShow calls a() on the indicator each time it appears.
 */
package com.mh.movie.core.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.mh.movie.core.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    private TextView messageView;
    private AVLoadingIndicatorView loadingView;
    private String message;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.Dialog_FS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        messageView = findViewById(R.id.tv_message);
        loadingView = findViewById(R.id.avi);
        // Text is applied here only when setMessage ran before creation; otherwise the layout's
        // own text stays.
        if (message != null) {
            messageView.setText(message);
        }
        loadingView.a();
        setOnDismissListener(this);
        setOnShowListener(this);
    }

    public void  setMessage(String message) {
        this.message = message;
        // Before onCreate the view is still null, so the value is only stored and picked up there.
        if (messageView != null) messageView.setText(message);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Runs on every show, while onCreate runs once per dialog instance, so reshowing the same
        // dialog also reaches a().
        loadingView.a();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
