/*
 * Reads XML text with an XmlPullParser in two independent ways. parseExaminates creates an
 * Examinate at each examinate start tag, copies the text of recognised child elements into it and
 * appends it at the matching end tag. parseQuestions turns each question element into an
 * ExamQuestion holding its level attribute, its text and a zero-based position. Both result lists
 * are fields that each method returns directly, so repeated calls on one instance keep adding to
 * lists the caller already holds.
 */
package app.exam.examinate;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ExaminateParser {
    private ArrayList examinates = new ArrayList();
    private ArrayList questions = new ArrayList();
    private Examinate currentExaminate;
    private ExamQuestion currentQuestion;
    public ArrayList parseExaminates(String xmlContent) throws IOException{
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp = factory.newPullParser();

            xpp.setInput(new StringReader(xmlContent));
            // A freshly set input reports START_DOCUMENT, which the switch ignores; the loop then
            // advances one event per pass with next() until END_DOCUMENT.
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT){
                String name = null;
                switch (eventType){
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        name = xpp.getName();
                        // Tag names match case-insensitively, so "Examinate" and "EXAMINATE" also
                        // start a new record.
                        if( name.equalsIgnoreCase("examinate")){
                            currentExaminate = new Examinate();
                        }else if(currentExaminate != null){
                            if(name.equalsIgnoreCase("code")){
                                // nextText reads the element's text and leaves the parser on that
                                // element's end tag, so the next() at the bottom moves past it and
                                // child end tags never reach the END_TAG case.
                                currentExaminate.setCode(xpp.nextText());
                            }else if(name.equalsIgnoreCase("subject")){
                                currentExaminate.setSubject(xpp.nextText());
                            }else if(name.equalsIgnoreCase("time")){
                                currentExaminate.setTime(xpp.nextText());
                            }else if(name.equalsIgnoreCase("rule")){
                                currentExaminate.setRule(xpp.nextText());
                            }else if(name.equalsIgnoreCase("point")){
                                currentExaminate.setPoint(xpp.nextText());
                            }else if(name.equalsIgnoreCase("giftPoint")){
                                currentExaminate.setGiftPoint(xpp.nextText());
                            }else if(name.equalsIgnoreCase("numRow")){
                                currentExaminate.setNumRow(xpp.nextText());
                            }else if(name.equalsIgnoreCase("numCol")){
                                currentExaminate.setNumCol(xpp.nextText());
                            }else if(name.equalsIgnoreCase("maxerror")){
                                currentExaminate.setMaxError(xpp.nextText());
                            }else if(name.equalsIgnoreCase("numLevel1")){
                                currentExaminate.setNumLevel1(xpp.nextText());
                            }else if(name.equalsIgnoreCase("numLevel2")){
                                currentExaminate.setNumLevel2(xpp.nextText());
                            }else if(name.equalsIgnoreCase("numLevel3")){
                                // Unrecognised child tags are ignored, and their text arrives as
                                // TEXT events, which the switch also ignores.
                                currentExaminate.setNumLevel3(xpp.nextText());
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = xpp.getName();
                        // The record is appended only at its closing tag, so an examinate cut off
                        // by the end of input or by a parse error is not returned.
                        if(name.equalsIgnoreCase("examinate") && currentExaminate != null){
                            examinates.add(currentExaminate);
                        }
                        break;
                }
                eventType = xpp.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return examinates;
    }

    public ArrayList parseQuestions(String xmlContent){
        try{
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp = factory.newPullParser();

            xpp.setInput(new StringReader(xmlContent));
            // Starting from the START_DOCUMENT constant makes the first pass a no-op, and the
            // first real event comes from next().
            int eventType = XmlPullParser.START_DOCUMENT;
            int index = 0;
            while (eventType != XmlPullParser.END_DOCUMENT){
                String name = null;
                switch (eventType){
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // A new holder is made for every start tag, but only those for question
                        // elements reach the list.
                        currentQuestion = new ExamQuestion();
                        name = xpp.getName();
                        // This comparison is case-sensitive, unlike the ones in parseExaminates,
                        // so "Question" is skipped.
                        if(name.equals("question")){
                            String strlevel = xpp.getAttributeValue(null,"level");
                            // A missing level attribute yields null and a non-number fails; either
                            // way Integer.parseInt throws NumberFormatException, which no catch
                            // clause below handles.
                            int level = Integer.parseInt(strlevel);
                            currentQuestion.setLevel(level);
                            String text = xpp.nextText();
                            currentQuestion.setText(text);
                            // The index counts stored questions, so three question elements get 0,
                            // 1 and 2. It restarts at 0 on each call while the list keeps growing,
                            // so a second call appends items numbered again from 0.
                            currentQuestion.setIndex(index);
                            questions.add(currentQuestion);
                            index += 1;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = xpp.getName();
                        // result is not used
                        name.equals("question");
                        break;
                }
                eventType = xpp.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this.questions;
    }
}
