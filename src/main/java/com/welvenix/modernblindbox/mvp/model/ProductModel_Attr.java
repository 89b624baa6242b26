/*
 * Plain data holder for one purchasable attribute (spec) of a product, with links to its box, box
 * rule and good, its stock, three prices and a sort key. Every field is a String that starts as ""
 * and changes only through its setter. Getters therefore return "" rather than null until a setter
 * stores something else, and a setter stores null as given.
 */
package com.welvenix.modernblindbox.mvp.model;

//产品系列属性属性
public class ProductModel_Attr extends BaseModel {
    private String attrPath = ""; //商品 属性名称
    private String boxId = "";//箱子ID
    private String boxRuleId = "";//规格ID
    /**
     * Stock is kept as text, so a caller must parse it before doing arithmetic; "" is the
     * untouched value, not zero.
     */
    private String count = ""; //库存
    private String goodId = "";//商品ID
    private String icon = "";//图标
    private String id = "";//属性ID
    /**
     * The three prices are separate strings (cash, diamond, fragment), and none is derived from
     * another here; each needs its own parse before use.
     */
    private String priceCash = "";//钱价格
    private String priceFb = "";//钻石价格
    private String priceFragment = "";//碎片价格
    /**
     * Sort order as text, so ordering by this field directly compares strings: "10" sorts before
     * "9" unless it is parsed first.
     */
    private String sortNum = "";//排序
    /**
     * Status has no default meaning here; it stays "" until a setter fills it.
     */
    private String status = "";
    private String updateUser = "";//更新人
    private String name = "";//属性名称
    /**
     * Field order differs from getter order; only the getter/setter pairs matter for bean-style
     * access.
     */
    private String fragmentIdName = "";//规格名称

    public String getAttrPath() {
        return attrPath;
    }

    public String getBoxId() {
        return boxId;
    }

    public String getBoxRuleId() {
        return boxRuleId;
    }

    public String getCount() {
        return count;
    }

    public String getFragmentIdName() {
        return fragmentIdName;
    }

    public String getGoodId() {
        return goodId;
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

    public String getSortNum() {
        return sortNum;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setAttrPath(String attrPath) {
        this.attrPath = attrPath;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public void setBoxRuleId(String boxRuleId) {
        this.boxRuleId = boxRuleId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setFragmentIdName(String fragmentIdName) {
        this.fragmentIdName = fragmentIdName;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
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

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }
}
