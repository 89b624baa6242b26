/*
 * Tests startup and the main screen shell. It covers first-run consent with its agreement links,
 * the ad banner that later launches download and show, and the decline path. It also covers tab
 * switching that keeps fragments, new intents that pick a tab or show a notice, the double-back
 * exit and the update prompt. Tests change the backend's version map to steer what startup sees.
 * Before relaunching they leave the app with leaveByBackTwice, so each launch starts with no
 * activity running. Started services are only recorded by Robolectric, so the ad download is run
 * by hand through buildIntentService.
 */
package com.welvenix.modernblindbox.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvenix.modernblindbox.AppTest;
import com.welvenix.modernblindbox.Device;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.dialog.HomepageAdvertiseDialog;
import com.welvenix.modernblindbox.mvp.view.activity.MainActivity;
import com.welvenix.modernblindbox.mvp.view.activity.WebViewActivity;
import com.welvenix.modernblindbox.mvp.view.activity.WelcomeActivity;
import com.welvenix.modernblindbox.mvp.view.fragment.HomepageFragment;
import com.welvenix.modernblindbox.mvp.view.fragment.MineFragment;
import com.welvenix.modernblindbox.mvp.view.fragment.ShoppingMallFragment;
import com.welvenix.modernblindbox.mvp.view.fragment.TransactionFragment;
import com.welvenix.modernblindbox.utils.ADIntentService;
import com.welvenix.modernblindbox.utils.AdCacheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StartUpTest extends AppTest {

    @Test
    public void firstStartAsksConsentThenLaterStartsShowTheCachedAd() throws Exception {
        // A fresh launch shows the consent dialog on the welcome screen.
        device.launch();
        device.runUntil(() -> device.screenText().contains("用户协议和隐私政策"));
        // The first link in the consent text opens the user agreement in a WebView page.
        clickLink(0);
        device.runUntil(() -> device.top() instanceof WebViewActivity);
        assertTrue(device.screenText().contains("用户协议"));
        assertEquals(device.backend.state.texts.get("yhAgreement"), loadedHtml());
        // Finishing the page returns to the consent dialog, which is still open.
        device.top().finish();
        device.run(200);
        device.click(R.id.tv_dialog_agree);
        device.runUntil(() -> device.top() instanceof MainActivity);

        // A banner URL on the local backend is put into the version data, so the next startup
        // finds an ad to fetch.
        String banner = device.backend.baseUrl() + "img/ad.png";
        device.backend.state.version.put("banner", banner);
        leaveByBackTwice();
        assertTrue(device.launch() instanceof WelcomeActivity);
        device.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        // Consent was stored, so the second launch doesn't ask again.
        assertFalse("no consent asked again", device.screenText().contains("用户协议和隐私政策"));
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(banner, download.getStringExtra("downUrl"));
        // Robolectric only records started services, so the download intent is run here; this
        // writes the ad file to the cache.
        Robolectric.buildIntentService(ADIntentService.class, download).create().startCommand(0, 1);
        device.runUntil(() -> AdCacheUtils.getAdFilePath(RuntimeEnvironment.getApplication()) != null);
        device.runUntil(() -> device.top() instanceof MainActivity);

        leaveByBackTwice();
        // With the cached file moved aside, the launch has no ad to show and goes straight on to
        // the main screen. The file is put back afterwards.
        Path ad = Paths.get(AdCacheUtils.getAdFilePath(RuntimeEnvironment.getApplication()));
        Path aside = Files.move(ad, ad.resolveSibling("aside"));
        device.launch();
        device.runUntil(() -> device.top() instanceof MainActivity);
        Files.move(aside, ad);

        leaveByBackTwice();
        device.launch();
        // With the file present, the third launch shows the splash ad with its skip label before
        // moving to the main screen.
        device.runUntil(() -> device.view(R.id.splash_rl).getVisibility() == View.VISIBLE);
        assertTrue(device.screenText().contains("跳过"));
        device.runUntil(() -> device.top() instanceof MainActivity);
    }

    @Test
    public void declineGoesOnButAsksAgainAndThePrivacyLinkShowsItsText() {
        // With this system property set, the startup screens register a content observer on
        // navigationbar_is_min, which navigationBarObservers counts.
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_3.1");
        device.launch();
        device.runUntil(() -> device.screenText().contains("用户协议和隐私政策"));
        // The second link opens the privacy policy.
        clickLink(1);
        device.runUntil(() -> device.top() instanceof WebViewActivity);
        assertTrue(device.screenText().contains("隐私政策"));
        assertEquals(device.backend.state.texts.get("ysAgreement"), loadedHtml());
        device.top().finish();
        device.run(200);
        // Declining still continues to the main screen, but nothing is stored, so the next launch
        // asks again.
        device.click(R.id.tv_dialog_cancel);
        device.runUntil(() -> device.top() instanceof MainActivity);
        assertEquals("the splash's navigation bar observer is gone, the main screen's stays", 1, navigationBarObservers());
        leaveByBackTwice();
        // Leaving the app unregisters the main screen's observer as well.
        assertEquals(0, navigationBarObservers());
        device.launch();
        device.runUntil(() -> device.screenText().contains("用户协议和隐私政策"));
    }

    @Test
    public void mainTabsSwitchAndKeepTheirFragmentsAndNewIntentsPickATabOrShowANotice() {
        MainActivity main = device.start(MainActivity.class, null);
        // The home advertise dialog pops up on the main screen. Once its image has loaded, the
        // dialog is cancelled so the tabs can be used.
        device.runUntil(() -> ShadowDialog.getLatestDialog() instanceof HomepageAdvertiseDialog
                && ShadowDialog.getLatestDialog().isShowing());
        device.runUntil(() -> ((ImageView) device.view(R.id.mImage)).getDrawable() != null);
        ShadowDialog.getLatestDialog().cancel();
        // The mall tab is the default one.
        assertTrue(shown(main) instanceof ShoppingMallFragment);
        device.click(R.id.ll_home);
        Fragment home = shown(main);
        assertTrue(home instanceof HomepageFragment);
        device.click(R.id.ll_equipment);
        assertTrue(shown(main) instanceof TransactionFragment);
        assertTrue(device.view(R.id.ll_equipment).isSelected());
        device.click(R.id.ll_mine);
        assertTrue(shown(main) instanceof MineFragment);
        device.click(R.id.ll_home);
        // Tabs hide and show their fragments rather than recreating them. So the home fragment is
        // the same object, and four fragments exist after visiting all four tabs.
        assertSame(home, shown(main));
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());

        Bundle index = new Bundle();
        index.putInt("index", 3);
        // The running MainActivity takes the bundle as a new intent instead of starting another
        // copy; index 3 selects the mine tab.
        assertSame(main, device.start(MainActivity.class, index));
        device.run(200);
        assertTrue(shown(main) instanceof MineFragment);
        Bundle name = new Bundle();
        // A name extra is shown as a notice dialog; confirming it shows a toast and switches back
        // to the mall tab.
        name.putString("name", "您的订单已发货");
        device.start(MainActivity.class, name);
        device.run(200);
        assertTrue(device.screenText().contains("温馨提示\n您的订单已发货"));
        device.click(R.id.btn_pos);
        assertEquals("知晓并安排人员处理", Device.toast());
        assertTrue(shown(main) instanceof ShoppingMallFragment);

        // The first back press only warns. After a real 2.1 second sleep, the next press counts as
        // a first press again, and only the press right after it finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", Device.toast());
        sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewerVersionPromptsAnUpdateThatIsForcedAtStatusTwo() {
        // The version data is newer than the app, and updateStatus 2 makes the prompt forced: it
        // has no negative button and can't be cancelled.
        device.backend.state.version.put("versionCode", 2);
        device.backend.state.version.put("versionName", "1.1");
        device.backend.state.version.put("updateStatus", 2);
        device.start(MainActivity.class, null);
        device.runUntil(() -> updatePrompt(null) != null);
        AlertDialog forced = updatePrompt(null);
        assertTrue(device.screenText().contains("发现新版本 1.1"));
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());

        leaveByBackTwice();
        // With updateStatus 1 the prompt can be cancelled and offers to postpone.
        device.backend.state.version.put("updateStatus", 1);
        device.start(MainActivity.class, null);
        // The forced dialog from the first start may still be listed as shown, so it is skipped to
        // find the new prompt.
        device.runUntil(() -> updatePrompt(forced) != null);
        assertTrue(shadowOf(updatePrompt(forced)).isCancelable());
        assertTrue(device.screenText().contains("以后再说"));
    }

    /**
     * Returns the first shown AlertDialog other than not, or null if there is none; passing null
     * skips nothing.
     */
    private static AlertDialog updatePrompt(AlertDialog not) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog != not) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /**
     * Taps a link of the consent text once the agreement texts have arrived.
     */
    private void clickLink(int which) {
        // The consent text only gets its clickable spans once the activity's privacyPolicy field,
        // read by reflection, no longer equals the empty string.
        device.runUntil(() -> !"".equals(ReflectionHelpers.getField(device.top(), "privacyPolicy")));
        TextView desc = device.view(R.id.tv_dialog_desc);
        Spanned text = (Spanned) desc.getText();
        // which indexes the spans in text order: 0 opens the user agreement and 1 the privacy
        // policy, as the tests show. An index past the last span throws.
        text.getSpans(0, text.length(), ClickableSpan.class)[which].onClick(desc);
    }

    /**
     * Counts the content observers registered for the navigationbar_is_min setting URI.
     */
    private static int navigationBarObservers() {
        return shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .getContentObservers(Settings.System.getUriFor("navigationbar_is_min")).size();
    }

    private String loadedHtml() {
        return shadowOf((WebView) device.view(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Two presses are needed because on the main screen the first press only warns. The check that
     * no activity is on top proves the app was fully left before a relaunch.
     */
    private void leaveByBackTwice() {
        device.top().onBackPressed();
        device.top().onBackPressed();
        device.run(200);
        assertEquals(null, device.top());
    }

    /**
     * Real wall-clock sleep; an interrupt fails the test as an AssertionError.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the first fragment that isn't hidden, which is the shown tab because the others are
     * hidden; returns null if every fragment is hidden.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }
}
