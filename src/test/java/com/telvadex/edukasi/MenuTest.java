/*
 * Taps every main-menu button and every MatMenu lesson. After each tap it checks that a dialog
 * shows, that exactly one matching activity starts once the looper runs, and that the dialog is
 * then closed. It also checks the exit dialog on back and the rate button's choice between the
 * store app and the web page, through resolvers registered on Robolectric's package manager.
 */
package com.telvadex.edukasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The main menu and the topic menus open their screens through IntersialAds, once each. */
public class MenuTest extends Screens {

    private static void assertOpens(Activity menu, String screen) {
        // Right after the tap a dialog is showing; nextStarted then runs the looper, which lets
        // the ad request end, after which the screen has started and the dialog is gone.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(screen, nextStarted(menu));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A second empty result proves the screen was started only once.
        assertNull(nextStarted(menu));
    }

    @Test
    public void mainMenuOpensEachTopic() {
        SplashActivity menu = start(SplashActivity.class);
        // buttons[i] opens topics[i], so the two arrays must keep the same length and order.
        int[] buttons = {R.id.btn_alphabet, R.id.btn_color, R.id.btn_fruit, R.id.btn_number, R.id.btn_shape,
                R.id.btn_vegs, R.id.btn_math, R.id.btn_transportation, R.id.btn_animal, R.id.btn_body,
                R.id.btn_profession, R.id.btn_tools, R.id.btn_music, R.id.btn_coloring};
        Class<?>[] topics = {AlphaMenu.class, ColorMenu.class, FruitMenu.class, NumMenu.class, ShapeMenu.class,
                SayurMenu.class, MatMenu.class, TransMenu.class, AnimMenu.class, BodyMenu.class, ProMenu.class,
                ToolsMenu.class, MusicMenu.class, SelectDrawingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(menu, buttons[i]);
            assertOpens(menu, topics[i].getName());
        }
    }

    @Test
    public void topicMenuOpensEachLesson() {
        MatMenu menu = start(MatMenu.class);
        ViewGroup lessons = menu.findViewById(R.id.lessons);
        Class<?>[] expected = {KaliLev1.class, KaliLev2.class, MinLev2.class};
        // A child count equal to the lesson count shows that TopicMenu adds exactly one button per
        // lesson.
        assertEquals(expected.length, lessons.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            lessons.getChildAt(i).performClick();
            assertOpens(menu, expected[i].getName());
        }
        // A topic with no lessons shows an empty list rather than failing.
        assertEquals(0, ((ViewGroup) start(FruitMenu.class).findViewById(R.id.lessons)).getChildCount());
    }

    @Test
    public void backAsksBeforeClosing() {
        SplashActivity menu = start(SplashActivity.class);
        menu.onBackPressed();
        // Back alone leaves the menu open; only the dialog's positive button finishes it, once the
        // looper has run.
        assertFalse(menu.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void rateOpensTheStoreAppOrElseItsPage() {
        SplashActivity menu = start(SplashActivity.class);
        // With checking on, starting an intent that nothing resolves throws, so only URIs passed
        // to handle can open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Uri page = Uri.parse("http://play.google.com/store/apps/details?id=com.telvadex.edukasi");
        Uri app = Uri.parse("market://details?id=com.telvadex.edukasi");
        // At first only the web page resolves, so the menu falls back to it.
        handle(page);
        menu.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(page, shadowOf(menu).getNextStartedActivity().getData());

        // Once the store app's URI also resolves, the menu prefers it over the page.
        handle(app);
        menu.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(app, shadowOf(menu).getNextStartedActivity().getData());
    }

    /**
     * Registers an arbitrary package as the ACTION_VIEW handler for exactly this URI.
     */
    private static void handle(Uri uri) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, uri), store);
    }
}
