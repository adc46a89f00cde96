/*
 * Opens the game screen that matches the chosen exercise type, passing examInfo under "objexam"
 * with its round set to that type's number, then closes the help screen.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class TableHelpGameStartListener implements View.OnClickListener
{
	final TableHelp help;

	TableHelpGameStartListener(TableHelp help)
	{
		this.help = help;
	}

	public void onClick(View v)
	{
		// Only types 1, 2, 5, 8 and 9 open a game; for any other type no game starts, but the help
		// screen still closes.
		if (help.exerciseType == 1)
		{
			help.examInfo.setRound(1);
			Intent i = new Intent(help, GameSort.class);
			i.putExtra("objexam", help.examInfo);
			help.startActivity(i);
		} else if (help.exerciseType == 2)
		{
			help.examInfo.setRound(2);
			Intent i = new Intent(help, GameCompar.class);
			i.putExtra("objexam", help.examInfo);
			help.startActivity(i);
		}else if (help.exerciseType == 9)
		{
			help.examInfo.setRound(9);
			Intent i = new Intent(help, GameCocVang.class);
			i.putExtra("objexam", help.examInfo);
			help.startActivity(i);
		}else if (help.exerciseType == 8)
		{
			help.examInfo.setRound(8);
			Intent i = new Intent(help, GameDinhNui.class);
			i.putExtra("objexam", help.examInfo);
			help.startActivity(i);
		}else if (help.exerciseType == 5)
		{
			help.examInfo.setRound(5);
			Intent i = new Intent(help, GameDuaXe.class);
			i.putExtra("objexam", help.examInfo);
			help.startActivity(i);
		}
		help.finish();
	}
}
