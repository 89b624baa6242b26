/*
 * Holds one row of the order list: id, status, creation date, order number, item count, price and
 * goods icon.
 */
package com.welvenix.modernblindbox.mvp.model;

//订单列表
public class OrderListModel extends BaseModel {

    private String id = "";
    /**
     * Status is free text; nothing here limits it to known values.
     */
    private String orderStatus = "";
    /**
     * The date is kept as text, not parsed.
     */
    private String createDate = "";
    private String orderNo = "";
    /**
     * Count and price are strings, so callers must parse them before comparing or doing
     * arithmetic; an empty string is the unset value.
     */
    private String count = "";
    private String orderPrice = "";
    private String goodsIcon = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public void setGoodsIcon(String goodsIcon) {
        this.goodsIcon = goodsIcon;
    }
}
