/*
 * Home screen that loads a list of boxes from the server, shows them in a horizontal list and, for
 * the selected box, floats its goods icons across nine image slots, nine at a time, paging through
 * longer icon lists. Every server call goes through ApiRequest and comes back to onResult keyed by
 * its action string; the box list response fills boxList, selects the first box and starts the
 * icon display. The click handlers, the nine animation end listeners and onResult share boxList,
 * selectedIndex, pageIndex and iconCount, so any of them can restart the icon cycle.
 * initAnimations has to run before any showGoodsIcons call, because showGoodsIcons cancels and
 * starts the animator fields it builds.
 */
package com.welvenix.modernblindbox.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.adapter.TideBoxAdapter;
import com.welvenix.modernblindbox.base.BaseFragment;
import com.welvenix.modernblindbox.database.AppConfigManager;
import com.welvenix.modernblindbox.dialog.BuyTideBoxDialog;
import com.welvenix.modernblindbox.image.ImageLoader;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.callback.AddressView;
import com.welvenix.modernblindbox.mvp.model.TideboxListModel_HomePage;
import com.welvenix.modernblindbox.mvp.view.activity.BoxPreviewActivity;
import com.welvenix.modernblindbox.mvp.view.activity.MainActivity;
import com.welvenix.modernblindbox.mvp.view.activity.MyWarehouseActivity;
import com.welvenix.modernblindbox.mvp.view.activity.PayActivity;
import com.welvenix.modernblindbox.mvp.view.activity.WebViewActivity;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.utils.ToastUtils;
import com.welvenix.modernblindbox.widget.TipView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the AddressView that each ApiRequest here reports to through onResult, and as the
 * pull-to-refresh listener of mSwipeContainer.
 */
