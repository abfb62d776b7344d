/*
 * Shows the user's invite records in a paged list, with a StateView over the content when there is
 * no network, a request fails, or the first page is empty. initData builds the adapter and then
 * initListeners sends the first presenter request. The presenter answers through showRecords for
 * the first page, addRecords for later pages, and onError. Event-bus network events move the
 * StateView, and a regained connection reloads the first page, as does the StateView's retry
 * callback. Reaching the end of the list calls loadNextPage, which asks the presenter for more.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerInviteComponent;
import com.mh.movie.core.di.module.InviteModule;
import com.mh.movie.core.mvp.contract.MyInviteContract;
import com.mh.movie.core.mvp.model.entity.response.InviteRecordResponse;
import com.mh.movie.core.mvp.presenter.MyInvitePresenter;
import com.mh.movie.core.mvp.ui.adapter.ListAdapter;
import com.mh.movie.core.mvp.ui.holder.InviteRecordHolder;
import com.mh.movie.core.mvp.ui.utils.NetStateUtils;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.LoadMoreWrapper;
import com.mh.movie.core.mvp.ui.widget.StateView;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 
 * 邀请记录界面
 */

public class MyInviteActivity extends BaseActivity<MyInvitePresenter> implements MyInviteContract.MyInviteView
		, LoadMoreWrapper.OnLoadNextPageListener
		, StateView.OnStateActionListener {
	@BindView(R.id.topbar)
	Topbar topbar;
	@BindView(R.id.recycler_invite)
	LoadMoreWrapper recyclerInvite;//邀请记录列表
	@BindView(R.id.ll_content)
	LinearLayout llContent;
	@BindView(R.id.sv_state)
	StateView svState;
	@BindView(R.id.ll_invite_title)
	LinearLayout llTitle;
	/**
	 * Raw type; the concrete ListAdapter subclass, with its item and holder types, is created in
	 * initRecyclerView.
	 */
	private ListAdapter adapter;


	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent) {
		DaggerInviteComponent.builder()
				.appComponent(appComponent)
				.inviteModule(new InviteModule(this))
				.build()
				.inject(this);
	}

	@Override
	public int initView(@Nullable Bundle bundle) {
		return R.layout.activity_my_invite;
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		UIUtils.initTopbar(mContext, topbar, false);
		//初始化列表
		initRecyclerView();
		//初始化监听事件
		initListeners();
	}

	@Subscriber(tag = "CONNECTED_WHITHOUT_NET")
	public void noNectWork(String msg) {
		// Only changes the StateView; no request is sent until a connected event arrives.
		svState.setState(1);
	}

	@Subscriber(tag = "CONNECTED_MOBILE")
	public void mobileNectWork(String msg) {
		// The mobile and wifi tags do the same thing: set state 3, then reload the first page.
		svState.setState(3);
		mPresenter.requestInvites();
	}

	@Subscriber(tag = "CONNECT_WIFI")
	public void wifiNectWork(String msg) {
		svState.setState(3);
		mPresenter.requestInvites();
	}

	private void initListeners() {
		topbar.setRightBarClickListener(view -> startActivity(new Intent(mContext, QRCodeActivity1.class)));
		// Gives the StateView llContent as its bound view, and this activity as the listener for
		// its retry and invite actions.
		svState.setBindView(llContent);
		svState.setCallBack(this);
		mPresenter.requestInvites();
		// The request above is sent even without a connection; a negative network state then sets
		// state 1 at once.
		if (NetStateUtils.getNetWorkStates(mContext) < 0) {
			svState.setState(1);
		}
	}

	public void initRecyclerView() {
		adapter = new ListAdapter<InviteRecordResponse, InviteRecordHolder>() {
			@Override
			protected void onBindItem(InviteRecordHolder holder, InviteRecordResponse bean) {
				// The level is shown with the prefix lv, and the reward becomes text by
				// concatenating it with an empty string.
				holder.tvName.setText(bean.getNickName());
				holder.tvLevel.setText("lv" + bean.getLevel());
				holder.tvReward.setText(bean.getReward() + "");
			}

			@Override
			public InviteRecordHolder onCreateHolder(ViewGroup parent) {
				return new InviteRecordHolder(parent, R.layout.item_my_invite);
			}
		};
		recyclerInvite.setLayoutManager(new LinearLayoutManager(mContext));
		recyclerInvite.setAdapter(adapter);
		recyclerInvite.setOnLoadNextPage(this);
	}

	@Override
	public void showMessage(@NonNull String message) {
		Preconditions.checkNotNull(message);
		ArmsUtils.snackbarText(message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showRecords(List<InviteRecordResponse> records) {
		// A non-empty first page shows the header row and replaces all earlier rows.
		if (records != null && records.size() > 0) {
			llTitle.setVisibility(View.VISIBLE);
			recyclerInvite.setContent(records);
		} else {//如果为空的话就把数据清空掉,再显示为空缺省页
			llTitle.setVisibility(View.GONE);
			recyclerInvite.setContent(new ArrayList<>());
			svState.setState(2);
		}
	}

	@Override
	public void addRecords(List<InviteRecordResponse> records) {
		if (records != null && records.size() > 0) {
			recyclerInvite.appendData(records);
		} else {//没有更多
			// A null or empty page still reaches appendData, as an empty list, so the wrapper is
			// called once for every page response.
			recyclerInvite.appendData(new ArrayList<>());
		}
	}

	@Override
	public void onError(boolean needAutoTry, String tipMsg) {
		// Errors without needAutoTry leave the screen unchanged, and tipMsg is not shown.
		if (needAutoTry) {
			svState.setState(1);
		}
	}

	@Override
	public void onError(boolean needAutoTry, Throwable error) {
		// Same rule as the String overload; the Throwable is not used.
		if (needAutoTry) {
			svState.setState(1);
		}
	}

	@Override
	public void loadNextPage() {
		mPresenter.requestMoreInvites();
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void onRetryClick() {
		// Sets state 3 before reloading, the same path a regained connection takes.
		svState.setState(3);
		mPresenter.requestInvites();
	}

	@Override
	public void onInviteClick() {
		// Opens the same screen as the top bar's right button.
		startActivity(new Intent(mContext, QRCodeActivity1.class));
	}
}
