/*
 * Draws a vertical strip of index letters and reports which letter the finger is over, optionally
 * mirroring it in a floating hint TextView. onDraw splits the height into slots and stores the
 * slot height in itemHeight. dispatchTouchEvent reuses that value to place the hint, so a draw
 * pass must come before touches. The touch handler maps y to an index in indexLetters, notifies
 * the listener and stores currentIndex, which onDraw highlights with a rounded rectangle.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mh.movie.core.R;

import java.util.Arrays;
import java.util.List;

public class SideBar extends View {

    /**
     * Five hint backgrounds chosen by letter index / 6: A to F get the first, G to L the second,
     * and so on, and "#" at index 26 gets the fifth.
     */
    public static int[] dialogColorResIds = new int[] {R.mipmap.dialog_color_blue,
            R.mipmap.dialog_color_green, R.mipmap.dialog_color_orange,
            R.mipmap.dialog_color_purple, R.mipmap.dialog_color_red};
    /**
     * The list is static, so setDataList on one SideBar changes the letters of every instance.
     */
    public static List<String> indexLetters = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y",
            "Z", "#");
    private int currentIndex = -1;
    private Paint paint = new Paint();
    private TextView hintView;
    private float itemHeight;
    private OnTouchingLetterChangedListener touchListener;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 为SideBar设置显示字母的TextView
     */
    public void setTextView(TextView mTextDialog) {
        this.hintView = mTextDialog;
    }

    /**
     * 设置侧面字母栏数据
     */
    public void setDataList(List<String> list) {
        indexLetters = list;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Example: a height of 540 px with 27 letters gives a first slot of 20 and an offset of
        // 10. The final slot is then 530 / 27 ≈ 19.6, which leaves half a slot free below the last
        // letter.
        itemHeight = (float) height * 1.0f / indexLetters.size();
        float allItemHeight = (float) height * 1.0f;

        //重新计算每个区域的高度
        float offset = itemHeight / 2;
        itemHeight = (allItemHeight - offset) / indexLetters.size();
        for (int i = 0; i < indexLetters.size(); i++) {
            // paint.reset at the end of each pass clears color, typeface and size, so all of them
            // are set again for every letter.
            paint.setColor(getContext().getResources().getColor(R.color.grey_99));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            int textSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                    getResources().getDisplayMetrics());
            paint.setTextSize(textSize);
            // Centers each letter horizontally; textY is the baseline, placed at the bottom of
            // slot i.
            float textX = width / 2 - paint.measureText(indexLetters.get(i)) / 2;
            float textY = i * itemHeight + itemHeight;

            if (i == currentIndex) {
                RectF rectF = new RectF();
                rectF.left = 1;
                rectF.right = width - 1;
                // The highlight runs from just below the previous baseline to half a slot below
                // this one, covering the glyph, which sits above its baseline.
                rectF.top = textY - itemHeight + 2;
                rectF.bottom = textY + itemHeight / 2;
                canvas.drawRoundRect(rectF, 10, 10, paint);

                // Switches to white after the rectangle was filled in grey, so the selected letter
                // stands out on it.
                paint.setColor(getContext().getResources().getColor(R.color.white));
                paint.setFakeBoldText(true);
            }
            canvas.drawText(indexLetters.get(i), textX, textY, paint);
            paint.reset();
        }
    }

    /**
     * 将currentIndex设置为touch到的index，并重新绘制
     */
    public void setChoose(int index) {
        this.currentIndex = index;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        final float y = event.getY();
        final int i = currentIndex;

        final OnTouchingLetterChangedListener listener = touchListener;
        // Multiplies the fraction of the height by the count; with a 540 px height and y = 100,
        // 100 / 540 × 27 = 5, which gives "F". A touch dragged above or below the view gives an
        // index outside the list and is skipped below.
        final int letter = (int) (y / getHeight() * indexLetters.size());
        boolean isVisible = hintView != null;
        switch (action) {
            // Lifting the finger clears the pressed background and hides the hint but keeps
            // currentIndex, so the last letter stays highlighted.
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                invalidate();
                if (isVisible) {
                    hintView.setVisibility(View.INVISIBLE);
                }
                break;
            // Every other action, move and cancel included, shows the pressed background.
            default:
                setBackgroundResource(R.drawable.sidebar_background);

                // The listener fires when a touch starts and when the entry changes, not for every
                // move within one slot.
                if (i != letter || action == MotionEvent.ACTION_DOWN) {
                    if (letter >= 0 && letter < indexLetters.size()) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(indexLetters.get(letter));
                        }
                        if (isVisible) {
                            hintView.setText(indexLetters.get(letter));
                            hintView.setVisibility(VISIBLE);
                            int width = hintView.getLeft();
                            // Sets x to the hint's own left edge halved in int math and then
                            // tripled; a left of 100 gives 150.
                            hintView.setX(width / 2 * 3);
                            // Indices after 24 keep the hint at slot 24, at the same height as for
                            // "Y".
                            if (letter > 24) {
                                hintView.setY(itemHeight * 24);
                            } else {
                                hintView.setY(itemHeight * letter);
                            }
                            hintView.setBackground(getContext().getResources()
                                    .getDrawable(
                                            dialogColorResIds[letter / 6]));
                        }
                        currentIndex = letter;
                        invalidate();
                    }
                }
        }
        // Always consumes the event, so the whole gesture stays with this view.
        return true;
    }

    /**
     * 接口
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.touchListener = listener;
    }
}
