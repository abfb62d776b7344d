/*
 * Shows the episodes of one cached TV programme and lets the user flip their display order, change
 * the stored episode list and open a panel for caching more episodes. initData takes a
 * DownloadTVData from the intent and fills the EpisodeAdapter, and onResume swaps in the matching
 * entry from CacheManager's completed list. Tapping add-cache asks the presenter for the programme
 * detail, and showDetail then sets up the CacheView once. Later presenter results and EventBus
 * download events are forwarded to that view and dropped while it is still null. episodeMap keeps
 * fetched episode pages by page index so that choosing a page again does not call the presenter.
 */
package com.mh.movie.core.mvp.ui.activity;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerTvplayDetailComponent;
import com.mh.movie.core.di.module.TvplayDetailModule;
import com.mh.movie.core.mvp.contract.TvplayDetailContract;
import com.mh.movie.core.mvp.model.db.TableCommodity;
import com.mh.movie.core.mvp.model.entity.DownloadTV;
import com.mh.movie.core.mvp.model.entity.DownloadTVData;
import com.mh.movie.core.mvp.model.entity.request.DownUrlRequest;
import com.mh.movie.core.mvp.model.entity.request.VideoInfoDetailRequest;
import com.mh.movie.core.mvp.model.entity.response.DetailResponse;
import com.mh.movie.core.mvp.model.entity.response.DownUrlResponse;
import com.mh.movie.core.mvp.presenter.TvplayDetailPresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.adapter.EpisodeAdapter;
import com.mh.movie.core.mvp.ui.fragment.CompletedFragment;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.Topbar;
import com.mh.movie.core.mvp.ui.widget.cache.CacheManager;
import com.mh.movie.core.mvp.ui.widget.cache.CacheView;
import com.mh.movie.core.mvp.ui.widget.dialog.RequestPermissionDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The DownloadTV type argument matches the rows held by EpisodeAdapter and the entries handed to
 * deleteSelected.
 */
public class TvplayDetailActivity extends BaseListActivity<TvplayDetailPresenter, DownloadTV> implements TvplayDetailContract.TvplayDetailView {

  @BindView(R.id.wrapper)
  RecyclerView wrapper;
  @BindView(R.id.topbar)
  Topbar topbar;
  @BindView(R.id.tv_addcache)
  TextView tvAddcache;
  @BindView(R.id.tv_sort)
  TextView tvSort;
  @BindView(R.id.ll_sort)
  LinearLayout llSort;
  @BindView(R.id.iv_poster)
  ImageView ivPoster;
  @BindView(R.id.tv_num)
  TextView tvNum;
  @BindView(R.id.tv_title)
  TextView tvTitle;

  /**
   * Starts as the intent extra and is replaced in onResume by the CacheManager entry that has the
   * same videoInfoId.
   */
  private DownloadTVData tvData;
  private long videoInfoId;
  private LinearLayoutManager layoutManager;
  /**
   * True while the layout is not reversed; each ll_sort tap flips it together with the layout
   * direction.
   */
  private boolean sortAscending = true;

  EpisodeAdapter adapter;
  /**
   * Stays null until the first non-null showDetail, so each forwarding method checks it first.
   */
  CacheView cacheView;
  RequestPermissionDialog purchaseDialog;
  RequestPermissionDialog confirmDialog;
  /**
   * Keyed by page index; showEpisodeList overwrites any earlier list stored under the same index.
   */
  HashMap<Integer, List<DetailResponse.VideoListBean>> episodeMap = new HashMap<>();


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The @BindView fields must be filled before initTopbar receives the topbar field.
    ButterKnife.bind(this);
    UIUtils.initTopbar(this, topbar, false);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    // Builds the Dagger component from the app component and a module holding this view, then
    // injects this activity.
    DaggerTvplayDetailComponent
        .builder()
        .appComponent(appComponent)
        .tvplayDetailModule(new TvplayDetailModule(this))
        .build()
        .inject(this);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_tvplay_detail;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    adapter = new EpisodeAdapter();
    setListAdapter(adapter);
    // The launching intent must carry a DownloadTVData under "tv", because the lines below
    // dereference it with no null check.
    tvData = getIntent().getParcelableExtra("tv");

    adapter.setVideoInfoId(tvData.getVideoInfoId());
    adapter.setPeriodType(tvData.getType());
    adapter.setData(tvData.getTvList());

    layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    wrapper.setLayoutManager(layoutManager);
    wrapper.setAdapter(adapter);
    String posterUrl = tvData.getVideoPreviewUrl();
    // A null or empty URL skips Glide and leaves the poster as the layout defines it.
    if (posterUrl != null && !posterUrl.equals("")) {
      Glide.with(mContext).load(posterUrl).into(ivPoster);
    }
    // Concatenating with "" passes a String; setText with a bare int would be taken as a string
    // resource id.
    tvNum.setText("" + tvData.getTvList().size());
    tvTitle.setText(tvData.getVideoTitle());
  }

  @Override public void onResume() {
    super.onResume();
    //从缓存列表中取出该节目最新的剧集数据
    videoInfoId = tvData.getVideoInfoId();
    // Scans for the first DownloadTVData with the same videoInfoId and skips entries of any other
    // type; if none matches, the current tvData is kept.
    List<Object> downloads = CacheManager.getInstance().getCompletedList();
    for (int i = 0; i < downloads.size(); i++) {
      Object object = downloads.get(i);
      if (object instanceof DownloadTVData) {
        DownloadTVData data = (DownloadTVData) object;
        if (videoInfoId == data.getVideoInfoId()) {
          tvData = data;
            break;
          }
        }
      }
    // Rebinds the adapter on every resume so episode changes made on other screens appear here.
    adapter.setData(tvData.getTvList());
  }

  @Override
  public void showMessage(@NonNull String message) {
    checkNotNull(message);
    ArmsUtils.snackbarText(message);
  }

  @Override protected void deleteSelected(Set<Map.Entry<Integer, DownloadTV>> set) {
    // The values of the given entries become the programme's whole stored episode list, in the
    // set's iteration order.
    List<DownloadTV> newTVS = new ArrayList<>();
    for (Map.Entry<Integer, DownloadTV> entry : set) {
      newTVS.add(entry.getValue());
    }
    //重新放入数据
    CacheManager.getInstance().updateTvList(tvData.getVideoInfoId(), newTVS);
    //刷新列表数量
    adapter.refresh();
    // Reads the count back from the adapter after refresh instead of from tvData.
    tvNum.setText("" + adapter.getItemCount());
    // Raises CompletedFragment's static flag after the cached list has changed.
    CompletedFragment.needRefresh = true;
  }

  @OnClick({R.id.tv_addcache, R.id.ll_sort})
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.tv_addcache) {
      VideoInfoDetailRequest request = new VideoInfoDetailRequest();
      request.setFrom(1);
      request.setColumnId(0);
      // The long id is narrowed to int to fit the request.
      request.setVideoInfoId((int) tvData.getVideoInfoId());
      request.setVideoId(-1);
      mPresenter.getVideoDetail(request);

    } else if (id == R.id.ll_sort) {
      if (sortAscending) {
        //升序，则顺序排列，切换为降序
        UIUtils.drawTextLeftImg(this, tvSort, R.mipmap.sort_down);
        // Reversing only changes how the layout manager places rows; the adapter's data keeps its
        // order. For example, episodes 1, 2, 3 are shown as 3, 2, 1 from the top.
        layoutManager.setReverseLayout(true);
      } else {
        //降序，则逆向排列，切换为升序
        UIUtils.drawTextLeftImg(this, tvSort, R.mipmap.sort_up);
        layoutManager.setReverseLayout(false);
      }
      //反转排序
      sortAscending = !sortAscending;
    }
  }

  @Override public void showEpisodeList(List<DetailResponse.VideoListBean> data, int selectedIndex) {
    // Stored under the same index that onPageSelected passed to getVideoList, so a later selection
    // of that page is served from the map.
    episodeMap.put(selectedIndex, data);
    if (cacheView != null) {
      cacheView.setCacheList(data);
    }
  }

  @Override public void showDownUrl(DownUrlResponse response) {
    if (cacheView != null) {
      cacheView.onDownUrlResult(response);
    }
  }

  @Override public void showDetail(final DetailResponse detail) {
    if (detail != null) {
      // Listeners are attached only on the first detail, and they capture that detail. Page
      // lookups in onPageSelected therefore keep using its page list even after later calls.
      if (cacheView == null) {
        cacheView = (CacheView) findViewById(R.id.cv_cache_view);
        cacheView.setupDownload(detail.getDownloadBean(), 0);
        cacheView.setOnItemClickListener(new CacheView.ItemClickListener() {
          @Override public void onPageSelected(int position) {
            // Example: selecting page 2 for the first time calls getVideoList with that page's
            // currentPage and pageSize and position 2. The reply fills episodeMap[2], and choosing
            // page 2 again reads the map.
            if (episodeMap.containsKey(position)) {
              cacheView.setCacheList(episodeMap.get(position));
            } else {
              DetailResponse.VideoPageListBean pageListBean = detail.getVideoPageList().get(position);
              int currentPage = pageListBean.getCurrentPage();
              int pageSize = pageListBean.getPageSize();
              mPresenter.getVideoList(currentPage, pageSize, detail.getId(), position);
            }
          }

          @Override public void onDownUrlRequest(List<DownUrlRequest> requests) {
            mPresenter.getDownUrl(requests);
          }
        });
        cacheView.setClarityDialogListener(new CacheView.ClarityListener() {
          @Override public void onClaritySelected(int clarity, String clarityStr) {
            // Clarity 3 is applied only when commodity 9 has hasFlag equal to 1; otherwise the
            // unlock dialog is shown instead. Every other clarity is applied directly.
            if (clarity == 3) {
              //该清晰度需要先获得权限商品
              final TableCommodity commodity = mPresenter.queryCommodity(9);
              if (commodity.hasFlag != 1) {
                showUnlockDialog(commodity);
              } else {
                if (cacheView != null) {
                  cacheView.onClarityChanged(clarity, clarityStr);
                }
              }
            } else {
              if (cacheView != null) {
                cacheView.onClarityChanged(clarity, clarityStr);
              }
            }
          }
        });
      }
      // Runs on every non-null detail, not only the first, so pages are reloaded and the view is
      // shown again each time.
      cacheView.onPagesLoaded(detail.getVideoPageList(), detail.getVideoList());
      cacheView.setVisibility(View.VISIBLE);
    }
  }

  public void showUnlockDialog(final TableCommodity commodity) {
    // Compares the user's balance with the commodity price to choose between the confirm-purchase
    // dialog and the not-enough-balance dialog. Each dialog is created once and reused, and its
    // message and listener are reset on every call.
    boolean isEnough = AppConfig.getUserInfo().getMoney() >= commodity.money;
    if (isEnough) {//花费麻花币解锁
      if (confirmDialog == null) {
        confirmDialog = new RequestPermissionDialog(mContext, 8);
        confirmDialog.setDialogTitle("提示");
      }
      String unit = String.format(" 麻花币开启%s？", commodity.title);
      String validTime = String.format("个月的%s体验", commodity.title);
      confirmDialog.setMessage("是否花费 " + commodity.money + unit);
      confirmDialog.setMessage2("开启后可享受" + commodity.validNum + validTime);
      confirmDialog.setListener(new RequestPermissionDialog.PermissionListener() {
        @Override public void onConfirm() {
          confirmDialog.dismiss();
          // The purchase is made with the commodity's authId only after the user confirms.
          mPresenter.buyCommodity(commodity.authId);
        }

        @Override public void onCancel() {
          confirmDialog.dismiss();
        }
      });
      confirmDialog.show();
    } else {//麻花币不足
      if (purchaseDialog == null) {
        purchaseDialog = new RequestPermissionDialog(mContext, 9);
        purchaseDialog.setDialogTitle("提示");
      }
      String topTitle = String.format("开启%s还需 ", commodity.title);
      String bottomTitle = "\n您的麻花币不足，无法开启";
      // Shows the shortfall: with a price of 100 and a balance of 30, the text says 70 more are
      // needed.
      purchaseDialog.setMessage(topTitle + (commodity.money - AppConfig.getUserInfo().getMoney()) + " 个麻花币" + bottomTitle);
      purchaseDialog.setOkText("做任务赚取");
      purchaseDialog.setListener(new RequestPermissionDialog.PermissionListener() {
        @Override public void onConfirm() {
          purchaseDialog.dismiss();
          // Posts "msg" under two tags and then closes this activity.
          EventBus.getDefault().post("msg", "tvDetailToMain");
          EventBus.getDefault().post("msg", "make_money");
          finish();
        }

        @Override public void onCancel() {
          purchaseDialog.dismiss();
        }
      });
      purchaseDialog.show();
    }
  }

  /**
   * Like the other subscribers below, it is matched by EventBus tag and does nothing before
   * cacheView exists.
   */
  @Subscriber(tag = "SFILE_ONFINISHED")
  public void onFinished(Bundle bundle) {
    if (cacheView != null) {
      cacheView.onDownloadFinished(bundle);
    }
  }

  @Subscriber(tag = "SFILE_LOAD_FILE")
  public void onLoadFile(String extras) {
    if (cacheView != null) {
      cacheView.refreshCacheState(extras);
    }
  }

  @Subscriber(tag = "SFILE_DELETE_DOWNLOADING")
  public void deleteDownloading(String videoId) {
    if (cacheView != null) {
      cacheView.refreshCacheState(videoId);
    }
  }

  @Subscriber(tag = "SFILE_DELETE_DOWNLOADED")
  public void updataDownloaded(String videoId) {
    if (cacheView != null) {
      cacheView.refreshCacheState(videoId);
    }
  }

  @Subscriber(tag = "SFILE_UPDATE_WATCH_SIZE")
  public void updateWatchSize(Bundle bundle) {
    if (adapter != null) {
      // Missing Bundle keys read as 0, the default of getLong and getInt.
      adapter.updateWatchSize(bundle.getLong("videoInfoId"),
          bundle.getLong("videoId"),
          bundle.getInt("playTime"));
    }
  }

}
