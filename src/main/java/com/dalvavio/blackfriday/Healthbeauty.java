package com.dalvavio.blackfriday;

/**
 * The Health & Beauty grid: CyberMonday's grid on the "healthbeauty" sheet.
 */
public class Healthbeauty extends CyberMonday {

    public Healthbeauty() {
        title = "Health & Beauty Deals";
        storeUrls += "?sheet=healthbeauty";
    }
}
