package com.lorvono.util;

/** The one holder of data the flash sale screens share; the screens create it on first use. */
public class SharedDataHolder {
	public static SharedDataHolder instance;
}
