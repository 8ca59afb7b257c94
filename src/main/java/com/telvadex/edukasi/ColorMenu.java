package com.telvadex.edukasi;

/** The colours: learning them and the quiz. */
public class ColorMenu extends TopicMenu {

	public ColorMenu() {
		super("Warna", new int[] {R.drawable.lesson_knowing, R.drawable.lesson_ask}, ColorKnowing.class, ColorAsk.class);
	}
}
