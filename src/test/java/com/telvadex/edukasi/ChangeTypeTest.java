/*
 * Clicks the first view of each screen twice. On both letter screens it checks that the buttons'
 * text turns lowercase and then back. On AnimAsk it checks that the animal pictures switch to
 * their _r drawables and then back. The drawables' source resources are read through Robolectric
 * shadows.
 */
package com.telvadex.edukasi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;

/** changetype switches the letters' case and the animals' pictures, and back. */
public class ChangeTypeTest extends Screens {

    /**
     * firstView must be the changetype control, so it has to stay first in each layout; one click
     * lowercases the letters and a second restores them.
     */
    private static void assertLetters(Activity screen) {
        firstView(screen).performClick();
        assertEquals("a", ((Button) screen.findViewById(R.id.btnA)).getText().toString());
        assertEquals("z", ((Button) screen.findViewById(R.id.btnZ)).getText().toString());
        firstView(screen).performClick();
        assertEquals("A", ((Button) screen.findViewById(R.id.btnA)).getText().toString());
    }

    @Test
    public void alphaKnowingSwitchesCase() {
        assertLetters(start(AlphaKnowing.class));
    }

    @Test
    public void alphaAskSwitchesCase() {
        assertLetters(start(AlphaAsk.class));
    }

    @Test
    public void animAskSwitchesPictures() {
        AnimAsk screen = start(AnimAsk.class);
        ImageView snake = screen.findViewById(R.id.btn_snake);
        ImageView butterfly = screen.findViewById(R.id.btn_butterfly);
        firstView(screen).performClick();
        // getCreatedFromResId gives the resource a drawable was built from, which the plain
        // Drawable does not expose.
        assertEquals(R.drawable.animal_snake_r, shadowOf(snake.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.animal_butterfly_r, shadowOf(butterfly.getDrawable()).getCreatedFromResId());
        firstView(screen).performClick();
        assertEquals(R.drawable.animal_snake, shadowOf(snake.getDrawable()).getCreatedFromResId());
    }
}
