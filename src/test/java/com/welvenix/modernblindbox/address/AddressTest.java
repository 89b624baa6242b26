/*
 * Drives the address screens against the backend's address records. It covers the paged list in
 * manage mode, select mode returning a choice to order confirmation, the add and edit forms with
 * their field checks, the three-level region picker popup, and deletion behind a confirm dialog.
 * Tests write addresses straight into device.backend.state with address and open screens through
 * openList and openEdit. They read results both from rows on screen and from the backend records
 * through find. Before a test adds any, the backend holds exactly one address: the default one for
 * 张三 on 天河路1号, owned by 13800138000, which many checks rely on.
 */
package com.welvenix.modernblindbox.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvenix.modernblindbox.AppTest;
import com.welvenix.modernblindbox.Device;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.mvp.model.ProductModel_Attr;
import com.welvenix.modernblindbox.mvp.view.activity.AddAddressActivity;
import com.welvenix.modernblindbox.mvp.view.activity.AddressManageActivity;
import com.welvenix.modernblindbox.mvp.view.activity.ConfirmOrderActivity;
import com.welvenix.modernblindbox.mvp.view.activity.EditAddressActivity;
import com.welvenix.modernblindbox.mvp.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.State;

/**
 * Delivery addresses: the list, adding, the region picker, editing and deleting.
 */
public class AddressTest extends AppTest {

    // ---- what a user does ----

