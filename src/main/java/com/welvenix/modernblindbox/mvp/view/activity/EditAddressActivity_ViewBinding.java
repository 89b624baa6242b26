/*
 * Connects EditAddressActivity to its layout: the constructor looks up each required view by id,
 * stores the five annotated ones in the activity's fields and routes clicks on four views to
 * onViewClicked through debouncing listeners. Each clicked view is also kept here so unbind can
 * remove its listener. unbind clears the activity fields and listeners once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenix.modernblindbox.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  /**
   * The save container and the delete button have no field in the activity, so these references
   * are the only way unbind reaches them.
   */
  private View actionbarRightView;

  private View statusView;

  private View locationView;

  private View deleteView;

  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_Consignee, "field 'etConsignee'", EditText.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.et_Telephone, "field 'etTelephone'", EditText.class);
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.mLocation, "field 'mLocation' and method 'onViewClicked'");
    target.mLocation = Utils.castView(view, R.id.mLocation, "field 'mLocation'", TextView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_DetailAddress, "field 'etDetailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnStatus, "field 'btnStatus' and method 'onViewClicked'");
    target.btnStatus = Utils.castView(view, R.id.btnStatus, "field 'btnStatus'", ImageView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commonui_actionbar_right_container, "method 'onViewClicked'");
    actionbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // target doubles as the flag that marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etConsignee = null;
    target.etTelephone = null;
    target.mLocation = null;
    target.etDetailAddress = null;
    target.btnStatus = null;

    locationView.setOnClickListener(null);
    locationView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    actionbarRightView.setOnClickListener(null);
    actionbarRightView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
