/*
 * Shows the rules layout and finishes when img_pull is tapped; the loading hooks are empty. Unlike
 * the survey screens, it extends the library's BaseActivity directly rather than this package's
 * BaseActivity.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerRuleComponent;
import com.mh.movie.core.di.module.RuleModule;
import com.mh.movie.core.mvp.contract.RuleContract;
import com.mh.movie.core.mvp.presenter.RulePresenter;

public class RuleActivity extends com.jess.arms.base.BaseActivity<RulePresenter> implements RuleContract.RuleContractView {


    @BindView(R.id.img_pull)
    ImageView imgPull;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

        // Builds the Dagger component with a RuleModule that holds this activity as the view, then
        // injects this activity.
        DaggerRuleComponent.builder()
                .appComponent(appComponent)
                .ruleModule(new RuleModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        return R.layout.activity_rule;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


        // Tapping img_pull finishes the screen without setting a result.
        imgPull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills imgPull through RuleActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * No loading indicator is shown on this screen.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
