package com.syvemex.toan.giaitoaninternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import app.media.AppUtils;
import app.media.WebService;

@RunWith(RobolectricTestRunner.class)
public class RankingTest extends StandIn {
	/**
	 * Both arrays are indexed by grade minus one: BLOCKS holds the nine grade buttons and LIT the
	 * drawable each shows while its grade is selected, so a tap on grade 6 clicks BLOCKS[5] and
	 * expects LIT[5].
	 */
	static final int[] BLOCKS = { R.id.btnblock1, R.id.btnblock2, R.id.btnblock3, R.id.btnblock4, R.id.btnblock5,
			R.id.btnblock6, R.id.btnblock7, R.id.btnblock8, R.id.btnblock9 };
	static final int[] LIT = { R.drawable.khoi1_2, R.drawable.khoi2_2, R.drawable.khoi3_2, R.drawable.khoi4_2,
			R.drawable.khoi5_2, R.drawable.khoi6_2, R.drawable.khoi7_2, R.drawable.khoi8_2, R.drawable.khoi9_2 };

	/** Two registered users send rounds of grades 1 and 6 as LevelSaveResultListener does. */
	@BeforeClass
	public static void sendRounds() {
		WebService ws = new WebService();
		String lan = AppUtils.md5Hash("lan-device"), minh = AppUtils.md5Hash("minh-device");
		ws.addUser("lan", "0901", lan);
		ws.addUser("minh", "0902", minh);
		// Grade 1 then totals lan at 30+20=50 points in 40000+50000=90000 and minh at 60 in 70000,
		// so minh ranks first; in grade 6 both have 45 and lan comes first with the shorter time,
		// 20000 against 30000; the other seven grades get no rounds.
		ws.insertRoundResult("lan", 1, 30, 40000L, lan, 1);
		ws.insertRoundResult("lan", 2, 20, 50000L, lan, 1);
		ws.insertRoundResult("minh", 1, 60, 70000L, minh, 1);
		ws.insertRoundResult("minh", 3, 45, 30000L, minh, 6);
		ws.insertRoundResult("lan", 3, 45, 20000L, lan, 6);
	}

