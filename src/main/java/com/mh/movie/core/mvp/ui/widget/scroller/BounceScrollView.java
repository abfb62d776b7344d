/*
 * Extends ScrollView with two pull effects, both driven from onTouchEvent. At the top, pulling
 * down stretches the header view's height, and it animates back on release. At either scroll edge,
 * the single content child is laid out shifted by two thirds of the finger movement; it snaps back
 * on release, or when it passes half the view height, which also calls BounceCallback. No stretch
 * happens until setZoomView has been called and the header has been measured, and the header's
 * layout params must be MarginLayoutParams.
 */
package com.mh.movie.core.mvp.ui.widget.scroller;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class BounceScrollView extends ScrollView {
    private float startY = 0;
    private View zoomView;//需要伸缩的视图
    private View contentView;//需要伸缩时的内容视图
    private int zoomWidth = 0;
    private int zoomHeight = 0;
    private boolean isDragging = false;
    private float scaleRatio = 1f;//伸缩比例（滑动距离与实际伸缩变化的比例）
    private float maxScaleTimes = 2;//最大伸缩倍数
    private float replyRatio = 1;//弹回延时比例
    /**
     * Empty until the first edge pull; holds the content's unshifted bounds, and resetPosition
     * clears it again.
     */
    private Rect originalRect = new Rect();//记录布局中默认的位置
    private boolean firstMove = true;
    private int lastTouchY;
    private BounceCallback callBack;

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface BounceCallback {
        void onBounce();
    }

    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    /**
     * 伸缩过程中滑动距离和伸缩实际变动的比例
     */
    public void setmScaleRatio(float scaleRatio) {
        this.scaleRatio = scaleRatio;
    }

    public void setmScaleTimes(int times) {
        this.maxScaleTimes = times;
    }

    public void setmReplyRatio(float replyRatio) {
        this.replyRatio = replyRatio;
    }

    public void setmView(View mView) {
        this.contentView = mView;
    }

    /**
     * ScrollView在用xml布局的时候 只能有一个直接子View 所以在此方法中获得该子View
     */
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            this.contentView = getChildAt(0);
        }
        // Turns off the platform over-scroll effect so that only this view's own bounce is shown.
        setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        super.onFinishInflate();
    }

    public boolean onTouchEvent(MotionEvent ev) {
        // The header size is read lazily on the first touch after layout; until both values are
        // positive, touches are handled as in a plain ScrollView.
        if (zoomView != null && (zoomWidth <= 0 || zoomHeight <= 0)) {
            zoomWidth = zoomView.getMeasuredWidth();
            zoomHeight = zoomView.getMeasuredHeight();
        }
        if (zoomView == null || zoomWidth <= 0 || zoomHeight <= 0) {
            return super.onTouchEvent(ev);
        }
        if (contentView != null) {
            handleTouchMove(ev);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 设置放大或者缩小
     */
    private void setZoom(final float scale) {
        // Growth factor relative to the original height: zoomHeight 400 and scale 200 give 1.5,
        // which is accepted while maxScaleTimes is 2.
        float per = (float) ((zoomHeight + scale) / (zoomHeight * 1.0));
        if (per > maxScaleTimes) {
            return;
        }
        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        lp.width = zoomWidth;
        // The height scales by the width ratio: with zoomWidth 1000 and zoomHeight 400, scale 200
        // gives 400 × 1.2 = 480.
        lp.height = (int) (zoomHeight * ((zoomWidth + scale) / zoomWidth));
        ((ViewGroup.MarginLayoutParams) lp).setMargins(-(lp.width - zoomWidth) / 2, 0, 0, 0);
        zoomView.setLayoutParams(lp);
    }

    /**
     * 回弹动画
     */
    private void animateBounceBack() {
        // The extra height still added also sets the duration in ms, scaled by replyRatio: 80 px
        // with ratio 1 takes 80 ms.
        final float start = zoomView.getMeasuredHeight() - zoomHeight;
        ValueAnimator anim = ObjectAnimator.ofFloat(start, 0).setDuration((long) (start * replyRatio));
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float cVal = (Float) valueAnimator.getAnimatedValue();
                // Each frame reapplies the shrinking extra size until it reaches 0, which restores
                // the original height.
                setZoom(cVal);
            }
        });
        anim.start();
    }

    /**
     * 处理手指拖动
     */
    private void handleTouchMove(MotionEvent ev) {
        int action = ev.getAction();
        int cY = (int) ev.getY();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                int deltaY = cY - lastTouchY;
                // On the first move of a gesture, lastTouchY still holds the previous gesture's
                // value, so that move adds no shift.
                if (firstMove) {
                    firstMove = false;//首次移动不产生位移
                    deltaY = 0;
                }
                lastTouchY = cY;
                if (isAtScrollEdge()) {
                    /***保存默认的布局位置**/
                    if (originalRect.isEmpty()) {
                        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView
                                .getRight(), contentView.getBottom());
                    }
                    // Integer math damps the pull: a 10 px move shifts the content 6 px.
                    contentView.layout(contentView.getLeft(), contentView.getTop() + deltaY * 2 / 3,
                            contentView.getRight(), contentView.getBottom() + deltaY * 2 / 3);
                    // Fires once the content has been pulled down past half the view height; the
                    // content is restored before the callback runs.
                    if (isOverThreshold(deltaY) && callBack != null && !bounceTriggered) {
                        bounceTriggered = true;
                        resetPosition();
                        callBack.onBounce();
                    }
                }
                if (!isDragging) {
                    //当前为未拖拽状态
                    if (getScrollY() == 0) {//滚动视图到达顶部
                        startY = ev.getY();
                    } else {
                        break;
                    }
                }
                /**
                 * scY<0 上拉  scy>0 下拉
                 */
                int scY = (int) ((ev.getY() - startY) * scaleRatio);
                // If the finger is above the start point, nothing is stretched.
                if (scY < 0) {
                    break;
                }
                isDragging = true;
                setZoom(scY);
                break;
            case MotionEvent.ACTION_UP:
                // Restores the content only if an edge shift was recorded.
                if (!originalRect.isEmpty()) {
                    resetPosition();
                }
                isDragging = false;
                firstMove = true;
                animateBounceBack();
                break;
            default:
                break;
        }
    }

    private boolean bounceTriggered;

    private boolean isOverThreshold(int deltaY) {
        return deltaY > 0 && contentView.getTop() > getHeight() / 2;
    }

    private void resetPosition() {
        // The layout is reset at once, and this translate animation shows the move back over 200
        // ms, keeping its end state afterwards.
        TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
        anim.setDuration(200);
        anim.setFillAfter(true);
        contentView.startAnimation(anim);
        contentView.layout(originalRect.left, originalRect.top, originalRect.right,
                originalRect.bottom);
        originalRect.setEmpty();
        firstMove = true;
        bounceTriggered = false;
    }

    /**
     * 是否滚到了Scrollview 的顶部或底部
     * return 当其内容顶部或底部在其显示区域的顶部或底部时，返回true
     */
    public boolean isAtScrollEdge() {
        // When the content is shorter than the view this is negative, so only scrollY 0 counts as
        // an edge.
        int maxScrollY = contentView.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        return scrollY == 0 || scrollY == maxScrollY;
    }

    public void setCallBack(BounceCallback callBack) {
        this.callBack = callBack;
    }
}
