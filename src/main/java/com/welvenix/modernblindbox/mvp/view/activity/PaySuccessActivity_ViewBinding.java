/*
 * Butter Knife binding for PaySuccessActivity. It fills the activity's image and tip fields from
 * the layout and sends home-button clicks to onClick. unbind clears these fields and detaches the
 * listener, and may run only once.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenix.modernblindbox.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    private PaySuccessActivity target;

    private View homepageButton;

    public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
        this.target = target;

        View view;
        // Both lookups throw if the id is missing from the layout or the view has another type.
        target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", ImageView.class);
        target.mTip = Utils.findRequiredViewAsType(source, R.id.mTip, "field 'mTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnHomepage, "method 'onClick'");
        homepageButton = view;
        // Clicks are filtered twice: once by this debouncing listener, and again by
        // isFastDoubleClick inside the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PaySuccessActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
        target.mTip = null;

        homepageButton.setOnClickListener(null);
        homepageButton = null;
    }
}
