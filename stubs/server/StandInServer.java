// A stand-in for the app's server, which can't be had here. It answers the calls of app.media.WebService and
// AppUtils.fetchRemoteText over HTTP (the JDK's com.sun.net.httpserver), keeping what the app sends (accounts by
// device token, round results) in memory and answering from it, and serves from its data folder settings.json
// (domain.media-path set to its own media/ address), exam/{grade}-{round}-{type}.xml and media/...
// Every top-up is refused: billing answers unpaid, so no account has paid days.
// Start it by itself: java -cp target/classes server.StandInServer PORT DATA_FOLDER
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.regex.Matcher;

public class StandInServer {

    private record Account(int id, String nickname, String phone) {}

    private record Result(String token, String nickname, int grade, int round, int score, long time, String date) {}

    private final HttpServer http;
    private final File dataDir;
    private final Map<String, Account> accounts = new HashMap<>(); // by device token
    private final List<Result> results = new ArrayList<>();

    private StandInServer(HttpServer http, File dataDir) {
        this.http = http;
        this.dataDir = dataDir;
    }

    /** Starts the server on the port (0: a free one), serving the files of dataDir. */
    public static StandInServer start(int port, File dataDir) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
            StandInServer server = new StandInServer(http, dataDir);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StandInServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Stand-in server at " + server.url() + " serving " + args[1]);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        if (path.startsWith("media/")) {
            File file = new File(dataDir, path);
            body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        } else {
            String reply = answer(path, query(exchange.getRequestURI().getRawQuery()));
            body = reply == null ? null : reply.getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private synchronized String answer(String call, Map<String, String> q) throws IOException {
        String token = q.get("token");
        switch (call) {
        case "settings.json": {
            String settings = read(call);
            return settings == null ? null : settings.replaceAll("(\"media-path\"\\s*:\\s*\")[^\"]*",
                    "$1" + Matcher.quoteReplacement(url() + "media/"));
        }
        case "getPracticeGameData":
            return read("exam/" + q.get("grade") + "-" + q.get("round") + "-" + q.get("type") + ".xml");
        case "checkUserName": {
            Account account = accounts.get(token);
            // A device with no account gets userName "0", in the same shape.
            return response(object("userName", account == null ? "0" : account.nickname(),
                    "phone", account == null ? "" : account.phone(), "ExpiredDate", "", "ExpiredDateNumber", "0"));
        }
        case "addUser": {
            // 0: another device holds the nickname; -1: the device's account was edited; else the new account's number.
            String nickname = q.get("nickname");
            for (Map.Entry<String, Account> entry : accounts.entrySet())
                if (entry.getValue().nickname().equals(nickname) && !entry.getKey().equals(token))
                    return response(quote("0"));
            Account old = accounts.get(token);
            int id = old == null ? accounts.size() + 1 : old.id();
            accounts.put(token, new Account(id, nickname, q.get("phone")));
            return response(quote(old == null ? String.valueOf(id) : "-1"));
        }
        case "topUp":
            return response(quote("-1"));
        case "insertRoundResult": {
            int grade = Integer.parseInt(q.get("grade")), round = Integer.parseInt(q.get("round"));
            // A round sent again replaces the device's earlier result of it.
            results.removeIf(r -> r.token().equals(token) && r.grade() == grade && r.round() == round);
            results.add(new Result(token, q.get("nickname"), grade, round, Integer.parseInt(q.get("totalScore")),
                    Long.parseLong(q.get("totalTime")), new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date())));
            return response(quote("1"));
        }
        case "getRoundResultBlock": {
            StringJoiner list = new StringJoiner(",", "[", "]");
            for (Result r : rounds(Integer.parseInt(q.get("grade"))))
                if (r.token().equals(token))
                    list.add(object("B_RoundNumber", r.round()));
            return response(list.toString());
        }
        case "getTopScore": {
            // Each device's total score and time in the grade, by score (highest first), then time (shortest first).
            Map<String, long[]> totals = new LinkedHashMap<>();
            Map<String, String> names = new HashMap<>();
            for (Result r : rounds(Integer.parseInt(q.get("grade")))) {
                long[] total = totals.computeIfAbsent(r.token(), t -> new long[2]);
                total[0] += r.score();
                total[1] += r.time();
                names.put(r.token(), name(r));
            }
            StringJoiner list = new StringJoiner(",", "[", "]");
            totals.entrySet().stream()
                    .sorted(Comparator.comparingLong((Map.Entry<String, long[]> e) -> -e.getValue()[0])
                            .thenComparingLong(e -> e.getValue()[1]))
                    .forEach(e -> list.add(object("userName", names.get(e.getKey()),
                            "I_TotalScore", e.getValue()[0], "I_TotalTime", e.getValue()[1])));
            return response(list.toString());
        }
        case "getScoreDetail": {
            StringJoiner list = new StringJoiner(",", "[", "]");
            for (Result r : rounds(Integer.parseInt(q.get("grade"))))
                if (name(r).equals(q.get("userName")))
                    list.add(object("B_RoundNumber", r.round(), "userName", name(r), "I_TotalScore", r.score(),
                            "I_TotalTime", r.time(), "CreateDate", r.date()));
            return response(list.toString());
        }
        default:
            return null;
        }
    }

    /** The grade's results, by round. */
    private List<Result> rounds(int grade) {
        return results.stream().filter(r -> r.grade() == grade).sorted(Comparator.comparingInt(Result::round)).toList();
    }

    /** The result's user: the device's account nickname, else the nickname sent with it. */
    private String name(Result r) {
        Account account = accounts.get(r.token());
        return account == null ? r.nickname() : account.nickname();
    }

    /** The text of a file of the data folder, or null when there is none. */
    private String read(String name) throws IOException {
        File file = new File(dataDir, name);
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        return q;
    }

    private static String response(String json) {
        return "{\"response\":" + json + "}";
    }

    /** A JSON object of the names and values given in turn, each value as a string. */
    private static String object(Object... pairs) {
        StringJoiner fields = new StringJoiner(",", "{", "}");
        for (int i = 0; i < pairs.length; i += 2)
            fields.add(quote((String) pairs[i]) + ":" + quote(String.valueOf(pairs[i + 1])));
        return fields.toString();
    }

    private static String quote(String text) {
        StringBuilder json = new StringBuilder("\"");
        for (char c : text.toCharArray())
            json.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        return json.append('"').toString();
    }
}
