/*
 * Holds one parsed answer option: the integer index taken from its first XML attribute, and its
 * text.
 */
package app.exam.quiz;

public class Answer {

    int index;
    String text;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
