/*
 * Shows a partner prompt from dialog_partner with an enter button and a close icon. onCreate binds
 * the views before attaching listeners and turns off dismissal by outside touches. Tapping the
 * close icon shows the partner toast and then dismisses the dialog.
 */
package com.mh.movie.core.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.utils.CustomToast;

public class PartnerDialog extends Dialog {

    private TextView enterView;
    private ImageView closeView;

    public PartnerDialog(@NonNull Context context) {
        super(context, R.style.Dialog_FS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_partner);
        bindViews();
        // bindViews must come first, because the listeners are attached to the fields it fills.
        setListeners();
        setCanceledOnTouchOutside(false);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }

    private void bindViews() {
        enterView = findViewById(R.id.tv_enter_in);
        closeView = findViewById(R.id.iv_close);
    }

    private void setListeners() {
        enterView.setOnClickListener(v -> {
        });
        closeView.setOnClickListener(v -> {
            // The toast is built from the dialog's context and shown before the dismiss, so it
            // appears as the dialog closes.
            CustomToast.makePartner(getContext()).show();
            PartnerDialog.this.dismiss();
        });
    }
}
