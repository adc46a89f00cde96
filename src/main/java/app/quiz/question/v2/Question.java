/*
 * Holds one quiz item built by QuestionParser in this package: its subject text, answer, numeric
 * level, and the order index given when its subject element was read.
 */
package app.quiz.question.v2;

public class Question {
    int level;
    String subject;
    String answer;
    int index;

    public String getSubject(){
        return this.subject;
    }
    public void setLevel(int level){ this.level = level;}
    public void setSubject(String subject){
        this.subject = subject;
    }
    public String getAnswer(){
        return this.answer;
    }
    public void setIndex(int index){ this.index = index;}
    public void setAnswer(String answer){
        this.answer = answer;
    }
    public int getIndex(){
        return this.index;
    }
}
