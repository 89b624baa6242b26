/*
 * Connects InputVerifycodeActivity's code-entry view, phone label and countdown button to its
 * fields, and makes the countdown button call onClick(View). A missing or wrongly typed view fails
 * in the constructor. unbind() may run only once; it clears the three fields and the button's
 * listener.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.al.open.SplitEditTextView;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.widget.CountDownButton;

public class InputVerifycodeActivity_ViewBinding implements Unbinder {
    private InputVerifycodeActivity target;

    private View viewMTime;

    public InputVerifycodeActivity_ViewBinding(final InputVerifycodeActivity target, View source) {
        this.target = target;

        View view;
        target.splitEdit = Utils.findRequiredViewAsType(source, R.id.splitEdit, "field 'splitEdit'", SplitEditTextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.mPhone, "field 'mPhone'", TextView.class);
        // mTime is both a field and a click source, so one lookup gives the View that is cast for
        // the field and kept in viewMTime for unbinding.
        view = Utils.findRequiredView(source, R.id.mTime, "field 'mTime' and method 'onClick'");
        target.mTime = Utils.castView(view, R.id.mTime, "field 'mTime'", CountDownButton.class);
        viewMTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        InputVerifycodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.splitEdit = null;
        target.mPhone = null;
        target.mTime = null;

        viewMTime.setOnClickListener(null);
        viewMTime = null;
    }
}
