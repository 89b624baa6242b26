/*
 * Bean for one logistics tracking entry: where a parcel was handled and when, both kept as text
 * that starts as "".
 */
package com.welvenix.modernblindbox.mvp.model;

//查看物流的数据
public class ViewLogisticsModel extends BaseModel {

    /**
     * Capitalised field names; the getters and setters still give bean properties acceptStation
     * and acceptTime.
     */
    private String AcceptStation = "";
    private String AcceptTime = "";

    public String getAcceptStation() {
        return AcceptStation;
    }

    public String getAcceptTime() {
        return AcceptTime;
    }

    public void setAcceptStation(String acceptStation) {
        AcceptStation = acceptStation;
    }

    public void setAcceptTime(String acceptTime) {
        AcceptTime = acceptTime;
    }
}
