/*
 * Keeps one shared progress dialog in a static field. prograssCreateads replaces it with a new,
 * non-cancellable dialog shown on the given activity. closePrograssBarads dismisses it and forgets
 * it.
 */
package com.telvadex.edukasi.pdModel;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The progress dialog shown while an interstitial ad loads.
 */
public class CustPrograssbar {

	private static ProgressDialog dialog;

	public static void prograssCreateads(Activity context) {
		dialog = new ProgressDialog(context);
		dialog.setMessage("Tunggu sebentar...");
		dialog.setCancelable(false);
		dialog.show();
	}

	/** Closes the dialog; does nothing when none is open. */
	public static void closePrograssBarads() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
