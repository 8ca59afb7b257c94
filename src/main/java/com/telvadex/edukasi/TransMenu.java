package com.telvadex.edukasi;

/** Transport: no lesson yet. */
public class TransMenu extends TopicMenu {

	public TransMenu() {
		super("Transportasi", new int[0]);
	}
}
