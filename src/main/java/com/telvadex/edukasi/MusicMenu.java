/*
 * Passes TopicMenu the title and two buttons, MusicKnowing then MusicAsk, paired by position.
 */
package com.telvadex.edukasi;

/** The instruments: learning them and the quiz. */
public class MusicMenu extends TopicMenu {

	public MusicMenu() {
		super("Musik", KNOWING_AND_ASK, MusicKnowing.class, MusicAsk.class);
	}
}
