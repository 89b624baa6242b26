/*
 * Checks that UpdateManager stores login replies in the app config and that AppConfigManager reads
 * them back after the in-memory copy in MyApplication.appConfig is dropped, as it would be in a
 * new process. reload() nulls that field, so getInitedAppConfig must load from storage. The tests
 * cover a login reply surviving a reload, a user-info reply with an empty token keeping the
 * earlier one, a count reply leaving id and token unchanged, and logout clearing both memory and
 * storage.
 */
package com.welvenix.modernblindbox.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.welvenix.modernblindbox.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigPBTest {

    @Before
    public void newProcess() {
        // Clears the static config before each test, so no state carries over from another test.
        MyApplication.appConfig = null;
    }

    private AppConfigPB reload() {
        MyApplication.appConfig = null;
        return AppConfigManager.getInitedAppConfig();
    }

    @Test
    public void loginReplyIsStoredAndSurvivesAReload() {
        // userAddressVo arrives as a JSON string and must come back as that same string.
        UpdateManager.newUpdateManager().updateLocalDataBefore(
                "{\"id\":\"7\",\"token\":\"t1\",\"loginName\":\"13800138000\",\"status\":2,\"userAddressVo\":\"{\\\"id\\\":\\\"3\\\"}\"}",
                "app/login/auth/pwd");
        AppConfigPB config = AppConfigManager.getInitedAppConfig();
        assertEquals("t1", config.getToken());
        assertFalse(config.isDataInvalid());

        config = reload();
        assertEquals("7", config.getId());
        assertEquals("t1", config.getToken());
        assertEquals("13800138000", config.getLoginName());
        assertEquals(2, config.getStatus());
        assertEquals("{\"id\":\"3\"}", config.getUserAddressVo());
    }

    @Test
    public void userInfoWithoutTokenKeepsTheTokenAndOtherPathsStoreNothing() {
        UpdateManager.newUpdateManager().updateLocalDataBefore("{\"id\":\"7\",\"token\":\"t1\"}", "app/login/auth/code");
        // The empty token in this user-info reply keeps t1, while its phone is still stored.
        UpdateManager.newUpdateManager().updateLocalDataBefore("{\"id\":\"7\",\"token\":\"\",\"phone\":\"1\"}", "app/login/get/user/info");
        UpdateManager.newUpdateManager().updateLocalDataBefore("{\"id\":\"9\",\"token\":\"t9\"}", "app/index/get/count");
        AppConfigPB config = reload();
        assertEquals("7", config.getId());
        assertEquals("t1", config.getToken());
        assertEquals("1", config.getPhone());
    }

    @Test
    public void logoutClearsMemoryAndStorage() {
        UpdateManager.newUpdateManager().updateLocalDataBefore("{\"id\":\"7\",\"token\":\"t1\",\"status\":2}", "app/login/register");
        AppConfigPB config = AppConfigManager.getInitedAppConfig();
        // setDataInvalid empties the token and sets the status to 1; the reload below shows that
        // storage was cleared as well.
        config.setDataInvalid();
        assertTrue(config.isDataInvalid());
        assertEquals("", config.getToken());
        assertEquals(1, config.getStatus());

        config = reload();
        assertEquals("", config.getToken());
        assertTrue(config.isDataInvalid());
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
    }
}
