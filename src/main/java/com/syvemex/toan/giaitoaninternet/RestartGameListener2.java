package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class RestartGameListener2 implements View.OnClickListener {
    final GameDuaXe game;
    RestartGameListener2(GameDuaXe game) { this.game = game; }
    @Override
    public void onClick(View view) {
        game.dialog.dismiss();
        game.examInfo.setGameId(game.gameId);
        game.examInfo.setClassNumber(game.classNumber);
        game.examInfo.setRoundNumber(game.roundNumber);
        // Launches a fresh GameDuaXe with the same gameId, class and round, then finishes this
        // instance.
        Intent intent = new Intent(game, GameDuaXe.class);
        intent.putExtra("objexam", game.examInfo);
        game.startActivity(intent);
        game.finish();
    }
}
