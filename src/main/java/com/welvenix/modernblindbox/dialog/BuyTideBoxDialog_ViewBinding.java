/*
 * Connects a BuyTideBoxDialog to its layout. The constructor finds each required view by id in the
 * source view, casts it and stores it in the dialog's fields, then routes taps on the reduce, add
 * and price buttons to onViewClicked. unbind reverses this by clearing those fields and detaching
 * the three listeners, and can succeed only once.
 */
package com.welvenix.modernblindbox.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.R;

public class BuyTideBoxDialog_ViewBinding implements Unbinder {
  private BuyTideBoxDialog target;

  /**
   * These references to the three clickable views are kept only so unbind can remove their
   * listeners after the dialog's fields are nulled.
   */
  private View btnReduceView;

  private View btnAddView;

  private View btnPriceView;

  public BuyTideBoxDialog_ViewBinding(final BuyTideBoxDialog target, View source) {
    this.target = target;

    View view;
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", SimpleDraweeView.class);
    // findRequiredView throws if the id is missing from the layout, so a removed view fails at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.btnReduce, "field 'btnReduce' and method 'onViewClicked'");
    target.btnReduce = Utils.castView(view, R.id.btnReduce, "field 'btnReduce'", TextView.class);
    btnReduceView = view;
    // The debounced listener ignores a tap that arrives before the previous one has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNum = Utils.findRequiredViewAsType(source, R.id.mNum, "field 'mNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", TextView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrice, "field 'btnPrice' and method 'onViewClicked'");
    target.btnPrice = Utils.castView(view, R.id.btnPrice, "field 'btnPrice'", TextView.class);
    btnPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyTideBoxDialog target = this.target;
    // A second unbind finds target already null and throws here, before the cleared listener
    // fields could be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.btnReduce = null;
    target.mNum = null;
    target.btnAdd = null;
    target.btnPrice = null;

    btnReduceView.setOnClickListener(null);
    btnReduceView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnPriceView.setOnClickListener(null);
    btnPriceView = null;
  }
}
