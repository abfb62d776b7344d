/*
 * Declares every HTTP call the app makes as a Retrofit method. Models obtain this interface
 * through the repository manager and forward their arguments, and the returned Observable issues
 * the request when it is subscribed. Annotations decide the encoding. @Query values go into the
 * URL, with a list repeated once per element and null values left out. @Field values need
 * @FormUrlEncoded and make up a form body, and @Body objects are serialized whole. Every int, long
 * or boolean parameter is always sent, so 0 and false reach the server as values, not as absence.
 */
package com.mh.movie.core.mvp.model.api;

import com.mh.movie.core.mvp.model.entity.request.AccountCommonRequest;
import com.mh.movie.core.mvp.model.entity.request.AddProRequest;
import com.mh.movie.core.mvp.model.entity.request.BindAliPayRequest;
import com.mh.movie.core.mvp.model.entity.request.BindBankRequest;
import com.mh.movie.core.mvp.model.entity.request.CaptchaRequest;
import com.mh.movie.core.mvp.model.entity.request.CommentRequest;
import com.mh.movie.core.mvp.model.entity.request.DownUrlRequest;
import com.mh.movie.core.mvp.model.entity.request.FeedbackRequest;
import com.mh.movie.core.mvp.model.entity.request.PlayHistoryRequest;
import com.mh.movie.core.mvp.model.entity.request.QuestionRequest;
import com.mh.movie.core.mvp.model.entity.request.UpdateCashRequest;
import com.mh.movie.core.mvp.model.entity.request.VideoInfoDetailRequest;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app server's REST API, one method per endpoint. Every answer is the JSON text of a
 * BaseResponse {code, msg, data} ("0000" = success), parsed later by ResponseSubscriber.
 * POST bodies are JSON (@Body) or form fields (@Field); GET parameters are query parameters.
 */
public interface ApiService {

    /** data: List<ClassifyListResponse> */
    @GET("api/classify/list")
    Observable<String> getClassifyList(@Query("bucketType") int bucketType);

    /** data: List<AllListBean>; bucketType is the video type, sort 1 play, 2 update, 3 like, 5 score */
    @GET("api/classify/videos")
    Observable<String> getClassifyVideos(@Query("bucketType") int bucketType, @Query("page") int page, @Query("tags") ArrayList<Integer> tags, @Query("sort") int sort, @Query("size") int size);

    /** data: GetBindCardResponse */
    @GET("api/wallet/bindCard")
    Observable<String> getBindCard(@Query("userId") long userId);

    /** data: not read */
    @POST("api/wallet/cash")
    Observable<String> submitCash(@Body UpdateCashRequest request);

    /** data: not read */
    @POST("api/wallet/bindAliPay")
    Observable<String> bindAliPay(@Body BindAliPayRequest request);

    /** data: not read */
    @POST("api/wallet/bindBank")
    Observable<String> bindBank(@Body BindBankRequest request);

    /** Answers plain AliBankApiResponse JSON (no BaseResponse envelope). */
    @GET("api/bank/cardInfo")
    Observable<String> queryBankCard(@Query("card") String card);

    /** data: List<HistoryAndCollectResponse> */
    @GET("api/collection/list")
    Observable<String> getCollections();

    /** data: String */
    @FormUrlEncoded
    @POST("api/collection/delete")
    Observable<String> deleteCollections(@Field("ids") List<Long> ids);

    /** data: List<CommentResponse> */
    @GET("api/comment/page")
    Observable<String> getCommentPage(@Query("videoInfoId") int videoInfoId, @Query("flag") int flag, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("ids") ArrayList<Integer> ids, @Query("parentId") int parentId, @Query("orderByType") int orderByType);

    /** data: Integer */
    @GET("api/comment/count")
    Observable<String> getCommentCount(@Query("orderByType") int orderByType);

    /** data: CommentResponse */
    @POST("api/comment/submit")
    Observable<String> submitComment(@Body CommentRequest request);

