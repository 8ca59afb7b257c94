package com.telvadex.edukasi;

/** The letters: learning them and the quiz. */
public class AlphaMenu extends TopicMenu {

	public AlphaMenu() {
		super("Huruf", new int[] {R.drawable.lesson_knowing, R.drawable.lesson_ask}, AlphaKnowing.class, AlphaAsk.class);
	}
}
