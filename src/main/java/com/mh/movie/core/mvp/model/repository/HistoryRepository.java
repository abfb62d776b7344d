/*
 * Follows the same pattern as ContentRepository, here for user data: each public method calls
 * api() and returns the ApiService Observable<String> unchanged. Arguments go straight to the
 * service with no null, range or empty check. Nothing is subscribed, threaded or cached here, so
 * the caller owns subscription, scheduling and error handling. The only state is the injected
 * manager, so no call depends on an earlier one.
 */
package com.mh.movie.core.mvp.model.repository;

import com.jess.arms.integration.IRepositoryManager;
import com.mh.movie.core.mvp.model.api.ApiService;
import com.mh.movie.core.mvp.model.entity.request.AddProRequest;
import com.mh.movie.core.mvp.model.entity.request.DownUrlRequest;
import com.mh.movie.core.mvp.model.entity.request.FeedbackRequest;
import com.mh.movie.core.mvp.model.entity.request.PlayHistoryRequest;
import com.mh.movie.core.mvp.model.entity.request.QuestionRequest;
import io.reactivex.Observable;
import java.util.List;

/**
 * User data calls: play history, profile, level, wallet, partner, invitation, VIP and
 * feedback. Each method is one ApiService request; ResponseSubscriber parses the answer.
 */
public class HistoryRepository {

    /**
     * Final and set once in the constructor. It is the only field.
     */
    private final IRepositoryManager repositoryManager;

    public HistoryRepository(IRepositoryManager repositoryManager) {
        this.repositoryManager = repositoryManager;
    }

    /**
     * Looked up through the manager on each call rather than kept in a field, so this class keeps
     * no reference to the service itself.
     */
    private ApiService api() {
        return repositoryManager.obtainRetrofitService(ApiService.class);
    }

    public Observable<String> addPartner(AddProRequest request) {
        return api().addPartner(request);
    }

    /**
     * The id list is passed on as is. An empty or null list is not caught here and goes to the
     * service.
     */
    public Observable<String> deletePlayRecords(List<Long> ids) {
        return api().deletePlayRecords(ids);
    }

    public Observable<String> getExchangeCenter() {
        return api().getExchangeCenter();
    }

    /**
     * Takes the user id from the caller. Nothing here checks that it matches the signed-in user.
     */
    public Observable<String> markPro(long userId) {
        return api().markPro(userId);
    }

    public Observable<String> getBindCard(long userId) {
        return api().getBindCard(userId);
    }

    public Observable<String> getBankList() {
        return api().getBankList();
    }

    public Observable<String> getDetailInfo() {
        return api().getDetailInfo();
    }

    /**
     * Sends a whole batch of DownUrlRequest items in one request. The caller's list object is
     * passed on directly, not copied here.
     */
    public Observable<String> getDownloadUrls(List<DownUrlRequest> requests) {
        return api().getDownloadUrls(requests);
    }

    public Observable<String> getEpisode(int id) {
        return api().getEpisode(id);
    }

    public Observable<String> getHeaderImage() {
        return api().getHeaderImage();
    }

    public Observable<String> getHeaderImageList(int imgId) {
        return api().getHeaderImageList(imgId);
    }

    public Observable<String> getHistory(int videoId) {
        return api().getHistory(videoId);
    }

    /**
     * pageIndex and pageSize go through unchecked. Whether paging starts at 0 or 1 is not decided
     * in this class.
     */
    public Observable<String> getInviteList(int pageIndex, int pageSize) {
        return api().getInviteList(pageIndex, pageSize);
    }

    public Observable<String> getLevelInfo() {
        return api().getLevelInfo();
    }

    public Observable<String> getLevelRecords() {
        return api().getLevelRecords();
    }

    public Observable<String> getLevelRules() {
        return api().getLevelRules();
    }

    /**
     * fee is a long and is passed on unchanged. No sign or limit check happens here.
     */
    public Observable<String> getMoney(long fee) {
        return api().getMoney(fee);
    }

    /**
     * The timestamp comes from the caller. This class reads no clock.
     */
    public Observable<String> getMyDetail(long timeStamp) {
        return api().getMyDetail(timeStamp);
    }

    public Observable<String> getPartnerInfo(int id) {
        return api().getPartnerInfo(id);
    }

    /**
     * The argument order is pageIndex, pageSize, type, matching the service call. Swapping two of
     * these ints compiles but sends the wrong values.
     */
    public Observable<String> getPartnerList(int pageIndex, int pageSize, int type) {
        return api().getPartnerList(pageIndex, pageSize, type);
    }

    public Observable<String> getPartnerRights(int id) {
        return api().getPartnerRights(id);
    }

    public Observable<String> getPrivacySettings() {
        return api().getPrivacySettings();
    }

    public Observable<String> getQRCode() {
        return api().getQRCode();
    }

    public Observable<String> getTaskList() {
        return api().getTaskList();
    }

    public Observable<String> getTaskReward() {
        return api().getTaskReward();
    }

    public Observable<String> getTopic(int id) {
        return api().getTopic(id);
    }

    public Observable<String> getUserInfo() {
        return api().getUserInfo();
    }

    public Observable<String> getUserSettings() {
        return api().getUserSettings();
    }

    public Observable<String> getVipOrder(int planId) {
        return api().getVipOrder(planId);
    }

    public Observable<String> getVipPlans(int channel) {
        return api().getVipPlans(channel);
    }

    public Observable<String> getVipPrice(int planId) {
        return api().getVipPrice(planId);
    }

    public Observable<String> getVipTvDetail(int id) {
        return api().getVipTvDetail(id);
    }

    public Observable<String> getVipTvEpisodes(int id) {
        return api().getVipTvEpisodes(id);
    }

    /**
     * Four ints in a fixed order: contentId, page, pageSize, sort. As with the other paged calls,
     * mixing up page and pageSize would compile without any warning.
     */
    public Observable<String> getVipTvList(int contentId, int page, int pageSize, int sort) {
        return api().getVipTvList(contentId, page, pageSize, sort);
    }

    public Observable<String> getWalletRecords(int pageNo, int pageSize) {
        return api().getWalletRecords(pageNo, pageSize);
    }

    /**
     * The list of code strings is passed straight on. Duplicates or an empty list are not filtered
     * here.
     */
    public Observable<String> loadByIds(List<String> codes) {
        return api().loadByIds(codes);
    }

    public Observable<String> loadConfig() {
        return api().loadConfig();
    }

    public Observable<String> loadHistory() {
        return api().loadHistory();
    }

    /**
     * The request object is handed over exactly as the caller built it. Nothing here fills in or
     * checks its fields.
     */
    public Observable<String> saveHistory(PlayHistoryRequest request) {
        return api().saveHistory(request);
    }

    /**
     * gender is sent as a raw code string. UserInfoResponse.getGenderWord recognizes only "A" and
     * "B", but nothing here limits the value to those two.
     */
    public Observable<String> setGender(String gender) {
        return api().setGender(gender);
    }

    /**
     * The feedback object is passed on unchanged. Any validation of its contents must happen
     * before this call.
     */
    public Observable<String> submitFeedback(FeedbackRequest request) {
        return api().submitFeedback(request);
    }

    public Observable<String> submitQuestion(QuestionRequest request) {
        return api().submitQuestion(request);
    }
}