    /** data: String */
    @FormUrlEncoded
    @POST("api/user/nickName")
    Observable<String> updateName(@Field("name") String name);

    /** data: ExchangeCenterResponse */
    @GET("api/exchange/center")
    Observable<String> getExchangeCenter();

    /** data: Integer */
    @FormUrlEncoded
    @POST("api/exchange/commodity")
    Observable<String> exchange(@Field("id") int id);

    /** data: List<RecordResponse> */
    @GET("api/exchange/records")
    Observable<String> getExchangeRecords(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("type") String type);

    /** data: List<ExperienceRecordResponse> */
    @GET("api/level/experienceRecords")
    Observable<String> getExperienceRecords();

    /**
     * Takes no arguments, so nothing in the URL tells one call from another.
     */
    @GET("api/plate/list")
    Observable<String> queryPlateList();

    /**
     * Pages by pageIndex and pageSize; type is sent as given.
     */
    @GET("api/movie/listByType")
    Observable<String> getMovieListByType(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("type") int type);

    /**
     * The single int type is always part of the URL, 0 included.
     */
    @GET("api/home/hot")
    Observable<String> getHotList(@Query("type") int type);

    /** data: LoginResponse */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<String> login(@Field("uuid") String uuid, @Field("model") String model, @Field("invitation") String invitation);

    /**
     * Pages with page and pageSize, whereas getMovieListByType names its index pageIndex.
     */
    @GET("api/tv/list")
    Observable<String> getTvList(@Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize);

    /** data: TokenAndUidResponse */
    @FormUrlEncoded
    @POST("api/user/bindInvitation")
    Observable<String> bindInvitation(@Field("code") String code);

    /**
     * A null account drops the parameter entirely instead of sending an empty value.
     */
    @GET("api/user/checkAccount")
    Observable<String> checkAccount(@Query("account") String account);

    /**
     * Parameterless, so repeated calls send identical requests.
     */
    @GET("api/user/accountSettings")
    Observable<String> getAccountSettings();

    /**
     * clientTime is a long, so its full value is sent as decimal digits without truncation.
     */
    @GET("api/app/serverTime")
    Observable<String> getServerTime(@Query("clientTime") long clientTime);

    /**
     * Identical on every call; nothing varies the URL.
     */
    @GET("api/ad/splash")
    Observable<String> getSplashAd();

    /** data: TokenAndUidResponse */
    @POST("api/user/modifyPassword")
    Observable<String> modifyPassword(@Body AccountCommonRequest request);

    /**
     * Shares AccountCommonRequest with register, resetPassword and modifyPassword; each one
     * serializes the whole object as its JSON body.
     */
    @POST("api/user/quickLogin")
    Observable<String> quickLogin(@Body AccountCommonRequest request);

    /**
     * Same body type as quickLogin, so only the path decides which operation the server runs.
     */
    @POST("api/user/register")
    Observable<String> register(@Body AccountCommonRequest request);

    /**
     * Posts the same request type as register and quickLogin to its own path.
     */
    @POST("api/user/resetPassword")
    Observable<String> resetPassword(@Body AccountCommonRequest request);

    /**
     * The only account call with its own CaptchaRequest body type.
     */
    @POST("api/user/sendCaptcha")
    Observable<String> sendCaptcha(@Body CaptchaRequest request);

    /**
     * PlayerModel.getCommentList takes the same three ints in the same order.
     */
    @GET("api/comment/list")
    Observable<String> getCommentList(@Query("videoType") int videoType, @Query("page") int page, @Query("size") int size);

    /** data: List<CommentResponse> */
    @POST("api/comment/query")
    Observable<String> getComments(@Body CommentRequest request);

    /**
     * All three arguments are adjacent ints, so a caller that swaps id and sourceId still
     * compiles.
     */
    @GET("api/video/playUrls")
    Observable<String> getPlayUrls(@Query("id") int id, @Query("sourceId") int sourceId, @Query("flag") int flag);

