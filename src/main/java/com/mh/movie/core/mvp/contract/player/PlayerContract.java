/*
 * PlayerModel returns each server request as an Observable of raw response text. PlayerView is the
 * set of callbacks through which the player presenter pushes parsed results and state back to the
 * screen: detail, episodes, clarity, comments, barrage, ads, trial limits and projection. Every
 * implementer must provide all of these methods, so adding one here forces a change in each
 * implementing class.
 */
package com.mh.movie.core.mvp.contract.player;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.BootadsListBean;
import com.mh.movie.core.mvp.model.entity.ClarityEntity;
import com.mh.movie.core.mvp.model.entity.request.CommentRequest;
import com.mh.movie.core.mvp.model.entity.request.DownUrlRequest;
import com.mh.movie.core.mvp.model.entity.request.VideoInfoDetailRequest;
import com.mh.movie.core.mvp.model.entity.response.CommentResponse;
import com.mh.movie.core.mvp.model.entity.response.DetailResponse;
import com.mh.movie.core.mvp.model.entity.response.DownUrlResponse;
import com.mh.movie.core.mvp.model.entity.response.ExchangeCenterResponse;
import com.mh.movie.core.mvp.model.entity.response.QueryListBean;
import com.mh.movie.core.mvp.presenter.player.BarrageProvider;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;

/**
 * MVP contract of the Player screen: what its presenter asks of the view and of the model.
 */
public interface PlayerContract {
    interface PlayerView extends IView {
        void appendComments(List<CommentResponse> list, int sort);
        void initLocalPlayback();
        void onCommentsEmpty();
        void onDownUrlLoaded(DownUrlResponse downUrlBeans);
        /**
         * Receives one entry of ExchangeCenterResponse, the data type of
         * ApiService.getExchangeCenter, which PlayerModel.getExchangeCenter also requests.
         */
        void onExchangeInfo(ExchangeCenterResponse.CommodityInfoListBean bean);
        void onExit();
        /**
         * The list type is the data of ApiService.getEpisodePage, and
         * PlayerModel.getVideoList(currentPage, pageSize, videoId) has that endpoint's argument
         * shape. This contract does not fix what tag means.
         */
        void onPageLoaded(List<DetailResponse.VideoListBean> data, int tag);
        /**
         * All three values arrive in one call, so the view never pairs a position with a stale
         * duration or play state.
         */
        void onProjectionProgress(int position, int duration, boolean isPlaying);
        void onStatusChanged(int status);
        /**
         * Status and count come together, so the button state and the number shown cannot drift
         * apart; onUpdateLike works the same way.
         */
        void onUpdateDislike(int dislikeStatus, int notgoodNum);
        void onUpdateLike(int likeStatus, int greatNum);
        void playUrl(String url, String msg, int position);
        void resetWatchTime();
        void scrollToComment(CommentResponse comment);
        void scrollToCurrentTv();
        /**
         * BarrageProvider lives in the presenter package, so the view is handed a presenter-side
         * object instead of raw barrage rows.
         */
        void setBarrageProvider(BarrageProvider provider);
        void setBarrageTip(String barrageTip);
        void setDetailVideoList(List<DetailResponse.VideoListBean> list);
        void setHotComments(List<CommentResponse> data);
        void setProjectionMode(boolean isProjecting, boolean isPlaying);
        /**
         * The list type is the data of ApiService.getBootAds, which PlayerModel.getBootAds(type)
         * mirrors.
         */
        void showBannerAds(List<BootadsListBean> bootAds);
        void showClarity(String title, List<ClarityEntity> clarityList);
        void showClarityChange(int idx, List<ClarityEntity> clarity);
        void showCollectState(int favorited, boolean isFromUser);
        /**
         * CommentResponse rows are the data of both ApiService.getCommentPage and
         * ApiService.getComments; appendComments and setHotComments take the same element type.
         */
        void showComments(List<CommentResponse> list, int sort);
        /**
         * DetailResponse is the data of ApiService.getVideoDetail; showDetailTitle takes the same
         * type.
         */
        void showDetail(DetailResponse video);
        void showDetailTitle(DetailResponse videoData);
        void showLabels(List<String> list);
        void showLoadingDialog(boolean show);
        /**
         * QueryListBean lists are the data of ApiService.getMoreList and getGuessLikes.
         */
        void showRecommend(List<QueryListBean> list);
        void showTrialOnly(String tip);
        void showTrialTip(String tip ,int trySeconds ,boolean allowJump);
        void showTvPart(String text);
        void showVideoLoading(boolean show, String error);
        void startProjection(int duration, String title);
        void stopProjection();
    }

