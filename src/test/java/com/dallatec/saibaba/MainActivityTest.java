/*
 * Robolectric tests that launch the app's launcher activity and drive it only through taps on its
 * views. Each test then checks what the user would see and hear. `launch` rebuilds `controller`
 * and `activity` before every test, so no state carries between tests. Time passes only through
 * `advance`, which moves the main looper's clock. View animations progress only when `drawFrame`
 * renders the window. Sound is checked through the `ShadowMediaPlayer` of `media_play1` and `mp`,
 * including the player's state after release.
 */
package com.dallatec.saibaba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/** Drives the temple screen as a user would, by taps on the views the layout lays out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	/**
	 * Kept so tests can drive the lifecycle past resume, through pause, stop and destroy.
	 */
	private ActivityController<? extends Activity> controller;
	private MainActivity activity;

	/** Starts the app as the launcher does: the MAIN/LAUNCHER activity that the manifest names. */
	@Before
	@SuppressWarnings("unchecked")
	public void launch() throws Exception {
		// A device knows each track's length; Robolectric's host is told it here.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		// `getLaunchIntentForPackage` returns null when the manifest declares no launcher
		// activity, so the `getComponent` call below would then throw.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dallatec.saibaba");
		// `setup` takes the activity through create, start, resume and visible, so the layout has
		// been measured by the time a test runs.
		controller = Robolectric.buildActivity(
				(Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent)
				.setup();
		// Fails with a `ClassCastException` if the launcher activity is not `MainActivity`.
		activity = (MainActivity) controller.get();
	}

	@Test
	public void launchShowsTempleScreenWithPlayerIdle() throws Exception {
		assertTrue(view(R.id.relative_lay).isShown());
		assertFalse(view(R.id.image_left).isEnabled());
		assertFalse(view(R.id.image_right).isEnabled());
		assertEquals(" Select Bhajan ..", label());
		// Lets the first background frame appear before the screen is captured; writing fails if
		// no `target` directory exists in the working directory.
		advance(1000);
		try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
			drawFrame().compress(Bitmap.CompressFormat.PNG, 100, png);
		}
	}

	@Test
	public void templeBackgroundCyclesThroughSixFrames() {
		View temple = view(R.id.relative_lay);
		// Trace of the cycle: frame0 shows at 1000 ms and frame1 at 6500 ms. After four more 5500
		// ms steps (28500 ms) frame5 shows, and one more step (34000 ms) wraps back to frame0.
		advance(1000);
		assertShows(temple.getBackground(), R.drawable.temple_frame0);
		advance(5500);
		assertShows(temple.getBackground(), R.drawable.temple_frame1);
		advance(4 * 5500);
		assertShows(temple.getBackground(), R.drawable.temple_frame5);
		advance(5500);
		assertShows(temple.getBackground(), R.drawable.temple_frame0);
	}

	@Test
	public void flowerTapStartsThenHidesTheStreams() {
		int[] streams = { R.id.imageflow1, R.id.imageflow2, R.id.imageflow3 };
		click(R.id.image_flow);
		// A view animation starts only when its view is drawn; without this frame, `hasStarted`
		// would stay false.
		drawFrame();
		for (int id : streams) {
			assertEquals(View.VISIBLE, view(id).getVisibility());
			assertTrue(view(id).getAnimation().hasStarted());
			assertFalse(view(id).getAnimation().hasEnded());
		}
		click(R.id.image_flow);
		drawFrame();
		for (int id : streams) {
			assertEquals(View.INVISIBLE, view(id).getVisibility());
			assertTrue(view(id).getAnimation().hasEnded());
		}
	}

	@Test
	public void aartiTapShowsThePlateThenHidesIt() {
		View plate = view(R.id.imageplate);
		// Fetched before the taps so that the same instance can be checked both running and
		// stopped.
		AnimationDrawable frames = (AnimationDrawable) plate.getBackground();
		click(R.id.imageplate1);
		drawFrame();
		assertEquals(View.VISIBLE, plate.getVisibility());
		assertTrue(frames.isRunning());
		assertTrue(plate.getAnimation().hasStarted());
		assertFalse(plate.getAnimation().hasEnded());
		click(R.id.imageplate1);
		drawFrame();
		assertEquals(View.INVISIBLE, plate.getVisibility());
		assertFalse(frames.isRunning());
		assertTrue(plate.getAnimation().hasEnded());
	}

	@Test
	public void bellTapLoopsTheBellThenPausesIt() {
		AnimationDrawable swing = (AnimationDrawable) view(R.id.imagebell).getBackground();
		click(R.id.imagebell);
		assertEquals(R.raw.bell, shadowOf(activity.media_play1).getSourceResId());
		assertTrue(activity.media_play1.isPlaying());
		assertTrue(activity.media_play1.isLooping());
		assertTrue(swing.isRunning());
		click(R.id.imagebell);
		assertFalse(activity.media_play1.isPlaying());
		assertFalse(swing.isRunning());
	}

	@Test
	public void playTapStartsTheFirstBhajanAndStopTapEndsIt() {
		// Starting play swaps the button's icon to `play`, and stopping swaps it back to
		// `stop_song`.
		click(R.id.image_stop);
		assertPlaying(R.raw.ring1, "Shirdi Wale Sai");
		assertShows(((ImageView) view(R.id.image_stop)).getDrawable(), R.drawable.play);
		assertTrue(view(R.id.image_right).isEnabled());
		assertFalse(view(R.id.image_left).isEnabled());
		click(R.id.image_right);
		click(R.id.image_right);
		// Held because moving on or stopping releases this player. The `END` state proves that it
		// was released, not merely paused.
		MediaPlayer third = activity.mp;
		click(R.id.image_stop);
		assertEquals(State.END, shadowOf(third).getState());
		assertShows(((ImageView) view(R.id.image_stop)).getDrawable(), R.drawable.stop_song);
		assertFalse(view(R.id.image_right).isEnabled());
		assertFalse(view(R.id.image_left).isEnabled());
		assertEquals(" Select Bhajan ..", label());
		// Playing again starts over at the first bhajan, so the next one is the second.
		click(R.id.image_stop);
		click(R.id.image_right);
		assertPlaying(R.raw.ring2, "Mere Sai Ki Kripa");
	}

	@Test
	public void rightTapsStepThroughThePlaylistToTheLast() {
		click(R.id.image_stop);
		int[] tracks = { R.raw.ring2, R.raw.ring3, R.raw.ring4, R.raw.saimantra, R.raw.ring6 };
		String[] titles = { "Mere Sai Ki Kripa", "Sai Be Hajaraa", "Shridi Kai Dataa", "OM Sai Namo",
				"Tarif Tere Nikali" };
		// Five right taps take the playlist from `ring1` to `ring6`. Each tap must release the
		// player it replaces.
		for (int i = 0; i < tracks.length; i++) {
			assertTrue(view(R.id.image_right).isEnabled());
			MediaPlayer previous = activity.mp;
			click(R.id.image_right);
			assertEquals(State.END, shadowOf(previous).getState());
			assertPlaying(tracks[i], titles[i]);
		}
		assertFalse(view(R.id.image_right).isEnabled());
		assertTrue(view(R.id.image_left).isEnabled());
	}

	@Test
	public void leftTapsStepBackAndWrapToTheLastFromTheFirst() {
		click(R.id.image_stop);
		click(R.id.image_right);
		click(R.id.image_right);
		click(R.id.image_left);
		assertPlaying(R.raw.ring2, "Mere Sai Ki Kripa");
		click(R.id.image_left);
		assertPlaying(R.raw.ring1, "Shirdi Wale Sai");
		// Stepping back from the first track wraps round to the last one, `ring6`. Right is then
		// disabled, just as it is after reaching the end going forward.
		click(R.id.image_left);
		assertPlaying(R.raw.ring6, "Tarif Tere Nikali");
		assertTrue(view(R.id.image_left).isEnabled());
		assertFalse(view(R.id.image_right).isEnabled());
	}

	@Test
	public void leavingTheScreenSilencesBellAndBhajan() {
		click(R.id.imagebell);
		click(R.id.image_stop);
		// Mirrors the user leaving the screen, with both the bell and a bhajan sounding.
		controller.pause().stop().destroy();
		assertFalse(activity.media_play1.isPlaying());
		assertFalse(activity.media_play1.isLooping());
		assertFalse(activity.mp.isPlaying());
		// The temple background stops cycling with the screen gone.
		Drawable background = view(R.id.relative_lay).getBackground();
		// 6500 ms is longer than one 5500 ms frame step, so a cycle still running would have
		// changed the background.
		advance(6500);
		assertSame(background, view(R.id.relative_lay).getBackground());
	}

	@Test
	public void leavingAfterStopLeavesTheReleasedBhajanAlone() {
		click(R.id.image_stop);
		// A device throws when a released player is used; the host is told to do the same.
		shadowOf(activity.mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		click(R.id.image_stop);
		controller.pause().stop().destroy();
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	/** Draws the screen once, as the display does each frame; running view animations advance. */
	private Bitmap drawFrame() {
		View screen = activity.getWindow().getDecorView();
		// The size comes from the laid-out decor view; a zero width or height would make
		// `createBitmap` throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		return bitmap;
	}

	private String label() {
		return ((TextView) view(R.id.text_song)).getText().toString();
	}

	private void click(int id) {
		// `performClick` returns true only when a click listener is attached, so a view left
		// without a handler fails here.
		assertTrue(view(id).performClick());
	}

	private static void advance(int millis) {
		// Runs every main-looper task that falls due within the given span, including posted
		// animation steps.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void assertShows(Drawable shown, int drawable) {
		// Each `getDrawable` call returns a new drawable, but drawables from the same resource
		// share one constant state. Comparing the constant states therefore identifies the
		// resource shown.
		assertSame(activity.getDrawable(drawable).getConstantState(), shown.getConstantState());
	}

	private void assertPlaying(int track, String title) {
		// Checks the current player, its playback and the title label together, so the sound and
		// the text cannot drift apart.
		assertEquals(track, shadowOf(activity.mp).getSourceResId());
		assertTrue(activity.mp.isPlaying());
		assertEquals(title, label());
	}
}
