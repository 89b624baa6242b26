/*
 * Connects the home fragment's layout to its fields. The constructor finds twenty-four views in
 * source and stores each in a field of the target. It also attaches a debouncing click listener to
 * sixteen of them, and every one of those listeners forwards to the single
 * target.onViewClicked(v). The binding keeps its own reference to each clickable view, so unbind
 * can first null every target field and then detach the sixteen listeners. A missing id or a view
 * of the wrong class makes the constructor throw, and unbind may run only once per binding.
 */
package com.welvenix.modernblindbox.mvp.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.widget.TipView;

public class HomepageFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind clears it; null afterwards marks the binding as spent and makes a further
   * unbind throw.
   */
  private HomepageFragment target;

  /**
   * This and the fifteen fields below keep the clickable views, because unbind nulls target's
   * fields before it removes the listeners and would otherwise have no way to reach these views.
   */
  private View mImage1View;

  private View mImage2View;

  private View mImage3View;

  private View mImage4View;

  private View mImage5View;

  private View mImage6View;

  private View mImage7View;

  private View mImage8View;

  private View mImage9View;

  private View mLayoutTideBoxView;

  private View mLayoutTideCoinView;

  private View mLayoutFragmentView;

  private View btnBuyTideboxView;

  private View btnOpenTideBoxView;

  private View btnPreviewView;

  private View btnLookRuleView;

  /**
   * target is final so that each anonymous listener can capture it; the listeners call back into
   * that fragment instance for as long as they stay attached to their views.
   */
  public HomepageFragment_ViewBinding(final HomepageFragment target, View source) {
    this.target = target;

    // Scratch slot reused for each clickable view: the view is found, cast into the target field,
    // saved in the matching binding field and given its listener before the next lookup overwrites
    // the slot.
    View view;
    // The description string names both the field and the click method, so a layout without
    // mImage1 fails with a message that points at both bindings.
    view = Utils.findRequiredView(source, R.id.mImage1, "field 'mImage1' and method 'onViewClicked'");
    // The view was already found, so castView only checks its class against SimpleDraweeView and
    // throws with the field description if it differs.
    target.mImage1 = Utils.castView(view, R.id.mImage1, "field 'mImage1'", SimpleDraweeView.class);
    mImage1View = view;
    // The debouncing listener ignores a further click that arrives too soon after the previous
    // one, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here forwards to the same method with only the tapped view, so
        // onViewClicked has to tell the sixteen sources apart from v alone.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImage2, "field 'mImage2' and method 'onViewClicked'");
    target.mImage2 = Utils.castView(view, R.id.mImage2, "field 'mImage2'", SimpleDraweeView.class);
    mImage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImage3, "field 'mImage3' and method 'onViewClicked'");
    target.mImage3 = Utils.castView(view, R.id.mImage3, "field 'mImage3'", SimpleDraweeView.class);
    mImage3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImage4, "field 'mImage4' and method 'onViewClicked'");
    target.mImage4 = Utils.castView(view, R.id.mImage4, "field 'mImage4'", SimpleDraweeView.class);
    mImage4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImage5, "field 'mImage5' and method 'onViewClicked'");
    target.mImage5 = Utils.castView(view, R.id.mImage5, "field 'mImage5'", SimpleDraweeView.class);
    mImage5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImage6, "field 'mImage6' and method 'onViewClicked'");
    target.mImage6 = Utils.castView(view, R.id.mImage6, "field 'mImage6'", SimpleDraweeView.class);
    mImage6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImage7, "field 'mImage7' and method 'onViewClicked'");
    target.mImage7 = Utils.castView(view, R.id.mImage7, "field 'mImage7'", SimpleDraweeView.class);
    mImage7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImage8, "field 'mImage8' and method 'onViewClicked'");
    target.mImage8 = Utils.castView(view, R.id.mImage8, "field 'mImage8'", SimpleDraweeView.class);
    mImage8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImage9, "field 'mImage9' and method 'onViewClicked'");
    target.mImage9 = Utils.castView(view, R.id.mImage9, "field 'mImage9'", SimpleDraweeView.class);
    mImage9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click binding use findRequiredViewAsType, which finds and type-checks in one
    // call and keeps no extra reference in this binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mLayout_TideBox, "field 'mLayoutTideBox' and method 'onViewClicked'");
    target.mLayoutTideBox = Utils.castView(view, R.id.mLayout_TideBox, "field 'mLayoutTideBox'", LinearLayout.class);
    mLayoutTideBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three count badges are bound as TipView, so the layout must declare that class at these
    // ids or the lookup throws.
    target.mNumTideBox = Utils.findRequiredViewAsType(source, R.id.mNumTideBox, "field 'mNumTideBox'", TipView.class);
    view = Utils.findRequiredView(source, R.id.mLayout_TideCoin, "field 'mLayoutTideCoin' and method 'onViewClicked'");
    target.mLayoutTideCoin = Utils.castView(view, R.id.mLayout_TideCoin, "field 'mLayoutTideCoin'", LinearLayout.class);
    mLayoutTideCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNumTideCoin = Utils.findRequiredViewAsType(source, R.id.mNumTideCoin, "field 'mNumTideCoin'", TipView.class);
    view = Utils.findRequiredView(source, R.id.mLayout_Fragment, "field 'mLayoutFragment' and method 'onViewClicked'");
    target.mLayoutFragment = Utils.castView(view, R.id.mLayout_Fragment, "field 'mLayoutFragment'", LinearLayout.class);
    mLayoutFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNumFragment = Utils.findRequiredViewAsType(source, R.id.mNumFragment, "field 'mNumFragment'", TipView.class);
    view = Utils.findRequiredView(source, R.id.btnBuyTidebox, "field 'btnBuyTidebox' and method 'onViewClicked'");
    // btnBuyTidebox and the nine images are SimpleDraweeView, while btnOpenTideBox below is a
    // plain ImageView; changing the layout class of any of them means changing the class passed
    // here.
    target.btnBuyTidebox = Utils.castView(view, R.id.btnBuyTidebox, "field 'btnBuyTidebox'", SimpleDraweeView.class);
    btnBuyTideboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpenTideBox, "field 'btnOpenTideBox' and method 'onViewClicked'");
    target.btnOpenTideBox = Utils.castView(view, R.id.btnOpenTideBox, "field 'btnOpenTideBox'", ImageView.class);
    btnOpenTideBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.mUnit, "field 'mUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPreview, "field 'btnPreview' and method 'onViewClicked'");
    target.btnPreview = Utils.castView(view, R.id.btnPreview, "field 'btnPreview'", TextView.class);
    btnPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutPrice = Utils.findRequiredViewAsType(source, R.id.mLayout_Price, "field 'mLayoutPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLookRule, "field 'btnLookRule' and method 'onViewClicked'");
    target.btnLookRule = Utils.castView(view, R.id.btnLookRule, "field 'btnLookRule'", LinearLayout.class);
    btnLookRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound last. If any earlier lookup throws, the constructor never returns, so the fields
    // already set on target stay set and there is no binding object to unbind.
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
  }

  /**
   * Undoes the constructor in two passes: first it nulls all twenty-four target fields, then it
   * removes each of the sixteen click listeners through the binding's own view fields and nulls
   * those too.
   */
  @Override
  public void unbind() {
    HomepageFragment target = this.target;
    // A repeated call finds target already null and throws instead of touching the views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so even if a later step throws, the binding still
    // counts as unbound.
    this.target = null;

    target.mImage1 = null;
    target.mImage2 = null;
    target.mImage3 = null;
    target.mImage4 = null;
    target.mImage5 = null;
    target.mImage6 = null;
    target.mImage7 = null;
    target.mImage8 = null;
    target.mImage9 = null;
    target.mRecyclerView = null;
    target.mLayoutTideBox = null;
    target.mNumTideBox = null;
    target.mLayoutTideCoin = null;
    target.mNumTideCoin = null;
    target.mLayoutFragment = null;
    target.mNumFragment = null;
    target.btnBuyTidebox = null;
    target.btnOpenTideBox = null;
    target.mPrice = null;
    target.mUnit = null;
    target.btnPreview = null;
    target.mLayoutPrice = null;
    target.btnLookRule = null;
    target.mSwipeContainer = null;

    // Setting the listener to null drops the anonymous listener, and with it the captured
    // fragment, from the view; the view field is then nulled so that the binding holds no view
    // either.
    mImage1View.setOnClickListener(null);
    mImage1View = null;
    mImage2View.setOnClickListener(null);
    mImage2View = null;
    mImage3View.setOnClickListener(null);
    mImage3View = null;
    mImage4View.setOnClickListener(null);
    mImage4View = null;
    mImage5View.setOnClickListener(null);
    mImage5View = null;
    mImage6View.setOnClickListener(null);
    mImage6View = null;
    mImage7View.setOnClickListener(null);
    mImage7View = null;
    mImage8View.setOnClickListener(null);
    mImage8View = null;
    mImage9View.setOnClickListener(null);
    mImage9View = null;
    mLayoutTideBoxView.setOnClickListener(null);
    mLayoutTideBoxView = null;
    mLayoutTideCoinView.setOnClickListener(null);
    mLayoutTideCoinView = null;
    mLayoutFragmentView.setOnClickListener(null);
    mLayoutFragmentView = null;
    btnBuyTideboxView.setOnClickListener(null);
    btnBuyTideboxView = null;
    btnOpenTideBoxView.setOnClickListener(null);
    btnOpenTideBoxView = null;
    btnPreviewView.setOnClickListener(null);
    btnPreviewView = null;
    btnLookRuleView.setOnClickListener(null);
    btnLookRuleView = null;
  }
}
