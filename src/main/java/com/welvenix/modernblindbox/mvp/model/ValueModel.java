/*
 * Bean for one attribute value of a good, tied to an attribute key and a good id, plus a selection
 * flag. The flag starts false and the strings start as "".
 */
package com.welvenix.modernblindbox.mvp.model;

//产品属性值的具体使用范围
public class ValueModel extends BaseModel {

    private String attrKeyId = "";
    private String attrValue = "";
    /**
     * With getter isCheck() and setter setCheck(boolean), JavaBeans naming exposes this as the
     * property "check", not "isCheck".
     */
    private boolean isCheck = false;
    private String goodId = "";
    private String id = "";//索引
    private String status = "";//状态

    public String getAttrKeyId() {
        return attrKeyId;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public String getGoodId() {
        return goodId;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setAttrKeyId(String attrKeyId) {
        this.attrKeyId = attrKeyId;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
