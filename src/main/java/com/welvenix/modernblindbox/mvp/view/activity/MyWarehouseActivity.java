/*
 * Shows the user's warehouse as three tabs, each backed by a fragment, plus a coin count fetched
 * from the server. initData reads the starting tab index and the back-to-home flag from the
 * launching intent. initView creates the FragmentSwitcher, registers the first fragment, picks the
 * initial tab and sends the count request. The reply comes back through onResult, which writes
 * fbCount into the header text. Tab clicks go through onClick to selectTab, which treats each tab
 * layout's selected state as the record of which tab is showing.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.base.HeadActivity;
import com.welvenix.modernblindbox.mvp.view.fragment.FragmentSwitcher;
import com.welvenix.modernblindbox.mvp.view.fragment.MyWarehouseFragment;
import com.welvenix.modernblindbox.mvp.view.fragment.MyWarehouseFragment_TideBox;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.widget.GradientTextView;

import java.util.HashMap;

public class MyWarehouseActivity extends HeadActivity {

    @BindView(R.id.mMyTideCoin)
    TextView mMyTideCoin;
    @BindView(R.id.mTab_Product)
    GradientTextView mTabProduct;
    @BindView(R.id.mLine_Product)
    ImageView mLineProduct;
    @BindView(R.id.mTab_Fragment)
    GradientTextView mTabFragment;
    @BindView(R.id.mLine_Fragment)
    ImageView mLineFragment;
    @BindView(R.id.mLine_TideBox)
    ImageView mLineTideBox;
    @BindView(R.id.mLayout_Product)
    RelativeLayout mLayoutProduct;
    @BindView(R.id.mLayout_Fragment)
    RelativeLayout mLayoutFragment;
    @BindView(R.id.mLayout_ChooseTideBox)
    RelativeLayout mLayoutChooseTideBox;
    @BindView(R.id.mTab_TideBox)
    GradientTextView mTabTideBox;

    /**
     * Shows one fragment at a time inside R.id.maincontent. It is created in initView, and
     * selectTab depends on it being set.
     */
    private FragmentSwitcher fragmentSwitcher;
    //###首个fragment
    private MyWarehouseFragment productFragment;
    //###第二个fragment
    private MyWarehouseFragment fragmentPage;
    //###第三个fragment
    private MyWarehouseFragment_TideBox tideBoxPage;
    /**
     * Tab to open first, read from the intent extra "index" in initData and used once in initView.
     * A value of 0 takes the default path, 1 or 2 go through selectTab, and any other nonzero
     * value matches no case, so no tab gets selected.
     */
    private int startIndex = 0;
    /**
     * When true, a back press opens MainActivity instead of returning to the previous screen; set
     * from the "isBackHome" extra.
     */
    private boolean backToHome = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mywarehouse;
    }

    @Override
    public void onResult(String result, String arg, String url) {

        // Only a result code of "0" is handled; any other code leaves the view as it was. Replies
        // are told apart by the request path in url.
        if (result.equals("0")) {

            //#### 获取我的摩币
            if (url.equals("app/index/get/count")) {
                // An empty body is not parsed, so the label keeps its current text.
                if (!CommonUtils.isEmpty(arg)) {

                    JSONObject jsonObject = JSON.parseObject(arg);

                    // A body without fbCount also leaves the label unchanged. The value is read as
                    // a string and appended after the fixed label prefix as sent.
                    if (jsonObject.containsKey("fbCount"))
                        mMyTideCoin.setText("我的摩币：" + jsonObject.getString("fbCount"));
                }
            }
        }
    }

    /**
     * 切换显示的页面
     *
     * @param tabIndex 页面序号（0-2）
     */
    public void selectTab(int tabIndex) {

        // Each case creates its fragment on first use and switches only when that tab's layout is
        // not already selected, so tapping the current tab does nothing. Indices other than 0 to 2
        // match no case and change nothing.
        switch (tabIndex) {

            //---- 切换到第一页
            case 0:
                if (productFragment == null) {
                    productFragment = MyWarehouseFragment.newInstance(1);
                }
                // The selected state of the three layouts is the only record of the current tab.
                // All three must be updated together, or a later selectTab may skip a needed
                // switch or switch to a fragment that is already shown.
                if (!mLayoutProduct.isSelected()) {
                    fragmentSwitcher.switchFragment(productFragment);
                    mLayoutProduct.setSelected(true);
                    mLayoutFragment.setSelected(false);
                    mLayoutChooseTideBox.setSelected(false);
                    mLineProduct.setVisibility(View.VISIBLE);
                    mLineFragment.setVisibility(View.GONE);
                    mLineTideBox.setVisibility(View.GONE);
                    // The active tab's text gets the start_color to end_color gradient. The other
                    // two get clor333 at both ends, so they show a single flat colour.
                    mTabProduct.setGradientColors(getResources().getColor(R.color.start_color), getResources().getColor(R.color.end_color));
                    mTabFragment.setGradientColors(getResources().getColor(R.color.clor333), getResources().getColor(R.color.clor333));
                    mTabTideBox.setGradientColors(getResources().getColor(R.color.clor333), getResources().getColor(R.color.clor333));
                }
                break;

            //---- 切换到第二页
            case 1:
                if (fragmentPage == null) {
                    // Same fragment class as the first tab, told apart only by the value passed to
                    // newInstance (1 for the first tab, 2 here).
                    fragmentPage = MyWarehouseFragment.newInstance(2);
                }
                if (!mLayoutFragment.isSelected()) {
                    fragmentSwitcher.switchFragment(fragmentPage);
                    mLayoutProduct.setSelected(false);
                    mLayoutFragment.setSelected(true);
                    mLayoutChooseTideBox.setSelected(false);
                    mLineProduct.setVisibility(View.GONE);
                    mLineFragment.setVisibility(View.VISIBLE);
                    mLineTideBox.setVisibility(View.GONE);
                    mTabProduct.setGradientColors(getResources().getColor(R.color.clor333), getResources().getColor(R.color.clor333));
                    mTabFragment.setGradientColors(getResources().getColor(R.color.start_color), getResources().getColor(R.color.end_color));
                    mTabTideBox.setGradientColors(getResources().getColor(R.color.clor333), getResources().getColor(R.color.clor333));
                }
                break;

            //---- 切换到第三页
            case 2:
                if (tideBoxPage == null) {
                    tideBoxPage = MyWarehouseFragment_TideBox.newInstance();
                }
                if (!mLayoutChooseTideBox.isSelected()) {
                    fragmentSwitcher.switchFragment(tideBoxPage);
                    mLayoutProduct.setSelected(false);
                    mLayoutFragment.setSelected(false);
                    mLayoutChooseTideBox.setSelected(true);
                    mLineProduct.setVisibility(View.GONE);
                    mLineFragment.setVisibility(View.GONE);
                    mLineTideBox.setVisibility(View.VISIBLE);
                    mTabProduct.setGradientColors(getResources().getColor(R.color.clor333), getResources().getColor(R.color.clor333));
                    mTabFragment.setGradientColors(getResources().getColor(R.color.clor333), getResources().getColor(R.color.clor333));
                    mTabTideBox.setGradientColors(getResources().getColor(R.color.start_color), getResources().getColor(R.color.end_color));
                }
                break;
        }
    }

    @Override
    protected void initView() {

        //---- Fragment切换器
        fragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.maincontent);
        // The first fragment is created and added eagerly, so selectTab(0) finds it non-null and
        // does not build another.
        productFragment = MyWarehouseFragment.newInstance(1);
        fragmentSwitcher.addFragment(productFragment);

        //---- 是否跳转到指定中间页面
        if (startIndex == 0) {

            //---- 默认显示第一个页面，因此需要默认改变UI状态
            mLayoutProduct.setSelected(true);
            // Because the product layout is already marked selected above, a tap on the first tab
            // is ignored by selectTab rather than switching again.
            mLineProduct.setVisibility(View.VISIBLE);
            mLineFragment.setVisibility(View.GONE);
        } else {
            // startIndex carries the intent value only if initData has run before this; otherwise
            // it is still 0 and the first branch is taken.
            selectTab(startIndex);
        }

        //---- 获取我的摩币
        ApiRequest apiRequest = new ApiRequest(this, this);
        // The response arrives later through onResult with this same path, which is how it is
        // matched there.
        apiRequest.request(new HashMap(), "app/index/get/count", false);
    }

    /**
     * Missing extras fall back to tab 0 and to a normal back press.
     */
    @Override
    protected void initData() {
        //---- 设置标题
        titleBar.setTitle("我的仓库");

        //---- 获取参数，是否是跳转到某个指定中间页面的，如果是的，设置默认显示对应的页面
        startIndex = getIntent().getIntExtra("index", 0);

        //---- 返回时是否回到首页
        backToHome = getIntent().getBooleanExtra("isBackHome", false);
    }

    @Override
    public void onBackPressed() {

        //---- 需要回到首页
        if (backToHome) {
            // MainActivity is started and this screen is finished, so super.onBackPressed is
            // skipped entirely in this case.
            CommonUtils.startActivity(this, MainActivity.class);
            finish();
        }

        //---- 否则正常返回
        else super.onBackPressed();
    }

    @OnClick({R.id.mLayout_Product, R.id.mLayout_Fragment, R.id.mLayout_ChooseTideBox})
    public void onClick(View v) {

        // Maps each tab layout's id to its tab index; these are the three ids whose clicks the
        // view binding routes here.
        switch (v.getId()) {

            //---- 第一个TabView
            case R.id.mLayout_Product:
                selectTab(0);
                break;

            //---- 第二个TabView
            case R.id.mLayout_Fragment:
                selectTab(1);
                break;

            //---- 第三个TabView
            case R.id.mLayout_ChooseTideBox:
                selectTab(2);
                break;
        }
    }
}
