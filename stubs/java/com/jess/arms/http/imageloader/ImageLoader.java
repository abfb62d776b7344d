// MVP framework replacement (written from this app's callers): loads and clears images with Glide.
package com.jess.arms.http.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;

public class ImageLoader {
    /** Loads config.getUrl() into config.getImageView(). */
    public void loadImage(Context context, ImageConfigImpl config) {
        if (config.getImageView() == null) return;
        // Loads with plain Glide defaults, whereas MVPArms' ImageLoader hands the config to a
        // configured loading strategy.
        Glide.with(context).load(config.getUrl()).into(config.getImageView());
    }

    /** Cancels the requests of config.getImageViews() and frees their images. */
    public void clear(Context context, ImageConfigImpl config) {
        if (config.getImageViews() == null) return;
        for (ImageView view : config.getImageViews()) {
            if (view != null) Glide.with(context).clear(view);
        }
    }
}
