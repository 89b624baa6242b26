/*
 * Holds one shipping address: an id, the contact name and phone, the street text, and province,
 * city and area each as both a display name and a code, plus an int default marker.
 */
package com.welvenix.modernblindbox.mvp.model;

//收货地址
public class AddressModel extends BaseModel {

    /**
     * Every string starts empty, so getters return "" rather than null unless a setter is given
     * null.
     */
    private String id = "";
    private String contacts = "";
    private String phone = "";
    private String address = "";
    private String provinceName = "";
    private String cityName = "";
    private String areaName = "";
    /**
     * Codes are stored apart from names; nothing here keeps a name and its code in step, so set
     * both together.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String areaCode = "";
    /**
     * Starts at 2; only setIsDefault changes it.
     */
    private int isDefault = 2;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public int getIsDefault() {
        return isDefault;
    }

    /**
     * Accepts any int; no range is checked.
     */
    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
