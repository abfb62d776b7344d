/*
 * Shows a paged list of home-page sections for one list type, with an optional banner carousel as
 * the list header. initData builds the header, the banner and the adapter, then requestData asks
 * the presenter for banners. showBanners then requests the first page of sections, and that page
 * arrives in showHomePages, so sections are requested only after banner data has been handled.
 * Later pages come from onLoadMore with isRefresh set to false. Failures go to handleLoadResult or
 * handleLoadError, and network-change events and the list's refresh callback both lead to
 * onRefresh.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerRecommendComponent;
import com.mh.movie.core.di.module.RecommendModule;
import com.mh.movie.core.mvp.contract.RecommendContract;
import com.mh.movie.core.mvp.model.db.WatchFromEvent;
import com.mh.movie.core.mvp.model.entity.response.BannerEntity;
import com.mh.movie.core.mvp.model.entity.response.HomePageResponse;
import com.mh.movie.core.mvp.model.entity.response.HotListResponse;
import com.mh.movie.core.mvp.presenter.RecommendPresenter;
import com.mh.movie.core.mvp.presenter.player.PlayerPresenter;
import com.mh.movie.core.mvp.ui.adapter.RecommendAdapter;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;
import cn.bingoogolapple.bgabanner.BGABanner;

import java.util.List;

import org.simple.eventbus.Subscriber;

import pl.droidsonroids.gif.GifImageView;

public class RecommendFragment extends BaseMvpFragment<RecommendPresenter>
    implements RecommendContract.RecommendView, RecyclerWrapper.OnLoadNextPageListener {
  /**
   * Assigned in onCreateView and released in onDestroyView.
   */
  Unbinder unbinder;
  @BindView(R.id.recycler_view)
  RecyclerWrapper recyclerView;
  @BindView(R.id.view_main)
  View viewMain;
  @BindView(R.id.iv_banner_top)
  ImageView ivBannerTop;

  RecommendAdapter adapter;
  /**
   * Only checked for null, in reloadIfNeeded; while it is null, a refresh skips onDataRefresh.
   */
  List<HotListResponse> hotList;

  /**
   * Built once in initHeader; showBanners attaches it to the adapter when banners exist and
   * removes it when the list is empty.
   */
  View headerView;
  BGABanner banner;

  /**
   * Passed to the adapter and to every presenter request, so each instance loads only its own
   * list.
   */
  int listType;

  public RecommendFragment() {
  }

  /**
   * The type is stored in the arguments as well as the field, so a fragment recreated through the
   * empty constructor keeps its listType.
   */
  public static RecommendFragment newInstance(int type) {
    RecommendFragment fragment = new RecommendFragment();
    fragment.listType = type;
    Bundle args = new Bundle();
    args.putInt("list_type", type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
    DaggerRecommendComponent.builder()
        .appComponent(appComponent)
        .recommendModule(new RecommendModule(this))
        .build()
        .inject(this);
  }

  @Override
  public View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_recommend, container, false);
  }

  @Override
  protected void lazyLoad() {
    super.lazyLoad();
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    if (getArguments() != null) {
      // The current field value is the default, so a missing key keeps whatever newInstance
      // assigned.
      listType = getArguments().getInt("list_type", listType);
    }
    initHeader();
    initBanner();
    // The anonymous subclass fills the banner and query sections, and shares one requestOptions so
    // every query image is cropped to a circle with the same placeholder and error image.
    adapter = new RecommendAdapter<HomePageResponse>(listType) {
      RequestOptions requestOptions = RequestOptions.circleCropTransform()
          .placeholder(R.mipmap.header_circlepng)
          .error(R.mipmap.header_circlepng);

      @Override
      public void bindBanner(BannerHolder holder, HomePageResponse homePageResponse) {
        // The title dot alternates by holder position: even positions such as 0 and 2 get the blue
        // point, and odd positions such as 1 and 3 get the pink one.
        holder.bannerView.setTitleDrawable(
            ContextCompat.getDrawable(holder.itemView.getContext(),
                getHolderPosition(holder) % 2 == 0 ? R.drawable.blue_point : R.drawable.pink_point));
        // 14 dp is converted to pixels, so the padding scales with screen density.
        holder.bannerView.setLeftTitlePadding((int) DeviceUtils.dpToPixel(RecommendFragment.this.getContext(), 14));

        holder.bannerView.setShowBanner(homePageResponse.getBootadsList());
        holder.bannerView.bindPage(homePageResponse, listType);
      }

      @Override
      public void bindQuery(QueryHolder holder, HomePageResponse homePageResponse) {
        // Only a list of exactly four entries fills the four images and titles; any other size
        // leaves the holder's views as they were.
        if (homePageResponse.getQueryList().size() == 4) {
          Glide.with(holder.image1)
              .load(homePageResponse.getQueryList().get(0).getPicUrl())
              .apply(requestOptions)
              .into(holder.image1);
          Glide.with(holder.image2)
              .load(homePageResponse.getQueryList()
                  .get(1)
                  .getPicUrl())
              .apply(requestOptions)
              .into(holder.image2);
          Glide.with(holder.image3)
              .load(homePageResponse.getQueryList()
                  .get(2)
                  .getPicUrl())
              .apply(requestOptions)
              .into(holder.image3);
          Glide.with(holder.image4)
              .load(homePageResponse.getQueryList()
                  .get(3)
                  .getPicUrl())
              .apply(requestOptions)
              .into(holder.image4);
          holder.title1.setText(homePageResponse.getQueryList()
              .get(0)
              .getTitle());
          holder.title2.setText(homePageResponse.getQueryList()
              .get(1)
              .getTitle());
          holder.title3.setText(homePageResponse.getQueryList()
              .get(2)
              .getTitle());
          holder.title4.setText(homePageResponse.getQueryList()
              .get(3)
              .getTitle());
        }
      }
    };
    // Clicks pass all four indices unchanged to the presenter's detail load.
    adapter.setOnItemClickListener(
        (needChangePosition, parentPosition, rowIndex, columnIndex) -> mPresenter.loadRecommendDetail(
            needChangePosition, parentPosition, rowIndex, columnIndex));

    recyclerView.setTipsType("");
    // RecommendPresenter asks for 4 sections a page.
    recyclerView.setPageSize(4);
    // The loading state is set before the adapter is attached and before the first request is
    // made.
    recyclerView.showLoadingState();
    recyclerView.setAdapter(adapter);
    // Starts the load chain: banners first, then the first page of sections from showBanners.
    requestData();

    onReady();
  }

  public void requestData() {
    mPresenter.loadBanners(listType);
  }

  private void initHeader() {
    headerView = LayoutInflater.from(getContext())
        .inflate(R.layout.main_recommend_header, null);
    // Banner height is 8/15 of the screen width
    int height = (int) DeviceUtils.b(getContext()) / 15 * 8;
    LinearLayout.LayoutParams linearParams =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
    // The height goes on the inner container, not on the header root.
    headerView.findViewById(R.id.ll_container)
        .setLayoutParams(linearParams);
    banner = headerView.findViewById(R.id.b_main_movie);
    headerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.themeColor));
    // Registers this fragment as the wrapper's OnLoadNextPageListener.
    recyclerView.setOnLoadNextPage(this);
    recyclerView.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Glide requests pause while the list is dragged or settling and resume once it is idle,
        // so image loading does not compete with scrolling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          Glide.with(getContext())
              .resumeRequests();
        } else {
          Glide.with(getContext())
              .pauseRequests();
        }
      }
    });
  }

  private void initBanner() {
    banner.setAdapter(new BGABanner.a_2<View, BannerEntity>() {
      @Override
      public void a(BGABanner banner, View itemView, @Nullable BannerEntity model, int position) {
        // Fills each banner page from its item layout: the thumbnail goes into the GIF-capable
        // image view and the title into the text view.
        GifImageView imageView = itemView.findViewById(R.id.banner_view);
        TextView textView = itemView.findViewById(R.id.banner_title);
        Glide.with(getContext())
            .load(model.getThumbnailUrl())
            .into(imageView);
        textView.setText(model.getTitle());
      }
    });
    banner.setDelegate(new BGABanner.c<View, BannerEntity>() {
      @Override
      public void a(BGABanner banner, View itemView, @Nullable BannerEntity model, int position) {
        // A non-zero video id plays that video directly, tagged as coming from the recommend
        // banner; an id of 0 opens the link instead and passes whether targetType equals 1.
        if (model.getVideoInfoId() != 0) {
          PlayerPresenter.startPlayer(getContext(), 0, model.getVideoInfoId(),
              WatchFromEvent.FROM_RECOMMEND_BANNER);
        } else {
          UIUtils.openWeb(model.getLinkUrl(), model.getId(), model.getTargetType() == 1, 2);
        }
      }
    });
  }

  @Override
  public void showMessage(@NonNull String message) {
    Preconditions.checkNotNull(message);
    com.jess.arms.utils.ArmsUtils.snackbarText(message);
  }

  @Override
  public void showHomePages(List<HomePageResponse> homePageResponses, boolean isRefresh) {
    // A refresh replaces the whole list and asks the parent MainFragment to show a random hot
    // word; any other page is appended.
    if (isRefresh) {
      recyclerView.setContent(homePageResponses);
      ((MainFragment) getParentFragment()).showRandomHotWord();
    } else {
      recyclerView.appendData(homePageResponses, true);
    }
  }

  @Override
  public void showBanners(List<BannerEntity> list) {
    // The first page of sections is requested before the banner list is examined, so sections load
    // even when there are no banners.
    mPresenter.loadHomePages(listType, true);
    // With no banners, the header is removed, but only if one is currently set.
    if (list.size() == 0) {
      if (adapter.getHeaderView() != null) {
        adapter.setHeaderView((View) null);
      }
    } else {
      // A single banner turns off both user scrolling and auto-play; two or more turn both on.
      if (list.size() == 1) {
        banner.setAllowUserScrollable(false);
        banner.setAutoPlayAble(false);
      } else {
        banner.setAllowUserScrollable(true);
        banner.setAutoPlayAble(true);
      }
      // The header is attached only when none is set, so repeated refreshes never add it twice.
      if (adapter.getHeaderView() == null) {
        adapter.setHeaderView(headerView);
      }

      banner.a(R.layout.item_new_banner, list, null);
    }
  }

  public void reloadIfNeeded() {
    if (hotList != null) {
      onDataRefresh();
    }
  }

  private void onReady() {
  }

  public void onDataRefresh() {
  }

  @Override
  public void handleLoadResult(boolean isRefresh, String msg) {
    // A failed refresh ends the refresh and shows the error state with the message; a failed
    // load-more only ends the load-more, and the pages already shown stay.
    if (isRefresh) {
      recyclerView.finishRefresh();
      recyclerView.showErrorState(-1, msg);
    } else {
      recyclerView.finishLoadMore();
    }
  }

  @Override
  public void handleLoadError(boolean isRefresh, Throwable e) {
    // Same split as handleLoadResult, but a refresh failure shows the network error view for the
    // throwable.
    if (isRefresh) {
      recyclerView.finishRefresh();
      recyclerView.showNetworkError(e);
    } else {
      recyclerView.finishLoadMore();
    }
  }

  @Override
  public void updateItem(int position, HomePageResponse response) {
    // Replaces a single section in place instead of reloading the page.
    adapter.setItem(position, response);
  }

  /**
   * Both network-change events run a full refresh through onRefresh.
   */
  @Subscriber(tag = "CONNECTED_MOBILE")
  public void handleNetWork(String msg) {
    //4g或其他网络状态
    onRefresh();
  }

  @Subscriber(tag = "CONNECT_WIFI")
  public void handleWifiNetWork(String msg) {
    //wifi网络状态
    onRefresh();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the ButterKnife bindings made in onCreateView once the base class has torn down the
    // view.
    unbinder.unbind();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onLoadMore() {
    // Later pages pass isRefresh false, so showHomePages appends them instead of replacing the
    // list.
    mPresenter.loadHomePages(listType, false);
  }

  @Override
  public void onRefresh() {
    // reloadIfNeeded runs first, then the banner load, which leads through showBanners to a
    // first-page section reload.
    reloadIfNeeded();
    mPresenter.loadBanners(listType);
  }

  @Override
  public void registerBus() {
    com.jess.arms.mvp.d.b(this);
  }

  @Override
  public void unregisterBus() {
    com.jess.arms.mvp.d.a(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binds the annotated fields to the view that the base class returns, and keeps the unbinder
    // for onDestroyView.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }
}
