/*
 * Passes TopicMenu one button, the quiz picture, which opens AnimAsk.
 */
package com.telvadex.edukasi;

/** The animals: the quiz. */
public class AnimMenu extends TopicMenu {

	public AnimMenu() {
		super("Hewan", new int[] {R.drawable.lesson_ask}, AnimAsk.class);
	}
}
