/*
 * Wires MyWarehouseActivity's annotated fields to views found in a source view, and routes clicks
 * on the three tab layouts to the activity's onClick. The constructor looks up every view and
 * attaches the listeners. unbind undoes that by nulling the activity's fields and removing the
 * listeners, and it may be called only once.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.widget.GradientTextView;

public class MyWarehouseActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the activity. It is set to null there, which is what makes a second
     * unbind throw.
     */
    private MyWarehouseActivity target;

    /**
     * The three clickable tab layouts are kept only so unbind can remove their listeners.
     */
    private View productView;
    private View fragmentView;
    private View tideBoxView;

    public MyWarehouseActivity_ViewBinding(final MyWarehouseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up the id in source and casts the view. If the id is
        // missing, ButterKnife throws IllegalStateException with the given field description in
        // the message.
        target.mMyTideCoin = Utils.findRequiredViewAsType(source, R.id.mMyTideCoin, "field 'mMyTideCoin'", TextView.class);
        target.mTabProduct = Utils.findRequiredViewAsType(source, R.id.mTab_Product, "field 'mTabProduct'", GradientTextView.class);
        target.mLineProduct = Utils.findRequiredViewAsType(source, R.id.mLine_Product, "field 'mLineProduct'", ImageView.class);
        target.mTabFragment = Utils.findRequiredViewAsType(source, R.id.mTab_Fragment, "field 'mTabFragment'", GradientTextView.class);
        target.mLineFragment = Utils.findRequiredViewAsType(source, R.id.mLine_Fragment, "field 'mLineFragment'", ImageView.class);
        target.mLineTideBox = Utils.findRequiredViewAsType(source, R.id.mLine_TideBox, "field 'mLineTideBox'", ImageView.class);
        // Each tab layout is looked up once and cast for the activity field. It is also stored
        // here and given a click listener.
        view = Utils.findRequiredView(source, R.id.mLayout_Product, "field 'mLayoutProduct' and method 'onClick'");
        target.mLayoutProduct = Utils.castView(view, R.id.mLayout_Product, "field 'mLayoutProduct'", RelativeLayout.class);
        productView = view;
        // The debouncing listener drops a click that arrives while a previous one is still being
        // handled. It then forwards the clicked view to the activity's onClick, whose id selects
        // the tab.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLayout_Fragment, "field 'mLayoutFragment' and method 'onClick'");
        target.mLayoutFragment = Utils.castView(view, R.id.mLayout_Fragment, "field 'mLayoutFragment'", RelativeLayout.class);
        fragmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLayout_ChooseTideBox, "field 'mLayoutChooseTideBox' and method 'onClick'");
        target.mLayoutChooseTideBox = Utils.castView(view, R.id.mLayout_ChooseTideBox, "field 'mLayoutChooseTideBox'", RelativeLayout.class);
        tideBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTabTideBox = Utils.findRequiredViewAsType(source, R.id.mTab_TideBox, "field 'mTabTideBox'", GradientTextView.class);
    }

    @Override
    public void unbind() {
        MyWarehouseActivity target = this.target;
        // Guards against a second unbind after target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMyTideCoin = null;
        target.mTabProduct = null;
        target.mLineProduct = null;
        target.mTabFragment = null;
        target.mLineFragment = null;
        target.mLineTideBox = null;
        target.mLayoutProduct = null;
        target.mLayoutFragment = null;
        target.mLayoutChooseTideBox = null;
        target.mTabTideBox = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // keeping it reachable.
        productView.setOnClickListener(null);
        productView = null;
        fragmentView.setOnClickListener(null);
        fragmentView = null;
        tideBoxView.setOnClickListener(null);
        tideBoxView = null;
    }
}
