/*
 * Covers the mine tab for a logged-in user: its profile counts, the rows that open other pages,
 * the agreement pages, logout with its confirm dialog, and account cancellation. It also covers
 * the FAQ and customer-service pages and the rules page reached from the home tab. login sets up
 * the backend session and device starts MainActivity. The private helpers tap a row, check the
 * page that opened and return with a back press plus a short run. Web pages are checked by
 * comparing the HTML last handed to the WebView with the text the backend holds.
 */
package com.welvenix.modernblindbox.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.welvenix.modernblindbox.AppTest;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.database.AppConfigManager;
import com.welvenix.modernblindbox.mvp.view.activity.AddressManageActivity;
import com.welvenix.modernblindbox.mvp.view.activity.CommonProblemActivity;
import com.welvenix.modernblindbox.mvp.view.activity.ContactCustomerServiceActivity;
import com.welvenix.modernblindbox.mvp.view.activity.LoginOrRegisterActivity;
import com.welvenix.modernblindbox.mvp.view.activity.MainActivity;
import com.welvenix.modernblindbox.mvp.view.activity.MyOrderListActivity;
import com.welvenix.modernblindbox.mvp.view.activity.MyWarehouseActivity;
import com.welvenix.modernblindbox.mvp.view.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.State;

public class MineTest extends AppTest {
    private static final String PHONE = "13800138000";

