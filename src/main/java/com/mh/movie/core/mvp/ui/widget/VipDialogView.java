/*
 * Renders two priced options inside dialog_vip. setMyData picks each option's auth id and price
 * out of an ExchangeCenterResponse and refreshes the labels. Each button passes its option's id
 * and price to the OnVipCallback.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.response.ExchangeCenterResponse;

public class VipDialogView extends LinearLayout{
    private TextView vipMoneyView,buyButton,chanceButton,chanceMoneyView;
    OnVipCallback callback;

    /**
     * All four values stay 0 until setMyData finds matching entries. Before that, the labels read
     * 0 and a tap reports id 0 and price 0.
     */
    private int vipMoney,chanceMoney,vipAuthId,chanceAuthId;

    public void setOnVipCallBack(OnVipCallback callback) {
        this.callback = callback;
    }

    public VipDialogView(@NonNull Context context) {
        this(context,null);
    }

    public VipDialogView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VipDialogView(Context context,
                         @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.dialog_vip, null);
        view.setLayoutParams(new LinearLayoutCompat.LayoutParams(-1,-1));
        addView(view);
        vipMoneyView = view.findViewById(R.id.tv_vip_money);
        buyButton = view.findViewById(R.id.tv_vip_buy);
        chanceMoneyView = view.findViewById(R.id.tv_vip_chance_money);
        chanceButton = view.findViewById(R.id.tv_vip_chance);
        vipMoneyView.setText(vipMoney+"");
        chanceMoneyView.setText(chanceMoney+"");
        // The fields are read at click time, so taps after setMyData report the loaded values.
        buyButton.setOnClickListener(v -> {
            if (callback!=null) callback.onVipAction(vipAuthId,vipMoney);
        });
        chanceButton.setOnClickListener(v -> {
            if (callback!=null) callback.onVipAction(chanceAuthId,chanceMoney);
        });
    }

    public void setMyData(ExchangeCenterResponse myInfo) {
        // A null response leaves every value and label unchanged.
        if (myInfo!=null){
            // Only entries with auth id 8 (first button) and auth id 7 (second button) are used.
            // If an id appears more than once, the last entry wins. If an id is missing, its
            // earlier values are kept.
            for (ExchangeCenterResponse.CommodityInfoListBean infoBean : myInfo.getCommodityInfoList()) {
                if (infoBean.getAuthId()==8){
                    vipAuthId = infoBean.getAuthId();
                    vipMoney = infoBean.getMoney();
                }
                if (infoBean.getAuthId()==7){
                    chanceAuthId = infoBean.getAuthId();
                    chanceMoney = infoBean.getMoney();
                }
            }
            if (vipMoneyView!=null)vipMoneyView.setText(vipMoney+"");
            if (chanceMoneyView!=null)chanceMoneyView.setText(chanceMoney+"");
        }
    }


    public interface OnVipCallback {
        void onVipAction(int vipId,int money);
    }
}
