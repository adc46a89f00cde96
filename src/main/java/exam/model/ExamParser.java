/*
 * Reads exam XML into model objects with a pull parser. parseItems turns each question element
 * into a QuestionItem carrying its content, the latest level value and the id from the question's
 * first attribute. A queue of ids pairs each content with its question in document order.
 * parseExaminations collects one Examinate per examinate element and stores every setting as raw
 * text. Both keep results in instance fields, print XML errors and return what was built so far.
 */
package exam.model;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ExamParser {
    private Examinate currentExamination;
    private QuestionItem currentItem;

    private ArrayList examinations = new ArrayList();
    private ArrayList items = new ArrayList();

    // ids from <question> attributes, consumed in order by <content>
    ArrayList questionIds = new ArrayList();

    public ArrayList parseItems(String xmlStr) {
        XmlPullParserFactory pullParserFactory;

        try {
            // The level carries across elements, so a question with no level tag takes the last
            // level read, or 0 before any.
            int level = 0;

            pullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = pullParserFactory.newPullParser();
            parser.setInput(new StringReader(xmlStr));

            // -1 matches no case, so the first pass only advances past the start-document state.
            int eventType = -1;

            String curTag;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;

                    case XmlPullParser.START_TAG:
                        // A fresh item is made on every start tag, so the item added at the
                        // question end is the one from the last start tag inside it, and content
                        // must be the last child. Example: question id 7, level 2, content X makes
                        // items for the question, level and content tags. Only the content one is
                        // added, with content X, level 2 and id 7.
                        currentItem = new QuestionItem();
                        curTag = parser.getName();
                        // Names match case-sensitively here, unlike in parseExaminations.
                        if (curTag.equals("question")) {
                            // The first attribute is taken whatever its name and must be integer
                            // text. A question with no attributes throws.
                            int qId = Integer.parseInt(parser.getAttributeValue(0));
                            questionIds.add(qId);
                        }
                        if (curTag.equals("level")) {
                            level = Integer.parseInt(parser.nextText());
                        }
                        if (curTag.equals("content")) {
                            String content = parser.nextText();
                            currentItem.setContent(content);

                            // Takes the oldest queued id and removes it below. Content with no
                            // queued id throws IndexOutOfBoundsException, which is not caught.
                            int qId = (Integer) questionIds.get(0);
                            currentItem.setLevel(level);
                            currentItem.setQuestionId(qId);
                            questionIds.remove(0);
                        }
                        break;

                    case XmlPullParser.TEXT:
                        parser.getText();
                        break;

                    case XmlPullParser.END_TAG:
                        curTag = parser.getName();
                        // Each question end tag adds the current item, so each question yields one
                        // item.
                        if (curTag.equals("question")) {
                            items.add(currentItem);
                        }
                        break;
                }

                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            // XML and read errors are printed, and the items added before them are returned.
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return items;
    }

    /**
     * XML errors are caught and printed here, while read errors leave as IOException.
     */
    public ArrayList parseExaminations(String examInfo) throws IOException {
        XmlPullParserFactory factory;

        try {
            factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();

            String curTag;
            parser.setInput(new StringReader(examInfo));

            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {

                switch (type) {
                    case XmlPullParser.START_TAG:
                        curTag = parser.getName();

                        // A new Examinate starts only here. Child tags before the first one are
                        // skipped by the null check below.
                        if (curTag.equalsIgnoreCase("examinate")) {
                            currentExamination = new Examinate();
                        } else if (currentExamination != null) {
                            if (curTag.equalsIgnoreCase("code")) {
                                // Values are stored as the raw element text, with no trimming or
                                // number parsing.
                                currentExamination.setCode(parser.nextText());
                            } else if (curTag.equalsIgnoreCase("subject")) {
                                currentExamination.setSubject(parser.nextText());
                            } else if (curTag.equalsIgnoreCase("time")) {
                                currentExamination.setTime(parser.nextText());
                            } else if (curTag.equalsIgnoreCase("rule")) {
                                currentExamination.setRule(parser.nextText());
                            } else if (curTag.equalsIgnoreCase("point")) {
                                currentExamination.setPoint(parser.nextText());
                            } else if (curTag.equalsIgnoreCase("giftPoint")) {
                                currentExamination.setGiftPoint(parser.nextText());
                            } else if (curTag.equalsIgnoreCase("numRow")) {
                                currentExamination.setNumRow(parser.nextText());
                            } else if (curTag.equalsIgnoreCase("numCol")) {
                                currentExamination.setNumCol(parser.nextText());
                            } else if (curTag.equalsIgnoreCase("maxerror")) {
                                currentExamination.setMaxError(parser.nextText());
                            } else if (curTag.equalsIgnoreCase("numLevel1")) {
                                currentExamination.setNumLevel1(parser.nextText());
                            } else if (curTag.equalsIgnoreCase("numLevel2")) {
                                currentExamination.setNumLevel2(parser.nextText());
                            } else if (curTag.equalsIgnoreCase("numLevel3")) {
                                currentExamination.setNumLevel3(parser.nextText());
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        curTag = parser.getName();

                        // One Examinate is added at each examinate end tag that follows a start.
                        if (curTag.equalsIgnoreCase("examinate") && currentExamination != null) {
                            examinations.add(currentExamination);
                        }
                        break;
                }
                type = parser.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return examinations;
    }
}
