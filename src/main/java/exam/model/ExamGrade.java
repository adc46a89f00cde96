package exam.model;

/**
 * A level-1 item of GameCompar's exam as copied from a QuestionItem: content, level and question id.
 */
public class ExamGrade {
    String content;
    int level;
    int questionId;

    public String getContent() {
        return content;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLevel() {
        return level;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getQuestionId() {
        return questionId;
    }
}
