/*
 * Binds the views of FragmentGiveActivity's layout to its fields and sends clicks on the give,
 * reduce and add buttons to its one onClick(View) method. The constructor looks up each view by id
 * in the source root and fails at once if a view is missing or has the wrong type. It keeps the
 * clickable views so unbind() can later remove their listeners. unbind() may run only once, and it
 * nulls the activity's fields so the activity no longer holds the views.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenix.modernblindbox.R;

public class FragmentGiveActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind() sets it to null, and that null is how a second unbind()
     * call is detected.
     */
    private FragmentGiveActivity target;

    private View viewBtnGive;

    private View viewBtnReduce;

    private View viewBtnAdd;

    public FragmentGiveActivity_ViewBinding(final FragmentGiveActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        // btnGive is both a field and a click source, so it is found once as a plain View, then
        // cast for the field, and the same View is kept for unbinding.
        view = Utils.findRequiredView(source, R.id.btnGive, "field 'btnGive' and method 'onClick'");
        target.btnGive = Utils.castView(view, R.id.btnGive, "field 'btnGive'", TextView.class);
        viewBtnGive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mNum = Utils.findRequiredViewAsType(source, R.id.mNum, "field 'mNum'", TextView.class);
        // btnReduce and btnAdd have no field in the activity, so only their click listeners are
        // set. All three buttons share onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.btnReduce, "method 'onClick'");
        viewBtnReduce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onClick'");
        viewBtnAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FragmentGiveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.btnGive = null;
        target.mNum = null;

        viewBtnGive.setOnClickListener(null);
        viewBtnGive = null;
        viewBtnReduce.setOnClickListener(null);
        viewBtnReduce = null;
        viewBtnAdd.setOnClickListener(null);
        viewBtnAdd = null;
    }
}
