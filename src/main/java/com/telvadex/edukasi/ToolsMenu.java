package com.telvadex.edukasi;

/** Things at home: learning them and the quiz. */
public class ToolsMenu extends TopicMenu {

	public ToolsMenu() {
		super("Alat", new int[] {R.drawable.lesson_knowing, R.drawable.lesson_ask}, ToolsKnowing.class, ToolsAsk.class);
	}
}
