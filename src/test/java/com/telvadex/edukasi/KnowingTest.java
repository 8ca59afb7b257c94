/*
 * Taps one item on each learning screen and checks the raw sound of the newest player.
 */
package com.telvadex.edukasi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;

/** On each learning screen a tapped item says its own name. */
public class KnowingTest extends Screens {

    /**
     * There is no idling, so the player must be created during the tap itself; only the newest
     * player is checked, so earlier sounds don't matter.
     */
    private void assertTapPlays(Class<? extends Activity> screen, int item, int sound) {
        tap(start(screen), item);
        assertEquals(sound, lastPlayed());
    }

    @Test
    public void alphaKnowing() {
        assertTapPlays(AlphaKnowing.class, R.id.btnQ, R.raw.al_q);
    }

    @Test
    public void bodyKnowing() {
        assertTapPlays(BodyKnowing.class, R.id.btn_nouse, R.raw.bo_nouse);
    }

    @Test
    public void colorKnowing() {
        // The cyan button plays color_id_bluelight; id and sound names need not match.
        assertTapPlays(ColorKnowing.class, R.id.b_cyan, R.raw.color_id_bluelight);
    }

    @Test
    public void musicKnowing() {
        assertTapPlays(MusicKnowing.class, R.id.btn_suling, R.raw.mus_seruling);
    }

    @Test
    public void sayurKnowing() {
        assertTapPlays(SayurKnowing.class, R.id.btn_redonion, R.raw.veg_redonion);
    }

    @Test
    public void shapeKnowing() {
        assertTapPlays(ShapeKnowing.class, R.id.bulat, R.raw.shape_id_lingkaran);
    }

    @Test
    public void toolsKnowing() {
        assertTapPlays(ToolsKnowing.class, R.id.btn_kulkas, R.raw.to_kulkas);
    }
}
