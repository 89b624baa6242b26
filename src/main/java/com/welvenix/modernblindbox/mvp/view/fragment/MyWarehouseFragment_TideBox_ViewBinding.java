/*
 * Connects MyWarehouseFragment_TideBox's mRecyclerView and mSwipeContainer to views in the
 * fragment's layout when constructed, and clears both fields on unbind.
 */
package com.welvenix.modernblindbox.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenix.modernblindbox.R;

public class MyWarehouseFragment_TideBox_ViewBinding implements Unbinder {
  private MyWarehouseFragment_TideBox target;

  /**
   * Both lookups fail with an exception if source lacks the id or the view has a different type.
   */
  public MyWarehouseFragment_TideBox_ViewBinding(MyWarehouseFragment_TideBox target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyWarehouseFragment_TideBox target = this.target;
    // A second unbind throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are nulled so later callbacks can detect that the view is gone, as onResult
    // does for mSwipeContainer.
    target.mRecyclerView = null;
    target.mSwipeContainer = null;
  }
}
