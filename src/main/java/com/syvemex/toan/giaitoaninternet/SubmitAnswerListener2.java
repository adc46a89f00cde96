/*
 * Checks, builds and scores one typed answer in the GameDuaXe quiz. The answer row is the first of
 * rows 19 to 27 whose view id is 1, or the default input when none is; an input that is empty
 * after trimming shows a toast and stops the click. The inputs are joined with the sign in
 * symbolText into a row-specific text form and compared with the current Question's answer. Then
 * either a random remaining question replaces the current one, or, once answeredCount reaches 10
 * or wrong answers use up lives, the exam ends with a saved completion flag and the game-over
 * dialog.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Collections;

import app.quiz.question.v2.Question;

class SubmitAnswerListener2 implements View.OnClickListener {
    /**
     * Activity whose views, question list, counters and sounds this listener reads and changes on
     * every click.
     */
    final GameDuaXe game;
    SubmitAnswerListener2(GameDuaXe game) { this.game = game; }
    @Override
    public void onClick(View view) {
        // The checks follow the same row order as the answer building below, so both agree on
        // which row is active; within a row the inputs are tested in order and the first empty one
        // ends the click.
        if (game.rowLayout19.getId() == 1) {
            // trim() makes an input holding only spaces count as empty, so "  " is rejected like
            // "".
            if (game.answerInput19_0.getText().toString().trim().length() < 1) {
                // The text view inside the shared toastView gets the message, and a new Toast
                // stored in game.toast shows that view centred vertically for the long duration;
                // the return leaves score, counters and the question unchanged.
                TextView text = (TextView) game.toastView.findViewById(R.id.text);
                text.setText("Làm ơn nhập giá trị!");
                game.toast = new Toast(game.getApplicationContext());
                game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                game.toast.setDuration(Toast.LENGTH_LONG);
                game.toast.setView(game.toastView);
                game.toast.show();
                return;
            } else if (game.answerInput19_1.getText().toString().trim().length() < 1) {
                TextView text = (TextView) game.toastView.findViewById(R.id.text);
                text.setText("Làm ơn nhập giá trị!");
                game.toast = new Toast(game.getApplicationContext());
                game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                game.toast.setDuration(Toast.LENGTH_LONG);
                game.toast.setView(game.toastView);
                game.toast.show();
                return;
            } else if (game.answerInput19_2.getText().toString().trim().length() < 1) {
                TextView text = (TextView) game.toastView.findViewById(R.id.text);
                text.setText("Làm ơn nhập giá trị!");
                game.toast = new Toast(game.getApplicationContext());
                game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                game.toast.setDuration(Toast.LENGTH_LONG);
                game.toast.setView(game.toastView);
                game.toast.show();
                return;
            }
        } else if (game.rowLayout20.getId() == 1) {
            if (game.answerInput20_0.getText().toString().trim().length() < 1) {
                TextView text = (TextView) game.toastView.findViewById(R.id.text);
                text.setText("Làm ơn nhập giá trị!");
                game.toast = new Toast(game.getApplicationContext());
                game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                game.toast.setDuration(Toast.LENGTH_LONG);
                game.toast.setView(game.toastView);
                game.toast.show();
                return;
            } else if (game.answerInput20_1.getText().toString().trim().length() < 1) {
                TextView text = (TextView) game.toastView.findViewById(R.id.text);
                text.setText("Làm ơn nhập giá trị!");
                game.toast = new Toast(game.getApplicationContext());
                game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                game.toast.setDuration(Toast.LENGTH_LONG);
                game.toast.setView(game.toastView);
                game.toast.show();
                return;
            }
        } else if (game.rowLayout21.getId() == 1) {
            if (game.answerInput21_0.getText().toString().trim().length() < 1) {
                TextView text = (TextView) game.toastView.findViewById(R.id.text);
                text.setText("Làm ơn nhập giá trị!");
                game.toast = new Toast(game.getApplicationContext());
                game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                game.toast.setDuration(Toast.LENGTH_LONG);
                game.toast.setView(game.toastView);
                game.toast.show();
                return;
            } else if (game.answerInput21_1.getText().toString().trim().length() < 1) {
                TextView text = (TextView) game.toastView.findViewById(R.id.text);
                text.setText("Làm ơn nhập giá trị!");
                game.toast = new Toast(game.getApplicationContext());
                game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                game.toast.setDuration(Toast.LENGTH_LONG);
                game.toast.setView(game.toastView);
                game.toast.show();
                return;
            }
        } else if (game.rowLayout22.getId() == 1) {
            if (game.answerInput22_0.getText().toString().trim().length() < 1) {
                TextView text = (TextView) game.toastView.findViewById(R.id.text);
                text.setText("Làm ơn nhập giá trị!");
                game.toast = new Toast(game.getApplicationContext());
                game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                game.toast.setDuration(Toast.LENGTH_LONG);
                game.toast.setView(game.toastView);
                game.toast.show();
                return;
            } else if (game.answerInput22_1.getText().toString().trim().length() < 1) {
                TextView text = (TextView) game.toastView.findViewById(R.id.text);
                text.setText("Làm ơn nhập giá trị!");
                game.toast = new Toast(game.getApplicationContext());
                game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                game.toast.setDuration(Toast.LENGTH_LONG);
                game.toast.setView(game.toastView);
                game.toast.show();
                return;
            }
        } else if (game.rowLayout23.getId() == 1) {
            if (game.answerInput23_0.getText().toString().trim().length() < 1) {
                TextView text = (TextView) game.toastView.findViewById(R.id.text);
                text.setText("Làm ơn nhập giá trị!");
                game.toast = new Toast(game.getApplicationContext());
                game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                game.toast.setDuration(Toast.LENGTH_LONG);
                game.toast.setView(game.toastView);
                game.toast.show();
                return;
            }
        } else if (game.rowLayout24.getId() == 1) {
            if (game.answerInput24_0.getText().toString().trim().length() < 1) {
                TextView text = (TextView) game.toastView.findViewById(R.id.text);
                text.setText("Làm ơn nhập giá trị!");
                game.toast = new Toast(game.getApplicationContext());
                game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                game.toast.setDuration(Toast.LENGTH_LONG);
                game.toast.setView(game.toastView);
                game.toast.show();
                return;
            } else if (game.answerInput24_1.getText().toString().trim().length() < 1) {
                TextView text = (TextView) game.toastView.findViewById(R.id.text);
                text.setText("Làm ơn nhập giá trị!");
                game.toast = new Toast(game.getApplicationContext());
                game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                game.toast.setDuration(Toast.LENGTH_LONG);
                game.toast.setView(game.toastView);
                game.toast.show();
                return;
            }
        } else if (game.rowLayout25.getId() == 1) {
            if (game.answerInput25_0.getText().toString().trim().length() < 1) {
                TextView text = (TextView) game.toastView.findViewById(R.id.text);
                text.setText("Làm ơn nhập giá trị!");
                game.toast = new Toast(game.getApplicationContext());
                game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                game.toast.setDuration(Toast.LENGTH_LONG);
                game.toast.setView(game.toastView);
                game.toast.show();
                return;
            } else if (game.answerInput25_1.getText().toString().trim().length() < 1) {
                TextView text = (TextView) game.toastView.findViewById(R.id.text);
                text.setText("Làm ơn nhập giá trị!");
                game.toast = new Toast(game.getApplicationContext());
                game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                game.toast.setDuration(Toast.LENGTH_LONG);
                game.toast.setView(game.toastView);
                game.toast.show();
                return;
            }
        } else if (game.rowLayout26.getId() == 1) {
            if (game.answerInput26_0.getText().toString().trim().length() < 1) {
                TextView text = (TextView) game.toastView.findViewById(R.id.text);
                text.setText("Làm ơn nhập giá trị!");
                game.toast = new Toast(game.getApplicationContext());
                game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                game.toast.setDuration(Toast.LENGTH_LONG);
                game.toast.setView(game.toastView);
                game.toast.show();
                return;
            } else if (game.answerInput26_1.getText().toString().trim().length() < 1) {
                TextView text = (TextView) game.toastView.findViewById(R.id.text);
                text.setText("Làm ơn nhập giá trị!");
                game.toast = new Toast(game.getApplicationContext());
                game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                game.toast.setDuration(Toast.LENGTH_LONG);
                game.toast.setView(game.toastView);
                game.toast.show();
                return;
            }
        } else if (game.rowLayout27.getId() == 1) {
            if (game.answerInput27_0.getText().toString().trim().length() < 1) {
                TextView text = (TextView) game.toastView.findViewById(R.id.text);
                text.setText("Làm ơn nhập giá trị!");
                game.toast = new Toast(game.getApplicationContext());
                game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                game.toast.setDuration(Toast.LENGTH_LONG);
                game.toast.setView(game.toastView);
                game.toast.show();
                return;
            } else if (game.answerInput27_1.getText().toString().trim().length() < 1) {
                TextView text = (TextView) game.toastView.findViewById(R.id.text);
                text.setText("Làm ơn nhập giá trị!");
                game.toast = new Toast(game.getApplicationContext());
                game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                game.toast.setDuration(Toast.LENGTH_LONG);
                game.toast.setView(game.toastView);
                game.toast.show();
                return;
            }
        }
        // When no row id is 1 nothing was checked above; an empty default input is stopped only by
        // the length test below, and only when symbolText holds nothing but spaces.
        String answer;
        // Each form starts with symbolText untrimmed, followed by the row's trimmed inputs; for
        // example an empty sign with 3 and 4 in row 20 gives 3/4.
        if (game.rowLayout19.getId() == 1) {
            // Row 19 joins three inputs with slashes: 1, 2 and 3 give 1/2/3.
            answer = game.symbolText.getText().toString() + game.answerInput19_0.getText().toString().trim() + "/" + game.answerInput19_1.getText().toString().trim() + "/" + game.answerInput19_2.getText().toString().trim();
        } else if (game.rowLayout20.getId() == 1) {
            answer = game.symbolText.getText().toString() + game.answerInput20_0.getText().toString().trim() + "/" + game.answerInput20_1.getText().toString().trim();
        } else if (game.rowLayout21.getId() == 1) {
            // Row 21 puts the whole fraction under one root: 2 and 3 give sqrt(2/3).
            answer = game.symbolText.getText().toString() + "sqrt(" + game.answerInput21_0.getText().toString().trim() + "/" + game.answerInput21_1.getText().toString().trim() + ")";
        } else if (game.rowLayout22.getId() == 1) {
            // Row 22 takes a root of each part: 2 and 3 give sqrt(2)/sqrt(3).
            answer = game.symbolText.getText().toString() + "sqrt(" + game.answerInput22_0.getText().toString().trim() + ")/sqrt(" + game.answerInput22_1.getText().toString().trim() + ")";
        } else if (game.rowLayout23.getId() == 1) {
            // Row 23: 5 gives sqrt(5).
            answer = game.symbolText.getText().toString() + "sqrt(" + game.answerInput23_0.getText().toString().trim() + ")";
        } else if (game.rowLayout24.getId() == 1) {
            // Row 24 puts input 0 in square brackets and input 1 in parentheses: 3 and 8 give
            // sqrt[3](8).
            answer = game.symbolText.getText().toString() + "sqrt[" + game.answerInput24_0.getText().toString().trim() + "](" + game.answerInput24_1.getText().toString().trim() + ")";
        } else if (game.rowLayout25.getId() == 1) {
            // Row 25 writes input 1 first and input 0 as the exponent: 2 in answerInput25_1 and 5
            // in answerInput25_0 give 2^(5).
            answer = game.symbolText.getText().toString() + game.answerInput25_1.getText().toString().trim() + "^(" + game.answerInput25_0.getText().toString().trim() + ")";
        } else if (game.rowLayout26.getId() == 1) {
            // Row 26 leaves the denominator outside the root: 2 and 3 give sqrt(2)/3.
            answer = game.symbolText.getText().toString() + "sqrt(" + game.answerInput26_0.getText().toString().trim() + ")/" + game.answerInput26_1.getText().toString().trim();
        } else if (game.rowLayout27.getId() == 1) {
            // Row 27 roots only the denominator: 1 and 2 give 1/sqrt(2).
            answer = game.symbolText.getText().toString() + game.answerInput27_0.getText().toString().trim() + "/sqrt(" + game.answerInput27_1.getText().toString().trim() + ")";
        } else {
            // No row id is 1: the default input follows the sign, so "-" and 7 give -7.
            answer = game.symbolText.getText().toString() + game.answerInput.getText().toString().trim();
        }
        answer = answer.trim();
        // The parser gives the stored answers with "<" and ">" decoded, so the typed brackets are
        // compared as they are and these two results stay unused; inner spaces are dropped.
        if (answer.contains("<")) {
            answer.replace("<", "&lt;");
        }
        if (answer.contains(">")) {
            answer.replace(">", "&gt;");
        }
        if (answer.contains(" ")) {
            answer = answer.replace(" ", "");
        }
        // An answer with no characters left skips all scoring and only shows the toast in the
        // final else branch.
        if (answer.length() > 0) {
            // Below 10 the answer is scored and a new question follows; from 10 on, this submit is
            // the last one and ends the exam.
            if (game.answeredCount < 10) {
                // The stored answer is compared without regard to case, so SQRT(2) matches
                // sqrt(2), but 2/4 and 1/2 differ because only the text is compared.
                if (answer.equalsIgnoreCase(((Question) game.questions.get(game.questionIndex)).getAnswer().toString())) {
                    // Sounds play only when volumestate is 1; scoring is the same either way.
                    if (game.volumestate == 1) game.rightans.start();
                    // Each right answer adds 10 to score, which is shown and passed
                    // to the game-over dialog.
                    game.score += 10;
                    game.showScore(game.score);
                } else {
                    if (game.volumestate == 1) game.wrongans.start();
                    // Each wrong answer hides one coin, up to three. The exam ends only when
                    // countwrong equals lives exactly.
                    game.countwrong++;
                    if (game.countwrong == 1) game.coin1.setVisibility(View.INVISIBLE);
                    else if (game.countwrong == 2) game.coin2.setVisibility(View.INVISIBLE);
                    else if (game.countwrong == 3) game.coin3.setVisibility(View.INVISIBLE);
                    if (game.lives == game.countwrong) {
                        if (game.volumestate == 1) game.lose.start();
                        // Ending on lost lives hides the top bar and question area and cancels the
                        // countdown so it stops while the dialog is up.
                        game.topLayout.setVisibility(View.INVISIBLE);
                        game.showQuestionLayout.setVisibility(View.INVISIBLE);
                        game.countDownTimer.cancel();
                        game.answerText = "Bạn đã không hoàn thành bài thi!";
                        game.completed = 1;
                        // completed is saved as 1 under a key built from lopId and vongId, for
                        // example lopId 3 and vongId 2 give "hoanthanh53:2"; the normal ending
                        // writes the same key and value, so a lost exam is stored the same way as
                        // a finished one.
                        game.saveInt("hoanthanh5" + game.lopId + ":" + game.vongId, game.completed);
                        // The dialog gets the score, the remaining time and the message set above;
                        // the return skips loading another question.
                        game.showGameOverDialog(game.score, game.remainingTime, game.answerText);
                        return;
                    }
                }
                // The image is detached from the holder and the holder from the container before
                // the answered question is dropped, so the same two views can be refilled and
                // added back without either still having a parent.
                game.questionHolder.removeView(game.questionImage);
                game.questionContainer.removeView(game.questionHolder);
                // Removing the answered question by index means it cannot be drawn again;
                // questionCount then holds how many remain after the shuffle.
                game.questions.remove(game.questionIndex);
                Collections.shuffle(game.questions);
                game.questionCount = game.questions.size();
                // n runs from 1 to questionCount, so the index runs from 0 to questionCount - 1:
                // with 5 left, Math.random() * 5 lies in [0, 5), the cast gives 0 to 4, n is 1 to
                // 5 and the index 0 to 4.
                int n = 1 + (int) (Math.random() * ((game.questionCount - 1) + 1));
                game.questionIndex = n - 1;
                // With one question left the formula above already yields 0; this line states that
                // case directly.
                if (game.questionCount == 1) game.questionIndex = 0;
                game.questionHolder.setGravity(Gravity.CENTER);
                // The question's subject is appended to baseUrl to form the image address loaded
                // into questionImage, with launcherIcon and density passed along.
                game.imageLoader.displayImage(game.baseUrl + ((Question) game.questions.get(game.questionIndex)).getSubject(), game.launcherIcon, game.questionImage, game.density);
                game.questionHolder.setId(((Question) game.questions.get(game.questionIndex)).getIndex());
                game.questionHolder.addView(game.questionImage);
                game.questionContainer.addView(game.questionHolder);
                // answeredCount is advanced only after the next question is on screen, so it counts the
                // questions answered so far.
                game.answeredCount++;
                game.resetQuestionViews();
            } else {
                // Last question: score it, then end the exam
                if (game.answeredCount == 10) {
                    // A wrong last answer only plays a sound: no coin is hidden and countwrong is
                    // not compared with lives, so the final question cannot end the exam through
                    // lost lives.
                    if (answer.equalsIgnoreCase(((Question) game.questions.get(game.questionIndex)).getAnswer().toString())) {
                        if (game.volumestate == 1) {
                            game.rightans.start();
                        }
                        game.score += 10;
                        game.showScore(game.score);
                    } else {
                        if (game.volumestate == 1) game.wrongans.start();
                    }
                }
                // Completion requires a score of 100 or more. For example, nine right answers
                // give 90 and the failure message.
                if (game.score >= 100) {
                    if (game.volumestate == 1) {
                        game.win.start();
                    }
                    game.answerText = "Chúc mừng bạn đã hoàn thành bài thi!";
                } else {
                    if (game.volumestate == 1) {
                        game.lose.start();
                    }
                    game.answerText = "Bạn đã không hoàn thành bài thi!";
                }
                // Both outcomes share this teardown: views hidden, timer cancelled, completed
                // saved as 1, then the dialog with score, remainingTime and the message chosen
                // above.
                game.topLayout.setVisibility(View.INVISIBLE);
                game.showQuestionLayout.setVisibility(View.INVISIBLE);
                game.countDownTimer.cancel();
                game.completed = 1;
                game.saveInt("hoanthanh5" + game.lopId + ":" + game.vongId, game.completed);
                game.showGameOverDialog(game.score, game.remainingTime, game.answerText);
            }
        } else {
            // This Toast is a local variable, unlike the ones above, so game.toast keeps whatever
            // it held before.
            TextView text = (TextView) game.toastView.findViewById(R.id.text);
            text.setText("Làm ơn nhập giá trị!");
            Toast toast = new Toast(game.getApplicationContext());
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(game.toastView);
            toast.show();
        }
    }
}
