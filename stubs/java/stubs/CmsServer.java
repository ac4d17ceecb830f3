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

    private static final File DATA = new File(System.getProperty("cms.data", "stubs/cms"));
    private static final String DEFAULT_CUSTOMER = "194";
    private static final Pattern VERSION = Pattern.compile("INSERT INTO timestamps .*'(\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d)'");

    private static HttpServer _server;

    /** Every request the server has had, as "METHOD path?query body". */
    public static final List<String> requests = new ArrayList<>();

    /** The orders the CMS kept (admin.php?actie=appBestelling), in the order they came. */
    public static final List<Order> orders = new ArrayList<>();
    private static final Pattern TAG = Pattern.compile("(?s)<(\\w+)>(.*?)</\\1>");
    private static final String[] NEEDED = {"naam", "telefoon", "email"};
    private static final String[] NEEDED_DELIVERY = {"straat", "nummer", "postcode", "plaats"};
    private static final String[] NEEDED_AREAS = {"straat", "plaats", "area2", "area3"};
    private static final Pattern V3_PLAIN = Pattern.compile("(?s)v=[^&]*&INFO=.*&DATA=(\\{.*\\})&md5=([0-9a-f]{32})");
    private static String _customer = DEFAULT_CUSTOMER;

    /** An order as the CMS kept it: its branch, its fields (the tags outside <regel>) and its lines ("aantal x artikelcode"). */
    public static class Order {
        public final String branch;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final List<String> lines = new ArrayList<>();
        volatile boolean paid;

        Order(String branch) {
            this.branch = branch;
        }
    }

    public static synchronized void start() throws IOException {
        if (_server != null) {
            return;
        }
        _server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("www.server-nl.example"), 80), 0);
        _server.createContext("/", CmsServer::_handle);
        _server.createContext(PaymentProvider.PATH, PaymentProvider::handle);
        _server.createContext(PaymentProvider.BANK, PaymentProvider::handle);
        _server.createContext(ReceiptPrinter.PATH, ReceiptPrinter::handle);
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
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/"); // as a web server reads "pos//images"
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            synchronized (requests) {
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + new String(body, StandardCharsets.ISO_8859_1));
            }
            if (path.equals("/pos/admin.php") && "appOphalenData".equals(query.get("action"))) {
                _reply(exchange, 200, "application/json", sync(parseForm(new String(body, StandardCharsets.ISO_8859_1))));
            } else if (path.equals("/pos/admin.php") && "pushBerichten".equals(query.get("actie"))) {
                _reply(exchange, 200, "text/plain", pushToken(query));
            } else if (path.equals("/pos/admin.php") && "appBestelling".equals(query.get("actie"))) {
                String raw = new String(body, StandardCharsets.UTF_8);
                Order order = new Order(query.getOrDefault("vID", ""));
                String refusal = order(raw.startsWith("xml=") ? raw.substring(4) : raw, order);
                if (refusal == null && PaymentProvider.isOnline(order.fields.get("betaalwijze"))) {
                    exchange.getResponseHeaders().set("Location", PaymentProvider.start(order));
                    _reply(exchange, 302, "text/html", "");
                } else {
                    String outcome = refusal == null ? "contant1" : "contant0";
                    _reply(exchange, 200, "text/html", "<html><head><title>" + outcome + "</title></head><body>"
                            + (refusal == null ? "Bestelling ontvangen" : refusal + " <!-- iDeal0 -->") + "</body></html>");
                }
            } else if (path.equals("/cashdesk.php") && "1".equals(query.get("getDiscount"))) {
                _reply(exchange, 200, "text/plain", discount(query));
            } else if (path.equals("/pos/appWebViews/franchiseGeneralInfo.php")) {
                _reply(exchange, 200, "text/html", generalInfo(query.getOrDefault("branchID", "")));
            } else if (path.equals("/pos/appV3.php")) {
                String raw = new String(body, StandardCharsets.UTF_8);
                Matcher plain = V3_PLAIN.matcher(raw);
                Map<String, String> form = "1".equals(query.get("followRedirect")) && plain.matches()
                        ? Map.of("DATA", plain.group(1), "md5", plain.group(2)) : parseForm(raw);
                Order[] kept = new Order[1];
                String refusal = orderV3(form.getOrDefault("DATA", ""), form.getOrDefault("md5", ""), kept);
                Order order = kept[0];
                if (refusal == null && "1".equals(query.get("followRedirect")) && PaymentProvider.isOnline(order.fields.get("paymentMethodMain"))) {
                    exchange.getResponseHeaders().set("Location", PaymentProvider.start(order));
                    _reply(exchange, 302, "text/html", "");
                } else {
                    String now = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                    String payload = refusal != null ? "{\"message\":" + quote(refusal) + "}"
                            : "{\"orderID\":" + orders.indexOf(order) + ",\"orderKey\":" + quote(md5(order.fields.toString()))
                            + ",\"orderTimestamp\":" + quote(now) + ",\"timestamp\":" + quote(now)
                            + ",\"message\":" + quote("Bestelling " + orders.indexOf(order) + " ontvangen") + "}";
                    _reply(exchange, 200, "application/json", "{\"result\":" + (refusal == null ? 1 : 0) + ",\"md5\":"
                            + quote(md5(payload)) + ",\"payload\":" + payload + "}");
                }
            } else if (path.startsWith("/pos/images/") && image(new File(path).getParentFile().getName()).exists()) {
                _reply(exchange, 200, "image/png", Files.readAllBytes(image(new File(path).getParentFile().getName()).toPath()));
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
        if (queries != null) {
            _customer = kID;
        }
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
        json.append("]");
        for (String kind : new String[] {"logo", "achtergrond"}) {
            json.append(",\"").append(kind).append("\":").append(quote(Base64.getEncoder().encodeToString(Files.readAllBytes(image(kind).toPath()))));
        }
        return json.append("}").toString();
    }

    /** The placeholder image the CMS serves for a kind of image (its upload folder, or logo and achtergrond): stubs/cms/images/. */
    static File image(String kind) {
        return new File(DATA, "images/" + kind + ".png");
    }

    /** The push tokens the CMS keeps, each with its customer, os and language. */
    public static final Map<String, String> pushTokens = new LinkedHashMap<>();

    /** Push registration (admin.php?actie=pushBerichten&optie=tokenToevoegen): keeps the token in place of tokenOld ("X": none). */
    static synchronized String pushToken(Map<String, String> query) {
        if (!"tokenToevoegen".equals(query.get("optie")) || query.getOrDefault("token", "").isEmpty()) {
            return "0";
        }
        pushTokens.remove(query.getOrDefault("tokenOld", "X"));
        if (!"X".equals(query.get("token"))) {
            pushTokens.put(query.get("token"), "kID=" + query.get("kID") + "&os=" + query.get("os") + "&lang=" + query.get("lang"));
        }
        return "1";
    }

    /** Checks a JSON order (appV3.php DATA, signed by md5) as an XML order and keeps it with DATA's fields; the reason it is refused, or null. */
    static String orderV3(String data, String md5, Order[] kept) throws IOException {
        if (!md5(data).equals(md5)) {
            return "Controlegetal klopt niet";
        }
        org.json.JSONObject json;
        try {
            json = new org.json.JSONObject(data);
        } catch (org.json.JSONException e) {
            return "Onleesbare bestelling";
        }
        StringBuilder xml = new StringBuilder("<bezorgwijze>" + (json.optInt("deliveryMethod") == 1 ? "bezorgen" : "afhalen") + "</bezorgwijze>"
                + "<naam>" + json.optString("userInfoName") + "</naam><telefoon>" + json.optString("userInfoTelephone") + "</telefoon>"
                + "<email>" + json.optString("userInfoEmail") + "</email><straat>" + json.optString("userAddressStreet") + "</straat>"
                + "<nummer>" + json.optString("userInfoHouseNumber") + "</nummer><plaats>" + json.optString("userAddressArea1")
                + "</plaats><postcode>" + json.optString("useraddressZipCode", "") + "</postcode><area2>" + json.optString("userAddressArea2")
                + "</area2><area3>" + json.optString("userAddresArea3") + "</area3>");
        org.json.JSONArray cart = json.optJSONArray("cartContent");
        for (int i = 0; cart != null && i < cart.length(); i++) {
            org.json.JSONObject product = cart.optJSONObject(i);
            String amount = product.optString("cartProductAmount");
            xml.append("<regel><aantal>").append(amount).append("</aantal><artikelcode>").append(product.optString("cartProduct")).append("</artikelcode></regel>");
            org.json.JSONArray garnishes = product.optJSONArray("cartGarnishes");
            for (int j = 0; garnishes != null && j < garnishes.length(); j++) {
                xml.append("<regel><aantal>").append(amount).append("</aantal><artikelcode>").append(garnishes.optString(j)).append("</artikelcode></regel>");
            }
        }
        boolean method = false;
        for (Map<String, String> row : rows("paymentMethods")) {
            method |= row.get("locationId").equals(json.optString("bID")) && row.get("code").equals(json.optString("paymentMethodMain"));
        }
        if (!method) {
            return "Onbekende betaalwijze " + json.optString("paymentMethodMain");
        }
        Order checked = new Order(json.optString("bID"));
        String refusal = order(xml.toString(), checked);
        if (refusal == null) {
            checked.fields.clear();
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!key.equals("cartContent")) {
                    checked.fields.put(key, json.optString(key));
                }
            }
            kept[0] = checked;
        }
        return refusal;
    }

    /** Reads an XML order (tags without a root) into the order and keeps it; the reason it is refused, or null. */
    static String order(String xml, Order order) throws IOException {
        Matcher tag = TAG.matcher(xml);
        while (tag.find()) {
            if (tag.group(1).equals("regel")) {
                Matcher line = TAG.matcher(tag.group(2));
                Map<String, String> regel = new LinkedHashMap<>();
                while (line.find()) {
                    regel.put(line.group(1), line.group(2));
                }
                order.lines.add(regel.get("aantal") + " x " + regel.get("artikelcode"));
            } else {
                order.fields.putIfAbsent(tag.group(1), tag.group(2));
            }
        }
        List<String> known = new ArrayList<>();
        known.add("!COMMENT!");
        for (Map<String, String> row : rows("artikelen")) {
            if (row.get("vID").equals("0") || row.get("vID").equals(order.branch)) {
                known.add(row.get("code"));
            }
        }
        for (Map<String, String> row : rows("garnishen")) {
            known.add(row.get("code"));
        }
        boolean branch = false;
        for (Map<String, String> row : rows("vestigingen")) {
            branch |= row.get("vID").equals(order.branch);
        }
        if (!branch) {
            return "Onbekende vestiging " + order.branch;
        }
        if (order.lines.isEmpty()) {
            return "Geen artikelen";
        }
        for (String line : order.lines) {
            String code = line.substring(line.indexOf(" x ") + 3);
            if (!known.contains(code)) {
                return "Onbekend artikel " + code;
            }
        }
        boolean delivery = "bezorgen".equals(order.fields.get("bezorgwijze"));
        if (!delivery && !"afhalen".equals(order.fields.get("bezorgwijze"))) {
            return "Onbekende bezorgwijze";
        }
        // A Turkish address (a JSON order's areas) has no number or zip code: its areas are a DeliveryAreas row of the branch.
        boolean areas = !order.fields.getOrDefault("area3", "").isEmpty();
        List<String> needed = new ArrayList<>(java.util.Arrays.asList(NEEDED));
        if (delivery) {
            needed.addAll(java.util.Arrays.asList(areas ? NEEDED_AREAS : NEEDED_DELIVERY));
        }
        for (Map<String, String> row : rows("Settings_CMS")) {
            // An all-you-can-eat branch (its menuType) orders from the table's tablet: table and persons, no guest's name.
            if (row.get("type_1").equals("menuType") && row.get("type_2").equals(order.branch)) {
                needed = java.util.Arrays.asList("nummer", "telefoon");
            }
        }
        for (String field : needed) {
            if (order.fields.getOrDefault(field, "").replace("||||", "").trim().isEmpty()) {
                return "Veld " + field + " ontbreekt";
            }
        }
        if (delivery && areas) {
            boolean served = false;
            for (Map<String, String> row : rows("DeliveryAreas")) {
                served |= row.get("branchID").equals(order.branch) && row.get("area1").equals(order.fields.get("plaats"))
                        && row.get("area2").equals(order.fields.get("area2")) && row.get("area3").equals(order.fields.get("area3"));
            }
            if (!served) {
                return "Gebied " + order.fields.get("area3") + " wordt niet bezorgd";
            }
        } else if (delivery) {
            String zip = order.fields.get("postcode").replace(" ", "").toUpperCase();
            boolean served = false;
            for (Map<String, String> row : rows("vestigingPostcodes")) {
                served |= row.get("vID").equals(order.branch) && zip.compareTo(row.get("postcodeBegin")) >= 0
                        && zip.compareTo(row.get("postcodeEind")) <= 0;
            }
            if (!served) {
                return "Postcode " + zip + " wordt niet bezorgd";
            }
        }
        synchronized (orders) {
            orders.add(order);
        }
        return null;
    }

    /** The rows of a table in the data of the customer that last synced, column name to value (as text). */
    static List<Map<String, String>> rows(String table) throws IOException {
        List<String> columns = new ArrayList<>();
        List<Map<String, String>> rows = new ArrayList<>();
        Pattern create = Pattern.compile("(?is)CREATE TABLE (?:IF NOT EXISTS )?" + table + "\\s*\\((.*)\\)");
        Pattern insert = Pattern.compile("(?is)INSERT INTO " + table + "\\s*(?:\\(([^)]*)\\))?\\s*VALUES\\s*(.*)");
        for (String statement : queries(_customer)) {
            Matcher m = create.matcher(statement);
            if (m.matches()) {
                columns.clear();
                for (String column : m.group(1).split(",")) {
                    columns.add(column.trim().split("\\s+")[0]);
                }
            } else if ((m = insert.matcher(statement)).matches()) {
                List<String> names = m.group(1) == null ? columns : new ArrayList<>();
                if (m.group(1) != null) {
                    for (String name : m.group(1).split(",")) {
                        names.add(name.trim());
                    }
                }
                for (List<String> values : tuples(m.group(2))) {
                    Map<String, String> row = new LinkedHashMap<>();
                    for (int i = 0; i < values.size() && i < names.size(); i++) {
                        row.put(names.get(i), values.get(i));
                    }
                    rows.add(row);
                }
            } else if (statement.matches("(?is)(DROP TABLE IF EXISTS|DELETE FROM) " + table)) {
                rows.clear();
            }
        }
        return rows;
    }

    /** The value lists of "(a, 'b', ...), (...)": quoted texts with '' for a quote, numbers and NULL as they stand. */
    private static List<List<String>> tuples(String text) {
        List<List<String>> tuples = new ArrayList<>();
        List<String> tuple = null;
        StringBuilder value = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (quoted) {
                if (c == '\'' && i + 1 < text.length() && text.charAt(i + 1) == '\'') {
                    value.append(c);
                    i++;
                } else if (c == '\'') {
                    quoted = false;
                } else {
                    value.append(c);
                }
            } else if (c == '\'') {
                quoted = true;
            } else if (c == '(' && tuple == null) {
                tuple = new ArrayList<>();
                value.setLength(0);
            } else if ((c == ',' || c == ')') && tuple != null) {
                tuple.add(value.toString().trim());
                value.setLength(0);
                if (c == ')') {
                    tuples.add(tuple);
                    tuple = null;
                }
            } else if (tuple != null) {
                value.append(c);
            }
        }
        return tuples;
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

    /** The franchise's general information page (appWebViews/franchiseGeneralInfo.php): its branches, the chosen one first. */
    static String generalInfo(String branchID) throws IOException {
        StringBuilder chosen = new StringBuilder();
        StringBuilder others = new StringBuilder();
        for (Map<String, String> row : rows("vestigingen")) {
            (row.get("vID").equals(branchID) ? chosen : others).append("<h2>").append(row.get("naam")).append("</h2><p>")
                    .append(row.get("adres")).append(", ").append(row.get("postcode")).append(" ").append(row.get("stad"))
                    .append("<br>").append(row.get("telefoon")).append("</p>");
        }
        return "<html><head><title>Algemene informatie</title></head><body>" + chosen + others + "</body></html>";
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
