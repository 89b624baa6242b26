/*
 * Plain data holder for one item: banner, icon, name, count, price, dates, sort order and status.
 * The String fields start as "" and the int fields start at 0, so no getter returns null unless a
 * setter stored one. Nothing here checks or converts a value.
 */
package com.welvenix.modernblindbox.mvp.model;

public class FragmentTransactionModel extends BaseModel {
    private String banner = "";
    /**
     * Count is text; parse it before doing any arithmetic with it.
     */
    private String count = "";
    private String createDate = "";
    private String icon = "";
    private String id = "";
    private String name = "";
    /**
     * Price is kept as text exactly as received, so callers must parse it before comparing or
     * adding.
     */
    private String priceFb = "";
    /**
     * The primitive ints default to 0 when never set. That makes an unset sortNum or status look
     * the same as a real 0.
     */
    private int sortNum;
    private int status;
    private String updateDate = "";


    public String getBanner() {
        return banner;
    }

    public String getCount() {
        return count;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPriceFb() {
        return priceFb;
    }

    public int getSortNum() {
        return sortNum;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriceFb(String priceFb) {
        this.priceFb = priceFb;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
