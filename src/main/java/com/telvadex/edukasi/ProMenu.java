/*
 * Passes TopicMenu no pictures and no lessons, so its list stays empty.
 */
package com.telvadex.edukasi;

/** Jobs: no lesson yet. */
public class ProMenu extends TopicMenu {

	public ProMenu() {
		super("Profesi", new int[0]);
	}
}
