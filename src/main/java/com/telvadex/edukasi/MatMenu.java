/*
 * Passes TopicMenu three pictures and three lessons; the picture at index i opens the lesson class
 * at index i.
 */
package com.telvadex.edukasi;

/** Sums: multiplying up to 10 and up to 20, subtracting up to 20. */
public class MatMenu extends TopicMenu {

	public MatMenu() {
		super("Matematika", new int[] {R.drawable.lesson_kali1, R.drawable.lesson_kali2, R.drawable.lesson_min},
				KaliLev1.class, KaliLev2.class, MinLev2.class);
	}
}
