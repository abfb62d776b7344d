/*
 * Shows the finished downloads as a list in a LoadMoreWrapper, filled from CacheManager's
 * completed list, with a line of used and free storage under it. initData loads the list. It is
 * loaded again on resume when the static needRefresh flag is set, and when event-bus messages
 * tagged SFILE_ONFINISHED or SFILE_LOAD_FILE arrive. Watch-progress messages go straight to the
 * adapter. Deleting selected rows goes through CacheManager and then redraws the wrapper and the
 * storage line. View fields are bound in onCreateView and cleared in onDestroyView, which is why
 * the event handlers check for null first.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jess.arms.di.component.AppComponent;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.contract.MyCacheView;
import com.mh.movie.core.mvp.presenter.MyCachePresenter;
import com.mh.movie.core.mvp.ui.adapter.CompletedAdapter;
import com.mh.movie.core.mvp.ui.utils.AppInfo;
import com.mh.movie.core.mvp.ui.utils.CommonTools;
import com.mh.movie.core.mvp.ui.widget.LoadMoreWrapper;
import com.mh.movie.core.mvp.ui.widget.cache.CacheManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.Subscriber;

public class CompletedFragment extends BaseFragment<MyCachePresenter, Object> implements MyCacheView ,LoadMoreWrapper.OnLoadNextPageListener {

    /**
     * The one shared fragment. It is null until the first getInstance call, and null again after
     * clearInstance.
     */
    private static CompletedFragment instance;

    /**
     * Creates the fragment on the first call and hands back that same object on every later call.
     */
    public static CompletedFragment getInstance(){
        if(instance == null){
            instance = new CompletedFragment();
        }
        return instance;

    }

    /**
     * Drops the shared reference so that the next getInstance builds a new fragment. This object
     * itself keeps working.
     */
    public void clearInstance() {
        this.instance = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one request gives one reload. The list is read
        // from CacheManager again rather than from the adapter.
        if(needRefresh){
            needRefresh = false;
            wrapper.setContent(CacheManager.getInstance().getCompletedList());
        }
    }

    private View rootView;
    private CompletedAdapter adapter;

    Unbinder unbinder;
    /**
     * Bound by onCreateView. It is null before that and after onDestroyView's unbind.
     */
    @BindView(R.id.wrapper) LoadMoreWrapper<Object> wrapper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the returned view through CompletedFragment_ViewBinding.
        // The Unbinder is kept so onDestroyView can clear those fields.
        unbinder  = ButterKnife.bind(this,view);
        return view;
    }



    // When set, the completed list is reloaded on the next resume.
    public static boolean needRefresh = false;

    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_completed, container, false);
        return rootView;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        adapter = new CompletedAdapter();
        // setupEditMode is handed the root view stored by inflateView, so inflateView must have
        // run before this.
        setupEditMode(rootView,adapter);
        wrapper.setTipsType("downloading");
        wrapper.setAdapter(adapter);
        wrapper.setNoDataShow(false);
        wrapper.setOnLoadNextPage(this);

        // Fills the list from CacheManager's completed entries, then draws the storage line.
        wrapper.setContent(CacheManager.getInstance().getCompletedList());
        updateSpaceText();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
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
        // Gives the wrapper an empty page. All rows come from setContent, so a next-page request
        // adds nothing.
        wrapper.appendData(new ArrayList<>());
    }

    @Override
    void deleteSelected(Set<Map.Entry<Integer, Object>> set) {
        // Keeps only the values of the selected entries and drops their Integer keys before
        // handing them to CacheManager. An empty set passes an empty list.
        List<Object> entilises = new ArrayList<>();
        for (Map.Entry<Integer, Object> entry : set) {
            entilises.add(entry.getValue());
        }
        CacheManager.getInstance().removeCompleted(entilises);
        // After removal the selection is cleared and the wrapper is told its content changed. The
        // storage line is then redrawn, because deleting files changes the used and free sizes.
        adapter.clearSelection();
        wrapper.notifyContentChanged();
        updateSpaceText();
    }

    @BindView(R.id.tv_space_text) TextView tvSpaceText;

    public void updateSpaceText(){
        double freeSpace = AppInfo.getFreeDiskStorage();
        // minFreeSpaceMb is scaled by 1024*1024 so it can be compared with the free byte count.
        // For example, a value of 200 gives 209,715,200 bytes, and free space at or below that
        // turns the text red.
        if(freeSpace <= CacheManager.minFreeSpaceMb * 1024 * 1024){
            tvSpaceText.setTextColor(getResources().getColor(R.color.red_ff));
        }else{
            tvSpaceText.setTextColor(getResources().getColor(R.color.white));
        }

        // The free size is cut to a long before conversion. The text reads "used X GB / available
        // Y GB", with the used size taken from CacheManager as it is.
        String space = Float.toString(CommonTools.Byte2Gigabyte((long)freeSpace));
        tvSpaceText.setText("已占用 "+ CacheManager.getInstance().getUsedSize() + "GB/可用空间 " +space + "GB");
    }

    /**
     * The bundle is not read; the whole completed list is reloaded. The null check skips the work
     * while the view is unbound.
     */
    @Subscriber(tag = "SFILE_ONFINISHED")
    public void onFinished(Bundle bundle){
        if(wrapper != null){
            wrapper.setContent(CacheManager.getInstance().getCompletedList());
            updateSpaceText();
        }
    }

    @Subscriber(tag = "SFILE_UPDATE_WATCH_SIZE")
    public void updateWatchSize(Bundle bundle){
        // Missing keys read as 0 from the Bundle. The values reach the adapter only once initData
        // has created it.
        long videoInfoId  = bundle.getLong("videoInfoId");
        long videoId    = bundle.getLong("videoId");
        int watchSize     = bundle.getInt("playTime");
        if(adapter != null){
            adapter.updateWatchSize(videoInfoId,videoId,watchSize);
        }
    }

    @Subscriber(tag = "SFILE_LOAD_FILE")
    public void onLoadFile(String str){
        // The string payload is unused; any SFILE_LOAD_FILE message reloads the list while the
        // view is bound.
        if(wrapper != null){
            wrapper.setContent(CacheManager.getInstance().getCompletedList());
        }
    }

}
