package com.lorvono.common;

/** Values the order screens share. */
public class Global {
	/** The invoice (fapiao) picked for the order being placed. */
	public static String invoiceId;
}
