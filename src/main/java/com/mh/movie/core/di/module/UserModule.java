/*
 * Builds the User screen's graph from the UserView given to the constructor: the view, UserModel
 * as UserContract.Model, RxPermissions and a LinearLayoutManager made from the view's activity,
 * and one ActivityScope user list. The adapter provider receives that same scoped list, so the
 * adapter reads exactly the list that other injectees of the component get.
 */
package com.mh.movie.core.di.module;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.contract.UserContract;
import com.mh.movie.core.mvp.model.UserModel;
import com.mh.movie.core.mvp.model.entity.User;
import com.mh.movie.core.mvp.ui.holder.UserItemHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the User screen: hands its view and model to the presenter, plus the list,
 * adapter, layout manager and permissions that UserActivity and UserPresenter inject.
 */
@Module
public class UserModule {
    private final UserContract.UserView view;

    public UserModule(UserContract.UserView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    UserContract.UserView provideUserView() {
        return view;
    }

    @ActivityScope
    @Provides
    UserContract.Model provideUserModel(UserModel model) {
        return model;
    }

    @ActivityScope
    @Provides
    RxPermissions provideRxPermissions() {
        // Built on the first request from the view's activity; the scope then keeps that instance.
        return new RxPermissions(view.getActivity());
    }

    @ActivityScope
    @Provides
    RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(view.getActivity());
    }

    /** The one list the presenter fills and the adapter shows. */
    @ActivityScope
    @Provides
    List<User> provideUserList() {
        return new ArrayList<>();
    }

    /** One row per user: avatar and login, bound by UserItemHolder under its two ids. */
    @ActivityScope
    @Provides
    RecyclerView.Adapter provideUserAdapter(final List<User> list) {
        return new RecyclerView.Adapter<UserItemHolder>() {
            @Override
            public UserItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Rows are built in code: a LinearLayout, horizontal by default, at full parent
                // width and wrapped height, with avatar and name side by side.
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageView avatar = new ImageView(parent.getContext());
                // Changing these ids or dropping a child leaves the holder without the views it
                // looks up.
                avatar.setId(R.id.iv_avatar);
                row.addView(avatar);
                TextView name = new TextView(parent.getContext());
                name.setId(R.id.tv_name);
                row.addView(name);
                return new UserItemHolder(row);
            }

            @Override
            public void onBindViewHolder(UserItemHolder holder, int position) {
                // Reads the shared list directly with no copy, so changes to it need an adapter
                // notify call before they show.
                holder.setData(list.get(position), position);
            }

            @Override
            public int getItemCount() {
                // An empty list shows no rows.
                return list.size();
            }
        };
    }
}
