/*
 * Drives the warehouse screens on the simulated device: tab switching, paging and refresh of the
 * fragment list, empty tabs, extracting held goods through an order, and opening held boxes. The
 * helpers open the warehouse on a tab and find the list of the tab on screen. They end the opening
 * video by calling the VideoView's completion listener, and they rig a box's tiers so every
 * opening gives a known prize. Each test waits with runUntil for the backend's answer, then checks
 * the screen text and the backend's State.
 */
package com.welvenix.modernblindbox.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvenix.modernblindbox.AppTest;
import com.welvenix.modernblindbox.Device;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.mvp.view.activity.ConfirmOrderActivity;
import com.welvenix.modernblindbox.mvp.view.activity.ExtractSuccessActivity;
import com.welvenix.modernblindbox.mvp.view.activity.MainActivity;
import com.welvenix.modernblindbox.mvp.view.activity.MyOrderListActivity;
import com.welvenix.modernblindbox.mvp.view.activity.MyWarehouseActivity;
import com.welvenix.modernblindbox.mvp.view.activity.ProductDetailsActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import backend.State;

public class WarehouseTest extends AppTest {

    /**
     * Returns the started activity so a test can later tell it apart from another warehouse it
     * opens.
     */
    private MyWarehouseActivity warehouse(int index) {
        Bundle extras = new Bundle();
        extras.putInt("index", index);
        return device.start(MyWarehouseActivity.class, extras);
    }

