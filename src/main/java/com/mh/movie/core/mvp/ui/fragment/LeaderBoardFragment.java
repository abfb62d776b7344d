/*
 * Shows a ranking list handed in at creation and turns a tap on a row into a search in the host
 * activity. newInstance stores the list in the fragment's arguments. initData reads it back and
 * gives it to a RankListAdapter on a vertical RecyclerView, and each click passes the row's title
 * to SearchActivity.search. Dagger setup happens in setupFragmentComponent; views are bound in
 * onCreateView and released in onDestroyView.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerLeaderBoardComponent;
import com.mh.movie.core.di.module.LeaderBoardModule;
import com.mh.movie.core.mvp.contract.LeaderBoardContract;
import com.mh.movie.core.mvp.model.entity.SearchTabBean;
import com.mh.movie.core.mvp.presenter.LeaderBoardPresenter;
import com.mh.movie.core.mvp.ui.activity.SearchActivity;
import com.mh.movie.core.mvp.ui.adapter.RankListAdapter;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardFragment extends BaseMvpFragment<LeaderBoardPresenter> implements LeaderBoardContract.LeaderBoardView {

    @BindView(R.id.load_more)
    RecyclerView loadMore;

    Unbinder unbinder;

    /**
     * Filled from the arguments in initData. It is null when newInstance was given null.
     */
    List<SearchTabBean.RankListBean> rankList;

    /**
     * The list is kept in the arguments, so a fragment the system recreates through the empty
     * constructor still has it when initData reads it into rankList.
     */
    public static LeaderBoardFragment newInstance(List<SearchTabBean.RankListBean> moreList) {
        LeaderBoardFragment fragment = new LeaderBoardFragment();
        Bundle args = new Bundle();
        // Copying into an ArrayList gives putSerializable a Serializable list whatever list type
        // the caller passed. A null list is stored as null.
        args.putSerializable("rank_list", moreList == null ? null : new ArrayList<>(moreList));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the fragment's component with this fragment in LeaderBoardModule and injects its
        // fields.
        DaggerLeaderBoardComponent
                .builder()
                .appComponent(appComponent)
                .leaderBoardModule(new LeaderBoardModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_leader_board, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A LinearLayoutManager built this way lays out rows vertically.
        loadMore.setLayoutManager(new LinearLayoutManager(getContext()));
        RankListAdapter adapter1 = new RankListAdapter();
        loadMore.setAdapter(adapter1);
        // Every row click searches the row's title, with isSearch set to true.
        adapter1.setOnItemClickListener(keyword -> openSearch(keyword.getTitle(),true));
        // Requires the arguments set by newInstance; without them getArguments returns null and
        // this line throws. The unchecked cast matches the ArrayList stored there.
        rankList = (List<SearchTabBean.RankListBean>) getArguments().getSerializable("rank_list");
        adapter1.setData(rankList);
    }

    private void openSearch(String msg,boolean isSearch) {
        // The host must be a SearchActivity; any other host makes this cast throw
        // ClassCastException.
        SearchActivity activity = (SearchActivity) getActivity();
        activity.search(msg,isSearch);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(@NonNull String msg) {
        // A null message throws here before any snackbar is shown.
        Preconditions.checkNotNull(msg);
        com.jess.arms.utils.ArmsUtils.snackbarText(msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills loadMore through LeaderBoardFragment_ViewBinding. The field stays null until this
        // runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
