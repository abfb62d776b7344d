/*
 * Inflates a layout holding a no-network block and a no-result block, and uses numeric states to
 * switch between them and an optional bound content view. The retry and invite buttons forward
 * clicks to the OnStateActionListener given to setCallBack. setBindView must come before setState
 * so that the content view is hidden or shown opposite to this widget.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.c.d;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.utils.T;
import com.raizlabs.android.dbflow.StringUtils;

/**
 * 没有网络和没有搜索到影片时显示的widget
 */

public class StateView extends LinearLayout {

    private View contentView;
    private OnStateActionListener callBack;
    private LinearLayout noNetworkLayout;//没有网络的布局
    private LinearLayout noResultLayout;//搜索不到影片的布局
    private TextView noNetworkText;
    private TextView noInviteText;
    private View bindView;

    public void setCallBack(OnStateActionListener callBack) {
        this.callBack = callBack;
    }

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        contentView = inflate(getContext(), R.layout.wdiget_state, null);
        addView(contentView);
        initListeners();
    }

    private void initListeners() {
        noNetworkLayout = contentView.findViewById(R.id.ll_state_no_network);
        noResultLayout = contentView.findViewById(R.id.ll_state_no_result);
        // Looked up on this view rather than on contentView; both find the views, because
        // contentView was added as a child one step earlier.
        noNetworkText = findViewById(R.id.tv_no_net_work);
        noInviteText = findViewById(R.id.tv_no_invite);

        noInviteText.setOnClickListener(view -> {
            if (callBack != null) {
                callBack.onInviteClick();
            }
        });

        noNetworkText.setOnClickListener(view -> {
            // When d.b returns true for this context and AppConfig.NETWORK_CHECK, the text is
            // passed to T.showShort; the retry callback below runs in either case.
            if (d.b(StateView.this.getContext(), AppConfig.NETWORK_CHECK)) {
                T.showShort(StateView.this.getContext(), "网络错误");
            }
            if (callBack != null) {
                callBack.onRetryClick();
            }
        });
    }

    /**
     * 设置绑定的内容view
     */
    public void setBindView(View view) {
        this.bindView = view;
    }

    /**
     * Any value other than 1, 2, 3, 5 or 6 changes nothing.
     */
    public void setState(int state) {
        switch (state) {
            // States 1 and 2 hide the bound view and show this widget with one of its two blocks;
            // state 3 does the reverse and shows only the content.
            case 1:
                //没有网络
                if (bindView != null) {
                    bindView.setVisibility(GONE);
                }
                setVisibility(VISIBLE);
                noResultLayout.setVisibility(GONE);
                noNetworkLayout.setVisibility(VISIBLE);
                break;
            case 2:
                //搜索没有结果
                if (bindView != null)
                    bindView.setVisibility(GONE);
                setVisibility(VISIBLE);
                noNetworkLayout.setVisibility(GONE);
                noResultLayout.setVisibility(VISIBLE);
                break;
            case 3:
                //显示正文，隐藏其他的
                setVisibility(GONE);
                noNetworkLayout.setVisibility(GONE);
                noResultLayout.setVisibility(GONE);
                if (bindView != null)
                    bindView.setVisibility(VISIBLE);
                break;
            // Ends the same way as state 2: the bound view is hidden and the no-result block is
            // shown.
            case 5:
                //显示无结果布局
                setVisibility(GONE);
                if (bindView != null)
                    bindView.setVisibility(GONE);
                setVisibility(VISIBLE);
                noNetworkLayout.setVisibility(GONE);
                noResultLayout.setVisibility(VISIBLE);
                break;
            // Rewrites the no-result image and message and hides the invite button. These stay
            // until setNoResultMessage changes them, so a later state 2 or 5 still shows this
            // text.
            case 6:
                //搜索为空，单页面
                setVisibility(GONE);
                if (bindView != null)
                    bindView.setVisibility(GONE);
                ImageView image = findViewById(R.id.iv_no_result);
                image.setImageResource(R.mipmap.empty);
                TextView msg = findViewById(R.id.tv_no_result_msg);
                msg.setText("看官，未搜索到相关影片，请重新尝试");
                findViewById(R.id.tv_no_invite).setVisibility(GONE);
                setVisibility(VISIBLE);
                noNetworkLayout.setVisibility(GONE);
                noResultLayout.setVisibility(VISIBLE);
                break;
        }
    }

    public interface OnStateActionListener {
        void onRetryClick();

        void onInviteClick();
    }

    /**
     * The invite button is hidden when btnTxt is null or empty, and shown otherwise.
     */
    public void setNoResultMessage(String msg, String btnTxt) {
        contentView.findViewById(R.id.tv_no_invite).setVisibility(StringUtils.isNullOrEmpty(btnTxt) ? GONE : VISIBLE);
        ((TextView) contentView.findViewById(R.id.tv_no_result_msg)).setText(msg);
    }
}
