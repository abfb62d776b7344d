/*
 * Shows a list of HistoryAndCollectResponse items in a RecyclerWrapper. Pull-to-refresh and
 * load-more are filled with locally built blank items after a one-second delay, not through
 * presenter calls. The Dagger component injects the presenter, and initData hands one
 * PlayRecordAdapter to the list base class and to the wrapper. The wrapper calls back into
 * onRefresh and onLoadMore through its listener. The pageSize field is the only state kept between
 * load-more calls.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerMyCommentComponent;
import com.mh.movie.core.di.module.MyCommentModule;
import com.mh.movie.core.mvp.contract.MyCommentContract;
import com.mh.movie.core.mvp.model.entity.response.HistoryAndCollectResponse;
import com.mh.movie.core.mvp.presenter.MyCommentPresenter;
import com.mh.movie.core.mvp.ui.adapter.PlayRecordAdapter;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyCommentActivity extends BaseListActivity<MyCommentPresenter, HistoryAndCollectResponse> implements MyCommentContract.MyCommentView, RecyclerWrapper.OnLoadNextPageListener {

	@BindView(R.id.wrapper)
	RecyclerWrapper<HistoryAndCollectResponse> wrapper;
	private PlayRecordAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		UIUtils.initTopbar(this, topbar, false);
	}

	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent) {
		DaggerMyCommentComponent.builder()
				.appComponent(appComponent)
				.myCommentModule(new MyCommentModule(this))
				.build()
				.inject(this);
	}

	@Override
	public int initView(@Nullable Bundle bundle) {
		return R.layout.activity_comment;
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		// The same adapter instance goes to the base class through setListAdapter and to the
		// wrapper, so both work on one set of rows.
		adapter = new PlayRecordAdapter();
		setListAdapter(adapter);
		wrapper.setAdapter(adapter);
		wrapper.setOnLoadNextPage(this);
		wrapper.showEmptyView("hello", R.mipmap.empty);
	}

	@Override
	public void showMessage(@NonNull String message) {
		Preconditions.checkNotNull(message);
		ArmsUtils.snackbarText(message);
	}

	@Override
	public void hideLoading() {

	}

	@Override
	protected void deleteSelected(Set<Map.Entry<Integer, HistoryAndCollectResponse>> selectedSet) {
		// Only passes a fixed message to T.showShort; the entries in selectedSet are not removed
		// from the wrapper or the adapter.
		T.showShort(MyCommentActivity.this, "删除网络数据");
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	/**
	 * Size of the next blank page; onLoadMore flips it between 10 and 9, so successive calls
	 * append 10, 9, 10, 9 items.
	 */
	int pageSize = 10;

	@Override
	public void onLoadMore() {
		// new Handler() is tied to the calling thread's Looper, so the page is built and appended
		// on that thread one second later.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				List<HistoryAndCollectResponse> list = new ArrayList<>();
				for (int i = 0; i < pageSize; i++) {
					list.add(new HistoryAndCollectResponse());
				}
				wrapper.appendData(list);
				//模拟数据：下一页条数在满页与不满页之间切换
				if (pageSize == 10) {
					pageSize--;
				} else if (pageSize < 10) {
					pageSize++;
				}
			}
		}, 1000);
	}

	@Override
	public void onRefresh() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				List<HistoryAndCollectResponse> list = new ArrayList<>();
				for (int i = 0; i < 10; i++) {
					list.add(new HistoryAndCollectResponse());
				}
				// Replaces what is shown rather than appending, always with 10 items, and leaves
				// pageSize as it is.
				wrapper.setContent(list);
			}
		}, 1000);
	}

	@Override
	public void showLoading() {

	}
}
