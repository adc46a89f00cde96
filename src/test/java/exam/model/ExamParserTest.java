/*
 * Checks ExamParser on a small exam document: parseExaminations reads the examinate block into one
 * Examinate whose fields come back as strings, and parseItems turns each question into a
 * QuestionItem. The second test cuts the text short to show that only elements closed before the
 * cut are kept.
 */
package exam.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;

public class ExamParserTest {
    // GameCompar's exam: the settings and the items in one document; <content> comes last in a question.
    private static final String EXAM = "<exam>\n"
            + " <examinate><point>100</point><numRow>2</numRow><numCol>2</numCol><maxerror>3</maxerror>"
            + "<numLevel1>1</numLevel1><numLevel2>1</numLevel2><numLevel3>0</numLevel3></examinate>\n"
            + " <question id=\"5\"><level>1</level><content>a.png</content></question>\n"
            + " <question id=\"6\"><content>b.png</content></question>\n"
            + "</exam>";

    @Test
    public void readsTheSettingsAndTheItems() throws Exception {
        ExamParser parser = new ExamParser();
        ArrayList examinations = parser.parseExaminations(EXAM);
        assertEquals(1, examinations.size());
        Examinate examinate = (Examinate) examinations.get(0);
        assertEquals("100", examinate.getPoint());
        assertEquals("2", examinate.getNumRow());
        assertEquals("3", examinate.getMaxError());
        assertEquals("1", examinate.getNumLevel2());

        // the question's first attribute becomes the item's questionId, the latest <level> text its level
        ArrayList items = parser.parseItems(EXAM);
        assertEquals(2, items.size());
        QuestionItem first = (QuestionItem) items.get(0);
        QuestionItem second = (QuestionItem) items.get(1);
        assertEquals("a.png", first.getContent());
        assertEquals(1, first.getLevel());
        assertEquals(5, first.getQuestionId());
        assertEquals("b.png", second.getContent());
        // The second question has no level element of its own, yet its level is 1, carried over
        // from the first question.
        assertEquals(1, second.getLevel());
        assertEquals(6, second.getQuestionId());
    }

    @Test
    public void truncatedXmlKeepsOnlyWhatWasClosed() throws Exception {
        // The cut comes just before the second question's content, so that question never closes
        // and only the first item is returned.
        String cut = EXAM.substring(0, EXAM.indexOf("<content>b.png"));
        assertEquals(1, new ExamParser().parseItems(cut).size());
        // Without the closing examinate tag, no Examinate is returned at all.
        assertEquals(0, new ExamParser().parseExaminations(EXAM.substring(0, EXAM.indexOf("</examinate>"))).size());
    }
}
