/*
 * Connects PasswordLoginActivity's four annotated fields to views in a source view and routes
 * clicks on five buttons to its onClick. Only btnLogin is both a field and a click target; the
 * other four buttons get listeners without being stored on the activity. unbind nulls the fields
 * and removes all five listeners, and it throws if called a second time.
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

public class PasswordLoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null here marks the bindings as already released.
     */
    private PasswordLoginActivity target;

    /**
     * The five clickable views are kept only so unbind can remove each button's listener.
     */
    private View loginView;
    private View forgetPasswordView;
    private View verifycodeLoginView;
    private View userAgreementView;
    private View privacyPolicyView;

    public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException when the id is absent from source.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        // btnLogin is found, cast to TextView for the field, and also given the click listener.
        view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", TextView.class);
        loginView = view;
        // Clicks are debounced and then passed to onClick with the view, whose id chooses the
        // action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", CheckBox.class);
        // Found only for its listener; the activity has no field for this button.
        view = Utils.findRequiredView(source, R.id.btnForgetPassword, "method 'onClick'");
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnVerifycodeLogin, "method 'onClick'");
        verifycodeLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnUserAggrement, "method 'onClick'");
        userAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPrivacyPolicy, "method 'onClick'");
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PasswordLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the four fields are nulled here; the listener-only buttons are handled below.
        target.etPhone = null;
        target.etPassword = null;
        target.btnLogin = null;
        target.mCheckBox = null;

        // Each listener holds the activity, so clearing them drops those references from the
        // views.
        loginView.setOnClickListener(null);
        loginView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        verifycodeLoginView.setOnClickListener(null);
        verifycodeLoginView = null;
        userAgreementView.setOnClickListener(null);
        userAgreementView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
    }
}
