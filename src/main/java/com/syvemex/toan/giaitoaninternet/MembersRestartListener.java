/*
 * Closes the recharge dialog and reloads the screen by starting a new Members and finishing the
 * current one.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class MembersRestartListener implements View.OnClickListener
{
	final Members members;

	MembersRestartListener(Members members)
	{
		this.members = members;
	}

	public void onClick(View v)
	{
		members.rechargeDialog.dismiss();
		Intent i = new Intent(members, Members.class);
		members.startActivity(i);
		members.finish();
	}
}
