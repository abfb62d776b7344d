/*
 * A full-width, bottom-anchored comment box with no dimming behind it. onCreate inflates one of
 * two layouts, finds the input, send button and icon, and wires the listeners. The send button and
 * the keyboard's send action both go through submit, which dismisses the dialog and hands the
 * trimmed text to InputCallback.onSubmitText. Every dismissal, including a cancel by outside touch
 * or the input's back callback, reaches onDismiss and calls InputCallback.onSubmit. The view
 * fields stay null until onCreate has run, so setHint needs the dialog to have been shown once.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mh.movie.core.R;

public class InputDialog extends Dialog implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener, TextWatcher, MyEditText.BackListener {


    public interface InputCallback {
        public void onSubmit();

        public void onSubmitText(String text);
    }

    boolean newLayout = true;
    public MyEditText editText;
    public TextView sendButton;
    public ImageView commentIcon;
    public InputMethodManager inputMethodManager;
    private InputDismissListener dismissListener;

    public interface InputDismissListener {

    }

    private boolean cancelled = false;
    public InputCallback callback;

    public InputDialog(@NonNull Context context, InputCallback callback) {
        super(context, R.style.Dialog_FS);
        this.callback = callback;
    }

    public InputDialog(@NonNull Context context, boolean newLayout, InputCallback callback) {
        super(context, R.style.Dialog_FS);
        this.callback = callback;
        this.newLayout = newLayout;
    }

    public void setHint(String hint) {
        editText.setHint(hint);
        commentIcon.setVisibility(View.GONE);
    }

    public void submit() {
        dismiss();
        // The empty check is on the untrimmed text, so input of only spaces still submits, as an
        // empty string after trim. The field is cleared only after a submit.
        if (callback != null && editText.getText().toString().length() > 0) {
            callback.onSubmitText(editText.getText().toString().trim());
            editText.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(newLayout ? R.layout.dialog_input_comment_new : R.layout.dialog_input_comment);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = 1.0f;
        wl.dimAmount = 0.0f;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);

        editText = (MyEditText) findViewById(R.id.et_play_commend);
        commentIcon = (ImageView) findViewById(R.id.iv_comment);
        sendButton = (TextView) findViewById(R.id.tv_commend_input_send);
        setOnCancelListener(this);
        // An outside touch cancels the dialog, and a cancelled dialog is also dismissed, so
        // onDismiss runs for it too.
        setCanceledOnTouchOutside(true);
        editText.setBackListener(this);
        editText.addTextChangedListener(this);
        setOnDismissListener(this);
        sendButton.setOnClickListener(v -> {
            submit();
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the send action is consumed; other IME actions return false and keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    handled = true;
                    submit();
                }
                return handled;
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onBack(TextView view) {
        dismiss();
    }

    @Override
    public void hide() {
        // Does not call super.hide, so this only passes the input to KeyboardUtils.hideSoftInput
        // and leaves the dialog window as it is.
        KeyboardUtils.hideSoftInput(editText);
    }

    @Override
    public void show() {
        super.show();
    }

    public void showWithText(String text) {
        if (editText != null) {
            // Moves the cursor to offset text.length() in the field's current content; the string
            // itself is not put into the field.
            editText.setSelection(text.length());
        }
        show();
    }

    public void showReply(String reply, int position) {
        // Position 1 uses the reply string as the hint unchanged; any other position prefixes it
        // with 回复:.
        if (position == 1) {
            if (editText != null) {
                editText.setHint(reply);
            }
        } else {
            if (editText != null) {
                editText.setHint("回复:" + reply);
            }
        }
        show();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any character, spaces included, switches the send button to the selected background.
        sendButton.setBackgroundResource(s.length() > 0 ? R.drawable.item_player_tv_part_selected : R.drawable.item_player_tv_part_unselected);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal path, so onSubmit is also called when nothing was sent.
        inputMethodManager = null;
        if (callback != null)
            callback.onSubmit();
    }

    public void setInputDismissListener(InputDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }


}
