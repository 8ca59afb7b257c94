/*
 * Passes TopicMenu the title and two buttons, SayurKnowing then SayurAsk, paired by position.
 */
package com.telvadex.edukasi;

/** The vegetables: learning them and the quiz. */
public class SayurMenu extends TopicMenu {

	public SayurMenu() {
		super("Sayur", KNOWING_AND_ASK, SayurKnowing.class, SayurAsk.class);
	}
}
