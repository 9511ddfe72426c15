/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalvavio.blackfriday;

public class Dailydeals {}
