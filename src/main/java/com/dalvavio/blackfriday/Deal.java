/*
 * Holds one deal record as seventeen string fields, all set together through a single constructor.
 * Each field starts as an empty string, but the constructor overwrites every one, so a null
 * argument leaves that field null.
 */
package com.dalvavio.blackfriday;

class Deal {

    private String dealId = "";
    private String mid = "";
    private String mcid = "";
    private String merchantName = "";
    private String primaryRegion = "";
    private String offerType = "";
    private String country = "";
    private String dealName = "";
    private String dealCode = "";
    private String discount = "";
    private String description = "";
    private String img = "";
    private String beginDate = "";
    private String endDate = "";
    private String originUrl = "";
    private String trackingUrl = "";
    private String category = "";

    /**
     * All parameters are Strings in field order, so passing two arguments in swapped order still
     * compiles and silently stores them in the wrong fields.
     */
    public Deal(String dealId, String mid, String mcid, String merchantName, String primaryRegion, String offerType, String country, String dealName, String dealCode, String discount, String description, String img, String beginDate, String endDate, String originUrl, String trackingUrl, String category) {
        this.dealId = dealId;
        this.mid = mid;
        this.mcid = mcid;
        this.merchantName = merchantName;
        this.primaryRegion = primaryRegion;
        this.offerType = offerType;
        this.country = country;
        this.dealName = dealName;
        this.dealCode = dealCode;
        this.discount = discount;
        this.description = description;
        this.img = img;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.originUrl = originUrl;
        this.trackingUrl = trackingUrl;
        this.category = category;
    }
}
