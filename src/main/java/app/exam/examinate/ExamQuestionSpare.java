/*
 * Stores a question's level, text and index exactly as set, with the same accessors as
 * ExamQuestion. Until they are set, the ints read 0 and the text reads null.
 */
package app.exam.examinate;

public class ExamQuestionSpare {
    int level;
    String text;
    int index;

    public String getText(){
        return this.text;
    }
    public void setLevel(int level){ this.level = level;}
    public void setText(String text){ this.text = text;}
    public int getLevel(){
        return this.level;
    }
    public void setIndex(int index){ this.index = index; }
    public int getIndex(){ return this.index; }
}
