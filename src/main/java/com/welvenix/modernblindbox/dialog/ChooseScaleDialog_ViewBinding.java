/*
 * Connects a ChooseScaleDialog to its layout. The constructor looks up each required view by id,
 * casts it and stores it in the dialog's fields, and attaches debounced click listeners that all
 * call the dialog's onClick. unbind clears those fields and detaches every listener, and throws if
 * called a second time.
 */
package com.welvenix.modernblindbox.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.R;

public class ChooseScaleDialog_ViewBinding implements Unbinder {
  private ChooseScaleDialog target;

  /**
   * These views are kept only so unbind can remove their listeners. btnReduceView and btnAddView
   * are the only references to those two views, since the dialog has no fields for them.
   */
  private View mLayoutCloseView;

  private View btnCoinPayView;

  private View btnCashPayView;

  private View btnReduceView;

  private View btnAddView;

  public ChooseScaleDialog_ViewBinding(final ChooseScaleDialog target, View source) {
    this.target = target;

    View view;
    // A lookup throws if an id is missing from the layout or the view is not of the expected type,
    // so the layout must contain every one of these views.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.mMoney, "field 'mMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLayoutClose, "field 'mLayoutClose' and method 'onClick'");
    target.mLayoutClose = Utils.castView(view, R.id.mLayoutClose, "field 'mLayoutClose'", RelativeLayout.class);
    mLayoutCloseView = view;
    // Each debounced listener drops a tap that arrives while an earlier one is still pending, so a
    // quick double tap on a pay button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.mNum, "field 'mNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCoinPay, "field 'btnCoinPay' and method 'onClick'");
    target.btnCoinPay = Utils.castView(view, R.id.btnCoinPay, "field 'btnCoinPay'", TextView.class);
    btnCoinPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.mUnit, "field 'mUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCashPay, "field 'btnCashPay' and method 'onClick'");
    target.btnCashPay = Utils.castView(view, R.id.btnCashPay, "field 'btnCashPay'", LinearLayout.class);
    btnCashPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnReduce and btnAdd are bound only for their clicks; onClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btnReduce, "method 'onClick'");
    btnReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onClick'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseScaleDialog target = this.target;
    // target is cleared first, so a repeated unbind throws here instead of touching listener
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mMoney = null;
    target.mLayoutClose = null;
    target.mRecyclerView = null;
    target.mNum = null;
    target.btnCoinPay = null;
    target.mUnit = null;
    target.btnCashPay = null;

    // Listeners are removed after the fields are nulled. The stored View references make this
    // possible for btnReduce and btnAdd, which have no field on the dialog.
    mLayoutCloseView.setOnClickListener(null);
    mLayoutCloseView = null;
    btnCoinPayView.setOnClickListener(null);
    btnCoinPayView = null;
    btnCashPayView.setOnClickListener(null);
    btnCashPayView = null;
    btnReduceView.setOnClickListener(null);
    btnReduceView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
