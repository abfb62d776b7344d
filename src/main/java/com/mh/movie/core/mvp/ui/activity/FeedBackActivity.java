/*
 * Lets a user pick one or more problem categories, write feedback and a QQ number, and submit
 * them. initData fills a three-column grid with fixed category labels through
 * FeedBackProblemAdapter. The submit button's onClick reads the adapter's selected items, checks
 * the text fields and hands a FeedbackRequest to the presenter. The presenter reports back through
 * onFeedbackSuccess, which closes the screen.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerFeedBackComponent;
import com.mh.movie.core.di.module.FeedBackModule;
import com.mh.movie.core.mvp.contract.FeedBackContract;
import com.mh.movie.core.mvp.model.entity.request.FeedbackRequest;
import com.mh.movie.core.mvp.presenter.FeedBackPresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.adapter.FeedBackProblemAdapter;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements View.OnClickListener, FeedBackContract.FeedBackView {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.recycler_problem)
    RecyclerView recyclerProblem;
    @BindView(R.id.et_feed_back)
    EditText etFeedBack;
    @BindView(R.id.et_feed_qq)
    EditText etFeedQq;
    @BindView(R.id.et_feed_email)
    EditText etFeedEmail;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Overwritten in initData by the "title" intent extra. That extra is null when the starter set
     * none, and the value goes into the request unchanged.
     */
    String title = "";


    // Injects the presenter through the Dagger component
    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerFeedBackComponent
                .builder()
                .appComponent(appComponent)
                .feedBackModule(new FeedBackModule(this))
                .build()
                .inject(this);
    }

    // Layout of this screen
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UIUtils.initTopbar(mContext,topbar,false);
        // With three columns, the nine labels below lay out as three rows of three.
        recyclerProblem.setLayoutManager(new GridLayoutManager(mContext,3));
        title = getIntent().getStringExtra("title");
        List<String> list = new ArrayList<>();
        list.add("无法下载");
        list.add("推荐不准");
        list.add("搜索不准");
        list.add("分类错误");
        list.add("标签错误");
        list.add("播放卡顿");
        list.add("无法播放");
        list.add("无法投屏");
        list.add("其        它");
        FeedBackProblemAdapter feedBackProblemAdapter = new FeedBackProblemAdapter(list);
        recyclerProblem.setAdapter(feedBackProblemAdapter);
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here before anything is shown.
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields. tvSubmit must be bound before the next line sets its
        // listener.
        ButterKnife.bind(this);
        tvSubmit.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        List<String> types = new ArrayList<>();
        // Only the map's values, the selected labels, are sent. They are added in the map's
        // key-set order, so the order of types depends on the map the adapter returns.
        Map<Integer,String> map = ((FeedBackProblemAdapter)recyclerProblem.getAdapter()).getSelectedItems();
        Iterator<Integer> iterator = map.keySet().iterator();
        while (iterator.hasNext()){
            types.add(map.get(iterator.next()));
        }
        // The checks run in order and stop at the first failure: no category, then empty content,
        // then empty QQ. The email field is never checked and may be sent empty.
        if (types.size()==0){
            T.showShort(this,"请选择你遇到的问题");
            return;
        }
        if (etFeedBack.getText().toString().equals("")){
            T.showShort(this,"反馈内容不能为空");
            return;
        }
        if (etFeedQq.getText().toString().equals("")){
            T.showShort(this,"必须输入QQ号");
            return;
        }
        FeedbackRequest request = new FeedbackRequest();
        request.setContent(etFeedBack.getText().toString());
        request.setTypeList(types);
        request.setTitle(title);
        request.setModel("Device:  System:"+AppConfig.deviceInfo.getSystemName());
        request.setEmail(etFeedEmail.getText().toString());
        request.setQq(etFeedQq.getText().toString());
        // The second argument is passed to the presenter unchanged.
        mPresenter.submitFeedback(request,true);
    }

    @Override
    public void onFeedbackSuccess() {
        // Reached only when the presenter reports success. finish returns to the previous screen.
        T.showShort(this,"提交成功");
        finish();
    }
}
