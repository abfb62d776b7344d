/*
 * Draws a seven-day check-in track: dots joined by lines and labelled 1天 to 7天, with a stamp
 * bitmap showing the reward over the seventh dot. The first signedDays dots, and the lines leading
 * to them, are drawn in the theme color. Sizes are converted from dp once in the constructor, the
 * width comes from onSizeChanged, and setSignedDays triggers a redraw. Nothing beyond the normal
 * view drawing appears until signedDays is above zero, and the sentence above the track changes
 * wording at seven days.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.jess.arms.utils.DeviceUtils;
import com.mh.movie.core.R;

/**
 * 签到进度View
 */
public class SignedView extends View {

    /**
     * Stays -1 until setSignedDays is called; any value of 0 or less draws only the background.
     */
    private int signedDays = -1;//已签到天数
    private int viewWidth;//控件宽度
    private int bitmapWidth = 0;//图片宽
    /**
     * Shown both at the end of the sentence and on the stamp as "+20".
     */
    private int rewardCount = 20;//奖励数目

    private int grayColor;//灰色
    private int themeColor;//主题色
    private int textGrayColor;//浅灰色
    private int paddingLeft;//左边距40dp
    private int dotRadius;//圆点半径6dp
    private int centerY;//Y轴中心点40dp
    private int textY;//圆点文字Y偏移25dp
    private int bitmapOffsetY;//图片Y偏移27dp
    private int textSize;//文字大小10dp

    //画笔对象
    Paint circlePaint;
    Paint linePaint;
    Paint textPaint;
    Paint rewardPaint;

    /**
     * Decoded in the field initializer, which runs before the constructor body reads its width.
     */
    Bitmap stampBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.beijingkuang_missioncenter_jiaqian);

    public SignedView(Context context) {
        this(context, null);
    }

    public SignedView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        grayColor = ContextCompat.getColor(getContext(), R.color.grey_e3);
        themeColor = ContextCompat.getColor(getContext(), R.color.themeColor);
        textGrayColor = ContextCompat.getColor(getContext(), R.color.grey_99);
        paddingLeft = (int) DeviceUtils.dpToPixel(getContext(), 40f);
        dotRadius = (int) DeviceUtils.dpToPixel(getContext(), 6f);
        centerY = (int) DeviceUtils.dpToPixel(getContext(), 40f);
        textY = (int) DeviceUtils.dpToPixel(getContext(), 25f);
        bitmapOffsetY = (int) DeviceUtils.dpToPixel(getContext(), 27f);
        bitmapWidth = stampBitmap.getWidth();
        textSize = (int) DeviceUtils.dpToPixel(getContext(), 10f);
        circlePaint = new Paint();
        circlePaint.setColor(grayColor);
        circlePaint.setAntiAlias(true);
        linePaint = new Paint();
        linePaint.setStrokeWidth((int)DeviceUtils.dpToPixel(getContext(), 3f));
        linePaint.setColor(grayColor);
        linePaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        rewardPaint = new Paint();
        rewardPaint.setTextSize(textSize);
        rewardPaint.setAntiAlias(true);
        rewardPaint.setColor(ContextCompat.getColor(getContext(), R.color.yellow_38));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
    }

    public void setSignedDays(int signedDays) {
        this.signedDays = signedDays;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (signedDays > 0) {
            // Gap between neighbouring dots. For example, with viewWidth 1080 and paddingLeft 120
            // px, (1080 − 240) / 6 = 140, which puts the dots at x = 120, 260, … 960.
            int perLineLength = (viewWidth - paddingLeft * 2) / 6;
            //先画第一天
            circlePaint.setColor(themeColor);
            // The first dot is drawn themed unconditionally, since this block runs only when at
            // least one day is signed.
            canvas.drawCircle(paddingLeft, centerY, dotRadius, circlePaint);
            circlePaint.setColor(grayColor);
            textPaint.setColor(Color.BLACK);
            canvas.drawText("1天", paddingLeft - dotRadius, centerY + textY, textPaint);
            textPaint.setColor(textGrayColor);
            //画其余几天
            for (int i = 1; i < 7 ; i++) {
                // Dot i stands for day i + 1. With signedDays = 3, the dots for days 2 and 3 and
                // the lines into them are themed, and days 4 to 7 stay grey.
                if (i <= signedDays - 1) {
                    circlePaint.setColor(themeColor);
                    linePaint.setColor(themeColor);
                    textPaint.setColor(Color.BLACK);
                } else {
                    circlePaint.setColor(grayColor);
                    linePaint.setColor(grayColor);
                    textPaint.setColor(textGrayColor);
                }
                //画从上一个点到当前点的横线
                canvas.drawLine((i - 1) * perLineLength + paddingLeft + dotRadius, centerY,
                        perLineLength * i + paddingLeft, centerY, linePaint);
                //画点
                canvas.drawCircle(perLineLength * i + paddingLeft, centerY, dotRadius, circlePaint);
                //画底标
                canvas.drawText(i + 1 + "天", perLineLength * i + paddingLeft - dotRadius, centerY + textY, textPaint);
            }
            //画第七个点上的图片
            canvas.drawBitmap(stampBitmap, perLineLength * 6 + paddingLeft - dotRadius - (bitmapWidth - dotRadius * 2) / 2, centerY - bitmapOffsetY, circlePaint);
            //画文字
            String textStr, rewardStr;
            // The stamp was drawn at the seventh dot's x minus roughly half the bitmap width,
            // which centers it over that dot. The sentence starts one segment to the right of the
            // first dot.
            textPaint.setColor(textGrayColor);

            // With signedDays = 3 this reads 第3天签到成功，再连续登陆4天可获得 followed by 20麻花币!; at exactly 7
            // it switches to the received-reward wording.
            if (signedDays != 7) {
                textStr = String.format("第%s天签到成功，再连续登陆%s天可获得", signedDays, 7 - signedDays);
                rewardStr = rewardCount + "麻花币!";
            } else {
                textStr = String.format("第%s天签到成功，您已获得", signedDays);
                rewardStr = rewardCount + "麻花币奖励!";
            }
            canvas.drawText(textStr, perLineLength + paddingLeft - textSize, centerY - bitmapOffsetY + textSize, textPaint);
            // The reward part is drawn in rewardPaint's yellow, right after the measured width of
            // the sentence, so both read as one line.
            int textWidth = (int) textPaint.measureText(textStr);

            canvas.drawText(rewardStr, perLineLength + paddingLeft - textSize + textWidth, centerY - bitmapOffsetY + textSize, rewardPaint);
            //画bitmap文字
            textPaint.setColor(Color.WHITE);
            String tvCount = "+" + rewardCount;
            // Measured at the sentence's text size and offset by half its width around the seventh
            // dot, which centers "+20" on the stamp.
            int tvWidth = (int) textPaint.measureText(tvCount);
            canvas.drawText(tvCount, perLineLength * 6 + paddingLeft - dotRadius - (tvWidth - dotRadius * 2) / 2, centerY - bitmapOffsetY + textSize, textPaint);
            canvas.save();
        }
    }
}
