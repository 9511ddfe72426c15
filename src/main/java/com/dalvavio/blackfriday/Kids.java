package com.dalvavio.blackfriday;

/**
 * The Kids grid: CyberMonday's grid on the "kids" sheet.
 */
public class Kids extends CyberMonday {

    public Kids() {
        title = "Kids Deals";
        storeUrls += "?sheet=kids";
    }
}
