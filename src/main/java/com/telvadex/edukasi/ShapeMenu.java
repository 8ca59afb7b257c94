package com.telvadex.edukasi;

/** The shapes: learning them and the quiz. */
public class ShapeMenu extends TopicMenu {

	public ShapeMenu() {
		super("Bentuk", new int[] {R.drawable.lesson_knowing, R.drawable.lesson_ask}, ShapeKnowing.class, ShapeAks.class);
	}
}
