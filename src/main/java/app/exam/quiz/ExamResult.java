/*
 * Holds one exam result that QuizParser.parseExamResults reads from an Examinates element: points,
 * time, error count and three level counts.
 */
package app.exam.quiz;

public class ExamResult {
    /**
     * Each field stays 0 unless its matching child tag appears. The parser fills it with
     * Integer.parseInt of the tag text.
     */
    int point;
    int time;
    int numError;
    int numLevel1;
    int numLevel2;
    int numLevel3;

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getNumLevel1() {
        return numLevel1;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getNumLevel2() {
        return numLevel2;
    }

    public void setNumError(int numError) {
        this.numError = numError;
    }

    public int getNumLevel3() {
        return numLevel3;
    }

    public void setNumLevel1(int numLevel1) {
        this.numLevel1 = numLevel1;
    }

    public void setNumLevel2(int numLevel2) {
        this.numLevel2 = numLevel2;
    }

    public void setNumLevel3(int numLevel3) {
        this.numLevel3 = numLevel3;
    }
}
