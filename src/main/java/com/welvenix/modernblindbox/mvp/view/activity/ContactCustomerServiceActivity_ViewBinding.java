/*
 * Looks up the five TextViews of ContactCustomerServiceActivity in source and assigns them to its
 * fields, and unbind sets those fields back to null. No click listeners are installed, so unbind
 * only clears fields.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenix.modernblindbox.R;

public class ContactCustomerServiceActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; null means the binding is already cleared.
     */
    private ContactCustomerServiceActivity target;

    /**
     * Each id must exist in source as a TextView, or the lookup throws with the field named in its
     * description string.
     */
    public ContactCustomerServiceActivity_ViewBinding(ContactCustomerServiceActivity target,View source) {

        this.target = target;

        target.mVersion = Utils.findRequiredViewAsType(source, R.id.mVersion, "field 'mVersion'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source,R.id.mPhone,"field 'mPhone'",TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.mTime,"field 'mTime'",TextView.class);
        target.mWechat = Utils.findRequiredViewAsType(source, R.id.mWechat,"field 'mWechat'",TextView.class);
        target.mTip = Utils.findRequiredViewAsType(source, R.id.mTip, "field 'mTip'", TextView.class);
    }

    @Override
    public void unbind() {

        ContactCustomerServiceActivity target = this.target;

        // A second unbind throws IllegalStateException instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mVersion = null;
        target.mPhone = null;
        target.mTime = null;
        target.mWechat = null;
        target.mTip = null;
    }
}
