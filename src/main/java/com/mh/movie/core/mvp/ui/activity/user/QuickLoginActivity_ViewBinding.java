/*
 * Finds the quick-login screen's views inside a root view, stores them in fields of the given
 * QuickLoginActivity, and sends clicks on nine of them to the activity's single onClick(View). The
 * constructor does all lookups and listener setup, and unbind later undoes both. A lookup fails
 * with an exception if its id is absent from the root view or the view is not of the requested
 * type. The nine clickable views are also held privately so that unbind can detach their
 * listeners. Calling unbind a second time throws.
 */
package com.mh.movie.core.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.Topbar;

/**
 * Holds the bound activity until unbind, and keeps the raw clickable views that unbind needs to
 * clear their listeners.
 */
public class QuickLoginActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until the first unbind, so a null value marks the bindings
     * as already cleared.
     */
    private QuickLoginActivity target;

    /**
     * These nine fields are read only in unbind, to remove each click listener and drop the
     * reference.
     */
    private View tvCountryView;
    private View tvCountryNumView;
    private View ibClearAllView;
    private View tvCountdownView;
    private View tvLoginView;
    private View tvPswLoginView;
    private View tvForgetPswView;
    private View ibClearCodeView;
    private View ibClearPswView;

    @UiThread
    public QuickLoginActivity_ViewBinding(final QuickLoginActivity target, View source) {
        this.target = target;

        // Reused for each clickable view so the uncast View can be kept for unbind.
        View view;
        // Topbar gets no listener, so a single typed lookup is enough.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
        // The lookup and the cast are separate steps because the raw view must also be saved in
        // tvCountryView. The description string only names the field and method in the error
        // raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_country, "field 'tvCountry' and method 'onClick'");
        target.tvCountry = Utils.castView(view, R.id.tv_country, "field 'tvCountry'", TextView.class);
        tvCountryView = view;
        // DebouncingOnClickListener ignores a click that arrives while another debounced click is
        // still being handled, so rapid taps do not reach onClick twice. The anonymous class
        // captures target, which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view v is passed through unchanged, and it is the only thing onClick
                // receives to tell the nine sources apart.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_country_num, "field 'tvCountryNum' and method 'onClick'");
        target.tvCountryNum = Utils.castView(view, R.id.tv_country_num, "field 'tvCountryNum'", TextView.class);
        tvCountryNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The phone number input is only bound; it gets no listener.
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ib_clear_all, "field 'ibClearAll' and method 'onClick'");
        target.ibClearAll = Utils.castView(view, R.id.ib_clear_all, "field 'ibClearAll'", ImageButton.class);
        ibClearAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The password field is bound without a listener, like the other inputs.
        target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_countdown, "field 'tvCountdown' and method 'onClick'");
        target.tvCountdown = Utils.castView(view, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
        tvCountdownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_psw_login, "field 'tvPswLogin' and method 'onClick'");
        target.tvPswLogin = Utils.castView(view, R.id.tv_psw_login, "field 'tvPswLogin'", TextView.class);
        tvPswLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This and the next three views are bound without listeners, so unbind only nulls their
        // fields.
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
        target.llQuickLogin = Utils.findRequiredViewAsType(source, R.id.ll_quick_login, "field 'llQuickLogin'", LinearLayout.class);
        target.llPasswordLogin = Utils.findRequiredViewAsType(source, R.id.ll_password_login, "field 'llPasswordLogin'", LinearLayout.class);
        target.ibEye = Utils.findRequiredViewAsType(source, R.id.ib_eye, "field 'ibEye'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_forget_psw, "field 'tvForgetPsw' and method 'onClick'");
        target.tvForgetPsw = Utils.castView(view, R.id.tv_forget_psw, "field 'tvForgetPsw'", TextView.class);
        tvForgetPswView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_clear_code, "field 'ibClearCode' and method 'onClick'");
        target.ibClearCode = Utils.castView(view, R.id.ib_clear_code, "field 'ibClearCode'", ImageView.class);
        ibClearCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_clear_psw, "field 'ibClearPsw' and method 'onClick'");
        target.ibClearPsw = Utils.castView(view, R.id.ib_clear_psw, "field 'ibClearPsw'", ImageView.class);
        ibClearPswView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets this.target be cleared first while the fields are still being reset
        // through target.
        QuickLoginActivity target = this.target;
        // Guards against unbinding twice, since the second pass would find the saved views already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first makes any later call fail at the null check above.
        this.target = null;

        // Each of the 16 view fields is nulled so the activity no longer references views from the
        // layout it was bound to.
        target.topbar = null;
        target.tvCountry = null;
        target.tvCountryNum = null;
        target.etPhoneNum = null;
        target.ibClearAll = null;
        target.etPsw = null;
        target.tvCountdown = null;
        target.tvLogin = null;
        target.tvPswLogin = null;
        target.etVerifyCode = null;
        target.llQuickLogin = null;
        target.llPasswordLogin = null;
        target.ibEye = null;
        target.tvForgetPsw = null;
        target.ibClearCode = null;
        target.ibClearPsw = null;

        // The listener is removed before the reference is dropped, so the view stops holding the
        // callback that points back to the activity.
        tvCountryView.setOnClickListener(null);
        tvCountryView = null;
        tvCountryNumView.setOnClickListener(null);
        tvCountryNumView = null;
        ibClearAllView.setOnClickListener(null);
        ibClearAllView = null;
        tvCountdownView.setOnClickListener(null);
        tvCountdownView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        tvPswLoginView.setOnClickListener(null);
        tvPswLoginView = null;
        tvForgetPswView.setOnClickListener(null);
        tvForgetPswView = null;
        ibClearCodeView.setOnClickListener(null);
        ibClearCodeView = null;
        ibClearPswView.setOnClickListener(null);
        // After this point every field of the binding and every bound field of the activity is
        // null.
        ibClearPswView = null;
    }
}
