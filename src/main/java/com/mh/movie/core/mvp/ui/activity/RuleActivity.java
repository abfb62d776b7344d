package com.mh.movie.core.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.c.g;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.RuleComponent;
import com.mh.movie.core.di.module.RuleModule;
import com.mh.movie.core.mvp.contract.RuleContract;
import com.mh.movie.core.mvp.presenter.RulePresenter;

/**
 * Shows the rules layout; tapping the pull image closes it.
 */
public class RuleActivity extends com.jess.arms.a.b_2<RulePresenter> implements RuleContract.View {


    @BindView(R.id.img_pull)
    ImageView imgPull;

    @Override
    public void a(@NonNull com.jess.arms.b.a.a_2 appComponent) {

        RuleComponent.builder()
                .appComponent(appComponent)
                .ruleModule(new RuleModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int a(@Nullable Bundle savedInstanceState) {

        return R.layout.activity_rule;
    }

    @Override
    public void b(@Nullable Bundle savedInstanceState) {


        // The click is set here rather than with @OnClick, so the binding class only looks up
        // imgPull.
        imgPull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
    }

    @Override
    public void c_(@NonNull String message) {
        g.a(message);
        com.jess.arms.c.a_2.a(message);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind searches the activity window, so the layout must already be set.
        ButterKnife.bind(this);
    }

    @Override
    public void b() {

    }

    @Override
    public void e_() {

    }
}
