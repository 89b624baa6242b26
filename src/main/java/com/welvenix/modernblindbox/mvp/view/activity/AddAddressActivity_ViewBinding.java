/*
 * View binder for AddAddressActivity. The constructor looks up each bound view by id in the source
 * view and casts it into the activity's fields. It gives the location label, the status icon and
 * the save button debounced click listeners that forward to onViewClicked. unbind reverses this by
 * clearing the target's fields and the three listeners, and a second call throws.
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

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the target's
   * fields have been cleared.
   */
  private View locationView;

  private View statusView;

  private View saveView;

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_Consignee, "field 'etConsignee'", EditText.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.et_Telephone, "field 'etTelephone'", EditText.class);
    // findRequiredView fails with an exception naming the field and method when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.mLocation, "field 'mLocation' and method 'onViewClicked'");
    target.mLocation = Utils.castView(view, R.id.mLocation, "field 'mLocation'", TextView.class);
    locationView = view;
    // Each listener captures the final target and calls onViewClicked, which then runs its own
    // isFastDoubleClick check.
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
    view = Utils.findRequiredView(source, R.id.btn_Save, "field 'btn_Save' and method 'onViewClicked'");
    target.btn_Save = Utils.castView(view, R.id.btn_Save, "field 'btn_Save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A repeated unbind is rejected because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etConsignee = null;
    target.etTelephone = null;
    target.mLocation = null;
    target.etDetailAddress = null;
    target.btnStatus = null;
    target.btn_Save = null;

    // Detaching the listeners drops the anonymous listeners' captured reference to the activity.
    locationView.setOnClickListener(null);
    locationView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
