package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Sample data (JSON files in the data directory) and the in-memory state of the stub server:
 * users, issued codes, collections, monitors, history, addresses, orders, posts, comments,
 * follows, friends, uploads. All access goes through the handlers, which lock on this object.
 */
public final class Store {
    private final File dataDir;
    final String base;
    private final Map<String, Object> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() % 1000000L * 10);

    // users and codes
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();      // userId -> user
    private final Map<String, String[]> codes = new HashMap<>();               // target -> {code, issuedMillis}
    private final Map<String, Long> verified = new HashMap<>();                // target -> when its code was checked
    private final Map<String, String> requests = new HashMap<>();              // send-code request id -> target
    // per-user lists, keyed by "kind|uid"
    private final Map<String, List<Map<String, Object>>> lists = new HashMap<>();
    // per-user sets ("kind|uid" -> values): applauds, follows, friends, blocks, tops, mutes
    private final Map<String, List<String>> sets = new HashMap<>();
    // shared, growing lists (circle posts, comments, exposure topics...), seeded from the data files
    private final Map<String, List<Map<String, Object>>> shared = new HashMap<>();
    // uploaded files: name -> {type, bytes}
    final Map<String, Object[]> uploads = new HashMap<>();

    Store(File dataDir, String base) {
        this.dataDir = dataDir;
        this.base = base;
    }

    File dataDir() { return dataDir; }

    /** stubserver.data, else the first "stubs/server/data" found from the working directory upward. */
    static File findDataDir() {
        String prop = System.getProperty("stubserver.data");
        if (prop != null && !prop.isEmpty()) return new File(prop);
        File d = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (d != null) {
            File c = new File(d, "stubs/server/data");
            if (c.isDirectory()) return c;
            d = d.getParentFile();
        }
        return new File("stubs/server/data");
    }

    // ------------------------------------------------------------------ data files

    /** The parsed JSON file data/{name}.json (cached). */
    synchronized Object file(String name) {
        Object o = files.get(name);
        if (o == null && !files.containsKey(name)) {
            File f = new File(dataDir, name + ".json");
            try {
                o = f.isFile() ? Json.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("{base}", base)) : null;
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + f, e);
            }
            files.put(name, o);
        }
        return o;
    }

    /** A member of a data file: "settings.appLock" style (file then keys). */
    Object data(String path) {
        String[] parts = path.split("\\.");
        Object o = file(parts[0]);
        for (int k = 1; k < parts.length && o != null; k++) o = o instanceof Map ? ((Map<?, ?>) o).get(parts[k]) : null;
        return copy(o);
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> rows(String path) {
        Object o = data(path);
        return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<Map<String, Object>>();
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> obj(String path) {
        Object o = data(path);
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<String, Object>();
    }

    /** Deep copy, so that handlers can decorate records without touching the loaded data. */
    @SuppressWarnings("unchecked")
    static Object copy(Object o) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) m.put(e.getKey(), copy(e.getValue()));
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<Object>) o) l.add(copy(x));
            return l;
        }
        return o;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copyMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) copy(o) : new LinkedHashMap<String, Object>();
    }

    /** The record of rows(path) whose key field (or any of the usual code fields) equals code. */
    Map<String, Object> find(String path, String code) {
        if (code == null || code.isEmpty()) return null;
        for (Map<String, Object> m : rows(path)) if (matches(m, code)) return m;
        return null;
    }

    static boolean matches(Map<String, Object> m, String code) {
        for (String k : new String[]{"code", "traderCode", "agentCode", "regulatorCode", "id", "Id", "userId", "cid", "mid"}) {
            Object v = m.get(k);
            if (v != null && String.valueOf(v).equalsIgnoreCase(code)) return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ list helpers

    /** Rows whose text fields contain the keyword (case-insensitive); all rows for an empty keyword. */
    static List<Map<String, Object>> search(List<Map<String, Object>> rows, String keyword, String... fields) {
        if (keyword == null || keyword.trim().isEmpty()) return rows;
        String k = keyword.trim().toLowerCase();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : rows) {
            for (String f : fields) {
                Object v = m.get(f);
                if (v != null && String.valueOf(v).toLowerCase().contains(k)) { out.add(m); break; }
            }
        }
        return out;
    }

    /** Rows where field equals value (no filter for an empty value). */
    static List<Map<String, Object>> where(List<Map<String, Object>> rows, String field, String value) {
        if (value == null || value.isEmpty()) return rows;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : rows) if (value.equalsIgnoreCase(String.valueOf(m.get(field)))) out.add(m);
        return out;
    }

    static <T> List<T> slice(List<T> rows, int page, int size) {
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** {"items":[page], "total":n, "pageIndex", "pageSize"}: the usual list result. */
    static Map<String, Object> page(List<Map<String, Object>> rows, StubServer.Req r) {
        return pageOf(rows, r.page(), r.size());
    }

    static Map<String, Object> pageOf(List<Map<String, Object>> rows, int page, int size) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("items", slice(rows, page, size));
        m.put("total", rows.size());
        m.put("count", rows.size());
        m.put("pageIndex", page);
        m.put("pageSize", size);
        m.put("hasNext", page * size < rows.size());
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k + 1 < kv.length; k += 2) m.put(String.valueOf(kv[k]), kv[k + 1]);
        return m;
    }

    // ------------------------------------------------------------------ ids, time, codes, passwords

    String newId() { return String.valueOf(ids.incrementAndGet()); }

    static String time() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String norm(String target) {
        String t = target == null ? "" : target.trim().toLowerCase();
        if (!t.contains("@")) t = t.replaceAll("[^0-9]", "");
        return t;
    }

    /** Issues a fresh random six-digit code for the phone or address; requestId names this issue. */
    String issueCode(String target, String requestId) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(norm(target), new String[]{code, String.valueOf(System.currentTimeMillis())});
        requests.put(requestId, norm(target));
        return code;
    }

    String lastCode(String target) {
        synchronized (this) {
            String[] c = codes.get(norm(target));
            if (c == null) {   // a phone sent without its area code still finds its code
                String n = norm(target);
                for (Map.Entry<String, String[]> e : codes.entrySet()) if (!n.isEmpty() && e.getKey().endsWith(n)) c = e.getValue();
            }
            return c == null ? null : c[0];
        }
    }

    /** True when code is the live code issued to target (ten minutes); marks the target verified. */
    boolean checkCode(String target, String code) {
        String last = lastCode(target);
        String[] c = last == null ? null : new String[]{last};
        if (c == null || code == null || !c[0].equals(code.trim())) return false;
        String[] full = codes.get(norm(target));
        if (full != null && System.currentTimeMillis() - Long.parseLong(full[1]) > 10 * 60 * 1000L) return false;
        verified.put(norm(target), System.currentTimeMillis());
        return true;
    }

    /**
     * True when the target's code was checked in the last thirty minutes (the target given, or the
     * one the send-code request requestId was for).
     */
    boolean recentlyVerified(String target, String requestId) {
        String n = norm(target);
        String viaRequest = requestId == null ? null : requests.get(requestId);
        for (Map.Entry<String, Long> e : verified.entrySet()) {
            boolean same = e.getKey().equals(viaRequest) || (!n.isEmpty() && (e.getKey().equals(n) || e.getKey().endsWith(n)));
            if (same && System.currentTimeMillis() - e.getValue() < 30 * 60 * 1000L) return true;
        }
        return false;
    }

    static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ users

    Map<String, Object> userByAccount(String account) {
        if (account == null || account.isEmpty()) return null;
        String n = norm(account);
        for (Map<String, Object> u : users.values()) {
            if (account.equals(u.get("userId"))) return u;
            String phone = norm(String.valueOf(u.get("phone")));
            String area = norm(String.valueOf(u.get("areaCode")));
            if (!n.isEmpty() && (n.equals(phone) || n.equals(area + phone) || n.equalsIgnoreCase(String.valueOf(u.get("email"))))) return u;
        }
        return null;
    }

    Map<String, Object> user(String userId) {
        Map<String, Object> u = userId == null ? null : users.get(userId);
        if (u == null) for (Map<String, Object> s : rows("circle.users")) if (matches(s, userId)) return s;
        return u;
    }

    /** The public view of a user: every field but the password hash. */
    static Map<String, Object> view(Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>(u);
        m.remove("passwordHash");
        return m;
    }

    // ------------------------------------------------------------------ per-user lists and sets

    List<Map<String, Object>> list(String kind, String uid) {
        List<Map<String, Object>> l = lists.get(kind + "|" + uid);
        if (l == null) lists.put(kind + "|" + uid, l = new ArrayList<>());
        return l;
    }

    List<String> set(String kind, String owner) {
        List<String> l = sets.get(kind + "|" + owner);
        if (l == null) sets.put(kind + "|" + owner, l = new ArrayList<>());
        return l;
    }

    /** Adds or removes value; returns whether it is now in the set. */
    boolean toggle(String kind, String owner, String value, boolean on) {
        List<String> l = set(kind, owner);
        l.remove(value);
        if (on) l.add(0, value);
        return on;
    }

    /** Owners whose set of this kind holds value (e.g. followers of a user). */
    List<String> owners(String kind, String value) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : sets.entrySet()) {
            if (e.getKey().startsWith(kind + "|") && e.getValue().contains(value)) out.add(e.getKey().substring(kind.length() + 1));
        }
        return out;
    }

    /** How many users' lists of this kind hold a row matching code (e.g. the followers of an agent). */
    int holders(String kind, String code) {
        int n = 0;
        for (Map.Entry<String, List<Map<String, Object>>> e : lists.entrySet()) {
            if (!e.getKey().startsWith(kind + "|")) continue;
            for (Map<String, Object> m : e.getValue()) if (matches(m, code)) { n++; break; }
        }
        return n;
    }

    /** Removes the rows of list(kind, uid) matching code; returns how many went. */
    int remove(String kind, String uid, String code) {
        int n = 0;
        for (java.util.Iterator<Map<String, Object>> it = list(kind, uid).iterator(); it.hasNext(); ) {
            if (matches(it.next(), code)) { it.remove(); n++; }
        }
        return n;
    }

    /** A shared list seeded from a data file path on first use (posts, comments, topics...). */
    List<Map<String, Object>> shared(String name, String seedPath) {
        List<Map<String, Object>> l = shared.get(name);
        if (l == null) shared.put(name, l = seedPath == null ? new ArrayList<Map<String, Object>>() : rows(seedPath));
        return l;
    }

    static List<Map<String, Object>> reversed(Collection<Map<String, Object>> c) {
        List<Map<String, Object>> l = new ArrayList<>(c);
        Collections.reverse(l);
        return l;
    }

    // ------------------------------------------------------------------ uploads

    /** Stores a base64 image and returns its URL on this server. */
    String upload(String base64, String ext) {
        String b = base64 == null ? "" : base64.trim();
        int comma = b.indexOf("base64,");
        if (comma >= 0) b = b.substring(comma + 7);
        byte[] bytes = java.util.Base64.getMimeDecoder().decode(b);
        String e = ext == null || ext.isEmpty() ? "jpg" : ext.replace(".", "").toLowerCase();
        String name = newId() + "." + e;
        uploads.put(name, new Object[]{"png".equals(e) ? "image/png" : "gif".equals(e) ? "image/gif" : "image/jpeg", bytes});
        return base + "/files/upload/" + name;
    }
}
