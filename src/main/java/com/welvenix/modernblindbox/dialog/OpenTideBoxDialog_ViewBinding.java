/*
 * Connects OpenTideBoxDialog's view fields and click handler to the views found under a source
 * view. The constructor looks up each required view by id and casts it to its field's type. It
 * then attaches debounced listeners to the look view and the open-again view, both of which call
 * onViewClicked. Both clickable views are kept so that unbind() can remove their listeners.
 * unbind() also nulls the target's fields, and it works only once.
 */
package com.welvenix.modernblindbox.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.widget.FullVideoView;

public class OpenTideBoxDialog_ViewBinding implements Unbinder {
  private OpenTideBoxDialog target;

  private View viewLayoutLook;

  private View viewBtnOpenAgain;

  public OpenTideBoxDialog_ViewBinding(final OpenTideBoxDialog target, View source) {
    this.target = target;

    View view;
    // The string argument names the field in ButterKnife's error message when a required view is
    // missing.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", FullVideoView.class);
    target.mLayout_VideoView = Utils.findRequiredViewAsType(source, R.id.mLayout_VideoView, "field 'mLayout_VideoView'", RelativeLayout.class);
    target.mLayout_TideBox = Utils.findRequiredViewAsType(source, R.id.mLayout_TideBox, "field 'mLayout_TideBox'", RelativeLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", SimpleDraweeView.class);
    target.mGifview = Utils.findRequiredViewAsType(source, R.id.mGifview, "field 'mGifview'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLayout_Look, "method 'onViewClicked'");
    viewLayoutLook = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the dialog's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpenAgain, "method 'onViewClicked'");
    viewBtnOpenAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OpenTideBoxDialog target = this.target;
    // Nulling target first makes a second unbind() throw here, instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mLayout_VideoView = null;
    target.mLayout_TideBox = null;
    target.mImage = null;
    target.mGifview = null;
    target.mTitle = null;

    viewLayoutLook.setOnClickListener(null);
    viewLayoutLook = null;
    viewBtnOpenAgain.setOnClickListener(null);
    viewBtnOpenAgain = null;
  }
}