public class HomepageFragment extends BaseFragment implements AddressView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The three TipViews receive the box, coin and fragment counts from the "app/index/get/count"
     * response; their layouts open MyWarehouseActivity on different tabs.
     */
    @BindView(R.id.mNumTideBox)
    TipView mNumTideBox;
    @BindView(R.id.mLayout_TideBox)
    LinearLayout mLayoutTideBox;
    @BindView(R.id.mNumTideCoin)
    TipView mNumTideCoin;
    @BindView(R.id.mLayout_TideCoin)
    LinearLayout mLayoutTideCoin;
    @BindView(R.id.mNumFragment)
    TipView mNumFragment;
    @BindView(R.id.mLayout_Fragment)
    LinearLayout mLayoutFragment;
    /**
     * Shows the icon of the selected box; its click case in onViewClicked does nothing.
     */
    @BindView(R.id.btnBuyTidebox)
    SimpleDraweeView btnBuyTidebox;
    @BindView(R.id.mLayout_Price)
    LinearLayout mLayoutPrice;
    @BindView(R.id.btnOpenTideBox)
    ImageView btnOpenTideBox;
    @BindView(R.id.btnPreview)
    TextView btnPreview;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPrice)
    TextView mPrice;
    @BindView(R.id.mUnit)
    TextView mUnit;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    /**
     * Nine icon slots, each driven by its own AnimatorSet; slot N shows goodsIcons entry N-1 of
     * the list last passed to showGoodsIcons.
     */
    @BindView(R.id.mImage1)
    SimpleDraweeView mImage1;
    @BindView(R.id.mImage2)
    SimpleDraweeView mImage2;
    @BindView(R.id.mImage3)
    SimpleDraweeView mImage3;
    @BindView(R.id.mImage4)
    SimpleDraweeView mImage4;
    @BindView(R.id.mImage5)
    SimpleDraweeView mImage5;
    @BindView(R.id.mImage6)
    SimpleDraweeView mImage6;
    @BindView(R.id.mImage7)
    SimpleDraweeView mImage7;
    @BindView(R.id.mImage8)
    SimpleDraweeView mImage8;
    @BindView(R.id.mImage9)
    SimpleDraweeView mImage9;
    @BindView(R.id.btnLookRule)
    LinearLayout btnLookRule;

    /**
     * Built in initView over boxList itself, so onResult and the item click change the list in
     * place and then call notifyDataSetChanged.
     */
    private TideBoxAdapter boxAdapter;
    /**
     * Holds the same list instance as the adapter for the whole fragment's life; it is cleared and
     * refilled, never replaced.
     */
    private List<TideboxListModel_HomePage> boxList = new ArrayList<>();//摩盒列表
    /**
     * -1 means no box; every reader also checks it against boxList.size(), because a refresh that
     * returns an empty list leaves the old index in place.
     */
    private int selectedIndex = -1;//选中的摩盒
    /**
     * Created once in initAnimations and reused; showGoodsIcons cancels a running set before
     * starting it again.
     */
    private AnimatorSet image1Animator, image2Animator, image3Animator, image4Animator, image5Animator, image6Animator, image7Animator, image8Animator, image9Animator;


    /**
     * One flag per slot, all false at first. Each is set in onAnimationCancel and cleared in
     * onAnimationStart, so an end callback caused by a cancel does not restart the icon cycle.
     */
    private boolean image1Cancelled, image2Cancelled, image3Cancelled, image4Cancelled, image5Cancelled, image6Cancelled, image7Cancelled, image8Cancelled, image9Cancelled = false;
    /**
     * Number of nine-icon pages already shown from the selected box's list; it is reset to 1 each
     * time the full list is passed to showGoodsIcons, which shows page one (indexes 0 to 8).
     */
    private int pageIndex = 1;
    /**
     * Size of the list last passed to showGoodsIcons. It decides which slot's end listener
     * restarts the cycle: with 5 icons only slot 5's listener fires the restart.
     */
    private int iconCount = 0;

    /**
     * Runs when the fragment is shown or hidden in place, where onResume is not called. On show it
     * refreshes the counts, resets the status bar and restarts the icons from page one, since
     * showGoodsIcons does not start animations while the fragment is hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            HashMap<String, String> map = new HashMap<String, String>();
            // The count request is only sent when a login token is stored.
            if (!CommonUtils.isEmpty(AppConfigManager.getInitedAppConfig().getToken())) {
                new ApiRequest(this, (MainActivity) getActivity()).request(map, "app/index/get/count", false);
            }
            setStatusBarDark(false);
            // Guards against no selection and against a selection left over from a list that has
            // since shrunk.
            if (selectedIndex != -1 && selectedIndex < boxList.size()) {
                pageIndex = 1;
                showGoodsIcons(boxList.get(selectedIndex).getGoodsIcons());
            }
        }
    }

    /**
     * The isHidden check leaves the hidden-to-shown case to onHiddenChanged, so the counts are not
     * requested while the fragment is off screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            setStatusBarDark(false);
            HashMap<String, String> map = new HashMap<>();
            if (!CommonUtils.isEmpty(AppConfigManager.getInitedAppConfig().getToken())) {
                new ApiRequest(this, (MainActivity) getActivity()).request(map, "app/index/get/count", false);
            }
        }
    }


    @OnClick({R.id.mLayout_TideBox, R.id.mLayout_TideCoin, R.id.mLayout_Fragment, R.id.btnBuyTidebox, R.id.btnOpenTideBox, R.id.btnPreview,
            R.id.mImage1, R.id.mImage2, R.id.mImage3, R.id.mImage4, R.id.mImage5, R.id.mImage6, R.id.mImage7, R.id.mImage8, R.id.mImage9,
            R.id.btnLookRule})
    public void onViewClicked(View view) {
        // Drops a second tap that follows too soon after the previous one, so a double tap does
        // not open two screens or two dialogs.
        if (CommonUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            // The "index" extra picks the MyWarehouseActivity tab: 2 for boxes, 0 for coins, 1 for
            // fragments.
            case R.id.mLayout_TideBox: {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 2);
                CommonUtils.startActivity(getActivity(), MyWarehouseActivity.class, bundle);
            }
            break;
            case R.id.mLayout_TideCoin: {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 0);
                CommonUtils.startActivity(getActivity(), MyWarehouseActivity.class, bundle);
            }
            break;
            case R.id.mLayout_Fragment: {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 1);
                CommonUtils.startActivity(getActivity(), MyWarehouseActivity.class, bundle);
            }
            break;
            // Tapping the box icon has no action.
            case R.id.btnBuyTidebox:

                break;
            case R.id.btnOpenTideBox: {//打开摩盒
                // Shows a toast and stops when nothing valid is selected, for example when
                // selectedIndex is 2 but the list now holds 2 boxes.
                if (boxList.size() <= selectedIndex || selectedIndex == -1) {
                    ToastUtils.showToast("没有可供开启的摩盒");
                    return;
                }
                BuyTideBoxDialog boxDialog = new BuyTideBoxDialog(getActivity(), boxList.get(selectedIndex));
                boxDialog.setCountListener(new BuyTideBoxDialog.OnCountSelectedListener() {
                    @Override
                    public void onCountSelected(String count) {
                        Map<String, String> map = new HashMap<>();
                        map.put("boxId", boxList.get(selectedIndex).getId());
                        map.put("count", count);
                        // The reply comes back to onResult under the action
                        // "app/index/save/box/order", which then opens the payment screen.
                        new ApiRequest(HomepageFragment.this, (MainActivity) getActivity()).request(map, "app/index/save/box/order");
                    }
                });
                boxDialog.show();

            }
            break;
            case R.id.btnPreview://摩盒预览

                // Same bounds check as the open-box case before reading the box id.
                if (selectedIndex >= boxList.size() || selectedIndex == -1) {
                    ToastUtils.showToast("暂无摩盒数据");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("boxId", boxList.get(selectedIndex).getId());
                CommonUtils.startActivity(getActivity(), BoxPreviewActivity.class, bundle);
                break;
            // The nine icon slots are registered for clicks but have no action.
            case R.id.mImage1:
                break;
            case R.id.mImage2:
                break;
            case R.id.mImage3:
                break;
            case R.id.mImage4:
                break;
            case R.id.mImage5:
                break;
            case R.id.mImage6:
                break;
            case R.id.mImage7:
                break;
            case R.id.mImage8:
                break;
            case R.id.mImage9:
                break;
            // Opens WebViewActivity with a fixed title and the "lookRule" type.
            case R.id.btnLookRule:
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "查看规则");
                bundle1.putString("type", "lookRule");
                CommonUtils.startActivity(getActivity(), WebViewActivity.class, bundle1);
                break;
        }
    }

    /**
     * Builds one AnimatorSet per icon slot. In each one the view grows from 0.6 to full size while
     * moving off its layout position for 4500 ms, then fades out; only the offset, direction and
     * fade length differ. The end listeners drive the icon cycle: slot N restarts from page one
     * when N is the count last shown, and slot 9 moves to the next page.
     */
    private void initAnimations() {
        // Both scale axes run 0.6 to 1 over the same 4500 ms, so the icon grows evenly.
        ObjectAnimator image1scaleX = ObjectAnimator.ofFloat(mImage1, "scaleX", 0.6f, 1f);
        image1scaleX.setDuration(4500);
        ObjectAnimator image1scaleY = ObjectAnimator.ofFloat(mImage1, "scaleY", 0.6f, 1f);
        image1scaleY.setDuration(4500);
        // Slot 1 moves left by the dp_30 dimension and up by dp_102; negative translation is left
        // and up.
        ObjectAnimator image1TranslationX = ObjectAnimator.ofFloat(mImage1, "translationX", 0, 0 - getResources().getDimensionPixelSize(R.dimen.dp_30));
        image1TranslationX.setDuration(4500);
        ObjectAnimator image1TranslationY = ObjectAnimator.ofFloat(mImage1, "translationY", 0, 0 - getResources().getDimensionPixelSize(R.dimen.dp_102));
        image1TranslationY.setDuration(4500);
        // With a single value the start alpha is read when the set starts, so after the previous
        // fade leaves the view at 0 this brings it back to 1 using the animator's default
        // duration.
        ObjectAnimator image1alphaIn = ObjectAnimator.ofFloat(mImage1, "alpha", 1f);
        // Runs only after the whole play group, leaving alpha at 0 until the next start.
        ObjectAnimator image1alphaOut = ObjectAnimator.ofFloat(mImage1, "alpha", 1f, 0f);
        image1alphaOut.setDuration(800);

        image1Animator = new AnimatorSet();
        // The scale, translation and alpha-in animators run together and the fade follows them, so
        // slot 1 takes 4500 + 800 = 5300 ms in all.
        image1Animator.play(image1scaleX).with(image1scaleY).with(image1TranslationY).with(image1TranslationX).with(image1alphaIn).before(image1alphaOut);
        image1Animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Clearing the flag at each start means only a cancel of this run can suppress its
                // end callback; the slot becomes visible again after showGoodsIcons set it GONE.
                image1Cancelled = false;
                mImage1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // AnimatorSet.cancel calls onAnimationCancel before onAnimationEnd, so this return
                // skips the restart when showGoodsIcons cancelled the run.
                if (image1Cancelled) return;
                // Restarts from page one only when slot 1 was the last slot in use, that is when
                // the list shown held exactly one icon.
                if (iconCount == 1 && selectedIndex != -1 && selectedIndex < boxList.size()) {
                    pageIndex = 1;
                    showGoodsIcons(boxList.get(selectedIndex).getGoodsIcons());
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                image1Cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // Slot 2 moves right by dp_30 and up by dp_65; its 1000 ms fade gives 5500 ms in all. It
        // restarts the cycle when two icons were shown.
        ObjectAnimator image2scaleX = ObjectAnimator.ofFloat(mImage2, "scaleX", 0.6f, 1f);
        image2scaleX.setDuration(4500);
        ObjectAnimator image2scaleY = ObjectAnimator.ofFloat(mImage2, "scaleY", 0.6f, 1f);
        image2scaleY.setDuration(4500);
        ObjectAnimator image2TranslationX = ObjectAnimator.ofFloat(mImage2, "translationX", 0, getResources().getDimensionPixelSize(R.dimen.dp_30));
        image2TranslationX.setDuration(4500);
        ObjectAnimator image2TranslationY = ObjectAnimator.ofFloat(mImage2, "translationY", 0, 0 - getResources().getDimensionPixelSize(R.dimen.dp_65));
        image2TranslationY.setDuration(4500);
        ObjectAnimator image2alphaIn = ObjectAnimator.ofFloat(mImage2, "alpha", 1f);
        ObjectAnimator image2alphaOut = ObjectAnimator.ofFloat(mImage2, "alpha", 1f, 0f);
        image2alphaOut.setDuration(1000);

        image2Animator = new AnimatorSet();
        image2Animator.play(image2scaleX).with(image2scaleY).with(image2TranslationY).with(image2TranslationX).with(image2alphaIn).before(image2alphaOut);
        image2Animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                image2Cancelled = false;
                mImage2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (image2Cancelled) return;
                if (iconCount == 2 && selectedIndex != -1 && selectedIndex < boxList.size()) {
                    pageIndex = 1;
                    showGoodsIcons(boxList.get(selectedIndex).getGoodsIcons());
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                image2Cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });


        // Slot 3 moves right by dp_50 and up by dp_85; its 1400 ms fade gives 5900 ms in all.
        ObjectAnimator image3scaleX = ObjectAnimator.ofFloat(mImage3, "scaleX", 0.6f, 1f);
        image3scaleX.setDuration(4500);
        ObjectAnimator image3scaleY = ObjectAnimator.ofFloat(mImage3, "scaleY", 0.6f, 1f);
        image3scaleY.setDuration(4500);
        ObjectAnimator image3TranslationX = ObjectAnimator.ofFloat(mImage3, "translationX", 0, getResources().getDimensionPixelSize(R.dimen.dp_50));
        image3TranslationX.setDuration(4500);
        ObjectAnimator image3TranslationY = ObjectAnimator.ofFloat(mImage3, "translationY", 0, 0 - getResources().getDimensionPixelSize(R.dimen.dp_85));
        image3TranslationY.setDuration(4500);
        ObjectAnimator image3alphaIn = ObjectAnimator.ofFloat(mImage3, "alpha", 1f);
        ObjectAnimator image3alphaOut = ObjectAnimator.ofFloat(mImage3, "alpha", 1f, 0f);
        image3alphaOut.setDuration(1400);

        image3Animator = new AnimatorSet();
        image3Animator.play(image3scaleX).with(image3scaleY).with(image3TranslationY).with(image3TranslationX).with(image3alphaIn).before(image3alphaOut);
        image3Animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                image3Cancelled = false;
                mImage3.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (image3Cancelled) return;
                if (iconCount == 3 && selectedIndex != -1 && selectedIndex < boxList.size()) {
                    pageIndex = 1;
                    showGoodsIcons(boxList.get(selectedIndex).getGoodsIcons());
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                image3Cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });


        // Slot 4 moves right by dp_85 and up by dp_30; its 1600 ms fade gives 6100 ms in all.
        ObjectAnimator image4scaleX = ObjectAnimator.ofFloat(mImage4, "scaleX", 0.6f, 1f);
        image4scaleX.setDuration(4500);
        ObjectAnimator image4scaleY = ObjectAnimator.ofFloat(mImage4, "scaleY", 0.6f, 1f);
        image4scaleY.setDuration(4500);
        ObjectAnimator image4TranslationX = ObjectAnimator.ofFloat(mImage4, "translationX", 0, getResources().getDimensionPixelSize(R.dimen.dp_85));
        image4TranslationX.setDuration(4500);
        ObjectAnimator image4TranslationY = ObjectAnimator.ofFloat(mImage4, "translationY", 0, 0 - getResources().getDimensionPixelSize(R.dimen.dp_30));
        image4TranslationY.setDuration(4500);
        ObjectAnimator image4alphaIn = ObjectAnimator.ofFloat(mImage4, "alpha", 1f);
        ObjectAnimator image4alphaOut = ObjectAnimator.ofFloat(mImage4, "alpha", 1f, 0f);
        image4alphaOut.setDuration(1600);

        image4Animator = new AnimatorSet();
        image4Animator.play(image4scaleX).with(image4scaleY).with(image4TranslationY).with(image4TranslationX).with(image4alphaIn).before(image4alphaOut);
        image4Animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                image4Cancelled = false;
                mImage4.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (image4Cancelled) return;
                if (iconCount == 4 && selectedIndex != -1 && selectedIndex < boxList.size()) {
                    pageIndex = 1;
                    showGoodsIcons(boxList.get(selectedIndex).getGoodsIcons());
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                image4Cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });


        // Slot 5 moves right by dp_90 and down by dp_50; its 1000 ms fade gives 5500 ms in all.
        ObjectAnimator image5scaleX = ObjectAnimator.ofFloat(mImage5, "scaleX", 0.6f, 1f);
        image5scaleX.setDuration(4500);
        ObjectAnimator image5scaleY = ObjectAnimator.ofFloat(mImage5, "scaleY", 0.6f, 1f);
        image5scaleY.setDuration(4500);
        ObjectAnimator image5TranslationX = ObjectAnimator.ofFloat(mImage5, "translationX", 0, getResources().getDimensionPixelSize(R.dimen.dp_90));
        image5TranslationX.setDuration(4500);
        ObjectAnimator image5TranslationY = ObjectAnimator.ofFloat(mImage5, "translationY", 0, getResources().getDimensionPixelSize(R.dimen.dp_50));
        image5TranslationY.setDuration(4500);
        ObjectAnimator image5alphaIn = ObjectAnimator.ofFloat(mImage5, "alpha", 1f);
        ObjectAnimator image5alphaOut = ObjectAnimator.ofFloat(mImage5, "alpha", 1f, 0f);
        image5alphaOut.setDuration(1000);

        image5Animator = new AnimatorSet();
        image5Animator.play(image5scaleX).with(image5scaleY).with(image5TranslationY).with(image5TranslationX).with(image5alphaIn).before(image5alphaOut);
        image5Animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                image5Cancelled = false;
                mImage5.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (image5Cancelled) return;
                if (iconCount == 5 && selectedIndex != -1 && selectedIndex < boxList.size()) {
                    pageIndex = 1;
                    showGoodsIcons(boxList.get(selectedIndex).getGoodsIcons());
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                image5Cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });


        // Slot 6 has a 900 ms fade, 5400 ms in all.
        ObjectAnimator image6scaleX = ObjectAnimator.ofFloat(mImage6, "scaleX", 0.6f, 1f);
        image6scaleX.setDuration(4500);
        ObjectAnimator image6scaleY = ObjectAnimator.ofFloat(mImage6, "scaleY", 0.6f, 1f);
        image6scaleY.setDuration(4500);
        // From 0 to 0, so slot 6 keeps its horizontal position and only moves down by dp_80.
        ObjectAnimator image6TranslationX = ObjectAnimator.ofFloat(mImage6, "translationX", 0, 0);
        image6TranslationX.setDuration(4500);
        ObjectAnimator image6TranslationY = ObjectAnimator.ofFloat(mImage6, "translationY", 0, getResources().getDimensionPixelSize(R.dimen.dp_80));
        image6TranslationY.setDuration(4500);
        ObjectAnimator image6alphaIn = ObjectAnimator.ofFloat(mImage6, "alpha", 1f);
        ObjectAnimator image6alphaOut = ObjectAnimator.ofFloat(mImage6, "alpha", 1f, 0f);
        image6alphaOut.setDuration(900);

        image6Animator = new AnimatorSet();
        image6Animator.play(image6scaleX).with(image6scaleY).with(image6TranslationY).with(image6TranslationX).with(image6alphaIn).before(image6alphaOut);
        image6Animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                image6Cancelled = false;
                mImage6.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (image6Cancelled) return;
                if (iconCount == 6 && selectedIndex != -1 && selectedIndex < boxList.size()) {
                    pageIndex = 1;
                    showGoodsIcons(boxList.get(selectedIndex).getGoodsIcons());
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                image6Cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });


        // Slot 7 moves left by dp_100 and down by dp_50; its 1500 ms fade gives 6000 ms in all.
        ObjectAnimator image7scaleX = ObjectAnimator.ofFloat(mImage7, "scaleX", 0.6f, 1f);
        image7scaleX.setDuration(4500);
        ObjectAnimator image7scaleY = ObjectAnimator.ofFloat(mImage7, "scaleY", 0.6f, 1f);
        image7scaleY.setDuration(4500);
        ObjectAnimator image7TranslationX = ObjectAnimator.ofFloat(mImage7, "translationX", 0, 0 - getResources().getDimensionPixelSize(R.dimen.dp_100));
        image7TranslationX.setDuration(4500);
        ObjectAnimator image7TranslationY = ObjectAnimator.ofFloat(mImage7, "translationY", 0, getResources().getDimensionPixelSize(R.dimen.dp_50));
        image7TranslationY.setDuration(4500);
        ObjectAnimator image7alphaIn = ObjectAnimator.ofFloat(mImage7, "alpha", 1f);
        ObjectAnimator image7alphaOut = ObjectAnimator.ofFloat(mImage7, "alpha", 1f, 0f);
        image7alphaOut.setDuration(1500);

        image7Animator = new AnimatorSet();
        image7Animator.play(image7scaleX).with(image7scaleY).with(image7TranslationY).with(image7TranslationX).with(image7alphaIn).before(image7alphaOut);
        image7Animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                image7Cancelled = false;
                mImage7.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (image7Cancelled) return;
                if (iconCount == 7 && selectedIndex != -1 && selectedIndex < boxList.size()) {
                    pageIndex = 1;
                    showGoodsIcons(boxList.get(selectedIndex).getGoodsIcons());
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                image7Cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });


        // Slot 8 moves left by dp_80 and down by dp_20; its 1200 ms fade gives 5700 ms in all.
        ObjectAnimator image8scaleX = ObjectAnimator.ofFloat(mImage8, "scaleX", 0.6f, 1f);
        image8scaleX.setDuration(4500);
        ObjectAnimator image8scaleY = ObjectAnimator.ofFloat(mImage8, "scaleY", 0.6f, 1f);
        image8scaleY.setDuration(4500);
        ObjectAnimator image8TranslationX = ObjectAnimator.ofFloat(mImage8, "translationX", 0, 0 - getResources().getDimensionPixelSize(R.dimen.dp_80));
        image8TranslationX.setDuration(4500);
        ObjectAnimator image8TranslationY = ObjectAnimator.ofFloat(mImage8, "translationY", 0, getResources().getDimensionPixelSize(R.dimen.dp_20));
        image8TranslationY.setDuration(4500);
        ObjectAnimator image8alphaIn = ObjectAnimator.ofFloat(mImage8, "alpha", 1f);
        ObjectAnimator image8alphaOut = ObjectAnimator.ofFloat(mImage8, "alpha", 1f, 0f);
        image8alphaOut.setDuration(1200);

        image8Animator = new AnimatorSet();
        image8Animator.play(image8scaleX).with(image8scaleY).with(image8TranslationY).with(image8TranslationX).with(image8alphaIn).before(image8alphaOut);
        image8Animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                image8Cancelled = false;
                mImage8.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (image8Cancelled) return;
                if (iconCount == 8 && selectedIndex != -1 && selectedIndex < boxList.size()) {
                    pageIndex = 1;
                    showGoodsIcons(boxList.get(selectedIndex).getGoodsIcons());
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                image8Cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });


        // Slot 9 moves left by dp_80 and up by dp_50; its 2000 ms fade gives 6500 ms, the longest
        // of the nine, so on a full page it ends after every other slot that started with it.
        ObjectAnimator image9scaleX = ObjectAnimator.ofFloat(mImage9, "scaleX", 0.6f, 1f);
        image9scaleX.setDuration(4500);
        ObjectAnimator image9scaleY = ObjectAnimator.ofFloat(mImage9, "scaleY", 0.6f, 1f);
        image9scaleY.setDuration(4500);
        ObjectAnimator image9TranslationX = ObjectAnimator.ofFloat(mImage9, "translationX", 0, 0 - getResources().getDimensionPixelSize(R.dimen.dp_80));
        image9TranslationX.setDuration(4500);
        ObjectAnimator image9TranslationY = ObjectAnimator.ofFloat(mImage9, "translationY", 0, 0 - getResources().getDimensionPixelSize(R.dimen.dp_50));
        image9TranslationY.setDuration(4500);
        ObjectAnimator image9alphaIn = ObjectAnimator.ofFloat(mImage9, "alpha", 1f);
        ObjectAnimator image9alphaOut = ObjectAnimator.ofFloat(mImage9, "alpha", 1f, 0f);
        image9alphaOut.setDuration(2000);

        image9Animator = new AnimatorSet();
        image9Animator.play(image9scaleX).with(image9scaleY).with(image9TranslationY).with(image9TranslationX).with(image9alphaIn).before(image9alphaOut);
        image9Animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                image9Cancelled = false;
                mImage9.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Unlike the other slots, this listener does not check iconCount: slot 9 only runs
                // when the list shown had at least nine entries, and its end always advances the
                // page.
                if (image9Cancelled) return;
                // show the next page of nine icons, wrapping back to the first page
                if (selectedIndex != -1 && selectedIndex < boxList.size() && boxList.get(selectedIndex).getGoodsIcons().size() >= 9) {
                    List<String> pageList = new ArrayList<>();
                    int size = boxList.get(selectedIndex).getGoodsIcons().size();
                    // A whole page remains. Example with 20 icons: the first pass has pageIndex 1,
                    // 20 - 9 = 11, so entries 9 to 17 are shown and pageIndex becomes 2.
                    if (size - pageIndex * 9 >= 9) {
                        for (int i = 0; i < 9; i++) {
                            pageList.add(boxList.get(selectedIndex).getGoodsIcons().get(pageIndex * 9 + i));
                        }
                        pageIndex++;
                    } else {
                        // Nothing remains. With 18 icons and pageIndex 2, 18 - 18 = 0, so page one
                        // (entries 0 to 8) is shown again and pageIndex goes back to 1. With
                        // exactly 9 icons this happens on every pass.
                        if (size - pageIndex * 9 == 0) {
                            if (size >= 9) {
                                for (int i = 0; i < 9; i++) {
                                    pageList.add(boxList.get(selectedIndex).getGoodsIcons().get(i));
                                }
                            }
                            pageIndex = 1;
                        } else {
                            // A partial page remains. With 20 icons and pageIndex 2, entries 18
                            // and 19 are shown and pageIndex is left as is; that two-icon page
                            // ends on slot 2, whose listener resets pageIndex and shows page one.
                            for (int i = 0; i < size - pageIndex * 9; i++) {
                                pageList.add(boxList.get(selectedIndex).getGoodsIcons().get(pageIndex * 9 + i));
                            }
                        }

                    }
                    // showGoodsIcons sets iconCount to this page's length, so a partial page of k
                    // icons hands the restart to slot k.
                    showGoodsIcons(pageList);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                image9Cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });


    }

    /**
     * Passes an empty arguments bundle; the fragment reads nothing from its arguments.
     */
    public static HomepageFragment newInstance() {

        Bundle args = new Bundle();

        HomepageFragment fragment = new HomepageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Layout that supplies every view bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void initView() {
        mSwipeContainer.setOnRefreshListener(this);
        // Sets where the refresh spinner stops when pulled, using the dp_120 dimension.
        mSwipeContainer.setProgressViewEndTarget(true, getResources().getDimensionPixelSize(R.dimen.dp_120));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter draws from boxList, which onResult refills for each "app/index/get/box/list"
        // reply.
        boxAdapter = new TideBoxAdapter(boxList);
        mRecyclerView.setAdapter(boxAdapter);
        boxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selecting a box updates the shared selection that the open, preview and
                // animation code read.
                selectedIndex = position;
                int size = boxList.size();
                // Exactly one box is checked after a click, which the adapter's redraw shows.
                for (int i = 0; i < size; i++) {
                    if (i == position) {
                        boxList.get(i).setCheck(true);
                    } else {
                        boxList.get(i).setCheck(false);
                    }
                }
                boxAdapter.notifyDataSetChanged();
                ImageLoader.displayUrl(btnBuyTidebox, boxList.get(position).getIcon());
                mPrice.setText(boxList.get(position).getPrice());
                // Shows the new box's full icon list from page one; the running animations are
                // cancelled inside showGoodsIcons, so their end callbacks do not restart the old
                // box.
                pageIndex = 1;
                showGoodsIcons(boxList.get(position).getGoodsIcons());
            }
        });
        // Must come before the list request: its reply calls showGoodsIcons, which uses the
        // animator fields created here.
        initAnimations();
        HashMap<String,String> map = new HashMap<>();
        new ApiRequest(this, (MainActivity) getActivity()).request(map, "app/index/get/box/list");
    }

    /**
     * Puts up to nine icons of the given list into the slots and starts each used slot's
     * animation. Slots beyond the list size stay hidden, so a list of 3 icons uses slots 1 to 3.
     * Passing a list longer than nine shows only its first nine; later pages are handled by slot
     * 9's end listener.
     */
    private void showGoodsIcons(List<String> goodsIcons) {
        // Recorded before the hidden check, so a later end listener compares against the list most
        // recently requested even if nothing was drawn.
        iconCount = goodsIcons.size();

        // While hidden nothing is drawn or started; onHiddenChanged restarts from page one on
        // show.
        if (isHidden()) {
            return;
        }
        // The bound views can be null, so a late end callback or response returns here instead of
        // touching them.
        if (mImage1 == null || mImage2 == null || mImage3 == null || mImage4 == null || mImage5 == null
                || mImage6 == null || mImage7 == null || mImage8 == null || mImage9 == null) return;
        // All slots are hidden first so icons from a longer previous page do not stay on screen.
        mImage1.setVisibility(View.GONE);
        mImage2.setVisibility(View.GONE);
        mImage3.setVisibility(View.GONE);
        mImage4.setVisibility(View.GONE);
        mImage5.setVisibility(View.GONE);
        mImage6.setVisibility(View.GONE);
        mImage7.setVisibility(View.GONE);
        mImage8.setVisibility(View.GONE);
        mImage9.setVisibility(View.GONE);


        // Slot N is filled and animated only when the list has more than N-1 entries; the nine
        // blocks below repeat this for each slot.
        if (goodsIcons.size() > 0) {
            ImageLoader.displayUrl(mImage1, goodsIcons.get(0), true);
            // Cancelling a running set sets its flag, so its end callback does not restart the
            // cycle. The start is then posted 50 ms later through a new Handler, and
            // onAnimationStart makes the slot visible again.
            if (image1Animator.isRunning()) image1Animator.cancel();
            //开动画
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    image1Animator.start();
                }
            }, 50);
        }
        if (goodsIcons.size() > 1) {
            ImageLoader.displayUrl(mImage2, goodsIcons.get(1), true);
            if (image2Animator.isRunning()) image2Animator.cancel();
            //开动画
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    image2Animator.start();
                }
            }, 50);
        }
        if (goodsIcons.size() > 2) {
            ImageLoader.displayUrl(mImage3, goodsIcons.get(2), true);
            if (image3Animator.isRunning()) image3Animator.cancel();
            //开动画
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    image3Animator.start();
                }
            }, 50);
        }
        if (goodsIcons.size() > 3) {
            ImageLoader.displayUrl(mImage4, goodsIcons.get(3), true);
            if (image4Animator.isRunning()) image4Animator.cancel();
            //开动画
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    image4Animator.start();
                }
            }, 50);
        }
        if (goodsIcons.size() > 4) {
            ImageLoader.displayUrl(mImage5, goodsIcons.get(4), true);
            if (image5Animator.isRunning()) image5Animator.cancel();
            //开动画
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    image5Animator.start();
                }
            }, 50);
        }
        if (goodsIcons.size() > 5) {
            ImageLoader.displayUrl(mImage6, goodsIcons.get(5), true);
            if (image6Animator.isRunning()) image6Animator.cancel();
            //开动画
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    image6Animator.start();
                }
            }, 50);
        }
        if (goodsIcons.size() > 6) {
            ImageLoader.displayUrl(mImage7, goodsIcons.get(6), true);
            if (image7Animator.isRunning()) image7Animator.cancel();
            //开动画
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    image7Animator.start();
                }
            }, 50);
        }
        if (goodsIcons.size() > 7) {
            ImageLoader.displayUrl(mImage8, goodsIcons.get(7), true);
            if (image8Animator.isRunning()) image8Animator.cancel();
            //开动画
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    image8Animator.start();
                }
            }, 50);
        }
        // Slot 9 only runs for lists of nine or more, and its end drives the paging.
        if (goodsIcons.size() > 8) {
            ImageLoader.displayUrl(mImage9, goodsIcons.get(8), true);
            if (image9Animator.isRunning()) image9Animator.cancel();
            //开动画
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    image9Animator.start();
                }
            }, 50);
        }
    }

    /**
     * Receives the result of every ApiRequest made here. Only code "0" is handled, and each action
     * has its own branch.
     */
    @Override
    public void onResult(String code, String msg, String action) {
        // Stops the pull-to-refresh spinner for any reply, including ones with other codes; the
        // null check covers a reply that arrives without the views bound.
        if (mSwipeContainer != null) mSwipeContainer.setRefreshing(false);
        // Any code other than "0" is ignored apart from stopping the spinner.
        switch (code) {
            case "0": {
                switch (action) {
                    case "app/index/get/count":{
                        // An empty body leaves the counts as they were; each count is only set
                        // when its key is present.
                        if (!CommonUtils.isEmpty(msg)){
                            JSONObject jsonObject=JSON.parseObject(msg);
                            if (jsonObject.containsKey("boxCount")){
                                mNumTideBox.setText(jsonObject.getIntValue("boxCount"));
                            }
                            if (jsonObject.containsKey("fbCount")){
                                mNumTideCoin.setText(jsonObject.getIntValue("fbCount"));
                            }
                            if (jsonObject.containsKey("fragmentCount")){
                                mNumFragment.setText(jsonObject.getIntValue("fragmentCount"));
                            }
                        }
                    }
                    break;
                    // Opens PayActivity with the order fields the reply holds; missing keys are
                    // simply left out of the bundle.
                    case "app/index/save/box/order":{
                        if (!CommonUtils.isEmpty(msg)){
                            JSONObject jsonObject=JSON.parseObject(msg);
                            Bundle bundle=new Bundle();
                            if (jsonObject.containsKey("id")) bundle.putString("orderId",jsonObject.getString("id"));
                            if (jsonObject.containsKey("boxId")) bundle.putString("boxId",jsonObject.getString("boxId"));
                            // This screen always sends "1" as the orderType.
                            bundle.putString("orderType","1");
                            if (jsonObject.containsKey("orderPrice")) bundle.putString("orderPrice",jsonObject.getString("orderPrice"));
                            CommonUtils.startActivity(getActivity(),PayActivity.class,bundle);
                        }
                    }
                    break;
                    // A fresh box list resets the selection to the first box and restarts its
                    // icons.
                    case "app/index/get/box/list":{
                        // Cleared before parsing, so an empty body leaves an empty list, and the
                        // bounds checks then treat any old selectedIndex as no selection.
                        boxList.clear();
                        if (!CommonUtils.isEmpty(msg)) {

                            pageIndex=1;
                            boxList.addAll(JSON.parseArray(msg,TideboxListModel_HomePage.class));
                        }
                        // When the list has boxes, the first one is checked and selected, and its
                        // icon, price and goods icons are shown, as an item click would do.
                        if (boxList.size() > 0) {
                            boxList.get(0).setCheck(true);
                            selectedIndex = 0;
                            ImageLoader.displayUrl(btnBuyTidebox, boxList.get(0).getIcon());
                            mPrice.setText(boxList.get(0).getPrice());
                            showGoodsIcons(boxList.get(0).getGoodsIcons());
                        }
                        // Redraws the list in both cases, including when it is now empty.
                        boxAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
            break;
        }
    }

    /**
     * Pull-to-refresh sends the same requests as the first load: the counts when a token is
     * stored, and the box list always.
     */
    @Override
    public void onRefresh() {
        HashMap<String,String> map=new HashMap<>();
        if (!CommonUtils.isEmpty(AppConfigManager.getInitedAppConfig().getToken())) {
            new ApiRequest(this, (MainActivity) getActivity()).request(map, "app/index/get/count", false);
        }
        // The list reply goes through the box list branch of onResult, which resets the selection
        // to the first box.
        new ApiRequest(this, (MainActivity) getActivity()).request(map, "app/index/get/box/list", false);
    }

}
