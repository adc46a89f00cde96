/*
 * Registers or edits a member from the nickname and phone fields. It checks, in order, the
 * connected flag, the username validator and the server reply from WebService.addUser. Every
 * outcome is shown through one custom toast view. A response of 0 reports a taken name; -1 reports
 * a successful edit and any other number a successful signup, and both of these reopen Members.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

import app.media.UsernameValidator;
import app.media.WebService;

class MembersSaveListener implements View.OnClickListener {
	final Members outer;
	MembersSaveListener(Members members) {
		outer = members;
	}
	public void onClick(View touchedButton) {
		// Check username
		UsernameValidator usernameValidator = new UsernameValidator();
		// Get nickname and mobile number
		outer.newNickname = outer.nicknameText.getText().toString().trim();
		// Whitespace is removed inside the text too, so 'an 123' is validated and sent as 'an123';
		// the phone number is treated the same way.
		outer.newNickname = outer.newNickname.replaceAll("\\s", "");
		outer.phoneNumber = outer.mobileText.getText().toString().trim();
		outer.phoneNumber = outer.phoneNumber.replaceAll("\\s", "");
		// The connected flag is read as set on Members; no request is made while it is false,
		// though the fields have already been cleaned above.
		if (!outer.connected) {
			((TextView) outer.toastView.findViewById(R.id.text)).setText("Vui lòng kiểm tra lại mạng!");
			outer.toast = new Toast(outer.getApplicationContext());
			outer.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			outer.toast.setDuration(Toast.LENGTH_LONG);
			outer.toast.setView(outer.toastView);
			outer.toast.show();			
		} else if(usernameValidator.isValid(outer.newNickname)) {
			outer.apiClient = new WebService();
			// macToken goes along with the nickname and phone; the reply is parsed as JSON with a
			// response field holding a number.
			String readResult = outer.apiClient.addUser(outer.newNickname, outer.phoneNumber, outer.macToken);
			try {
				outer.json = new JSONObject(readResult);
				String resultCode = outer.json.getString("response");
				// Whitespace is stripped before parsing, so a reply of ' -1 ' still counts as -1.
				resultCode = resultCode.replaceAll("\\s", "");
				if (Integer.parseInt(resultCode) == 0) {
					((TextView) outer.toastView.findViewById(R.id.text)).setText("Tên đăng nhập đã tồn tại!");
					outer.toast = new Toast(outer.getApplicationContext());
					outer.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					outer.toast.setDuration(Toast.LENGTH_LONG);
					outer.toast.setView(outer.toastView);
					outer.toast.show();
				} else if (Integer.parseInt(resultCode) == -1) {
					((TextView) outer.toastView.findViewById(R.id.text)).setText("Chỉnh sửa thành công!");
					outer.toast = new Toast(outer.getApplicationContext());
					outer.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					outer.toast.setDuration(Toast.LENGTH_LONG);
					outer.toast.setView(outer.toastView);
					outer.toast.show();
					// Members is started anew and the current instance is finished, so the new
					// screen replaces it; the signup branch below does the same.
					Intent intent = new Intent(outer, Members.class);
					outer.startActivity(intent);
					outer.finish();
				} else {
					((TextView) outer.toastView.findViewById(R.id.text)).setText("Đăng ký thành công!");
					outer.toast = new Toast(outer.getApplicationContext());
					outer.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					outer.toast.setDuration(Toast.LENGTH_LONG);
					outer.toast.setView(outer.toastView);
					outer.toast.show();
					Intent intent = new Intent(outer, Members.class);
					outer.startActivity(intent);
					outer.finish();
				}
			} catch (Exception e) {
				// No reply (readResult is null) or one that is not {"response": number}.
				((TextView) outer.toastView.findViewById(R.id.text)).setText("Vui lòng kiểm tra lại mạng!");
				outer.toast = new Toast(outer.getApplicationContext());
				outer.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				outer.toast.setDuration(Toast.LENGTH_LONG);
				outer.toast.setView(outer.toastView);
				outer.toast.show();
			}
		} else {
			((TextView) outer.toastView.findViewById(R.id.text)).setText("Tên đăng nhập phải là các ký tự chữ hoặc số\n\u0110ộ dài của tên từ 4 tới 12 ký tự!");
			// The validator rejected the nickname, so nothing is sent to the server.
			outer.toast = new Toast(outer.getApplicationContext());
			outer.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			outer.toast.setDuration(Toast.LENGTH_LONG);
			outer.toast.setView(outer.toastView);
			outer.toast.show();
		}				
	}
}
