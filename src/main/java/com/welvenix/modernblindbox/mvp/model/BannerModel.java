/*
 * Banner entry holding a goods id and a picture, shaped to fit the XBanner library's
 * BaseBannerInfo type.
 */
package com.welvenix.modernblindbox.mvp.model;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;

public class BannerModel extends BaseModel implements BaseBannerInfo {
    private String goodId = "";
    private String picture = "";


    public String getGoodId() {
        return goodId;
    }

    public String getPicture() {
        return picture;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * Always returns "", not the picture. The stored values are reachable only through the getters
     * above.
     */
    @Override
    public Object getXBannerUrl() {
        return "";
    }

    @Override
    public String getXBannerTitle() {
        return "";
    }
}
