/*
 * Holds one prize rank: its label and icon, its percent and shown probability, and the products in
 * that rank. Every field starts as "" or an empty list. Numbers stay as text, so nothing here
 * parses or formats them.
 */
package com.welvenix.modernblindbox.mvp.model;

import java.util.ArrayList;
import java.util.List;

public class BoxPreviewModel extends BaseModel {
    /**
     * Starts empty; setGoodsVos replaces it with the caller's list, which may be null.
     */
    private List<ProductModel> goodsVos = new ArrayList<>();
    private String percent = "";
    private String prizeRank = "";
    private String prizeRankIcon = "";
    /**
     * Kept exactly as received; callers must parse it before any comparison or arithmetic.
     */
    private String showProbability = "";

    public List<ProductModel> getGoodsVos() {
        return goodsVos;
    }

    public String getPercent() {
        return percent;
    }

    public String getPrizeRank() {
        return prizeRank;
    }

    public String getPrizeRankIcon() {
        return prizeRankIcon;
    }

    public String getShowProbability() {
        return showProbability;
    }

    public void setGoodsVos(List<ProductModel> goodsVos) {
        this.goodsVos = goodsVos;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setPrizeRank(String prizeRank) {
        this.prizeRank = prizeRank;
    }

    public void setPrizeRankIcon(String prizeRankIcon) {
        this.prizeRankIcon = prizeRankIcon;
    }

    public void setShowProbability(String showProbability) {
        this.showProbability = showProbability;
    }
}
