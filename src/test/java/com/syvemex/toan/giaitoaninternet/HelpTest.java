/*
 * Checks the Help screen. Its tabs swap pages in fragment_place and highlight themselves, the
 * top-up tab follows the server's paidtype, the About rows open their links, and the back arrow
 * returns to Main. open builds a fresh Help and keeps it in help, which page and assertHighlighted
 * then read, so open must come first.
 */
package com.syvemex.toan.giaitoaninternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Fragment;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HelpTest extends StandIn {
	/**
	 * Tab buttons are in the same order as the pages array in the first test, so index i pairs a
	 * tab with its page.
	 */
	static final int[] TABS = { R.id.btnabout, R.id.btnthongbao, R.id.btnsort, R.id.btncompar, R.id.btncocvang,
			R.id.btntuluan, R.id.btnnapthe };
	Help help;

	Help open() {
		return help = Robolectric.buildActivity(Help.class).setup().get();
	}

	/** The page shown on top in fragment_place. */
	Fragment page() {
		// Pending transactions run first, so a swap just requested by a click is in place before
		// the top child is read.
		help.getFragmentManager().executePendingTransactions();
		ViewGroup place = (ViewGroup) help.findViewById(R.id.fragment_place);
		// The last child is the one drawn on top. The matching fragment is the one whose view it
		// is, and null comes back when none matches.
		View top = place.getChildAt(place.getChildCount() - 1);
		for (Fragment page : help.getFragmentManager().getFragments())
			if (page.getView() == top)
				return page;
		return null;
	}

	void assertHighlighted(int tab) {
		for (int each : TABS)
			assertEquals(each == tab ? Color.YELLOW : Color.WHITE,
					((Button) help.findViewById(each)).getCurrentTextColor());
	}

	@Test
	public void opensOnAboutAndEachTabSwapsInItsPageAndHighlightsItself() {
		open();
		assertTrue(page() instanceof HelpAbout);
		assertHighlighted(R.id.btnabout);
		Class<?>[] pages = { HelpAbout.class, HelpThongBao.class, HelpSort.class, HelpCompar.class,
				HelpCocVang.class, HelpTuLuan.class, HelpNapThe.class };
		// Goes through tabs 1 to 6 and then 0, so About is also reached by a switch and not only
		// at opening.
		for (int i : new int[] { 1, 2, 3, 4, 5, 6, 0 }) {
			help.findViewById(TABS[i]).performClick();
			assertEquals(pages[i], page().getClass());
			assertHighlighted(TABS[i]);
		}
	}

	@Test
	public void theTopUpTabShowsOnlyWhenPaidTypeIsTwo() {
		assertEquals(View.VISIBLE, open().findViewById(R.id.btnnapthe).getVisibility());
		// The settings are served with paidtype 1 instead of 2, which must hide the tab.
		StandInServer other = MainTest.standInWith("\"paidtype\": \"2\"", "\"paidtype\": \"1\"");
		try {
			assertEquals(View.GONE, open().findViewById(R.id.btnnapthe).getVisibility());
		} finally {
			other.stop();
			// Points the app back at the shared server, so later tests are not left on the stopped
			// one.
			System.setProperty("app.server", server.url());
		}
	}

	@Test
	public void eachAboutRowOpensItsLink() {
		// Link intents must resolve to some app here, otherwise starting them would fail.
		MainTest.appsAnswer("https");
		open();
		View about = page().getView();
		int[] rows = { R.id.textView9, R.id.textView10, R.id.textView11, R.id.textView12, R.id.textView13,
				R.id.textView16 };
		for (int i = 0; i < rows.length; i++) {
			about.findViewById(rows[i]).performClick();
			// Rows 0 to 4 open the store pages numbered 1 to 5, and the sixth row opens the other
			// page.
			assertEquals(i < 5 ? "https://play.google.com/store/apps/details?id=com.vio.ioe.lop" + (i + 1) + ".iq"
					: "https://www.facebook.com/example.page",
					shadowOf(help).getNextStartedActivity().getDataString());
		}
	}

	@Test
	public void theBackArrowReturnsToMainAfterItsDelay() throws InterruptedException {
		open().findViewById(R.id.btnback).performClick();
		// The back arrow's start runs on help.scheduler. Waiting up to five seconds for it to end
		// makes the started intent available.
		assertTrue(help.scheduler.awaitTermination(5, TimeUnit.SECONDS));
		assertEquals(Main.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		assertTrue(help.isFinishing());
	}
}
