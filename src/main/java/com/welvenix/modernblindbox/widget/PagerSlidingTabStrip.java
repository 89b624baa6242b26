/*
 * A tab bar for a ViewPager. setViewPager builds one equal-width TextView per adapter page, each
 * tapping to its page, and registers a page listener. That listener moves the selected index,
 * redraws the indicator line under the selected tab and forwards every callback to the optional
 * delegate. Tab colours and weight change only through updateTabTextStyle, which also sets the
 * indicator's colour.
 */
package com.welvenix.modernblindbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 上方的标签栏：每页一个标签，点击切页，选中的标签下画一条线
 */
public class PagerSlidingTabStrip extends LinearLayout {
    private ViewPager pager;
    /**
     * Read each time a page event fires, so it can be set before or after setViewPager.
     */
    private ViewPager.OnPageChangeListener delegate;
    private int textSize = 14;
    /**
     * Index of the tab that gets the indicator line; onDraw draws nothing when it has no matching
     * tab.
     */
    private int selected;
    private int indicatorColor = 0xFF323232;
    private final Paint indicatorPaint = new Paint();

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Needed because a LinearLayout with no background skips onDraw, and the indicator line is
        // drawn there.
        setWillNotDraw(false);
    }

    /**
     * Tab text size in sp.
     */
    public void setTextSize(int textSize) {
        // Only tabs built by a later setViewPager use the new size.
        this.textSize = textSize;
    }

    /**
     * The pager must already have its adapter. Earlier tabs are removed, but each call adds
     * another page listener to the pager.
     */
    public void setViewPager(ViewPager viewPager, int position) {
        pager = viewPager;
        selected = position;
        removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            // A width of 0 with weight 1 gives every tab an equal share of the bar.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (delegate != null) {
                    delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Only the indicator moves here; tab text colours stay as they are until
                // updateTabTextStyle is called.
                selected = position;
                invalidate();
                if (delegate != null) {
                    delegate.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegate != null) {
                    delegate.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Colours every tab normalColor and the selected one selectedColor, bold when asked.
     */
    public void updateTabTextStyle(int normalColor, int selectedIndex, int selectedColor, boolean selectedBold) {
        // selectedIndex is applied as given and does not change the index used for the indicator.
        indicatorColor = selectedColor;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean isSelected = i == selectedIndex;
            tab.setTextColor(isSelected ? selectedColor : normalColor);
            tab.setTypeface(null, isSelected && selectedBold ? Typeface.BOLD : Typeface.NORMAL);
        }
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegate = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(selected);
        if (tab != null) {
            indicatorPaint.setColor(indicatorColor);
            // The line is 2 dp high, for example 6 px at density 3, and runs along the bottom
            // under the selected tab's left and right edges.
            int height = (int) (2 * getResources().getDisplayMetrics().density);
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
