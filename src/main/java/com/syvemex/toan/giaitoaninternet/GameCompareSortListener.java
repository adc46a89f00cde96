package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

/**
 * Dialog button that opens GameSort, passing gameType as well as class and level, then finishes this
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

        game.objExam.setRound(game.gameType);

        game.objExam.setBlock(game.khoi);
        game.objExam.setScore(game.vong);

        Intent intent = new Intent(game, GameSort.class);
        intent.putExtra("objexam", game.objExam);
        game.startActivity(intent);
        game.finish();
    }
}
