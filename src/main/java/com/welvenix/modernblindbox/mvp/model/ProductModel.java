/*
 * Holds one product summary with the same scalar fields as the detail model plus detailsType and
 * prizeRankIcon, but with no banner or attribute lists. It is a separate class, not a subclass, so
 * a change to one set of fields is not shared with the other. Strings start as "" and the ints
 * start at 0, so getters return null only after a setter stores null.
 */
package com.welvenix.modernblindbox.mvp.model;

public class ProductModel extends BaseModel {
    private String banner = "";
    /**
     * Count and sales are text; parse them before any arithmetic.
     */
    private String count = "";
    private String createDate = "";
    private String icon = "";
    private String id = "";
    private String name = "";
    /**
     * sortNum, status and detailsType default to 0 when never set, which looks the same as an
     * explicit 0.
     */
    private int sortNum;
    private int status;
    private String updateDate = "";
    private String details = "";
    /**
     * The three prices are separate strings and are never converted here; callers choose which one
     * to show and parse it.
     */
    private String priceCash = "";
    private String priceFb = "";
    private String priceFragment = "";
    private String sales = "";
    private String fragmentIdName = "";
    /**
     * Plain int with no checks; any value the setter gets is kept.
     */
    private int detailsType = 0;
    /**
     * Icon for the product's prize rank, "" until set.
     */
    private String prizeRankIcon = "";

    public String getBanner() {
        return banner;
    }

    public String getCount() {
        return count;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDetails() {
        return details;
    }

    public int getDetailsType() {
        return detailsType;
    }

    public String getFragmentIdName() {
        return fragmentIdName;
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

    public String getPriceCash() {
        return priceCash;
    }

    public String getPriceFb() {
        return priceFb;
    }

    public String getPriceFragment() {
        return priceFragment;
    }

    public String getPrizeRankIcon() {
        return prizeRankIcon;
    }

    public String getSales() {
        return sales;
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

    public void setDetails(String details) {
        this.details = details;
    }

    public void setDetailsType(int detailsType) {
        this.detailsType = detailsType;
    }

    public void setFragmentIdName(String fragmentIdName) {
        this.fragmentIdName = fragmentIdName;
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

    public void setPriceCash(String priceCash) {
        this.priceCash = priceCash;
    }

    public void setPriceFb(String priceFb) {
        this.priceFb = priceFb;
    }

    public void setPriceFragment(String priceFragment) {
        this.priceFragment = priceFragment;
    }

    public void setPrizeRankIcon(String prizeRankIcon) {
        this.prizeRankIcon = prizeRankIcon;
    }

    public void setSales(String sales) {
        this.sales = sales;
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
