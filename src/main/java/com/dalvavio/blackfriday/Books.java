package com.dalvavio.blackfriday;

/**
 * The Books grid: CyberMonday's grid on the "books" sheet.
 */
public class Books extends CyberMonday {

    public Books() {
        title = "Books Deals";
        storeUrls += "?sheet=books";
    }
}
