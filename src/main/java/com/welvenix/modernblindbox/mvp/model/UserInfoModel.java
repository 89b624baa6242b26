/*
 * Bean for a user account record: identifiers, login name, phone, token, create/update stamps, a
 * status and an address value. The string fields start as "" and status starts as 1, so a freshly
 * built instance matches the sample values in the field comment below. Each field has a plain
 * getter and setter with no checks.
 */
package com.welvenix.modernblindbox.mvp.model;

public class UserInfoModel extends BaseModel {


    /**
     * createDate :
     * id :
     * loginName :
     * phone :
     * status : 1
     * token :
     * updateDate :
     * userAddressVo :
     * userName :
     */

    private String createDate = "";
    private String id = "";
    private String loginName = "";
    private String phone = "";
    /**
     * The token is a plain string with no validation; setToken stores whatever it gets, including
     * null.
     */
    private String token = "";
    private String updateDate = "";
    /**
     * The only non-string field; it defaults to 1 rather than 0, so an instance whose status is
     * never set still reads as 1.
     */
    private int status = 1;
    private String userName = "";
    /**
     * Held as a single string, not a nested object, so any address structure inside it must be
     * parsed by the caller.
     */
    private String userAddressVo = "";

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUserAddressVo() {
        return userAddressVo;
    }

    public String getUserName() {
        return userName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
