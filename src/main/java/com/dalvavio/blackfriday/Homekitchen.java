package com.dalvavio.blackfriday;

/**
 * The Home & Kitchen grid: CyberMonday's grid on the "homekitchen" sheet.
 */
public class Homekitchen extends CyberMonday {

    public Homekitchen() {
        title = "Home & Kitchen Deals";
        storeUrls += "?sheet=homekitchen";
    }
}
