/*
 * Two-button confirmation dialog that forwards cancel and confirm taps to a DownApkListener.
 * onCreate applies the window animation, blocks dismissal by outside taps and wires both buttons.
 * Neither button closes the dialog itself, so the listener decides when it goes away.
 */
package com.mh.movie.core.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.listener.ClickListener;

/**
 * <pre>
 *     desc  : 下载APK对话框
 * </pre>
 */

public class DownApkDialog extends Dialog {
    private DownApkListener listener;

    private TextView cancelButton, sureButton;

    public DownApkDialog(@NonNull Context context) {
        super(context, R.style.Dialog_FS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_down_apk);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        // Outside taps are ignored, so the dialog stays until the listener or the back key closes
        // it.
        setCanceledOnTouchOutside(false);
        initViews();
    }

    public void setListener(DownApkListener listener) {
        this.listener = listener;
    }

    public void initViews() {
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        sureButton = (TextView) findViewById(R.id.tv_certain);
        cancelButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(View view) {
                // isClickAllowed, inherited from ClickListener, gates the tap before the listener
                // is consulted; with no listener set, the tap does nothing.
                if (isClickAllowed()) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            }
        });

        sureButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(View view) {
                if (isClickAllowed()) {
                    if (listener != null) {
                        listener.onSure();
                    }
                }

            }
        });
    }

    /**
     * Receives the two button taps; the dialog stays open unless the implementation dismisses it.
     */
    public interface DownApkListener {

        void onCancel();

        void onSure();

    }


}
