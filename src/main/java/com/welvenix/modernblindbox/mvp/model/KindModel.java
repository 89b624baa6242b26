/*
 * Holds one goods category with id, name, icon and a check flag, and nests child categories of the
 * same type in sunTypes, so categories form a tree of any depth.
 */
package com.welvenix.modernblindbox.mvp.model;

import java.util.ArrayList;
import java.util.List;

//商品分类
public class KindModel extends BaseModel {

    private String id = "";
    private String name = "";
    private String icon = "";
    private boolean check = false;
    /**
     * Starts as an empty list so callers can iterate without a null check; setSunTypes replaces
     * the list object itself.
     */
    private List<KindModel> sunTypes = new ArrayList<>();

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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<KindModel> getSunTypes() {
        return sunTypes;
    }

    public void setSunTypes(List<KindModel> sunTypes) {
        this.sunTypes = sunTypes;
    }
}
