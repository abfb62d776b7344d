/*
 * Finds the cover, mask and text views of a top video item in a view inflated elsewhere, using
 * ListHolder's View constructor instead of inflating. Any id the layout lacks leaves its field
 * null, which is why MovieItemHolder checks the cover before resizing it.
 */
package com.mh.movie.core.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mh.movie.core.R;

/** Views of a top (pushed) video item, filled by ViewBuildUtils.buildViews. */
public class TopItemHolder extends ListHolder {
    public ImageView coverImage;
    public ImageView maskImage;
    public TextView titleText;
    public TextView episodeText;
    public TextView focusText;
    public TextView scoreText;
    public TextView tagText;

    public TopItemHolder(View itemView) {
        super(itemView);
        coverImage = itemView.findViewById(R.id.iv_cover);
        maskImage = itemView.findViewById(R.id.iv_mask);
        titleText = itemView.findViewById(R.id.tv_title);
        episodeText = itemView.findViewById(R.id.tv_episode);
        focusText = itemView.findViewById(R.id.tv_focus);
        scoreText = itemView.findViewById(R.id.tv_score);
        tagText = itemView.findViewById(R.id.tv_tag);
    }
}
