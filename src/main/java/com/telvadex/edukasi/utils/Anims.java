/*
 * Plays brief scale or rotation animations on a view; each call builds and starts its own
 * animator.
 */
package com.telvadex.edukasi.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Short animations of a tapped view.
 */
public class Anims {

	/** The view shrinks a little and grows back. */
	public void move_small_big(View v) {
		AnimatorSet set = new AnimatorSet();
		// Both axes run 1 → 0.8 → 1 together over 200 ms around the view's default centre pivot,
		// so the view ends at its own size.
		set.playTogether(ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.8f, 1f),
				ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.8f, 1f));
		set.setDuration(200);
		set.start();
	}

	/** The view turns once around. */
	public void move_spin(View v) {
		// The spin ends at 360°, which looks the same as 0°, so the view ends as it began.
		ObjectAnimator spin = ObjectAnimator.ofFloat(v, "rotation", 0f, 360f);
		spin.setDuration(400);
		spin.start();
	}
}
