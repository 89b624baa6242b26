/*
 * Binds LoginOrRegisterActivity's phone field, login button and agreement checkbox to its fields.
 * It points the login, password-login, user agreement and privacy policy buttons at its one
 * onClick(View), which switches on the view id. Lookups fail in the constructor if an id is
 * missing or has the wrong type. Each clickable view is kept so unbind() can remove its listener;
 * unbind() also nulls the three fields and throws if called a second time.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenix.modernblindbox.R;

public class LoginOrRegisterActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(); the null check there is what rejects a repeated call.
     */
    private LoginOrRegisterActivity target;

    private View viewBtnLogin;

    private View viewBtnPasswordLogin;

    private View viewBtnUserAggrement;

    private View viewBtnPrivacyPolicy;

    public LoginOrRegisterActivity_ViewBinding(final LoginOrRegisterActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        // btnLogin is both a field and a click source: it is found once, cast for the field and
        // kept for unbinding.
        view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", TextView.class);
        viewBtnLogin = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that follows another too
        // closely, before passing it to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", CheckBox.class);
        // The password-login and two agreement buttons have no activity field, so only their
        // listeners are set.
        view = Utils.findRequiredView(source, R.id.btnPasswordLogin, "method 'onClick'");
        viewBtnPasswordLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnUserAggrement, "method 'onClick'");
        viewBtnUserAggrement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPrivacyPolicy, "method 'onClick'");
        viewBtnPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginOrRegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.btnLogin = null;
        target.mCheckBox = null;

        // Listeners are cleared before the view references are dropped, so the views stop calling
        // into the unbound activity.
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewBtnPasswordLogin.setOnClickListener(null);
        viewBtnPasswordLogin = null;
        viewBtnUserAggrement.setOnClickListener(null);
        viewBtnUserAggrement = null;
        viewBtnPrivacyPolicy.setOnClickListener(null);
        viewBtnPrivacyPolicy = null;
    }
}
