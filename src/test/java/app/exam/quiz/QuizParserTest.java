/*
 * Checks QuizParser on one exam document. parseExamResults reads the Examinates element into an
 * ExamResult with int totals, and parseQuestions yields one Question per question element with its
 * subject, level and answers. Answers are not kept per question: every Question gets the same
 * list, which holds all answer elements in document order, each with its index attribute and its
 * text. The other tests show that whitespace between answer elements is skipped and that cut-off
 * input returns only the elements already closed.
 */
package app.exam.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

public class QuizParserTest {
    // GameCocVang's exam: the totals and the questions in one document; no whitespace inside <answers>.
    private static final String EXAM = "<exam>\n"
            + " <Examinates><point>100</point><time>1200</time><numError>3</numError>"
            + "<numLevel1>4</numLevel1><numLevel2>3</numLevel2><numLevel3>2</numLevel3></Examinates>\n"
            + " <question><subject>cau1.png</subject><level>1</level>"
            + "<answers><answer index=\"1\">so2.png</answer><answer index=\"2\">so5.png</answer></answers></question>\n"
            + " <question><subject>cau2.png</subject><level>2</level>"
            + "<answers><answer index=\"1\">so7.png</answer></answers></question>\n"
            + "</exam>";

    @Test
    public void readsQuestionsWithTheirAnswersAndTheExamTotals() throws Exception {
        QuizParser parser = new QuizParser();
        ArrayList results = parser.parseExamResults(EXAM);
        assertEquals(1, results.size());
        ExamResult result = (ExamResult) results.get(0);
        assertEquals(100, result.getPoint());
        assertEquals(4, result.getNumLevel1());
        assertEquals(3, result.getNumLevel2());
        assertEquals(2, result.getNumLevel3());

        ArrayList questions = parser.parseQuestions(EXAM);
        assertEquals(2, questions.size());
        Question first = (Question) questions.get(0);
        Question second = (Question) questions.get(1);
        assertEquals("cau1.png", first.getSubject());
        assertEquals(1, first.getLevel());
        assertEquals("cau2.png", second.getSubject());
        assertEquals(2, second.getLevel());
        // All questions share one list of every answer in document order (GameCocVang splits it by question).
        ArrayList answers = (ArrayList) first.getAnswers();
        assertSame(answers, second.getAnswers());
        // Three answers: two from the first question and one from the second, so positions in the
        // list run across question boundaries.
        assertEquals(3, answers.size());
        assertEquals(1, ((Answer) answers.get(0)).getIndex());
        assertEquals("so2.png", ((Answer) answers.get(0)).getText());
        assertEquals(2, ((Answer) answers.get(1)).getIndex());
        assertEquals("so7.png", ((Answer) answers.get(2)).getText());
    }

    @Test
    public void readsIndentedAnswers() {
        // These are the same answers as EXAM's first question, but with newlines and indentation
        // inside answers; getting exactly two back shows the whitespace text is not read as an
        // answer.
        ArrayList questions = new QuizParser().parseQuestions("<exam>\n <question><subject>cau1.png</subject>\n  <answers>\n"
                + "   <answer index=\"1\">so2.png</answer>\n   <answer index=\"2\">so5.png</answer>\n  </answers>\n </question>\n</exam>");
        ArrayList answers = (ArrayList) ((Question) questions.get(0)).getAnswers();
        assertEquals(2, answers.size());
        assertEquals("so5.png", ((Answer) answers.get(1)).getText());
    }

    @Test
    public void truncatedXmlKeepsOnlyWhatWasClosed() throws Exception {
        // cut off inside the second question
        ArrayList questions = new QuizParser().parseQuestions(EXAM.substring(0, EXAM.indexOf("<level>2")));
        // Only the first question's element closed before the cut, so it alone is returned.
        assertEquals(1, questions.size());
        assertEquals("cau1.png", ((Question) questions.get(0)).getSubject());
        // An Examinates element with no closing tag gives an empty list rather than a partly
        // filled ExamResult.
        assertTrue(new QuizParser().parseExamResults("<exam><Examinates><point>100</point>").isEmpty());
    }
}
