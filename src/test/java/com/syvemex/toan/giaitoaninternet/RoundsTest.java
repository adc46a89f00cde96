/*
 * Robolectric tests of the round screens reached from Main: a grade tile opens LayoutRound with
 * twenty round buttons, a round opens LayoutRoundLevel with its exercise buttons, and an exercise
 * opens the TableHelp card that starts its game. Exercise progress is seeded into the default
 * SharedPreferences under keys built from button, grade and round, and server data through
 * WebService; each test then follows the intents its taps start. Tests that swap app.server for a
 * stopped or empty server restore it in a finally block.
 */
package com.syvemex.toan.giaitoaninternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import app.media.Progress;
import app.media.WebService;
import server.StandInServer;

/** The round screens as Main joins them: LayoutRound, LayoutRoundLevel, TableHelp, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RoundsTest extends GamePlay {
	static final String NICK = "beti";
	final WebService web = new WebService();
	final Context app = RuntimeEnvironment.getApplication();
	final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	@Before
	public void register() {
		// Registers NICK under token() before each test, so the screens find an account for this
		// device.
		web.addUser(NICK, "0912345678", token());
	}

	static Intent tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
		// Gives null when the click started nothing, which the assertNull checks rely on.
		return shadowOf(screen).getNextStartedActivity();
	}

	static int id(String name) {
		// Looks a view id up by its name, so numbered buttons such as btlvong1 to btlvong20 can be
		// reached in loops; an unknown name gives 0.
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id",
				RuntimeEnvironment.getApplication().getPackageName());
	}

	static void assertOpens(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	static void assertProgress(int type, int grade, int round, Intent intent) {
		Progress p = (Progress) intent.getSerializableExtra("objexam");
		// The expected type, grade and round are compared with getRound, getBlock and getScore in
		// that order, joined into one string so a mismatch shows all three; assertProgress(0, 6,
		// 5, back) expects "0/6/5".
		assertEquals(type + "/" + grade + "/" + round, p.getRound() + "/" + p.getBlock() + "/" + p.getScore());
	}

	/** Main → the grade's tile → LayoutRound. */
	LayoutRound grade(int grade) {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		Intent intent = tap(main, id("btlblock" + grade));
		assertOpens(LayoutRound.class, intent);
		return open(LayoutRound.class, intent);
	}

	/** … → the round's button → LayoutRoundLevel. */
	LayoutRoundLevel round(int grade, int round) {
		Intent intent = tap(grade(grade), id("btlvong" + round));
		assertOpens(LayoutRoundLevel.class, intent);
		assertProgress(0, grade, round, intent);
		return open(LayoutRoundLevel.class, intent);
	}

	static String toast() {
		View view = ShadowToast.getLatestToast().getView();
		// Reads the text from a custom toast view's R.id.text, or the toast's own text when it has
		// no view.
		return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(R.id.text)).getText().toString();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	static boolean marked(Activity screen, int round) {
		return shadowOf(screen.findViewById(id("btlvong" + round)).getBackground()).getCreatedFromResId() == R.drawable.baiclick;
	}

	@Test
	public void aGradeShowsItsTwentyRoundsWithTheStoredOnesMarkedAndOpensTheUsersResults() {
		// Stores round 3 of grade 2 for this device, so only that round's button should come up
		// marked.
		web.insertRoundResult(NICK, 3, 40, 90, token(), 2);
		LayoutRound rounds = grade(2);
		assertEquals("Lớp bạn đang luyện thi:lớp 2", ((TextView) rounds.findViewById(R.id.txtRound)).getText().toString());
		for (int n = 1; n <= 20; n++) {
			assertEquals(View.VISIBLE, rounds.findViewById(id("btlvong" + n)).getVisibility());
			assertEquals("round " + n, n == 3, marked(rounds, n));
		}
		Intent results = tap(rounds, R.id.btlketqua);
		assertOpens(XepHangDetail.class, results);
		// The results button passes nickname and grade joined by a semicolon.
		assertEquals(NICK + ";2", results.getStringExtra("userName"));
	}

	@Test
	public void aDeviceWithoutAnAccountIsSentToMembers() {
		// StandIn.start points app.server at the new, empty server, so the account register added
		// is not found there.
		StandInServer fresh = StandIn.start(); // knows no account
		try {
			LayoutRound rounds = grade(1);
			assertOpens(Members.class, shadowOf(rounds).getNextStartedActivity());
			assertTrue(rounds.isFinishing());
			// The level screen is opened directly with round 1 of grade 1, since the rounds screen
			// has already left for Members.
			LayoutRoundLevel level = open(LayoutRoundLevel.class,
					new Intent(app, LayoutRoundLevel.class).putExtra("objexam", progress(0, 1, 1)));
			assertOpens(Members.class, shadowOf(level).getNextStartedActivity());
			assertTrue(level.isFinishing());
		} finally {
			fresh.stop();
			System.setProperty("app.server", server.url());
		}
	}

	@Test
	public void aRoundShowsItsExercisesWithTheDoneOnesMarkedAndGoesBack() throws InterruptedException {
		// Button 2 of grade 6, round 5 is stored as done, by the same key pattern that played uses
		// for grade 1.
		prefs.edit().putInt("hoanthanh26:5", 1).commit();
		LayoutRoundLevel level = round(6, 5);
		assertEquals("Vòng luyện thi:vòng 5", ((TextView) level.findViewById(R.id.txtRound)).getText().toString());
		// Grade 6, round 5 shows only buttons 2 and 4: the done one reads as finished, the other
		// offers exercise 2, and tapping the done one starts nothing.
		assertEquals("GONE Làm xong GONE Làm bài 2 GONE", buttons(level));
		assertNull(tap(level, R.id.btlbai2));
		assertEquals("Làm bài 1 Làm bài 2 Làm bài 3 GONE GONE", buttons(round(1, 1)));
		level.findViewById(R.id.btnback).performClick();
		Intent back = awaitStarted(level); // the arrow turns for 500 ms first
		assertOpens(LayoutRound.class, back);
		assertProgress(0, 6, 5, back);
	}

	static String buttons(Activity level) {
		StringBuilder shown = new StringBuilder();
		for (int k = 1; k <= 5; k++) {
			Button button = level.findViewById(id("btlbai" + k));
			shown.append(k > 1 ? " " : "").append(button.getVisibility() == View.GONE ? "GONE" : button.getText());
		}
		return shown.toString();
	}

	@Test
	public void anExerciseShowsItsHelpCardAndStartsItsGame() {
		// Each row is grade, round, button number, expected game type, card title, help text
		// resource and game class; the grade 6 rows show one grade's exercises leading to
		// different games by round.
		Object[][] kinds = { { 1, 1, 1, 1, "Sắp xếp", R.string.helpsort, GameSort.class },
				{ 1, 1, 2, 2, "Cặp bằng nhau", R.string.helpcompar, GameCompar.class },
				{ 1, 1, 3, 9, "Trắc nghiệm", R.string.helpcocvang, GameCocVang.class },
				{ 6, 5, 4, 8, "Tự luận", R.string.helpdinhnui, GameDinhNui.class },
				{ 6, 2, 5, 5, "Tự luận", R.string.helpdinhnui, GameDuaXe.class } };
		for (Object[] kind : kinds) {
			int grade = (Integer) kind[0], round = (Integer) kind[1], type = (Integer) kind[3];
			Intent intent = tap(round(grade, round), id("btlbai" + kind[2]));
			assertOpens(TableHelp.class, intent);
			TableHelp help = open(TableHelp.class, intent);
			assertEquals(kind[4], ((TextView) help.findViewById(R.id.txttop1)).getText().toString());
			assertEquals(help.getString((Integer) kind[5]), ((TextView) help.findViewById(R.id.txttop2)).getText().toString());
			assertInWindow(help.findViewById(R.id.tbltablehelp));
			// Tapping the card starts the game with the exercise's type, grade and round, and
			// finishes the card.
			Intent game = tap(help, R.id.tbltablehelp);
			assertOpens((Class<?>) kind[6], game);
			assertProgress(type, grade, round, game);
			assertTrue(help.isFinishing());
		}
	}

	/** Marks grade 1's round as played: exercises 1–3 done with these scores and times. */
	void played(int round, int... scoresAndTimes) {
		SharedPreferences.Editor edit = prefs.edit();
		// Only buttons 1 to 3 are filled; scoresAndTimes holds the three scores and then the three
		// times, so index k - 1 is button k's score and k + 2 its time.
		for (int k = 1; k <= 3; k++)
			edit.putInt("hoanthanh" + k + "1:" + round, 1).putInt("diembai" + k + "1:" + round, scoresAndTimes[k - 1])
					.putLong("thoigianbai" + k + "1:" + round, scoresAndTimes[k + 2]);
		edit.commit();
	}

	boolean cleared(int round) {
		for (int k = 1; k <= 5; k++)
			if (prefs.getInt("hoanthanh" + k + "1:" + round, 0) != 0 || prefs.getInt("diembai" + k + "1:" + round, 0) != 0
					|| prefs.getLong("thoigianbai" + k + "1:" + round, 0) != 0)
				return false;
		return true;
	}

	@Test
	public void aFinishedRoundShowsItsSumsAndSendingStoresIt() throws Exception {
		// Scores 10+20+30 give the total of 60 and times 5+6+7 the 18 seconds the dialog shows.
		played(4, 10, 20, 30, 5, 6, 7);
		LayoutRoundLevel level = round(1, 4);
		// With all three exercises stored as done, opening the round shows the send dialog at
		// once.
		Dialog send = ShadowDialog.getLatestDialog();
		assertEquals("Tổng điểm:60", text(send, R.id.txtScoreShow));
		assertEquals("Tổng thời gian: 18 giây", text(send, R.id.txtTimeShow));
		assertEquals(NICK, text(send, R.id.txtnickname));
		assertEquals(View.INVISIBLE, level.findViewById(R.id.btnback).getVisibility());
		Intent back = tap(send, level, R.id.tblsubmitscore);
		assertEquals("Lưu kết quả thành công!", toast());
		assertOpens(LayoutRound.class, back);
		assertProgress(0, 1, 4, back);
		// Sending clears the round's stored results, and the reopened rounds screen shows round 4
		// marked.
		assertTrue(cleared(4));
		assertTrue(marked(open(LayoutRound.class, back), 4));
		// The server's grade 1 top list must now start with this nickname, 60 points and 18.
		JSONObject top = new JSONObject(web.getTopScore(1)).getJSONArray("response").getJSONObject(0);
		assertEquals(NICK + " 60 18", top.getString("userName") + " " + top.getString("I_TotalScore") + " " + top.getString("I_TotalTime"));
	}

	static Intent tap(Dialog dialog, Activity screen, int id) {
		dialog.findViewById(id).performClick();
		// The click happens in the dialog, but the started activity is recorded on the screen that
		// owns it.
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void notSendingClearsTheRoundsResults() {
		played(5, 10, 20, 30, 5, 6, 7);
		LayoutRoundLevel level = round(1, 5);
		Intent back = tap(ShadowDialog.getLatestDialog(), level, R.id.tblsubmitno);
		assertOpens(LayoutRound.class, back);
		assertProgress(0, 1, 5, back);
		assertTrue(cleared(5));
		// Nothing was sent: the server's round list for this device and grade 1 holds no quoted
		// "5".
		assertFalse(web.getRoundResultBlock(token(), 1).contains("\"5\""));
	}

	@Test
	public void aSendingTheServerDoesNotTakeKeepsTheRoundsResultsAndOffersARetry() {
		played(6, 10, 20, 30, 5, 6, 7);
		LayoutRoundLevel level = round(1, 6);
		Dialog send = ShadowDialog.getLatestDialog();
		StandIn.start().stop(); // from here no server answers at the app's address
		try {
			assertNull(tap(send, level, R.id.tblsubmitscore));
		} finally {
			System.setProperty("app.server", server.url());
		}
		assertFalse(cleared(6));
		Intent retry = tap(ShadowDialog.getLatestDialog(), level, R.id.tblthulai);
		assertEquals(level.getIntent(), retry);
		open(LayoutRoundLevel.class, retry);
		assertEquals("Tổng điểm:60", text(ShadowDialog.getLatestDialog(), R.id.txtScoreShow));
	}

	/** A device is known by its own ANDROID_ID: its account, results and round screens are its own. */
	@Test
	public void anotherDeviceSeesItsOwnAccountAndResults() {
		// token() is read after the ANDROID_ID changes, and from here the screens are expected to
		// find khac, not NICK.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c0b7d1e4a56");
		web.addUser("khac", "0900000000", token());
		web.insertRoundResult("khac", 7, 40, 90, token(), 1);
		LayoutRound rounds = grade(1);
		assertTrue(marked(rounds, 7));
		assertEquals("khac;1", tap(rounds, R.id.btlketqua).getStringExtra("userName"));
		// Round 8 is stored as finished only so the send dialog opens and shows whose account it
		// would use.
		played(8, 10, 20, 30, 5, 6, 7);
		round(1, 8);
		assertEquals("khac", text(ShadowDialog.getLatestDialog(), R.id.txtnickname));
	}

	@Test
	public void aPaidRoundStaysLockedBehindTheRefusedTopUp() {
		// Round 9 still shows its exercises; from round 10 the exercise area is hidden behind a
		// top-up dialog.
		assertEquals(View.VISIBLE, round(1, 9).findViewById(R.id.linearshowbai).getVisibility());
		LayoutRoundLevel level = round(1, 10);
		assertEquals(View.INVISIBLE, level.findViewById(R.id.linearshowbai).getVisibility());
		assertEquals(View.INVISIBLE, level.findViewById(R.id.btnback).getVisibility());
		Dialog topUp = ShadowDialog.getLatestDialog();
		assertEquals("Để có thể luyện thi tiếp các vòng từ 10 đến 20", text(topUp, R.id.thongbao1));
		// The top-up fields are checked in order, serial, card code, then network; each missing
		// one gives its own toast and starts nothing.
		assertNull(tap(topUp, level, R.id.tblnap));
		assertEquals("Nhập chính xác số seri", toast());
		((EditText) topUp.findViewById(R.id.txtseri)).setText("12345678901");
		assertNull(tap(topUp, level, R.id.tblnap));
		assertEquals("Nhập chính xác mã thẻ", toast());
		((EditText) topUp.findViewById(R.id.txtcodecard)).setText("987654321012");
		assertNull(tap(topUp, level, R.id.tblnap));
		assertEquals("Chọn nhà mạng!", toast());
		((Spinner) topUp.findViewById(R.id.spinnerTelco)).setSelection(3);
		Intent back = tap(topUp, level, R.id.tblnap);
		assertEquals("Nạp thẻ không thành công\nhãy kiểm tra lại\nSố seri,mã thẻ,loại thẻ", toast());
		assertOpens(LayoutRound.class, back);
		assertProgress(0, 1, 10, back);
		level = round(1, 20);
		// Round 20 is locked too; its close button returns to the rounds screen with round 20
		// kept.
		back = tap(ShadowDialog.getLatestDialog(), level, R.id.tbldonglai);
		assertOpens(LayoutRound.class, back);
		assertProgress(0, 1, 20, back);
	}

	@Test
	public void withoutANetworkTheRoundScreensOfferHomeAndRetry() {
		// This intent is built while still online; the rounds intent is taken after going offline,
		// showing that Main still starts LayoutRound without a network.
		Intent levelIntent = new Intent(app, LayoutRoundLevel.class).putExtra("objexam", progress(0, 1, 1));
		StandIn.offline();
		Intent roundsIntent = tap(Robolectric.buildActivity(Main.class).setup().get(), R.id.btlblock1);
		for (Intent intent : new Intent[] { roundsIntent, levelIntent }) {
			boolean rounds = intent == roundsIntent;
			Activity screen = rounds ? open(LayoutRound.class, intent) : open(LayoutRoundLevel.class, intent);
			assertEquals(View.INVISIBLE, screen.findViewById(rounds ? R.id.Linearround : R.id.linearshowbai).getVisibility());
			Dialog dialog = ShadowDialog.getLatestDialog();
			// Each tap consumes one started intent: retry restarts the screen's own intent, home
			// starts Main.
			assertEquals(intent, tap(dialog, screen, R.id.tblthulai));
			assertOpens(Main.class, tap(dialog, screen, R.id.tblhome));
		}
	}
}
