/*
 * Builds the whole layout in code: a white padded column whose scrolling list takes the spare
 * height, with the dismiss button pinned below it. setTaxList rebuilds the list on every call, so
 * it can be called again with new data. The callback set through setCallback decides what
 * dismissing does.
 */
package com.mh.movie.core.mvp.ui.activity.player.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.movie.core.mvp.model.entity.response.QueryTaxDesc;

import java.util.List;

/**
 * Player overlay with the tax (payment) notes, one paragraph per entry, and a "知道了" button that
 * reports onDismiss. It is a single page, so previous/next keep it as it is.
 */
public class TaxDescView extends FrameLayout implements PlayerDialogContent {
    private final LinearLayout listLayout;
    private TaxDescCallback callback;

    public TaxDescView(Context context) {
        super(context);
        // 16dp converted to pixels for the current density, e.g. 32 px at density 2.0; the button
        // uses half of it vertically.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        ScrollView scroll = new ScrollView(context);
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(listLayout);
        // Height 0 with weight 1 gives the scroll area the room left after the button, so long
        // notes scroll while the button stays visible.
        root.addView(scroll, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        TextView ok = new TextView(context);
        ok.setText("知道了");
        ok.setGravity(Gravity.CENTER);
        ok.setPadding(pad, pad / 2, pad, pad / 2);
        // Without a callback the button does nothing; the view never removes itself.
        ok.setOnClickListener(v -> {
            if (callback != null) callback.onDismiss();
        });
        root.addView(ok, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Centred in the frame and only as tall as its content.
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setCallback(TaxDescCallback callback) {
        this.callback = callback;
    }

    public void setTaxList(List<QueryTaxDesc> taxList) {
        // Clears the old paragraphs first, so repeated calls replace rather than append; a null
        // list leaves the view empty.
        listLayout.removeAllViews();
        if (taxList == null) return;
        for (QueryTaxDesc desc : taxList) {
            TextView text = new TextView(getContext());
            text.setText(desc.getContent());
            text.setTextColor(Color.DKGRAY);
            listLayout.addView(text);
        }
    }

    @Override
    public View getView() {
        // The view is its own content, so the frame shows this same instance.
        return this;
    }

    @Override
    public void showPrevious() {
    }

    @Override
    public void showNext() {
    }

    public interface TaxDescCallback {
        void onDismiss();
    }
}
