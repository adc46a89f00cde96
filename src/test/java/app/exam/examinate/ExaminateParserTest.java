/*
 * Feeds XML text to ExaminateParser and checks both of its readers on one document.
 * parseExaminates turns each examinate element into an Examinate whose settings are read back as
 * strings. parseQuestions returns an ExamQuestion for each question element, with its level
 * attribute as an int and its position as index. The second test shows that a parse stopped by
 * malformed input keeps what was finished and drops what was not, and that no exception reaches
 * the caller.
 */
package app.exam.examinate;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;

public class ExaminateParserTest {
    // GameSort's exam: the settings and the questions in one document.
    private static final String EXAM = "<exam>\n"
            + " <examinate><code>S1</code><point>600</point><numRow>3</numRow><numCol>4</numCol><maxerror>3</maxerror>"
            + "<numLevel1>2</numLevel1><numLevel2>1</numLevel2><numLevel3>1</numLevel3></examinate>\n"
            + " <question level=\"0\">3 + 4</question>\n"
            + " <question level=\"2\">12 - 5</question>\n"
            + "</exam>";

    @Test
    public void readsTheSettingsAndTheQuestions() throws Exception {
        ExaminateParser parser = new ExaminateParser();
        ArrayList examinates = parser.parseExaminates(EXAM);
        assertEquals(1, examinates.size());
        Examinate examinate = (Examinate) examinates.get(0);
        assertEquals("600", examinate.getPoint());
        assertEquals("3", examinate.getNumRow());
        assertEquals("4", examinate.getNumCol());
        assertEquals("3", examinate.getMaxError());
        assertEquals("2", examinate.getNumLevel1());
        assertEquals("1", examinate.getNumLevel3());

        ArrayList questions = parser.parseQuestions(EXAM);
        assertEquals(2, questions.size());
        ExamQuestion second = (ExamQuestion) questions.get(1);
        assertEquals(0, ((ExamQuestion) questions.get(0)).getLevel());
        assertEquals("12 - 5", second.getText());
        assertEquals(2, second.getLevel());
        // Indexes count from zero in document order, so the second question has index 1, while its
        // level 2 comes from the attribute.
        assertEquals(1, second.getIndex());
    }

    @Test
    public void malformedXmlKeepsWhatCameBefore() throws Exception {
        // an element nested in a question ends the parse with the questions before it
        ArrayList questions = new ExaminateParser().parseQuestions(
                "<exam><question level=\"1\">2 + 2</question><question level=\"1\">1 <b>+</b> 1</question></exam>");
        // Only the first question survives: the nested element stops the parse before the second
        // question is added, yet parseQuestions still returns a list.
        assertEquals(1, questions.size());
        assertEquals("2 + 2", ((ExamQuestion) questions.get(0)).getText());
        // an examinate left unclosed is not returned
        assertEquals(0, new ExaminateParser().parseExaminates("<exam><examinate><point>600</point>").size());
    }
}
