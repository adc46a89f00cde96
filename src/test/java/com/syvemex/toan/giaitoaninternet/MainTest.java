/*
 * Tests the main menu: each button's screen, the offline messages, sharing a picture or only text,
 * the outward links, the forced-update prompt and the exit reminder. Most tests open a fresh Main
 * per click and read the intent it starts. standInWith serves an edited copy of the shipped
 * settings and repoints the app at it, so each caller stops it and restores the app.server
 * property in finally. appsAnswer turns on activity resolution, so link buttons succeed only where
 * a registered app takes the scheme.
 */
package com.syvemex.toan.giaitoaninternet;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;
import app.media.Progress;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends StandIn {
	Main main;

	/** A stand-in on a copy of the shipped settings.json with each (from, to) replaced; the app is pointed at it. */
	static StandInServer standInWith(String... fromTo) {
		try {
			File folder = Files.createTempDirectory("standin").toFile();
			String settings = new String(Files.readAllBytes(Paths.get("stubs/server/data/settings.json")), UTF_8);
			// Replacements come in (from, to) pairs and are applied in order to the whole text; an
			// odd count runs past the array's end.
			for (int i = 0; i < fromTo.length; i += 2)
				settings = settings.replace(fromTo[i], fromTo[i + 1]);
			Files.write(new File(folder, "settings.json").toPath(), settings.getBytes(UTF_8));
			// The edited file is written alone into a fresh temporary folder, which is handed to
			// the new server.
			StandInServer other = StandInServer.start(0, folder);
			// From here on the app talks to this server until the property is set back.
			System.setProperty("app.server", other.url());
			return other;
		} catch (IOException e) {
			// A file error is rethrown unchecked, so tests need not declare it.
			throw new IllegalStateException(e);
		}
	}

	/** Activities must resolve, as on a device, and one app answers links of these schemes. */
	static void appsAnswer(String... schemes) {
		Application app = RuntimeEnvironment.getApplication();
		// With activity checking on, starting an intent that nothing resolves fails, as on a
		// device, instead of being only recorded.
		shadowOf(app).checkActivities(true);
		ComponentName viewer = new ComponentName("viewer", "viewer.Viewer");
		IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
		links.addCategory(Intent.CATEGORY_DEFAULT);
		for (String scheme : schemes)
			links.addDataScheme(scheme);
		// One component takes VIEW intents of the given schemes; a later call adds another filter
		// to the same component.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, links);
	}

	Intent click(int button) {
		// Builds a fresh Main for every click, because assertOpens expects the screen that started
		// the intent to be finishing.
		open();
		return tap(button);
	}

	void open() {
		main = Robolectric.buildActivity(Main.class).setup().get();
	}

	Intent tap(int button) {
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
		// Button i opens LayoutRound with the number i in the Progress block field, for grades 1
		// to 9.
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
			// Nothing starts, and the toast's custom view carries the network message.
			assertNull(click(button));
			TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
			assertEquals("Vui lòng kiểm tra lại mạng!", message.getText().toString());
		}
	}

	@Test
	public void shareSavesAPictureOfTheMenuAndOffersIt() {
		Intent share = click(R.id.btn_share);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/*", share.getType());
		Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
		// The picture is a file under a folder named after the app, and it is as wide as the
		// screen in pixels.
		File file = new File(picture.getPath());
		assertEquals("file", picture.getScheme());
		assertEquals(main.getString(R.string.app_name), file.getParentFile().getName());
		assertEquals(main.getResources().getDisplayMetrics().widthPixels,
				BitmapFactory.decodeFile(file.getPath()).getWidth());
		assertEquals("Giải toán trên internet cho học sinh phổ thông.", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shareWithoutAWritablePictureFolderOffersTheText() throws IOException {
		File folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication()
				.getString(R.string.app_name));
		assertTrue(folder.createNewFile()); // a file where the folder would be
		// With a file blocking the folder no picture can be written, so the share carries only the
		// text.
		Intent share = click(R.id.btn_share);
		assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("Giải toán trên internet cho học sinh phổ thông.", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void theOutwardButtonsOpenTheirPagesOrShowTheNetworkMessageOffline() {
		appsAnswer("https");
		String store = "https://play.google.com/store/apps/";
		int[] buttons = { R.id.btn_facebook, R.id.btn_vote, R.id.btn_appmore, R.id.btniqlop1, R.id.btniqlop2,
				R.id.btniqlop3, R.id.btniqlop4, R.id.btniqlop5 };
		String[] pages = { "https://www.facebook.com/example.page",
				store + "details?id=com.syvemex.toan.giaitoaninternet", store + "developer?id=examplepub",
				store + "details?id=com.vio.ioe.lop1.iq", store + "details?id=com.vio.ioe.lop2.iq",
				store + "details?id=com.vio.ioe.lop3.iq", store + "details?id=com.vio.ioe.lop4.iq",
				store + "details?id=com.vio.ioe.lop5.iq" };
		// Uses one Main for all the taps, since the outward buttons leave it open, as the later
		// assertFalse checks.
		open();
		for (int i = 0; i < buttons.length; i++) {
			Intent intent = tap(buttons[i]);
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(pages[i], intent.getDataString());
		}
		assertFalse(main.isFinishing());
		// Once an app also answers market links, the more-apps and grade buttons use the market
		// form instead.
		appsAnswer("market");
		assertEquals("market://search?q=pub:examplepub", tap(R.id.btn_appmore).getDataString());
		assertEquals("market://details?id=com.vio.ioe.lop3.iq", tap(R.id.btniqlop3).getDataString());

		StandIn.offline();
		// Offline, every outward button, share included, starts nothing and shows the network
		// message.
		for (int button : new int[] { R.id.btn_share, R.id.btn_facebook, R.id.btn_vote, R.id.btn_appmore,
				R.id.btniqlop1, R.id.btniqlop2, R.id.btniqlop3, R.id.btniqlop4, R.id.btniqlop5 }) {
			assertNull(tap(button));
			TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
			assertEquals("Vui lòng kiểm tra lại mạng!", message.getText().toString());
		}
	}

	@Test
	public void aNewerVersionThatMustBeHadAsksToUpdate() {
		String mustUpdate = "\"must-update\": \"1\"";
		// Setting must-update alone, with the data version unchanged, shows no prompt.
		StandInServer other = standInWith("\"must-update\": \"0\"", mustUpdate);
		try {
			open();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			other.stop();
			// Pairs apply in order: must-update is set and the data version is raised from 1.0 to
			// 2.0, which brings the prompt naming 2.0.
			other = standInWith("\"must-update\": \"0\"", mustUpdate,
					"\"data-version\": \"1.0\"", "\"data-version\": \"2.0\"");
			open();
			AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(shadowOf(update).getMessage().toString().contains("phiên bản mới 2.0"));
			update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// The button's action is posted, so the looper is idled before the started intent is
			// read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("market://details?id=com.syvemex.toan.giaitoaninternet",
					shadowOf(main).getNextStartedActivity().getDataString());

			open();
			update = ShadowAlertDialog.getLatestAlertDialog();
			// Declining only closes the prompt: nothing starts and Main stays open.
			update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(update.isShowing());
			assertNull(shadowOf(main).getNextStartedActivity());
			assertFalse(main.isFinishing());
		} finally {
			// Stops whichever server is current, which is the second one when the try got that
			// far.
			other.stop();
			System.setProperty("app.server", server.url());
		}
	}

	@Test
	public void exitLeavesAndLaterPostsTheReminderWhoseTapOpensMain() throws Exception {
		// Exit is built from the intent Main started; by the end of setup both screens are
		// finishing.
		Exit exit = Robolectric.buildActivity(Exit.class, click(R.id.bt_exit)).setup().get();
		assertTrue(main.isFinishing() && exit.isFinishing());
		// The reminder task runs directly here instead of waiting for it.
		new NotificationTask(exit).run();
		NotificationManager manager = (NotificationManager) exit.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification reminder = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Hiền tài là nguyên khí quốc gia!",
				reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Sending the notification's pending intent starts Main through the application.
		reminder.contentIntent.send();
		assertEquals(Main.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
				.getComponent().getClassName());
	}
}