    /** The list of the tab on screen. */
    private RecyclerView list() {
        // Picks the first fragment that is not hidden and has a view, which is the tab on screen,
        // since the other tabs stay hidden.
        for (Fragment f : ((FragmentActivity) device.top()).getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) {
                return f.getView().findViewById(R.id.mRecyclerView);
            }
        }
        throw new AssertionError("no list on screen");
    }

    private View row(int index) {
        // The device runs for 100 ms after the scroll so the row is laid out. Otherwise
        // findViewHolderForAdapterPosition would give null for that position.
        list().scrollToPosition(index);
        device.run(100);
        return list().findViewHolderForAdapterPosition(index).itemView;
    }

    private boolean shows(String text) {
        return device.screenText().contains(text);
    }

    /** Ends the opening video, as the player does when it reaches the end. */
    private void endVideo() {
        // Robolectric plays no video, so once the view is visible its registered completion
        // listener is called directly. The following 100 ms run lets the screen react before the
        // caller checks it.
        device.runUntil(() -> device.view(R.id.mVideoView).getVisibility() == View.VISIBLE);
        shadowOf((VideoView) device.view(R.id.mVideoView)).getOnCompletionListener().onCompletion(null);
        device.run(100);
    }

    /** Every box of this kind gives three 月影碎片. */
    private void boxGivesFragments(String boxId) {
        // Type "2" with refId "2" names fragment "2", three per opening.
        State.Prize prize = new State.Prize();
        prize.type = "2";
        prize.refId = "2";
        prize.amount = 3;
        State.Tier tier = new State.Tier();
        tier.rank = "A";
        tier.percent = 100;
        tier.prizes.add(prize);
        // The box's seeded tiers are cleared first, so this single 100 percent tier is the only
        // outcome.
        device.backend.state.boxes.get(boxId).tiers.clear();
        device.backend.state.boxes.get(boxId).tiers.add(tier);
    }

    @Test
    public void warehouseOpensOnTheTabAskedForAndPagesTabsAndRefreshes() {
        State.User user = login("13800138000");
        // Adds ten extra fragments, ids 10 to 19, with one of each held. The user then holds more
        // fragments than fit on the first page.
        for (int i = 10; i < 20; i++) {
            State.Fragment f = new State.Fragment();
            f.id = "" + i;
            f.name = "碎片" + i;
            device.backend.state.fragments.put(f.id, f);
            user.fragments.put(f.id, 1);
        }
        device.start(MainActivity.class, null);
        device.click(R.id.ll_mine);
        device.click(R.id.mLayoutFragment);
        device.runUntil(() -> device.top() instanceof MyWarehouseActivity && shows("星光碎片") && shows("我的摩币：1000"));
        assertTrue(device.view(R.id.mLayout_Fragment).isSelected());
        assertEquals(View.VISIBLE, device.view(R.id.mLine_Fragment).getVisibility());
        RecyclerView fragments = list();
        // A first page of ten rows plus the load-more row gives 11 items.
        assertEquals("ten rows and the load-more row", 11, fragments.getAdapter().getItemCount());
        // Scrolling to position 10, the load-more row, fetches the next page. Waiting for 12 items
        // shows that the list grew.
        fragments.scrollToPosition(10);
        device.runUntil(() -> fragments.getAdapter().getItemCount() == 12);

        // Switching tabs and back must reuse the same list: the three tab fragments are kept and
        // only hidden, never replaced.
        device.click(R.id.mLayout_Product);
        device.runUntil(() -> shows("星空宇航员手办") && !shows("星光碎片"));
        device.click(R.id.mLayout_ChooseTideBox);
        device.runUntil(() -> shows("星空摩盒") && shows("开启"));
        device.click(R.id.mLayout_Fragment);
        assertSame(fragments, list());
        assertEquals(3, ((FragmentActivity) device.top()).getSupportFragmentManager().getFragments().size());

        // Changing the holding in the backend and then refreshing must show the new count of 7.
        user.fragments.put("1", 7);
        fragments.scrollToPosition(0);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) fragments.getParent();
        // Instead of a swipe gesture, the layout's private mListener is fetched through reflection
        // and called directly.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        device.runUntil(() -> shows("数量：7") && !swipe.isRefreshing());
        // A refresh starts paging again, so the list is back to 11 items, not 12.
        assertEquals(11, fragments.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyWarehouseShowsTheEmptyViewOnEachTab() {
        // This phone's user holds nothing and has 0 coins. Each tab must show the empty text and
        // no loading text.
        login("13900139000");
        warehouse(0);
        device.runUntil(() -> shows("暂无数据") && shows("我的摩币：0"));
        device.click(R.id.mLayout_Fragment);
        device.runUntil(() -> shows("暂无数据"));
        device.click(R.id.mLayout_ChooseTideBox);
        device.runUntil(() -> shows("暂无数据"));
        assertFalse(shows("加载中"));
    }

    @Test
    public void extractingHeldGoodsOrdersThemOutOfTheWarehouse() {
        State.User user = login("13800138000");
        warehouse(0);
        device.runUntil(() -> shows("星空宇航员手办"));
        // Tapping the row opens the product details with the buy text, and back returns to the
        // warehouse.
        device.press(row(0));
        device.runUntil(() -> device.top() instanceof ProductDetailsActivity && shows("星空宇航员手办"));
        assertTrue(shows("立即购买"));
        device.top().onBackPressed();
        device.run(100);

        // The extract button opens the same details. There, buy leads to a pay screen whose coin
        // button carries the extract label.
        device.press(row(0).findViewById(R.id.btnExtract));
        device.runUntil(() -> device.top() instanceof ProductDetailsActivity && shows("星空宇航员手办"));
        device.click(R.id.btnBuy);
        device.runUntil(() -> shows("¥ 99.0"));
        assertEquals("立即提取", ((TextView) device.view(R.id.btnCoinPay)).getText().toString());
        device.click(R.id.btnCoinPay);
        device.runUntil(() -> device.top() instanceof ConfirmOrderActivity && shows("张三"));
        assertTrue(shows("摩盒提取"));
        // Confirming makes an order for goods "1" with pay type "1" and removes those goods from
        // the warehouse. It then lands on the order list with the success toast.
        device.click(R.id.btnConfirm);
        device.runUntil(() -> device.top() instanceof MyOrderListActivity);
        assertEquals("提取成功", Device.toast());
        assertNull(user.goods.get("1"));
        assertTrue(device.backend.state.orders.values().stream().anyMatch(o -> o.goodsId.equals("1") && o.payType.equals("1")));
    }

    @Test
    public void openingHeldBoxesAddsPrizesAndTheListReloadsWhenTheDialogCloses() {
        State.User user = login("13800138000");
        boxGivesFragments("1");
        warehouse(2);
        // The user holds two of box "1", and the box tab is shown.
        device.runUntil(() -> shows("星空摩盒") && shows("数量：2"));
        device.press(row(0).findViewById(R.id.btnOpen));
        endVideo();
        // The first opening adds 3 of fragment "2" and leaves 1 box.
        assertTrue(shows("恭喜获得 月影碎片×3"));
        assertEquals(Integer.valueOf(3), user.fragments.get("2"));
        assertEquals(Integer.valueOf(1), user.boxes.get("1"));

        // Opening again from the dialog uses the last box: 3 + 3 = 6.
        device.click(R.id.btnOpenAgain);
        endVideo();
        assertEquals(Integer.valueOf(6), user.fragments.get("2"));
        // With no box left, the shortage dialog appears. Its negative button leaves one window,
        // and the reloaded box tab is empty.
        device.click(R.id.btnOpenAgain);
        device.runUntil(() -> shows("您的摩盒不足"));
        device.click(R.id.btn_neg);
        device.runUntil(() -> device.windows().size() == 1 && shows("暂无数据"));
        assertFalse(shows("星空摩盒"));
    }

    @Test
    public void lookingAtThePrizeOpensItsTabAndBackGoesHome() {
        login("13800138000");
        boxGivesFragments("1");
        // Kept so the wait below can see that looking at the prize opens a different activity.
        MyWarehouseActivity boxes = warehouse(2);
        device.runUntil(() -> shows("星空摩盒"));
        device.press(row(0).findViewById(R.id.btnOpen));
        endVideo();
        // mLayout_Look opens a warehouse on the fragment tab that shows the 3 won.
        device.click(R.id.mLayout_Look);
        device.runUntil(() -> device.top() != boxes && shows("月影碎片") && shows("数量：3"));
        assertTrue(device.view(R.id.mLayout_Fragment).isSelected());
        // Back from that warehouse goes to the main screen, not to the box warehouse underneath.
        device.top().onBackPressed();
        device.run(200);
        assertTrue(device.top() instanceof MainActivity);
    }

    @Test
    public void extractSuccessShowsAndGoesHome() {
        // Needs no login: the screen shows its success text at once, and the home button leads to
        // MainActivity.
        device.start(ExtractSuccessActivity.class, null);
        assertTrue(shows("提取成功"));
        device.click(R.id.btnHomepage);
        assertTrue(device.top() instanceof MainActivity);
    }
}
