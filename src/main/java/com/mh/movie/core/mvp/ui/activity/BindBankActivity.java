/*
 * Screen for binding a bank card. The user types a card number, owner name and opening branch,
 * picks a bank on another screen and a province and city in a dialog, then submits them through
 * the presenter. Each of the five inputs has a FieldWatcher that records in fieldFilled whether it
 * holds text, and the submit button is enabled only while all five do. Typing a long card number
 * schedules a debounced lookup through the presenter. Its answer arrives in onBankSelected and is
 * turned into a display name through a map read from a bundled JSON asset. Bank code, name,
 * province and city wait in fields until submitBindRequest copies them into the request.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.di.component.AppComponent;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerBindBankComponent;
import com.mh.movie.core.di.module.BindBankModule;
import com.mh.movie.core.mvp.contract.BindBankContract;
import com.mh.movie.core.mvp.model.entity.BankInfo;
import com.mh.movie.core.mvp.model.entity.request.BindBankRequest;
import com.mh.movie.core.mvp.model.entity.response.BankResponse;
import com.mh.movie.core.mvp.presenter.BindBankPresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.BankCardInputView;
import com.mh.movie.core.mvp.ui.widget.Topbar;
import com.mh.movie.core.mvp.ui.widget.dialog.AddressDialog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BindBankActivity extends BaseActivity<BindBankPresenter> implements BindBankContract.BindBankView {

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.et_bind_bank_account)
    BankCardInputView etBindBankAccount;
    @BindView(R.id.et_bind_bank_owner)
    EditText etBindBankOwner;
    @BindView(R.id.et_bind_bank_info)
    EditText etBindBankInfo;
    @BindView(R.id.tv_get_money_submit)
    TextView tvGetMoneySubmit;
    @BindView(R.id.iv_clear_input)
    ImageView ivClearInput;
    @BindView(R.id.tv_bind_bank_name)
    TextView tvBindBankName;
    @BindView(R.id.tv_bind_bank_address)
    TextView tvBindBankAddress;
    /**
     * One flag per watched input, indexed as the watchers are created in initListeners: 0 card
     * number, 1 bank name, 2 owner, 3 address, 4 branch info.
     */
    boolean[] fieldFilled = new boolean[5];
    /**
     * Maps a bank's EN code to its CN name. loadBankList fills it once, and it stays empty if the
     * asset cannot be read or parsed.
     */
    Map<String, String> bankNameMap = new HashMap<>();
    private String bankCode;
    private String bankName;
    private AddressDialog addressDialog;
    private String bankProvince;
    private String bankCity;
    /**
     * Posts searchRunnable back to the thread that built the activity. removeCallbacks on it
     * cancels a lookup that is still waiting.
     */
    private Handler handler = new Handler();

    /**
     * Card text captured when the lookup is scheduled. The runnable reads it only when it fires,
     * so only the last scheduled value is sent.
     */
    private String searchKeyword;
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            mPresenter.queryBankCard(searchKeyword);
        }
    };

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with a module holding this view and injects this activity,
        // which must happen before mPresenter is used.
        DaggerBindBankComponent.builder().appComponent(appComponent).bindBankModule(new BindBankModule(this)).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        return R.layout.activity_bind_bank;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initTopbar();
        initListeners();
    }

    private void initTopbar() {
        UIUtils.setImmersiveStatusBar(this, true, ContextCompat.getColor(mContext, R.color.color_f5_f7));
        // The top bar's left button behaves like the system back button.
        topbar.setLeftBarClickListener(v -> onBackPressed());
    }

    private void initListeners() {
        etBindBankAccount.addTextChangedListener(new FieldWatcher(0));
        tvBindBankName.addTextChangedListener(new FieldWatcher(1));
        etBindBankOwner.addTextChangedListener(new FieldWatcher(2));
        tvBindBankAddress.addTextChangedListener(new FieldWatcher(3));
        etBindBankInfo.addTextChangedListener(new FieldWatcher(4));

        tvGetMoneySubmit.setOnClickListener(v -> submitBindRequest());
        // Opens the bank picker. 30600 is the request code that onActivityResult checks to read
        // the chosen bank back.
        tvBindBankName.setOnClickListener(v -> startActivityForResult(new Intent(mContext, SelectBankActivity.class), 30600));

        tvBindBankAddress.setOnClickListener(v -> showAddressDialog());
        // Clearing the text fires FieldWatcher(0), which hides this icon and drops the card flag.
        ivClearInput.setOnClickListener(v -> etBindBankAccount.setText(""));
        // Loaded here so bankNameMap is filled before any lookup result reaches onBankSelected.
        loadBankList();
    }

    /**
     * Creates the dialog and its listener on first use and reuses them afterwards. Picking a place
     * stores the province and city and shows them joined by a dash, so a pick of A and B sets the
     * label to A-B. That label change in turn fires FieldWatcher(3).
     */
    public void showAddressDialog() {
        if (addressDialog == null) {
            addressDialog = new AddressDialog(mContext);
            addressDialog.setListener((province, city) -> {
                bankProvince = province;
                bankCity = city;
                tvBindBankAddress.setText(province + "-" + city);
            });
        }
        addressDialog.show();
    }

    /**
     * Builds the request from the inputs and the stored selections. Spaces are removed from the
     * card number, branch info and owner name, so 6222 0000 1111 2222 is sent as 6222000011112222.
     * Phone and user id come from the stored user info.
     */
    public void submitBindRequest() {
        BindBankRequest request = new BindBankRequest();
        request.setBankAccount(etBindBankAccount.getText().toString().replace(" ", ""));
        request.setBankCity(bankCity);
        request.setBankCode(bankCode);
        request.setBankName(bankName);
        request.setBankOpen(etBindBankInfo.getText().toString().replace(" ", ""));
        request.setBankProvince(bankProvince);
        request.setBankTel(AppConfig.getUserInfo().getCellphone());
        request.setBankUserName(etBindBankOwner.getText().toString().replace(" ", ""));
        request.setUserId(AppConfig.getUserInfo().getUserId());
        mPresenter.bindBank(request, true);
    }


    public void loadBankList() {
        try {
            // Reads the whole asset into a buffer sized by available() and decodes it as UTF-8
            // JSON.
            InputStream bankJsonStream = getAssets().open("info_banklist.json");
            int size = bankJsonStream.available();
            byte[] buffer = new byte[size];
            bankJsonStream.read(buffer);
            bankJsonStream.close();

            String bankJson = new String(buffer, "utf8");

            // Gson parses a list of BankInfo. Each entry adds one EN to CN pair, and a repeated EN
            // keeps the last name.
            ArrayList<BankInfo> bankInfoList = new Gson().fromJson(bankJson, new TypeToken<ArrayList<BankInfo>>() {
            }.getType());
            for (BankInfo bankInfo : bankInfoList) {
                bankNameMap.put(bankInfo.getEN(), bankInfo.getCN());
            }


        } catch (Exception e) {
            // Any failure is printed and swallowed, leaving whatever pairs were added before it.
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the bank picker's result is handled, and a cancelled pick keeps the previous bank.
        // The chosen bean's code and name replace any earlier choice, and setting the label fires
        // FieldWatcher(1).
        if (requestCode == 30600) {
            if (resultCode == RESULT_OK) {
                BankResponse.BankListBean bankListBean = (BankResponse.BankListBean) data.getSerializableExtra("select_bank");
                if (bankListBean != null) {
                    bankCode = bankListBean.getBankCode();
                    bankName = bankListBean.getBankName();
                    tvBindBankName.setText(bankListBean.getBankName());
                }
            }
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }


    /**
     * Enables submit only when every flag in fieldFilled is true, and the first empty field stops
     * the scan. For example, flags true, true, false, true, true leave the button disabled.
     */
    private void updateSubmitEnabled() {
        boolean enable = true;
        for (boolean b : fieldFilled) {
            if (!b) {
                enable = false;
                break;
            }
        }
        tvGetMoneySubmit.setEnabled(enable);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onBankSelected(String channelType, String bankCode) {
        // Only channel type DC is accepted. Any other type shows a toast and leaves the bank code,
        // name and label as they were.
        if (!"DC".equals(channelType)) {
            T.show(mContext, "仅支持储蓄卡提现", Toast.LENGTH_SHORT);
            return;
        }
        if (bankNameMap != null) {
            this.bankCode = bankCode;
            // The name comes from bankNameMap. An unknown code gives null, which empties the label
            // and so clears its flag through FieldWatcher(1).
            this.bankName = bankNameMap.get(bankCode);
            tvBindBankName.setText(bankName);
        }
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void killMyself() {
        // Reports RESULT_OK to the screen that started this one, then closes.
        setResult(RESULT_OK);
        finish();
    }


    /**
     * Watches one input, named by its index into fieldFilled, and refreshes the submit button
     * after each change.
     */
    public class FieldWatcher implements TextWatcher {
        private int index;

        public FieldWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            fieldFilled[index] = s.length() > 0;
            if (index == 0) {
                if (s.length() > 0) {
                    ivClearInput.setVisibility(View.VISIBLE);
                    // Look up the card only once enough digits are entered, debounced
                    if (s.length() > 15) {
                        // Each keystroke past 15 characters cancels the pending lookup and
                        // schedules a new one 300 ms out. Typing the 16th, 17th and 18th digits
                        // quickly therefore sends a single query with the 18-digit text.
                        handler.removeCallbacks(searchRunnable);
                        searchKeyword = s.toString();
                        handler.postDelayed(searchRunnable, 300);
                    }
                } else {
                    // An empty card field hides the clear icon and never schedules a lookup.
                    ivClearInput.setVisibility(View.INVISIBLE);
                }
            }
            updateSubmitEnabled();
        }
    }
}
