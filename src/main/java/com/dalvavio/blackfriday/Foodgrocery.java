package com.dalvavio.blackfriday;

/**
 * The Food & Grocery grid: CyberMonday's grid on the "foodgrocery" sheet.
 */
public class Foodgrocery extends CyberMonday {

    public Foodgrocery() {
        title = "Food & Grocery Deals";
        storeUrls += "?sheet=foodgrocery";
    }
}
