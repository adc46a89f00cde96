/*
 * Opens screens the way the app's own navigation does and checks where a game's result leads back
 * to. Every screen goes through open, which checks the intent's target, builds and sets up the
 * activity, and records its controller in last. leave later drives that controller to destruction,
 * so leave must follow the open of the game being left. startGame chains the level, help and game
 * screens by taking each next started intent. awaitImages and awaitStarted poll the main looper
 * for work from background threads. tiles and images read the grid of a tapping game.
 */
package com.syvemex.toan.giaitoaninternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import app.media.AppUtils;
import app.media.Progress;
import app.media.WebService;

/** What the round screens' and the five games' tests share: the way the app opens them and a game's result's way back. */
abstract class GamePlay extends StandIn {
	/**
	 * Controller of the screen opened most recently; it is static, and every call to open
	 * overwrites it.
	 */
	static ActivityController<? extends Activity> last;

	/** Lets MediaPlayer.create make a player for every raw sound. */
	@Before
	public void sounds() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	/**
	 * Packs the three numbers the screens pass as objexam: type goes in the round field, grade in
	 * the block field and round in the score field. assertBackToLevelDone reads them back with the
	 * same mapping.
	 */
	static Progress progress(int type, int grade, int round) {
		Progress progress = new Progress();
		progress.setRound(type);
		progress.setBlock(grade);
		progress.setScore(round);
		return progress;
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// Fails at once when navigation went to another screen, before setup runs the activity's
		// lifecycle.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		last = controller;
		return controller.get();
	}

	/** The device's token as the screens compute it: md5 of the ANDROID_ID ("" when none). */
	static String token() {
		String id = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return AppUtils.md5Hash(id == null ? "" : id);
	}

	/** As the app does for a device with an account: LayoutRoundLevel, the exercise's button, TableHelp's button. */
	static <T extends Activity> T startGame(Class<T> game, int exercise, int grade, int round) {
		// Registers an account under this device's token first, so the screens that follow treat
		// the device as having one.
		new WebService().addUser("beti", "0912345678", token());
		Activity level = open(LayoutRoundLevel.class, new Intent(RuntimeEnvironment.getApplication(),
				LayoutRoundLevel.class).putExtra("objexam", progress(0, grade, round)));
		level.findViewById(exercise).performClick();
		// Each hop takes the intent the previous screen started; open fails if it is not the
		// expected screen.
		TableHelp help = open(TableHelp.class, shadowOf(level).getNextStartedActivity());
		help.findViewById(R.id.tbltablehelp).performClick();
		return open(game, shadowOf(help).getNextStartedActivity());
	}

	static <T extends Activity> T game(Class<T> game, int type, int grade, int round) {
		return open(game, new Intent(RuntimeEnvironment.getApplication(), game).putExtra("objexam",
				progress(type, grade, round)));
	}

	/** The view lies wholly inside its window (robolectric.properties sets the app's w640dp-h360dp-land screen). */
	static void assertInWindow(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		View window = view.getRootView();
		assertTrue(at[0] + "," + at[1], at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= window.getWidth()
				&& at[1] + view.getHeight() <= window.getHeight());
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Waits until every view shows an image fetched from the stand-in's media, not the placeholder. */
	static void awaitImages(List<ImageView> views) throws InterruptedException {
		// An image counts as loaded only when its bitmap is round(64 × density) pixels wide, for
		// example 96 at density 1.5. Any other drawable or width means another round of waiting.
		float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
		// At most 200 rounds of idling the main looper and sleeping 50 ms, about ten seconds,
		// before the test fails.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (views.stream().allMatch(view -> view.getDrawable() instanceof BitmapDrawable
					&& ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == Math.round(64 * density)))
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("images not shown");
	}

	/** Waits for a screen that a background thread may start (the back arrow's 500 ms delay). */
	static Intent awaitStarted(Activity screen) throws InterruptedException {
		// The sleep sits in the loop's update clause, so the first check comes without waiting;
		// 200 tries give about ten seconds.
		for (int i = 0; i < 200; i++, Thread.sleep(50)) {
			// Idling first lets anything posted to the main looper run before the started intent
			// is read.
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(screen).getNextStartedActivity();
			if (intent != null)
				return intent;
		}
		throw new AssertionError("nothing started");
	}

	/** The result dialog's button leads back to LayoutRoundLevel, which shows the exercise done. */
	static void assertBackToLevelDone(Activity game, int exercise, int type, int grade, int round)
			throws InterruptedException {
		dialog().findViewById(R.id.btnchonbai).performClick();
		Intent back = awaitStarted(game);
		Progress progress = (Progress) back.getSerializableExtra("objexam");
		// Puts all three numbers in one string, so a failure shows every field at once.
		assertEquals(type + " " + grade + " " + round,
				progress.getRound() + " " + progress.getBlock() + " " + progress.getScore());
		// The returned intent is opened as a new level screen, and the exercise's button must then
		// carry the done text.
		assertEquals("Làm xong", ((TextView) open(LayoutRoundLevel.class, back).findViewById(exercise)).getText());
	}

	/** The game has finished itself, and the system destroys it. */
	static void leave() {
		// Fails if the game did not finish itself. Only then is the last controller taken through
		// pause, stop and destroy.
		assertTrue(last.get().isFinishing());
		last.pause().stop().destroy();
	}

	/** 21 minutes later no timer of a game that was left has marked the exercise done. */
	static void assertTimerStopped(String doneKey) {
		// Twenty-one minutes runs past the twenty-minute limit GameSortTest shows, so a timer
		// still running would have saved the done key by now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21));
		assertEquals(0, prefs().getInt(doneKey, 0));
	}

	/** A dialog's button opens the screen and leaves the game. */
	static void assertDialogButtonOpens(Activity game, int button, Class<?> screen) {
		dialog().findViewById(button).performClick();
		assertEquals(screen.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		leave();
	}

	/** The grid's tiles in question order (a tile's id is its question's index). */
	static List<View> tiles(Activity game) {
		// Rows are the grid's child groups and tiles are their children. Sorting by id then gives
		// question order, whatever order the layout uses.
		ViewGroup grid = game.findViewById(R.id.grid);
		List<View> tiles = new ArrayList<>();
		for (int row = 0; row < grid.getChildCount(); row++)
			for (int cell = 0; cell < ((ViewGroup) grid.getChildAt(row)).getChildCount(); cell++)
				tiles.add(((ViewGroup) grid.getChildAt(row)).getChildAt(cell));
		tiles.sort(Comparator.comparingInt(View::getId));
		return tiles;
	}

	static List<ImageView> images(List<View> tiles) {
		List<ImageView> images = new ArrayList<>();
		// A tile's first child is taken as its picture.
		for (View tile : tiles)
			images.add((ImageView) ((ViewGroup) tile).getChildAt(0));
		return images;
	}
}
