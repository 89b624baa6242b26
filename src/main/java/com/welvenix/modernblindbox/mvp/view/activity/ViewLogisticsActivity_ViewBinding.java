/*
 * Finds the logistics screen's list, refresh container and number label by id in the given root
 * and stores them in the activity's fields; unbind clears them again.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenix.modernblindbox.R;

public class ViewLogisticsActivity_ViewBinding implements Unbinder {
  private ViewLogisticsActivity target;

  public ViewLogisticsActivity_ViewBinding(ViewLogisticsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.mNumber, "field 'mNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewLogisticsActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeContainer = null;
    target.mNumber = null;
  }
}
