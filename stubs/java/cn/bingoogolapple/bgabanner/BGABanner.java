// Replacement for BGABanner (not served), written from the app's callers: the banner of the home
// headers. a(layout, models, tips) inflates one page per model, the adapter (a_2) fills each page and
// the delegate (c) gets a tapped page; the current page is shown, the others are hidden. Swiping and
// autoplay are kept as flags.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends RelativeLayout {
    private a_2 adapter;
    private c delegate;
    /**
     * Stored only: nothing in this stub reads this flag or autoPlayAble, so its pages never change
     * by swipe or by autoplay, unlike BGABanner, which offers both.
     */
    private boolean allowUserScrollable = true;
    private boolean autoPlayAble = true;
    private final List<Object> models = new ArrayList<>();
    private final List<View> pages = new ArrayList<>();
    private int current;

    /** Fills one page view with its model. */
    public interface a_2<V extends View, M> {
        void a(BGABanner banner, V itemView, @Nullable M model, int position);
    }

    /** Told which page was tapped. */
    public interface c<V extends View, M> {
        void a(BGABanner banner, V itemView, @Nullable M model, int position);
    }

    public BGABanner(Context context) {
        super(context);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(a_2 adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(c delegate) {
        this.delegate = delegate;
    }

    public void setAllowUserScrollable(boolean allowUserScrollable) {
        this.allowUserScrollable = allowUserScrollable;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
    }

    /** One page per model, inflated from layoutResId; tips (page titles) may be null. */
    @SuppressWarnings("unchecked")
    public void a(int layoutResId, List<?> models, @Nullable List<String> tips) {
        // tips is never read here, whereas BGABanner shows the tips as page titles beside its
        // indicator.
        removeAllViews();
        this.models.clear();
        this.pages.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        for (int i = 0; i < this.models.size(); i++) {
            final int position = i;
            View page = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
            page.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.a(this, v, this.models.get(position), position);
                }
            });
            pages.add(page);
            addView(page);
            if (adapter != null) {
                adapter.a(this, page, this.models.get(i), i);
            }
        }
        setCurrentItem(0);
    }

    private void setCurrentItem(int item) {
        current = pages.isEmpty() ? 0 : Math.max(0, Math.min(item, pages.size() - 1));
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == current ? VISIBLE : GONE);
        }
    }
}
