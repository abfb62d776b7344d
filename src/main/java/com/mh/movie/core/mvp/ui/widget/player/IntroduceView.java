/*
 * A full-size white panel that shows one title's details from a DetailResponse: up to four genre
 * tags, director, cast, play count, score, description and title. All constructors lead to the
 * three-argument one, which inflates the layout first and then wires the close icon so that a tap
 * hides the panel. setData fills the text views each time it is called and keeps no state of its
 * own.
 */
package com.mh.movie.core.mvp.ui.widget.player;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.response.DetailResponse;
import com.mh.movie.core.mvp.ui.utils.T;

import java.util.List;

public class IntroduceView extends LinearLayout {

    View contentView;

    public IntroduceView(Context context) {
        this(context, null);
    }

    public IntroduceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntroduceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run before bindListeners, because bindListeners looks up the close icon
        // inside contentView, which stays null until the layout is inflated.
        initView();
        bindListeners();
    }

    private void bindListeners() {
        contentView.findViewById(R.id.iv_introduce_close).setOnClickListener(v -> setVisibility(GONE));
    }

    private void initView() {
        // The panel sets its own layout params to fill its parent, so it covers the content it is
        // added over.
        setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.WHITE);
        // The layout is inflated with no parent and then added as the single child, so contentView
        // is the root for every later findViewById.
        contentView = View.inflate(getContext(), R.layout.widget_introduce, null);
        addView(contentView);
    }

    public void setData(DetailResponse detailResponse) {
        List<String> classifyTypeList = detailResponse.getClassifyTypeList();
        String type = "";
        // at most the first four types, separated by "/"
        for (int i = 0; i < 4; i++) {
            // The size check lets lists shorter than four entries through, and null entries are
            // skipped; for example ["Drama", null, "Crime"] builds "Drama/Crime/".
            if (classifyTypeList.size() > i && classifyTypeList.get(i) != null) {
                type += classifyTypeList.get(i) + "/";
            }
        }
        // Drops the trailing "/" left by the loop; an empty result stays empty and is shown as
        // blank.
        if (type.length() > 0) {
            type = type.substring(0, type.length() - 1);
        }
        ((TextView) contentView.findViewById(R.id.introduce_type)).setText(type);
        ((TextView) contentView.findViewById(R.id.introduce_direct)).setText(detailResponse.getDirector());
        ((TextView) contentView.findViewById(R.id.introduce_player)).setText(detailResponse.getStaring());
        ((TextView) contentView.findViewById(R.id.introduce_playCount)).setText(T.formatShow(detailResponse.getPlayCount()));
        ((TextView) contentView.findViewById(R.id.introduce_score)).setText(String.format("豆瓣%.1f", (float) detailResponse.getDoubanScore()));
        ((TextView) contentView.findViewById(R.id.introduce_desc)).setText(detailResponse.getIntro());
        ((TextView) contentView.findViewById(R.id.introduce_title)).setText(detailResponse.getTitle());
    }
}
