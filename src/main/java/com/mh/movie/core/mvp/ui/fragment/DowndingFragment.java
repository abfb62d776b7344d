/*
 * Shows the downloads still in progress, from CacheManager's downloading list, with a
 * start-all/pause-all button, a concurrent-count setting and a storage line. initData wires the
 * wrapper and the two throttled buttons. The count button opens ConCurrentActivity, whose result
 * comes back in onActivityResult and is passed to CacheManager. Event-bus messages tagged SFILE_*
 * update single rows, reload the list, and keep the button label and the state field in step with
 * CacheManager.isAnyRunning. Because view fields are nulled on unbind, most handlers check wrapper
 * or tvSpaceText before touching them.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mh.movie.core.R;
import com.mh.movie.core.download.DownloadManager;
import com.mh.movie.core.mvp.contract.MyCacheView;
import com.mh.movie.core.mvp.model.entity.DownloadData;
import com.mh.movie.core.mvp.presenter.MyCachePresenter;
import com.mh.movie.core.mvp.ui.activity.ConCurrentActivity;
import com.mh.movie.core.mvp.ui.adapter.DownLoadingAdapter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.utils.AppInfo;
import com.mh.movie.core.mvp.ui.utils.CommonTools;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.LoadMoreWrapper;
import com.mh.movie.core.mvp.ui.widget.cache.CacheManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.Subscriber;

public class DowndingFragment extends BaseFragment<MyCachePresenter, DownloadData> implements MyCacheView ,LoadMoreWrapper.OnLoadNextPageListener {

    Unbinder unbinder;

    /**
     * The one shared fragment. It is null until the first getInstance call, and null again after
     * clearInstance.
     */
    private static DowndingFragment instance;

    public static DowndingFragment getInstance(){
        if(instance == null){
            instance = new DowndingFragment();
        }
        return instance;
    }

    public void clearInstance() {
        this.instance = null;
    }

    @BindView(R.id.tv_start_all)
    TextView tvStartAll;
    @BindView(R.id.ll_start_all)
    FrameLayout llStartAll;
    @BindView(R.id.tv_sync_cache)
    TextView tvSyncCache;
    @BindView(R.id.ll_sync_cache)
    FrameLayout llSyncCache;
    @BindView(R.id.ll_operator2)
    LinearLayout llOperator2;
    @BindView(R.id.tv_space_text)
    TextView tvSpaceText;
    @BindView(R.id.wrapper)
    LoadMoreWrapper<DownloadData> wrapper;

    private View rootView;
    private DownLoadingAdapter adapter;

    /**
     * START means the button offers pause-all and STOP means it offers start-all. toggleAll flips
     * this value, and updateStartAllButton resets it from CacheManager.
     */
    DownloadState state = DownloadState.STOP;

    enum DownloadState {
        START,
        STOP
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder  = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_downding, container, false);
        return this.rootView;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        adapter = new DownLoadingAdapter();
        // Sets the download manager's task limit to 4 each time initData runs.
        DownloadManager.getInstance().setMaxTaskCount(4);
        setupEditMode(rootView,adapter);
        wrapper.setTipsType("downloaded");
        wrapper.setNoDataShow(false);
        wrapper.setAdapter(adapter);
        wrapper.setOnLoadNextPage(this);
        wrapper.setContent(CacheManager.getInstance().getDownloadingList());
        ((TextView)llSyncCache.getChildAt(0)).setText("同时缓存个数("+AppConfig.settings.getDownloadNumber()+")");
        updateStartAllButton();
        updateSpaceText();
        // throttleFirst lets the first click through and drops further clicks for 500 ms, so a
        // double tap opens ConCurrentActivity once. Its result arrives in onActivityResult under
        // request code 0.
        com.jakewharton.rxbinding.view.RxView.clicks(llSyncCache)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe((rx.functions.Action1<Void>) aVoid -> {
                    startActivityForResult(new Intent(getActivity(), ConCurrentActivity.class),0);
                });
        // The same throttling with an 800 ms window, so rapid taps cannot start and stop all tasks
        // back to back.
        com.jakewharton.rxbinding.view.RxView.clicks(llStartAll)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .subscribe((rx.functions.Action1<Void>) aVoid -> {
                    toggleAll();
                });

    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
    }

    @Override
    public void hideLoading() {
        com.jess.arms.mvp.d.b(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public void showLoading() {
        com.jess.arms.mvp.d.a(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void loadNextPage() {
        wrapper.appendData(new ArrayList<>());
    }

    @Override
    void deleteSelected(Set<Map.Entry<Integer, DownloadData>> set) {
        // A raw list holding the selected DownloadData values for CacheManager. An empty selection
        // passes an empty list.
        List entilises = new ArrayList<>();
        for (Map.Entry<Integer, DownloadData> entry : set) {
            entilises.add(entry.getValue());
        }
        CacheManager.getInstance().removeDownloading(entilises);
        adapter.clearSelection();
        wrapper.notifyContentChanged();
        updateSpaceText();
    }

    public void toggleAll() {
        // Both states run the same three checks in the same order: space, then network, then
        // operator. The first failing check pauses downloads for that reason, shows a toast, and
        // returns with the state and button unchanged. The button flips only when all three checks
        // pass.
        switch (state){
            case STOP:
                if(CacheManager.getInstance().isSpaceInsufficient()){
                    CacheManager.getInstance().pauseForSpace();
                    T.showShort(getActivity(),"缓存空间不足");
                    return;
                }
                if(CacheManager.getInstance().isNetworkUnavailable()){
                    CacheManager.getInstance().pauseForNetwork();
                    T.showShort(getActivity(),"当前无网络，请先检查网络!");
                    return;
                }
                if(CacheManager.getInstance().isOperatorUnavailable()){
                    CacheManager.getInstance().pauseForOperator();
                    T.showShort(getActivity(),"无运营商网络");
                    return;
                }
                // All tasks start, and the button switches to "pause all" with the stop icon.
                CacheManager.getInstance().startAll();
                state = DownloadState.START;
                UIUtils.drawTextLeftImg(getActivity(), tvStartAll, R.mipmap.stop_download);
                tvStartAll.setText("全部暂停");
                break;
            case START:
                if(CacheManager.getInstance().isSpaceInsufficient()){
                    CacheManager.getInstance().pauseForSpace();
                    T.showShort(getActivity(),"缓存空间不足");
                    return;
                }
                if(CacheManager.getInstance().isNetworkUnavailable()){
                    CacheManager.getInstance().pauseForNetwork();
                    T.showShort(getActivity(),"当前无网络，请先检查网络!");
                    return;
                }
                if(CacheManager.getInstance().isOperatorUnavailable()){
                    CacheManager.getInstance().pauseForOperator();
                    T.showShort(getActivity(),"无运营商网络");
                    return;
                }
                // All tasks stop, and the button goes back to "start all" with the download icon.
                CacheManager.getInstance().stopAll();
                state = DownloadState.STOP;
                UIUtils.drawTextLeftImg(getActivity(), tvStartAll, R.mipmap.downpic);
                tvStartAll.setText("全部开始");
                break;
        }
    }

    public void updateStartAllButton() {
        // Reads the running state from CacheManager instead of the state field, so outside events
        // realign the field and the label.
        if(CacheManager.getInstance().isAnyRunning()){
            state = DownloadState.START;
            UIUtils.drawTextLeftImg(getActivity(), tvStartAll, R.mipmap.stop_download);
            tvStartAll.setText("全部暂停");
        }else{
            state = DownloadState.STOP;
            UIUtils.drawTextLeftImg(getActivity(), tvStartAll, R.mipmap.downpic);
            tvStartAll.setText("全部开始");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result, such as a cancel, leaves everything as it
        // is. requestCode is not checked.
        if(resultCode != -1){
            return;
        }
        // The count arrives as the string extra "downNum". Integer.valueOf below throws
        // NumberFormatException if it is not a whole number.
        String count = data.getStringExtra("downNum");
        ((TextView)llSyncCache.getChildAt(0)).setText("同时缓存个数("+count+")");
        // The start index is taken from the current downloading list before the new count is
        // applied through updateDownloadCount.
        int startIndex = CacheManager.getInstance().getSyncStartIndex(CacheManager.getInstance().getDownloadingList());
        int downCount = Integer.valueOf(count);
        CacheManager.getInstance().updateDownloadCount(startIndex,downCount);
    }

    @Override
    public void showEmptyState() {
        super.showEmptyState();
        // With an empty list, llOperator is shown and llOperator2 hidden; showContentState does
        // the reverse, so only one bar is visible at a time.
        llOperator.setVisibility(View.VISIBLE);
        llOperator2.setVisibility(View.GONE);
    }

    @Override
    public void showContentState() {
        super.showContentState();
        llOperator2.setVisibility(View.VISIBLE);
        llOperator.setVisibility(View.GONE);
    }

    public void updateSpaceText(){
        double freeSpace = AppInfo.getFreeDiskStorage();
        // Same threshold as in CompletedFragment: minFreeSpaceMb scaled to bytes, so 200 means
        // 209,715,200 bytes, and free space at or below that turns the text red.
        if(freeSpace <= CacheManager.minFreeSpaceMb * 1024 * 1024){
            tvSpaceText.setTextColor(getResources().getColor(R.color.red_ff));
        }else{
            tvSpaceText.setTextColor(getResources().getColor(R.color.white));
        }

        String space = Float.toString(CommonTools.Byte2Gigabyte((long)freeSpace));
        tvSpaceText.setText("已占用 "+ CacheManager.getInstance().getUsedSize() + "GB/可用空间 " +space + "GB");
    }

    // Throttles the space text refresh during progress updates.
    long lastRefreshTime = 0;

    @Subscriber(tag = "SFILE_ONPROGRESS")
    public void onProgress(Bundle bundle){
        // Progress for the row with this id goes to the adapter once it exists. Missing longs read
        // as 0.
        if(adapter != null){
            String id = bundle.getString("id");
            long downloaded = bundle.getLong("size");
            long speed = bundle.getLong("speed");
            adapter.updateProgress(id,downloaded,speed);
        }
        // The storage line redraws at most once per 10 s. For example, with lastRefreshTime 0, an
        // event at 12,000 ms redraws and sets it to 12,000; an event at 15,000 ms (3,000 later)
        // skips the redraw.
        if(System.currentTimeMillis() - lastRefreshTime > 10000){
            lastRefreshTime = System.currentTimeMillis();
            updateSpaceText();
        }
    }

    @Subscriber(tag = "SFILE_ONFAILED")
    public void onFailed(Bundle bundle){
        // The row whose id matches is replaced by the DownloadData deserialized from the bundle's
        // "data" entry.
        DownloadData item = (DownloadData) bundle.getSerializable("data");
        if(adapter != null){
            adapter.refreshItemById(bundle.getString("id"),item);
            Log.e("kkk","onfailed = "+bundle.getString("id"));
        }
        // The storage line and the button are then redrawn from CacheManager.
        updateSpaceText();
        updateStartAllButton();
    }

    @Subscriber(tag = "SFILE_ONFINISHED")
    public void onFinished(Bundle bundle){
        if(adapter != null){
            // The finished task's row is removed by id.
            adapter.removeItem(bundle.getString("id"));
        }
        // tvSpaceText is null once the view is unbound; returning here keeps updateSpaceText and
        // the button update off a cleared view.
        if(tvSpaceText == null){
            return;
        }
        updateSpaceText();
        updateStartAllButton();
    }

    @Subscriber(tag = "SFILE_UPDATESTATE")
    public void updateState(Bundle bundle){
        DownloadData item = (DownloadData) bundle.getSerializable("data");
        if(adapter != null){
            // Unlike onFailed, this handler replaces the row at the bundle's "index" position
            // rather than matching by id.
            adapter.refreshItem(bundle.getInt("index"),item);
        }
        updateStartAllButton();
    }

    @Subscriber(tag = "SFILE_UPDATEALL")
    public void updateAll(String str){
        if(wrapper != null){
            // The whole downloading list is reloaded from CacheManager. The storage line and
            // button follow only while the view is bound.
            wrapper.setContent(CacheManager.getInstance().getDownloadingList());
        }

        if(wrapper == null){
            return;
        }
        updateSpaceText();
        updateStartAllButton();

    }

    @Subscriber(tag = "SFILE_LOAD_FILE")
    public void onLoadFile(String str){
        if(wrapper != null){
            // The string payload is unused. The list is reloaded while bound, then the button is
            // resynced.
            wrapper.setContent(CacheManager.getInstance().getDownloadingList());
        }
        updateStartAllButton();
    }
}
