package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

/**
 * Dialog button that opens GameSort, passing gameId as well as class and level, then finishes this
 * game.
 */
class GameCompareSortListener implements View.OnClickListener {

    final GameCompar game;

    GameCompareSortListener(final GameCompar gamecompar) {
        game = gamecompar;
    }

    @Override
    public void onClick(View view) {
        game.dialog.dismiss();

        game.examData.setGameId(game.gameId);

        game.examData.setClassId(game.classId);
        game.examData.setLevelNo(game.levelNo);

        Intent intent = new Intent(game, GameSort.class);
        intent.putExtra("objexam", game.examData);
        game.startActivity(intent);
        game.finish();
    }
}