	/** XepHang as Main's "Xếp hạng" button opens it. */
	static XepHang openRanking() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(R.id.bt_xephang).performClick();
		return Robolectric.buildActivity(XepHang.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	static XepHang tap(XepHang xepHang, int block) {
		xepHang.findViewById(BLOCKS[block - 1]).performClick();
		// Runs what the click posted to the main thread before the caller reads the list.
		ShadowLooper.idleMainLooper();
		return xepHang;
	}

	/** The list of the page on top of fragment_place, the one the user sees. */
	static ListView shownList(XepHang xepHang) {
		ViewGroup place = xepHang.findViewById(R.id.fragment_place);
		// Earlier pages can stay under the newest one, so the last child is taken as the page on
		// top.
		return place.getChildAt(place.getChildCount() - 1).findViewById(R.id.listthongke);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static String nicknames(ListView list) {
		StringBuilder names = new StringBuilder();
		// Each row is built anew from the adapter with no recycled view; names are joined by
		// spaces, and an empty list gives an empty string.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.append(text(list.getAdapter().getView(i, null, list), R.id.txtnickname)).append(' ');
		return names.toString().trim();
	}

	@Test
	public void opensOnGrade1WithRankNicknameScoreTimeAndMedalInTheServersOrder() {
		ListView list = shownList(openRanking());
		assertEquals(2, list.getAdapter().getCount());
		String[][] rows = { { "1", "minh", "60", "70000" }, { "2", "lan", "50", "90000" } };
		for (int i = 0; i < rows.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(rows[i][0], text(row, R.id.txtxepthu));
			assertEquals(rows[i][1], text(row, R.id.txtnickname));
			assertEquals(rows[i][2], text(row, R.id.txtdiem));
			assertEquals(rows[i][3], text(row, R.id.txtthoigian));
			assertEquals(R.drawable.medalgoldicon,
					shadowOf(row.findViewById(R.id.typemeda).getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void eachGradeButtonShowsThatGradesRankingHighlighted() {
		XepHang xepHang = openRanking();
		// Going from 9 down makes every tap change the grade, and grade 1, which the screen opens
		// on, comes last.
		for (int block = 9; block >= 1; block--) {
			tap(xepHang, block);
			for (int b = 1; b <= 9; b++)
				assertEquals(b == block, LIT[b - 1] == shadowOf(
						xepHang.findViewById(BLOCKS[b - 1]).getBackground()).getCreatedFromResId());
			// Only grades 6 and 1 have rounds; every other grade must show an empty list.
			assertEquals(block == 6 ? "lan minh" : block == 1 ? "minh lan" : "", nicknames(shownList(xepHang)));
		}
	}

	@Test
	public void aRowOpensTheUsersRoundsOfThatGradeAndTheBackArrowReturnsToTheRanking() throws Exception {
		XepHang xepHang = tap(openRanking(), 1);
		ListView list = shownList(xepHang);
		// Row 1 of grade 1 is lan, the second-ranked user.
		list.getAdapter().getView(1, null, list).performClick();
		Intent intent = shadowOf(xepHang).getNextStartedActivity();
		// Opening the detail finishes XepHang, which is why the back arrow has to start it again.
		assertTrue(xepHang.isFinishing());
		XepHangDetail detail = Robolectric.buildActivity(XepHangDetail.class, intent).setup().get();
		ListView rounds = detail.findViewById(R.id.listthongkechitiet);
		assertEquals(2, rounds.getAdapter().getCount());
		String[][] lines = { { "1", "lan", "30", "40000" }, { "2", "lan", "20", "50000" } };
		for (int i = 0; i < lines.length; i++) {
			View line = rounds.getAdapter().getView(i, null, rounds);
			assertEquals(lines[i][0], text(line, R.id.txtvong));
			assertEquals(lines[i][1], text(line, R.id.txtnickname));
			assertEquals(lines[i][2], text(line, R.id.txtdiem));
			assertEquals(lines[i][3], text(line, R.id.txtthoigian));
			// Only the shape of the completion date is checked: two digits each for day, month,
			// hour and minute and four for the year.
			assertTrue(text(line, R.id.txtngayhoanthanh).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
		}

		detail.findViewById(R.id.btnback).performClick();
		detail.executor.shutdown(); // the delayed return still runs; wait for it
		assertTrue(detail.executor.awaitTermination(5, TimeUnit.SECONDS));
		// Anything the finished task left queued on the main thread runs before the started
		// activity is read.
		ShadowLooper.idleMainLooper();
		assertEquals(XepHang.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertTrue(detail.isFinishing());
	}

	@Test
	public void aRowTappedWhenTheServerNoLongerAnswersReturnsToMain() {
		XepHang xepHang = tap(openRanking(), 1);
		ListView list = shownList(xepHang);
		list.getAdapter().getView(0, null, list).performClick();
		Intent intent = shadowOf(xepHang).getNextStartedActivity();
		StandIn.start().stop(); // from here no server answers at the app's address
		try {
			XepHangDetail detail = Robolectric.buildActivity(XepHangDetail.class, intent).setup().get();
			assertTrue(detail.isFinishing());
			assertEquals(Main.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		} finally {
			System.setProperty("app.server", server.url());
		}
	}

	@Test
	public void withoutANetworkTheMessageAndBackToMain() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(R.id.bt_xephang).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The network goes away after Main has started the ranking, so it is XepHang's own check
		// that fails.
		StandIn.offline();
		XepHang xepHang = Robolectric.buildActivity(XepHang.class, intent).setup().get();
		assertEquals("Vui lòng kiểm tra lại mạng!", ShadowToast.getTextOfLatestToast());
		assertEquals(Main.class.getName(), shadowOf(xepHang).getNextStartedActivity().getComponent().getClassName());
		assertTrue(xepHang.isFinishing());
	}
}
