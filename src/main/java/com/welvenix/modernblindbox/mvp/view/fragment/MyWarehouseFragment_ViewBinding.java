/*
 * Connects MyWarehouseFragment's mRecyclerView and mSwipeContainer to views found in its layout,
 * and nulls both fields again on unbind.
 */
package com.welvenix.modernblindbox.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenix.modernblindbox.R;

public class MyWarehouseFragment_ViewBinding implements Unbinder {
  private MyWarehouseFragment target;

  /**
   * Each required view must exist in source with the stated type, otherwise construction throws.
   */
  public MyWarehouseFragment_ViewBinding(MyWarehouseFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyWarehouseFragment target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeContainer = null;
  }
}
