/*
 * Holds one question item built by ExamParser.parseItems: the content text, the id from its
 * question's first attribute, and the most recent level value seen.
 */
package exam.model;

public class QuestionItem {
    String content;
    int questionId;
    int level;

    public String getContent() {
        return content;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