    /**
     * Uses the query name contentId, as getSource and getTvDetail do.
     */
    @GET("api/video/rating")
    Observable<String> getRating(@Query("contentId") int contentId);

    /**
     * No parameters; PlayerModel.getRecommend mirrors it.
     */
    @GET("api/video/recommend")
    Observable<String> getRecommend();

    /**
     * PlayerModel.getRelated takes the same single videoType.
     */
    @GET("api/video/related")
    Observable<String> getRelated(@Query("videoType") int videoType);

    /**
     * filter, keyword and contentType are Strings, so null ones vanish from the URL; sort,
     * sourceType and page always appear.
     */
    @GET("api/video/searchList")
    Observable<String> getSearchList(@Query("filter") String filter, @Query("keyword") String keyword, @Query("sort") int sort, @Query("contentType") String contentType, @Query("sourceType") int sourceType, @Query("page") int page);

    /**
     * A null contentType is omitted, while size is always sent.
     */
    @GET("api/video/searchSuggest")
    Observable<String> getSearchSuggest(@Query("contentType") String contentType, @Query("size") int size);

    /**
     * PlayerModel.getSource forwards the same contentId.
     */
    @GET("api/video/source")
    Observable<String> getSource(@Query("contentId") int contentId);

    /**
     * A null filter is omitted; sort is always sent.
     */
    @GET("api/video/tagInfo")
    Observable<String> getTagInfo(@Query("filter") String filter, @Query("sort") int sort);

    /** data: DetailResponse */
    @POST("api/video/detail")
    Observable<String> getVideoDetail(@Body VideoInfoDetailRequest request);

    /**
     * tagNames repeats per element, so [3, 5] becomes tagNames=3&tagNames=5; year and year1 are
     * two separate parameters.
     */
    @GET("api/video/filter")
    Observable<String> getVideoFilter(@Query("titleType") int titleType, @Query("type") int type, @Query("year") int year, @Query("size") int size, @Query("tagNames") ArrayList<Integer> tagNames, @Query("page") int page, @Query("year1") int year1);

    /**
     * size comes before tagName here, while PlayerModel.getVideoList takes tagName first.
     */
    @GET("api/video/list")
    Observable<String> getVideoList(@Query("filterType") int filterType, @Query("sizeType") int sizeType, @Query("size") int size, @Query("tagName") String tagName, @Query("page") int page);

    /**
     * sYear and eYear travel as two plain ints, and nothing here checks that one comes before the
     * other.
     */
    @GET("api/video/page")
    Observable<String> getVideoPage(@Query("sYear") int sYear, @Query("eYear") int eYear);

    /**
     * Four int form fields; LikeModel.like and PlayerModel.like have exactly this parameter order.
     */
    @FormUrlEncoded
    @POST("api/video/like")
    Observable<String> like(@Field("type") int type, @Field("isCancel") int isCancel, @Field("videoId") int videoId, @Field("videoSource") int videoSource);

    /**
     * A single boolean field, sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("api/app/agreement")
    Observable<String> saveAgreement(@Field("isAgree") boolean isAgree);

    /**
     * Same encoding as saveAgreement: one boolean form field.
     */
    @FormUrlEncoded
    @POST("api/app/firstLaunch")
    Observable<String> saveFirstLaunch(@Field("isFirstLaunch") boolean isFirstLaunch);

    /**
     * Shares its path with the two-argument overload below; this one sends no videoInfoId, so the
     * server sees only the flag.
     */
    @FormUrlEncoded
    @POST("api/video/favorite")
    Observable<String> setFavorite(@Field("isFavorite") boolean isFavorite);

    /** data: Boolean, whether the video is collected now */
    @FormUrlEncoded
    @POST("api/video/favorite")
    Observable<String> setFavorite(@Field("videoInfoId") int videoInfoId, @Field("isFavorite") boolean isFavorite);

