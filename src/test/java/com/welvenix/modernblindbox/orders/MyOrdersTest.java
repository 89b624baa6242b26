/*
 * Robolectric tests of the order list, a pager of status tabs, together with paying from a row and
 * the logistics screen. Each tab is a fragment, and its RecyclerView is reached through the
 * pager's adapter. Orders are set up either by sending the app's own save request through
 * ApiRequest.post, or by writing State.Order objects into the backend state with a chosen status
 * and date. The helpers flatten a view tree's visible text into newline-joined lines, find a shown
 * row by its text, and tap its action button.
 */
package com.welvenix.modernblindbox.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.welvenix.modernblindbox.AppTest;
import com.welvenix.modernblindbox.Device;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.mvp.model.OrderListModel;
import com.welvenix.modernblindbox.mvp.view.activity.MainActivity;
import com.welvenix.modernblindbox.mvp.view.activity.MyOrderListActivity;
import com.welvenix.modernblindbox.mvp.view.activity.PayActivity;
import com.welvenix.modernblindbox.mvp.view.activity.ViewLogisticsActivity;
import com.welvenix.modernblindbox.presenter.ApiRequest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import backend.State;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class MyOrdersTest extends AppTest {

    @After
    public void unpaid() {
        // PayTask.paid is a static flag that a test sets to make payment succeed, so it is cleared
        // after every test.
        PayTask.paid = false;
    }

    @Test
    public void myOrdersOpenOnTheCallersTabAndBackGoesHome() {
        login("13800138000");
        JSONObject paid = order("4");
        Bundle extras = new Bundle();
        // Index 1 opens the second tab, and isBackHomePage makes back return to MainActivity.
        extras.putInt("index", 1);
        extras.putBoolean("isBackHomePage", true);
        device.start(MyOrderListActivity.class, extras);
        device.runUntil(() -> pager() != null && pager().getCurrentItem() == 1 && text(list()).contains("¥ 990"));
        assertTrue(device.screenText().startsWith("返回\n我的订单\n全部\n待发货\n待收货\n"));
        String row = text(list());
        // The row lists its status, the order number, the item count and the price paid, under the
        // creation date.
        assertTrue(row, row.contains("待发货\n订单编号：" + paid.getString("orderNo") + "\n共1件 实付款：\n¥ 990\n"));
        assertTrue(row.startsWith(device.backend.state.orders.get(paid.getString("id")).createDate));
        assertFalse(row.contains("已发货"));
        ImageView picture = list().getChildAt(0).findViewById(R.id.mImage);
        // Waits until the row's picture has loaded as a bitmap.
        device.runUntil(() -> picture.getDrawable() instanceof BitmapDrawable);

        ((ViewGroup) device.view(R.id.mPagerTab)).getChildAt(0).performClick();
        // Clicking the first tab in the strip switches to the all tab, which also lists shipped
        // orders.
        device.runUntil(() -> pager().getCurrentItem() == 0 && text(list()).contains("已发货"));
        // On that tab the new order at ¥ 990 comes above the older shipped one at ¥ 159.
        assertTrue(text(list()).indexOf("¥ 990") < text(list()).indexOf("¥ 159"));

        device.top().onBackPressed();
        device.runUntil(() -> device.top() instanceof MainActivity);
    }

    @Test
    public void unpaidOrderIsPaidFromItsRow() {
        login("13800138000");
        JSONObject unpaid = order("3");
        device.start(MyOrderListActivity.class, null);
        device.runUntil(() -> pager() != null && text(list()).contains("待付款"));
        // The flag is set before the tap so the pay step reports success.
        PayTask.paid = true;
        tap(row(unpaid.getString("orderNo")), "立即支付");
        device.runUntil(() -> device.top() instanceof PayActivity);
        assertEquals(unpaid.getString("orderPrice"), ((TextView) device.view(R.id.mMoney)).getText().toString());
        device.click(R.id.btnPay);
        // After paying, a question dialog shows along with a success toast, and the backend has
        // received a payment notice for the order.
        device.runUntil(() -> device.screenText().contains("你是否已完成支付"));
        assertEquals("支付成功", Device.toast());
        assertTrue(device.backend.paymentNotice(unpaid.getString("id")));
        device.click(R.id.btn_pos);
        // Confirming the dialog returns to the order list on tab 1, where the order's status is
        // now "3".
        device.runUntil(() -> device.top() instanceof MyOrderListActivity && pager() != null && pager().getCurrentItem() == 1
                && text(list()).contains(unpaid.getString("orderNo")));
        assertEquals("3", device.backend.state.orders.get(unpaid.getString("id")).status);
    }

    @Test
    public void shippedOrderShowsItsLogisticsNewestFirst() {
        login("13800138000");
        device.start(MyOrderListActivity.class, null);
        device.runUntil(() -> pager() != null && text(list()).contains("查看物流"));
        // The shipped order in the backend's starting data.
        tap(row("MH20210601100000"), "查看物流");
        device.runUntil(() -> device.top() instanceof ViewLogisticsActivity && device.screenText().contains("订单已提交"));
        // Traces are listed newest first, each split into a month-day line and a time line, under
        // the shipper and tracking number.
        assertTrue(device.screenText(), device.screenText().contains("查看物流\nSF：SF1000000001\n"
                + "06-02\n09:30:00\n快件已从广州天河营业点发出\n06-01\n10:05:00\n订单已支付，等待发货\n06-01\n10:00:00\n订单已提交\n"));
    }

    @Test
    public void mineShortcutsOpenMyOrdersOnTheirTabs() {
        login("13800138000");
        device.start(MainActivity.class, null);
        // The mine tab's shortcuts open the order list on tab 1 and on tab 2.
        device.click(R.id.ll_mine);
        device.click(R.id.mLayoutWaitDeliverGoods);
        device.runUntil(() -> device.top() instanceof MyOrderListActivity && pager() != null && pager().getCurrentItem() == 1);
        device.top().onBackPressed();
        device.runUntil(() -> device.top() instanceof MainActivity);
        device.click(R.id.mLayoutWaitReceivingGoods);
        device.runUntil(() -> device.top() instanceof MyOrderListActivity && pager() != null && pager().getCurrentItem() == 2
                && text(list()).contains("已发货"));
    }

    @Test
    public void aTabLoadsMoreAtItsEndAndAPullStartsAgainFromPageOne() {
        login("13800138000");
        for (int i = 0; i < 11; i++) {
            // Seconds 10 to 20 give eleven distinct times, all newer than the starting orders.
            stateOrder("3", "2021-07-01 10:00:" + (10 + i));
        }
        device.start(MyOrderListActivity.class, null);
        // 11 rows means a page of 10 plus the load-more row.
        device.runUntil(() -> pager() != null && list().getAdapter().getItemCount() == 11);
        // Newest first, so the 10:00:20 order leads.
        assertTrue(text(list()).startsWith("2021-07-01 10:00:20\n"));
        list().scrollToPosition(10);
        // Loading the rest brings the data to 12; the 12th is the starting shipped order, with
        // status "4", and the load-more row is gone.
        device.runUntil(() -> list().getAdapter().getItemCount() == 12);
        assertEquals("4", ((OrderListModel) ((BaseQuickAdapter) list().getAdapter()).getData().get(11)).getOrderStatus());
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list().getParent();
        // Pull-to-refresh is off while the list is away from its top, and it comes back on once
        // the list scrolls to 0.
        assertFalse(swipe.isEnabled());

        // This newer unpaid order shows only after the pull.
        stateOrder("1", "2021-08-01 10:00:00");
        list().scrollToPosition(0);
        device.run(100);
        assertTrue(swipe.isEnabled());
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        device.runUntil(() -> text(list()).startsWith("2021-08-01 10:00:00\n待付款"));
        // The pull starts again from page one: 10 rows plus load-more, with the new order first.
        assertEquals(11, list().getAdapter().getItemCount());
    }

    @Test
    public void aTabShowsLoadingThenTheEmptyView() {
        login("13900139000");
        // This user has no orders. Holding the state's monitor lets the loading view be seen
        // before any backend work that synchronizes on the state goes ahead, and the empty view
        // follows.
        synchronized (device.backend.state) {
            device.start(MyOrderListActivity.class, null);
            device.run(300);
            assertEquals("加载中…\n", text(list()));
        }
        device.runUntil(() -> text(list()).equals("暂无数据\n"));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void rowsNameEveryStatusAndOnlyUnpaidOrShippedOnesAct() {
        login("13800138000");
        stateOrder("5", "2021-06-02 10:00:00");
        stateOrder("2", "2021-06-03 10:00:00");
        device.start(MyOrderListActivity.class, null);
        device.runUntil(() -> pager() != null && list().getChildCount() == 3);
        String rows = text(list());
        assertTrue(rows, rows.startsWith("2021-06-03 10:00:00\n已取消\n"));
        assertTrue(rows.contains("2021-06-02 10:00:00\n已完成\n"));
        assertTrue(rows.contains("已发货\n订单编号：MH20210601100000"));
        // The shipped text appears in exactly one row.
        assertEquals(1, rows.split("商品已发出").length - 1);
        for (int i = 0; i < 3; i++) {
            // Only the third row, the shipped one, shows its bottom bar.
            assertEquals(i == 2, list().getChildAt(i).findViewById(R.id.mBootomView).getVisibility() == View.VISIBLE);
        }
        // Tapping the cancelled and finished rows keeps the order list on top.
        tap(row("已取消"), "查看订单");
        tap(row("已完成"), "查看订单");
        assertTrue(device.top() instanceof MyOrderListActivity);
    }

    @Test
    public void logisticsWithoutTracesShowsTheEmptyViewUntilAPullBringsThem() {
        login("13800138000");
        State.Order shipped = device.backend.state.orders.values().stream().filter(o -> o.status.equals("4")).findFirst().get();
        // Clearing the traces and the shipper code leaves the shipped order with nothing to show.
        shipped.traces.clear();
        shipped.shipperCode = "";
        Bundle extras = new Bundle();
        extras.putString("orderId", shipped.id);
        device.start(ViewLogisticsActivity.class, extras);
        device.runUntil(() -> device.screenText().contains("暂无数据"));
        // With no shipper code, the header shows the tracking number alone, and the empty view is
        // shown.
        assertEquals("返回\n查看物流\nSF1000000001\n暂无数据\n", device.screenText());

        shipped.shipperCode = "SF";
        shipped.traces.add(new String[]{"2021-06-03 08:00:00", "快件已签收"});
        SwipeRefreshLayout swipe = device.view(R.id.mSwipeContainer);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        device.runUntil(() -> device.screenText().contains("快件已签收"));
        // With the shipper code back, the header joins the shipper and the number with a colon.
        assertEquals("返回\n查看物流\nSF：SF1000000001\n06-03\n08:00:00\n快件已签收\n", device.screenText());
    }

    // ---- helpers ----

    /** The shown row holding this text. */
    private View row(String text) {
        RecyclerView list = list();
        // Only the children that currently exist are searched, so rows scrolled out of view are
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + text(list));
    }

    private void tap(View row, String button) {
        TextView look = row.findViewById(R.id.btnLook);
        // The button's label is checked first, so a wrong row fails on the label instead of
        // triggering the wrong action.
        assertEquals(button, look.getText().toString());
        device.run(400);
        look.performClick();
        device.run(100);
    }

    /** A goods order of the seed user through the backend's own path; type "3" stays unpaid. */
    private JSONObject order(String type) {
        State s = device.backend.state;
        State.User u = s.userByPhone("13800138000");
        Map<String, String> params = new HashMap<>();
        params.put("count", "1");
        params.put("type", type);
        // Takes the first sku of goods 1 and the user's first address found in the state.
        params.put("skuId", s.skus.values().stream().filter(k -> k.goodsId.equals("1")).findFirst().get().id);
        params.put("addressId", s.addresses.values().stream().filter(a -> a.userId.equals(u.id)).findFirst().get().id);
        JSONObject answer = ApiRequest.post("app/mall/save/goods/order", params);
        // The answer's code must be "0", and the whole answer becomes the failure message when it
        // is not.
        assertEquals(answer.toJSONString(), "0", answer.getString("code"));
        return answer.getJSONObject("data");
    }

    /** A goods order of the seed user put straight into the backend's state. */
    private void stateOrder(String status, String date) {
        State s = device.backend.state;
        // The order is made for the user at the given date, then set to goods 2, one unit at 69,
        // with the given status.
        State.Order o = s.order(s.userByPhone("13800138000"), date);
        o.goodsId = "2";
        o.count = 1;
        o.price = "69";
        o.status = status;
    }

    private ViewPager pager() {
        View v = device.top().findViewById(R.id.mViewPager);
        // Returns null until the view is a ViewPager with an adapter, so conditions check pager()
        // != null first.
        return v instanceof ViewPager && ((ViewPager) v).getAdapter() != null ? (ViewPager) v : null;
    }

    private RecyclerView list() {
        ViewPager pager = pager();
        // Reads the list from the view of the fragment that getItem gives for the current tab. A
        // null pager makes this throw.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.mRecyclerView);
    }

    private static String text(View view) {
        // A hidden view adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Each TextView adds its text and a newline, and then its children are visited in order,
        // giving the one-line-per-text strings the tests compare.
        StringBuilder s = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            s.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }
}
