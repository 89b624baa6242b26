/*
 * Binds SetPasswordActivity's three annotated view fields to views found by id in the given root,
 * wires the complete button's clicks to the activity's onClick, and undoes all of it in unbind.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenix.modernblindbox.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View btnCompleteView;

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw an exception naming the field when the id is absent from the
    // layout, so a layout without these ids cannot bind.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", TextView.class);
    btnCompleteView = view;
    // The debouncing listener drops repeat clicks arriving in quick succession, so a double tap
    // does not send the password request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.btnComplete = null;
    target.mTitle = null;

    // Detaching the listener stops the button from holding a reference back to this binding and
    // the activity.
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
