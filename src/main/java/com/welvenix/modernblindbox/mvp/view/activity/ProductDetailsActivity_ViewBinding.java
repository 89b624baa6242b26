/*
 * Butter Knife binding for ProductDetailsActivity. The constructor sets the banner, the text
 * views, the web view and the buy button fields from the layout, and routes buy-button clicks to
 * onClick. unbind clears those fields and detaches the listener, and can run only once.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.mywebview.MyWebView;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
    private ProductDetailsActivity target;

    private View buyButton;

    public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
        target.mUnit = Utils.findRequiredViewAsType(source, R.id.mUnit, "field 'mUnit'", TextView.class);
        target.mPrice2 = Utils.findRequiredViewAsType(source, R.id.mPrice2, "field 'mPrice2'", TextView.class);
        target.mValue = Utils.findRequiredViewAsType(source, R.id.mValue, "field 'mValue'", TextView.class);
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.mWebview, "field 'mWebview'", MyWebView.class);
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.mMoney, "field 'mMoney'", TextView.class);
        // btnBuy is both a field and a click target, so the view is found once as a plain View,
        // then cast to TextView for the field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onClick'");
        target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", TextView.class);
        buyButton = view;
        // This debouncing listener limits rapid taps before onClick builds or reuses the spec
        // dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProductDetailsActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.mTitle = null;
        target.mPrice = null;
        target.mUnit = null;
        target.mPrice2 = null;
        target.mValue = null;
        // Nulling every field leaves the activity holding no references to its views after unbind.
        target.mWebview = null;
        target.mMoney = null;
        target.btnBuy = null;

        buyButton.setOnClickListener(null);
        buyButton = null;
    }
}
