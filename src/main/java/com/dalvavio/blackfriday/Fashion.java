package com.dalvavio.blackfriday;

/**
 * The Fashion grid: CyberMonday's grid on the "fashion" sheet.
 */
public class Fashion extends CyberMonday {

    public Fashion() {
        title = "Fashion Deals";
        storeUrls += "?sheet=fashion";
    }
}
