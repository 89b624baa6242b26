/*
 * Binds MainActivity's four tab layouts. For each id it looks up the required view, casts it into
 * the activity's LinearLayout field and sets a debouncing click listener that forwards to
 * onViewClicked. The views are also kept in this object so that unbind can detach their listeners
 * after clearing the activity's fields. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenix.modernblindbox.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These are held here because unbind nulls the activity's fields before it removes the click
   * listeners.
   */
  private View homeView;
  private View shoppingMallView;
  private View equipmentView;
  private View mineView;

  /**
   * findRequiredView throws when an id is missing from the layout, using the description string to
   * name the field and method involved.
   */
  public MainActivity_ViewBinding(MainActivity target, View view) {
    this.target = target;

    View view2;
    view2 = Utils.findRequiredView(view, R.id.ll_home, "field 'llHome' and method 'onViewClicked'");
    target.llHome = Utils.castView(view2, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    homeView = view2;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, so a quick double tap reaches onViewClicked once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view3;
    view3 = Utils.findRequiredView(view, R.id.ll_shopping_mall, "field 'llShoppingMall' and method 'onViewClicked'");
    target.llShoppingMall = Utils.castView(view3, R.id.ll_shopping_mall, "field 'llShoppingMall'", LinearLayout.class);
    shoppingMallView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view4;
    view4 = Utils.findRequiredView(view, R.id.ll_equipment, "field 'llEquipment' and method 'onViewClicked'");
    target.llEquipment = Utils.castView(view4, R.id.ll_equipment, "field 'llEquipment'", LinearLayout.class);
    equipmentView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view5;
    view5 = Utils.findRequiredView(view, R.id.ll_mine, "field 'llMine' and method 'onViewClicked'");
    target.llMine = Utils.castView(view5, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    mineView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at this check instead of running the
    // cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHome = null;
    target.llShoppingMall = null;
    target.llEquipment = null;
    target.llMine = null;

    // Removing the listeners stops them from keeping a reference back to the unbound activity.
    homeView.setOnClickListener(null);
    homeView = null;
    shoppingMallView.setOnClickListener(null);
    shoppingMallView = null;
    equipmentView.setOnClickListener(null);
    equipmentView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
