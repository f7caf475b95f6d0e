// Stand-in for the translation web API (RapidAPI's Google Translate v2), which cannot be reached
// here. It serves POST /language/translate/v2 on 127.0.0.1 with the JDK's HTTP server: 401 without
// an x-rapidapi-key header, 400 without q or target, otherwise {"data":{"translations":
// [{"translatedText":...}]}} with q translated word by word from words.tsv beside this file; words
// that the list lacks stay as they are. The tests and the start program run it in-process.
package translateapi;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TranslateApiServer {

    private final HttpServer server;
    private final List<String> languages = new ArrayList<>();
    private final List<String[]> words = new ArrayList<>();

    /** Starts the server on a free port of 127.0.0.1. */
    public TranslateApiServer() throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                TranslateApiServer.class.getResourceAsStream("words.tsv"), StandardCharsets.UTF_8))) {
            for (String column : reader.readLine().split("\t")) {
                languages.add(column);
            }
            String line;
            while ((line = reader.readLine()) != null) {
                words.add(line.split("\t"));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/language/translate/v2", this::handle);
        server.start();
    }

    /** The base URL that the app's translate.api.url property takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/language/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, error(405, "Only POST is served"));
            return;
        }
        if (exchange.getRequestHeaders().getFirst("x-rapidapi-key") == null) {
            reply(exchange, 401, error(401, "Missing x-rapidapi-key header"));
            return;
        }
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        if (form.get("q") == null || form.get("target") == null) {
            reply(exchange, 400, error(400, "Required parameters q and target"));
            return;
        }
        String translated = translate(form.get("q"), form.get("source"), form.get("target"));
        Map<String, Object> data = Map.of("translations", List.of(Map.of("translatedText", translated)));
        reply(exchange, 200, new Gson().toJson(Map.of("data", data)));
    }

    /** Word by word; a word keeps its surrounding punctuation and a leading capital. */
    String translate(String text, String source, String target) {
        int to = languages.indexOf(target);
        int from = source == null ? -1 : languages.indexOf(source);
        // Without a source every column is searched; a language the list lacks translates nothing.
        boolean listed = to >= 0 && (source == null || from >= 0);
        StringBuilder out = new StringBuilder();
        for (String token : text.split("(?<=\\s)|(?=\\s)")) {
            String word = token.replaceAll("^[^\\p{L}']+|[^\\p{L}']+$", "");
            String found = !listed || word.isEmpty() ? null : lookUp(word.toLowerCase(Locale.ROOT), from, to);
            if (found == null) {
                out.append(token);
                continue;
            }
            if (Character.isUpperCase(word.charAt(0))) {
                found = Character.toUpperCase(found.charAt(0)) + found.substring(1);
            }
            out.append(token.replace(word, found));
        }
        return out.toString();
    }

    private String lookUp(String word, int from, int to) {
        for (String[] row : words) {
            for (int i = 0; i < row.length; i++) {
                if ((from < 0 || from == i) && row[i].equals(word)) {
                    return row[to];
                }
            }
        }
        return null;
    }

    private static String error(int code, String message) {
        return new Gson().toJson(Map.of("error", Map.of("code", code, "message", message)));
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
