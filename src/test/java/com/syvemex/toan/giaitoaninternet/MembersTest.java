/*
 * Tests the Members screen: registering, locking and editing a nickname, the expiry lines, the
 * top-up dialog and network failures. Each test first sets a new ANDROID_ID, so the md5 token the
 * app computes differs from other tests' tokens, and accounts made by registered or by the screen
 * do not carry over. Successful saves restart the screen, and reopened follows that restart to
 * read the stored values back.
 */
package com.syvemex.toan.giaitoaninternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import app.media.AppUtils;
import app.media.UsernameValidator;
import app.media.WebService;

@RunWith(RobolectricTestRunner.class)
public class MembersTest extends StandIn {
	/**
	 * Counts the devices made so far; its increment gives each test the next suffix.
	 */
	static int devices;
	String id;

	/** Each test runs on a device of its own (its own ANDROID_ID, so its own token on the stand-in). */
	@Before
	public void newDevice() {
		// The suffix is the counter in two hex digits after a fixed prefix, for example 01 for the
		// first device.
		id = String.format("14000000000000%02x", ++devices);
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
	}

	/** Registers a nickname for this device, as another session of it would have. */
	void registered(String nickname, String phone) {
		// Hashes this test's id the way the app derives its token, so the screen sees the account
		// as this device's own.
		new WebService().addUser(nickname, phone, AppUtils.md5Hash(id));
	}

	Intent fromMain() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(R.id.bt_thanhvien).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	Members open(Intent intent) {
		return Robolectric.buildActivity(Members.class, intent).setup().get();
	}

	/** The screen has restarted itself: Members as it opens again. */
	Members reopened(Members members) {
		// Saving starts a new Members and finishes this one; the started intent is built into the
		// next screen.
		Intent intent = shadowOf(members).getNextStartedActivity();
		assertEquals(Members.class.getName(), intent.getComponent().getClassName());
		assertTrue(members.isFinishing());
		return open(intent);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
	}

	static void save(Members members, String nickname, String phone) {
		((TextView) members.findViewById(R.id.txtnickname)).setText(nickname);
		((TextView) members.findViewById(R.id.txtmobile)).setText(phone);
		// The same button registers or saves an edit, depending on the state the screen shows.
		members.findViewById(R.id.tbldangky).performClick();
	}

	@Test
	public void aNewDeviceRegistersItsNicknameWhichIsThenLocked() {
		Members members = open(fromMain());
		// A device without an account shows an empty editable nickname, the register label and no
		// top-up button.
		assertEquals("", text(members, R.id.txtnickname));
		assertTrue(members.findViewById(R.id.txtnickname).isEnabled());
		assertEquals("Đăng ký", text(members, R.id.tbldangky));
		assertEquals(View.GONE, members.findViewById(R.id.tblnap).getVisibility());
		// Spaces are stripped from both fields on save: " moi 14 " is stored as moi14 and "0912
		// 345 678" as 0912345678.
		save(members, " moi 14 ", "0912 345 678");
		assertEquals("Đăng ký thành công!", toast());
		members = reopened(members);
		assertEquals("moi14", text(members, R.id.txtnickname));
		// Once registered, the nickname can no longer be edited and the button switches to the
		// edit label.
		assertFalse(members.findViewById(R.id.txtnickname).isEnabled());
		assertEquals("0912345678", text(members, R.id.txtmobile));
		assertEquals("Chỉnh sửa", text(members, R.id.tbldangky));
	}

	@Test
	public void aNicknameOutsideTheRuleGetsTheRulesMessage() {
		Members members = open(fromMain());
		// Three letters is one short, thirteen is one over, the underscore is neither a letter nor
		// a digit, and empty is below four. Each shows the rules message and starts nothing.
		for (String bad : new String[] { "abc", "abcdefghijklm", "ab_cd", "" }) {
			save(members, bad, "");
			assertEquals("Tên đăng nhập phải là các ký tự chữ hoặc số\nĐộ dài của tên từ 4 tới 12 ký tự!", toast());
			assertNull(shadowOf(members).getNextStartedActivity());
		}
		UsernameValidator validator = new UsernameValidator();
		// The limits are inclusive: 4 and 12 characters pass, with mixed case and digits too.
		assertTrue(validator.isValid("abcd") && validator.isValid("Abc123456789"));
	}

	@Test
	public void aNicknameAnotherDeviceHoldsIsTaken() {
		// The name is held under another token, so this device cannot take it.
		new WebService().addUser("chiem14", "", AppUtils.md5Hash("another device"));
		Members members = open(fromMain());
		save(members, "chiem14", "");
		assertEquals("Tên đăng nhập đã tồn tại!", toast());
		assertNull(shadowOf(members).getNextStartedActivity());
	}

