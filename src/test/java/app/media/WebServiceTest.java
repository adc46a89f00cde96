package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import server.StandInServer;

/** WebService and AppUtils.fetchRemoteText against the server stand-in, started here on a free port. */
public class WebServiceTest {
    @ClassRule
    public static TemporaryFolder data = new TemporaryFolder();
    static StandInServer server;
    final WebService web = new WebService();

    @BeforeClass
    public static void start() throws Exception {
        Files.copy(new File("stubs/server/data/settings.json").toPath(), new File(data.getRoot(), "settings.json").toPath());
        Files.write(new File(data.newFolder("exam"), "1-1-9.xml").toPath(), "<exam>Đề</exam>".getBytes(StandardCharsets.UTF_8));
        server = StandInServer.start(0, data.getRoot());
        System.setProperty("app.server", server.url());
    }

    @AfterClass
    public static void stop() {
        server.stop();
        System.clearProperty("app.server");
    }

    static String code(String reply) throws JSONException {
        return new JSONObject(reply).getString("response");
    }

    static JSONArray list(String reply) throws JSONException {
        return new JSONObject(reply).getJSONArray("response");
    }

    JSONObject account(String token) throws JSONException {
        return new JSONObject(web.checkUserName(token)).getJSONObject("response");
    }

    @Test
    public void registersThenLooksUpTheDeviceAccount() throws JSONException {
        assertEquals("0", account("dev1").getString("userName"));
        assertTrue(Integer.parseInt(code(web.addUser("Đức2010", "0912 345", "dev1"))) > 0);
        JSONObject account = account("dev1");
        assertEquals("Đức2010", account.getString("userName"));
        assertEquals("0912 345", account.getString("phone"));
        assertEquals("0", account.getString("ExpiredDateNumber"));
        // Another device can't take the nickname; the same device edits its account.
        assertEquals("0", code(web.addUser("Đức2010", "", "dev2")));
        assertEquals("0", account("dev2").getString("userName"));
        assertEquals("-1", code(web.addUser("Đức2010", "0988", "dev1")));
        assertEquals("0988", account("dev1").getString("phone"));
    }

    @Test
    public void ranksTheGradeByTotalScoreThenTimeAndDetailsOneUser() throws JSONException {
        web.insertRoundResult("An", 1, 10, 50, "tA", 3);
        web.insertRoundResult("An", 2, 5, 60, "tA", 3);
        assertTrue(web.insertRoundResult("An", 2, 20, 60, "tA", 3) != null); // replaces round 2
        web.insertRoundResult("Binh", 1, 30, 100, "tB", 3);
        web.insertRoundResult("Chi", 7, 40, 900, "tC", 3);
        web.insertRoundResult("Binh", 1, 99, 1, "tB", 4);
        JSONArray ranking = list(web.getTopScore(3));
        assertEquals(3, ranking.length());
        assertEquals("Chi", ranking.getJSONObject(0).getString("userName"));
        assertEquals("Binh", ranking.getJSONObject(1).getString("userName"));
        JSONObject an = ranking.getJSONObject(2);
        assertEquals("An", an.getString("userName"));
        assertEquals("30", an.getString("I_TotalScore"));
        assertEquals("110", an.getString("I_TotalTime"));

        JSONArray rounds = list(web.getRoundResultBlock("tA", 3));
        assertEquals(2, rounds.length());
        assertEquals("2", rounds.getJSONObject(1).getString("B_RoundNumber"));

        JSONArray detail = list(web.getScoreDetail("An", 3));
        assertEquals(2, detail.length());
        JSONObject round2 = detail.getJSONObject(1);
        assertEquals("2", round2.getString("B_RoundNumber"));
        assertEquals("An", round2.getString("userName"));
        assertEquals("20", round2.getString("I_TotalScore"));
        assertEquals("60", round2.getString("I_TotalTime"));
        assertFalse(round2.getString("CreateDate").isEmpty());
    }

    @Test
    public void refusesEveryTopUp() throws JSONException {
        assertEquals("-1", code(web.topUp("1234", "5678", "An", "tA", AppUtils.md5Hash("vio5678:tA"), 1, "VTT")));
    }

    @Test
    public void practiceGameDataIsTheExamFileOrNull() {
        assertEquals("<exam>Đề</exam>", web.getPracticeGameData(1, 1, 9));
        assertNull(web.getPracticeGameData(2, 1, 9));
    }

    @Test
    public void fetchRemoteTextGivesTheSettingsWithTheServersMediaPath() throws JSONException {
        JSONObject settings = new JSONObject(AppUtils.fetchRemoteText());
        assertEquals(server.url() + "media/", settings.getJSONObject("domain").getString("media-path"));
        assertEquals("1.0", settings.getJSONObject("app").getString("data-version"));
    }

    @Test
    public void noServerGivesNullRepliesAndEmptySettings() {
        StandInServer gone = StandInServer.start(0, data.getRoot());
        gone.stop();
        System.setProperty("app.server", gone.url());
        try {
            assertNull(web.checkUserName("dev1"));
            assertEquals("", AppUtils.fetchRemoteText());
        } finally {
            System.setProperty("app.server", server.url());
        }
    }
}
