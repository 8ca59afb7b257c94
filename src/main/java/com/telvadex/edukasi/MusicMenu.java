package com.telvadex.edukasi;

/** The instruments: learning them and the quiz. */
public class MusicMenu extends TopicMenu {

	public MusicMenu() {
		super("Musik", new int[] {R.drawable.lesson_knowing, R.drawable.lesson_ask}, MusicKnowing.class, MusicAsk.class);
	}
}
