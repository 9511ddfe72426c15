package com.dalvavio.blackfriday;

/**
 * The Travel grid: CyberMonday's grid on the "travel" sheet.
 */
public class Travel extends CyberMonday {

    public Travel() {
        title = "Travel Deals";
        storeUrls += "?sheet=travel";
    }
}
