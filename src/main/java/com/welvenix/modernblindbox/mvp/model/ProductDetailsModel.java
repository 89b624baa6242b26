/*
 * Holds the full detail of one product: its text fields, three separate prices, count and sales,
 * dates, sort order and status. It also has two nested lists: banner entries, and attribute keys
 * that each hold their own value list. Strings start as "", the ints start at 0 and both lists
 * start empty. fastjson's toJson therefore writes the nested banners and attributes inside the
 * product's own JSON.
 */
package com.welvenix.modernblindbox.mvp.model;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsModel extends BaseModel {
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
     * Unset ints read as 0, the same as a real 0.
     */
    private int sortNum;
    private int status;
    private String updateDate = "";
    private String details = "";
    /**
     * Cash, fb and fragment prices are kept apart as text; this class never converts or compares
     * them.
     */
    private String priceCash = "";
    private String priceFb = "";
    private String priceFragment = "";
    private String sales = "";
    private String fragmentIdName = "";
    /**
     * Banner entries for this product. Each one's XBanner URL and title getters return "", so its
     * picture must be read through getPicture.
     */
    private List<BannerModel> goodsBannerVos = new ArrayList<>();
    /**
     * Each attribute key holds its own list of values, giving a two-level product, key and value
     * tree.
     */
    private List<AttrModel> goodsAttrKeyVos = new ArrayList<>();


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

    public String getFragmentIdName() {
        return fragmentIdName;
    }

    public List<AttrModel> getGoodsAttrKeyVos() {
        return goodsAttrKeyVos;
    }

    public List<BannerModel> getGoodsBannerVos() {
        return goodsBannerVos;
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

    public void setFragmentIdName(String fragmentIdName) {
        this.fragmentIdName = fragmentIdName;
    }

    /**
     * Stores the caller's list itself; passing null makes the getter return null.
     */
    public void setGoodsAttrKeyVos(List<AttrModel> goodsAttrKeyVos) {
        this.goodsAttrKeyVos = goodsAttrKeyVos;
    }

    /**
     * Same as above: the caller's list is shared, and null is kept.
     */
    public void setGoodsBannerVos(List<BannerModel> goodsBannerVos) {
        this.goodsBannerVos = goodsBannerVos;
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
