/*
 * Click handler of the game's dialog that hands the pupil's place back to the lesson choice
 * screen.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

/**
 * Dialog button that returns to LayoutRoundLevel with the exam data updated to this game's class
 * and level.
 */
class GameCocVangChooseLessonListener implements View.OnClickListener {
    final GameCocVang game;

    GameCocVangChooseLessonListener(final GameCocVang gamecocvang) {
        game = gamecocvang;
    }

    @Override
    public void onClick(View view) {
        game.dialog.dismiss();
        // round is left untouched, so LayoutRoundLevel receives the exercise type the game was
        // started with.
        game.progress.setBlock(game.block);
        game.progress.setScore(game.score);
        // The Progress is serialized when startActivity passes the intent on, so its fields must
        // be set before that call.
        Intent intent = new Intent(game, LayoutRoundLevel.class);
        intent.putExtra("objexam", game.progress);
        game.startActivity(intent);
        // Finishing keeps Back from returning to the ended game.
        game.finish();
    }
}
