/*
 * Attaches GiveResultActivity's image and tip views to its fields and sends clicks on the home
 * button to its onClick(View). The lookups fail at once if a required id is missing or has the
 * wrong type. unbind() undoes all of this once: it removes the home button's listener and nulls
 * the fields.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenix.modernblindbox.R;

public class GiveResultActivity_ViewBinding implements Unbinder {
    private GiveResultActivity target;

    /**
     * Kept only so unbind() can remove the listener, because the home button has no field in the
     * activity.
     */
    private View viewBtnHomepage;

    public GiveResultActivity_ViewBinding(final GiveResultActivity target, View source) {
        this.target = target;

        View view;
        target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", ImageView.class);
        target.mTip = Utils.findRequiredViewAsType(source, R.id.mTip, "field 'mTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnHomepage, "method 'onClick'");
        viewBtnHomepage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GiveResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
        target.mTip = null;

        viewBtnHomepage.setOnClickListener(null);
        viewBtnHomepage = null;
    }
}
