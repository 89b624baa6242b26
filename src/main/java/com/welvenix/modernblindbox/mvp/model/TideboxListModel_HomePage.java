/*
 * Holds one goods or fragment entry for the box and warehouse lists: id, name, icon, price, count,
 * csFb, a check flag and a list of goods icon strings.
 */
package com.welvenix.modernblindbox.mvp.model;

import java.util.ArrayList;
import java.util.List;

//摩盒、仓库中的商品和碎片
public class TideboxListModel_HomePage extends BaseModel {

    private String id = "";
    private String name = "";
    private String icon = "";
    /**
     * Price and count are strings, empty when unset, and need parsing for arithmetic.
     */
    private String price = "";
    private String count = "";
    private String csFb = "";
    /**
     * Starts false; only setCheck changes it.
     */
    private boolean check = false;
    /**
     * Starts as an empty list, not null; setGoodsIcons keeps the caller's list object rather than
     * a copy.
     */
    private List<String> goodsIcons = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCsFb() {
        return csFb;
    }

    public void setCsFb(String csFb) {
        this.csFb = csFb;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<String> getGoodsIcons() {
        return goodsIcons;
    }

    public void setGoodsIcons(List<String> goodsIcons) {
        this.goodsIcons = goodsIcons;
    }
}
