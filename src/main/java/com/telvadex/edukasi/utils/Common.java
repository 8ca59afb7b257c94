/*
 * Supplies ad identifiers as non-final statics, which other code may reassign, and an inclusive
 * random-range helper.
 */
package com.telvadex.edukasi.utils;

import java.util.Random;

/**
 * Values and helpers shared by the screens.
 */
public class Common {

	/** The banner's ad unit. */
	public static String admob_banner = "ca-app-pub-3940256099942544/6300978111";

	/** The device that is given test ads. */
	public static String admob_device_test = "33BE2250B43518CCDA7DE426D04EE231";

	/**
	 * A number from start to end, both included.
	 */
	public static int showRandomInteger(int start, int end, Random random) {
		// nextInt excludes its bound, hence the +1: a range of 0..20 calls nextInt(21). An end
		// below start makes the bound non-positive, and nextInt then throws.
		return start + random.nextInt(end - start + 1);
	}
}
