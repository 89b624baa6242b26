/*
 * Holds one congestion entry: distance, speed, trend, section description, road id, date and an
 * int status. Field names are snake_case, and getters such as getCongestion_distance map back to
 * those same names when toJson serializes through fastjson. Every String starts as "" and status
 * starts at 0.
 */
package com.welvenix.modernblindbox.mvp.model;

public class HomepageDataModel extends BaseModel {

    private String congestion_distance = "";
    /**
     * Speed and distance are text; parse them before any numeric use.
     */
    private String speed = "";
    /**
     * 0 is both the default and a possible real value, so an unset status can't be told apart from
     * one that is set.
     */
    private int status = 0;
    private String congestion_trend = "";
    private String section_desc = "";
    private String road_id = "";
    private String date = "";


    public String getCongestion_distance() {
        return congestion_distance;
    }

    public String getCongestion_trend() {
        return congestion_trend;
    }

    public String getDate() {
        return date;
    }

    public String getRoad_id() {
        return road_id;
    }

    public String getSection_desc() {
        return section_desc;
    }

    public String getSpeed() {
        return speed;
    }

    public int getStatus() {
        return status;
    }

    public void setCongestion_distance(String congestion_distance) {
        this.congestion_distance = congestion_distance;
    }

    public void setCongestion_trend(String congestion_trend) {
        this.congestion_trend = congestion_trend;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRoad_id(String road_id) {
        this.road_id = road_id;
    }

    public void setSection_desc(String section_desc) {
        this.section_desc = section_desc;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
