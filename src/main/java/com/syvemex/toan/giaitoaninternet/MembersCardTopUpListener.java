/*
 * Checks a phone card top-up form, sends it through WebService and reports the outcome with
 * toasts. The checks run in order: network flag, serial, PIN, then carrier choice, and the first
 * one that fails shows its message and stops. On success the recharge dialog closes and Members is
 * restarted so the screen reloads.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.media.AppUtils;
import app.media.WebService;

import org.json.JSONObject;

class MembersCardTopUpListener implements View.OnClickListener
{

	final Members members;

	MembersCardTopUpListener(Members members)
	{
		this.members = members;
	}

	public void onClick(View v)
	{
		// Kiem tra ket noi mang
		if (!members.connected)
		{
			Toast.makeText(this.members.getApplicationContext(),
					"Vui lòng kiểm tra lại mạng!", Toast.LENGTH_LONG).show();
		} else
		{
			// Whitespace anywhere in the typed PIN and serial is removed, so "1234 5678" is sent
			// as "12345678".
			String pinCode = this.members.cardCodeInput.getText().toString()
					.trim().replaceAll("\\s", "");
			String serialCode = this.members.serialInput.getText().toString()
					.trim().replaceAll("\\s", "");
			String userName = this.members.userName;
			String macToken = this.members.macToken;
			// Serial is checked before PIN, so when both fields are empty only the serial message
			// appears.
			if (serialCode.isEmpty())
			{
				Toast.makeText(this.members.getApplicationContext(),
						"Nhập chính xác số seri", Toast.LENGTH_LONG).show();
			} else if (pinCode.isEmpty())
			{
				Toast.makeText(this.members.getApplicationContext(),
						"Nhập chính xác mã thẻ", Toast.LENGTH_LONG).show();
			} else
			{
				// hash serial and macToken
				String passWordHash = AppUtils.md5Hash("vio" + serialCode + ":"
						+ macToken);
				// get card ID
				String cardID = String.valueOf(this.members.telcoSpinner
						.getSelectedItem());
				int cardCode = 1;
				// This text is the spinner's prompt entry, which means no carrier was picked, so
				// nothing is sent.
				if (cardID.equals("Chọn nhà mạng"))
				{
					Toast.makeText(this.members.getApplicationContext(),
							"Chọn nhà mạng!", Toast.LENGTH_LONG).show();
				} else
				{
					// Carrier names become short codes, so "Mobifone" becomes "VMS"; text that
					// matches none of the three passes through unchanged.
					cardID = cardID.replaceAll("Mobifone", "VMS");
					cardID = cardID.replaceAll("Vinaphone", "VNP");
					cardID = cardID.replaceAll("Viettel", "VTT");
					this.members.apiClient = new WebService();
					// Sends the PIN, the serial, the account name, the token, the MD5 of "vio" +
					// serial + ":" + token, the fixed cardCode 1 and the carrier code.
					String json = this.members.apiClient.topUp(pinCode,
							serialCode, userName, macToken, passWordHash,
							cardCode, cardID);
					try
					{
						// Make an object of JSONObject
						JSONObject jsonObj = new JSONObject(json);
						// Get the response
						int activeResponse = Integer.parseInt(jsonObj
								.getString("response"));
						// Any response other than -1 counts as success; no reply, or a missing or
						// non-numeric "response", goes to the catch block and shows the failure toast.
						if (activeResponse != -1)
						{
							Toast.makeText(
									this.members.getApplicationContext(),
									"Nạp thẻ thành công!", Toast.LENGTH_LONG)
									.show();
							// Dismiss the dialog
							this.members.rechargeDialog.dismiss();
							// Reload the activity
							Intent i = new Intent(this.members,
									Members.class);
							// Starting a new Members and finishing this one reloads the screen.
							this.members.startActivity(i);
							this.members.finish();
						} else
						{
							Toast.makeText(
									this.members.getApplicationContext(),
									"Nạp thẻ không thành công\n"
											+ "hãy kiểm tra lại\n"
											+ "Số seri,mã thẻ,loại thẻ",
									Toast.LENGTH_LONG).show();
						}
					} catch (Exception e)
					{
						Toast.makeText(
								this.members.getApplicationContext(),
								"Nạp thẻ không thành công\n"
										+ "hãy kiểm tra lại\n"
										+ "Số seri,mã thẻ,loại thẻ",
								Toast.LENGTH_LONG).show();
					}
				}
			}

		}
	}
}
