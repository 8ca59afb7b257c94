/*
 * Taps swatch 3 on the colouring page, then checks every swatch's overlay and the drawing's colour
 * filter.
 */
package com.telvadex.edukasi;

import static org.junit.Assert.assertEquals;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.utils.Constants;

import org.junit.Test;

/** A tapped swatch is the only one without the overlay, and the drawing takes its colour. */
public class ColouringTest extends Screens {

    @Test
    public void tappedSwatchColoursTheDrawing() {
        SelectDrawingActivity page = start(SelectDrawingActivity.class);
        GridView grid = page.findViewById(R.id.colorGrid);
        // performItemClick reaches onItemClick with position 3 and a null view, which
        // SelectDrawingActivity does not use.
        grid.performItemClick(null, 3, 3);

        for (int i = 0; i < Constants.colors.length; i++) {
            // A null convertView makes the adapter build each swatch anew from its current
            // selection.
            View swatch = grid.getAdapter().getView(i, null, grid);
            assertEquals(i == 3 ? View.GONE : View.VISIBLE, swatch.findViewById(R.id.view).getVisibility());
        }
        // The expected filter is the one setColorFilter(int) builds, the colour in SRC_ATOP mode;
        // equality compares both.
        assertEquals(new PorterDuffColorFilter(Constants.getColor(3), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) page.findViewById(R.id.drawing)).getColorFilter());
    }
}
