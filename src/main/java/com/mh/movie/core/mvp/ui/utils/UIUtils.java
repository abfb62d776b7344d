/*
 * Gathers view helpers shared by the screens. The status bar helpers find the activity behind a
 * context with scanForActivity and recolour its window through setColorForTopBar. openWeb starts
 * either the in-app web page or the browser from the application context. recycleViewLoadForMore
 * wraps a list adapter in FooterAdapter, which mirrors its changes and adds one footer row, and
 * handleErrorLayout switches a MultiStateView to its error view and fills its first text.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mh.movie.core.mvp.ui.activity.WebViewActivity;
import com.mh.movie.core.mvp.ui.widget.MultiStateView;
import com.mh.movie.core.mvp.ui.widget.recylerview.MHPtrHeader;
import com.mh.movie.core.mvp.ui.widget.recylerview.RecyclerFooterView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/** View helpers shared by the screens: status bar and top bars, web pages, list footers, error states. */
public class UIUtils {
    /** State of MultiStateView that shows the error view. */
    private static final int STATE_ERROR = 1;

    /** Pads the bar below a see-through status bar (padded) or gives the status bar the bar's colour. */
    public static void initTopbar(Context context, View topbar, boolean padded) {
        // The activity is looked up first but is only needed to recolour the window; when none is
        // found the padding is still applied.
        Activity activity = scanForActivity(context);
        if (topbar == null) return;
        if (padded) {
            // Adds the status bar height to the existing top padding, so calling this twice on the
            // same bar pads it twice.
            topbar.setPadding(topbar.getPaddingLeft(), topbar.getPaddingTop() + statusBarHeight(context),
                    topbar.getPaddingRight(), topbar.getPaddingBottom());
            // With padding, the bar itself sits under the status bar, so the status bar is made
            // transparent to let it show.
            if (activity != null) setColorForTopBar(activity, Color.TRANSPARENT);
        } else if (activity != null && topbar.getBackground() instanceof ColorDrawable) {
            // Only a plain colour background can be copied; any other background leaves the status
            // bar as it is.
            setColorForTopBar(activity, ((ColorDrawable) topbar.getBackground()).getColor());
        }
    }

    public static void initMyTopbar(Context context, View topbar, int colorRes) {
        // colorRes is a colour resource id, not a colour value.
        int color = ContextCompat.getColor(context, colorRes);
        topbar.setBackgroundColor(color);
        Activity activity = scanForActivity(context);
        if (activity != null) setColorForTopBar(activity, color);
    }

