/*
 * Turns XML strings into lists of Question and ExamResult objects with a pull parser.
 * parseQuestions starts a Question at each question start tag, fills its subject, level and
 * answers from child elements, and appends it at the question end tag. parseExamResults does the
 * same for Examinates elements. The object being filled and the result lists live in instance
 * fields, and those field lists are what both methods return. XML errors are printed, and the list
 * built up to that point is returned.
 */
package app.exam.quiz;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class QuizParser {

    /**
     * The result being filled between Examinates start and end tags. It stays null until the first
     * Examinates start, which gates child tags in parseExamResults.
     */
    private ExamResult examResult;
    private Question currentQuestion;
    private Answer currentAnswer;

    private ArrayList examResults = new ArrayList();
    private ArrayList questions = new ArrayList();
    private ArrayList answers = new ArrayList();

    public ArrayList parseQuestions(String xmlStr) {
        XmlPullParserFactory pullParserFactory;

        try {

            pullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = pullParserFactory.newPullParser();

            parser.setInput(new StringReader ( xmlStr ));

            // Starting from -1 matches no case. The first pass only calls next at the bottom of
            // the loop, which moves past the start-document state set by setInput.
            int eventType = -1;

            String curTag;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {

                    case XmlPullParser.START_DOCUMENT:
                        break;

                    case XmlPullParser.START_TAG:
                        curTag = parser.getName();

                        // Tag names match case-insensitively, so Question or QUESTION also start a
                        // new question.
                        if (curTag.equalsIgnoreCase("question")) {
                            currentQuestion = new Question();
                        } else if (curTag.equalsIgnoreCase("subject")) {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, so the outer loop never sees subject or level end tags.
                            // currentQuestion must already exist, so these tags are only valid
                            // inside a question element.
                            String subject = parser.nextText();
                            currentQuestion.setSubject(subject);
                        } else if (curTag.equalsIgnoreCase("level")) {
                            // Non-numeric level text throws NumberFormatException, which the catch
                            // blocks below do not handle, so it leaves the method.
                            int level = Integer.parseInt(parser.nextText());
                            currentQuestion.setLevel(level);
                        } else if (curTag.equalsIgnoreCase("answers")) {
                            // Depth of the answers element; children are read until the end tag
                            // at this depth, which is the answers end tag.
                            int depth = parser.getDepth();
                            // Example: answers holding a i="1" with text Yes and a i="2" with text
                            // No gives two answers, index 1 Yes and index 2 No. Each nextText
                            // consumes its child's end tag, and whitespace events are skipped by
                            // the continue.
                            do {
                                int type = parser.next();
                                if (type == XmlPullParser.END_DOCUMENT) {
                                    break;
                                }
                                // An end tag at or above the answers depth closes the block.
                                // Without the depth test the loop would read past answers into the
                                // rest of the question.
                                if (type == XmlPullParser.END_TAG && parser.getDepth() <= depth) {
                                    break;
                                }
                                if (type != XmlPullParser.START_TAG) {
                                    continue;
                                }

                                // Every start tag inside answers is taken as an answer with a
                                // numeric first attribute and text-only content.
                                currentAnswer = new Answer();

                                // The first attribute is used whatever its name. A child with no
                                // attributes or a non-numeric value throws here.
                                int index = Integer.parseInt(parser.getAttributeValue(0));
                                currentAnswer.setIndex(index);

                                String answerText = parser.nextText();
                                currentAnswer.setText(answerText);

                                answers.add(currentAnswer);

                            } while (true);
                            currentQuestion.setAnswers(answers);
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        curTag = parser.getName();

                        // Only a question end tag commits the question, so a document cut off
                        // inside a question leaves that question out of the result.
                        if (curTag.equalsIgnoreCase("question")) {
                            questions.add(currentQuestion);
                        }
                        break;
                    default:
                        break;
                }

                // Advancing at the bottom makes the loop test END_DOCUMENT after every event,
                // including positions reached by nextText inside the cases.
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            // Parse errors are only printed, and the questions added before the error are still
            // returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return questions;
    }

    /**
     * Unlike parseQuestions, read errors here leave the method as IOException. XML errors are
     * printed and the partial list is returned.
     */
    public ArrayList parseExamResults(String results) throws IOException {
        XmlPullParserFactory factory;

        try {
            factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();

            String curTag;
            parser.setInput(new StringReader(results));

            // Starts from the parser's current event, START_DOCUMENT after setInput, instead of a
            // sentinel; the switch has no case for it.
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {

                switch (type) {
                    case XmlPullParser.START_TAG:
                        curTag = parser.getName();

                        if (curTag.equalsIgnoreCase("Examinates")) {
                            examResult = new ExamResult();
                        } else if (examResult != null) {
                            if (curTag.equalsIgnoreCase("point")) {
                                // Each value must be integer text. A parseInt failure is not
                                // caught here and leaves the method.
                                examResult.setPoint(Integer.parseInt(parser.nextText()));
                            } else if (curTag.equalsIgnoreCase("time")) {
                                examResult.setTime(Integer.parseInt(parser.nextText()));
                            } else if (curTag.equalsIgnoreCase("numError")) {
                                examResult.setNumError(Integer.parseInt(parser.nextText()));
                            } else if (curTag.equalsIgnoreCase("numLevel1")) {
                                examResult.setNumLevel1(Integer.parseInt(parser.nextText()));
                            } else if (curTag.equalsIgnoreCase("numLevel2")) {
                                examResult.setNumLevel2(Integer.parseInt(parser.nextText()));
                            } else if (curTag.equalsIgnoreCase("numLevel3")) {
                                examResult.setNumLevel3(Integer.parseInt(parser.nextText()));
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        curTag = parser.getName();

                        // A result is added once per Examinates end tag. Without an earlier
                        // Examinates start there is nothing to add.
                        if (curTag.equalsIgnoreCase("Examinates") && examResult != null) {
                            examResults.add(examResult);
                        }
                        break;
                }
                type = parser.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }

        return examResults;
    }
}
