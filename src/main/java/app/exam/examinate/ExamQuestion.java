/*
 * Holds one question produced by parseQuestions in ExaminateParser: its level attribute, its text
 * and its zero-based order. Unset fields stay 0 or null.
 */
package app.exam.examinate;

public class ExamQuestion {
    int level;
    String text;
    int index;

    public String getText(){
        return this.text;
    }
    public void setLevel(int level){ this.level = level;}
    public void setText(String text){
        this.text = text;
    }
    public int getLevel(){
        return this.level;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
