/*
 * Supplies the banner widget with a page count and a newly built image view for each position;
 * images load through Glide, and the ad list is read directly, so changes to it show on the next
 * count or page build.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mh.movie.core.mvp.model.entity.BootadsListBean;
import com.mh.movie.core.mvp.ui.widget.banner.BannerController;

import java.util.List;

/** Banner pages for a list of ads: one full-size image per ad. */
public class BannerAdapter implements BannerController {
    private final Context context;
    private final List<BootadsListBean> ads;

    public BannerAdapter(Context context, List<BootadsListBean> ads) {
        this.context = context;
        this.ads = ads;
    }

    @Override
    public int getCount() {
        // A null ad list counts as no pages.
        return ads == null ? 0 : ads.size();
    }

    @Override
    public View createView(Context parentContext, int position) {
        // Falls back to the adapter's own context when the caller passes none.
        ImageView image = new ImageView(parentContext != null ? parentContext : context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // position must be below getCount; the image fills the page and is cropped to it.
        Glide.with(image).load(ads.get(position).getImgUrl()).into(image);
        return image;
    }
}
