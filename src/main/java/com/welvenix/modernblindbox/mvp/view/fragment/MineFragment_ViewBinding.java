/*
 * Connects MineFragment to its inflated layout with ButterKnife. The constructor looks up ten
 * views by resource id and stores them in the fragment's fields. It attaches a debouncing click
 * listener to fifteen views, and each listener forwards the tapped view to the fragment's single
 * onClick method. Each clicked view is also kept in a private field so unbind can detach its
 * listener later. unbind is valid once, after construction: it nulls the fragment's view fields
 * and the listeners, and a second call throws IllegalStateException.
 */
package com.welvenix.modernblindbox.mvp.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.R;

/**
 * 我的
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private MineFragment target;

  /**
   * Each of these fields holds one clicked view so unbind can clear its listener. The first two
   * are the same objects as target.btnExitLogin and target.mLayoutCancellation. The rest are bound
   * for clicks only and have no matching fragment field.
   */
  private View viewBtnExitLogin;
  private View viewLayoutCancellation;
  private View viewLayoutInfo;
  private View viewLayoutProduct;
  private View viewLayoutTideBox;
  private View viewLayoutTideCoin;
  private View viewLayoutFragment;
  private View viewBtnAllOrder;
  private View viewLayoutWaitDeliverGoods;
  private View viewLayoutWaitReceivingGoods;
  private View viewLayoutAddress;
  private View viewLayoutQuestion;
  private View viewLayoutUserAgreement;
  private View viewLayoutPrivatePolicy;
  private View viewLayoutCustomerService;

  /**
   * Precondition: source must contain every id used below. findRequiredView and
   * findRequiredViewAsType throw if an id is missing or the view has another type, and the quoted
   * text names the field or method in that error.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs a listener, and for the two that also need
    // a field.
    View view;
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", RelativeLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
    target.mLoginStatus = Utils.findRequiredViewAsType(source, R.id.mLoginStatus, "field 'mLoginStatus'", TextView.class);
    target.mNumProduct = Utils.findRequiredViewAsType(source, R.id.mNumProduct, "field 'mNumProduct'", TextView.class);
    target.mNumTideBox = Utils.findRequiredViewAsType(source, R.id.mNumTideBox, "field 'mNumTideBox'", TextView.class);
    target.mNumTideCoin = Utils.findRequiredViewAsType(source, R.id.mNumTideCoin, "field 'mNumTideCoin'", TextView.class);
    target.mNumFragment = Utils.findRequiredViewAsType(source, R.id.mNumFragment, "field 'mNumFragment'", TextView.class);
    // The view is looked up once as a plain View and then cast for the field, so the field and the
    // listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.btnExitLogin, "field 'btnExitLogin' and method 'onClick'");
    target.btnExitLogin = Utils.castView(view, R.id.btnExitLogin, "field 'btnExitLogin'", TextView.class);
    viewBtnExitLogin = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before it calls doClick, so a
    // quick double tap does not run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the tapped view, so onClick must tell the fifteen views apart by
        // the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutCancellation, "field 'mLayoutCancellation' and method 'onClick'");
    target.mLayoutCancellation = Utils.castView(view, R.id.mLayoutCancellation, "field 'mLayoutCancellation'", LinearLayout.class);
    viewLayoutCancellation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on only a listener is attached, which is why the text reads "method 'onClick'" and
    // no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.mLayoutInfo, "method 'onClick'");
    viewLayoutInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutProduct, "method 'onClick'");
    viewLayoutProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutTideBox, "method 'onClick'");
    viewLayoutTideBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutTideCoin, "method 'onClick'");
    viewLayoutTideCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutFragment, "method 'onClick'");
    viewLayoutFragment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAllOrder, "method 'onClick'");
    viewBtnAllOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutWaitDeliverGoods, "method 'onClick'");
    viewLayoutWaitDeliverGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutWaitReceivingGoods, "method 'onClick'");
    viewLayoutWaitReceivingGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutAddress, "method 'onClick'");
    viewLayoutAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutQuestion, "method 'onClick'");
    viewLayoutQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutUserAgreement, "method 'onClick'");
    viewLayoutUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutPrivatePolicy, "method 'onClick'");
    viewLayoutPrivatePolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutCustomerService, "method 'onClick'");
    viewLayoutCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so this.target can be cleared at once while the local is
    // still used to null the fragment's fields.
    MineFragment target = this.target;
    // Guards against a double unbind. It works only because this.target is nulled on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view references lets the old view hierarchy be freed while the
    // fragment object itself lives on.
    target.actionbar = null;
    target.mImage = null;
    target.mName = null;
    target.mLoginStatus = null;
    target.mNumProduct = null;
    target.mNumTideBox = null;
    target.mNumTideCoin = null;
    target.mNumFragment = null;
    target.btnExitLogin = null;
    target.mLayoutCancellation = null;

    // Listeners are removed before their fields are nulled. The anonymous listeners capture the
    // final target, so a listener left on a view would keep the fragment reachable from that view.
    viewBtnExitLogin.setOnClickListener(null);
    viewBtnExitLogin = null;
    viewLayoutCancellation.setOnClickListener(null);
    viewLayoutCancellation = null;
    viewLayoutInfo.setOnClickListener(null);
    viewLayoutInfo = null;
    viewLayoutProduct.setOnClickListener(null);
    viewLayoutProduct = null;
    viewLayoutTideBox.setOnClickListener(null);
    viewLayoutTideBox = null;
    viewLayoutTideCoin.setOnClickListener(null);
    viewLayoutTideCoin = null;
    viewLayoutFragment.setOnClickListener(null);
    viewLayoutFragment = null;
    viewBtnAllOrder.setOnClickListener(null);
    viewBtnAllOrder = null;
    viewLayoutWaitDeliverGoods.setOnClickListener(null);
    viewLayoutWaitDeliverGoods = null;
    viewLayoutWaitReceivingGoods.setOnClickListener(null);
    viewLayoutWaitReceivingGoods = null;
    viewLayoutAddress.setOnClickListener(null);
    viewLayoutAddress = null;
    viewLayoutQuestion.setOnClickListener(null);
    viewLayoutQuestion = null;
    viewLayoutUserAgreement.setOnClickListener(null);
    viewLayoutUserAgreement = null;
    viewLayoutPrivatePolicy.setOnClickListener(null);
    viewLayoutPrivatePolicy = null;
    viewLayoutCustomerService.setOnClickListener(null);
    viewLayoutCustomerService = null;
  }
}
