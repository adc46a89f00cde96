/*
 * Retry button: dismisses the dialog, then opens LayoutRoundLevel with objExam updated from khoi
 * and vong, just as the next-level button does; the game activity finishes afterwards.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class GameCompareRetryListener implements View.OnClickListener {

    final GameCompar game;

    GameCompareRetryListener(final GameCompar gamecompar) {
        game = gamecompar;
    }

    @Override
    public void onClick(View view) {
        game.dialog.dismiss();

        game.objExam.setBlock(game.khoi);
        game.objExam.setScore(game.vong);

        Intent intent = new Intent(game, LayoutRoundLevel.class);
        intent.putExtra("objexam", game.objExam);
        game.startActivity(intent);
        game.finish();
    }
}
