package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

/**
 * Local replacement of the app's remote servers (stand-in for the vendor's HTTP back ends).
 * One HTTP port (8010) serves the Action API (any request with an "Action" parameter), the gateway
 * paths, news, cloud, static JSON, pages and uploads. Sample data comes from the files under
 * stubs/server/data; everything a client writes is kept in memory (see {@link Store}).
 * Other protocols (market feed, spread socket) plug in through {@link #EXTRA_SERVICES}.
 */
public final class StubServer {
    public static final int HTTP_PORT = 8010;

    /** A running extra service (e.g. a socket server) that {@link #stop()} shuts down. */
    public interface Service {
        void stop();
    }

    /** Starts an extra service next to the HTTP server; registered in {@link #EXTRA_SERVICES}. */
    public interface ServiceFactory {
        Service start(String host, StubServer server) throws IOException;
    }

    /**
     * Hook for the market feed (8881) and the dealer spread socket (48900): every factory in this
     * list is started by {@link #start} and stopped by {@link #stop}. The classes named in
     * {@link #EXTRA_SERVICE_CLASSES} (ServiceFactory, public no-argument constructor) are added
     * when present; tests may add others before calling start.
     */
    public static final List<ServiceFactory> EXTRA_SERVICES = new CopyOnWriteArrayList<>();

    /** The extra services of this package, by class name (skipped while a class does not exist). */
    static final String[] EXTRA_SERVICE_CLASSES = {"stubserver.MarketFeedServer", "stubserver.SpreadSocketServer"};

    static {
        for (String name : EXTRA_SERVICE_CLASSES) {
            try {
                EXTRA_SERVICES.add((ServiceFactory) Class.forName(name).getConstructor().newInstance());
            } catch (ClassNotFoundException absent) {
                // not written yet
            } catch (ReflectiveOperationException | ClassCastException e) {
                System.err.println("stub server: cannot create " + name + ": " + e);
            }
        }
    }

    private static volatile Store lastStore;

    private final String host;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Actions actions;
    private final Gateway gateway;
    private final Web web;
    private final List<Service> services = new ArrayList<>();

    private StubServer(String host) throws IOException {
        this.host = host == null || host.isEmpty() ? "127.0.0.1" : host;
        this.store = new Store(Store.findDataDir(), "http://" + this.host + ":" + HTTP_PORT);
        this.actions = new Actions(store);
        this.gateway = new Gateway(store, actions);
        this.web = new Web(store, actions);
        this.http = HttpServer.create(new InetSocketAddress(this.host, HTTP_PORT), 64);
        this.pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
    }

    /** Binds host:8010 (and the extra services) and returns the running server. */
    public static StubServer start(String host) {
        try {
            StubServer s = new StubServer(host);
            s.http.start();
            lastStore = s.store;
            for (ServiceFactory f : EXTRA_SERVICES) {
                try {
                    s.services.add(f.start(s.host, s));
                } catch (IOException e) {
                    s.stop();
                    throw e;
                }
            }
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start: " + e, e);
        }
    }

    public void stop() {
        for (Service s : services) {
            try { s.stop(); } catch (RuntimeException e) { e.printStackTrace(); }
        }
        services.clear();
        http.stop(0);
        pool.shutdownNow();
    }

    public String host() { return host; }

    /** Extra services may add their own HTTP paths on port 8010 (e.g. the feed's init files). */
    public void addHttpHandler(String pathPrefix, HttpHandler handler) {
        http.createContext(pathPrefix, handler);
    }

    public Store store() { return store; }

    /** The last SMS/e-mail code the running server issued for this phone or address (tests only). */
    public static String lastSmsCode(String phone) {
        Store s = lastStore;
        return s == null ? null : s.lastCode(phone);
    }

