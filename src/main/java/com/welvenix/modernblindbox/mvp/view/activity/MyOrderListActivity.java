/*
 * Shows the user's orders in a swipeable ViewPager with a PagerSlidingTabStrip whose labels come
 * from the orderstatus string array. The three MyOrderFragment pages, created with arguments 0, 3
 * and 4, are built in a runnable posted 100 ms after initView. That runnable also wires the tab
 * styling and an optional starting page taken from the "index" extra. initData sets the title and
 * reads isBackHomePage, which onBackPressed uses to return to MainActivity instead of the previous
 * screen.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.graphics.Color;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;

import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.adapter.TabPagerAdapter;
import com.welvenix.modernblindbox.base.HeadActivity;
import com.welvenix.modernblindbox.mvp.view.fragment.MyOrderFragment;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;

public class MyOrderListActivity extends HeadActivity {
    @BindView(R.id.mPagerTab)
    PagerSlidingTabStrip mPagerTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindArray(R.array.orderstatus)
    String[] tabTexts;

    /**
     * Replaced inside the delayed runnable. Pager positions index into this list, so position 1 is
     * the page created with argument 3.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;
    /**
     * Tracks the pager position whose tab label is highlighted. It is updated on each page
     * selection and by the "index" extra.
     */
    private int currentPage = 0;
    private boolean backToHome = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myorder_list;
    }

    @Override
    protected void initView() {
        statusBar.statusBarDarkFont(true);
        statusBar.navigationBarColor(R.color.colorPrimary);
        statusBar.navigationBarDarkIcon(false);
        statusBar.init();
        // getDimension returns pixels, which are converted here with px2sp before being passed to
        // the tab strip's text size.
        mPagerTab.setTextSize(CommonUtils.px2sp(this, this.getResources().getDimension(R.dimen.dp_13_5)));


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fragments = new ArrayList<>();
                for (int i = 0; i < tabTexts.length; i++) {
                }

                fragments.add(MyOrderFragment.newInstance(0));
                fragments.add(MyOrderFragment.newInstance(3));
                fragments.add(MyOrderFragment.newInstance(4));
                pagerAdapter = new TabPagerAdapter(MyOrderListActivity.this, fragments, Arrays.asList(tabTexts));
                mViewPager.setAdapter(pagerAdapter);
                // A limit of 3 keeps all three order pages alive when they are off screen.
                mViewPager.setOffscreenPageLimit(3);
                mPagerTab.setViewPager(mViewPager,0);
                // Restyles the tab labels so that the tab at currentPage stands out from the rest.
                mPagerTab.updateTabTextStyle(Color.parseColor("#323232"), currentPage, getResources().getColor(R.color.black_title),true);
                mPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        currentPage = position;
                        mPagerTab.updateTabTextStyle(Color.parseColor("#323232"), currentPage, getResources().getColor(R.color.black_title),true);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // State 0 is the idle state, so onHiddenChanged(false) reaches the settled
                        // page once a swipe has finished.
                        if (state == 0){
                            fragments.get(currentPage).onHiddenChanged(false);
                        }
                    }
                });
                // -1 means the extra is absent. For example, index 2 jumps straight to the third
                // page with no animation and records it in currentPage.
                if (getIntent().getIntExtra("index", -1) != -1){
                    currentPage = getIntent().getIntExtra("index", -1);
                    mViewPager.setCurrentItem(currentPage, false);
                }
            }
        }, 100);

    }

    @Override
    protected void initData() {
        titleBar.setTitle(R.string.my_order);


        backToHome = getIntent().getBooleanExtra("isBackHomePage", false);
    }

    @Override
    public void onResult(String s, String jsonObject, String path) {

    }

    @Override
    public void onBackPressed() {
        // When started with isBackHomePage set, back opens MainActivity and finishes this screen
        // instead of returning to the previous one.
        if (backToHome) {
            CommonUtils.startActivity(this, MainActivity.class);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
