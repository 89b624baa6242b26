/*
 * Looks up the advertisement dialog's content text, image and root card by id and stores them in
 * its fields. unbind nulls them again and throws if the bindings were already cleared.
 */
package com.welvenix.modernblindbox.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenix.modernblindbox.R;

public class HomepageAdvertiseDialog_ViewBinding implements Unbinder {
  private HomepageAdvertiseDialog target;

  public HomepageAdvertiseDialog_ViewBinding(HomepageAdvertiseDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", ImageView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", CardView.class);
  }

  @Override
  public void unbind() {
    HomepageAdvertiseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mImage = null;
    target.mRootView = null;
  }
}
