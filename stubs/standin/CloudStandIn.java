// Stand-in for the vendor's cloud server (https://cloud.northwind.example/login.html and /request.html)
// with the ventilation units behind it, and for the service notice page
// (https://www.hvac-vendor.example/app/control_notify/). It answers the app's login and request protocol
// for the units in stubs/standin/units.json; writes are stored per unit until reset().
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CloudStandIn {
    public static final String DATA_FILE = "stubs/standin/units.json";
    // scheduller<group>{mode|start|end}<program 1-4>_<slot 1-5> or scheduller<group>mask<program 1-4>
    static final Pattern SCHEDULE = Pattern.compile("scheduller(home|workweek|office|custom)(?:(mode|start|end)([1-4])_([1-5])|mask([1-4]))");
    // a running timer puts the unit in its special mode (the numbers SelectModeActivity uses)
    static final Object[][] TIMER_MODES = {{"kitchentimertime", 5}, {"fireplacetimertime", 6}, {"overridetimertime", 7}};

    private static CloudStandIn running;

    /** Every request body received, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, JSONObject> units = new LinkedHashMap<>(); // lowercase hex id -> unit
    private final Map<String, String> sessions = new HashMap<>();       // session token -> hex id
    private final SecureRandom random = new SecureRandom();
    private final HttpsServer server;
    private JSONObject notice;
    /** A whole notice page to answer instead of the notice wrapped in its body, or null. */
    public volatile String noticePage;
    /** Milliseconds the answers to /request.html wait, to let a test see the app's timeout. */
    public volatile long requestDelay;

    public static synchronized CloudStandIn start() {
        if (running == null) {
            try {
                running = new CloudStandIn();
            } catch (Exception e) {
                throw new IllegalStateException("cloud stand-in did not start", e);
            }
        }
        return running;
    }

    public static void main(String[] args) {
        start();
        System.out.println("cloud stand-in listening on https://127.0.0.1:443");
    }

    private CloudStandIn() throws Exception {
        reset();
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
    }

    public synchronized void stop() {
        server.stop(0);
        synchronized (CloudStandIn.class) {
            running = null;
        }
    }

    /** Reloads units, passwords, agreement, values and notice from the data file; forgets sessions and requests. */
    public synchronized void reset() {
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
            units.clear();
            JSONArray list = data.getJSONArray("units");
            for (int i = 0; i < list.length(); i++) {
                JSONObject unit = list.getJSONObject(i);
                JSONObject values = new JSONObject(data.getJSONObject("defaults").toString());
                JSONObject own = unit.getJSONObject("values");
                for (Iterator<String> it = own.keys(); it.hasNext(); ) {
                    String key = it.next();
                    values.put(key, own.get(key));
                }
                unit.put("values", values);
                units.put(unit.getString("id").toLowerCase(), unit);
            }
            notice = data.optJSONObject("notice");
        } catch (Exception e) {
            throw new IllegalStateException("cannot load " + DATA_FILE, e);
        }
        sessions.clear();
        requests.clear();
        requestDelay = 0;
        noticePage = null;
    }

    /** The unit's entry: id, password, agreement, offline and values (live objects). */
    public synchronized JSONObject unit(String hexId) {
        return units.get(hexId.toLowerCase());
    }

    /** The live stored values of a unit. */
    public synchronized JSONObject values(String hexId) {
        return unit(hexId).optJSONObject("values");
    }

    /** The control_notify content; null makes the page answer 404. */
    public synchronized void setNotice(JSONObject notice) {
        this.notice = notice;
    }

    public synchronized void setOffline(String hexId, boolean offline) {
        set(unit(hexId), "offline", offline);
    }

    public synchronized void setAgreement(String hexId, boolean agreed) {
        set(unit(hexId), "agreement", agreed);
    }

    private static void set(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (Exception e) { // org.json's checked JSONException; a boolean always fits
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(body);
        String path = exchange.getRequestURI().getPath();
        Map<String, String> p = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        int status = 200;
        String reply;
        synchronized (this) {
            try {
                if (path.startsWith("/app/control_notify")) {
                    status = notice == null && noticePage == null ? 404 : 200;
                    reply = noticePage != null ? noticePage : notice == null ? "" : "<html><body>" + notice + "</body></html>";
                    exchange.getResponseHeaders().set("Content-Type", "text/html");
                } else if (path.equals("/login.html")) {
                    reply = login(p, exchange);
                } else if (path.equals("/request.html")) {
                    reply = request(p, exchange.getRequestHeaders().getFirst("Cookie"));
                } else {
                    status = 404;
                    reply = "";
                }
            } catch (Exception e) {
                reply = error(2);
            }
        }
        if (path.equals("/request.html") && requestDelay > 0) {
            try {
                Thread.sleep(requestDelay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) exchange.getResponseBody().write(out);
        exchange.close();
    }

    private String login(Map<String, String> p, HttpExchange exchange) throws Exception {
        JSONObject unit = units.get(String.valueOf(p.get("id")).toLowerCase());
        if (unit == null || !unit.getString("password").equals(p.get("psw"))) return error(1);
        if (unit.getBoolean("offline")) return error(13);
        if ("1".equals(p.get("privacyagreement"))) unit.put("agreement", true);
        if (!unit.getBoolean("agreement")) return error(11);
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String token = hex(bytes);
        sessions.put(token, unit.getString("id").toLowerCase());
        exchange.getResponseHeaders().set("Set-Cookie", "SessionID=" + token);
        return "{\"result\":true}";
    }

    private String request(Map<String, String> p, String cookie) throws Exception {
        String token = cookie == null ? "" : cookie.replaceFirst(".*SessionID=", "").replaceFirst(";.*", "").trim();
        JSONObject unit = sessions.containsKey(token) ? units.get(sessions.get(token)) : null;
        if (unit == null) return error(3);
        if (unit.getBoolean("offline")) return error(13);
        JSONObject values = unit.getJSONObject("values");
        JSONObject out = new JSONObject().put("result", true);
        if (p.containsKey("requestid")) out.put("requestid", number(p.get("requestid")));
        p.remove("requestid");
        String action = String.valueOf(p.remove("action"));
        switch (action) {
            case "3":
                for (String key : p.keySet()) {
                    if (values.has(key)) out.put(key, values.get(key));
                }
                return out.toString();
            case "16":
                write(values, p, out);
                return out.toString();
            case "100":
                if (!unit.getString("password").equals(p.get("password"))) return error(1);
                unit.put("password", p.get("newpassword"));
                return out.put("newpassword", p.get("newpassword")).toString();
            case "1":
                unit.put("agreement", false);
                return out.toString();
            case "7":
                return out.put("latestfirmware", values.opt("latestfirmware")).toString();
            default:
                return error(2);
        }
    }

    private void write(JSONObject values, Map<String, String> p, JSONObject out) throws Exception {
        for (Map.Entry<String, String> entry : p.entrySet()) {
            String key = entry.getKey();
            Object value = values.opt(key) instanceof String ? entry.getValue() : number(entry.getValue());
            Matcher m = SCHEDULE.matcher(key);
            if (m.matches()) {
                JSONArray group = values.getJSONArray("scheduller" + m.group(1));
                if (m.group(5) != null) {
                    group.getJSONObject(Integer.parseInt(m.group(5)) - 1).put("mask", value);
                } else {
                    JSONObject program = group.getJSONObject(Integer.parseInt(m.group(3)) - 1);
                    program.getJSONArray(m.group(2)).put(Integer.parseInt(m.group(4)) - 1, value);
                }
                out.put("scheduller" + m.group(1), group);
            } else {
                if (key.equals("activealarmscount") && "39366".equals(entry.getValue())) {
                    values.put("fullactualalarms", new JSONArray()); // 39366 is the app's "clear the alarms"
                    value = 0;
                }
                values.put(key, value);
            }
            out.put(key, value);
        }
        for (Object[] timer : TIMER_MODES) {
            if (p.containsKey(timer[0]) && values.optInt((String) timer[0]) > 0) values.put("currentmode", timer[1]);
        }
        long now = System.currentTimeMillis() / 1000;
        if (p.containsKey("holidaytillepochdate") && values.optLong("holidayfromepochdate") <= now
                && now < values.optLong("holidaytillepochdate")) {
            values.put("currentmode", 8);
        }
    }

    /** An int (or long) when the text is a whole number, else the text itself. */
    static Object number(String text) {
        try {
            long n = Long.parseLong(text);
            return n == (int) n ? (Object) (int) n : (Object) n;
        } catch (NumberFormatException e) {
            return text;
        }
    }

    static String error(int code) {
        return "{\"result\":false,\"error\":" + code + ",\"suberror\":0}";
    }

    static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) s.append(String.format("%02x", b));
        return s.toString();
    }
}
