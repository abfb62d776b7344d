/*
 * Builds a search-style input from the apple_editview layout: an EditText plus a cancel icon, set
 * up from the AppleEditView styleable attributes, where -1 marks an attribute as absent. One
 * internal TextWatcher shows the icon only while the field holds text, then relays every callback
 * to the optional textWatcher field. Clicking the icon clears the field, and that change runs the
 * watcher again, which hides the icon.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mh.movie.core.R;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class AppleEditView extends FrameLayout {
    private View rootView;
    private EditText editText;
    private ImageView cancelView;
    private int drawableLeftRes;
    private int gravity;
    private int background;

    /**
     * Optional outer listener that receives the before, on and after callbacks. In
     * afterTextChanged it is called only after the cancel icon's visibility has been updated.
     */
    private TextWatcher textWatcher;

    public AppleEditView(@NonNull Context context) {
        this(context, null);
    }

    public AppleEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppleEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.AppleEditView);
        drawableLeftRes = typedArray.getResourceId(R.styleable.AppleEditView_aev_drawable_left, -1);
        gravity = typedArray.getInt(R.styleable.AppleEditView_aev_gravity, -1);
        background = typedArray.getResourceId(R.styleable.AppleEditView_aev_background, -1);
        // The TypedArray is recycled as soon as the three values are read, so it must not be
        // touched afterwards.
        typedArray.recycle();

        // Because attachToRoot is true, inflate returns this FrameLayout itself, so rootView and
        // this are the same view.
        rootView = LayoutInflater.from(context).inflate(R.layout.apple_editview, this, true);
        editText = (EditText) rootView.findViewById(R.id.et_search);
        cancelView = (ImageView) rootView.findViewById(R.id.cancel);

        // These attributes can only be applied after inflation, because gravity and the left
        // drawable act on editText.
        if (gravity != -1) {
            editText.setGravity(gravity);
        }

        if (drawableLeftRes != -1) {
            setDrawableLeft(drawableLeftRes);
        }

        if (background != -1) {
            setBackground(background);
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textWatcher != null) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textWatcher != null) {
                    textWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the icon's space in the layout while the field
                // is empty.
                if (TextUtils.isEmpty(s.toString())) {
                    cancelView.setVisibility(INVISIBLE);
                } else {
                    cancelView.setVisibility(VISIBLE);
                }

                if (textWatcher != null) {
                    textWatcher.afterTextChanged(s);
                }
            }
        });

        // throttleFirst passes the first click and drops further clicks for the next 500 ms.
        // Setting the text to "" triggers afterTextChanged, which hides the icon.
        com.jakewharton.rxbinding.view.RxView.clicks(cancelView).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((Action1<Void>) v -> {
            editText.setText("");
        });
    }

    public void setDrawableLeft(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized to
        // its minimum width and height first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        editText.setCompoundDrawables(drawable, null, null, null);
    }

    public void setHintText(String hint) {
        editText.setHint(hint);
    }

    /**
     * Overloads View.setBackground(Drawable) with a resource id. It applies to this container, not
     * to editText, and the id is also stored in background.
     */
    public void setBackground(int background) {
        this.background = background;
        setBackgroundResource(this.background);
    }

    public String getText() {
        return editText.getText().toString();
    }
}
