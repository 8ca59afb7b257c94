package com.telvadex.edukasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Back finishes a lesson, and leaving it stops its sound. */
public class LeavingTest extends Screens {

    @Test
    public void backFinishesAndStopsTheSound() {
        ActivityController<BodyKnowing> lesson = Robolectric.buildActivity(BodyKnowing.class).setup();
        tap(lesson.get(), R.id.btn_eye);
        MediaPlayer player = lesson.get().mediaPlayer;
        assertTrue(player.isPlaying());

        lesson.get().onBackPressed();
        assertTrue(lesson.get().isFinishing());
        lesson.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
