/*
 * Passes TopicMenu the title and two buttons, ShapeKnowing then ShapeAks, paired by position.
 */
package com.telvadex.edukasi;

/** The shapes: learning them and the quiz. */
public class ShapeMenu extends TopicMenu {

	public ShapeMenu() {
		super("Bentuk", KNOWING_AND_ASK, ShapeKnowing.class, ShapeAks.class);
	}
}
