/*
 * Passes TopicMenu the title and two buttons, ColorKnowing then ColorAsk, paired by position.
 */
package com.telvadex.edukasi;

/** The colours: learning them and the quiz. */
public class ColorMenu extends TopicMenu {

	public ColorMenu() {
		super("Warna", KNOWING_AND_ASK, ColorKnowing.class, ColorAsk.class);
	}
}
