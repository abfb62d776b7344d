/*
 * Shows the promotion page for one system chosen on the partner screen: its name and description,
 * a QR code for the user's share link, a share button and a horizontal list of tax-rate rules.
 * Everything comes from intent extras except the rules, which are requested from the presenter
 * with the system id and arrive through showRules. initViews keeps the share link in shareUrl and
 * its QR picture in pic, and onShareClick reuses both.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerPartnerRightComponent;
import com.mh.movie.core.di.module.PartnerRightModule;
import com.mh.movie.core.mvp.contract.PartnerRightContract;
import com.mh.movie.core.mvp.model.entity.ShareRequest;
import com.mh.movie.core.mvp.model.entity.response.TaxRateResponse;
import com.mh.movie.core.mvp.presenter.PartnerRightPresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.adapter.ListAdapter;
import com.mh.movie.core.mvp.ui.holder.PartnerTipsHolder;
import com.mh.movie.core.mvp.ui.utils.QRCode;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.Topbar;
import com.mh.movie.core.share.ShareManager;

/**
 * 合伙人推广：推广二维码及分红税率
 */
public class PartnerRightActivity extends BaseActivity<PartnerRightPresenter> implements PartnerRightContract.PartnerRightView {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.iv_share_submit)
    ImageView ivShareSubmit;
    @BindView(R.id.rv_partner_list)
    RecyclerView rvPartnerList;
    @BindView(R.id.tv_partner_back)
    TextView tvPartnerBack;
    @BindView(R.id.tv_system_name)
    TextView tvName;
    @BindView(R.id.tv_system_desc)
    TextView tvDesc;

    private int index = 0;
    private ListAdapter rulesAdapter;
    /**
     * Share link built once in initViews; onShareClick sends it as both the text and the page URL.
     */
    String shareUrl;
    Bitmap pic;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerPartnerRightComponent .builder ().appComponent (appComponent).partnerRightModule (new PartnerRightModule (this)).build ().inject (this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_partner_right;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initViews();
    }


    private void initViews() {
        UIUtils.setImmersiveStatusBar(this, true, ContextCompat.getColor(mContext, R.color.white));

        // system_name fills the format string from R.string.system_name.
        tvName.setText(String.format(getString(R.string.system_name), getIntent().getStringExtra("system_name")));
        tvDesc.setText(getIntent().getStringExtra("system_desc"));
        // Rules sit in one row that scrolls sideways.
        rvPartnerList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Raw adapter: items arrive as Object and are cast to TaxRateResponse.RulesBean.
        rulesAdapter = new ListAdapter() {

            @Override
            protected void onBindItem(RecyclerView.ViewHolder holder, Object item) {
                bindItem((PartnerTipsHolder) holder, (TaxRateResponse.RulesBean) item);
            }

            @Override
            public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent) {
                return createHolder(parent);
            }

            public PartnerTipsHolder createHolder(ViewGroup parent) {
                return new PartnerTipsHolder(parent, R.layout.item_partner_tips);
            }

            protected void bindItem(PartnerTipsHolder holder, TaxRateResponse.RulesBean item) {

                // Shows the range as min~max, e.g. 0~1000.
                holder.tvTaxRange.setText(item.getTaxMin() + "~" + item.getTaxMax());
                // The rate is a fraction turned into a whole percent by truncation: 0.2 shows
                // "20%", 0.155 shows "15%".
                holder.tvTaxRate.setText(((int) (item.getTaxRate() * 100)) + "%");

            }

        };

        rvPartnerList.setAdapter(rulesAdapter);


        // The link is open_url, then pro_id_prefix, then the user's invitation code, joined with
        // nothing between; a missing extra is joined as the text "null".
        shareUrl = getIntent().getStringExtra("open_url") +getIntent().getStringExtra("pro_id_prefix") + AppConfig.getUserInfo().getInvitationCode();
        // The QR code encodes shareUrl with the app icon as its logo; the bitmap is kept in pic
        // for the share card.
        pic = QRCode.createQRCodeWithLogo(shareUrl, 118, QRCode.getBitmapFromResources(this, R.mipmap.icon));
        ivQrcode.setImageBitmap(pic);


        String str = tvPartnerBack.getText().toString();
        SpannableString spannableString = new SpannableString(str);
        // Underlines every character of the label text that the layout set.
        spannableString.setSpan(new UnderlineSpan(), 0, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvPartnerBack.setText(spannableString);

        topbar.setLeftBarClickListener(view -> onBackPressed());

        ivShareSubmit.setOnClickListener((view) -> {
            onShareClick();
        });

        // system_id falls back to -1 when the extra is missing or isn't an int, and that -1 is
        // then sent to the presenter.
        mPresenter.loadTaxRate(getIntent().getIntExtra("system_id",-1));
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // Binds the @BindView fields; initViews uses them, so they must be bound before it runs.
        ButterKnife.bind (this);
    }

    @Override
    public void showRules(TaxRateResponse taxRate) {
        // taxRate must not be null; its rule list goes straight into the adapter.
        rulesAdapter.setData(taxRate.getRules());
    }

    private void onShareClick() {
        // The share panel offers the partner link with its QR picture, as the invitation card's
        // share does.
        ShareManager.getInstance().init(this, this, null, null);
        ShareManager.getInstance().setVideoShare(false);
        ShareRequest request = new ShareRequest();
        request.setType("web");
        request.setTitle("分享给你一个不用开会员就能看片的APP");
        request.setBitmap(pic);
        // Content is the title, a space and the link, and the page URL is the same link.
        request.setContent(request.getTitle() + " " + shareUrl);
        request.setWebPageUrl(shareUrl);
        ShareManager.getInstance().share(request);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }




}
