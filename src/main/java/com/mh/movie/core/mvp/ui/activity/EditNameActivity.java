/*
 * Lets the user change their nickname. The topbar's right button triggers onClick, which checks
 * the EditText against four rules in order: empty, unchanged, special characters and weighted
 * length. It stops with a toast at the first rule that fails, and only a name passing all four
 * reaches the presenter's updateName. When the presenter calls onModifySuccess, the cached user
 * info takes the new name, an "updateUserInfo" event is posted, SettingActivity is flagged to
 * refresh and the screen closes.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerEditNameComponent;
import com.mh.movie.core.di.module.EditNameModule;
import com.mh.movie.core.mvp.contract.EditNameContract;
import com.mh.movie.core.mvp.presenter.EditNamePresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

public class EditNameActivity extends BaseActivity<EditNamePresenter> implements View.OnClickListener, EditNameContract.EditNameContractView {

    /**
     * Limit in weighted units from getNameLength, so 16 allows 16 ASCII characters or 8 characters
     * above code 128. It is public static and not final, so any code can change it for all
     * instances.
     */
    public static int    maxNameLength            = 16;// 最大昵称的长度
    @BindView(R.id.et_name)    //EditText
    EditText etName;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.topbar)
    Topbar topbar;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerEditNameComponent
                .builder()
                .appComponent(appComponent)
                .editNameModule(new EditNameModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        return R.layout.activity_edit_name;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UIUtils.initTopbar(mContext, topbar, false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The listener is attached after bind, because topbar is null until then; this activity's
        // onClick serves only that right button.
        topbar.setRightBarClickListener(this);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        // Clears only when text is present, so an already empty field is left untouched.
        if (!etName.getText().toString().equals("")) {
            etName.setText("");
        }
    }

    @Override
    public void onClick(View v) {
//        首先检查若用户输入的内容为空，则弹出吐司，提示输入
        if (etName.getText().toString().equals("")) {
            T.showShort(this, "您尚未输入昵称，请重新输入");
            return;
        }
//        若输入的内容与个人昵称的内容相同，则也弹出吐司，提示修改
        if (etName.getText().toString().equals(AppConfig.getUserInfo().getNickName())) {
            T.showShort(this, "该昵称与当前昵称相同，请确认修改");
            return;
        }
//        若用户输入的内容含特殊字符，则不允许，弹出吐司，提示重新输入
        if (hasSpecialChar(etName.getText().toString())) {
            T.showShort(this, "昵称中不能含特殊字符");
            return;
        }
//        若用户输入的昵称过长，则弹出吐司，提示重新输入
        if (getNameLength(etName.getText().toString()) > maxNameLength) {
            T.showShort(this, "输入的昵称过长，请重新输入");
            return;
        }
        // Reached only after all four checks pass; onModifySuccess later stores the field's text
        // as it is then.
        mPresenter.updateName(etName.getText().toString(), false);
    }

    public boolean hasSpecialChar(String str) {
        // The set mixes ASCII punctuation with full-width punctuation. Letters, digits, spaces and
        // characters such as %, + and _ are not in it and pass.
        String regex = "[`~!@#$^&*()=|{}':;',\\[\\].<>/?~！@#￥……&*（）——|{}【】‘；：”“'。，、？]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        // find() succeeds on a single match anywhere, so one listed character rejects the whole
        // name.
        return m.find();
    }

    /**
     * 获取字符串的长度，中文占俩个字符,英文数字占一个
     *
     * @param value 指定的字符串
     * @return 字符串的长度
     */
    public int getNameLength(String value) {
        int valueLength = 0;
        if (value == null) {
            return 0;
        }
        /* 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1 */
        for (int i = 0; i < value.length(); i++) {
            /* 获取一个字符 */
            char c = value.charAt(i);
            /* 判断是否为中文字符 */
            if (c >= 0 && c <= 128) {
                valueLength++;

            } else {
                valueLength += 2;
            }
        }
        return valueLength;
    }

    @Override
    public void onModifySuccess() {
        T.showShort(this, "修改成功");
        // The cached user info is updated only after the presenter reports success, using the
        // field's current text.
        AppConfig.getUserInfo().setNickName(etName.getText().toString());
        // Posted with an empty String payload on the "updateUserInfo" tag, for any subscriber
        // registered on that tag.
        EventBus.getDefault().post("", "updateUserInfo");
        SettingActivity.needRefreshUser = true;
        finish();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void hideLoading() {

    }
}
