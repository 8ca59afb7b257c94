/*
 * Provides the base for the screen tests. It runs them under Robolectric, gives every media source
 * a 100 ms length and records each MediaPlayer's shadow as it is created. It also supplies helpers
 * to start, tap, advance the main looper, read the next started activity and read fields by
 * reflection. Tests combine idle() with played() to check which sounds come and when.
 */
package com.telvadex.edukasi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What the screen tests share: each sound lasts 100 ms, and every player made is kept so that the
 * raw sounds played can be read in order.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    /**
     * JUnit makes a new instance per test, so each test starts with an empty list.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void recordSounds() {
        // Every source reports 100 ms and no preparation delay, so a test's idle times can be
        // counted in sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Players are recorded when they are created, whether or not they start.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /**
     * Returns one entry per player, in creation order, so list positions follow the order the
     * sounds were set up.
     */
    List<Integer> played() {
        List<Integer> sounds = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            sounds.add(player.getSourceResId());
        }
        return sounds;
    }

    int lastPlayed() {
        // Throws when no player has been created yet.
        return players.get(players.size() - 1).getSourceResId();
    }

    static <T extends Activity> T start(Class<T> screen) {
        // setup runs create, start, post-create and resume and makes the window visible.
        return Robolectric.buildActivity(screen).setup().get();
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** The first view of the screen's layout. */
    static View firstView(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // Assumes the layout root is a ViewGroup, and returns that root's first child.
        return ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs whatever falls due, so
        // delayed posts fire in order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The name of the activity that screen started next, or null when it started none. */
    static String nextStarted(Activity screen) {
        // Idles first, so posted work such as the ad callback that starts a screen has run.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        // A Class owner means a static field of that class, read with a null receiver; any other
        // owner means an instance field. Only fields declared on that exact class are found, and a
        // wrong T fails at the caller with ClassCastException.
        Field field = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner instanceof Class ? null : owner);
    }
}
