package com.dalvavio.blackfriday;

/**
 * The Sports grid: CyberMonday's grid on the "sports" sheet.
 */
public class Sports extends CyberMonday {

    public Sports() {
        title = "Sports Deals";
        storeUrls += "?sheet=sports";
    }
}
