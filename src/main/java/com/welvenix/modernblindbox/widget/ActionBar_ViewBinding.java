/*
 * ButterKnife binding for ActionBar: the constructor looks up each child view by id in source and
 * stores it, typed, in the matching ActionBar field, and unbind reverses this by nulling every
 * field. One binding serves one target, and unbind may run only once.
 */
package com.welvenix.modernblindbox.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenix.modernblindbox.R;

public class ActionBar_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks bindings that were already released.
   */
  private ActionBar target;

  public ActionBar_ViewBinding(ActionBar target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field when the id is missing from source or the
    // view has another type, so the layout must hold all thirteen views.
    target.mBarView = Utils.findRequiredViewAsType(source, R.id.layout_actionbar, "field 'mBarView'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_title, "field 'mTitle'", TextView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_search, "field 'mSearch'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_search_et, "field 'mEtSearch'", EditText.class);
    target.mTitleImage = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_title_image, "field 'mTitleImage'", ImageView.class);
    target.mLeftImage = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_left_image, "field 'mLeftImage'", ImageView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_right_image, "field 'mRightImage'", ImageView.class);
    target.mRightImage2 = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_right_image2, "field 'mRightImage2'", ImageView.class);
    target.mLeftText = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_left_text, "field 'mLeftText'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_right_text, "field 'mRightText'", TextView.class);
    target.mLeftContainer = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_left_container, "field 'mLeftContainer'", LinearLayout.class);
    target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_title_container, "field 'mTitleContainer'", RelativeLayout.class);
    target.mRightContainer = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_right_container, "field 'mRightContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActionBar target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Every bound field becomes null, so ActionBar setters called after unbind throw
    // NullPointerException.
    target.mBarView = null;
    target.mTitle = null;
    target.mSearch = null;
    target.mEtSearch = null;
    target.mTitleImage = null;
    target.mLeftImage = null;
    target.mRightImage = null;
    target.mRightImage2 = null;
    target.mLeftText = null;
    target.mRightText = null;
    target.mLeftContainer = null;
    target.mTitleContainer = null;
    target.mRightContainer = null;
  }
}
