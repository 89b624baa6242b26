/*
 * Looks up four views by id in the given source view and stores them in fields of the activity.
 * unbind later sets those fields back to null and drops the binding's own reference to the
 * activity.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenix.modernblindbox.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.splash_iv, "field 'imageView'", ImageView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.mTime, "field 'mTime'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.splash_bn, "field 'button'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.splash_rl, "field 'layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.mTime = null;
    target.button = null;
    target.layout = null;
  }
}
