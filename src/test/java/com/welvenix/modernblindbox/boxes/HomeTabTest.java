/*
 * Checks MainActivity's home tab: the box list and its selection, the price and picture of the
 * selected box, the floating prize icons, the three counters and the warehouse tabs they open,
 * pull to refresh, and the logged-out case with no boxes. Icons are read from nine fixed image
 * slots, keeping only visible ones, and counters from the first child of each counter group.
 * Frames follow the clock, so the paging of more than nine icons is checked by advancing the clock
 * in steps of several seconds.
 */
package com.welvenix.modernblindbox.boxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvenix.modernblindbox.Device;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.mvp.view.activity.MainActivity;
import com.welvenix.modernblindbox.mvp.view.activity.MyWarehouseActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.State;

public class HomeTabTest extends BoxesTest {
    /**
     * Box 1's eleven prize pictures in the order the icons show them; only the first nine fit on a
     * page.
     */
    private static final List<String> BOX1 = Arrays.asList("goods8.png", "goods1.png", "goods3.png", "goods4.png",
            "goods2.png", "goods6.png", "goods5.png", "goods7.png", "fragment1.png", "fragment2.png", "coin.png");
    /**
     * Box 2 has five prizes, fewer than nine, so all of them show on one page.
     */
    private static final List<String> BOX2 = Arrays.asList("goods6.png", "goods5.png", "goods7.png", "fragment1.png", "coin.png");
    /**
     * The nine icon slots, in the order floatingIcons reads them.
     */
    private static final int[] ICONS = {R.id.mImage1, R.id.mImage2, R.id.mImage3, R.id.mImage4, R.id.mImage5,
            R.id.mImage6, R.id.mImage7, R.id.mImage8, R.id.mImage9};

    @Test
    public void homeTabShowsTheBoxesSelectsATappedOneAndItsCounterOpensTheWarehouse() {
        login(PHONE);
        openHome();
        assertEquals("星空摩盒", text(box(0)));
        assertTrue(box(0).isSelected());
        assertFalse(box(1).isSelected());
        assertEquals("59", text(home(R.id.mPrice)));
        assertEquals("box1.png", picture(home(R.id.btnBuyTidebox)));
        // A short run lets the icons take their pictures before they are read.
        device.run(200);
        assertEquals(BOX1.subList(0, 9), floatingIcons());

        tapBox(1);
        assertTrue(box(1).isSelected());
        assertFalse(box(0).isSelected());
        assertEquals("29", text(home(R.id.mPrice)));
        assertEquals("box2.png", picture(home(R.id.btnBuyTidebox)));
        assertEquals(BOX2, floatingIcons());

        // Boxes, coins and fragments, in that order, as the logged-in user's backend values.
        assertEquals(Arrays.asList("2", "1000", "50"), counters());
        tapHome(R.id.mLayout_TideBox);
        assertTrue(device.top() instanceof MyWarehouseActivity);
        assertTrue(device.view(R.id.mLayout_ChooseTideBox).isSelected());
    }

    @Test
    public void theOtherCountersOpenTheirTabs() {
        login(PHONE);
        openHome();
        tapHome(R.id.mLayout_TideCoin);
        assertTrue(device.view(R.id.mLayout_Product).isSelected());
        device.top().onBackPressed();
        device.run(200);
        tapHome(R.id.mLayout_Fragment);
        assertTrue(device.view(R.id.mLayout_Fragment).isSelected());
    }

    /** Twenty icons: nine, nine, the two left, then the first nine again; another box's tap starts over at the first page. */
    @Test
    public void floatingIconsPageThroughMoreThanNine() {
        List<String> icons = new ArrayList<>(BOX1);
        // Adds nine goods prizes with ids 11 to 19 to box 1's fourth tier, giving 11 + 9 = 20
        // icons named goods<id>.png.
        for (int i = 11; i < 20; i++) {
            State.Prize prize = new State.Prize();
            prize.type = "1";
            prize.refId = String.valueOf(i);
            device.backend.state.boxes.get("1").tiers.get(3).prizes.add(prize);
            icons.add("goods" + i + ".png");
        }
        openHome();
        assertEquals(icons.subList(0, 9), floatingIcons());
        // After 7000 ms the second page shows icons 9 to 17.
        device.run(7000);
        assertEquals(icons.subList(9, 18), floatingIcons());
        // Tapping another box and then back restarts paging at the first page.
        tapBox(1);
        tapBox(0);
        assertEquals(icons.subList(0, 9), floatingIcons());
        device.run(7000);
        assertEquals(icons.subList(9, 18), floatingIcons());
        device.run(7000);
        // The third page holds only the last two icons, 18 and 19.
        assertEquals(icons.subList(18, 20), floatingIcons());
        device.run(5500);
        // After the two-icon page, 5500 ms is enough to wrap back to the first nine.
        assertEquals(icons.subList(0, 9), floatingIcons());
    }

    @Test
    public void pullToRefreshReloadsCountsAndBoxesAndSelectsTheFirstAgain() {
        login(PHONE);
        openHome();
        tapBox(1);
        device.backend.state.userByPhone(PHONE).coins = 7;
        device.backend.state.boxes.get("1").name = "新星空摩盒";
        SwipeRefreshLayout swipe = home(R.id.mSwipeContainer);
        // setRefreshing alone does not call the listener, so the test takes the private mListener
        // by reflection and calls onRefresh as a pull would.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // Waits for both the renamed box and a coin counter of 7, which shows that boxes and
        // counts were both reloaded.
        device.runUntil(() -> box(0) != null && "新星空摩盒".equals(text(box(0))) && counters().get(1).equals("7"));
        assertTrue(box(0).isSelected());
        assertFalse(box(1).isSelected());
        assertEquals("59", text(home(R.id.mPrice)));
        // The spinner must be stopped once the reload ends.
        assertFalse(swipe.isRefreshing());
    }

    /** Logged out, no counts are asked for; with no boxes, preview and open give their toasts. */
    @Test
    public void loggedOutWithoutBoxes() {
        device.backend.state.boxes.clear();
        device.start(MainActivity.class, null);
        device.click(R.id.ll_home);
        // A fixed run, because nothing arrives to wait for: there are no boxes, and no counts are
        // asked for.
        device.run(1000);
        assertEquals(Arrays.asList("0", "0", "0"), counters());
        tapHome(R.id.btnPreview);
        assertEquals("暂无摩盒数据", Device.toast());
        tapHome(R.id.btnOpenTideBox);
        assertEquals("没有可供开启的摩盒", Device.toast());
        // Neither toast may be followed by the buy dialog.
        assertFalse(device.screenText().contains("购买摩盒"));
    }

    /**
     * Reads the text of the first child in each counter group.
     */
    private List<String> counters() {
        List<String> shown = new ArrayList<>();
        for (int id : new int[]{R.id.mNumTideBox, R.id.mNumTideCoin, R.id.mNumFragment}) {
            shown.add(text(((ViewGroup) home(id)).getChildAt(0)));
        }
        return shown;
    }

    /**
     * Keeps only visible slots, so a page with fewer than nine icons gives a shorter list.
     */
    private List<String> floatingIcons() {
        List<String> shown = new ArrayList<>();
        for (int id : ICONS) {
            if (home(id).getVisibility() == View.VISIBLE) {
                shown.add(picture(home(id)));
            }
        }
        return shown;
    }
}
