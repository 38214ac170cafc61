/*
 * Robolectric tests that drive the time-bomb screen through its clicks and move the paused main
 * looper's clock forward, then check the counter text, the play button, the media players, the
 * vibrator and the crack frames. setUp records every MediaPlayer in creation order, so
 * players.get(n) is the n-th sound made in a test. The helpers build the screen with or without
 * the isLib extra, read the two counter fields, advance time, click and name a drawable by its
 * resource id. Sound and vibration settings are set through PreferenceData before a screen is
 * built, and that screen then reads them.
 */
package com.branelin.timebombbrokenscreenprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelin.timebombbrokenscreenprank2.R;
import com.yyes.MyBackDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimeBombTest {

	private final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void setUp() {
		// Every sound reports a 60-second length and no preparation delay, so no sound ends on its
		// own during a test's idle time.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// The indices follow creation order; in countdownEndsInCrack 0 is the tick, 1 the crash
		// sound and 2 the glass sound.
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(mp));
	}

	private static MainActivity bomb(boolean isLib) {
		// The tests show that isLib true starts the countdown at once and hides the play controls,
		// while false waits for play.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isLib", isLib);
		return Robolectric.buildActivity(MainActivity.class, i).setup().get();
	}

	private static String shown(Activity a) {
		// Joins the two counter fields with a colon, so the fields "00" and "10" read as "00:10".
		return ((TextView) a.findViewById(R.id.tv_counter_1)).getText() + ":"
				+ ((TextView) a.findViewById(R.id.tv_counter_2)).getText();
	}

	private static void seconds(double s) {
		// Runs every task that falls due while the clock moves on by the given time; 3.5 becomes
		// 3500 ms, and any fraction of a millisecond is cut off.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (s * 1000)));
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Runs the tasks the click posted that are already due, without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int res(ImageView v) {
		// Compares images by the resource id their drawable was made from, not by pixels.
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	private static int bg(View v) {
		// A missing background gives 0, which matches no real drawable id.
		return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
	}

	private static Vibrator vibrator() {
		return (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
	}

	// Set the time, start, count down, crack with sound and vibration at zero.
	@Test
	public void countdownEndsInCrack() {
		MainActivity a = bomb(false);
		assertEquals("00:10", shown(a));
		click(a, R.id.rl_count_down);
		click(a, R.id.rl_count_down);
		// Two down clicks take the default 10 seconds to 8.
		assertEquals("00:08", shown(a));
		click(a, R.id.rl_play);
		assertEquals("暂时", ((TextView) a.findViewById(R.id.tv_play)).getText().toString());
		assertEquals(R.drawable.ic_pause, res(a.findViewById(R.id.img_play)));
		assertTrue(players.get(0).isPlaying()); // tick sound
		// Each tick shows the remaining time cut to whole seconds, and ticks come a little late.
		assertEquals("00:07", shown(a));
		// 3.5 seconds after start the counter shows 00:04.
		seconds(3.5);
		assertEquals("00:04", shown(a));
		View crash = a.findViewById(R.id.img_crash);
		assertEquals(View.GONE, crash.getVisibility());
		// Start plus 3.5 s plus 4.7 s is 8.2 s, past the 8 seconds set, so the crack shows.
		seconds(4.7);
		assertEquals(View.VISIBLE, crash.getVisibility());
		assertEquals("00:10", shown(a)); // back to the default
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState()); // tick stopped
		assertEquals(2, players.size()); // crash sound
		assertTrue(players.get(1).isPlaying());
		assertEquals(500, shadowOf(vibrator()).getMilliseconds());
		// Either of two frames is accepted, so the check does not depend on the exact frame
		// timing.
		assertTrue(bg(crash) == R.drawable.anim_2 || bg(crash) == R.drawable.anim_3);
		seconds(2);
		assertEquals(3, players.size()); // glass sound at frame 6
		assertEquals(R.drawable.anim_11, bg(crash));
	}

	// From the hub: isLib starts at once with the play controls hidden.
	@Test
	public void hubStartsAtOnce() {
		MainActivity a = bomb(true);
		assertEquals(View.GONE, a.findViewById(R.id.rl_play).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.tv_play).getVisibility());
		// 4.5 seconds into the default 10 leaves 00:05.
		seconds(4.5);
		assertEquals("00:05", shown(a));
		// 10.5 seconds in total passes the 10 seconds.
		seconds(6);
		assertEquals(View.VISIBLE, a.findViewById(R.id.img_crash).getVisibility());
	}

	// With sound and vibration off, the crack comes silently.
	@Test
	public void crackWithoutSoundOrVibration() {
		Context c = RuntimeEnvironment.getApplication();
		PreferenceData.setSound(c, false);
		PreferenceData.setVibration(c, false);
		MainActivity a = bomb(true);
		// 12 seconds passes the default 10, and the animation still reaches frame anim_11 with no
		// sound.
		seconds(12);
		assertEquals(View.VISIBLE, a.findViewById(R.id.img_crash).getVisibility());
		assertEquals(R.drawable.anim_11, bg(a.findViewById(R.id.img_crash)));
		// No player is created at all, not even the tick.
		assertTrue(players.isEmpty());
		assertFalse(shadowOf(vibrator()).isVibrating());
		assertEquals(0, shadowOf(vibrator()).getMilliseconds());
	}

	// The settings dialog shows, flips and stores both switches; OK closes it.
	@Test
	public void settingsDialog() {
		Context c = RuntimeEnvironment.getApplication();
		// Vibration is stored as off before the screen opens, so the dialog must show it off.
		PreferenceData.setVibration(c, false);
		MainActivity a = bomb(false);
		click(a, R.id.img_settings);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		ImageView snd = d.findViewById(R.id.img_sound), vib = d.findViewById(R.id.img_vibrate);
		assertEquals(R.drawable.on, res(snd));
		assertEquals(R.drawable.off, res(vib));
		// Each click flips its icon and stores the new state at once, without OK.
		snd.performClick();
		vib.performClick();
		assertEquals(R.drawable.off, res(snd));
		assertEquals(R.drawable.on, res(vib));
		assertFalse(PreferenceData.getSound(c));
		assertTrue(PreferenceData.getVibration(c));
		snd.performClick();
		assertTrue(PreferenceData.getSound(c));
		d.findViewById(R.id.btn_ok).performClick();
		assertFalse(d.isShowing());
		// The reopened dialog reads the stored states, so vibration now shows on.
		click(a, R.id.img_settings); // opens again with the stored states
		assertEquals(R.drawable.on, res(ShadowDialog.getLatestDialog().findViewById(R.id.img_vibrate)));
	}

	// Start opens the countdown, the privacy line a browser; the ad area shows only online.
	@Test
	public void startScreen() {
		StartActivity s = Robolectric.buildActivity(StartActivity.class).setup().get();
		// The default shadow network reports a connection, so the ad area is shown.
		assertEquals(View.VISIBLE, s.findViewById(R.id.adLayout).getVisibility());
		click(s, R.id.btn_start);
		Intent next = shadowOf(s).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The start button opens the countdown without isLib, so the play controls stay visible.
		assertFalse(next.getBooleanExtra("isLib", false));
		MainActivity a = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_play).getVisibility());
		click(s, R.id.tv_privacy);
		next = shadowOf(s).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		assertEquals(Uri.parse(s.getString(R.string.bomb_privacy_url)), next.getData());
		assertTrue(next.getData().getScheme().startsWith("http"));

		// Back opens an exit dialog; cancel keeps the screen and OK finishes it.
		s.onBackPressed();
		((MyBackDialog) ShadowDialog.getLatestDialog()).mTvCancel.performClick();
		assertFalse(s.isFinishing());
		s.onBackPressed();
		((MyBackDialog) ShadowDialog.getLatestDialog()).mTvOK.performClick();
		assertTrue(s.isFinishing());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, Utils.isNetworkConnected is false and a fresh start screen hides
		// its ad area.
		shadowOf(cm).setActiveNetworkInfo(null);
		s = Robolectric.buildActivity(StartActivity.class).setup().get();
		assertEquals(View.GONE, s.findViewById(R.id.adLayout).getVisibility());
	}

	// setCounterText: two padded fields, 60 as "01" "00"; up and down stay within 1-60.
	@Test
	public void counterFieldsAndBounds() {
		MainActivity a = bomb(false);
		// 10 plus 55 would be 65; the counter stops at 60, shown as "01" and "00".
		for (int i = 0; i < 55; i++) click(a, R.id.rl_count_up);
		assertEquals("01:00", shown(a));
		click(a, R.id.rl_count_down);
		assertEquals("00:59", shown(a));
		// 59 minus 70 stops at the lower bound of 1.
		for (int i = 0; i < 70; i++) click(a, R.id.rl_count_down);
		assertEquals("00:01", shown(a));
		// 1 plus 8 is 9, shown with a leading zero.
		for (int i = 0; i < 8; i++) click(a, R.id.rl_count_up);
		assertEquals("00:09", shown(a));
		click(a, R.id.rl_count_up);
		assertEquals("00:10", shown(a));
	}

	// Pause keeps the time and stops the tick; resume goes on from it; a new time after a pause
	// starts one fresh timer that the next press pauses.
	@Test
	public void pauseAndResume() {
		MainActivity a = bomb(false);
		// rl_play_1 starts the countdown just as rl_play does.
		click(a, R.id.rl_play_1);
		seconds(3.5);
		click(a, R.id.rl_play_1); // pause
		assertEquals("开始", ((TextView) a.findViewById(R.id.tv_play)).getText().toString());
		assertEquals(R.drawable.ic_play, res(a.findViewById(R.id.img_play)));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
		// 20 seconds paused leave the counter at 00:06 and set off no crack.
		seconds(20);
		assertEquals("00:06", shown(a));
		assertEquals(View.GONE, a.findViewById(R.id.img_crash).getVisibility());
		click(a, R.id.rl_play); // resume
		assertEquals("暂时", ((TextView) a.findViewById(R.id.tv_play)).getText().toString());
		// The resume makes a new tick player, the second in the list.
		assertTrue(players.get(1).isPlaying());
		// 2.5 seconds after resuming from 6 the counter shows 00:04.
		seconds(2.5);
		assertEquals("00:04", shown(a));
		click(a, R.id.rl_play); // pause again
		// While paused, one up click moves 4 to 5, and the next play starts a fresh countdown from
		// 5.
		click(a, R.id.rl_count_up);
		assertEquals("00:05", shown(a));
		click(a, R.id.rl_play); // fresh start from 5
		seconds(1.5);
		click(a, R.id.rl_play); // pause
		seconds(10);
		// 1.5 seconds of the fresh 5 leave 00:03, which stays through 10 paused seconds.
		assertEquals("00:03", shown(a));
		assertEquals(View.GONE, a.findViewById(R.id.img_crash).getVisibility());
		click(a, R.id.rl_play); // resume
		seconds(0.5);
		// Five up clicks while running move 3 to 8.
		for (int i = 0; i < 5; i++) click(a, R.id.rl_count_up); // while running
		assertEquals("00:08", shown(a));
		click(a, R.id.rl_play); // the new time replaces the old timer
		seconds(5.5);
		// 5.5 seconds into 8 shows 00:02, and the old timer's 3 seconds went by without a crack,
		// so it no longer runs.
		assertEquals("00:02", shown(a));
		assertEquals(View.GONE, a.findViewById(R.id.img_crash).getVisibility());
		// 8.5 seconds in total passes the 8 seconds.
		seconds(3);
		assertEquals(View.VISIBLE, a.findViewById(R.id.img_crash).getVisibility());
	}

	// After the blast, play starts a new countdown from the default 10 seconds.
	@Test
	public void playAfterBlastStartsAgain() {
		MainActivity a = bomb(false);
		click(a, R.id.rl_play);
		// 11 seconds passes the default 10.
		seconds(11);
		assertEquals(View.VISIBLE, a.findViewById(R.id.img_crash).getVisibility());
		// Play after the crack counts again from 10, so 1.5 seconds later the counter shows 00:08.
		click(a, R.id.rl_play);
		seconds(1.5);
		assertEquals("00:08", shown(a));
	}

	// A new time while running, then play: the first tick sound ends, so pause silences all.
	@Test
	public void newTimeWhileRunningLeavesOneTick() {
		MainActivity a = bomb(false);
		// Start, one up click to 11, then play again makes a second tick player; the pause must
		// end both.
		click(a, R.id.rl_play);
		click(a, R.id.rl_count_up);
		click(a, R.id.rl_play);
		click(a, R.id.rl_play); // pause
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
	}
}