    /** Status bar in this colour, with dark icons when darkText. */
    public static void setImmersiveStatusBar(Activity activity, boolean darkText, int color) {
        setColorForTopBar(activity, color);
        // The light-status-bar flag exists from API 23; below that only the colour changes. Only
        // this bit is changed, so the other visibility flags are kept.
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    public static void setColorForTopBar(Activity activity, int color) {
        Window window = activity.getWindow();
        // A translucent status bar would override the colour, and the window must draw the system
        // bar backgrounds for setStatusBarColor to show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** The activity behind a (possibly wrapped) context, or null. */
    public static Activity scanForActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears, e.g. a ContextThemeWrapper
        // around an activity returns that activity; a context that is not a wrapper ends the
        // search with null.
        while (context != null) {
            if (context instanceof Activity) return (Activity) context;
            if (!(context instanceof ContextWrapper)) return null;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Opens a link of an ad or banner: in the app's web page when inApp, else in the browser.
     * id and from name the ad and the place it was shown.
     */
    public static void openWeb(String url, int id, boolean inApp, int from) {
        // Does nothing for an empty url or before AppInfo.appContext is set.
        if (TextUtils.isEmpty(url) || AppInfo.appContext == null) return;
        Context context = AppInfo.appContext;
        Intent intent = inApp ? new Intent(context, WebViewActivity.class).putExtra("webview_url", url)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Started from the application context rather than an activity, so a new task is required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no app can handle the link the start throws, and a short toast is shown instead.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            T.showShort(context, "无法打开链接");
        }
    }

    public static void drawTextLeftImg(Context context, TextView textView, int drawableRes) {
        Drawable d = ContextCompat.getDrawable(context, drawableRes);
        textView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
    }

    public static void drawTextRightImg(Context context, TextView textView, int drawableRes) {
        Drawable d = ContextCompat.getDrawable(context, drawableRes);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
    }

    /** Shows text with the characters from start to end in the colour colorRes. */
    public static void addForeColorSpan(Context context, TextView textView, String text, int start, int end, int colorRes) {
        SpannableString span = new SpannableString(text);
        // start and end index into text and must satisfy 0 <= start <= end <= length, or setSpan
        // throws; the colour covers start inclusive to end exclusive.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    /** Scrolls so that item position is at the top. */
    public static void MoveToPosition(LinearLayoutManager manager, int position) {
        // Offset 0 puts the item's top edge at the list's top edge instead of merely scrolling it
        // into view.
        manager.scrollToPositionWithOffset(position, 0);
    }

    public static boolean isTV(Context context) {
        UiModeManager ui = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // A missing UiModeManager counts as not a TV.
        return ui != null && ui.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static void ptrFrameAddHeader(Context context, PtrClassicFrameLayout ptrFrame) {
        MHPtrHeader header = new MHPtrHeader(context);
        // The header both supplies the view and receives the pull state updates, so it is
        // registered in both roles.
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
    }

    /** Shows the list through adapter with the footer as one more row after its items. */
    public static void recycleViewLoadForMore(Context context, RecyclerView recyclerView,
                                              RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter,
                                              RecyclerFooterView footerView) {
        // The original adapter is not set on the list; its changes reach the list through the
        // observer that FooterAdapter registers.
        recyclerView.setAdapter(new FooterAdapter(adapter, footerView));
    }

    public static void handleErrorLayout(MultiStateView stateView, int errorCode, String msg, View.OnClickListener retry) {
        // The state changes before the view check, so a MultiStateView without an error view still
        // switches. The whole error view is the retry target.
        stateView.setViewState(STATE_ERROR);
        View errorView = stateView.getView(STATE_ERROR);
        if (errorView == null) return;
        errorView.setOnClickListener(retry);
        TextView text = firstText(errorView);
        // A null msg keeps the layout's own text.
        if (text != null && msg != null) text.setText(msg);
    }

    public static void handleErrorLayout(MultiStateView stateView, ExceptionHandle.ResponseThrowable e, View.OnClickListener retry) {
        // e must not be null; its code and message are passed to the general form.
        handleErrorLayout(stateView, e.code, e.message, retry);
    }

    /** Thumb of the landscape progress bar: a round dot, larger while pressed. */
    public Drawable createDrawableSelector(Context context) {
        StateListDrawable selector = new StateListDrawable();
        // Order matters: a StateListDrawable uses the first matching state, so the pressed entry
        // must come before the empty catch-all.
        selector.addState(new int[]{android.R.attr.state_pressed}, dot(context, 16));
        selector.addState(new int[]{}, dot(context, 12));
        return selector;
    }

    private static Drawable dot(Context context, int dp) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(Color.WHITE);
        // dp to px, e.g. 12 dp at density 2 is 24 px.
        int px = (int) (dp * context.getResources().getDisplayMetrics().density);
        d.setSize(px, px);
        return d;
    }

    private static TextView firstText(View v) {
        // Searches depth-first in child order, and the view itself wins if it is a TextView.
        if (v instanceof TextView) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = firstText(g.getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    private static int statusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such dimension.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The adapter's rows followed by one footer row (view type FOOTER). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // Sits near the bottom of the int range; the inner adapter must never return this value as
        // a view type, or that row would be taken for the footer.
        private static final int FOOTER = Integer.MIN_VALUE + 1;
        private final RecyclerView.Adapter inner;
        private final View footer;

        FooterAdapter(RecyclerView.Adapter inner, View footer) {
            this.inner = inner;
            this.footer = footer;
            // Registered once here, so every change of the inner adapter is forwarded; inner
            // positions equal outer positions because the footer is last.
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start, count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start, count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    // A move is forwarded as a full refresh.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Always one more than the inner count, so an empty list still shows the footer at
            // position 0.
            return inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // For example, with 3 items, positions 0..2 use the inner types and position 3 is the
            // footer.
            return position == inner.getItemCount() ? FOOTER : inner.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != FOOTER) return inner.onCreateViewHolder(parent, viewType);
            // The single footer view may still sit in an old parent from an earlier holder; a view
            // can have only one parent, so it is detached first.
            if (footer.getParent() instanceof ViewGroup) ((ViewGroup) footer.getParent()).removeView(footer);
            // RecyclerView needs its own LayoutParams type; the footer takes full width and its
            // own height.
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(footer) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer holder needs no binding.
            if (position < inner.getItemCount()) inner.onBindViewHolder(holder, position);
        }
    }
}
