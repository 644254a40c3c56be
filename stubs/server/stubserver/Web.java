/*
 * Answers the web and content requests from data held in the shared Store. handle() lowercases the
 * path and, while holding the Store's lock, passes the request to the first branch whose prefix or
 * suffix matches, returning null when none does. News, headline and cloud calls build maps that
 * Res.json wraps. Trend curves, account series and sample dates are computed afresh from sample
 * rows on each request. Pages are built as HTML with escaped titles and parameters, and the
 * publish form posts back to itself and adds a bazaar item when it succeeds. Files are read from
 * the data directory, and generated 32x32 one-colour PNG placeholders are used when no image file
 * exists.
 */
package stubserver;

import stubserver.StubServer.Req;
import stubserver.StubServer.Res;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static stubserver.Actions.fail;
import static stubserver.Actions.num;
import static stubserver.Actions.ok;
import static stubserver.Store.map;

/**
 * News (/news/*), headlines (/headline/*), cloud VPS and EA mall (/mt4Os/*), the broker environment
 * JSON (/mt4/{code}/CN/*.json), the sandbox-time config, HTML pages (/page/*, /share/*, /app/*),
 * uploaded and placeholder images (/files/*) and the feed's init files (/initinfo/*).
 */
final class Web {
    private final Store st;
    private final Actions actions;

    Web(Store st, Actions actions) {
        this.st = st;
        this.actions = actions;
    }

    Res handle(Req r) throws Exception {
        String p = r.path;
        String lp = p.toLowerCase();
        synchronized (st) {
            if (lp.startsWith("/news/")) return Res.json(news(r, lp.substring(6)));
            if (lp.startsWith("/headline/")) return Res.json(headlines(r, lp.substring(10)));
            if (lp.startsWith("/mt4os/")) return Res.json(cloud(r, lp.substring(7)));
            if (lp.startsWith("/mt4/") && lp.endsWith(".json")) return environment(p);
            if (lp.endsWith("/ios-setting.json") || lp.equals("/json/sandbox")) return Res.json(st.data("settings.sandbox"));
            if (lp.equals("/page/publish")) return publish(r);
            if (lp.startsWith("/page/") || lp.startsWith("/share/") || lp.startsWith("/app/") || lp.endsWith(".html")) return page(r);
            if (lp.startsWith("/files/")) return file(p.substring(7));
            if (lp.startsWith("/initinfo/")) return dataFile("initinfo/" + p.substring(10), "text/plain; charset=utf-8");
        }
        return null;
    }

    // ================================================================== news

