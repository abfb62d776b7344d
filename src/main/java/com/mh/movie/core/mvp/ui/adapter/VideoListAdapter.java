package com.mh.movie.core.mvp.ui.adapter;

import com.mh.movie.core.mvp.model.entity.response.VideoInfoListBean;

/**
 * Video list of one channel (MovieFragment, TvFragment): each entry's videos in a three-column
 * card, with no section title, since the entries carry none.
 */
public class VideoListAdapter extends RecommendAdapter<VideoInfoListBean> {

    public VideoListAdapter(int videoType) {
        super(videoType);
    }

    @Override
    public void bindBanner(BannerHolder holder, VideoInfoListBean item) {
        holder.bannerView.setTitleShow(false);
        holder.bannerView.bindQueryList(3, item.getQueryList());
    }

    /** Never called: only a HomePageResponse section of type 5 takes a QueryHolder. */
    @Override
    public void bindQuery(QueryHolder holder, VideoInfoListBean item) {
    }
}
