/*
 * Binds ExtractSuccessActivity's image and tip views into its fields and forwards clicks on the
 * home button to onClick through a debouncing listener. The button view is held here because the
 * activity has no field for it, and unbind needs it to remove the listener. unbind nulls all of
 * these and throws IllegalStateException on a second call.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenix.modernblindbox.R;

public class ExtractSuccessActivity_ViewBinding implements Unbinder {
  private ExtractSuccessActivity target;

  private View homepageView;

  public ExtractSuccessActivity_ViewBinding(final ExtractSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", ImageView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.mTip, "field 'mTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnHomepage, "method 'onClick'");
    homepageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExtractSuccessActivity target = this.target;
    // target being null marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTip = null;

    homepageView.setOnClickListener(null);
    homepageView = null;
  }
}