    Object news(Req r, String what) {
        switch (what) {
            case "types":
                return ok(st.rows("news.types"));
            case "list":
            case "home": {
                List<Map<String, Object>> l = actions.newsItems();
                String cat = r.p("code", "category", "type");
                if (!cat.isEmpty() && !cat.equals("0")) l = Store.where(l, "category", cat);   // a tab's type code: its own articles
                else if (what.equals("home")) l = Store.where(l, "reCommend", "true");
                l = Store.search(l, r.p("keyword"), "title", "summary");
                Map<String, Object> page = Store.page(l, r);
                page.put("refreshtotal", l.size());
                return ok(page);
            }
            case "detail": {
                Map<String, Object> n = findIn(actions.newsItems(), r.p("code", "id", "artcode"));
                if (n == null) return fail("article not found");
                n.put("views", st.list("newsViews", String.valueOf(n.get("code"))).size());
                n.put("Content", n.get("content"));
                n.put("time", n.get("showtime"));
                n.put("share", st.base + "/share/news?code=" + n.get("code"));
                n.put("icon", n.get("imgurl"));
                n.put("tag", n.get("categoryName"));
                n.put("banner", n.get("imgurl"));
                Map<String, Object> b = actions.broker(String.valueOf(n.get("traderCode")));   // the broker the article is about
                Map<String, Object> organ = b == null ? null : map("type", 1, "trader", map("traderCode", b.get("code"), "chineseShortName", b.get("chineseShort"),
                        "englishShortName", b.get("englishShort"), "logo", b.get("logo"), "score", (int) Math.round(num(b.get("score"))),
                        "annotation", b.get("annotation"), "color", b.get("color"), "Labels", Actions.labelGroups(b)));   // labels {"0":[label], ...} as the article reads them
                n.put("organ", organ);
                n.put("associations", organ == null ? new ArrayList<>() : java.util.Collections.singletonList(organ));
                return ok(n);
            }
            case "updates": {   // share counter
                String code = r.p("artcode", "code");
                if (findIn(actions.newsItems(), code) == null) return fail("article not found");
                st.list("newsShares", code).add(r.fields());
                return ok(st.list("newsShares", code).size());
            }
            case "history": {
                String tid = r.p("tid", "artcode");
                String user = r.p("userid", "userId", "uid", "deviceid");
                if (!tid.isEmpty()) {   // record a read
                    Map<String, Object> n = findIn(actions.newsItems(), tid);
                    if (n == null) return fail("article not found");
                    st.remove("newsHistory", user, tid);
                    st.list("newsHistory", user).add(0, map("code", tid, "time", Store.time()));
                    st.list("newsViews", tid).add(map("user", user));
                    return ok(true);
                }
                if (!r.p("delete", "remove").isEmpty()) {
                    String c = r.p("delete", "remove");
                    if ("all".equalsIgnoreCase(c)) st.list("newsHistory", user).clear(); else st.remove("newsHistory", user, c);
                    return ok(true);
                }
                if (!user.isEmpty()) {   // a reader's browse history
                    List<Map<String, Object>> out = new ArrayList<>();
                    for (Map<String, Object> h : st.list("newsHistory", user)) {
                        Map<String, Object> n = findIn(actions.newsItems(), String.valueOf(h.get("code")));
                        if (n != null) { n.put("viewTime", h.get("time")); out.add(n); }
                    }
                    return ok(Store.page(out, r));
                }
                // daily news digest: newest days first
                List<Map<String, Object>> days = new ArrayList<>();
                Map<String, List<Map<String, Object>>> byDay = new LinkedHashMap<>();
                for (Map<String, Object> n : actions.newsItems()) {
                    String day = String.valueOf(n.get("showtime")).substring(0, 10);
                    if (!byDay.containsKey(day)) byDay.put(day, new ArrayList<Map<String, Object>>());
                    byDay.get(day).add(n);
                }
                for (Map.Entry<String, List<Map<String, Object>>> e : byDay.entrySet()) {
                    days.add(map("date", e.getKey(), "code", e.getValue().get(0).get("code"), "image", st.base + "/files/img/day_" + e.getKey() + ".png", "title", e.getValue().get(0).get("title"),
                            "items", e.getValue(), "count", e.getValue().size()));   // code: the day's lead article, which a tap opens; image: the day's colour (dayColour)
                }
                return ok(Store.page(days, r));
            }
            case "agent": {   // the agent page's news: the articles on the broker the agent represents, type 1, which a tap opens by code
                String code = r.p("code", "agentCode");
                Map<String, Object> a = st.find("agents", code);
                if (a == null) return fail("agent not found: " + code);
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, Object> n : Store.where(actions.newsItems(), "traderCode", String.valueOf(a.get("traderCode")))) {
                    l.add(map("code", n.get("code"), "title", n.get("title"), "detail", n.get("summary"), "imgUrl", n.get("imgurl"),
                            "ico", a.get("ico"), "nick", n.get("publisher"), "csname", a.get("chineseShort"), "esname", a.get("name"), "time", n.get("showtime"),
                            "type", 1, "category", map("abbreviation", n.get("categoryName")), "properties", new ArrayList<>(), "isVerified", true,
                            "tags", java.util.Collections.singletonList(map("tagname", n.get("categoryName"), "tagcolor", n.get("color"))),   // the list shows the first tag
                            "share", n.get("link"), "phone", "", "qq", "", "wechat", ""));
                }
                return ok(l);
            }
            default:
                return fail("unknown news call " + what);
        }
    }

    static Map<String, Object> findIn(List<Map<String, Object>> l, String code) {
        for (Map<String, Object> m : l) if (Store.matches(m, code)) return m;
        return null;
    }

    /** Headlines are bare arrays; "first" takes the headlines of one date (default: the newest). */
    Object headlines(Req r, String what) {
        List<Map<String, Object>> l = actions.newsItems();
        List<Map<String, Object>> out = new ArrayList<>();
        String date = r.p("date");
        for (Map<String, Object> n : l) {
            if (!Boolean.TRUE.equals(n.get("headline"))) continue;
            String day = String.valueOf(n.get("showtime")).substring(0, 10);
            if (what.startsWith("first") && !date.isEmpty() && !day.equals(date.length() > 10 ? date.substring(0, 10) : date)) continue;
            if (what.startsWith("list") && !date.isEmpty()) {   // isFront: the days after date, else the days before it
                String d = date.length() > 10 ? date.substring(0, 10) : date;
                if (r.flag("isFront") ? day.compareTo(d) <= 0 : day.compareTo(d) >= 0) continue;
            }
            Map<String, Object> h = map("code", n.get("code"), "title", n.get("title"), "summary", n.get("summary"), "showtime", String.valueOf(n.get("showtime")).replace(' ', 'T'),
                    "categoryName", n.get("categoryName"), "color", n.get("color"), "imgurl", n.get("imgurl"), "link", n.get("link"));
            out.add(h);
        }
        if (what.startsWith("lines")) return Store.slice(out, 1, 5);
        return Store.slice(out, r.page(), r.size());
    }

    // ================================================================== cloud VPS and EA mall

    static Map<String, Object> cloudEnv(Object data, int code) {
        return map("Data", map("ErrorCode", code, "requestId", String.valueOf(System.nanoTime()), "Data", data, "Message", code == 200 ? "success" : "error"));
    }

    Object cloud(Req r, String what) {
        String uid = r.p("UserId", "userId", "uid");
        seed(uid);
        switch (what) {
            case "uhost/uhostlist":
                return cloudEnv(st.list("hosts", uid), 200);
            case "uhost/regioninfo":
                return cloudEnv(st.data("cloud.regionInfo"), 200);
            case "uhost/userpower":
                return cloudEnv(st.data("cloud.userPower"), 200);
            case "uhost/show": {   // the cloud orders tab: for a user with cloud hosts or orders, in the complete app
                boolean has = !st.list("hosts", uid).isEmpty() || !Store.where(st.list("orders", uid), "kind", "cloud").isEmpty();
                return cloudEnv(map("showStatus", has && "complete".equals(r.p("appVersion")) ? 1 : 0), 200);
            }
            case "uhost/checkresult":
                return cloudEnv(st.list("hosts", uid).isEmpty() ? new ArrayList<>() : st.data("cloud.checkResult"), 200);
            case "uhost/orderlist":
                return cloudEnv(Store.where(st.list("orders", uid), "kind", "cloud"), 200);
            case "uhost/orderstatus": {
                List<Map<String, Object>> l = Store.where(st.list("orders", uid), "kind", "cloud");
                return cloudEnv(l.isEmpty() ? map("Order_Status", -1, "status", -1) : map("Order_Status", l.get(0).get("status"), "order_id", l.get(0).get("orderId"), "status", l.get(0).get("status")), 200);
            }
            case "uhost/orderdetail": {
                Map<String, Object> o = null;   // the caller's own cloud orders first (sample ones have no store-wide id)
                for (Map<String, Object> x : st.list("orders", uid)) if (r.p("order_id", "orderId").equals(String.valueOf(x.get("order_id")))) o = x;
                if (o == null) o = actions.findOrder(r.p("order_id", "orderId"));
                return o == null ? cloudEnv(null, 404) : cloudEnv(o, 200);
            }
            case "uhost/commituhostinfo":
            case "uhost/renewal": {   // a cloud order: created unpaid; a host appears only once an order is paid
                if (uid.isEmpty()) return cloudEnv(null, 401);
                Map<String, Object> o = actions.order(r, "cloud", null);
                o.put("Config", r.p("Config"));
                o.put("Zone", r.p("Zone"));
                o.put("Months", r.p("Months"));
                o.put("CreateTime", o.get("createdAt"));   // the order detail screen's names
                o.put("trade_status", o.get("statusText"));
                return cloudEnv(o, 200);
            }
            case "uhost/modifyzone": {
                Map<String, Object> o = actions.findOrder(r.p("order_id"));
                if (o == null) return cloudEnv(null, 404);
                o.put("Zone", r.p("Zone"));
                return cloudEnv(o, 200);
            }
            case "uhost/renewstatus":
            case "uhost/reboothostinstance":
            case "uhost/rebootuhostinstance":
            case "uhost/resetuhostinstancepassword":
            case "uhost/rinstalluhostinstance":
            case "uhost/terminateuhostinstance": {
                Map<String, Object> host = findIn(st.list("hosts", uid), r.p("UHostId"));
                if (host == null) return cloudEnv(null, 404);
                if (what.contains("terminate")) st.list("hosts", uid).remove(host);
                if (what.contains("password")) {
                    if (r.p("Password", "Password_base64").length() < 8) return cloudEnv("password is too short", 400);
                    return cloudEnv("password change of " + r.p("UHostId") + " submitted", 200);   // Data: a message (String), as the screens read it
                }
                return cloudEnv(host, 200);
            }
            case "goods/typeinfo": {
                Map<String, Object> m = cloudEnv(st.rows("products.eaTypes"), 200);
                List<Map<String, Object>> tabs = new ArrayList<>();   // the mall screen reads its tabs at the top: {type (title), typeId}
                for (Map<String, Object> t : st.rows("products.eaTypes")) tabs.add(map("type", t.get("name"), "typeId", Integer.parseInt(String.valueOf(t.get("id")))));
                m.put("typeInfo", tabs);
                return m;
            }
            case "goods/ealist": {
                String type = r.p("eatype", "type");
                List<Map<String, Object>> l = st.rows("products.eaGoods");
                if (!type.isEmpty() && !type.equals("0")) l = Store.where(l, "type", type);
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> g : l) out.add(eaView(g, uid));
                return cloudEnv(out, 200);
            }
            case "goods/eadetail": {
                Map<String, Object> g = st.find("products.eaGoods", r.p("GoodsId", "id"));
                if (g == null) return cloudEnv(null, 404);
                Map<String, Object> ea = eaView(g, uid);
                for (Map<String, Object> t : Store.where(st.rows("products.eaTypes"), "type", String.valueOf(g.get("type")))) ea.put("type", t.get("name"));   // the pill reads the type's word
                Map<String, Object> detail = map("eaDetail", ea, "eaStat", g.get("stat"), "historyTrend", trend(g));
                Map<String, Object> m = cloudEnv(detail, 200);
                m.putAll(detail);   // the detail page reads these at the top
                return m;
            }
            case "goods/commiteaorder": {
                if (uid.isEmpty()) return cloudEnv(null, 401);
                Map<String, Object> g = st.find("products.eaGoods", r.p("GoodsId", "id"));
                if (g == null) return cloudEnv(null, 404);
                return cloudEnv(actions.order(r, "ea", g), 200);
            }
            default:
                if (what.startsWith("account/")) return cloudEnv(account(r, what.substring(8)), 200);
                return cloudEnv(null, 404);
        }
    }

    Map<String, Object> eaView(Map<String, Object> g, String uid) {
        Map<String, Object> v = new LinkedHashMap<>(g);
        v.remove("stat");
        v.put("isBought", actions.bought(uid, String.valueOf(g.get("GoodsId"))) ? 1 : 0);
        v.put("uhostExist", st.list("hosts", uid).isEmpty() ? 0 : 1);
        return v;
    }

    static List<Map<String, Object>> trend(Map<String, Object> g) {
        List<Map<String, Object>> out = new ArrayList<>();
        double bal = 10000, rate = num(g.get("profit_rate")) / 100.0 / 30;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, -30);
        for (int k = 0; k < 30; k++) {
            bal *= 1 + rate + 0.004 * Math.sin(k);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            out.add(map("quotaTime", String.format("%tF %<tT", c), "balance", String.format("%.2f", bal)));
        }
        return out;
    }

    /** A customer's hosts and orders put into cloud.hosts / cloud.orders (by userId; tests only) are theirs from the first request on. */
    void seed(String uid) {
        if (uid.isEmpty() || st.set("cloudSeeded", "").contains(uid)) return;
        st.set("cloudSeeded", "").add(uid);
        st.list("hosts", uid).addAll(Store.where(st.rows("cloud.hosts"), "userId", uid));
        st.list("orders", uid).addAll(Store.where(st.rows("cloud.orders"), "userId", uid));
    }

    /** Sample rows dated monthsAgo + at ("dd HH:mm:ss") into field, kept when within the request's startTime..endTime. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> dated(Object rows, String field, Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        String from = r.p("startTime"), to = r.p("endTime");
        if (to.length() == 10) to += " 23:59:59";   // a day as the end takes in the whole day
        for (Object o : rows instanceof List ? (List<Object>) rows : new ArrayList<>()) {
            Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) o);
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.add(java.util.Calendar.MONTH, -(int) num(m.remove("monthsAgo")));
            String t = String.format("%tY-%<tm-", c) + m.remove("at");
            m.put(field, t);
            if ((from.isEmpty() || t.compareTo(from) >= 0) && (to.isEmpty() || t.compareTo(to) <= 0)) out.add(m);
        }
        return out;
    }

    /** The user's accounts (without their trades) and the totals over them, in the account-info names. */
    Map<String, Object> accountInfo(String uid) {
        List<Map<String, Object>> accs = new ArrayList<>();
        double[] t = new double[4];
        String[] keys = {"Balance", "Equity", "FreeMargin", "FloatingPL"};
        for (Map<String, Object> a : uid.isEmpty() ? new ArrayList<Map<String, Object>>() : Store.where(st.rows("cloud.accounts"), "userId", uid)) {
            for (String k : new String[]{"holds", "history", "money", "stats"}) a.remove(k);
            for (int k = 0; k < 4; k++) t[k] += num(a.get(keys[k]));
            accs.add(a);
        }
        return map("Currency", "USD", "TotalBalance", String.format("%.2f", t[0]), "TotalEquity", String.format("%.2f", t[1]),
                "TotalFreeMargin", String.format("%.2f", t[2]), "TotalFloatingPL", String.format("%.2f", t[3]), "accounts", accs);
    }

    /** Closed trades in the range, per symbol: count, lots, profit and share of all orders. */
    static Map<String, Object> distribution(List<Map<String, Object>> trades) {
        Map<String, double[]> by = new LinkedHashMap<>();
        for (Map<String, Object> x : trades) {
            double[] v = by.computeIfAbsent(String.valueOf(x.get("Symbol")), k -> new double[3]);
            v[0]++;
            v[1] += num(x.get("Lots"));
            v[2] += num(x.get("Profit"));
        }
        String[] colors = {"#3e9ae8", "#f06144", "#39a44d", "#f5a623"};
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, double[]> e : by.entrySet()) {
            double[] v = e.getValue();
            rows.add(map("Symbol", e.getKey(), "orderNum", (int) v[0], "Lots", String.format("%.2f", v[1]), "Profit", String.format("%.2f", v[2]),
                    "percentage", String.format("%.2f%%", 100 * v[0] / trades.size()), "color", colors[rows.size() % colors.length]));
        }
        return map("TotalOrderNum", trades.size(), "orderDistribution", rows);
    }

    /** MT4 account analytics for a sample account (mtId from data/cloud.json), computed per request. */
    @SuppressWarnings("unchecked")
    Object account(Req r, String what) {
        if (what.equalsIgnoreCase("accountInfo")) return accountInfo(r.p("UserId"));
        Map<String, Object> acc = st.find("cloud.accounts", r.p("mtId", "UserId"));
        if (acc == null) return new ArrayList<>();
        List<Map<String, Object>> series = new ArrayList<>();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, -30);
        double eq = num(acc.get("balance"));
        for (int k = 0; k < 30; k++) {
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            double p = Math.round(100 * 120 * Math.sin(k * 0.7 + num(acc.get("seed")))) / 100.0;
            eq += p;
            series.add(map("time", String.format("%tF", c), "date", String.format("%tF", c), "profit", p, "equity", Math.round(eq * 100) / 100.0,
                    "balance", Math.round(eq * 100) / 100.0, "value", p));
        }
        switch (what.toLowerCase()) {
            case "currenthold":
                return acc.get("holds");
            case "historyhold":
                return dated(acc.get("history"), "CloseTime", r);
            case "orderdistribution":
                return distribution(dated(acc.get("history"), "CloseTime", r));
            case "moneydetail":
                return dated(acc.get("money"), "time", r);
            default:
                Object stat = acc.get("stats") instanceof Map ? ((Map<String, Object>) acc.get("stats")).get(what.toLowerCase()) : null;
                return stat != null ? stat : series;
        }
    }

    // ================================================================== broker environment JSON

    Res environment(String path) {
        String[] seg = path.split("/");   // /mt4/{code}/CN/{name}.json
        if (seg.length < 5) return null;
        Map<String, Object> b = actions.broker(seg[2]);
        String name = seg[seg.length - 1].replace(".json", "");
        Object tpl = st.data("environment." + name);
        if (b == null || tpl == null) return Res.json(404, Res.plain(false, "no data", null));
        double f = num(b.get("score")) / 10.0;
        return Res.json(scale(tpl, f, String.valueOf(b.get("code"))));
    }

    /** Fills {code} and scales the numbers marked "~" by the broker's score factor. */
    @SuppressWarnings("unchecked")
    static Object scale(Object o, double f, String code) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) m.put(e.getKey(), scale(e.getValue(), f, code));
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<Object>) o) l.add(scale(x, f, code));
            return l;
        }
        if (o instanceof String) {
            String s = ((String) o).replace("{code}", code);
            if (s.startsWith("~")) return String.format("%.1f", Double.parseDouble(s.substring(1)) * (0.6 + 0.4 * f));
            return s;
        }
        return o;
    }

    // ================================================================== pages and files

    Res page(Req r) {
        String name = r.path.replaceAll("^/+", "").replaceAll("\\.html$", "");
        Map<String, Object> pages = st.obj("pages");
        Object pg = pages.get(name);
        if (pg == null) pg = pages.get(name.substring(0, name.indexOf('/') < 0 ? name.length() : name.indexOf('/')));
        String title, body;
        if (pg instanceof Map) {
            title = String.valueOf(((Map<?, ?>) pg).get("title"));
            body = String.valueOf(((Map<?, ?>) pg).get("body"));
        } else {
            title = name;
            body = "";
        }
        StringBuilder q = new StringBuilder();
        for (Map.Entry<String, String> e : r.params.entrySet()) q.append("<li>").append(esc(e.getKey())).append(": ").append(esc(e.getValue())).append("</li>");
        Map<String, Object> b = actions.broker(r.p("code", "tradercode", "traderCode"));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>"
                + (b == null ? "" : "<h2>" + esc(String.valueOf(b.get("chineseName"))) + " / " + esc(String.valueOf(b.get("englishName"))) + "</h2>")
                + "<p>" + body + "</p>" + (q.length() == 0 ? "" : "<ul>" + q + "</ul>")
                + (appLink(name, r).isEmpty() ? "" : "<p><a href=\"" + esc(appLink(name, r)) + "\">Open in the app</a></p>") + "</body></html>";
        return Res.text(200, "text/html; charset=utf-8", html);
    }

    /**
     * A bazaar category's publish page (its url, the app filling in {uid}): a form of title and content whose btnsave,
     * or btnsave_sm (the verified publish), which the app clicks after its release confirmation, posts it here. The item
     * is stored with the user as its publisher (verified when btnsave_sm sent it and the user is certified), newest first, and the answer leads the page to the marker the app reads: ?Success=…&mid=…&msg=…#returnResult (its entity's field is Success).
     */
    Res publish(Req r) throws Exception {
        String self = st.base + "/page/publish", html;
        if (!"POST".equals(r.method)) {
            html = "<form method=\"post\" action=\"" + esc(self) + "\"><input type=\"hidden\" name=\"cid\" value=\"" + esc(r.p("cid")) + "\">"
                    + "<input type=\"hidden\" name=\"uid\" value=\"" + esc(r.uid()) + "\"><p><input name=\"title\" placeholder=\"Title\"></p>"
                    + "<p><textarea name=\"content\" placeholder=\"Content\"></textarea></p><button id=\"btnsave\" type=\"submit\">Publish</button>"
                    + "<button id=\"btnsave_sm\" type=\"submit\" name=\"verified\" value=\"1\">Publish as verified</button></form>";
        } else {
            Map<String, Object> c = findIn(st.rows("products.bazaarCategories"), r.p("cid")), u = st.users.get(r.uid());
            String title = r.p("title").trim(), marker;
            if (c == null || u == null || title.isEmpty()) {   // a failure's msg ahead of the (empty) mid, so the marker's tail stays out of it
                marker = "?Success=false&msg=" + java.net.URLEncoder.encode(c == null ? "category not found" : u == null ? "not logged in" : "title is empty", "UTF-8") + "&mid=";
            } else {
                String id = "BZ" + st.newId(), content = r.p("content");
                actions.bazaarItems().add(0, map("id", id, "mid", id, "code", id, "title", title, "content", content, "detail", content, "cid", c.get("id"), "sid", "",
                        "category", map("abbreviation", c.get("name"), "cid", c.get("id"), "color", "#1565C0"), "publisherId", u.get("userId"), "status", "200",
                        "publisher", map("avatar", u.get("avatar"), "identity", u.get("identity"), "nick", u.get("nick"), "uid", u.get("userId")),
                        "properties", java.util.Collections.singletonList(map("name", "", "value", content, "color", "#333333")), "time", Store.time(),
                        "share", st.base + "/share/bazaar?mid=" + id, "relationType", 0, "verified", "1".equals(r.p("verified")) && Boolean.TRUE.equals(u.get("isCertified")), "phone", "", "qq", "", "wechat", "", "modify", "", "views", 0));
                marker = "?Success=true&mid=" + id + "&msg=" + java.net.URLEncoder.encode("published", "UTF-8");
            }
            html = "<script>location.href = \"" + self + marker + "#returnResult\";</script>";
        }
        return Res.text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Publish</title></head><body>" + html + "</body></html>");
    }

    /** The app screen (WebCallbackActivity's page=...) each share page opens; the invite pages open the home page. */
    static final Map<String, String> APP_PAGES = new LinkedHashMap<>();
    static {
        String[] kv = {"shareTraderUrl", "jys", "shareTraderSkyEyeGradeUrl", "jys", "shareUrl", "dls", "bazaar", "market", "surveyDetail", "survey",
                "magazineShareUrl", "zhi", "news", "news", "courseShareUrl", "course", "urlZhuceyaoqing", "home", "urlVipYaoqing", "home",
                "urlTianyanzhiYaoqing", "home", "app", "home"};
        for (int i = 0; i < kv.length; i += 2) APP_PAGES.put(kv[i], kv[i + 1]);
    }

    /** The invite pages' code prefixes: register, VIP, magazine. */
    static final Map<String, String> INVITES = new LinkedHashMap<>();
    static {
        INVITES.put("urlZhuceyaoqing", "r");
        INVITES.put("urlVipYaoqing", "e");
        INVITES.put("urlTianyanzhiYaoqing", "s");
    }

    /**
     * A share page's link into the app, the scheme the app's WebCallbackActivity takes:
     * braredex://app/open?page=...&id=... (id: the id/code/mid parameter, or the bare value the
     * app appends after "?"); "" for a page the app does not open. An invite page's link also
     * carries its invite code, shibiema = prefix_code_braredex_inviter, which the home page takes.
     */
    static String appLink(String name, Req r) {
        String page = name.startsWith("share/") ? APP_PAGES.get(name.substring(6)) : null;
        if (page == null) return "";
        String id = r.p("id", "code", "mid", "pid", "sid");
        if (id.isEmpty()) for (Map.Entry<String, String> e : r.params.entrySet()) if (e.getValue().isEmpty()) { id = e.getKey(); break; }
        try {
            String invite = INVITES.get(name.substring(6));
            return "braredex://app/open?page=" + page + "&id=" + java.net.URLEncoder.encode(id, "UTF-8") + (invite == null ? ""
                    : "&shibiema=" + java.net.URLEncoder.encode(invite + "_" + r.p("code", "id", "userId") + "_braredex_" + r.p("id", "userId"), "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    Res file(String name) throws IOException {
        if (name.startsWith("upload/")) {
            Object[] f = st.uploads.get(name.substring(7));
            return f == null ? Res.text(404, "text/plain", "no such upload") : Res.bytes((String) f[0], (byte[]) f[1]);
        }
        Res r = dataFile("files/" + name, name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream");
        if (r.status == 200) return r;
        if (name.matches("img/day_\\d{4}-\\d\\d-\\d\\d\\.png")) return Res.bytes("image/png", png(dayColour(name.substring(8, 18))));
        if (name.matches("(?i).*\\.(png|jpg|jpeg|gif|webp)$") || name.startsWith("img/")) return Res.bytes("image/png", png(name.hashCode()));
        if (name.matches("video_\\w+\\.mp4")) return dataFile("files/video.mp4", "video/mp4");   // every broker's video: one short plain clip
        return r;
    }

    Res dataFile(String rel, String type) throws IOException {
        File base = st.dataDir().getCanonicalFile();
        File f = new File(base, rel).getCanonicalFile();
        if (!f.getPath().startsWith(base.getPath()) || !f.isFile()) return Res.text(404, "text/plain", "not found: " + rel);
        return Res.bytes(type, Files.readAllBytes(f.toPath()));
    }

    /** A daily news day's colour (its row shows only the picture): ten colours in turn by its place among the listed days, newest first (each kept apart by png()), so any ten rows in a row differ. */
    int dayColour(String day) {
        java.util.Set<String> days = new java.util.LinkedHashSet<>();   // the listed days, newest first
        for (Map<String, Object> n : actions.newsItems()) days.add(String.valueOf(n.get("showtime")).substring(0, 10));
        return new int[]{0xE05050, 0x50C050, 0x5070E0, 0xE0C050, 0xC050C0, 0x50C0C0, 0x707070, 0xF07F40, 0x7050C0, 0x406040}[Math.floorMod(new ArrayList<>(days).indexOf(day), 10)];
    }

    /** A 32x32 one-colour PNG (colour from the seed): the placeholder for every sample image. */
    static byte[] png(int seed) throws IOException {
        int w = 32, h = 32;
        int rgb = 0x404040 | (seed & 0xBFBFBF);
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, k = 0; y < h; y++) {
            raw[k++] = 0;
            for (int x = 0; x < w; x++) { raw[k++] = (byte) (rgb >> 16); raw[k++] = (byte) (rgb >> 8); raw[k++] = (byte) rgb; }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        int32(ihdr, w);
        int32(ihdr, h);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void int32(ByteArrayOutputStream o, int v) {
        o.write(v >>> 24); o.write(v >>> 16); o.write(v >>> 8); o.write(v);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        int32(out, data.length);
        byte[] t = type.getBytes("US-ASCII");
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(out, (int) crc.getValue());
    }
}
