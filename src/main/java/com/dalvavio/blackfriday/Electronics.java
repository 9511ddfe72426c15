package com.dalvavio.blackfriday;

/**
 * The Electronics grid: CyberMonday's grid on the "electronics" sheet.
 */
public class Electronics extends CyberMonday {

    public Electronics() {
        title = "Electronics Deals";
        storeUrls += "?sheet=electronics";
    }
}
