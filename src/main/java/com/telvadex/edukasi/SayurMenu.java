package com.telvadex.edukasi;

/** The vegetables: learning them and the quiz. */
public class SayurMenu extends TopicMenu {

	public SayurMenu() {
		super("Sayur", new int[] {R.drawable.lesson_knowing, R.drawable.lesson_ask}, SayurKnowing.class, SayurAsk.class);
	}
}
