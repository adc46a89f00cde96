/*
 * Holds one parsed question: subject text, integer level and its list of Answer objects.
 * QuizParser fills these from a question element's children.
 */
package app.exam.quiz;

import java.util.ArrayList;

public class Question {

    int level;
    String subject;
    ArrayList answers;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setAnswers(ArrayList answers) {
        this.answers = answers;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * Returns the stored raw list typed as Answer elements. The element type is not checked when
     * the list is set.
     */
    public ArrayList<Answer> getAnswers() {
        return answers;
    }
}