	@Test
	public void editingThePhoneIsSavedAndShown() {
		registered("sua14", "0900000000");
		Members members = open(fromMain());
		assertEquals("0900000000", text(members, R.id.txtmobile));
		((TextView) members.findViewById(R.id.txtmobile)).setText("0911111111");
		// Only the phone changes, and the same button now saves an edit.
		members.findViewById(R.id.tbldangky).performClick();
		assertEquals("Chỉnh sửa thành công!", toast());
		members = reopened(members);
		assertEquals("sua14", text(members, R.id.txtnickname));
		assertEquals("0911111111", text(members, R.id.txtmobile));
	}

	@Test
	public void theExpiryLinesShowTheDateAndNoDaysLeft() {
		registered("han14", "");
		Members members = open(fromMain());
		assertEquals("Ngày hết hạn luyện thi từ vòng 10 đến 20 là:", text(members, R.id.txtExpiredDate));
		// With no paid period the count reads 0 and the date line ends after its colon.
		assertEquals("Số ngày còn lại để luyện thi từ vòng 10 đến 20 là:0", text(members, R.id.txtExpiredDateNumber));
	}

	@Test
	public void theTopUpDialogChecksItsFieldsIsRefusedAndCloses() {
		registered("nap14", "");
		Members members = open(fromMain());
		// A registered device sees the top-up button.
		assertEquals(View.VISIBLE, members.findViewById(R.id.tblnap).getVisibility());
		members.findViewById(R.id.tblnap).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Để có thể luyện thi tiếp các vòng từ 10 đến 20",
				((TextView) dialog.findViewById(R.id.thongbao1)).getText().toString());
		// Each row holds serial, card code, telco index and the expected toast. The rows try an
		// empty serial, a blank code and telco 0, and last fields with spaces that get the failure
		// message.
		String[][] tries = { { "", "456", "3", "Nhập chính xác số seri" }, { "123", " ", "3", "Nhập chính xác mã thẻ" },
				{ "123", "456", "0", "Chọn nhà mạng!" },
				{ "1 23", "45 6", "3", "Nạp thẻ không thành công\nhãy kiểm tra lại\nSố seri,mã thẻ,loại thẻ" } };
		for (String[] t : tries) {
			((TextView) dialog.findViewById(R.id.txtseri)).setText(t[0]);
			((TextView) dialog.findViewById(R.id.txtcodecard)).setText(t[1]);
			((Spinner) dialog.findViewById(R.id.spinnerTelco)).setSelection(Integer.parseInt(t[2]));
			dialog.findViewById(R.id.tblnap).performClick();
			assertEquals(t[3], ShadowToast.getTextOfLatestToast());
			// A refusal keeps the dialog open and the screen in place.
			assertTrue(dialog.isShowing());
			assertNull(shadowOf(members).getNextStartedActivity());
		}
		dialog.findViewById(R.id.tbldonglai).performClick();
		assertFalse(dialog.isShowing());
		// Closing the dialog restarts the screen, which reopened checks.
		reopened(members);
	}

	@Test
	public void whenTheServerStopsAnsweringTheTopUpAndTheSaveSaySo() {
		registered("tat14", "");
		Members members = open(fromMain());
		members.findViewById(R.id.tblnap).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.txtseri)).setText("123");
		((TextView) dialog.findViewById(R.id.txtcodecard)).setText("456");
		((Spinner) dialog.findViewById(R.id.spinnerTelco)).setSelection(3);
		StandIn.start().stop(); // from here no server answers at the app's address
		try {
			// With nothing answering, the top-up shows the same failure message as a refused card,
			// while saving shows the network message.
			dialog.findViewById(R.id.tblnap).performClick();
			assertEquals("Nạp thẻ không thành công\nhãy kiểm tra lại\nSố seri,mã thẻ,loại thẻ",
					ShadowToast.getTextOfLatestToast());
			members.findViewById(R.id.tbldangky).performClick();
			assertEquals("Vui lòng kiểm tra lại mạng!", toast());
			assertNull(shadowOf(members).getNextStartedActivity());
		} finally {
			// Restores the shared server's address for later tests.
			System.setProperty("app.server", server.url());
		}
	}

	@Test
	public void withoutANetworkTheScreenReturnsToMain() {
		// The intent is taken while still online, because offline Main starts nothing from this
		// button.
		Intent opening = fromMain();
		StandIn.offline();
		Members members = open(opening);
		// Opening offline finishes the screen at once and starts Main.
		assertTrue(members.isFinishing());
		assertEquals(Main.class.getName(), shadowOf(members).getNextStartedActivity().getComponent().getClassName());
	}
}
