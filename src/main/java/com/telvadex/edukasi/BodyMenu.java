/*
 * Passes TopicMenu the title and two buttons, BodyKnowing then BodyAsk, paired by position.
 */
package com.telvadex.edukasi;

/** The body: learning its parts and the quiz. */
public class BodyMenu extends TopicMenu {

	public BodyMenu() {
		super("Tubuh", KNOWING_AND_ASK, BodyKnowing.class, BodyAsk.class);
	}
}
