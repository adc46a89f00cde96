/*
 * Parses quiz XML in which each question element holds subject, level and answer children,
 * building one Question per element and appending it at the question end tag. The current Question
 * is shared across events, so child tags must come inside a question. The result list is a field,
 * so it grows across calls.
 */
package app.quiz.question.v1;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class QuestionParser {
    private ArrayList pending = new ArrayList();
    private ArrayList questions = new ArrayList();
    private Question current;

    public ArrayList parseQuestions(String src){
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp = factory.newPullParser();

            xpp.setInput(new StringReader(src));
            int eventType = XmlPullParser.START_DOCUMENT;
            int index = 0;
            while (eventType != XmlPullParser.END_DOCUMENT){
                switch (eventType){
                    case XmlPullParser.START_TAG:
                        String tagName = xpp.getName();
                        String subject = null;
                        // Tag names match case-insensitively.
                        if(tagName.equalsIgnoreCase("question")){
                            this.current = new Question();
                        }else if(tagName.equalsIgnoreCase("subject")){
                            subject = xpp.nextText();
                            // The index counts subject elements: two questions with one subject
                            // each get 0 and 1.
                            this.current.setIndex(index);
                            this.current.setSubject(subject);
                            index++;
                        }else if(tagName.equalsIgnoreCase("level")){
                            String level = xpp.nextText();
                            int levelInt = Integer.parseInt(level);
                            this.current.setLevel(levelInt);
                        }else if(tagName.equalsIgnoreCase("answer")){
                            String answer = xpp.nextText();
                            this.current.setAnswer(answer);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String endTag = xpp.getName();
                        if(endTag.equalsIgnoreCase("question")){
                            this.questions.add(this.current);
                        }
                        break;
                }
                eventType = xpp.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return questions;

    }
}