    @Test
    public void mineTabListsTheAddressesTenAPageWithLoadMore() {
        // The user already has the default 张三 address, so eleven more make twelve, two more than a
        // first page of ten holds.
        State.User u = login("13800138000");
        for (int i = 1; i <= 11; i++) {
            address(u, "李" + i, "路" + i + "号");
        }
        device.start(MainActivity.class, null);
        device.click(R.id.ll_mine);
        device.click(R.id.mLayoutAddress);
        device.runUntil(() -> device.top() instanceof AddressManageActivity && row("张三") != null);
        // The detail line joins province, city, area and street without separators.
        View first = row("张三");
        assertEquals("13800138000", text(first, R.id.mPhone));
        assertEquals("广东省广州市天河区天河路1号", text(first, R.id.mDetailAddress));
        assertEquals(View.VISIBLE, first.findViewById(R.id.mDefaultFlag).getVisibility());
        assertEquals(View.GONE, row("李1").findViewById(R.id.mDefaultFlag).getVisibility());
        RecyclerView list = device.view(R.id.mRecyclerView);
        assertEquals(10 + 1, list.getAdapter().getItemCount()); // ten rows and the load-more row
        // Scrolling the load-more row into view fetches the next page. The count of twelve is
        // awaited before the last added row is looked for.
        list.scrollToPosition(10);
        device.runUntil(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        // The last row is only found once it is laid out, because row searches attached children
        // only.
        device.runUntil(() -> row("李11") != null);
    }

    @Test
    public void selectModeReturnsTheTappedAddressToConfirmOrder() {
        address(login("13800138000"), "李四", "长安街8号");
        // An order item for the first SKU the backend knows, with a count of five, opens order
        // confirmation with the default address filled in.
        ProductModel_Attr item = new ProductModel_Attr();
        item.setId(device.backend.state.skus.keySet().iterator().next());
        item.setCount("5");
        Bundle extras = new Bundle();
        extras.putSerializable("item", item);
        device.start(ConfirmOrderActivity.class, extras);
        device.runUntil(() -> device.screenText().contains("天河路1号"));
        // Opened from order confirmation, the list is in select mode, where tapping a row returns
        // that address.
        device.click(R.id.mLayoutAddress);
        device.runUntil(() -> device.top() instanceof AddressManageActivity && row("李四") != null);
        row("李四").performClick();
        device.runUntil(() -> device.top() instanceof ConfirmOrderActivity);
        assertEquals("李四", ((TextView) device.view(R.id.mName)).getText().toString());
        // The helper's address lies in 北京市 北京市 东城区, and the detail line joins those names with the
        // street.
        assertEquals("北京市北京市东城区长安街8号", ((TextView) device.view(R.id.mDetailAddress)).getText().toString());
    }

    @Test
    public void addedDefaultAddressIsSavedAndListedAsTheOnlyDefault() {
        openList("13800138000");
        device.click(R.id.btn_AddAddress);
        device.runUntil(() -> device.top() instanceof AddAddressActivity);
        device.type(R.id.et_Consignee, "王五");
        device.type(R.id.et_Telephone, "13712345678");
        pick("广东省", "深圳市", "南山区");
        device.type(R.id.et_DetailAddress, "科技园1号");
        // One tap on btnStatus makes the new address the default. The backend then clears the flag
        // on 张三, so only one row shows it.
        device.click(R.id.btnStatus);
        device.click(R.id.btn_Save);
        device.runUntil(() -> device.top() instanceof AddressManageActivity && row("王五") != null);
        assertEquals("添加地址成功", Device.toast());
        assertEquals("广东省深圳市南山区科技园1号", text(row("王五"), R.id.mDetailAddress));
        assertEquals(View.VISIBLE, row("王五").findViewById(R.id.mDefaultFlag).getVisibility());
        assertEquals(View.GONE, row("张三").findViewById(R.id.mDefaultFlag).getVisibility());
        State.Address saved = find("王五");
        // The backend record keeps the typed phone, the area code of the picked district, the
        // street, and isDefault 1 for a default address.
        assertEquals("13712345678|440305|科技园1号|1", saved.phone + "|" + saved.areaCode + "|" + saved.address + "|" + saved.isDefault);
    }

    @Test
    public void pickerWalksTheBackendsRegionsAndItsLabelsStepBack() {
        openEdit();
        device.click(R.id.mLocation);
        // Opening the picker popup dims the activity window to 0.7 alpha.
        assertEquals(0.7f, device.top().getWindow().getAttributes().alpha, 0.001);
        tap(R.id.rv_province, "广东省");
        tap(R.id.rv_city, "深圳市");
        device.runUntil(() -> row(R.id.rv_area, "南山区") != null && row(R.id.rv_area, "福田区") != null);
        // The tv_city label steps back to the city list of the chosen province, and tv_province
        // steps back to the province list.
        device.click(R.id.tv_city);
        tap(R.id.rv_city, "广州市");
        tap(R.id.rv_area, "天河区");
        device.click(R.id.tv_province);
        assertEquals(View.VISIBLE, device.view(R.id.rv_province).getVisibility());
        tap(R.id.rv_province, "北京市");
        // Choosing another province replaces the city list, so 广州市 is no longer listed.
        device.runUntil(() -> row(R.id.rv_city, "北京市") != null);
        assertNull(row(R.id.rv_city, "广州市"));
        tap(R.id.rv_city, "北京市");
        tap(R.id.rv_area, "朝阳区");
        device.click(R.id.mConfirm);
        // Confirm closes the popup, leaving only the activity window, and restores full alpha.
        assertEquals(1, device.windows().size());
        assertEquals(1f, device.top().getWindow().getAttributes().alpha, 0.001);
        // The label joins the three names with three spaces.
        assertEquals("北京市   北京市   朝阳区", ((TextView) device.view(R.id.mLocation)).getText().toString());
        // The title bar's right container saves the edit.
        device.click(R.id.commonui_actionbar_right_container);
        device.runUntil(() -> device.top() instanceof AddressManageActivity);
        // Only the last complete pick counts: the backend holds the area code and names for 北京市
        // 朝阳区.
        assertEquals("110105 北京市朝阳区", find("张三").areaCode + " " + find("张三").cityName + find("张三").areaName);
    }

    @Test
    public void editSavesFromTheTitleBarAndTheBackendHoldsIt() {
        openEdit();
        assertTrue(device.screenText().contains("编辑收货地址"));
        // The form opens with the saved region.
        assertEquals("广东省   广州市   天河区", ((TextView) device.view(R.id.mLocation)).getText().toString());
        device.type(R.id.et_Consignee, "张三丰");
        device.type(R.id.et_DetailAddress, "天河路2号");
        // This tap clears the default flag, so the backend stores isDefault 2 and the row loses
        // its marker.
        device.click(R.id.btnStatus);
        device.click(R.id.commonui_actionbar_right_container);
        device.runUntil(() -> device.top() instanceof AddressManageActivity && row("张三丰") != null);
        assertEquals("保存成功", Device.toast());
        assertEquals(View.GONE, row("张三丰").findViewById(R.id.mDefaultFlag).getVisibility());
        State.Address a = find("张三丰");
        assertEquals("天河路2号 440106 2", a.address + " " + a.areaCode + " " + a.isDefault);
    }

    @Test
    public void deleteAfterTheConfirmDialogRemovesTheAddress() {
        openEdit();
        device.click(R.id.btnDelete);
        assertTrue(device.screenText().contains("提示\n确定删除该地址？"));
        // Confirming deletes the only address, so the list shows its empty state.
        device.click(R.id.btn_pos);
        device.runUntil(() -> device.top() instanceof AddressManageActivity && device.screenText().contains("暂无数据"));
        assertEquals("成功", Device.toast());
        assertTrue(device.backend.state.addresses.isEmpty());
    }

    // ---- rules and error paths ----

    @Test
    public void listShowsLoadingThenEmptyAndPullToRefreshReloads() {
        State.User u = login("13900139000");
        // While the test holds the backend state's monitor, a backend that synchronizes on it
        // can't answer, so the loading text stays visible. Leaving the block lets the load finish,
        // and it finishes empty for this user.
        synchronized (device.backend.state) {
            device.start(AddressManageActivity.class, null);
            device.run(200);
            assertTrue(device.screenText().contains("加载中…"));
        }
        device.runUntil(() -> device.screenText().contains("暂无数据"));
        address(u, "赵六", "王府井1号");
        SwipeRefreshLayout swipe = device.view(R.id.mSwipeContainer);
        // The refresh reloads from the backend and picks up the address added after the first
        // load.
        pull(swipe);
        device.runUntil(() -> row("赵六") != null && !swipe.isRefreshing());
        row("赵六").performClick();
        device.run(300);
        // Outside select mode a tap must not leave the list.
        assertTrue("outside select mode a tap stays on the list", device.top() instanceof AddressManageActivity);
    }

    @Test
    public void addChecksTheFieldsInFormOrder() {
        login("13800138000");
        device.start(AddAddressActivity.class, null);
        // Each save stops at the first failing field in form order and shows that field's message.
        save(R.id.btn_Save, "收货人姓名不能为空！");
        device.type(R.id.et_Consignee, "王五");
        save(R.id.btn_Save, "收货人电话不能为空！");
        // Ten digits are not a valid phone.
        device.type(R.id.et_Telephone, "1371234567");
        save(R.id.btn_Save, "收货人电话号码格式错误");
        device.type(R.id.et_Telephone, "13712345678");
        save(R.id.btn_Save, "收货人所在地区不能为空！");
        pick("北京市", "北京市", "东城区");
        save(R.id.btn_Save, "收货人详细地址不能为空！");
        // None of the failed saves reached the backend, which still holds only the original
        // address.
        assertEquals(1, device.backend.state.addresses.size());
    }

    @Test
    public void editChecksTheFieldsInFormOrder() {
        openEdit();
        // The fields are emptied from the bottom up, but the messages still come in form order:
        // name, then the phone's format, then the empty phone, then the street.
        device.type(R.id.et_DetailAddress, "");
        device.type(R.id.et_Telephone, "1380013800");
        device.type(R.id.et_Consignee, "");
        save(R.id.commonui_actionbar_right_container, "收货人姓名不能为空！");
        device.type(R.id.et_Consignee, "张三");
        save(R.id.commonui_actionbar_right_container, "收货人电话号码格式错误");
        device.type(R.id.et_Telephone, "");
        save(R.id.commonui_actionbar_right_container, "收货人电话不能为空！");
        device.type(R.id.et_Telephone, "13800138000");
        save(R.id.commonui_actionbar_right_container, "收货人详细地址不能为空！");
        // The backend address is unchanged after all the rejected saves.
        assertEquals("天河路1号", find("张三").address);
    }

    @Test
    public void pickerConfirmNamesTheFirstMissingLevel() {
        login("13800138000");
        device.start(AddAddressActivity.class, null);
        device.click(R.id.mLocation);
        // Confirming with a level missing names the first missing level and keeps the popup open.
        confirm("请选择省份");
        tap(R.id.rv_province, "广东省");
        confirm("请选择城市");
        tap(R.id.rv_city, "广州市");
        confirm("请选择区域");
        tap(R.id.rv_area, "越秀区");
        // Going back to the province list drops the earlier choices. So confirm again asks for a
        // province, and the form field stays empty.
        device.click(R.id.tv_province);
        confirm("请选择省份");
        assertEquals("", ((TextView) device.view(R.id.mLocation)).getText().toString());
    }

    @Test
    public void deleteCancelKeepsItAndAFailedDeleteShowsTheBackendsMessage() {
        openEdit();
        device.click(R.id.btnDelete);
        device.click(R.id.btn_neg);
        assertEquals(1, device.windows().size());
        assertEquals(1, device.backend.state.addresses.size());
        device.click(R.id.btnDelete);
        // Emptying the backend between opening the dialog and confirming makes the delete fail.
        // The backend's message is shown as a toast, and the edit page stays.
        device.backend.state.addresses.clear();
        device.click(R.id.btn_pos);
        device.runUntil(() -> "地址不存在".equals(Device.toast()));
        assertTrue(device.top() instanceof EditAddressActivity);
    }

    // ---- helpers ----

    private void address(State.User u, String contacts, String street) {
        // Writes an address for u straight into the backend state, with a fresh id from next(), a
        // fixed phone and the 北京市 北京市 东城区 region.
        State.Address a = new State.Address();
        a.id = device.backend.state.next();
        a.userId = u.id;
        a.contacts = contacts;
        a.phone = "13900000000";
        a.address = street;
        a.provinceName = "北京市"; a.cityName = "北京市"; a.areaName = "东城区"; a.areaCode = "110101";
        device.backend.state.addresses.put(a.id, a);
    }

    private State.Address find(String contacts) {
        // Returns the first address with the given consignee; throws NoSuchElementException if
        // none matches.
        return device.backend.state.addresses.values().stream().filter(a -> a.contacts.equals(contacts)).findFirst().get();
    }

    private void openList(String phone) {
        login(phone);
        device.start(AddressManageActivity.class, null);
        // The 张三 row appearing proves the list has loaded.
        device.runUntil(() -> row("张三") != null);
    }

    private void openEdit() {
        openList("13800138000");
        // With only the 张三 address listed, this opens it for editing.
        device.click(R.id.mLayoutEdit);
        device.runUntil(() -> device.top() instanceof EditAddressActivity);
    }

    /** Opens the picker on the form and picks the three levels. */
    private void pick(String province, String city, String area) {
        device.click(R.id.mLocation);
        tap(R.id.rv_province, province);
        tap(R.id.rv_city, city);
        tap(R.id.rv_area, area);
        device.click(R.id.mConfirm);
    }

    private void save(int id, String toast) {
        // Resetting the recorded toasts means a message left from an earlier save can't pass the
        // check.
        ShadowToast.reset();
        device.click(id);
        // Running 300 ms lets the check and any request finish; the form must still be on top
        // afterwards, so nothing was saved.
        device.run(300);
        assertEquals(toast, Device.toast());
        assertTrue(device.top() instanceof AddAddressActivity || device.top() instanceof EditAddressActivity);
    }

    private void confirm(String toast) {
        device.click(R.id.mConfirm);
        // Two windows, the activity and the picker popup, show that the popup stayed open.
        assertEquals(toast, Device.toast());
        assertEquals(2, device.windows().size());
    }

    private void tap(int listId, String name) {
        // A level's rows appear only after the backend answers, so the tap waits for them; the 200
        // ms run then lets the tap take effect.
        device.runUntil(() -> row(listId, name) != null);
        row(listId, name).performClick();
        device.run(200);
    }

    private View row(String text) {
        return row(R.id.mRecyclerView, text);
    }

    private View row(int listId, String text) {
        RecyclerView list = device.view(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A list that isn't visible reports no rows, so a hidden picker level counts as
            // absent. Only attached children, the laid-out rows, are searched.
            if (list.getVisibility() == View.VISIBLE && has(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean has(View v, String text) {
        // Searches depth-first for a TextView whose whole text equals the given text.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (has(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * A finger pulls the list down from its top; the spinner's settle animation, which ends only when
     * drawn, is then ended as a drawn frame ends it.
     */
    private void pull(ViewGroup v) {
        // All events share one timestamp. Dragging from y 10 to 610 in 20 px steps makes 30 moves
        // over 600 px, which the isRefreshing check confirms is enough to start a refresh.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 610; y += 20) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 610, 0));
        assertTrue(((SwipeRefreshLayout) v).isRefreshing());
        // Every child other than the list is taken as the spinner, and its onAnimationEnd is
        // called through reflection.
        for (int i = 0; i < v.getChildCount(); i++) {
            if (!(v.getChildAt(i) instanceof RecyclerView)) {
                ReflectionHelpers.callInstanceMethod(v.getChildAt(i), "onAnimationEnd");
            }
        }
    }
}
