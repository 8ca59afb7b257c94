/*
 * Runs a full-screen colouring page. onCreate tints the drawing with palette entry 0 and attaches
 * a ColorAdapter to the grid. Each grid tap then updates the adapter's selection, redraws the
 * swatches and tints the drawing with Constants' colour at the tapped position.
 */
package com.telvadex.edukasi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;

import com.meldeto.ColorAdapter;
import com.utils.Constants;

/**
 * The colouring page: a drawing and ColorAdapter's swatches. A tapped swatch is selected and the
 * drawing takes its colour.
 */
public class SelectDrawingActivity extends Activity implements OnItemClickListener {

	/**
	 * Both are set in onCreate and reused by onItemClick: the adapter holds the selection, and the
	 * drawing takes the tint.
	 */
	ColorAdapter adapter;
	ImageView drawing;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.select_drawing);

		drawing = findViewById(R.id.drawing);
		// ColorAdapter starts with the first swatch selected.
		drawing.setColorFilter(Constants.getColor(0));
		adapter = new ColorAdapter(this);
		GridView grid = findViewById(R.id.colorGrid);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
	}

	/**
	 * position is both the adapter's selection and the palette index, so the grid's items must be
	 * in Constants' order; a position past the palette's twelve colours would throw in getColor.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.setSelected(position);
		// Makes the grid rebuild its swatches so they show the new selection; ColouringTest checks
		// that only the tapped swatch lacks its overlay.
		adapter.notifyDataSetChanged();
		// setColorFilter with a plain colour tints in SRC_ATOP mode, which keeps the drawing's own
		// transparency.
		drawing.setColorFilter(Constants.getColor(position));
	}
}
