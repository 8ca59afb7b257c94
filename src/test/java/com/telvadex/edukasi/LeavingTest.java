/*
 * Checks two ways of leaving. After a tapped sound plays, back finishes the lesson and its player
 * reaches END once the lifecycle is driven to destroy. On every quiz and arithmetic screen,
 * leaving at 1 s means no sound is ever created, even after the 3 s question time has passed.
 */
package com.telvadex.edukasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Back finishes a lesson, and leaving it stops its sound, or the question still to come. */
public class LeavingTest extends Screens {

    @Test
    public void backFinishesAndStopsTheSound() {
        ActivityController<BodyKnowing> lesson = Robolectric.buildActivity(BodyKnowing.class).setup();
        tap(lesson.get(), R.id.btn_eye);
        // The player is read right after the tap, because the check after destroy needs this same
        // object.
        MediaPlayer player = lesson.get().mediaPlayer;
        assertTrue(player.isPlaying());

        lesson.get().onBackPressed();
        assertTrue(lesson.get().isFinishing());
        // Finishing does not run the lifecycle here, so pause, stop and destroy are driven by
        // hand; END means the player was released.
        lesson.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void leavingBeforeTheFirstQuestionKeepsItSilent() {
        for (Class<? extends Activity> screen : List.of(AlphaAsk.class, AnimAsk.class, BodyAsk.class, ColorAsk.class,
                MusicAsk.class, SayurAsk.class, ShapeAks.class, ToolsAsk.class, KaliLev1.class, KaliLev2.class,
                MinLev2.class)) {
            ActivityController<? extends Activity> quiz = Robolectric.buildActivity(screen).setup();
            // One second in is before the 3 s question.
            idle(1000);
            quiz.get().onBackPressed();
            quiz.pause().stop().destroy();
            idle(3000);
            // played() spans every screen in this loop, so an empty list means none of them
            // created a player.
            assertEquals(screen.getName(), List.of(), played());
        }
    }
}
