/*
 * Shows a three-column grid of movie cards in a RecyclerWrapper. Setup attaches the grid layout,
 * spacing and an adapter, then fills the list with fifteen empty strings. onBindItem and the card
 * click do nothing, so each card shows its layout without data. Refresh, load-more and the loading
 * hooks are empty. ButterKnife binds the views in onCreateView and unbinds them in onDestroyView.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jess.arms.a.e;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerVipMovieComponent;
import com.mh.movie.core.di.module.VipMovieModule;
import com.mh.movie.core.mvp.contract.VipMovieContract;
import com.mh.movie.core.mvp.presenter.VipMoviePresenter;
import com.mh.movie.core.mvp.ui.adapter.ListAdapter;
import com.mh.movie.core.mvp.ui.holder.CardViewHolder;
import com.mh.movie.core.mvp.ui.utils.ViewBuildUtils;
import com.mh.movie.core.mvp.ui.widget.GridSpaceDecoration;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;

import java.util.ArrayList;
import java.util.List;

public class VipMovieFragment extends e<VipMoviePresenter> implements VipMovieContract.View2, RecyclerWrapper.OnLoadNextPageListener {
    @BindView(R.id.recycler_vip_movie)
    RecyclerWrapper recyclerVipMovie;
    /**
     * Set in onCreateView and used in onDestroyView, so onDestroyView relies on onCreateView
     * having run first.
     */
    Unbinder unbinder;

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerVipMovieComponent.builder()
                .appComponent(appComponent)
                .vipMovieModule(new VipMovieModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vip_movie, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setupRecycler();
        loadPlaceholderData();
    }

    /**
     * The span count 3 is passed to convertParams, to GridLayoutManager and to the decoration, so
     * card sizes, columns and gaps all work from the same count.
     */
    private void setupRecycler() {
        final int[] sizes = ViewBuildUtils.convertParams(3, getContext());
        recyclerVipMovie.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerVipMovie.recyclerView.addItemDecoration(new GridSpaceDecoration(3, 10));

        recyclerVipMovie.setAdapter(new ListAdapter<String, CardViewHolder>() {
            @Override
            protected void onBindItem(CardViewHolder holder, String item) {

            }

            @Override
            public CardViewHolder onCreateHolder(ViewGroup parent) {
                // sizes[1] from convertParams goes to each card holder; the click lambda is empty.
                return new CardViewHolder(parent, R.layout.view_movie_card_content, sizes[1], position -> {
                });
            }
        });
        // The wrapper calls this fragment's onRefresh and onLoadMore, both empty here.
        recyclerVipMovie.setOnLoadNextPage(this);
    }

    /**
     * Fifteen empty strings give fifteen cards, since onBindItem writes nothing into them.
     */
    private void loadPlaceholderData() {
        List<String> placeholders = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            placeholders.add("");
        }
        recyclerVipMovie.setContent(placeholders);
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

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view; the binding runs on that view before it is returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Bindings are released after the base class has handled the view's destruction.
        super.onDestroyView();
        unbinder.unbind();
    }
}
