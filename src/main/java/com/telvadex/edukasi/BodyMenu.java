package com.telvadex.edukasi;

/** The body: learning its parts and the quiz. */
public class BodyMenu extends TopicMenu {

	public BodyMenu() {
		super("Tubuh", new int[] {R.drawable.lesson_knowing, R.drawable.lesson_ask}, BodyKnowing.class, BodyAsk.class);
	}
}
