/*
 * Shows the signed-in user's level screen: avatar, name, level, a progress bar toward the next
 * level, a five-column grid of level configs, and four lines on how experience is earned. User
 * data is read from AppConfig.getUserInfo, and refreshLevelInfo redraws the level part from it and
 * from the levelConfigs field. initData draws once before any config arrives, then asks the
 * presenter for level configs, user info and score rules. The answers come back through
 * showLevelConfigs, onUserInfoUpdated and showScoreIntro, and each redraws its part. Network
 * events and error callbacks set the StateView over nsvScroll.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerLevelComponent;
import com.mh.movie.core.di.module.LevelModule;
import com.mh.movie.core.mvp.contract.MyLevelContract;
import com.mh.movie.core.mvp.model.entity.response.ScoreConfigResponse;
import com.mh.movie.core.mvp.model.entity.response.ScoreValueConfigResponse;
import com.mh.movie.core.mvp.model.entity.response.UserInfoResponse;
import com.mh.movie.core.mvp.presenter.MyLevelPresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.adapter.MyLevelAdapter;
import com.mh.movie.core.mvp.ui.utils.NetStateUtils;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.StateView;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import java.util.Collections;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 
 * 等级界面
 */
public class MyLevelActivity extends BaseActivity<MyLevelPresenter> implements MyLevelContract.MyLevelView {
	@BindView(R.id.topbar)
	Topbar topbar;
	@BindView(R.id.civ_head_pic)
	ImageView civHeadPic;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_level)
	TextView tvLevel;
	@BindView(R.id.progressBar)
	ProgressBar progressBar;
	@BindView(R.id.tv_pre_level)
	TextView tvPreLevel;
	@BindView(R.id.tv_next_level)
	TextView tvNextLevel;
	@BindView(R.id.tv_level_desc)
	TextView tvLevelDesc;
	@BindView(R.id.tv_intro2)
	TextView tvIntro2;
	@BindView(R.id.tv_intro3)
	TextView tvIntro3;
	@BindView(R.id.tv_intro4)
	TextView tvIntro4;
	@BindView(R.id.tv_intro5)
	TextView tvIntro5;
	@BindView(R.id.rv_level)
	RecyclerView rvLevel;
	@BindView(R.id.nsv_scroll)
	NestedScrollView nsvScroll;
	@BindView(R.id.sv_state)
	StateView svState;
	private MyLevelAdapter adapter;

	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent) {
		DaggerLevelComponent.builder()
				.appComponent(appComponent)
				.levelModule(new LevelModule(this))
				.build()
				.inject(this);
	}

	@Override
	public int initView(@Nullable Bundle bundle) {
		return R.layout.activity_my_level;
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		// Runs before the presenter requests, so the first draw has no levelConfigs and shows the
		// bar at 0, unless the user is already at level 10 or above.
		loadAvatar();
		refreshLevelInfo();
		adapter = new MyLevelAdapter();
		// Five level entries per row.
		GridLayoutManager manager = new GridLayoutManager(mContext, 5);
		rvLevel.setLayoutManager(manager);
		rvLevel.setAdapter(adapter);
		topbar.setRightBarClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳转到经验记录列表界面
				Intent intent = new Intent(mContext, ExperienceRecordActivity.class);
				startActivity(intent);
			}
		});
		//初始化时主动去做一次请求
		mPresenter.requestLevelConfigs(false);
		mPresenter.requestUserInfo(false);
		mPresenter.requestScoreValueConfig(false);
		//设置缺省页
		svState.setBindView(nsvScroll);
		// The three requests above are sent first; a negative network state then only sets state 1
		// over nsvScroll.
		if (NetStateUtils.getNetWorkStates(mContext) < 0) {
			svState.setState(1);
		}
	}

	/**
	 * 刷新等级
	 */
	public void refreshLevelInfo() {
		UserInfoResponse loginInfo = AppConfig.getUserInfo();
		tvName.setText(loginInfo.getNickName());
		tvLevel.setText("LV" + loginInfo.getLevel());
		//如果达到最大等级也就是十级
		if (loginInfo.getLevel() >= 10) {
			tvPreLevel.setText("");
			tvNextLevel.setText("");
			tvLevelDesc.setText("已满级");
			progressBar.setProgress(100);
		} else {
			tvPreLevel.setText("LV" + loginInfo.getLevel());
			tvNextLevel.setText("LV" + (loginInfo.getLevel() + 1));
			// The remaining experience is levelScore minus score; for example, 300 and 180 give
			// 120. It is shown whether or not levelConfigs has arrived.
			tvLevelDesc.setText("距离下一等级还差" + (loginInfo.getLevelScore() - loginInfo.getScore()) + "经验");
			// Until showLevelConfigs has run, the bar stays at 0 and no max is set.
			if (levelConfigs == null) {
				progressBar.setProgress(0);
				return;
			}
			// A levelScore of 0 or below fills the bar without reading levelConfigs.
			if (loginInfo.getLevelScore() <= 0) {
				progressBar.setProgress(100);
			} else {
				// The bar spans the score gap between entries level and level-1. For example,
				// scores 300 and 100 with the user at 180 give max 200 and progress 80. This needs
				// at least level+1 entries. Level 0 counts from a base score of 0.
				int baseScore = loginInfo.getLevel() > 0 ? levelConfigs.get(loginInfo.getLevel() - 1).getScore() : 0;
				progressBar.setMax(levelConfigs.get(loginInfo.getLevel()).getScore() - baseScore);
				progressBar.setProgress(loginInfo.getScore() - baseScore);
			}
		}
	}

	@Subscriber(tag = "CONNECTED_WHITHOUT_NET")
	public void noNectWork(String msg) {
		// Only state 1 is set; the data already on screen stays.
		svState.setState(1);
	}

	@Subscriber(tag = "CONNECTED_MOBILE")
	public void mobileNectWork(String msg) {
		// Both connected tags set state 3 and repeat the three requests made in initData.
		svState.setState(3);
		mPresenter.requestLevelConfigs(false);
		mPresenter.requestUserInfo(false);
		mPresenter.requestScoreValueConfig(false);
	}

	@Subscriber(tag = "CONNECT_WIFI")
	public void wifiNectWork(String msg) {
		svState.setState(3);
		mPresenter.requestLevelConfigs(false);
		mPresenter.requestUserInfo(false);
		mPresenter.requestScoreValueConfig(false);
	}

	@Override
	public void onError(boolean needAutoTry, String tipMsg) {
		// Errors without needAutoTry change nothing on screen; tipMsg and error are not used.
		if (needAutoTry) {
			svState.setState(1);
		}
	}

	@Override
	public void onError(boolean needAutoTry, Throwable error) {
		if (needAutoTry) {
			svState.setState(1);
		}
	}

	public void loadAvatar() {
		String avatar = AppConfig.getUserInfo().getAvatarUrl();
		// 60 dp converted to pixels serves both as the corner radius and as the fixed width and
		// height passed to override.
		int roundPadding = (int) DeviceUtils.dpToPixel(mContext, 60.0F);
		RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(roundPadding)).override(roundPadding, roundPadding);
		// A null or empty URL falls back to the bundled header_img drawable, with the same
		// options.
		if (avatar != null && !avatar.equals("")) {
			Glide.with(mContext).load(avatar).apply(options).into(civHeadPic);
		} else {
			Glide.with(mContext).load(ContextCompat.getDrawable(mContext, R.mipmap.header_img))
					.apply(options)
					.into(civHeadPic);
		}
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
		UIUtils.initTopbar(this, topbar, false);

	}

	@Override
	public void hideLoading() {

	}

	/**
	 * Set only by showLevelConfigs and null until then, which refreshLevelInfo checks before
	 * indexing into it.
	 */
	List<ScoreConfigResponse> levelConfigs;

	@Override
	public void showLevelConfigs(List<ScoreConfigResponse> levelConfigs) {
		// Reverses the received list in place, so the caller's list is changed, then drops one
		// leading entry whose level is 0 or below. If the list arrives as levels 3, 2, 1, 0, it
		// ends as 1, 2, 3, so index i holds level i+1. The size check keeps an empty list from
		// reaching get(0).
		Collections.reverse(levelConfigs);
		if (levelConfigs.size() > 0 && levelConfigs.get(0).getLevel() <= 0) {
			levelConfigs.remove(0);
		}
		this.levelConfigs = levelConfigs;
		// The adapter and the field share this same list, and the level part is then redrawn from
		// it.
		adapter.setLevels(levelConfigs);
		refreshLevelInfo();
	}

	@Override
	public void onUserInfoUpdated(UserInfoResponse userInfo) {
		// The argument is not read; refreshLevelInfo reads the user from AppConfig again.
		refreshLevelInfo();
	}

	@Override
	public void showScoreIntro(ScoreValueConfigResponse scoreConfig) {
		// Each line puts one value from scoreConfig between fixed text; nothing else on screen
		// changes.
		tvIntro2.setText("观看广告：获得" + scoreConfig.getAdOneScore() + "经验");
		tvIntro3.setText("每日登录：获得" + scoreConfig.getLoginDayScore() + "经验");
		tvIntro4.setText("观看影片：获得" + scoreConfig.getWatchOneScore() + "经验");
		tvIntro5.setText("分享影片：获得" + scoreConfig.getShareOneScore() + "经验");
	}

	@Override
	public void showLoading() {

	}
}