    interface PlayerModel extends IModel {
        Observable<String> claimWatchReward();
        /**
         * ApiService.getBarrageRule has no parameter, so refresh cannot be part of that request.
         */
        Observable<String> getBarrageRule(boolean refresh);
        Observable<String> getBootAds(int type);
        Observable<String> getCommentList(int videoType, int page, int size);
        /**
         * Matches ApiService.getComments, which posts the whole CommentRequest as the JSON body.
         */
        Observable<String> getComments(CommentRequest request);
        /**
         * Every argument except the list is an int, so swapped arguments still compile; the order
         * is the only guard.
         */
        Observable<String> getComments(int type, int videoId, int commentPage, int commentPageSize, ArrayList<Integer> commentIds, int paid, int sort);
        Observable<String> getDetailComments(int id);
        Observable<String> getDetailInfo();
        /**
         * Matches ApiService.getDownloadUrls, which sends the whole list as one JSON array body.
         */
        Observable<String> getDownUrls(List<DownUrlRequest> urls);
        Observable<String> getEpisode(int id);
        Observable<String> getExchangeCenter();
        Observable<String> getHistory(int videoId);
        Observable<String> getOverVideo(int videoInfoId);
        Observable<String> getPlayInfo();
        Observable<String> getQueryList(int id, int page, int pageSize, int videoType);
        /**
         * ApiService.getRandomBarrageMap has no parameter that could carry isIncreasingDetail.
         */
        Observable<String> getRandomBarrageMap(boolean isIncreasingDetail);
        Observable<String> getRating(int contentId);
        Observable<String> getRecommend();
        Observable<String> getRelated(int videoType);
        Observable<String> getSearchList(String filter, String keyword, int sort, String contentType, int sourceType, int page);
        Observable<String> getSearchSuggest(String contentType, int size);
        Observable<String> getSource(int contentId);
        Observable<String> getTagInfo(String filter, int sort);
        Observable<String> getTaxDescList();
        Observable<String> getTopic(int id);
        Observable<String> getVideoAddress(int currentVideoId, int payType);
        Observable<String> getVideoDetail(VideoInfoDetailRequest request);
        /**
         * Same order as ApiService.getVideoFilter, where year and year1 are separate query
         * parameters and tagNames repeats once per element.
         */
        Observable<String> getVideoFilter(int titleType, int type, int year, int size, ArrayList<Integer> tagNames, int page, int year1);
        /**
         * ApiService.getVideoList takes size before tagName, so a forwarding call must swap them;
         * because one is an int and the other a String, a mix-up fails to compile.
         */
        Observable<String> getVideoList(int filterType, int sizeType, String tagName, int size, int page);
        Observable<String> getVideoList(int currentPage, int pageSize, int videoId);
        Observable<String> getVideoPage(int sYear, int eYear);
        /**
         * Same signature as ApiService.like and LikeModel.like; the four ints go out as form
         * fields.
         */
        Observable<String> like(int type, int isCancel, int videoId, int videoSource);
        Observable<String> postComment(CommentRequest request);
        Observable<String> queryBarrage(String title, int currentVideoId);
        Observable<String> rateVideo(int videoId, int currentVideoId, String title, int videoType, int type);
        /**
         * ApiService.sendBarrage sends this first argument as the content field.
         */
        Observable<String> sendBarrage(String actual, String nickName, int timeline, String title, int videoType, int currentVideoId);
        Observable<String> setFavorite(boolean isFavorite);
        /**
         * ApiService has two setFavorite overloads on one path; only the two-argument one carries
         * a videoInfoId, the value addFavorite and cancelFavorite take.
         */
        Observable<String> addFavorite(int videoInfoId);
        Observable<String> cancelFavorite(int videoInfoId);
        Observable<String> setFollow(boolean isFollow);
        Observable<String> shareVideo(String invitationCode, int videoId);
        Observable<String> unlockCommodity(int authId);
    }
}
