/*
 * Serializable holder of three ints that the screens pass in an Intent extra; the accessors only
 * read and write the fields, with no checks.
 */
package app.media;

import java.io.Serializable;

/**
 * Where the pupil is, passed between the screens as the extra "objexam": round = exercise type
 * (1, 2, 9, 8, 5), block = grade, score = round number.
 */
public class Progress implements Serializable {
    /**
     * Fixed, so a serialized instance still reads back after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The fields are package-private, so other classes in app.media can also set them directly.
     */
    int round;
    int block;
    int score;

    public int getRound() {
        return round;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public int getBlock() {
        return block;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
