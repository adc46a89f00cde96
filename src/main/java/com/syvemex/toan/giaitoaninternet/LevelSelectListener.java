/*
 * Closes the game's dialog, stores lopId via setBlock and vongId via setScore in examInfo, and
 * opens LayoutRoundLevel with it under "objexam" before finishing the game activity, which leaves
 * the back stack.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class LevelSelectListener implements View.OnClickListener {
    final GameDuaXe game;
    LevelSelectListener(GameDuaXe game) { this.game = game; }
    @Override
    public void onClick(View view) {
        game.dialog.dismiss();
        game.examInfo.setBlock(game.lopId);
        game.examInfo.setScore(game.vongId);
        Intent intent = new Intent(game, LayoutRoundLevel.class);
        intent.putExtra("objexam", game.examInfo);
        game.startActivity(intent);
        game.finish();
    }
}
