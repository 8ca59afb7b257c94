/*
 * Supplies the colouring page's ARGB colours, looked up by grid position.
 */
package com.utils;

/**
 * The colouring page's palette: the twelve colours of ColorKnowing, in its order.
 */
public class Constants {

	/** Red, yellow, green, blue, orange, purple, brown, black, white, pink, cyan, grey. */
	public static final int[] colors = {0xFFFF0000, 0xFFFFFF00, 0xFF00C000, 0xFF0000FF, 0xFFFF8000,
			0xFF800080, 0xFF8B4513, 0xFF000000, 0xFFFFFFFF, 0xFFFFC0CB, 0xFF00FFFF, 0xFF808080};

	public static int getColor(int position) {
		// The array is indexed directly: only 0 to 11 are valid, and anything else throws
		// ArrayIndexOutOfBoundsException.
		return colors[position];
	}
}
