/*
 * Passes TopicMenu the title and two buttons, ToolsKnowing then ToolsAsk, paired by position.
 */
package com.telvadex.edukasi;

/** Things at home: learning them and the quiz. */
public class ToolsMenu extends TopicMenu {

	public ToolsMenu() {
		super("Alat", KNOWING_AND_ASK, ToolsKnowing.class, ToolsAsk.class);
	}
}
