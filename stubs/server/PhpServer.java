/*
 * Stand-in for the app's PHP server (not to be had here), JDK alone: the five scripts that
 * interfce/API.java names, with the rows kept in memory, read at start from a tab-separated file:
 *   category <TAB> name <TAB> image
 *   group <TAB> category <TAB> Whatsapp|Channel <TAB> name <TAB> link <TAB> image
 * Start: java stubs/server/PhpServer.java PORT stubs/server/sample.tsv
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhpServer implements HttpHandler {

    static final String[] UPLOAD_FIELDS = {"cat_name", "group_name", "group_link", "group_type"};

    final List<String[]> categories = new ArrayList<>();
    final List<String[]> groups = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
        System.out.println("PHP server stand-in on http://127.0.0.1:" + args[0] + "/");
    }

    public static HttpServer start(int port, String dataFile) throws IOException {
        PhpServer handler = new PhpServer();
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            String[] fields = line.split("\t");
            if (fields[0].equals("category")) {
                handler.categories.add(new String[]{fields[1], fields[2]});
            } else if (fields[0].equals("group")) {
                handler.groups.add(new String[]{fields[1], fields[2], fields[3], fields[4], fields[5]});
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath();
        String json;
        if (path.equals("/fetchList.php")) {
            List<String> rows = new ArrayList<>();
            for (String[] category : categories) {
                rows.add(object("cat_name", category[0], "cat_image", category[1]));
            }
            json = "[" + String.join(",", rows) + "]";
        } else if (path.equals("/fetchData.php")) {
            json = groups(form.get("cat_name"), form.get("grp_type"));
        } else if (path.equals("/fetch_w_group.php")) {
            json = groups(null, "Whatsapp");
        } else if (path.equals("/fetch_c_chanel.php")) {
            json = groups(null, "Channel");
        } else if (path.equals("/upload_from_app.php")) {
            json = upload(form);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The rows of that type, of every category when category is null. */
    synchronized String groups(String category, String type) {
        List<String> rows = new ArrayList<>();
        for (String[] group : groups) {
            if ((category == null || group[0].equals(category)) && group[1].equals(type)) {
                rows.add(object("cat_name", group[0], "group_type", group[1], "group_name", group[2],
                        "group_link", group[3], "image", group[4]));
            }
        }
        return "[" + String.join(",", rows) + "]";
    }

    synchronized String upload(Map<String, String> form) {
        for (String field : UPLOAD_FIELDS) {
            if (form.get(field) == null || form.get(field).isEmpty()) {
                return object("message", "Missing " + field);
            }
        }
        groups.add(new String[]{form.get("cat_name"), form.get("group_type"), form.get("group_name"), form.get("group_link"), ""});
        return object("message", "Uploaded successfully");
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** A JSON object of the given names and values, alternating. */
    static String object(String... namesAndValues) {
        List<String> members = new ArrayList<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            members.add(quote(namesAndValues[i]) + ":" + quote(namesAndValues[i + 1]));
        }
        return "{" + String.join(",", members) + "}";
    }

    static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < 0x20) {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }
}
