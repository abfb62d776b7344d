/*
 * Drives a video detail screen: it loads the detail and a page of episodes, requests download URLs
 * and buys a commodity. Successful calls also update shared state besides calling the
 * TvplayDetailView. A download request stores the returned cache count in AppConfig's user info
 * and posts an updateUserInfo event. A purchase subtracts the commodity's money value from the
 * user and saves the local DBFlow TableCommodity row with hasFlag set to 1. queryCommodity reads
 * that row, and buyCommodity calls it only after the server confirms the purchase.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.TvplayDetailContract;
import com.mh.movie.core.mvp.contract.TvplayDetailContract.TvplayDetailView;
import com.mh.movie.core.mvp.model.db.TableCommodity;
import com.mh.movie.core.mvp.model.db.TableCommodity_Table;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.request.DownUrlRequest;
import com.mh.movie.core.mvp.model.entity.request.VideoInfoDetailRequest;
import com.mh.movie.core.mvp.model.entity.response.DetailResponse;
import com.mh.movie.core.mvp.model.entity.response.DownUrlResponse;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.utils.CustomToast;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

public class TvplayDetailPresenter extends MHBasePresenter<TvplayDetailContract.Model, TvplayDetailView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public TvplayDetailPresenter(TvplayDetailContract.Model model, TvplayDetailView view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Builds a DBFlow select on TableCommodity matching authId to commodityId; querySingle yields
     * at most one row.
     */
    public TableCommodity queryCommodity(int commodityId) {
        return (TableCommodity) new com.raizlabs.android.dbflow.sql.language.Select()
                .from(TableCommodity.class)
                .where(new com.raizlabs.android.dbflow.sql.language.o[]{TableCommodity_Table.authId.eq(Integer.valueOf(commodityId))})
                .querySingle();
    }

    public void getVideoDetail(VideoInfoDetailRequest request) {
        mModel.getVideoDetail(request)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<DetailResponse>(errorHandler,
                        new TypeToken<BaseResponse<DetailResponse>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DetailResponse resp) {
                        TvplayDetailPresenter.this.mRootView.showDetail(resp);
                    }
                });
    }

    /**
     * videoId is cast to int for the model; position is not sent to the server and is handed back
     * unchanged to showEpisodeList with the result.
     */
    public void getVideoList(int pageSize, int page, long videoId, int position) {
        mModel.fetchVideoList(pageSize, page, (int) videoId)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<DetailResponse.VideoListBean>>(errorHandler,
                        new TypeToken<BaseResponse<List<DetailResponse.VideoListBean>>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(List<DetailResponse.VideoListBean> resp) {
                        TvplayDetailPresenter.this.mRootView.showEpisodeList(resp, position);
                    }
                });
    }

    public void getDownUrl(List<DownUrlRequest> downUrlRequestList) {
        // This request passes true as the display flag to loadingTransformer, while the other
        // requests in this class pass false.
        mModel.getDownloadUrls(downUrlRequestList)
                .compose(loadingTransformer(application, mRootView, true))
                .subscribe(new ResponseSubscriber<DownUrlResponse>(errorHandler,
                        new TypeToken<BaseResponse<DownUrlResponse>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DownUrlResponse resp) {
                        //更新user 剩余缓存次数
                        AppConfig.getUserInfo().setRestCacheNum(resp.getCacheNum());
                        //通知更新个人信息
                        EventBus.getDefault().post("", "updateUserInfo");
                        // The cache count is stored and the event posted before the view gets the
                        // URLs, so anything reached by the updateUserInfo event already sees the
                        // new count.
                        TvplayDetailPresenter.this.mRootView.showDownUrl(resp);
                    }
                });
    }

    /**
     * Local state changes only on success; on failure neither the user's money nor the table row
     * is touched.
     */
    public void buyCommodity(int commodityId) {
        mModel.buy(commodityId)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<Integer>(errorHandler,
                        new TypeToken<BaseResponse<Integer>>() {
                        }.getType()) {
                    // The Integer result is not read; the title and price come from the local row,
                    // so a TableCommodity row with authId equal to commodityId must exist.
                    @Override
                    public void onSuccess(Integer resp) {
                        //查询数据库
                        TableCommodity commodity = queryCommodity(commodityId);
                        //购买成功
                        CustomToast.makeCommodityText(application.getBaseContext(), "已开通" + commodity.title).show();
                        //更新用户金币
                        AppConfig.getUserInfo().addMoney(-commodity.money);
                        //更新数据库
                        commodity.hasFlag = 1;
                        // Saving persists hasFlag 1, so later queryCommodity calls for this id
                        // return the updated row; for example, a row with money 30 also lowers the
                        // user's money by 30 above.
                        commodity.save();
                    }
                });
    }
}