    /**
     * The form body holds just the isFollow flag.
     */
    @FormUrlEncoded
    @POST("api/video/follow")
    Observable<String> setFollow(@Field("isFollow") boolean isFollow);

    /**
     * page comes before keyword, the reverse of the order in search.
     */
    @GET("api/search/page")
    Observable<String> searchByPage(@Query("page") int page, @Query("keyword") String keyword);

    /**
     * Parameterless; every call sends the same request.
     */
    @GET("api/search/default")
    Observable<String> loadDefault();

    /**
     * Parameterless, like loadDefault.
     */
    @GET("api/search/hotWords")
    Observable<String> getHotSearchWords();

    /** data: List<QueryListBean> */
    @GET("api/plate/more")
    Observable<String> getMoreList(@Query("plateId") int plateId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Takes only plateId, unlike getMoreList, which pages the same plateId with pageIndex and
     * pageSize.
     */
    @GET("api/plate/movies")
    Observable<String> getMovieList(@Query("plateId") int plateId);

    /**
     * Pages with page and pageSize under one int type.
     */
    @GET("api/home/recommend")
    Observable<String> getRecommendList(@Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize);

    /** data: List<BannerEntity> */
    @GET("api/home/banners")
    Observable<String> getBanners(@Query("type") int type);

    /** data: HomePageResponse, the next batch of a section */
    @GET("api/home/change")
    Observable<String> changeSection(@Query("id") int id, @Query("page") int page, @Query("firstVideoInfoId") int firstVideoInfoId);

    /** data: List<QueryListBean>, videos like videoInfoId's */
    @GET("api/video/guessLike")
    Observable<String> getGuessLikes(@Query("videoInfoId") int videoInfoId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("videoType") int videoType);

    /**
     * A null keyword removes the only parameter, leaving a bare request.
     */
    @GET("api/search/suggestions")
    Observable<String> getSearchSuggestions(@Query("keyword") String keyword);

    /**
     * TagModel.getTagVideos has the same argument order; a null tag is left out of the URL.
     */
    @GET("api/video/tagVideos")
    Observable<String> getTagVideos(@Query("tag") String tag, @Query("titleType") int titleType, @Query("orderType") int orderType, @Query("size") int size);

    /**
     * One contentId query parameter, as in getRating and getSource.
     */
    @GET("api/tv/detail")
    Observable<String> getTvDetail(@Query("contentId") int contentId);

    /**
     * The query key is keyWord with a capital W, unlike keyword elsewhere; the server receives the
     * name exactly as written.
     */
    @GET("api/mall/webPage")
    Observable<String> getWebPage(@Query("keyWord") String keyWord);

    /** data: List<SearchResponse>; type 1 matches titles, actors and directors (SearchActivity), 4 a tag's name (TagActivity) */
    @GET("api/search")
    Observable<String> search(@Query("keyword") String keyword, @Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize);

    /** data: Object; marks the user as applying to be a partner */
    @POST("api/partner/mark")
    Observable<String> markPro(@Query("userId") long userId);

    /**
     * Posts AddProRequest as JSON, whereas markPro sends only a userId in the URL.
     */
    @POST("api/partner/add")
    Observable<String> addPartner(@Body AddProRequest request);

    /** data: String */
    @FormUrlEncoded
    @POST("api/history/delete")
    Observable<String> deletePlayRecords(@Field("ids") List<Long> ids);

    /**
     * No parameters, so the same request goes out every time.
     */
    @GET("api/wallet/banks")
    Observable<String> getBankList();

    /**
     * PlayerModel.getDetailInfo mirrors this parameterless call.
     */
    @GET("api/user/detailInfo")
    Observable<String> getDetailInfo();

    /**
     * The list is serialized as one JSON array body, so an empty list still posts an empty array.
     */
    @POST("api/video/downloadUrls")
    Observable<String> getDownloadUrls(@Body List<DownUrlRequest> requests);

    /**
     * PlayerModel.getEpisode forwards the same single id.
     */
    @GET("api/video/episode")
    Observable<String> getEpisode(@Query("id") int id);

    /** data: List<DetailResponse.VideoListBean>, one page of a video's episodes (pages of DetailResponse.videoPageList) */
    @GET("api/video/episodePage")
    Observable<String> getEpisodePage(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("id") int videoInfoId);

    /** data: List<HeadPictureResponse>, the pictures to pick an avatar from */
    @GET("api/user/headImages")
    Observable<String> getHeaderImage();

    /** data: String, the avatar URL after it is set to picture imgId */
    @GET("api/user/headImage")
    Observable<String> getHeaderImageList(@Query("imgId") int imgId);

    /**
     * PlayerModel.getHistory takes the same videoId.
     */
    @GET("api/history/video")
    Observable<String> getHistory(@Query("videoId") int videoId);

    /**
     * Pages by pageIndex and pageSize, the same names getPartnerList uses.
     */
    @GET("api/invite/list")
    Observable<String> getInviteList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * getLevelInfo, getLevelRecords and getLevelRules all carry no parameters.
     */
    @GET("api/level/info")
    Observable<String> getLevelInfo();

    @GET("api/level/records")
    Observable<String> getLevelRecords();

    @GET("api/level/rules")
    Observable<String> getLevelRules();

    /**
     * fee is a long form field sent as its decimal digits; no scaling is applied here.
     */
    @FormUrlEncoded
    @POST("api/wallet/withdraw")
    Observable<String> getMoney(@Field("fee") long fee);

    /**
     * timeStamp is sent as given; the method adds no time of its own.
     */
    @GET("api/user/myDetail")
    Observable<String> getMyDetail(@Query("timeStamp") long timeStamp);

    /**
     * Takes the same single id query as getPartnerRights.
     */
    @GET("api/partner/info")
    Observable<String> getPartnerInfo(@Query("id") int id);

    /**
     * Three adjacent ints; type comes last, after the paging values.
     */
    @GET("api/partner/list")
    Observable<String> getPartnerList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("type") int type);

