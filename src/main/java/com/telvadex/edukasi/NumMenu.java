/*
 * Passes TopicMenu no pictures and no lessons, so its list stays empty.
 */
package com.telvadex.edukasi;

/** The numbers: no lesson yet. */
public class NumMenu extends TopicMenu {

	public NumMenu() {
		super("Angka", new int[0]);
	}
}