    /**
     * Sets what the running server answers for a member of a data file, e.g. ("settings", "globalPopup",
     * "\"notice\"") for the maintenance notice; json null clears it. Returns the JSON it answered before, so that
     * a test can put it back (tests only).
     */
    @SuppressWarnings("unchecked")
    public static String putData(String file, String key, String json) {
        Store s = lastStore;
        Object o = s == null ? null : s.file(file);
        if (!(o instanceof Map)) return null;
        Object old = ((Map<String, Object>) o).put(key, json == null ? null : Json.parse(json.replace("{base}", s.base)));
        return old == null ? null : Json.write(old);
    }

    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        final StubServer s = start(host);
        System.out.println("stub server listening on http://" + host + ":" + HTTP_PORT + " (data " + s.store.dataDir() + ")");
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() { s.stop(); }
        });
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ request plumbing

    private void serve(HttpExchange ex) throws IOException {
        Req r;
        Res res;
        try {
            r = Req.read(ex);
            if (!r.p("Action", "action").isEmpty()) {
                res = actions.handle(r);
            } else {
                res = gateway.handle(r);
                if (res == null) res = web.handle(r);
                if (res == null) {
                    System.err.println("stub server: unknown path " + r.method + " " + r.path);
                    res = Res.json(404, Res.plain(false, "unknown path " + r.path, null));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.json(500, Res.plain(false, "server error: " + e, null));
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        byte[] body = res.body;
        ex.sendResponseHeaders(res.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        }
        ex.close();
    }

    /** One HTTP request: method, path and the merged query/form/JSON parameters. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        static Req read(HttpExchange ex) throws IOException {
            Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath());
            form(r.params, ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8);
                String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
                String t = text.trim();
                if (ct.contains("json") || t.startsWith("{")) {
                    try {
                        Object o = Json.parse(t);
                        if (o instanceof Map) {
                            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                                Object v = e.getValue();
                                r.params.put(String.valueOf(e.getKey()), v == null ? "" : v instanceof String ? (String) v : Json.write(v));
                            }
                        }
                    } catch (RuntimeException bad) {
                        form(r.params, text);
                    }
                } else if (ct.contains("multipart")) {
                    multipart(r.params, text, ct);
                } else {
                    form(r.params, text);
                }
            }
            return r;
        }

        private static void form(Map<String, String> into, String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                } catch (IOException | IllegalArgumentException e) {
                    into.put(k, v);
                }
            }
        }

        private static void multipart(Map<String, String> into, String text, String ct) {
            int b = ct.indexOf("boundary=");
            if (b < 0) return;
            String boundary = "--" + ct.substring(b + 9).replace("\"", "").trim();
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int n = part.indexOf("name=\"");
                int sep = part.indexOf("\r\n\r\n");
                if (n < 0 || sep < 0) continue;
                String name = part.substring(n + 6, part.indexOf('"', n + 6));
                String v = part.substring(sep + 4);
                if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
                into.put(name, v);
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        }

        /** The first non-empty value among the given parameter names (exact, then case-insensitive). */
        public String p(String... names) {
            for (String n : names) {
                String v = params.get(n);
                if (v != null && !v.trim().isEmpty() && !"null".equals(v)) return v.trim();
            }
            for (String n : names) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getKey().equalsIgnoreCase(n) && e.getValue() != null && !e.getValue().trim().isEmpty()
                            && !"null".equals(e.getValue())) return e.getValue().trim();
                }
            }
            return "";
        }

        public int i(int def, String... names) {
            String v = p(names);
            try { return v.isEmpty() ? def : (int) Double.parseDouble(v); } catch (NumberFormatException e) { return def; }
        }

        public boolean flag(String... names) {
            String v = p(names).toLowerCase();
            return v.equals("1") || v.equals("true") || v.equals("yes");
        }

        public String uid() { return p("uid", "userId", "userid", "UserId", "userID", "ownerid", "owneruserid", "owerid", "optuserid"); }

        public String code() { return p("code", "traderCode", "TraderCode", "tradercode", "traderId", "brokerId", "Code", "id"); }

        public String keyword() { return p("keyword", "keyWord", "content", "key", "fuzzySearch", "keyCode", "query", "name", "search", "word"); }

        public int page() { return Math.max(1, i(1, "pageIndex", "pageindex", "PageIndex", "page", "pageNo", "index", "cPage", "pageNum")); }

        public int size() { return Math.max(1, i(20, "pageSize", "pagesize", "PageSize", "size", "count", "limit", "num", "number")); }

        /** The request's parameters minus the transport/signature ones: what a client "writes". */
        public Map<String, Object> fields() {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, String> e : params.entrySet()) {
                String k = e.getKey();
                if (k.equals("Action") || k.equals("Token") || k.equals("Format") || k.equals("Pattern") || k.equals("AccessKey")
                        || k.equals("Random") || k.equals("Timestamp") || k.equalsIgnoreCase("signature") || k.equalsIgnoreCase("sign")) continue;
                m.put(k, e.getValue());
            }
            return m;
        }
    }

    /** A response: status, content type and body bytes, plus the envelope helpers. */
    public static final class Res {
        final int status;
        final String type;
        final byte[] body;

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Res json(int status, Object body) {
            return new Res(status, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
        }

        static Res json(Object body) { return json(200, body); }

        static Res text(int status, String type, String body) {
            return new Res(status, type, body.getBytes(StandardCharsets.UTF_8));
        }

        static Res bytes(String type, byte[] body) { return new Res(200, type, body); }

        /** {"succeed","message","result"}: the inner part of every envelope, and the Forum/news body. */
        static Map<String, Object> plain(boolean succeed, String message, Object result) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("succeed", succeed);
            m.put("message", message == null ? "" : message);
            m.put("result", result);
            return m;
        }

        /** Action RPC envelope. */
        static Map<String, Object> action(Object content) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Content", content);
            m.put("RequestId", UUID.randomUUID().toString());
            m.put("Timestamp", now());
            return m;
        }

        /** Gateway envelope around a {"succeed","message","result"} part. */
        static Map<String, Object> gateway(Map<String, Object> data) {
            boolean ok = Boolean.TRUE.equals(data.get("succeed"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", ok ? 200 : 400);
            m.put("msg", ok ? "success" : String.valueOf(data.get("message")));
            m.put("Success", ok);
            m.put("Data", data);
            return m;
        }
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }
}