    @GET("api/partner/rights")
    Observable<String> getPartnerRights(@Query("id") int id);

    @GET("api/user/privacySettings")
    Observable<String> getPrivacySettings();

    /**
     * Parameterless; the answer cannot depend on anything in the URL.
     */
    @GET("api/invite/qrcode")
    Observable<String> getQRCode();

    @GET("api/task/list")
    Observable<String> getTaskList();

    /**
     * A POST with neither body nor fields, so the path alone selects the action.
     */
    @POST("api/task/reward")
    Observable<String> getTaskReward();

    /**
     * PlayerModel.getTopic forwards the same id.
     */
    @GET("api/video/topic")
    Observable<String> getTopic(@Query("id") int id);

    /** data: UserInfoResponse */
    @GET("api/user/info")
    Observable<String> getUserInfo();

    @GET("api/user/settings")
    Observable<String> getUserSettings();

    /**
     * planId is a form field here, while getVipPrice sends it as a query parameter.
     */
    @FormUrlEncoded
    @POST("api/vip/order")
    Observable<String> getVipOrder(@Field("planId") int planId);

    @GET("api/vip/plans")
    Observable<String> getVipPlans(@Query("channel") int channel);

    @GET("api/vip/price")
    Observable<String> getVipPrice(@Query("planId") int planId);

    /**
     * Same single id query as getVipTvEpisodes.
     */
    @GET("api/vip/tvDetail")
    Observable<String> getVipTvDetail(@Query("id") int id);

    @GET("api/vip/tvEpisodes")
    Observable<String> getVipTvEpisodes(@Query("id") int id);

    /**
     * Four ints in a row: contentId, page, pageSize and sort must be passed in exactly this order,
     * because the types cannot catch a swap.
     */
    @GET("api/vip/tvList")
    Observable<String> getVipTvList(@Query("contentId") int contentId, @Query("page") int page, @Query("pageSize") int pageSize, @Query("sort") int sort);

