// Stand-in for the restaurant's CMS server (www.server-*.example, pointed at 127.0.0.1 by stubs/hosts):
// a small HTTP server on port 80 of the address its host names resolve to, answering the app's calls
// from the SQL data in stubs/cms/.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CmsServer {

    /** A blank 1x1 PNG: the placeholder for every image the CMS serves. */
    public static final byte[] BLANK_IMAGE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    private static final File DATA = new File(System.getProperty("cms.data", "stubs/cms"));
    private static final String DEFAULT_CUSTOMER = "194";
    private static final Pattern VERSION = Pattern.compile("INSERT INTO timestamps .*'(\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d)'");

    private static HttpServer _server;

    /** Every request the server has had, as "METHOD path?query body". */
    public static final List<String> requests = new ArrayList<>();

    public static synchronized void start() throws IOException {
        if (_server != null) {
            return;
        }
        _server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("www.server-nl.example"), 80), 0);
        _server.createContext("/", CmsServer::_handle);
        _server.start();
    }

    public static synchronized void stop() {
        if (_server != null) {
            _server.stop(0);
            _server = null;
        }
    }

    private static void _handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            synchronized (requests) {
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + new String(body, StandardCharsets.ISO_8859_1));
            }
            if (path.equals("/pos/admin.php") && "appOphalenData".equals(query.get("action"))) {
                _reply(exchange, 200, "application/json", sync(parseForm(new String(body, StandardCharsets.ISO_8859_1))));
            } else if (path.equals("/cashdesk.php") && "1".equals(query.get("getDiscount"))) {
                _reply(exchange, 200, "text/plain", discount(query));
            } else if (path.startsWith("/pos/images/")) {
                _reply(exchange, 200, "image/png", BLANK_IMAGE);
            } else {
                _reply(exchange, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            _reply(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /** The sync (admin.php?action=appOphalenData): the data's queries when the posted timestamp is older than its version. */
    static String sync(Map<String, String> form) throws IOException {
        String kID = form.getOrDefault("kID", "");
        List<String> queries = queries(kID);
        String md5 = md5(form.get("version") + form.get("os") + kID + form.get("sdk") + form.get("width")
                + form.get("height") + form.get("density") + form.get("timestamp"));
        if (queries == null || !md5.equals(form.get("md5"))) {
            return "{\"result\":\"-1\"}";
        }
        String version = "";
        for (String q : queries) {
            Matcher m = VERSION.matcher(q);
            if (m.find()) {
                version = m.group(1);
            }
        }
        if (form.getOrDefault("timestamp", "").compareTo(version) >= 0) {
            return "{\"result\":\"0\"}";
        }
        StringBuilder json = new StringBuilder("{\"result\":\"1\",\"queries\":[");
        for (int i = 0; i < queries.size(); i++) {
            json.append(i > 0 ? "," : "").append(quote(queries.get(i)));
        }
        String image = quote(Base64.getEncoder().encodeToString(BLANK_IMAGE));
        return json.append("],\"logo\":").append(image).append(",\"achtergrond\":").append(image).append("}").toString();
    }

    /** A discount code's value for the branch (cashdesk.php?getDiscount=1, code in base64 with '~' for '='), "0" for an unknown one. */
    static String discount(Map<String, String> query) throws IOException {
        String code = new String(Base64.getMimeDecoder().decode(query.getOrDefault("code", "").replace(' ', '+').replace('~', '=')), StandardCharsets.UTF_8);
        for (String line : Files.readAllLines(new File(DATA, "cashdesk.csv").toPath(), StandardCharsets.UTF_8)) {
            String[] field = line.split(";");
            if (!line.startsWith("#") && field.length == 3 && field[0].equals(query.get("vID")) && field[1].equals(code.trim())) {
                return field[2];
            }
        }
        return "0";
    }

    /** The customer's statements: customer 194's data, plus the customer's own rows where another customer has them. */
    static List<String> queries(String kID) throws IOException {
        File own = new File(DATA, kID + ".sql");
        if (!kID.matches("\\d+") || !own.isFile()) {
            return null;
        }
        List<String> queries = statements(new File(DATA, DEFAULT_CUSTOMER + ".sql"));
        if (!kID.equals(DEFAULT_CUSTOMER)) {
            List<String> extra = statements(own);
            // The version statement goes last, after the customer's own rows.
            String last = queries.remove(queries.size() - 1);
            queries.addAll(extra);
            queries.add(last);
        }
        return queries;
    }

    private static List<String> statements(File file) throws IOException {
        List<String> statements = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            if (current.length() == 0 && (line.startsWith("--") || line.trim().isEmpty())) {
                continue;
            }
            current.append(current.length() > 0 ? "\n" : "").append(line);
            if (line.endsWith(";")) {
                statements.add(current.substring(0, current.length() - 1));
                current.setLength(0);
            }
        }
        return statements;
    }

    public static Map<String, String> parseForm(String text) {
        Map<String, String> form = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            try {
                form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "ISO-8859-1"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "ISO-8859-1"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return form;
    }

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                default: out.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
        }
        return out.append('"').toString();
    }

    static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    static void _reply(HttpExchange exchange, int status, String type, String text) throws IOException {
        _reply(exchange, status, type + "; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static void _reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
