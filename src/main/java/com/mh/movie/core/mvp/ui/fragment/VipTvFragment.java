/*
 * Lists the VIP titles of one column in a three-column grid of cards. newInstance stores the
 * column id, and initData starts the first load. The presenter fills the list through setList, and
 * refresh and load-more use the same column id, with load-more results arriving through
 * appendList. A card click asks the presenter for points on that item. onItemClick then plays the
 * title, offers a coupon redemption, or hides the VIP area of the host VipActivity, depending on
 * its type.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.a.e;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerVipTvComponent;
import com.mh.movie.core.di.module.VipTvModule;
import com.mh.movie.core.mvp.contract.VipTvContract;
import com.mh.movie.core.mvp.model.db.WatchFromEvent;
import com.mh.movie.core.mvp.model.entity.response.VipListResponse;
import com.mh.movie.core.mvp.presenter.VipTvPresenter;
import com.mh.movie.core.mvp.presenter.player.PlayerPresenter;
import com.mh.movie.core.mvp.ui.activity.VipActivity;
import com.mh.movie.core.mvp.ui.adapter.ListAdapter;
import com.mh.movie.core.mvp.ui.holder.CardViewHolder;
import com.mh.movie.core.mvp.ui.utils.ViewBuildUtils;
import com.mh.movie.core.mvp.ui.widget.GridSpaceDecoration;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;
import com.mh.movie.core.mvp.ui.widget.dialog.RequestPermissionDialog;

import java.util.List;

public class VipTvFragment extends e<VipTvPresenter> implements VipTvContract.View2, RecyclerWrapper.OnLoadNextPageListener {
    @BindView(R.id.recycler_vip_tv)
    RecyclerWrapper recyclerVipTv;
    Unbinder unbinder;
    int columnId;
    /**
     * Set on every onItemClick; the purchase dialog's listener is attached once and reads this
     * field on confirm, so it redeems the latest item rather than the first.
     */
    int selectedVipId;
    /**
     * Created on the first type-1 click and reused after that.
     */
    RequestPermissionDialog purchaseDialog;

    /**
     * columnId is kept in a field and in the arguments. The first load, refresh and load-more all use it.
     */
    public static VipTvFragment newInstance(int columnId) {
        VipTvFragment fragment = new VipTvFragment();
        fragment.columnId = columnId;
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerVipTvComponent.builder()
                .appComponent(appComponent)
                .vipTvModule(new VipTvModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vip_tv, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Arguments are restored when the system recreates the fragment, but the field set in
        // newInstance is not. Reading them here keeps the column id; if the key is missing, the
        // field's current value is kept.
        if (getArguments() != null) {
            columnId = getArguments().getInt("columnId", columnId);
        }
        setupRecycler();
        loadData(columnId);
    }


    /**
     * The span count 3 is passed to convertParams, GridLayoutManager and the decoration, so sizes,
     * columns and gaps match.
     */
    private void setupRecycler() {
        final int[] sizes = ViewBuildUtils.convertParams(3, getContext());
        recyclerVipTv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerVipTv.recyclerView.addItemDecoration(new GridSpaceDecoration(3, 10));

        recyclerVipTv.setAdapter(new ListAdapter<VipListResponse, CardViewHolder>() {
            @Override
            protected void onBindItem(CardViewHolder holder, VipListResponse item) {
                bindCard(holder, item);
            }

            @Override
            public CardViewHolder onCreateHolder(ViewGroup parent) {
                // The lambda looks up the position in the adapter's dataList when the click
                // happens, so it uses the item now shown at that position.
                return new CardViewHolder(parent, R.layout.view_movie_card_content, sizes[1], position ->  VipTvFragment.this.mPresenter.loadPoints(dataList.get(position).getId()));
            }
        });
        recyclerVipTv.setOnLoadNextPage(this);
        recyclerVipTv.setTipsType("");
    }

    /**
     * A card shows either a duration or a score depending on its type, and either a play count or
     * a focus text. The tag shows only when its colours parse.
     */
    private void bindCard(CardViewHolder holder, VipListResponse item) {
        Context context = holder.itemView.getContext();

        // RESOURCE keeps the decoded image in the disk cache instead of the original download.
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        Glide.with(holder.ivCover)
                .load(item.getCoverUrl())
                .apply(options)
                .into(holder.ivCover);

        holder.tvTitle.setText(item.getTitle());

        // Splits seconds into h:m:s. For example, 3725 s gives 1 hour, 62 % 60 = 2 minutes and 5
        // seconds, shown as "01:02:05".
        int hours = (int) Math.floor(item.getPlayTimeLength() / 3600);
        int mins = (int) Math.floor(item.getPlayTimeLength() / 60) % 60;
        int secs = item.getPlayTimeLength() % 60;
        String totalTime = String.format("%02d:%02d:%02d", hours, mins, secs);
        // For type 2 the episode text replaces the time: state 1 gives "N集全", and any other state
        // gives "更新至N集".
        if (item.getType() == 2) {
            totalTime = item.getEpisodeState() == 1 ? item.getEpisodeUploadCount() + "集全" : "更新至" + item.getEpisodeUploadCount() + "集";
        }
        holder.tvDuration.setText(totalTime);
        // Type 1 cards hide the duration and show the score; every other type does the opposite.
        holder.tvDuration.setVisibility(item.getType() == 1 ? View.GONE : View.VISIBLE);

        SpannableString span = new SpannableString(item.getDoubanScore() + "");
        // Only the first character is enlarged to 18 dp; for example, score 8.5 shows a larger "8"
        // followed by ".5" at the normal size.
        span.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvScore.setText(span);
        holder.tvScore.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);

        // An empty focus text falls back to the formatted play count with "播放".
        if (item.getFocus().equals("")) {
            holder.tvPlayCount.setText(com.mh.movie.core.mvp.ui.utils.T.formatShow(item.getPlayCount()) + "播放");
        } else {
            holder.tvPlayCount.setText(item.getFocus());
        }

        // 如果标签文字为空的话，则不显示
        if (item.getTagDTO().getName() != null) {
            // Color.parseColor throws on a missing or unparseable colour string; the tag is then
            // hidden.
            holder.tvTag.setVisibility(View.VISIBLE);
            try {
                // 获取自定义标签颜色
                int color = Color.parseColor(item.getTagDTO().getBackgroundColor());

                // 改变自定义标签背景色
                Drawable wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.tag_corner_bg));
                DrawableCompat.setTint(wrappedDrawable, color);
                holder.tvTag.setBackground(wrappedDrawable);

                // 改变自定义标签字体色色
                holder.tvTag.setTextColor(Color.parseColor(item.getTagDTO().getFrontColor()));
                holder.tvTag.setText(item.getTagDTO().getName());
            } catch (IllegalArgumentException | NullPointerException e) {
                // INVISIBLE still reserves the tag's space, so cards keep the same layout whether
                // or not a tag shows. The tag is hidden here because it was made visible before
                // parsing.
                holder.tvTag.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.tvTag.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads the first page for the column; the presenter answers through setList.
     */
    private void loadData(int columnId) {
        mPresenter.loadList(columnId);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    /**
     * Refresh reloads the first page, replacing the list through setList, while load-more asks for
     * the next page, which is added through appendList.
     */
    @Override
    public void onRefresh() {
        mPresenter.loadList(columnId);
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadMoreList(columnId);
    }

    @Override
    public void appendList(List<VipListResponse> items) {
        recyclerVipTv.appendData(items);
    }

    @Override
    public void setList(List<VipListResponse> lists) {
        recyclerVipTv.setContent(lists);
    }

    /**
     * viewType 0 plays the title, 1 opens the coupon dialog for this id, and 2 hides the VIP area
     * of the host. The cast means case 2 needs the host activity to be VipActivity. Any other
     * value only records the id.
     */
    @Override
    public void onItemClick(int id, Integer viewType) {
        selectedVipId = id;
        switch (viewType) {
            case 0:
                PlayerPresenter.startPlayer(getContext(), 0, id, WatchFromEvent.FROM_VIP);
                break;
            case 1:
                if (purchaseDialog == null) {
                    purchaseDialog = new RequestPermissionDialog(getContext(), 6);
                    purchaseDialog.setListener(new RequestPermissionDialog.PermissionListener() {
                        @Override
                        public void onConfirm() {
                            // The dialog is closed before the request, so a second tap cannot
                            // repeat it while it runs.
                            purchaseDialog.dismiss();
                            VipTvFragment.this.mPresenter.redeemCoupon(selectedVipId);
                        }

                        @Override
                        public void onCancel() {
                            purchaseDialog.dismiss();
                        }
                    });
                }
                purchaseDialog.show();
                break;
            case 2:
                ((VipActivity) getActivity()).setVipVisible(false);
                break;
        }
    }

    @Override
    public void playVideo(int id) {
        PlayerPresenter.startPlayer(getContext(), 0, id, WatchFromEvent.FROM_VIP);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view; the binding runs on it before it is returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The unbinder set in onCreateView is used here, so this relies on onCreateView having run
        // first.
        super.onDestroyView();
        unbinder.unbind();
    }
}
