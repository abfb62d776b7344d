/*
 * Shows one content column as a paged grid and opens the player for a tapped item. initData reads
 * the column, id, title and card type from the launching intent, sets up a 2- or 3-column grid,
 * and asks the presenter for the first page. The RecyclerWrapper calls back onRefresh and
 * onLoadMore, and the presenter delivers pages through showList, which replaces or appends. The
 * search button in the top bar forwards the column as the video type.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerMoreComponent;
import com.mh.movie.core.di.module.MoreModule;
import com.mh.movie.core.mvp.contract.MoreContract;
import com.mh.movie.core.mvp.model.db.WatchFromEvent;
import com.mh.movie.core.mvp.model.entity.response.QueryListBean;
import com.mh.movie.core.mvp.presenter.MorePresenter;
import com.mh.movie.core.mvp.presenter.player.PlayerPresenter;
import com.mh.movie.core.mvp.ui.adapter.GridAdapter;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.utils.ViewBuildUtils;
import com.mh.movie.core.mvp.ui.widget.GridSpaceDecoration;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import java.util.List;

public class MoreActivity extends BaseActivity<MorePresenter> implements MoreContract.MoreView, RecyclerWrapper.OnLoadNextPageListener {
    @BindView(R.id.mcv_more)
    RecyclerWrapper mcvMore;
    @BindView(R.id.topbar)
    Topbar topbar;
    /**
     * Values from the intent, read once in initData and reused for every load, search and player
     * launch.
     */
    private int cardColumn;
    private int spanCount;
    private int cardColumnId;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerMoreComponent
                .builder()
                .appComponent(appComponent)
                .moreModule(new MoreModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_refresh_more;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UIUtils.initTopbar(this, topbar, false);
        // Missing extras fall back to column 1 and id 0.
        cardColumn = this.getIntent().getIntExtra("card_column", 1);
        cardColumnId = this.getIntent().getIntExtra("card_columnid", 0);
        topbar.setRightBarClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), SearchActivity.class);
                intent.putExtra("videoType", cardColumn);
                startActivity(intent);
            }
        });
        topbar.setTitle(this.getIntent().getStringExtra("card_title"));
        spanCount = 2;
        int card_type = this.getIntent().getIntExtra("card_type", 1);
        // Card type 2 switches to three columns and records event 12 through the presenter; any
        // other value, including the default 1, keeps two columns.
        if (card_type == 2) {
            spanCount = 3;
            mPresenter.recordEvent(12);
        }
        int[] ints = ViewBuildUtils.convertParams(spanCount, mContext);
        GridAdapter gridAdapter = new GridAdapter(spanCount, ints[0], ints[1]);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        mcvMore.setLayoutManager(layoutManager);
        mcvMore.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(vodId -> {
            // The column picks the watch source: 1 gives FROM_RECOMMEND_INFO, 2 gives
            // FROM_MOVIE_INFO, and any other value, such as 3, gives FROM_TV_INFO.
            PlayerPresenter.startPlayer(mContext, cardColumnId,
                    vodId, cardColumn == 1 ?
                            WatchFromEvent.FROM_RECOMMEND_INFO : cardColumn == 2 ?
                            WatchFromEvent.FROM_MOVIE_INFO : WatchFromEvent.FROM_TV_INFO);
        });

        // The spacing decoration uses the same span count as the layout manager, so the gaps line
        // up with the columns.
        mcvMore.recyclerView.addItemDecoration(new GridSpaceDecoration(spanCount, 5));
        mcvMore.setOnLoadNextPage(this);
        // The first load passes true, the same as onRefresh; onLoadMore passes false.
        mPresenter.loadList(cardColumn, cardColumnId, true);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void showList(List<QueryListBean> datas, boolean isRefresh) {
        // Refresh results replace the grid contents; later pages are added after the existing
        // items.
        if (isRefresh) {
            mcvMore.setContent(datas);
        } else {
            mcvMore.appendData(datas);
        }
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadList(cardColumn, cardColumnId, false);
    }

    @Override
    public void onRefresh() {
        mPresenter.loadList(cardColumn, cardColumnId, true);
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void hideLoading() {
    }
}
