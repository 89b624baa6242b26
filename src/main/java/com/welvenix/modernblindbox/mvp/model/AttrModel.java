/*
 * Holds one goods attribute: its name, its own id, the goods id and its list of value entries.
 * Every field starts as "" or an empty list, so getters return null only after a setter stores
 * null.
 */
package com.welvenix.modernblindbox.mvp.model;

import java.util.ArrayList;
import java.util.List;

public class AttrModel extends BaseModel {
    private String attrName = "";
    private String goodsId = "";
    private String id = "";
    private List<ValueModel> goodsAttrValVos = new ArrayList<>();


    public String getAttrName() {
        return attrName;
    }

    public List<ValueModel> getGoodsAttrValVos() {
        return goodsAttrValVos;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getId() {
        return id;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show here too.
     */
    public void setGoodsAttrValVos(List<ValueModel> goodsAttrValVos) {
        this.goodsAttrValVos = goodsAttrValVos;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(String id) {
        this.id = id;
    }
}
