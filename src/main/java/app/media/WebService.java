/*
 * Turns each server call into a query path and sends it through AppUtils.get. Every public method
 * passes its call name and alternating parameter names and values to call, which builds the path;
 * ints and longs become text through String.valueOf. No state is kept, so the calls are
 * independent of one another and of their order.
 */
package app.media;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The app's calls to its server. Each is a GET of {app.server}{call}?{name}={value}&... with the
 * values URL-encoded, and returns the reply text (JSON under "response"; the exam XML for
 * getPracticeGameData), or null when the server can't be reached or sends nothing.
 */
public class WebService {

    public String checkUserName(String token) {
        return call("checkUserName", "token", token);
    }

    public String addUser(String nickname, String phone, String token) {
        return call("addUser", "nickname", nickname, "phone", phone, "token", token);
    }

    public String topUp(String pin, String serial, String userName, String token, String hash, int cardType, String telco) {
        // hash is sent exactly as the caller gives it; nothing here computes or checks it.
        return call("topUp", "pin", pin, "serial", serial, "userName", userName, "token", token, "hash", hash,
                "cardType", cardType, "telco", telco);
    }

    public String getTopScore(int grade) {
        return call("getTopScore", "grade", grade);
    }

    public String getScoreDetail(String userName, int grade) {
        return call("getScoreDetail", "userName", userName, "grade", grade);
    }

    public String getRoundResultBlock(String token, int grade) {
        return call("getRoundResultBlock", "token", token, "grade", grade);
    }

    public String insertRoundResult(String nickname, int round, int totalScore, long totalTime, String token, int grade) {
        return call("insertRoundResult", "nickname", nickname, "round", round, "totalScore", totalScore,
                "totalTime", totalTime, "token", token, "grade", grade);
    }

    /** The exam XML of that grade, round and exercise type, or null when there is none. */
    public String getPracticeGameData(int round, int grade, int type) {
        return call("getPracticeGameData", "round", round, "grade", grade, "type", type);
    }

    /**
     * params must alternate name and value; an odd count makes params[i + 1] throw
     * ArrayIndexOutOfBoundsException. Only values are encoded, names go in as given. Example:
     * call("getTopScore", "grade", 3) builds getTopScore?grade=3. A null value becomes the text
     * "null", and URLEncoder's form encoding turns a space into +.
     */
    private static String call(String name, Object... params) {
        StringBuilder path = new StringBuilder(name);
        try {
            for (int i = 0; i < params.length; i += 2)
                path.append(i == 0 ? '?' : '&').append(params[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this line is not expected to run.
            throw new IllegalStateException(e);
        }
        return AppUtils.get(path.toString());
    }
}
