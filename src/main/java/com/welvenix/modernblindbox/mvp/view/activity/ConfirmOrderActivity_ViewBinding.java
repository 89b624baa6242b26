/*
 * Connects ConfirmOrderActivity's fields to the views in source and routes clicks to its onClick.
 * The constructor looks up each required view, casts it to its field's type, and for the five
 * clickable views installs a DebouncingOnClickListener that forwards to target.onClick, keeping
 * each such View in a field. unbind clears the target's view fields and then removes those
 * listeners, and it may succeed only once per binding.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; null means the binding is already cleared.
     */
    private ConfirmOrderActivity target;

    /**
     * The five views given click listeners are held so unbind can detach them; btnReduce and
     * btnAdd have no activity field, so these are their only references here.
     */
    private View viewLayoutAddress;
    private View viewLayoutNoAddress;
    private View viewAdd;
    private View viewConfirm;
    private View viewReduce;

    /**
     * source must contain every id used below; the Utils lookups throw when an id is missing or
     * has the wrong type, naming the field or method from the description string.
     */
    public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {

        this.target = target;

        View view;
        target.mDetailAddress = Utils.findRequiredViewAsType(source,R.id.mDetailAddress,"field 'mDetailAddress'",TextView.class);
        target.mName = Utils.findRequiredViewAsType(source,R.id.mName,"field 'mName'",TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source,R.id.mPhone,"field 'mPhone'",TextView.class);
        // Clickable fields are found once, so castView gives the typed field and the same View
        // instance receives the listener.
        view = Utils.findRequiredView(source,R.id.mLayoutAddress,"field 'mLayoutAddress' and method 'onClick'");
        target.mLayoutAddress = Utils.castView(view,R.id.mLayoutAddress,"field 'mLayoutAddress'",LinearLayout.class);
        this.viewLayoutAddress = view;
        // The listener passes the clicked view through, so the activity's switch on getId decides
        // what happens, while DebouncingOnClickListener filters repeated clicks.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick( View p0 ) {
                        target.onClick(p0);
                    }
                });
        view = Utils.findRequiredView(source, R.id.mLayoutNoAddress,"field 'mLayoutNoAddress' and method 'onClick'");
        target.mLayoutNoAddress = Utils.castView(view,R.id.mLayoutNoAddress,"field 'mLayoutNoAddress'",RelativeLayout.class);
        this.viewLayoutNoAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source,R.id.mRecyclerView,"field 'mRecyclerView'",RecyclerView.class);
        target.mNum = Utils.findRequiredViewAsType(source,R.id.mNum,"field 'mNum'",TextView.class);
        target.mLayoutBuyNum = Utils.findRequiredViewAsType(source, R.id.mLayout_BuyNum,"field 'mLayoutBuyNum'",RelativeLayout.class);
        target.mPayType = Utils.findRequiredViewAsType(source, R.id.mPayType,"field 'mPayType'",TextView.class);
        target.mLogisticFee = Utils.findRequiredViewAsType(source, R.id.mLogisticFee,"field 'mLogisticFee'",TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView,"field 'mScrollView'",NestedScrollView.class);
        view = Utils.findRequiredView(source,R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view,R.id.btnConfirm,"field 'btnConfirm'",TextView.class);
        this.viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage,"field 'mImage'",SimpleDraweeView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice,"field 'mPrice'",TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle,"field 'mTitle'",TextView.class);
        target.mUnit = Utils.findRequiredViewAsType(source, R.id.mUnit, "field 'mUnit'", TextView.class);
        // The reduce and add buttons are bound only for clicks and never assigned to an activity
        // field.
        view = Utils.findRequiredView(source, R.id.btnReduce, "method 'onClick'");
        this.viewReduce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAdd,"method 'onClick'");
        this.viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * target is cleared before the fields, so a second call fails at the null check with
     * IllegalStateException.
     */
    @Override
    public void unbind() {

        ConfirmOrderActivity target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Nulling the fields stops the activity from holding views of the unbound layout.
        target.mDetailAddress = null;
        target.mName = null;
        target.mPhone = null;
        target.mLayoutAddress = null;
        target.mLayoutNoAddress = null;
        target.mRecyclerView = null;
        target.mNum = null;
        target.mLayoutBuyNum = null;
        target.mPayType = null;
        target.mLogisticFee = null;
        target.mScrollView = null;
        target.btnConfirm = null;
        target.mImage = null;
        target.mPrice = null;
        target.mTitle = null;
        target.mUnit = null;

        // Removing the listeners drops the anonymous listener objects, each of which refers to the
        // activity.
        viewLayoutAddress.setOnClickListener(null);
        viewLayoutAddress = null;
        viewLayoutNoAddress.setOnClickListener(null);
        viewLayoutNoAddress = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewReduce.setOnClickListener(null);
        viewReduce = null;
    }
}
