/*
 * Holds a city-level summary: names and city code, image, average speed, congestion totals and
 * time, create and update stamps, and a nested list of per-section HomepageDataModel entries. It
 * also implements XBanner's BaseBannerInfo so it can be passed where that type is expected.
 * Strings start as "", the stamps start at 0 and the list starts empty. Since toJson uses
 * fastjson, the snake_case getters serialize under the same snake_case keys, nested entries
 * included.
 */
package com.welvenix.modernblindbox.mvp.model;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class HomepageDataModel_Top extends BaseModel implements BaseBannerInfo {
    private String average_speed = "";
    private String city = "";
    private String citycode = "";
    private String congestion_count = "";
    private String congestion_distance_count = "";
    /**
     * Congestion totals and time are text; parse them before any arithmetic.
     */
    private String congestion_time = "";
    /**
     * Long stamps default to 0 when never set, which reads the same as a real zero.
     */
    private long createtime = 0;
    private String id = "";
    private String image = "";
    private String name = "";
    private long updatetime = 0;
    /**
     * Nested per-section entries; each one serializes inside this object's JSON.
     */
    private List<HomepageDataModel> congestion_data = new ArrayList<>();
    private String alias_name = "";

    public String getAlias_name() {
        return alias_name;
    }

    public String getAverage_speed() {
        return average_speed;
    }

    public String getCity() {
        return city;
    }

    public String getCitycode() {
        return citycode;
    }

    public String getCongestion_count() {
        return congestion_count;
    }

    public List<HomepageDataModel> getCongestion_data() {
        return congestion_data;
    }

    public String getCongestion_distance_count() {
        return congestion_distance_count;
    }

    public String getCongestion_time() {
        return congestion_time;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setAlias_name(String alias_name) {
        this.alias_name = alias_name;
    }

    public void setAverage_speed(String average_speed) {
        this.average_speed = average_speed;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public void setCongestion_count(String congestion_count) {
        this.congestion_count = congestion_count;
    }

    /**
     * Stores the caller's list itself, which may be null; later getters then return that same list
     * or null.
     */
    public void setCongestion_data(List<HomepageDataModel> congestion_data) {
        this.congestion_data = congestion_data;
    }

    public void setCongestion_distance_count(String congestion_distance_count) {
        this.congestion_distance_count = congestion_distance_count;
    }

    public void setCongestion_time(String congestion_time) {
        this.congestion_time = congestion_time;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Always returns null; the stored image field is not used as the banner URL.
     */
    @Override
    public Object getXBannerUrl() {
        return null;
    }

    /**
     * Always returns null, not name or alias_name.
     */
    @Override
    public String getXBannerTitle() {
        return null;
    }
}
