/*
 * Checks that v1's QuestionParser returns one Question per question element in document order,
 * with subject, answer text and a zero-based index. Input cut off mid-question keeps only the
 * questions whose element closed.
 */
package app.quiz.question.v1;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;

// v2's QuestionParser is the same code.
public class QuestionParserTest {
    private static final String EXAM = "<exam>\n"
            + " <question><subject>cau1.png</subject><level>1</level><answer>3/4</answer></question>\n"
            + " <question><subject>cau2.png</subject><level>2</level><answer>12</answer></question>\n"
            + "</exam>";

    @Test
    public void readsQuestionsInOrder() {
        ArrayList questions = new QuestionParser().parseQuestions(EXAM);
        assertEquals(2, questions.size());
        Question second = (Question) questions.get(1);
        assertEquals("cau1.png", ((Question) questions.get(0)).getSubject());
        assertEquals(0, ((Question) questions.get(0)).getIndex());
        assertEquals("cau2.png", second.getSubject());
        // The answer comes back as the text between its tags and is compared as the string 12, not
        // as a number.
        assertEquals("12", second.getAnswer());
        assertEquals(1, second.getIndex());
    }

    @Test
    public void truncatedXmlKeepsTheQuestionsFinished() {
        // Cut before the second question's level element, so that question element never closes.
        ArrayList questions = new QuestionParser().parseQuestions(EXAM.substring(0, EXAM.indexOf("<level>2")));
        assertEquals(1, questions.size());
        assertEquals("3/4", ((Question) questions.get(0)).getAnswer());
    }
}
