/*
 * A vertical container whose header row toggles a hidden body. onFinishInflate looks up the
 * header, body and arrow icon by id and hides the body, and onMeasure caches the body's natural
 * height. A header tap runs a 200 ms height animation on the body, swaps the arrow and then
 * notifies the ExpandListener. onFinishInflate must run before the first measure, since onMeasure
 * uses the views it looks up.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mh.movie.core.R;

public class ExpandableLayout extends LinearLayout {

    private RelativeLayout expandView;
    private LinearLayout collapseView;
    private ImageView iconView;

    private boolean expanded;
    private ExpandListener expandListener;
    int expandedHeight = 0;
    int collapsedHeight = 0;

    private Animation expandAnimation, collapseAnimation;
    private Context context;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setExpandListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public boolean getExpandState() {
        return expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A height spec of 0 is UNSPECIFIED with no size, so the body reports its natural height
        // even while GONE; the value is cached once it is nonzero.
        if (expandedHeight == 0) {
            expandView.measure(widthMeasureSpec, 0);
            expandedHeight = expandView.getMeasuredHeight();
        }

        if (collapsedHeight == 0) {
            collapseView.measure(widthMeasureSpec, 0);
            collapsedHeight = collapseView.getMeasuredHeight();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        collapseView = (LinearLayout) findViewById(R.id.collapse_value);
        expandView = (RelativeLayout) findViewById(R.id.expand_value);
        iconView = (ImageView) findViewById(R.id.icon_value);

        collapseView.setOnClickListener(new HeaderClickListener());

        expandView.setVisibility(GONE);
    }


    public void expand() {
        if (expandAnimation == null) {
            // The animation is built once and keeps the expandedHeight read at that moment, so
            // later changes to that field are not picked up.
            expandAnimation = new ExpandableLayout.ExpandAnimation(expandView, expandedHeight, true);
            expandAnimation.setDuration(200);
        }

        // The animation is attached to this layout while applyTransformation resizes the body,
        // which is why the header's clearAnimation on this layout stops it.
        startAnimation(expandAnimation);
        expandView.startAnimation(AnimationUtils.loadAnimation(context
                , R.anim.fade_in));
        iconView.setImageResource(R.mipmap.icon_arrow_gray_up);

        expanded = true;
    }

    public void collapse() {
        expanded = false;

        if (collapseAnimation == null) {
            collapseAnimation = new ExpandableLayout.ExpandAnimation(expandView, expandedHeight, false);
            collapseAnimation.setDuration(200);
        }

        startAnimation(collapseAnimation);
        iconView.setImageResource(R.mipmap.icon_arrow_gray_down);
    }

    public class HeaderClickListener implements OnClickListener {

        @Override
        public final void onClick(final View v) {
            // Cancels an unfinished toggle so the opposite animation replaces it instead of
            // running alongside it.
            clearAnimation();

            if (!expanded) {
                ExpandableLayout.this.expand();
            } else {
                ExpandableLayout.this.collapse();
            }

            if (expandListener != null) {
                expandListener.onToggle(v);
            }
        }
    }


    class ExpandAnimation extends Animation {

        private int targetHeight;
        private View target;
        private boolean expanding;

        public ExpandAnimation(View target, int targetHeight, boolean expanding) {
            this.target = target;
            this.targetHeight = targetHeight;
            this.expanding = expanding;
        }

        @Override
        protected void applyTransformation(final float interpolatedTime, final Transformation transformation) {
            // Height changes linearly with time: with targetHeight 300 at interpolatedTime 0.25,
            // expanding gives 75 and collapsing gives 225. A finished collapse leaves the body
            // VISIBLE at height 0.
            final int newHeight = expanding ? (int) (targetHeight * interpolatedTime) : (int) (targetHeight * (1 - interpolatedTime));
            target.getLayoutParams().height = newHeight;
            target.requestLayout();

            // The body starts GONE from onFinishInflate; it is shown on the first frame so the
            // changing height can be seen.
            if (target.getVisibility() == GONE) {
                target.setVisibility(VISIBLE);
            }
        }

        @Override
        public void initialize(final int width, final int height, final int parentWidth,
                               final int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }


    public interface ExpandListener {
        void onToggle(View view);
    }


}
