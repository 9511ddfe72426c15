package com.dalvavio.blackfriday;

/**
 * The Popular grid: CyberMonday's grid on the "popular" sheet.
 */
public class PopularFragment extends CyberMonday {

    public PopularFragment() {
        title = "Popular Deals";
        storeUrls += "?sheet=popular";
    }
}
