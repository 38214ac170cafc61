/*
 * Robolectric tests for MainActivity's choice screen: while the gate is closed, the choices in
 * LOCKED are expected to be locked, and every other choice opens GameActivity. Tapping a locked
 * choice should open a share chooser, hide its lock and store the flag "1" through SFun, after
 * which the same choice opens the game. tap() finds the view by its "chooseN" name, clicks it and
 * returns the intent that was started. DrinkGate.firstDay(true) opens every choice, and tearDown
 * closes the gate again.
 */
package com.privinia.drinkcola;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.privinia.drinkcola2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final int[] LOCKED = {5, 6, 9, 10, 11};

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        ShadowMediaPlayer.resetStaticState();
        DrinkGate.firstDay(false);
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static View view(Activity a, String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    /** Taps choice n and returns the started intent. */
    private static Intent tap(Activity a, int n) {
        view(a, "choose" + n).performClick();
        // This consumes the next queued intent, so each tap's result can be read only once; it
        // gives null if the click started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertOpensGame(Intent next, int n) {
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        // The extra defaults to 0, so an intent that lacks the extra fails for every choice.
        assertEquals(n, next.getIntExtra("choose", 0));
    }

    private static boolean locked(int n) {
        for (int l : LOCKED) if (l == n) return true;
        return false;
    }

    @Test
    public void lockedChoiceUnlocksBySharingFreeChoiceOpensTheGame() {
        MainActivity a = start();
        assertEquals(View.VISIBLE, a.findViewById(R.id.choose_layout).getVisibility());
        for (int l : LOCKED) assertEquals(View.VISIBLE, view(a, "choose" + l + "_lock").getVisibility());

        // The first tap on a locked choice wraps an ACTION_SEND intent in a chooser and unlocks
        // the choice right away.
        Intent share = tap(a, 9);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(View.INVISIBLE, view(a, "choose9_lock").getVisibility());
        // The second tap on the same choice now starts the game.
        assertOpensGame(tap(a, 9), 9);
        assertOpensGame(tap(a, 2), 2);
    }

    @Test
    public void checkLockLocksOnlyTheListedChoicesWhileTheGateIsOpen() {
        MainActivity a = start();
        // All twelve taps happen in one activity, and no chooser is ever answered, so the intent
        // each tap gives is checked against the lock state set at start.
        for (int n = 1; n <= 12; n++) {
            Intent next = tap(a, n);
            if (locked(n)) assertEquals("choice " + n, Intent.ACTION_CHOOSER, next.getAction());
            else assertOpensGame(next, n);
        }
    }

    @Test
    public void firstDayOpensEveryChoice() {
        DrinkGate.firstDay(true);
        MainActivity a = start();
        for (int l : LOCKED) {
            assertEquals(View.INVISIBLE, view(a, "choose" + l + "_lock").getVisibility());
            assertOpensGame(tap(a, l), l);
        }
    }

    @Test
    public void unlocksAreStoredFlagsThatLastAcrossVisits() {
        MainActivity a = start();
        SFun flags = new SFun(a);
        // An unset flag reads as an empty string.
        assertEquals("", flags.getVar("choose10"));
        flags.setVar("choose10", "0");          // only "1" unlocks
        tap(a, 6);                              // shared: stored as "1"
        assertEquals("1", flags.getVar("choose6"));

        // A fresh activity reads the stored flags, so the choice shared in the first activity
        // stays unlocked.
        MainActivity b = start();
        assertEquals(View.INVISIBLE, view(b, "choose6_lock").getVisibility());
        assertEquals(View.VISIBLE, view(b, "choose10_lock").getVisibility());
        assertOpensGame(tap(b, 6), 6);
        assertEquals(Intent.ACTION_CHOOSER, tap(b, 10).getAction());

        DrinkGate.firstDay(true);               // a first-day visit stores every flag
        start();
        DrinkGate.firstDay(false);
        // c starts with the gate closed, so choice 11 can only be unlocked here by the flag the
        // first-day visit stored.
        MainActivity c = start();
        assertEquals(View.INVISIBLE, view(c, "choose11_lock").getVisibility());
        assertOpensGame(tap(c, 11), 11);
    }
}
