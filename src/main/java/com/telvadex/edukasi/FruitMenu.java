/*
 * Passes TopicMenu no pictures and no lessons, so its list stays empty.
 */
package com.telvadex.edukasi;

/** The fruits: no lesson yet. */
public class FruitMenu extends TopicMenu {

	public FruitMenu() {
		super("Buah", new int[0]);
	}
}
