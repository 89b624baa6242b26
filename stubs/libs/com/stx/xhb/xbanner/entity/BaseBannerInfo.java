package com.stx.xhb.xbanner.entity;

/** Stand-in for XBanner's BaseBannerInfo (no registry serves it): one banner page's model. */
public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
