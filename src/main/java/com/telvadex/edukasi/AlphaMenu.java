/*
 * Passes TopicMenu the title and two buttons, AlphaKnowing then AlphaAsk, paired by position.
 */
package com.telvadex.edukasi;

/** The letters: learning them and the quiz. */
public class AlphaMenu extends TopicMenu {

	public AlphaMenu() {
		super("Huruf", KNOWING_AND_ASK, AlphaKnowing.class, AlphaAsk.class);
	}
}
