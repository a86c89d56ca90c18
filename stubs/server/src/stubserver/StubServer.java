/*
 * Stand-in for the app's server, which cannot be had: a small HTTP server on 127.0.0.1 that answers
 * the app's calls from stubs/server/data.json and serves stubs/server/preview.png as every camera
 * image. Run from the repo root: java stubs/server/src/stubserver/StubServer.java [port]
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers GET /languages, /data?lang=, /camera?id=&lang= and /images/<file>. data.json holds
 * "languages" (the /languages answer) and, under each language code, the /data answer of that
 * language with the cameras' videoUrl, which /data leaves out (it is never a camera's first field).
 * Cameras are the only flat objects with an "id", which is how /camera finds one. "{base}" in the
 * file stands for the server's own URL.
 */
public class StubServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * Starts the server on 127.0.0.1 at the port (0 picks a free one); stop it with stop(0).
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        final String json = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8).replace("{base}", base);
        final byte[] png = Files.readAllBytes(Paths.get("stubs/server/preview.png"));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String path = ex.getRequestURI().getPath();
                String query = ex.getRequestURI().getRawQuery();
                String data = value(json, lang(json, param(query, "lang")));
                String id = param(query, "id");
                String body = null;
                if (path.equals("/languages")) {
                    body = value(json, "languages");
                } else if (path.equals("/data")) {
                    body = data.replaceAll(",\\s*\"videoUrl\"\\s*:\\s*\"[^\"]*\"", "");
                } else if (path.equals("/camera") && id != null) {
                    Matcher m = Pattern.compile("\\{[^{}]*\"id\"\\s*:\\s*\"" + Pattern.quote(id)
                            + "\"[^{}]*\\}").matcher(data);
                    if (m.find()) body = m.group();
                } else if (path.startsWith("/images/")) {
                    send(ex, 200, "image/png", png);
                    return;
                }
                if (body == null) {
                    send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.start();
        return server;
    }

    /**
     * The language if the language list has it, else "en".
     */
    private static String lang(String json, String lang) {
        boolean known = lang != null && Pattern.compile("\"code\"\\s*:\\s*\"" + Pattern.quote(lang) + "\"")
                .matcher(value(json, "languages")).find();
        return known ? lang : "en";
    }

    /**
     * The text of the object or array under the first key of that name.
     */
    private static String value(String json, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*(?=[\\[{])").matcher(json);
        if (!m.find()) return null;
        int depth = 0;
        boolean inString = false;
        for (int i = m.end(); i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                if (c == '\\') i++;
                else if (c == '"') inString = false;
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if ((c == '}' || c == ']') && --depth == 0) {
                return json.substring(m.end(), i + 1);
            }
        }
        return null;
    }

    private static String param(String query, String name) throws IOException {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0 && pair.substring(0, i).equals(name)) {
                return URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
