/*
 * Lets the user choose one of two gender codes and save it. initGender seeds the choice from the
 * cached user info. Clicks on the two rows toggle the check boxes as a pair and update
 * selectedGender, and the top bar's right button sends that code to the presenter. On success, the
 * cached user info receives the new code, an updateUserInfo event is posted and
 * SettingActivity.needRefreshUser is set before this screen closes.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.di.component.AppComponent;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerSetGenderComponent;
import com.mh.movie.core.di.module.SetGenderModule;
import com.mh.movie.core.mvp.contract.SetGenderContract;
import com.mh.movie.core.mvp.presenter.SetGenderPresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import org.simple.eventbus.EventBus;

public class SetGenderActivity extends BaseActivity<SetGenderPresenter> implements SetGenderContract.SetGenderView {

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.tv_gender_male)
    TextView tvGenderMale;
    @BindView(R.id.cb_gender_male)
    CheckBox cbGenderMale;
    @BindView(R.id.et_name_female)
    TextView etNameFemale;
    @BindView(R.id.cb_gender_female)
    CheckBox cbGenderFemale;

    // gender code: "A" = male, "B" = female
    public static String selectedGender;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSetGenderComponent
                .builder()
                .appComponent(appComponent)
                .setGenderModule(new SetGenderModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_set_gender;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        UIUtils.initTopbar(mContext, topbar, false);
        initGender();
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
        // Registered after ButterKnife.bind, which assigns topbar. The code sent is whatever
        // selectedGender holds at the moment of the click.
        topbar.setRightBarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPresenter.setGender(selectedGender, false);
            }
        });
    }

    public void initGender(){

        String genderStr = AppConfig.getUserInfo().getGender();
        // A stored code other than A or B leaves both boxes unchecked, and saving without clicking
        // a row sends that code unchanged.
        selectedGender = genderStr;

        cbGenderMale.setChecked("A".equals(genderStr));
        cbGenderFemale.setChecked("B".equals(genderStr));
    }

    @OnClick({R.id.ll_gender_male, R.id.ll_gender_female})
    public void onClick(View view) {

        int id = view.getId();
        // Each branch checks one box and clears the other, so exactly one box is checked after any
        // row click.
        if (id == R.id.ll_gender_male) {

            cbGenderMale.setChecked(true);
            cbGenderFemale.setChecked(false);
            selectedGender = "A";

        } else if (id == R.id.ll_gender_female) {

            cbGenderFemale.setChecked(true);
            cbGenderMale.setChecked(false);
            selectedGender = "B";
        }
    }

    @Override
    public void onSaveSuccess() {

        T.showShort(this, "修改成功");
        // The cached user info is updated before the event is posted, so a subscriber that reads
        // it on updateUserInfo sees the new code.
        AppConfig.getUserInfo().setGender(selectedGender);
        EventBus.getDefault().post("", "updateUserInfo");
        SettingActivity.needRefreshUser = true;
        this.finish();
    }
}
