package com.lorvono.config;

/** Switches and picks of the older program that several screens share while it runs. */
public class AppConfig {
	/** Set when no profile is signed in (the start screen found no stored profile id). */
	public static boolean needLogin = false;
	/** Set while the home screen runs for a visitor who has not signed in. */
	public static boolean isGuest = false;
	/** The product screen runs for a visitor: no friends' purchases are looked up. */
	public static boolean guestMode = false;
	/** Signed in anonymously: the donation screens are closed. */
	public static boolean isAnonymous = false;
	/** The category screen does not read the search history. */
	public static boolean offlineMode = false;
	/** The main screen does not refresh its badges when it comes back. */
	public static boolean refreshDisabled = false;
	/** The product screen does not look up whether the product is collected. */
	public static boolean disableLocalQuery = false;
	/** The invoice picked on the order confirmation. */
	public static String selectedInvoiceId;
	/** The order being made from the cart, if any. */
	public static String currentOrder;
}
