/*
 * Holds one pay point's fields, which are filled through setters; only price and productids can be
 * read back through getters here.
 */
package com.game.main;

/**
 * One pay point of assets/paydata.dat; the price is in fen.
 */
public class PayDataBean {
    private int action_id;
    /**
     * Kept in fen, so a price of 600 means 6 yuan.
     */
    private int price;
    private String payid_jd;
    private String payid_wo;
    private String payid_ai;
    private String name;
    private String desc;
    private String productids;

    public void setAction_id(int action_id) {
        this.action_id = action_id;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPayid_jd(String payid_jd) {
        this.payid_jd = payid_jd;
    }

    public void setPayid_wo(String payid_wo) {
        this.payid_wo = payid_wo;
    }

    public void setPayid_ai(String payid_ai) {
        this.payid_ai = payid_ai;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getProductids() {
        return productids;
    }

    public void setProductids(String productids) {
        this.productids = productids;
    }
}