    /** data: ChannelResponse (the latest app version) */
    @GET("api/app/version")
    Observable<String> getChannels();

    /** data: LoginOutResponse (the device account's uid and token) */
    @POST("api/user/logout")
    Observable<String> logout();

    /** data: Object; refused unless the user holds the VIP privilege (8) or a trial coupon (7) */
    @FormUrlEncoded
    @POST("api/vip/use")
    Observable<String> useVip(@Field("authId") int authId);

    /** data: Integer: 0 may play, 1 must redeem it, 2 not signed in */
    @GET("api/vip/points")
    Observable<String> getVipPoints(@Query("id") int id);

    /** data: Integer: balance left */
    @FormUrlEncoded
    @POST("api/vip/redeemVideo")
    Observable<String> redeemVipVideo(@Field("id") int id);

    /**
     * The paging names are pageNo and pageSize, not page or pageIndex as elsewhere.
     */
    @GET("api/wallet/records")
    Observable<String> getWalletRecords(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Each code becomes its own codes parameter, so [a, b] gives codes=a&codes=b, and null entries
     * are skipped.
     */
    @GET("api/config/byIds")
    Observable<String> loadByIds(@Query("codes") List<String> codes);

    /**
     * Parameterless counterpart of loadByIds.
     */
    @GET("api/config")
    Observable<String> loadConfig();

    /** data: List<HistoryAndCollectResponse> */
    @GET("api/history/list")
    Observable<String> loadHistory();

    /** data: String */
    @POST("api/history/save")
    Observable<String> saveHistory(@Body PlayHistoryRequest request);

    /** data: String */
    @FormUrlEncoded
    @POST("api/user/gender")
    Observable<String> setGender(@Field("gender") String gender);

    /** data: String */
    @POST("api/feedback/submit")
    Observable<String> submitFeedback(@Body FeedbackRequest request);

    /**
     * Posts QuestionRequest as JSON, in the same way submitFeedback posts FeedbackRequest.
     */
    @POST("api/question/submit")
    Observable<String> submitQuestion(@Body QuestionRequest request);

    /** data: List<QueryBarrageResponse> */
    @GET("api/barrage/list")
    Observable<String> queryBarrage(@Query("title") String title, @Query("videoId") int videoId);

    /** data: String, the coins earned or null */
    @FormUrlEncoded
    @POST("api/barrage/send")
    Observable<String> sendBarrage(@Field("content") String content, @Field("nickName") String nickName, @Field("timeline") int timeline, @Field("title") String title, @Field("videoType") int videoType, @Field("videoId") int videoId);

    /** data: RandomBarrageMap */
    @GET("api/barrage/random")
    Observable<String> getRandomBarrageMap();

    /** data: RandomBarrageRule */
    @GET("api/barrage/rule")
    Observable<String> getBarrageRule();

    /** data: List<BootadsListBean> */
    @GET("api/ad/boot")
    Observable<String> getBootAds(@Query("type") int type);

    /** data: UserOverVideo */
    @GET("api/video/overVideo")
    Observable<String> getOverVideo(@Query("videoInfoId") int videoInfoId);

    /** data: List<QueryTaxDesc> */
    @GET("api/wallet/taxDesc")
    Observable<String> getTaxDescList();

    /** data: String, the coins earned or null */
    @FormUrlEncoded
    @POST("api/video/share")
    Observable<String> shareVideo(@Field("invitationCode") String invitationCode, @Field("videoId") int videoId);

    /** data: String, the coins earned for 30 watched minutes */
    @POST("api/task/watchReward")
    Observable<String> claimWatchReward();

    /** data: NoticeResponse */
    @GET("api/notice")
    Observable<String> getNotice();

    /** data: UserMessageResponse; messageType 0 all kinds, lastTime only newer messages */
    @GET("api/message/list")
    Observable<String> getUserMessages(@Query("messageType") int messageType, @Query("lastTime") String lastTime);
}
