/*
 * Keeps its text regrouped after every edit: a TextWatcher runs the static format on the whole
 * text and replaces the text when the result differs.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Bank card number field: digits only, shown in groups of four separated by spaces
 * ("6222 0212 3456"); readers strip the spaces.
 */
public class BankCardInputView extends AppCompatEditText {
    /**
     * True while the watcher rewrites the text, because replace fires afterTextChanged again.
     */
    private boolean formatting;

    public BankCardInputView(Context context) {
        this(context, null);
    }

    public BankCardInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) return;
                String formatted = format(s.toString());
                // Stops the chain when the text is already formatted, so the nested call makes no
                // further change.
                if (formatted.equals(s.toString())) return;
                formatting = true;
                s.replace(0, s.length(), formatted);
                formatting = false;
            }
        });
    }

    /** Digits of text in groups of four, separated by single spaces. */
    static String format(String text) {
        // Anything but digits is dropped, including the old spaces, so pasted text is cleaned too.
        String digits = text.replaceAll("[^0-9]", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before the 5th, 9th and later groups, e.g. "6222021234" gives "6222
            // 0212 34", with no trailing space.
            if (i > 0 && i % 4 == 0) sb.append(' ');
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }
}
