/*
 * Butter Knife binding for PayActivity. The constructor looks up the amount text and the two check
 * icons by id and stores them on the activity. It also wires the WeChat row, the Alipay row and
 * the pay button to the activity's onClick through debouncing listeners. unbind undoes both steps
 * and may run only once.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenix.modernblindbox.R;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    /**
     * These three views are kept so unbind can detach the click listeners set on them.
     */
    private View wechatLayout;
    private View alipayLayout;
    private View payButton;

    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a mismatched layout fails at bind time.
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.mMoney, "field 'mMoney'", TextView.class);
        target.mImage1 = Utils.findRequiredViewAsType(source, R.id.mImage1, "field 'mImage1'", ImageView.class);
        target.mImage2 = Utils.findRequiredViewAsType(source, R.id.mImage2, "field 'mImage2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mLayout_Wechat, "method 'onClick'");
        wechatLayout = view;
        // DebouncingOnClickListener lets one click through at a time, so a fast double tap on the
        // pay button does not send two pay requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLayout_Alipay, "method 'onClick'");
        alipayLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPay, "method 'onClick'");
        payButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayActivity target = this.target;
        // Clearing target on the first call makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMoney = null;
        target.mImage1 = null;
        target.mImage2 = null;

        wechatLayout.setOnClickListener(null);
        wechatLayout = null;
        alipayLayout.setOnClickListener(null);
        alipayLayout = null;
        payButton.setOnClickListener(null);
        payButton = null;
    }
}
