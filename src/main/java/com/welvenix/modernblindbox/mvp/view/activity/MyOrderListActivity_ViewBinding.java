/*
 * Fills MyOrderListActivity's tab strip and pager fields from the inflated view, and loads the
 * orderstatus string array through the view's context. unbind nulls the two view fields and throws
 * IllegalStateException if called a second time.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.widget.PagerSlidingTabStrip;

public class MyOrderListActivity_ViewBinding implements Unbinder {
  private MyOrderListActivity target;

  public MyOrderListActivity_ViewBinding(MyOrderListActivity target, View view) {
    this.target = target;

    target.mPagerTab = Utils.findRequiredViewAsType(view, R.id.mPagerTab, "field 'mPagerTab'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(view, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    Context context = view.getContext();
    // The labels are read from resources at bind time, and unbind leaves this array in place.
    target.tabTexts = context.getResources().getStringArray(R.array.orderstatus);
  }

  @Override
  public void unbind() {
    MyOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPagerTab = null;
    target.mViewPager = null;
  }
}
