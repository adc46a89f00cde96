package com.syvemex.toan.giaitoaninternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.widget.TextView;
import app.media.Progress;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	static StandInServer server;
	Main main;

	@BeforeClass
	public static void startServer() {
		server = StandIn.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	Intent click(int button) {
		main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(button).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	void assertOpens(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void eachButtonLeadsWhereItsCodeSays() {
		int[] grades = { R.id.btlblock1, R.id.btlblock2, R.id.btlblock3, R.id.btlblock4, R.id.btlblock5,
				R.id.btlblock6, R.id.btlblock7, R.id.btlblock8, R.id.btlblock9 };
		for (int grade = 1; grade <= 9; grade++) {
			Intent intent = click(grades[grade - 1]);
			assertOpens(LayoutRound.class, intent);
			assertEquals(grade, ((Progress) intent.getSerializableExtra("objexam")).getBlock());
		}
		assertOpens(Members.class, click(R.id.bt_thanhvien));
		assertOpens(XepHang.class, click(R.id.bt_xephang));
		assertOpens(Help.class, click(R.id.bt_help));
		assertOpens(Exit.class, click(R.id.bt_exit));
	}

	@Test
	public void withoutANetworkMembersAndRankingStayOnMainWithTheMessage() {
		StandIn.offline();
		for (int button : new int[] { R.id.bt_thanhvien, R.id.bt_xephang }) {
			assertNull(click(button));
			TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
			assertEquals("Vui lòng kiểm tra lại mạng!", message.getText().toString());
		}
	}
}
