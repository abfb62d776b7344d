/*
 * Sizes and fills the cover cards of a list. convertParams turns a layout type into a pixel width
 * and height, derived from the int that d.c returns for "screen_width". buildViews fills a
 * TopItemHolder from a QueryListBean, choosing the cover URL, mask, episode, score, focus and tag
 * texts by layout type and item type. loadImage and showUrlBlur hand a URL to a SimpleDraweeView
 * through a Fresco controller: the first resizes the image and skips a URL the view already shows,
 * the second blurs it. The methods share no state; loadImage keeps its last URL in the view's tag.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jess.arms.c.d;
import com.jess.arms.utils.DeviceUtils;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.response.QueryListBean;
import com.mh.movie.core.mvp.ui.holder.TopItemHolder;
import com.raizlabs.android.dbflow.StringUtils;

public class ViewBuildUtils {

    /**
     * Returns {width, height} in pixels. Width first subtracts a 3 dp gap per column boundary from
     * the screen width, then divides by 1, 2 or 3 (or by 2.4 and 3.4); height follows a 2:1, 16:9
     * or 123:184 ratio of that width.
     */
    public static int[] convertParams(int layoutType, Context context) {
        int w;
        int h;
        // The 3 dp gap in pixels; at density 3 it is 9.
        int dp = (int) DeviceUtils.dpToPixel(context, 3);
        int width = d.c(context, "screen_width");
        switch (layoutType) {
            case 1: {
                w = (width - 0 * dp) / 1;
                h = w / 2;
            }
            break;
            case 2: {
                // With a width of 1080 and a gap of 9: w = 1071 / 2 = 535, and h = 535 * 9 / 16 =
                // 300.
                w = (width - 1 * dp) / 2;
                h = w * 9 / 16;
            }
            break;
            case 3: {
                w = (width - 2 * dp) / 3;
                // Multiplying before dividing keeps integer precision: w = 1062 / 3 = 354 gives h
                // = 65136 / 123 = 529.
                h = 184 * w / 123;
            }
            break;
            case 4: {
                // Float division and then truncation: 1062 / 2.4 = 442.5 becomes 442, and h = 3978
                // / 16 = 248.
                w = (int) ((width - 2 * dp) / 2.4f);
                h = w * 9 / 16;
            }
            break;
            case 5: {
                w = (int) ((width - 3 * dp) / 3.4f);
                h = 184 * w / 123;
            }
            break;
            case 6: {
                w = (width - 2 * dp) / 3;
                h = 184 * w / 123;
            }
            break;
            // Any other type, including 0 and negative values, yields {-1, -2}.
            default: {
                w = -1;
                h = -2;
            }
            break;
        }
        return new int[]{w, h};
    }

    /**
     * Fills one card. When the title is null or empty it returns at once and leaves every holder
     * view as it was. Item type 1 hides the episode text and is the only type that can show the
     * score.
     */
    @SuppressLint("ResourceType")
    public static void buildViews(int layoutType, QueryListBean item, Context context, TopItemHolder holder) {
        if (StringUtils.isNullOrEmpty(item.getTitle()))
            return;
        String url = item.getPicUrl();
        // A cover is chosen only when picUrl is empty. Layout types 1 and 2 take coverGifHUrl,
        // then coverHUrl, then coverUrl; other layouts take coverGifUrl, then coverUrl.
        if (StringUtils.isNullOrEmpty(item.getPicUrl())) {
            if (layoutType == 2 || layoutType == 1) {
                //是否横图
                if (!StringUtils.isNullOrEmpty(item.getCoverGifHUrl())) {
                    url = item.getCoverGifHUrl();
                } else {
                    if (StringUtils.isNullOrEmpty(item.getCoverHUrl())) {
                        url = item.getCoverUrl();
                    } else {
                        url = item.getCoverHUrl();
                    }
                }
            } else {
                if (StringUtils.isNullOrEmpty(item.getCoverGifUrl())) {
                    url = item.getCoverUrl();
                } else {
                    url = item.getCoverGifUrl();
                }
            }
            holder.coverImage.setImageURI(Uri.parse(url));
        }
        // Glide then loads the chosen URL, picUrl included, into the same view.
        Glide.with(holder.coverImage).load(url).into(holder.coverImage);
        // Only layout type 2 gets the horizontal mask; layout type 1 uses the upright one.
        if (layoutType == 2) {
            holder.maskImage.setImageResource(R.mipmap.pic_crosscover_mask);
        } else {
            holder.maskImage.setImageResource(R.mipmap.pic_uprightcover_mask);
        }

        holder.titleText.setText(item.getTitle());

        // Type 4 counts periods: state 1 shows the upload count as a total, otherwise the last
        // period when known, else the upload count. Other types except 1 count episodes; type 1
        // leaves the text unset and hidden.
        if (item.getType() == 4) {
            if (item.getLastPeriod() != null) {
                if (item.getEpisodeState() == 1) {
                    holder.episodeText.setText("共"+item.getEpisodeUploadCount()+"期");
                } else {
                    holder.episodeText.setText("更新至"+item.getLastPeriod()+"期");
                }
            } else if (item.getEpisodeState() == 1) {
                holder.episodeText.setText("共"+item.getEpisodeUploadCount()+"期");
            } else {
                holder.episodeText.setText("更新至"+item.getEpisodeUploadCount()+"期");
            }
        } else if (item.getType() != 1) {
            if (item.getEpisodeState() == 1) {
                holder.episodeText.setText(item.getEpisodeUploadCount()+"集全");
            } else {
                holder.episodeText.setText("更新至"+item.getEpisodeUploadCount()+"集");
            }
        }
        holder.episodeText.setVisibility(item.getType() == 1 ? View.GONE : View.VISIBLE);

        // The score is printed as it is and only its first character is enlarged to 18 dip, so for
        // 8.5 the 8 is larger than the .5.
        SpannableString firstSpan = new SpannableString(item.getDoubanScore() + "");
        firstSpan.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, 18);
        holder.scoreText.setText(firstSpan);
        holder.scoreText.setVisibility(item.getType() == 1 && item.getDoubanScore() > 0 ? View.VISIBLE : View.GONE);

        // An empty focus falls back to T.formatShow of the play count followed by 播放.
        if (StringUtils.isNotNullOrEmpty(item.getFocus())) {
            holder.focusText.setText(item.getFocus());
        } else {
            holder.focusText.setText(T.formatShow(item.getPlayCount()) + "播放");
        }

        // The tag is hidden with INVISIBLE rather than GONE, which keeps its space in the layout.
        if (item.getTagDTO() != null && item.getTagDTO().getName() != null) {
            holder.tagText.setVisibility(View.VISIBLE);
            // Color.parseColor throws on a missing or unparseable colour string; the tag is then
            // hidden.
            try {
                int backGroundColor = Color.parseColor(item.getTagDTO().getBackgroundColor());
                Drawable drawable =
                        DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.tag_corner_bg));
                DrawableCompat.setTint(drawable, backGroundColor);
                holder.tagText.setBackground(drawable);
                holder.tagText.setTextColor(Color.parseColor(item.getTagDTO().getFrontColor()));
                holder.tagText.setText(item.getTagDTO().getName());
            } catch (IllegalArgumentException | NullPointerException e) {
                holder.tagText.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.tagText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows url in img through a Fresco controller resized to w by h pixels, and the two sides
     * fall back separately, so w -1 and h 200 request 480 by 200. The url goes into the view's tag
     * only after the controller is set. A repeat call with the same url therefore returns at once,
     * while a call that threw tries again next time. Exceptions, such as a null url reaching
     * endsWith, are printed and the view keeps its previous controller.
     */
    public static void loadImage(String url, SimpleDraweeView img, int w, int h) {
        if (img.getTag() != null && img.getTag().equals(url)) {
            return;
        }
        try {
            // True unless the url ends with .gif or webp; it is passed to setForceStaticImage, so
            // only those endings may decode as animations.
            boolean isAnimate = !url.endsWith(".gif") && !url.endsWith("webp");
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
            // defaults to 480x360 when no size is given
            builder.setResizeOptions(new ResizeOptions(w == -1 ? 480 : w, h == -1 ? 360
                    : h));
            // FULL_FETCH as the lowest permitted level lets the request go to the network when no
            // cache holds the image.
            ImageRequest request = builder

                    .setAutoRotateEnabled(false)
                    .setProgressiveRenderingEnabled(true)
                    .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                    .setImageDecodeOptions(ImageDecodeOptions.newBuilder().setForceStaticImage(isAnimate).setDecodePreviewFrame(true).build())
                    .build();
            // Starts an animated result as soon as the final image is set.
            BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    if (animatable != null) {
                        animatable.start();
                    }
                }
            };
            // build a controller
            img.setController(Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(img.getController())  // reuse old controller
                    .setControllerListener(controllerListener) // also provide our listener
                    .build());
            img.setTag(url);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Loads url into webImage through Fresco's BlurPostProcessor with the given blurRadius and
     * iterations. Unlike loadImage it neither resizes nor checks the tag, so each call rebuilds
     * the request; parse or build errors are printed and ignored.
     */
    public static void showUrlBlur(SimpleDraweeView webImage, String url, int iterations, int blurRadius) {
        try {
            Uri uri = Uri.parse(url);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setPostprocessor(new com.facebook.imagepipeline.postprocessors.BlurPostProcessor(blurRadius, webImage.getContext(), iterations))
                    .build();
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            webImage.setController(builder
                    .setImageRequest(request)
                    .setOldController(webImage.getController())
                    .build());

        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

}
