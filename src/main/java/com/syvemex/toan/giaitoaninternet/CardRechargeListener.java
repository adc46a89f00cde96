/*
 * Handles the recharge button on the level screen. It reads the card code, serial and selected
 * network, and checks them in that order. It then sends a top-up request through WebService with a
 * hash of the serial and token, and reacts to the JSON reply. On success it closes the dialog and
 * restarts LayoutRoundLevel; on a -1 reply it hands back to the round through returnToRound.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import org.json.JSONObject;

import app.media.AppUtils;
import app.media.WebService;

class CardRechargeListener implements View.OnClickListener {
	final LayoutRoundLevel outer;
	CardRechargeListener(LayoutRoundLevel layoutRoundLevel) {
		outer = layoutRoundLevel;
	}
	public void onClick(View touchedButton) {
		// Get card code and serial number
		String cardCode = outer.cardCodeInput.getText().toString().trim().replaceAll("\\s", "");
		// Both inputs lose all whitespace, not only the ends, so ' 1234 5678 ' becomes '12345678';
		// an input of only spaces ends up empty and is rejected below.
		String serialNumber = outer.serialInput.getText().toString().trim().replaceAll("\\s", "");
		// Get username
		String username = outer.userName;
		// Get token
		String token = outer.authToken;
		// Check seri
		if (serialNumber.isEmpty()) {
			Toast.makeText(outer.getApplicationContext(), "Nhập chính xác số seri", Toast.LENGTH_LONG).show();
		} else {
			// Check card code
			if (cardCode.isEmpty()) {
				Toast.makeText(outer.getApplicationContext(), "Nhập chính xác mã thẻ", Toast.LENGTH_LONG).show();
			} else {
				// The session hash covers the serial and token joined with fixed text, e.g. serial
				// 123 and token abc hash the text vio123:abc.
				String md5session = AppUtils.md5Hash("vio" + serialNumber + ":" + token);
				String telco = String.valueOf(outer.telcoSpinner.getSelectedItem());
				if (telco.equals("Chọn nhà mạng")) {
					Toast.makeText(outer.getApplicationContext(), "Chọn nhà mạng!" , Toast.LENGTH_LONG).show();			
				} else {
					// Display names become the codes sent as telco, e.g. Viettel turns into VTT;
					// any other name passes through unchanged.
					telco = telco.replaceAll("Mobifone", "VMS").replaceAll("Vinaphone", "VNP").replaceAll("Viettel", "VTT");
					outer.userInfoFetcher = new WebService();
					String readResult = outer.userInfoFetcher.topUp(cardCode, serialNumber, username, token, md5session, 1, telco);
					JSONObject json = null;
					try {
						json = new JSONObject(readResult);
						String response = json.getString("response");
						int responseInt = Integer.parseInt(response);
						// Any reply value other than -1 counts as success; a reply without a
						// numeric response field throws and lands in the catch, which shows
						// nothing.
						if (responseInt != -1) {
							Toast.makeText(outer.getApplicationContext(),
									"Nạp thẻ thành công!" , Toast.LENGTH_LONG).show();
							outer.dialog.dismiss();
							Intent intent = new Intent(outer, LayoutRoundLevel.class);
							outer.startActivity(intent);
							outer.finish();
						} else {
							Toast.makeText(outer.getApplicationContext(),
									"Nạp thẻ không thành công\nhãy kiểm tra lại\nSố seri,mã thẻ,loại thẻ", Toast.LENGTH_LONG).show();
							outer.returnToRound();
						}
					} catch (Exception e) { }
				}
			}	
		}
	}
}
