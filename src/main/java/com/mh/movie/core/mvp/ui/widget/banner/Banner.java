/*
 * A FrameLayout that stacks a ViewPager under a row of indicator dots. Calls must come in order:
 * the setters first, then start(). start() captures the controller's page count, installs an
 * adapter that asks the controller for each page view, rebuilds the dots and calls play(). play()
 * posts the turnPage runnable, which advances the pager and posts itself again every interval. The
 * page-change listener keeps the dots in line with the pager, whether a page turned by swipe or by
 * auto-play. stopAutoPlay(), also called on detach, clears the flag and the pending runnable.
 */
package com.mh.movie.core.mvp.ui.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Paged banner: pages come from a BannerController, dots below show the current page, and with
 * more than one page it turns to the next page every interval seconds while auto-play runs.
 */
public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout indicatorLayout;
    private BannerController controller;
    private BannerController.OnBannerClickListener clickListener;
    /**
     * Delay between auto turns, in seconds. It is multiplied by 1000 when posted.
     */
    private int intervalSeconds = 3;
    /**
     * The default of 1 means dots are shown unless a caller sets 0.
     */
    private int indicatorStyle = 1;
    /**
     * Resource ids for the dot images. A value of 0 means no image is set for that state.
     */
    private int selectedDotRes;
    private int normalDotRes;
    /**
     * Checked by turnPage on every run, so clearing it stops the cycle even if a post is already
     * queued.
     */
    private boolean playing;

    /**
     * Wraps around with modulo: with 3 pages, page 2 turns to page 0. With fewer than two pages,
     * or after a stop, it returns without posting again, which ends the cycle.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = controller == null ? 0 : controller.getCount();
            if (!playing || count < 2) return;
            pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            postDelayed(this, intervalSeconds * 1000L);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        // The pager is added first and the dots second, so the dots draw on top at the bottom
        // center.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(indicatorLayout, lp);
        // Every page change, from a swipe or from turnPage, goes through updateIndicators.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
    }

    /** Seconds between page turns. */
    public Banner setInterval(int seconds) {
        // Values below 1, such as 0 or -5, become 1 second, so the runnable never reposts with no
        // delay.
        this.intervalSeconds = Math.max(1, seconds);
        return this;
    }

    /** Indicator style; 0 shows no dots, any other value shows them. */
    public Banner setIndicatorStyle(int style) {
        this.indicatorStyle = style;
        return this;
    }

    public Banner setIndicatorDrawables(int selectedRes, int normalRes) {
        this.selectedDotRes = selectedRes;
        this.normalDotRes = normalRes;
        return this;
    }

    public Banner setImageAdapter(BannerController controller) {
        this.controller = controller;
        return this;
    }

    public Banner setOnBannerClickListener(BannerController.OnBannerClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    /** Builds the pages and dots and starts auto-play when there is more than one page. */
    public void start() {
        // The count is read once. The adapter's getCount keeps this value, so a controller that
        // gains pages needs another start() call to show them.
        final int count = controller == null ? 0 : controller.getCount();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = controller.createView(getContext(), position);
                // The lambda captures this page's position, so the listener gets the controller
                // index of the page tapped.
                view.setOnClickListener(v -> {
                    if (clickListener != null) clickListener.onClick(position);
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicatorLayout.removeAllViews();
        // Dots are built only when the style is not 0 and there are at least two pages. Otherwise
        // the row is left empty, and updateIndicators has nothing to loop over.
        for (int i = 0; i < count && indicatorStyle != 0 && count > 1; i++) {
            ImageView dot = new ImageView(getContext());
            int pad = (int) (3 * getResources().getDisplayMetrics().density);
            dot.setPadding(pad, pad, pad, pad);
            indicatorLayout.addView(dot);
        }
        // Marks dot 0 as selected to match the adapter's first page. The dots were just rebuilt,
        // so no earlier selection is left.
        updateIndicators(0);
        // Called even with a single page. In that case turnPage runs once after the interval and
        // stops without reposting.
        play();
    }

    /** (Re)starts auto-play. */
    public void play() {
        // Clearing the pending post first means repeated play() calls keep a single cycle rather
        // than two interleaved ones turning pages twice as often.
        removeCallbacks(turnPage);
        playing = true;
        postDelayed(turnPage, intervalSeconds * 1000L);
    }

    public void stopAutoPlay() {
        playing = false;
        removeCallbacks(turnPage);
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    private void updateIndicators(int selected) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ImageView dot = (ImageView) indicatorLayout.getChildAt(i);
            // The selected dot gets selectedDotRes and every other dot gets normalDotRes.
            // setSelected also lets a state-list drawable show the selection when no ids were
            // given.
            int res = i == selected ? selectedDotRes : normalDotRes;
            if (res != 0) dot.setImageResource(res);
            dot.setSelected(i == selected);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-posting runnable, so a detached banner does not keep turning pages.
        stopAutoPlay();
    }
}
