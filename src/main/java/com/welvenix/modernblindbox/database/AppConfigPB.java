/*
 * Holds the signed-in user's profile and session fields as one Serializable bean on top of
 * PreferenceBeanHelper. The public string constants are the keys that UpdateManager passes to
 * updatePrefer when a login or user-info response arrives. init must run before the bean is used,
 * because it first runs the parent's setup and only then calls loadFromPref to fill the fields.
 * Whether a user counts as logged in is decided only by id, which setDataInvalid empties.
 */
package com.welvenix.modernblindbox.database;

import android.content.Context;

import com.welvenix.modernblindbox.utils.CommonUtils;

import java.io.Serializable;

public class AppConfigPB extends PreferenceBeanHelper implements Serializable {
    /**
     * Each key name matches its field name, such as ID with id and USERADDRESSVO with
     * userAddressVo.
     */
    public static final String ID = "id";
    public static final String LOGINNAME = "loginName";
    public static final String USERNAME = "username";
    public static final String CREATEDATE = "createDate";
    public static final String UPDATEDATE = "updateDate";
    public static final String PHONE = "phone";
    public static final String STATUS = "status";
    public static final String TOKEN = "token";
    public static final String USERADDRESSVO = "userAddressVo";
    public static final String LAST_CLICK_TIME = "last_click_time";
    private static final long serialVersionUID = 1;
    private String id = "";
    private String token = "";
    private String loginName = "";
    private String username = "";
    private String updateDate = "";
    private String phone = "";
    /**
     * Unlike the empty-string defaults, status starts at 1 even before anything is loaded.
     */
    private int status = 1;
    private String createDate = "";
    private long last_click_time = 0;
    private String userAddressVo = "";

    public String getCreateDate() {
        return this.createDate;
    }

    public String getId() {
        return this.id;
    }

    public long getLast_click_time() {
        return this.last_click_time;
    }

    public String getLoginName() {
        return this.loginName;
    }

    public String getPhone() {
        return this.phone;
    }

    public int getStatus() {
        return this.status;
    }

    public String getToken() {
        return this.token;
    }

    public String getUpdateDate() {
        return this.updateDate;
    }

    public String getUserAddressVo() {
        return this.userAddressVo;
    }

    public String getUsername() {
        return this.username;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        try {
            loadFromPref();
        } catch (Exception e) {
            LogFactory.createLog().error(e);
        }
    }

    /**
     * Runs only the parent setup and skips loadFromPref, so the fields keep their defaults until
     * something else fills them.
     */
    public void initNoSync(Context context) {
        super.init(context);
    }

    @Override
    public boolean isDataInvalid() {
        if (CommonUtils.isEmpty(this.id))
            return true;

        return false;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    @Override
    public void setDataInvalid() {
        // id is cleared before clearPref, so isDataInvalid returns true even if clearPref throws;
        // other fields keep their in-memory values.
        this.id = "";
        try {
            clearPref();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLast_click_time(long last_click_time) {
        this.last_click_time = last_click_time;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUserAddressVo(String userAddressVo) {
        this.userAddressVo = userAddressVo;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void updateAll() {
        try {
            // Failures are logged and not rethrown, so callers get no sign that the write failed.
            super.updatePreferAll();
        } catch (Exception e) {
            LogFactory.createLog().error(e);
        }
    }
}
