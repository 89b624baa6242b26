/*
 * Copies user data from selected server responses into the shared AppConfigPB.
 * updateLocalDataBefore takes the raw JSON and the request path. It acts only on the four login,
 * register and user-info paths, parses the JSON into a UserInfoModel and writes each field under
 * its AppConfigPB key.
 */
package com.welvenix.modernblindbox.database;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvenix.modernblindbox.mvp.model.UserInfoModel;
import com.welvenix.modernblindbox.utils.CommonUtils;

@SuppressWarnings("all")
public class UpdateManager {
    private static AppConfigPB appConfig;
    private static UpdateManager curUpdateManager;

    public static UpdateManager newUpdateManager() {
        if (curUpdateManager == null) {
            curUpdateManager = new UpdateManager();
        }
        // The static appConfig is refreshed on every call, even when the instance already exists.
        appConfig = AppConfigManager.getInitedAppConfig();
        return curUpdateManager;
    }

    public void updateLocalDataAfter( JSONObject jsonObject, Context context) {
    }

    public void updateLocalDataBefore(String json, String path) {
        // path must not be null because equals is called on it; any path other than these four is
        // ignored.
        if (path.equals("app/login/register")|| path.equals("app/login/auth/code") || path.equals("app/login/auth/pwd") || path.equals("app/login/get/user/info") ) {
            if (!CommonUtils.isEmpty(json)) {

                UserInfoModel userInfoModel = JSON.parseObject(json, UserInfoModel.class);

                try {
                    // Each call returns the same cached AppConfigPB after the first, so all writes
                    // go to one bean.
                    AppConfigManager.getInitedAppConfig().updatePrefer(AppConfigPB.ID, userInfoModel.getId());
                    // The token is only overwritten when the response carries one, so a user-info
                    // reply without a token keeps the stored token.
                    if (!CommonUtils.isEmpty(userInfoModel.getToken())) {
                        AppConfigManager.getInitedAppConfig().updatePrefer(AppConfigPB.TOKEN, userInfoModel.getToken());
                    }
                    AppConfigManager.getInitedAppConfig().updatePrefer(AppConfigPB.PHONE, userInfoModel.getPhone());
                    AppConfigManager.getInitedAppConfig().updatePrefer(AppConfigPB.CREATEDATE, userInfoModel.getCreateDate());
                    AppConfigManager.getInitedAppConfig().updatePrefer(AppConfigPB.USERNAME, userInfoModel.getUserName());
                    AppConfigManager.getInitedAppConfig().updatePrefer(AppConfigPB.LOGINNAME, userInfoModel.getLoginName() );
                    AppConfigManager.getInitedAppConfig().updatePrefer(AppConfigPB.STATUS, userInfoModel.getStatus());
                    AppConfigManager.getInitedAppConfig().updatePrefer(AppConfigPB.UPDATEDATE, userInfoModel.getUpdateDate());
                    AppConfigManager.getInitedAppConfig().updatePrefer(AppConfigPB.USERADDRESSVO,userInfoModel.getUserAddressVo());

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}