    @Test
    public void mineTabShowsTheUserAndCountsOpensEachPageAndLogsOut() {
        login(PHONE);
        device.start(MainActivity.class, null);
        device.click(R.id.ll_mine);
        // Waits for the profile figures to arrive from the backend before any count is read.
        device.runUntil(() -> device.screenText().contains("1000"));
        State.User user = device.backend.state.userByPhone(PHONE);
        assertTrue(device.screenText().contains(PHONE + "\n已登录"));
        // These counts are fixed values of this user's backend data, except the coin count, which
        // is compared with the backend user's value.
        assertEquals("2", text(R.id.mNumTideBox));
        assertEquals(String.valueOf(user.coins), text(R.id.mNumTideCoin));
        assertEquals("50", text(R.id.mNumFragment));
        assertEquals("3", text(R.id.mNumProduct));

        open(R.id.mLayoutAddress, AddressManageActivity.class);
        open(R.id.btnAllOrder, MyOrderListActivity.class);
        // Each row pairs a mine-tab entry with the warehouse tab that must come up selected; the
        // coin and product entries both lead to mLayout_Product.
        Object[][] warehouse = {{R.id.mLayoutTideBox, R.id.mLayout_ChooseTideBox}, {R.id.mLayoutTideCoin, R.id.mLayout_Product},
                {R.id.mLayoutProduct, R.id.mLayout_Product}, {R.id.mLayoutFragment, R.id.mLayout_Fragment}};
        for (Object[] row : warehouse) {
            device.click((Integer) row[0]);
            assertTrue(device.top() instanceof MyWarehouseActivity);
            // The selection is applied after the screen starts, so a short run is needed before
            // reading it.
            device.run(200);
            assertTrue(device.view((Integer) row[1]).isSelected());
            back();
        }
        open(R.id.mLayoutQuestion, CommonProblemActivity.class);
        open(R.id.mLayoutCustomerService, ContactCustomerServiceActivity.class);
        device.click(R.id.mLayoutUserAgreement);
        assertTrue(device.screenText().contains("用户协议"));
        // The agreement page shows exactly the HTML the backend serves under yhAgreement, and
        // ysAgreement backs the privacy page below.
        assertEquals(device.backend.state.texts.get("yhAgreement"), loadedHtml());
        back();
        device.click(R.id.mLayoutPrivatePolicy);
        assertTrue(device.screenText().contains("隐私政策"));
        assertEquals(device.backend.state.texts.get("ysAgreement"), loadedHtml());
        back();

        device.click(R.id.btnExitLogin);
        assertTrue(device.screenText().contains("你确定要退出登录吗"));
        // The negative button dismisses the dialog and keeps the login.
        device.click(R.id.btn_neg);
        assertFalse(AppConfigManager.getInitedAppConfig().getToken().isEmpty());
        device.click(R.id.btnExitLogin);
        device.click(R.id.btn_pos);
        // Confirming logs out: the token is cleared in memory and in the AppConfigPB preferences,
        // and the login screen opens.
        assertTrue(device.top() instanceof LoginOrRegisterActivity);
        assertTrue(AppConfigManager.getInitedAppConfig().getToken().isEmpty());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("AppConfigPB", Context.MODE_PRIVATE).contains("token"));
        // Backing out of the login screen returns to the main screen, whose mine tab now shows the
        // logged-out state with the logout and cancellation rows hidden.
        back();
        device.click(R.id.ll_mine);
        assertTrue(device.screenText().contains("未登录"));
        assertEquals(View.GONE, device.view(R.id.btnExitLogin).getVisibility());
        assertEquals(View.GONE, device.view(R.id.mLayoutCancellation).getVisibility());
    }

    @Test
    public void cancellingTheAccountAsksFirstThenFilesTheRequestAndKeepsTheLogin() {
        login(PHONE);
        device.start(MainActivity.class, null);
        device.click(R.id.ll_mine);
        device.click(R.id.mLayoutCancellation);
        assertTrue(device.screenText().contains("你确定要注销账号么？"));
        // Confirming files a cancellation request. The backend then marks the user with status 2,
        // while the app stays logged in.
        device.click(R.id.btn_pos);
        device.runUntil(() -> device.screenText().contains("账号注销申请成功，等待管理员审核"));
        assertEquals(2, device.backend.state.userByPhone(PHONE).status);
        assertFalse(AppConfigManager.getInitedAppConfig().getToken().isEmpty());
    }

    @Test
    public void faqRowsExpandAndCollapseServiceShowsItsDetailsAndTheRulesPageLoads() {
        // These pages need no login.
        device.start(MainActivity.class, null);
        device.click(R.id.ll_mine);
        device.click(R.id.mLayoutQuestion);
        String[] first = device.backend.state.faqs.get(0);
        // Seeing the third question means the list has loaded, and the answers start collapsed.
        device.runUntil(() -> device.screenText().contains(device.backend.state.faqs.get(2)[0]));
        assertFalse(device.screenText().contains(first[1]));
        // The tapped title belongs to the first row, as the check on first's question and answer
        // shows; a second tap collapses it again.
        device.click(R.id.mTitle);
        assertTrue(device.screenText().contains(first[0] + "\n" + first[1]));
        device.click(R.id.mTitle);
        assertFalse(device.screenText().contains(first[1]));
        back();

        device.click(R.id.mLayoutCustomerService);
        device.runUntil(() -> device.screenText().contains("客服热线：400-000-0000"));
        // Each expected line is also passed as the failure message, so a failing run names the
        // missing line. The last line comes from the backend's cancellation text.
        for (String line : new String[]{"联系客服", "版本号：1.0", "客服工作时间：工作日 9:00-18:00", "客服微信：mohe_service",
                device.backend.state.texts.get("cancellation")}) {
            assertTrue(line, device.screenText().contains(line));
        }
        back();

        device.click(R.id.ll_home);
        device.click(R.id.btnLookRule);
        assertTrue(device.top() instanceof WebViewActivity);
        assertTrue(device.screenText().contains("查看规则"));
        // The page loads its HTML later, so the test waits until the WebView has been given data.
        device.runUntil(() -> shadowOf((WebView) device.view(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        assertEquals(device.backend.state.texts.get("rule"), loadedHtml());
    }

    /**
     * Page classes are checked with isInstance, and the top activity's toString is the failure
     * message, showing what opened instead.
     */
    private void open(int row, Class<? extends Activity> page) {
        device.click(row);
        assertTrue(device.top().toString(), page.isInstance(device.top()));
        back();
    }

    /**
     * Presses back on the top activity and runs 200 ms, so the finish and the return to the
     * previous screen complete before the next step.
     */
    private void back() {
        device.top().onBackPressed();
        device.run(200);
    }

    private String text(int id) {
        return ((android.widget.TextView) device.view(id)).getText().toString();
    }

    /**
     * Reads the data of the last loadDataWithBaseURL call on the page's WebView, and fails with a
     * null pointer if nothing has been loaded yet.
     */
    private String loadedHtml() {
        return shadowOf((WebView) device.view(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }
}
