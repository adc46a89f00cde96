/*
 * Restarts the exam: after closing the dialog it copies gameId, lopId and vongId into examInfo
 * through setRound, setBlock and setScore, starts a new GameDuaXe with that object under
 * "objexam", then finishes the current instance.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class RestartGameListener2 implements View.OnClickListener {
    final GameDuaXe game;
    RestartGameListener2(GameDuaXe game) { this.game = game; }
    @Override
    public void onClick(View view) {
        game.dialog.dismiss();
        game.examInfo.setRound(game.gameId);
        game.examInfo.setBlock(game.lopId);
        game.examInfo.setScore(game.vongId);
        Intent intent = new Intent(game, GameDuaXe.class);
        intent.putExtra("objexam", game.examInfo);
        game.startActivity(intent);
        game.finish();
    }
}
