/*
 * Answers Action-style requests for the stub server: the constructor fills a table from action
 * names to handlers, and handle finds the handler by the exact name, or else ignoring case after
 * cutting the name at its last slash. It runs the handler while holding the Store's lock and wraps
 * the result in the action envelope. The handlers read and change the shared Store's rows, users
 * and per-user lists through its find, rows, list and data calls. Names in PLAIN_READ,
 * GATEWAY_READ and DATA_READ also get the result copied to the top of the body in other shapes,
 * while a Raw result goes out as Content without that step. An unknown name is logged to stderr
 * and answered with succeed false.
 */
package stubserver;

import stubserver.StubServer.Req;
import stubserver.StubServer.Res;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.map;

/**
 * The Action API: a request carrying Action=Name (query or form, any path) is answered by the
 * handler registered for that name, inside {"Content":{"succeed","message","result"},"RequestId","Timestamp"}.
 * Unknown names answer succeed:false (and are logged to stderr).
 */
final class Actions {
    /** A handler returns a {succeed,message,result} map (see ok/fail) or a {@link Raw} body. */
    interface H {
        Object run(Req r) throws Exception;
    }

    /** A body sent as given, for the calls whose Content is not the usual triple (spreads). */
    static final class Raw {
        final Object content;

        Raw(Object content) { this.content = content; }
    }

    private final Store st;
    private final Map<String, H> table = new HashMap<>();

    Actions(Store st) {
        this.st = st;
        brokers();
        search();
        agentsAndRegulators();
        home();
        user();
        lists();
        commerce();
        markets();
        bazaar();
        surveysAndMagazine();
        misc();
    }

    Res handle(Req r) throws Exception {
        String name = r.p("Action", "action");
        H h = table.get(name);
        if (h == null && name.contains("/")) name = name.substring(name.lastIndexOf('/') + 1);
        if (h == null) for (Map.Entry<String, H> e : table.entrySet()) if (e.getKey().equalsIgnoreCase(name)) h = e.getValue();
        Object out;
        if (h == null) {
            System.err.println("stub server: unknown Action " + name + " " + r.params.keySet());
            out = fail("unknown action " + name);
        } else {
            synchronized (st) { out = h.run(r); }
        }
        if (out instanceof Raw) {
            Map<String, Object> body = Res.action(((Raw) out).content);
            return Res.json(body);
        }
        Map<String, Object> body = Res.action(out);
        @SuppressWarnings("unchecked")
        Map<String, Object> triple = (Map<String, Object>) out;
        if (PLAIN_READ.contains(name)) body.putAll(triple);   // also {"succeed","message","result"} at the top
        if (GATEWAY_READ.contains(name)) body.putAll(Res.gateway(triple));   // also {"code","msg","Success","Data"}
        if (DATA_READ.contains(name)) {   // also {"Success", "Data": result}
            body.put("code", Boolean.TRUE.equals(triple.get("succeed")) ? 200 : 400);
            body.put("msg", triple.get("message"));
            body.put("Success", triple.get("succeed"));
            Object result = triple.get("result");
            body.put("Data", name.equals("PayType") && result instanceof Map ? ((Map<?, ?>) result).get("payString") : result);
        }
        return Res.json(body);
    }

    /** Actions whose screens read the result itself under "Data" (the pay calls read a string there). */
    static final java.util.Set<String> DATA_READ = new java.util.HashSet<>(java.util.Arrays.asList(
            "GetReportPages", "GetReportEmail", "GetUpdatingDate", "GetProductDetails", "PayType", "GetOrders", "GetOrderDetail", "GetExposureCategories"));

    /** Actions whose screens parse the whole body as {"succeed","message","result"}. */
    static final java.util.Set<String> PLAIN_READ = new java.util.HashSet<>(java.util.Arrays.asList(
            "GetNewsHistories", "GetTraderNews"));

    /** Actions whose screens read the gateway's "Data" part. */
    static final java.util.Set<String> GATEWAY_READ = new java.util.HashSet<>(java.util.Arrays.asList(
            "SearchIndustry", "GetAgentCourses", "GetCourseDetail", "SubmitComplaint", "GetAppendQuestions", "GetSentiment", "GetSentimentTraders", "GetTraderExposures"));

    static Map<String, Object> ok(Object result) { return Res.plain(true, "success", result); }

    static Map<String, Object> fail(String message) { return Res.plain(false, message, null); }

    private void on(H h, String... names) { for (String n : names) table.put(n, h); }

    // ================================================================== brokers

    /** A broker record with the aliases the list/detail entities read. */
    Map<String, Object> broker(String code) {
        Map<String, Object> b = st.find("brokers", code);
        return b == null ? null : decorate(b);
    }

    static Map<String, Object> decorate(Map<String, Object> b) {
        Object code = b.get("code");
        b.put("traderCode", code);
        b.put("type", 1);
        b.put("traderScore", b.get("score"));
        b.put("traderEnglishShort", b.get("englishShort"));
        b.put("chineseShortName", b.get("chineseShort"));
        b.put("englishShortName", b.get("englishShort"));
        b.put("localShortName", b.get("chineseShort"));
        b.put("shortName", b.get("englishShort"));
        b.put("cname", b.get("chineseName"));
        b.put("ename", b.get("englishName"));
        Object images = b.get("images");
        if (images instanceof Map) {
            Map<?, ?> ico = (Map<?, ?>) ((Map<?, ?>) images).get("ICO");
            Map<?, ?> logo = (Map<?, ?>) ((Map<?, ?>) images).get("LOGO");
            if (ico != null) { b.put("ico", ico.get("url")); b.put("icon", ico.get("url")); }
            if (logo != null) { b.put("logo", logo.get("url")); b.put("image", logo.get("url")); }
        }
        return b;
    }

    List<Map<String, Object>> allBrokers() {
        List<Map<String, Object>> l = st.rows("brokers");
        for (Map<String, Object> b : l) decorate(b);
        return l;
    }

    private Map<String, Object> needBroker(Req r) {
        return broker(r.code());
    }

    /** One sub-part of a broker record (accounts, domain, mt4...), or the default when it has none. */
    private H part(final String key, final Object def) {
        return r -> {
            Map<String, Object> b = needBroker(r);
            if (b == null) return fail("broker not found: " + r.code());
            Object v = b.get(key);
            return ok(v == null ? Store.copy(def) : v);
        };
    }

    private H partPage(final String key) {
        return r -> {
            Map<String, Object> b = needBroker(r);
            if (b == null) return fail("broker not found: " + r.code());
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> l = b.get(key) instanceof List ? (List<Map<String, Object>>) b.get(key) : new ArrayList<Map<String, Object>>();
            return ok(Store.page(l, r));
        };
    }

    /** Detail part 1: the broker as the detail page reads it (labels keyed by index, sites by language). */
    Map<String, Object> part1(Map<String, Object> b) {
        Map<String, Object> ult = Store.copyMap(b.get("ultimate"));
        List<Object> albums = new ArrayList<>(), glories = new ArrayList<>();
        if (ult.get("albums") instanceof List) for (Object o : (List<?>) ult.get("albums")) albums.add(o instanceof Map ? ((Map<?, ?>) o).get("url") : o);
        if (ult.get("glories") instanceof List) for (Object o : (List<?>) ult.get("glories")) glories.add(o instanceof Map ? ((Map<?, ?>) o).get("url") : o);
        Map<String, Object> video = Store.copyMap(ult.get("video"));
        Map<String, Object> ultimate = map("ads", new ArrayList<>(), "albums", albums, "glories", glories,
                "video", video.get("path") == null || "".equals(video.get("path")) ? null : map("code", b.get("code"), "name", "", "path", video.get("path")));   // only a broker with a video sends one
        Map<String, Object> labels = new java.util.TreeMap<>();
        labels.putAll(labelGroups(b));
        List<Map<String, Object>> scores = new ArrayList<>();
        if (b.get("dimensions") instanceof List) for (Object o : (List<?>) b.get("dimensions")) {
            Map<?, ?> d = (Map<?, ?>) o;
            scores.add(map("dimension", d.get("name"), "image", "", "rule", "", "score", d.get("value")));
        }
        Map<String, Object> t = map("traderCode", b.get("code"), "code", b.get("code"), "chineseName", b.get("chineseName"), "englishName", b.get("englishName"),
                "chineseServiceHotline", b.get("chineseServiceHotline"), "annotation", b.get("annotation"), "color", b.get("color"),
                "company", b.get("englishName"), "channel", Boolean.TRUE.equals(b.get("advanced")) ? 1 : 0, "config", b.get("config") != null ? b.get("config") : map("btn", 1, "link", 1, "open", 1),   // flagship brokers also offer help-you-fill (channel 1)
                "country", map("chineseName", b.get("country"), "flag", st.base + "/files/img/flag_" + b.get("countryCode") + ".png", "twoCharCode", b.get("countryCode")),
                "email", "", "epc", "", "flag", st.base + "/files/img/flag_" + b.get("countryCode") + ".png", "hasFlue", Boolean.TRUE.equals(b.get("hasFlue")), "images", b.get("images"),
                "labels", labels, "matrix", 0, "mobileUrl", b.get("website"), "score", num(b.get("score")), "scores", scores,
                "seal", "", "shelrered", Boolean.TRUE.equals(b.get("shelrered")), "sites", map("CHI", b.get("sites"), "ENG", b.get("sites")),
                "star", String.valueOf(b.get("star")), "status", (int) num(b.get("status")), "top", Boolean.TRUE.equals(b.get("top")) ? "TOP " + (1 + ranked().stream().map(x -> x.get("code")).collect(java.util.stream.Collectors.toList()).indexOf(b.get("code"))) : "",   // the rank badge: the broker's place among the top-ranked
                "ultimate", "", "url", b.get("website"), "webUrl", b.get("website"), "xls", "", "advanced", Boolean.TRUE.equals(b.get("advanced")), "qq", "");
        return map("code", b.get("code"), "trader", t, "ultimate", ultimate, "updateDate", b.get("updatedAt"),
                "hasCloud", Boolean.TRUE.equals(b.get("hasCloud")), "isEvaluation", !scores.isEmpty(),   // rated where the broker has rating dimensions
                "tradEnv", map("score", String.valueOf(b.get("score")), "scoresigns", ""));
    }

    Map<String, Object> part2(Map<String, Object> b) {
        String code = String.valueOf(b.get("code"));
        List<Map<String, Object>> shown = new ArrayList<>();   // the licence rows of the detail page
        for (Map<String, Object> reg : regulations(b)) {
            Map<String, Object> g = Store.copyMap(reg.get("regulator"));
            Map<String, Object> ico = Store.copyMap(Store.copyMap(g.get("images")).get("ICO"));
            shown.add(map("name", g.get("englishName"), "chineseName", g.get("chineseName"), "chineseFullName", g.get("chineseName"),
                    "englishShortName", g.get("englishShortName"), "number", reg.get("licenseNo"), "lienseChineseName", reg.get("licenseType"),
                    "annotation", reg.get("status"), "effectiveAt", reg.get("effectiveAt"), "expiredAt", "", "logo", ico.get("url"), "flag", "",
                    "color", b.get("color"), "lcolor", b.get("color"), "scolor", b.get("color"), "site", g.get("website"), "url", g.get("website"),
                    "show", true, "seal", "", "summary", "", "address", "", "email", "", "phone", "", "sharename", "",
                    "attachments", reg.get("attachments") == null ? new ArrayList<>() : reg.get("attachments"), "sharetraders", new ArrayList<>()));
        }
        Map<String, Object> ib = Store.copyMap(b.get("ib"));
        List<Map<String, Object>> surveys = Store.where(st.rows("products.surveys"), "traderCode", code);   // the broker's own field surveys: the page's survey block
        return map("code", code, "regulations", regulations(b), "accounts", b.get("accounts"), "traderRegulation", shown, "traderSurveys", map("total", surveys.size(), "items", surveys),
                "traderIBInfo", map("isCommission", Boolean.TRUE.equals(ib.get("IsCommission")), "rebateCycle", String.valueOf(ib.get("RebateCycle"))),
                "agentCount", agentsOf(code).size(), "complaintCount", complaintsOf(code).size(),
                "sites", b.get("sites"), "foundAt", b.get("foundAt"), "country", b.get("country"));
    }

    List<Map<String, Object>> regulations(Map<String, Object> b) {
        List<Map<String, Object>> out = new ArrayList<>();
        Object l = b.get("regulations");
        if (l instanceof List) {
            for (Object o : (List<?>) l) {
                Map<String, Object> reg = Store.copyMap(o);
                Map<String, Object> regulator = st.find("regulators", String.valueOf(reg.get("regulatorCode")));
                if (regulator != null) reg.put("regulator", regulator);
                out.add(reg);
            }
        }
        return out;
    }

    List<Map<String, Object>> agentsOf(String traderCode) {
        return Store.where(st.rows("agents"), "traderCode", traderCode);
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> complaintsOf(String traderCode) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : st.shared("topics", "exposure.topics")) {
            Object tr = t.get("trader");
            if (tr instanceof Map && traderCode.equalsIgnoreCase(String.valueOf(((Map<String, Object>) tr).get("code")))) out.add(t);
        }
        return out;
    }

    private void brokers() {
        on(r -> {
            Map<String, Object> b = needBroker(r);
            return b == null ? fail("broker not found: " + r.code()) : ok(map("part1", part1(b), "part2", part2(b)));
        }, "BraredexTraderDetail");
        on(r -> {
            Map<String, Object> b = needBroker(r);
            return b == null ? fail("broker not found: " + r.code()) : ok(part1(b));
        }, "GetTraderDetailPagePart1");
        on(r -> {
            Map<String, Object> b = needBroker(r);
            return b == null ? fail("broker not found: " + r.code()) : ok(part2(b));
        }, "GetTraderDetailPagePart2");
        on(r -> {
            Map<String, Object> b = needBroker(r);
            if (b != null) b.put("labels", labelGroups(b));   // read as {"0":[label], ...} (KaihuWebActivity, Traders_Zhida)
            return b == null ? fail("broker not found: " + r.code()) : ok(b);
        }, "GetSpecifiedTrader");
        on(r -> {   // the survey page's broker card: labels keyed "100", "101"..., flags as strings
            Map<String, Object> b = needBroker(r);
            if (b == null) return fail("broker not found: " + r.code());
            Map<String, Object> labels = new java.util.TreeMap<>();
            for (Map.Entry<String, Object> e : labelGroups(b).entrySet()) labels.put(String.valueOf(100 + Integer.parseInt(e.getKey())), e.getValue());
            return ok(map("code", b.get("code"), "chineseName", b.get("chineseName"), "englishName", b.get("englishName"), "annotation", b.get("annotation"),
                    "color", b.get("color"), "company", b.get("englishName"), "countryCode", b.get("countryCode"), "distag", false, "epc", "",
                    "flag", st.base + "/files/img/flag_" + b.get("countryCode") + ".png", "hico", b.get("ico"), "ico", b.get("ico"), "logo", b.get("logo"),
                    "labels", labels, "priority", "", "score", num(b.get("score")), "star", (int) num(b.get("star")), "status", (int) num(b.get("status")),
                    "survey", "", "top", String.valueOf(b.get("top")), "ultimate", ""));
        }, "GetTraderSummary");
        on(r -> {   // the broker a user represents (set by the role/certification screens)
            Map<String, Object> u = me(r);
            if (u == null) return fail("please log in");
            Map<String, Object> b = u.get("traderCode") == null ? null : broker(String.valueOf(u.get("traderCode")));
            return ok(map("traderCode", u.get("traderCode") == null ? "" : u.get("traderCode"), "trader", b));
        }, "UserCenterGetTradercode");
        on(part("accounts", new ArrayList<>()), "GetTraderAccount");
        on(r -> {
            Map<String, Object> b = needBroker(r);
            return b == null ? fail("broker not found: " + r.code()) : ok(regulations(b));
        }, "GetTraderRegulation");
        on(r -> {   // overnight interest (swap) per symbol, long b and short s, from the broker's cost factor: a bare list as Content
            Map<String, Object> b = needBroker(r);
            List<Map<String, Object>> out = new ArrayList<>();
            if (b != null) for (Map<String, Object> x : st.rows("rates.symbols")) {
                double f = num(b.get("spreadFactor")) == 0 ? 1 : num(b.get("spreadFactor"));
                out.add(map("n", x.get("n"), "b", String.format("%.2f", -0.8 * f * num(x.get("baseSpread"))), "s", String.format("%.2f", 0.3 * f * num(x.get("baseSpread")))));
            }
            return new Raw(out);
        }, "GetTraderInterests");
        on(r -> {   // the website appraisal page reads a list of domain records
            Map<String, Object> b = needBroker(r);
            if (b == null) return fail("broker not found: " + r.code());
            return ok(b.get("domain") == null ? new ArrayList<>() : Collections.singletonList(b.get("domain")));
        }, "GetTraderDomain");
        on(part("funder", map("newfunder", map("deposite", new ArrayList<>(), "withdraw", new ArrayList<>()), "oldfunder", new ArrayList<>())), "GetNewTraderFunder");
        on(part("mt4", map("annotation", "", "description", "", "image", "", "servers", new ArrayList<>())), "GetFxeyeMT45");
        on(partPage("vr"), "GetTraderVRList");
        on(r -> {   // family tree: childs as text (the page only tests it for emptiness)
            Map<String, Object> b = needBroker(r);
            if (b == null) return fail("broker not found: " + r.code());
            Map<String, Object> f = Store.copyMap(b.get("family"));
            StringBuilder names = new StringBuilder();
            if (f.get("childs") instanceof List) for (Object o : (List<?>) f.get("childs")) names.append(names.length() == 0 ? "" : ",").append(((Map<?, ?>) o).get("name"));
            return ok(map("code", b.get("code"), "name", b.get("englishName"), "childs", names.toString()));
        }, "GetTraderFamilyTree");
        on(r -> {   // clone sites of a broker, shown like broker rows
            Map<String, Object> b = needBroker(r);
            if (b == null) return fail("broker not found: " + r.code());
            List<Map<String, Object>> out = new ArrayList<>();
            if (b.get("fakes") instanceof List) for (Object o : (List<?>) b.get("fakes")) {
                Map<String, Object> f = Store.copyMap(o);
                f.put("traderCode", "F-" + b.get("code"));
                f.put("chineseName", f.get("domain"));
                f.put("englishName", f.get("domain"));
                f.put("images", b.get("images"));
                f.put("labels", Json.write(map("0", Collections.singletonList("Clone"))));   // the list reads the text of a labels object {"0":[label]}
                f.put("star", "0");
                f.put("annotation", "Clone");
                f.put("color", "#C62828");
                out.add(f);
            }
            return ok(out);
        }, "GetBraredexFakeTraders");
        on(r -> {   // the company page reads a list of {name, url}
            Map<String, Object> b = needBroker(r);
            if (b == null) return fail("broker not found: " + r.code());
            List<Map<String, Object>> l = new ArrayList<>();
            if (b.get("evidence") instanceof List) for (Object o : (List<?>) b.get("evidence")) l.add(map("name", ((Map<?, ?>) o).get("title"), "url", ((Map<?, ?>) o).get("image")));
            return ok(l);
        }, "GetTraderEvidence");
        on(part("epc", new ArrayList<>()), "BraredexTraderEPC", "GetEpcMembers");
        on(part("epcNotice", map("title", "", "content", "")), "GetEpcNotice");
        on(part("ib", map("TraderCode", "", "IsEA", false, "IsCommission", false, "IBContact", new ArrayList<>())), "GetTraderIBInfo");
        on(part("risk", map("level", 0, "items", new ArrayList<>())), "GetSkyRisk");
        on(r -> {
            Map<String, Object> b = broker(r.code().isEmpty() ? r.p("userId") : r.code());
            if (b == null) return fail("broker not found");
            // per month, newest first: the total, then each rating dimension scaled by that month's total, each with its change on the month before
            List<Map<String, Object>> data = new ArrayList<>();
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> months = b.get("scoreHistory") instanceof List ? (List<Map<String, Object>>) b.get("scoreHistory") : new ArrayList<>();
            List<?> dims = b.get("dimensions") instanceof List ? (List<?>) b.get("dimensions") : new ArrayList<>();
            for (int m = 0; m < months.size(); m++) {
                double total = num(months.get(m).get("score")), before = m == 0 ? Double.NaN : num(months.get(m - 1).get("score"));
                List<Map<String, Object>> details = new ArrayList<>();
                details.add(map("name", "Total", "score", String.format("%.1f", total), "scoresigns", m == 0 ? "" : String.format("%+.1f", total - before), "show", false));
                for (Object o : dims) {
                    double v = num(((Map<?, ?>) o).get("value")), now = Math.min(10, v * total / num(b.get("score"))), was = Math.min(10, v * before / num(b.get("score")));
                    details.add(map("name", ((Map<?, ?>) o).get("name"), "score", String.format("%.1f", now), "scoresigns", m == 0 ? "" : String.format("%+.1f", now - was), "show", false));
                }
                data.add(0, map("date", String.valueOf(months.get(m).get("date")).substring(0, 7), "details", details));
            }
            return ok(map("data", data));
        }, "GetRankScore");
        on(r -> {
            Map<String, Object> b = needBroker(r);
            if (b == null) return fail("broker not found: " + r.code());
            return ok(map("code", b.get("code"), "score", b.get("score"), "star", b.get("star"), "dimensions", b.get("dimensions")));
        }, "GetBraredexTraderScore");
        on(r -> {
            Map<String, Object> b = needBroker(r);
            if (b == null) return fail("broker not found: " + r.code());
            List<Map<String, Object>> rank = ranked();
            int pos = 1;
            for (Map<String, Object> x : rank) { if (x.get("code").equals(b.get("code"))) break; pos++; }
            return ok(map("code", b.get("code"), "rank", pos, "total", rank.size(), "score", b.get("score")));
        }, "GetSingleTraderRatingRank");
        on(r -> {
            String code = r.code();
            Map<String, Object> b = broker(code);
            if (b == null) return fail("broker not found: " + code);
            return ok(b.get("disclosures") != null ? b.get("disclosures") : new ArrayList<>());
        }, "GetTraderComplaint");
        on(r -> {   // a broker's agents: {agent, goldAmount, exchangeAmount}
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> a : agentsOf(r.code())) l.add(map("agent", agentView(a), "goldAmount", a.get("goldAmount"), "exchangeAmount", a.get("exchangeAmount")));
            return ok(Store.page(l, r));
        }, "GetAgents");
        on(r -> {   // news about a broker (category is the tab; all tabs show the broker's news)
            Map<String, Object> b = needBroker(r);
            if (b == null) return fail("broker not found: " + r.code());
            List<Map<String, Object>> l = Store.where(newsItems(), "traderCode", String.valueOf(b.get("code")));   // dated from their own ages, newest first
            for (Map<String, Object> n : l) {
                n.put("pageurl", n.get("link"));
                n.put("souceicon", b.get("ico"));
            }
            return ok(Store.page(l, r));
        }, "GetTraderNews");
        on(r -> {
            Map<String, Object> b = needBroker(r);
            if (b == null) return fail("broker not found: " + r.code());
            List<Map<String, Object>> l = new ArrayList<>();   // the rows as the broker page reads them: category label, the broker's country, the first picture
            for (Map<String, Object> t : complaintsOf(String.valueOf(b.get("code")))) {
                Map<String, Object> cat = findIn(st.rows("exposure.categories"), String.valueOf(t.get("cid")));
                Object image = t.get("images") instanceof List && !((List<?>) t.get("images")).isEmpty() ? Store.copyMap(((List<?>) t.get("images")).get(0)).get("abbr") : "";
                l.add(map("code", t.get("code"), "title", t.get("title"), "time", t.get("time"), "label", cat == null ? "" : cat.get("name"), "bgcolor", "#B95400",
                        "countryName", b.get("country"), "flag", st.base + "/files/img/flag_" + b.get("countryCode") + ".png", "image", image, "isCommentClosed", false));
            }
            return ok(Store.page(l, r));
        }, "GetTraderExposures");
        on(r -> ok(Store.page(st.rows("products.videos"), r)), "GetIntroduceVideos");
        on(r -> {
            Map<String, Object> b = needBroker(r);   // no code (agent pages, type 3): the tips of any broker
            if (b == null && !r.code().isEmpty()) return fail("broker not found: " + r.code());
            String type = r.p("type");
            for (Map<String, Object> x : b == null ? allBrokers() : Collections.singletonList(b)) {
                Object l = x.get("tips");
                if (l instanceof List) for (Object o : (List<?>) l) {   // the first tip of the type: {title, content}
                    Map<String, Object> t = Store.copyMap(o);
                    if (type.isEmpty() || type.equals(String.valueOf(t.get("type")))) return ok(map("title", t.get("title"), "content", t.get("content")));
                }
            }
            return ok(null);
        }, "GetTraderTips");
        on(r -> {   // trader environment ratings: computed from the broker's score
            Map<String, Object> b = needBroker(r);
            if (b == null) return fail("broker not found: " + r.code());
            double score = num(b.get("score"));
            String action = r.p("Action");
            String grade = score >= 8 ? "AAA" : score >= 6 ? "AA" : score >= 4 ? "A" : "B";
            List<Map<String, Object>> data = new ArrayList<>(), details = new ArrayList<>();
            if (b.get("dimensions") instanceof List) for (Object o : (List<?>) b.get("dimensions")) {
                Map<?, ?> d = (Map<?, ?>) o;
                List<Map<String, Object>> dd = java.util.Collections.singletonList(map("name", d.get("name"), "value", String.valueOf(d.get("value")), "unit", ""));
                data.add(map("name", d.get("name"), "score", String.valueOf(d.get("value")), "radarScore", (int) Math.round(num(d.get("value")) * 10), "image", "", "details", dd));
                details.add(map("name", d.get("name"), "value", String.valueOf(d.get("value")), "unit", ""));
            }
            if (action.equals("GetRankEnv")) {   // the four environment dimensions the rating page draws (execution, spread, quotes, overnight), radar scores 0-10
                double f = num(b.get("spreadFactor")) == 0 ? 1 : num(b.get("spreadFactor")), mean = 0;
                for (Map<String, Object> d : details) mean += num(d.get("value")) / details.size();
                data = new ArrayList<>();
                String[] names = {"Execution", "Spread", "Quotes", "Overnight"};
                double[] values = {score, Math.min(10, 10 / f), mean, Math.min(10, 9 / f)};
                for (int k = 0; k < 4; k++) {
                    String v = String.format("%.1f", values[k]);
                    data.add(map("name", names[k], "score", v, "radarScore", (int) Math.round(values[k]), "image", "",
                            "details", Collections.singletonList(map("name", names[k], "value", v, "unit", ""))));
                }
                return ok(map("name", b.get("englishShort"), "score", String.valueOf(score), "scoresigns", grade, "data", data));
            }
            // one group per tab of the screen (speed and cost; spread; quotes; long and short swap), each the broker's series and the industry average over the last 7 days
            String[][] measures = action.equals("GetRankExp") ? new String[][]{{"Execution speed", "ms"}, {"Cost per lot", "USD"}} : action.equals("GetRankSP") ? new String[][]{{"EURUSD spread", "pips"}}
                    : action.equals("GetRankHQ") ? new String[][]{{"Quote updates", "/min"}} : new String[][]{{"Long swap EURUSD", "USD"}, {"Short swap EURUSD", "USD"}};
            List<Map<String, Object>> all = allBrokers();
            Map<String, Object> eur = symbol("EURUSD");
            List<List<Map<String, Object>>> figure = new ArrayList<>();
            List<List<Integer>> xAxis = new ArrayList<>();
            List<Integer> xs = new ArrayList<>();
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -7);
            for (int k = 0; k < 7; k++) { day.add(Calendar.DAY_OF_MONTH, 1); xs.add(day.get(Calendar.DAY_OF_MONTH)); }
            details.clear();
            for (int g = 0; g < measures.length; g++) {
                List<Map<String, Object>> own = new ArrayList<>(), industry = new ArrayList<>();
                for (int k = 0; k < 7; k++) {
                    double mean = 0;
                    for (Map<String, Object> x : all) mean += envValue(action, g, x, eur, k) / all.size();
                    own.add(map("value", String.format("%.1f", envValue(action, g, b, eur, k)), "type", "1", "date", String.valueOf(xs.get(k))));
                    industry.add(map("value", String.format("%.1f", mean), "type", "1", "date", String.valueOf(xs.get(k))));
                }
                Map<String, Object> last = map("name", measures[g][0] + " (" + measures[g][1] + ")");
                figure.add(java.util.Arrays.asList(map("name", b.get("englishShort"), "color", b.get("color"), "lastData", last, "data", own),
                        map("name", "Industry average", "color", "#9E9E9E", "lastData", last, "data", industry)));
                xAxis.add(xs);
                details.add(map("name", measures[g][0], "value", own.get(6).get("value"), "unit", measures[g][1]));
            }
            return ok(map("image", "", "figureData", figure, "xAxis", xAxis, "details", details, "score", score, "grade", grade));
        }, "GetRankEnv", "GetRankExp", "GetRankSP", "GetRankHQ", "GetTraderOvernight");
        on(r -> {   // the direct-access board: groups {name, items:[{title, type, trader}]}, one per rating category
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> c : st.rows("settings.rankCategories")) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> b : Store.where(ranked(), "category", String.valueOf(c.get("code")))) {
                    items.add(map("title", b.get("englishShort"), "type", false, "code", b.get("code"), "trader", map("traderCode", b.get("code"), "code", b.get("code"),
                            "chineseName", b.get("chineseName"), "englishName", b.get("englishName"), "images", b.get("images"), "ico", b.get("ico"))));
                }
                if (!items.isEmpty()) groups.add(map("name", c.get("name"), "items", items));
            }
            return ok(groups);
        }, "GetThrough", "GetAllThrough", "GetBraredexTraderThrough");
        on(r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> b : ranked()) {
                l.add(map("code", b.get("code"), "cname", b.get("chineseName"), "ename", b.get("englishName"),
                        "path", b.get("logo"), "ico", b.get("ico"), "score", b.get("score")));
            }
            return ok(Store.slice(l, 1, r.i(10, "size", "count", "pageSize")));
        }, "GetPopularVisits");
    }

    /** A trader-environment measure of a broker on day k of the last 7 (group g of the action's tabs), from its score, spread factor and the EURUSD base spread. */
    static double envValue(String action, int g, Map<String, Object> b, Map<String, Object> eur, int k) {
        double f = num(b.get("spreadFactor")) == 0 ? 1 : num(b.get("spreadFactor")), s = num(b.get("score")), base = num(eur.get("baseSpread"));
        double w = 1 + 0.1 * Math.sin((k + num(b.get("code")) % 7) / 2.0);
        if (action.equals("GetRankExp")) return (g == 0 ? (11 - s) * 12 : base * f * 10) * w;   // execution ms; cost per lot, 10 USD a pip
        if (action.equals("GetRankSP")) return base * f * w;
        if (action.equals("GetRankHQ")) return (40 + 6 * s) * w;
        return (g == 0 ? -0.8 : 0.3) * f * base * w;   // the swaps, as GetTraderInterests
    }

    /** An agent with the keys of the agent list entities. */
    /** The authorisations of an agent: one row per broker it represents (agent records sharing its code or name). */
    List<Map<String, Object>> agencies(String agentCode) {
        Map<String, Object> a = st.find("agents", agentCode);
        List<Map<String, Object>> out = new ArrayList<>();
        if (a == null) return out;
        for (Map<String, Object> x : st.rows("agents")) {
            if (!x.get("code").equals(a.get("code")) && !String.valueOf(x.get("name")).equals(a.get("name"))) continue;
            Map<String, Object> b = broker(String.valueOf(x.get("traderCode")));
            if (b == null) continue;
            Map<String, Object> badge = x.get("badges") instanceof List && !((List<?>) x.get("badges")).isEmpty() ? Store.copyMap(((List<?>) x.get("badges")).get(0)) : map();
            out.add(map("acode", x.get("code"), "aid", x.get("code"), "tcode", b.get("code"), "csname", b.get("chineseShort"), "esname", b.get("englishShort"),
                    "caname", x.get("chineseShort"), "company", b.get("englishName"), "country", b.get("country"), "ico", b.get("ico"), "logo", b.get("logo"),
                    "annotation", b.get("annotation"), "color", b.get("color"), "status", x.get("annotation"), "badge", x.get("annotation"), "tone", x.get("color"), "start", x.get("updatedAt"), "url", b.get("website"),
                    "gold", x.get("goldAmount"), "exchange", x.get("exchangeAmount"), "level", "", "hierarchy", "", "duration", "", "period", "",
                    "rectangle", map("text", badge.get("name"), "bd_color", badge.get("bd_color"), "bg_color", badge.get("bg_color"), "ft_color", badge.get("ft_color"), "ico", "")));
        }
        return out;
    }

    /** A page of search rows with the counts of the whole result that the search screens show. */
    static Map<String, Object> searchPage(List<Map<String, Object>> all, List<Map<String, Object>> traders, List<Map<String, Object>> agents, StubServer.Req r) {
        Map<String, Object> page = Store.page(all, r);
        page.put("totalText", String.valueOf(all.size()));
        page.put("traderTotal", traders.size());
        page.put("traderTotalText", String.valueOf(traders.size()));
        page.put("agentTotal", agents.size());
        page.put("agentTotalText", String.valueOf(agents.size()));
        return page;
    }

    static Map<String, Object> agentView(Map<String, Object> a) {
        a.put("chineseShortName", a.get("chineseShort"));
        a.put("logo", a.get("ico"));
        if (a.get("slogan") == null) a.put("slogan", "");
        List<Map<String, Object>> badges = new ArrayList<>();
        if (a.get("badges") instanceof List) for (Object o : (List<?>) a.get("badges")) {
            Map<String, Object> bd = Store.copyMap(o);
            bd.put("backgroundColor", bd.get("bg_color"));
            bd.put("borderColor", bd.get("bd_color"));
            bd.put("fontColor", bd.get("ft_color"));
            badges.add(bd);
        }
        a.put("badges", badges);
        return a;
    }

    /** The broker's labels as the rank, search and detail screens read them: {"0":[label], "1":[label], ...}. */
    static Map<String, Object> labelGroups(Map<String, Object> b) {
        Map<String, Object> labels = new java.util.TreeMap<>();
        if (b.get("labels") instanceof List) { int n = 0; for (Object o : (List<?>) b.get("labels")) labels.put(String.valueOf(n++), Collections.singletonList(o)); }
        return labels;
    }

    static Map<String, Object> findIn(List<Map<String, Object>> l, String code) {
        for (Map<String, Object> m : l) if (Store.matches(m, code)) return m;
        return null;
    }

    static java.text.SimpleDateFormat isoFormat() { return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"); }

    static String isoTime(long millis) { return isoFormat().format(new java.util.Date(millis)); }

    /** Whether an average colour is that of a served placeholder image (Web.png: one colour from the file name). */
    static boolean sameColour(int rgb, Object url) {
        String u = String.valueOf(url);
        if (!u.contains("/files/")) return false;
        int c = 0x404040 | (u.substring(u.indexOf("/files/") + 7).hashCode() & 0xBFBFBF);
        return Math.abs((rgb >> 16 & 0xFF) - (c >> 16 & 0xFF)) + Math.abs((rgb >> 8 & 0xFF) - (c >> 8 & 0xFF)) + Math.abs((rgb & 0xFF) - (c & 0xFF)) <= 12;
    }

    static double num(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try { return Double.parseDouble(String.valueOf(o)); } catch (NumberFormatException e) { return 0; }
    }

    List<Map<String, Object>> ranked() {
        List<Map<String, Object>> l = allBrokers();
        Collections.sort(l, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) { return Double.compare(num(b.get("score")), num(a.get("score"))); }
        });
        return l;
    }

    // ================================================================== search

    private void search() {
        on(r -> {
            String k = r.keyword();
            if (k.isEmpty()) return fail("please enter a keyword");
            List<Map<String, Object>> traders = Store.search(allBrokers(), k, "code", "chineseName", "englishName", "chineseShort", "englishShort");
            List<Map<String, Object>> agents = Store.search(st.rows("agents"), k, "code", "chineseShort", "name", "englishName");
            List<Map<String, Object>> regs = Store.search(st.rows("regulators"), k, "code", "chineseName", "englishShortName", "englishName");
            String kind = r.p("type", "searchType");
            List<Map<String, Object>> all = new ArrayList<>();
            if (kind.isEmpty() || kind.equals("0") || kind.equals("1")) for (Map<String, Object> t : traders) {
                t.put("labels", labelGroups(t));
                all.add(map("type", 1, "trader", t, "is_history_code", false));
            }
            if (kind.isEmpty() || kind.equals("0") || kind.equals("3")) for (Map<String, Object> a : agents) all.add(map("type", 3, "agent", agentView(a), "is_history_code", false));
            if (kind.isEmpty() || kind.equals("0") || kind.equals("2")) for (Map<String, Object> g : regs) all.add(map("type", 2, "regulator", g, "is_history_code", false));
            Map<String, Object> page = searchPage(all, traders, agents, r);
            page.put("regulatorTotal", regs.size());
            return ok(page);
        }, "BraredexTraderSearch");
        on(r -> {   // photo search: the brokers (and agents) whose served logo has the picture's colour (tab code 0 all, 1 brokers, 2 agents)
            java.awt.image.BufferedImage img;
            try {
                img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(java.util.Base64.getMimeDecoder().decode(r.p("image").replaceFirst("^.*base64,", ""))));
            } catch (IllegalArgumentException | java.io.IOException e) {
                img = null;
            }
            if (img == null) return fail("the picture could not be read");
            long[] sum = new long[3];
            for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) {
                int c = img.getRGB(x, y);
                sum[0] += (c >> 16) & 0xFF; sum[1] += (c >> 8) & 0xFF; sum[2] += c & 0xFF;
            }
            int n = img.getWidth() * img.getHeight(), rgb = (int) (sum[0] / n) << 16 | (int) (sum[1] / n) << 8 | (int) (sum[2] / n);
            String tab = r.p("code");
            List<Map<String, Object>> traders = new ArrayList<>(), agents = new ArrayList<>(), all = new ArrayList<>();
            if (!tab.equals("2")) for (Map<String, Object> b : allBrokers()) if (sameColour(rgb, b.get("logo"))) {
                traders.add(b);
                b.put("labels", labelGroups(b));
                b.put("matchName", b.get("englishName"));   // the row's "company name" caption (match 0) reads it
                all.add(map("type", 1, "trader", b, "is_history_code", false));
            }
            if (!tab.equals("1")) for (Map<String, Object> a : st.rows("agents")) if (sameColour(rgb, a.get("ico"))) {
                agents.add(a);
                all.add(map("type", 2, "agent", agentView(a), "is_history_code", false));   // AllSearchAdapter draws agents as type 2
            }
            return ok(searchPage(all, traders, agents, r));
        }, "Search");
        on(r -> ok(st.rows("settings.hotSearch")), "SearchFoundList", "GetReferrals");
        on(r -> ok(Store.page(Store.search(allBrokers(), r.keyword(), "code", "chineseName", "englishName", "chineseShort", "englishShort"), r)), "SearchTrader");
        on(r -> {   // agents as the agent search rows read them (the agent view's names)
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : Store.search(st.rows("agents"), r.keyword(), "code", "chineseShort", "name", "englishName")) out.add(agentView(a));
            return ok(Store.page(out, r));
        }, "SearchAgent");
    }

    // ================================================================== agents, regulators, rankings

    private void agentsAndRegulators() {
        on(r -> {
            List<Map<String, Object>> l = Store.search(st.rows("agents"), r.keyword(), "code", "chineseShort", "name", "englishName");
            l = Store.where(l, "rankType", r.p("type", "rankType"));
            sortBy(l, "score");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : l) out.add(agentView(a));
            return ok(r.p("Action").equals("GetAgentRankItems") ? Store.slice(out, r.page(), r.size()) : Store.page(out, r));
        }, "GetAgentItems", "GetAgentRankItems");
        on(r -> ok(st.rows("settings.agentRankTypes")), "GetAgentRankTypes");
        on(r -> {
            Map<String, Object> a = st.find("agents", r.code());
            if (a == null) return fail("agent not found: " + r.code());
            agentView(a);   // plus the detail page's names, from the agent record
            a.put("chineseFullName", a.get("chineseName"));
            a.put("conactNumber", a.get("phone"));
            a.put("email", a.get("contact"));
            a.put("address", a.get("country"));
            a.put("sites", a.get("agentSites"));
            a.put("foundAt", a.get("foundAt") == null ? "" : a.get("foundAt"));
            a.put("fans", String.valueOf(st.holders("collect", String.valueOf(a.get("code")))));
            for (String k : new String[]{"patterns", "rebates"}) if (!(a.get(k) instanceof List)) a.put(k, new ArrayList<>());
            a.put("qq", "");
            return ok(a);
        }, "GetAgentDetails");
        on(r -> {
            Map<String, Object> a = st.find("agents", r.code());
            if (a == null) return fail("agent not found: " + r.code());
            Map<String, Object> d = a.get("domain") instanceof Map ? Store.copyMap(a.get("domain")) : map("domain", a.get("agentSites"), "show", true);
            d.put("general", map("country", a.get("country"), "flag", ""));   // the website check page: registrant, home page, server
            d.put("icp", map("company_name", a.get("englishName"), "icp_licence", "", "site_home", d.get("domain"), "site_name", a.get("name"), "verity_time", a.get("updatedAt")));
            d.put("server", map("ip", "", "location", a.get("country")));
            return ok(d);
        }, "GetAgentDomain");
        on(r -> {
            Map<String, Object> a = st.find("agents", r.code());
            if (a == null) return fail("agent not found: " + r.code());
            Map<String, Object> b = broker(String.valueOf(a.get("traderCode")));
            List<Map<String, Object>> l = new ArrayList<>();
            if (b != null) {
                b.put("labels", labelGroups(b));   // read through RegulatorController.saveLabelList
                b.put("webUrl", b.get("website"));
                b.put("mobileUrl", b.get("website"));
                l.add(b);
            }
            return ok(Store.page(l, r));
        }, "GetAgencyTraders");
        on(r -> {   // an agent's authorisations (the brokers it represents): the first three and the count
            List<Map<String, Object>> l = agencies(r.code());
            return ok(map("count", l.size(), "items", Store.slice(l, 1, 3)));
        }, "GetTopAgencies");
        on(r -> {
            List<Map<String, Object>> l = agencies(r.code());
            return ok(l.size() > 3 ? new ArrayList<>(l.subList(3, l.size())) : new ArrayList<Map<String, Object>>());
        }, "GetAgencies");
        on(r -> {
            List<Map<String, Object>> l = Store.search(st.rows("regulators"), r.keyword(), "code", "chineseName", "englishShortName", "englishName");
            return ok(Store.page(l, r));
        }, "GetRegulators");
        on(r -> {
            Map<String, Object> g = st.find("regulators", r.p("regulatorCode", "code", "id"));
            return g == null ? fail("regulator not found") : ok(g);
        }, "GetSpecifiedRegulator");
        on(r -> {
            String reg = r.p("regulatorCode", "regulator", "code");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : allBrokers()) {
                for (Map<String, Object> x : regulations(b)) if (reg.equalsIgnoreCase(String.valueOf(x.get("regulatorCode")))) { out.add(b); break; }
            }
            if (reg.isEmpty()) out = allBrokers();
            out = Store.search(out, r.keyword(), "chineseShort", "chineseName", "englishShort", "englishName");   // the page's search box
            return ok(Store.page(out, r));
        }, "GetNewTraderItems");
        on(r -> {
            List<Map<String, Object>> l = st.rows("settings.rankCategories");
            for (Map<String, Object> c : l) c.put("shortName", c.get("name"));   // the rank tabs' titles
            return ok(l);
        }, "GetRatingCategories", "GetDimensions", "GetBlackDimensions");
        on(r -> {   // the combined ranking: brokers by score
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : ranked()) {
                out.add(map("traderCode", b.get("code"), "shortName", b.get("englishShort"), "localShortName", b.get("chineseShort"), "logo", b.get("logo"),
                        "score", num(b.get("score")), "annotation", b.get("annotation"), "color", b.get("color"), "slogan", "", "ultimate", "", "isvr", false,
                        "labels", new ArrayList<>()));
            }
            return ok(Store.slice(out, r.page(), r.size()));
        }, "GetRankCategories");
        on(r -> {
            List<Map<String, Object>> l = ranked();
            String cat = r.p("categoryId", "category", "cid", "type", "code");
            if (!cat.isEmpty() && !cat.equals("0") && !cat.startsWith("92100")) l = Store.where(l, "category", cat);   // a home-menu code (92100…) names the board, not a category
            l = board(l, cat);
            int n = 1;
            for (Map<String, Object> b : l) b.put("rank", n++);
            for (Map<String, Object> b : l) {
                b.put("labels", labelGroups(b));   // read through RegulatorController.saveLabelList
                b.put("company", b.get("englishName"));
                b.put("introduction", b.get("annotation"));
                b.put("slogan", b.get("slogan") == null ? "" : b.get("slogan"));
                b.put("ultimate", cat.equals("9210000018") ? ((List<?>) b.get("fakes")).size() + " clone sites" : "");   // the rank lists read a text here, not the flagship-store record
                b.put("isvr", false);
            }
            String action = r.p("Action");
            if (action.equalsIgnoreCase("BraredexTraderRanking")) for (Map<String, Object> b : l) {   // the rank board reads labels as [{data:[{labelName}]}]
                List<Map<String, Object>> groups = new ArrayList<>();
                for (Object g : ((Map<?, ?>) b.get("labels")).values()) {
                    List<Map<String, Object>> data = new ArrayList<>();
                    for (Object name : (List<?>) g) data.add(map("labelName", name));
                    groups.add(map("data", data));
                }
                b.put("labels", groups);
            }
            if (action.equalsIgnoreCase("GetScoreRanking") || action.equalsIgnoreCase("BraredexTraderRanking")) return ok(l);   // the rank boards read a bare list
            return ok(Store.page(l, r));
        }, "GetScoreRanking", "BraredexTraderRanking", "GetFeatureMembers", "GetUltimateMembers");
        on(r -> {   // rating board of a category
            List<Map<String, Object>> l = ranked();
            String cat = r.p("categoryId", "category", "cid", "type", "code");
            if (!cat.isEmpty() && !cat.equals("0") && !cat.startsWith("92100")) l = Store.where(l, "category", cat);   // a home-menu code (92100…) names the board, not a category
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : l) {
                List<Map<String, Object>> scores = new ArrayList<>();
                if (b.get("dimensions") instanceof List) for (Object o : (List<?>) b.get("dimensions")) scores.add(map("name", ((Map<?, ?>) o).get("name"), "value", String.valueOf(((Map<?, ?>) o).get("value"))));
                out.add(map("traderCode", b.get("code"), "shortName", b.get("englishShort"), "localShortName", b.get("chineseShort"), "fullName", b.get("englishName"),
                        "logo", b.get("logo"), "score", String.valueOf(b.get("score")), "scores", scores, "annotation", b.get("annotation"), "color", b.get("color"),
                        "country", b.get("country"), "flag", st.base + "/files/img/flag_" + b.get("countryCode") + ".png", "isAdv", false, "isvr", false, "slogan", "", "ultimate", "", "labels", new ArrayList<>()));
            }
            return ok(Store.slice(out, r.page(), r.size()));
        }, "BraredexTraderRating");
        on(r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            String cat = r.p("code", "categoryId");   // a black-list dimension (GetBlackDimensions id); none = all
            for (Map<String, Object> b : allBrokers()) {
                if (!Boolean.TRUE.equals(b.get("isBlack")) || (!cat.isEmpty() && !cat.equals("0") && !cat.equals(String.valueOf(b.get("category"))))) continue;
                b.put("labels", labelGroups(b));
                l.add(b);
            }
            return ok(l);   // a bare list, labels grouped by index (RegulatorController.saveLabelList)
        }, "GetBlackTraders");
        on(r -> {
            Map<String, Object> b = needBroker(r);
            return ok(b == null ? map("members", ranked()) : map("trader", b, "ultimate", b.get("ultimate")));
        }, "GetUltimateInfo");
    }

    /** The brokers of a home board: 9210000014 black platforms, 9210000018 brokers with clone sites, 9210000020 brokers with regulatory disclosures; others all. */
    static List<Map<String, Object>> board(List<Map<String, Object>> l, String code) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : l) {
            boolean black = Boolean.TRUE.equals(b.get("isBlack"));
            boolean clones = b.get("fakes") instanceof List && !((List<?>) b.get("fakes")).isEmpty();
            boolean disclosed = b.get("disclosures") instanceof List && !((List<?>) b.get("disclosures")).isEmpty();
            if (code.equals("9210000014") ? black : code.equals("9210000018") ? clones : !code.equals("9210000020") || disclosed) out.add(b);
        }
        return out;
    }

    static void sortBy(List<Map<String, Object>> l, final String key) {
        Collections.sort(l, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) { return Double.compare(num(b.get(key)), num(a.get(key))); }
        });
    }

    // ================================================================== home, start-up, locks, version

    private void home() {
        on(r -> {
            String type = r.p("type");
            List<Map<String, Object>> l = Store.where(st.rows("settings.homeAds"), "type", type);
            return ok(l);
        }, "GetHomeAds", "GetHomeAd", "GetUltimateAds");
        on(r -> {   // the flash news detail's pictures: the tops and the bottoms of its pages
            List<Object> tops = new ArrayList<>(), bottoms = new ArrayList<>();
            for (Map<String, Object> a : st.rows("settings.newsDetailAds")) {
                tops.add(a.get("top"));
                if (!String.valueOf(a.get("bottom")).isEmpty()) bottoms.add(a.get("bottom"));
            }
            return ok(map("adtops", tops, "bottom", bottoms));
        }, "GJGetNewsAd");
        on(r -> {   // the ad gallery: tabs (categories, "0" = all) and the ads of the tab asked by status
            String cat = r.p("status", "category", "categoryId", "cid", "type");
            List<Map<String, Object>> cats = new ArrayList<>();
            cats.add(map("code", "0", "name", "All"));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> c : st.rows("settings.rankCategories")) {
                if (!Store.where(st.rows("settings.categoryAds"), "category", String.valueOf(c.get("code"))).isEmpty()) cats.add(map("code", c.get("code"), "name", c.get("name")));
            }
            for (Map<String, Object> a : st.rows("settings.categoryAds")) {
                if (!cat.isEmpty() && !cat.equals("0") && !cat.equals(String.valueOf(a.get("category")))) continue;
                Map<String, Object> b = broker(String.valueOf(a.get("code")));
                Map<String, Object> c = findIn(st.rows("settings.rankCategories"), String.valueOf(a.get("category")));
                Map<String, Object> v = new LinkedHashMap<>(a);
                v.put("tcd", a.get("code"));
                v.put("tco", b == null ? "" : b.get("color"));
                v.put("csname", b == null ? a.get("title") : b.get("chineseShort"));
                v.put("esname", b == null ? a.get("title") : b.get("englishShort"));
                v.put("ico", b == null ? "" : b.get("ico"));
                v.put("link", a.get("url"));
                v.put("tag", c == null ? "" : c.get("name"));
                v.put("position", items.size() + 1);
                v.put("purpose", String.valueOf(a.get("url")).isEmpty() ? 5 : 1);   // 5 opens the broker page, 1 the link
                items.add(v);
            }
            Map<String, Object> page = Store.page(items, r);
            page.put("categories", cats);
            return ok(page);
        }, "GetUltimateCategoryAds", "GetUltimateAdMaterials");
        on(r -> ok(st.rows("settings.entries")), "GetEntriesForAll", "GetEntries", "GetHomeCategories");   // grouped {name, menus}
        on(r -> {   // the home grid: the menus of every group, flat {code, entry, image, key, name}
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : st.rows("settings.entries")) {
                if (g.get("menus") instanceof List) for (Object m : (List<?>) g.get("menus")) out.add(Store.copyMap(m));
            }
            return ok(out);
        }, "GetHomeEntries");
        on(r -> {   // the tabs of a featured-brokers entry: {id, name, pattern}; a tab's id is read back by GetFeatureMembers
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : st.rows("settings.rankCategories")) out.add(map("id", c.get("id"), "name", c.get("name"), "pattern", 1));
            return ok(out);
        }, "GetEntryMenus");
        on(r -> ok(st.data("settings.middleMenu")), "GetMiddleMenu");
        on(r -> ok(st.data("settings.menus")), "GetMenus");
        on(r -> ok(st.data("settings.launchAd")), "GetLaunchAd");
        on(r -> ok(st.data("settings.launchMedia")), "GetLaunchMedia");
        on(r -> ok(st.data("settings.screenshotAd")), "GetScreenshotAd");
        on(r -> {   // the newest magazine issue {id, newTime}, or null when no issue is new (the app reads any record as a new issue)
            for (Map<String, Object> m : st.rows("products.magazines")) if (Boolean.TRUE.equals(m.get("isNew"))) return ok(map("id", m.get("id"), "newTime", m.get("newTime")));
            return ok(null);
        }, "GetNewProduct");
        on(r -> ok(st.data("settings.country")), "GetCountry");
        on(r -> ok(st.data("settings.location")), "ValidateIsChina");
        on(r -> ok(st.data("settings.globalPopup")), "GetGlobalPopup");
        on(r -> ok(st.data("settings.appLock")), "GetAppLock");
        on(r -> ok(st.data("settings.latestEdition")), "GetLatestEdition");
        on(r -> ok(st.data("settings.sandbox")), "GetSandboxTime");
        on(r -> ok(st.data("settings.shareWords")), "GetShareWords");
        on(r -> {   // a magazine invite "s_<product id>_braredex_<inviter>": the product it offers, as the invite dialog shows it
            String text = r.p("content");
            String id = text.startsWith("s_") && text.contains("_braredex_") ? text.substring(2, text.indexOf("_braredex_")) : "";
            Map<String, Object> m = st.find("products.magazines", id);
            if (m == null) return fail("invalid invite code");
            return ok(Collections.singletonList(map("id", m.get("id"), "title", m.get("title"), "content", m.get("introduction"), "ico", m.get("cover"),
                    "listImg", m.get("cover"), "englishShortName", m.get("publisher"), "chineseShortName", "")));
        }, "GetAlert");
    }

    // ================================================================== user centre

    private String target(Req r) {
        return r.p("phoneOrEmail", "phone", "mobile", "tel", "Phone", "email", "account", "userName", "username", "loginName");
    }

    private String areaCode(Req r) { return r.p("areaCode", "areacode", "countryCode", "phoneCode", "code_area"); }

    private String password(Req r) { return r.p("password", "pwd", "Password", "passWord", "newPassword", "newPwd", "pass"); }

    private String requestId(Req r) { return r.p("requestid", "requestId", "RequestId", "reqId"); }

    private String smsCode(Req r) { return r.p("code", "verifyCode", "vcode", "VCode", "smsCode", "validateCode", "checkCode", "yzm"); }

    Map<String, Object> login(Map<String, Object> u) {
        Map<String, Object> m = Store.view(u);
        m.put("mobile", u.get("phone"));
        m.put("weiXin", false);
        m.put("qQ", false);
        m.put("facebook", false);
        m.put("twitter", false);
        m.put("token", "t" + st.newId());
        return m;
    }

    private Map<String, Object> newUser(String target, String area, String password) {
        String id = st.newId();
        boolean email = target.contains("@");
        Map<String, Object> u = map("userId", id, "nick", "User" + id.substring(Math.max(0, id.length() - 4)),
                "avatar", st.base + "/files/img/avatar.png", "phone", email ? "" : target, "areaCode", area.isEmpty() ? "86" : area,
                "email", email ? target : "", "sex", 0, "gender", 0, "fullName", "", "lastName", "", "firstName", "",
                "identity", 0, "identityName", "", "isPhoneConfirmed", !email, "isEmailConfirmed", email, "isVip", false,
                "inviteCode", "I" + id, "recentRegister", true, "createdAt", Store.time(), "infos", new ArrayList<>());
        u.put("nickName", u.get("nick"));
        u.put("userName", u.get("nick"));
        if (!password.isEmpty()) u.put("passwordHash", Store.hash(password));
        st.users.put(id, u);
        st.list("messages", id).add(0, map("id", st.newId(), "title", "Welcome", "content", "Your account was created.", "time", Store.time(), "isRead", false, "type", 1));
        return u;
    }

    private Map<String, Object> me(Req r) {
        String uid = r.p("userId", "uid", "userid", "UserId", "id");
        Map<String, Object> u = uid.isEmpty() ? null : st.users.get(uid);
        return u;
    }

    private void user() {
        H send = r -> {
            String t = target(r);
            if (t.isEmpty()) return fail("phone number or e-mail is empty");
            if (!t.contains("@") && Store.norm(t).length() < 5) return fail("invalid phone number");
            String kind = r.p("type", "template", "templateId", "VCodeType", "codeType");
            Map<String, Object> existing = st.userByAccount(t);
            if (existing == null && !areaCode(r).isEmpty()) existing = st.userByAccount(areaCode(r) + t);
            String requestId = st.newId();
            String issued = st.issueCode(t, requestId);
            if (!r.uid().isEmpty()) { st.list("codeTarget", r.uid()).clear(); st.list("codeTarget", r.uid()).add(map("target", t)); }
            System.out.println("stub server: verification code for " + t + " is " + issued);   // the SMS/e-mail channel
            return ok(map("requestId", requestId, "requestid", requestId, "userId", existing == null ? "" : existing.get("userId"),
                    "errorType", 0, "isRegistered", existing != null, "type", kind));
        };
        on(send, "UserCenterSendCode", "UserCenterCloudSendCode", "SendMessageCode", "UserCenterSendVerificationEmail", "UserCenterValidateRegisterPhone",
                "UserCenterComfirmEmailByCode");
        H check = r -> {
            String t = target(r);
            if (t.isEmpty() && !r.uid().isEmpty() && !st.list("codeTarget", r.uid()).isEmpty()) t = String.valueOf(st.list("codeTarget", r.uid()).get(0).get("target"));
            if (t.isEmpty()) return fail("phone number or e-mail is empty");
            String c = smsCode(r);
            if (c.isEmpty()) return fail("verification code is empty");
            if (!st.checkCode(t, c)) return Res.plain(false, "wrong or expired verification code", map("errorType", 1, "userId", ""));
            Map<String, Object> u = st.userByAccount(t);
            Map<String, Object> me = me(r);
            if (me != null && t.contains("@") && r.p("Action").contains("Email")) {   // confirms the e-mail of the logged-in user
                me.put("email", t);
                me.put("isEmailConfirmed", true);
                u = me;
            }
            String rid = st.newId();
            return ok(map("requestId", rid, "requestid", rid, "userId", u == null ? "" : u.get("userId"), "errorType", 0));
        };
        on(check, "UserCenterValidateCode", "UserCenterCloudValidateCode", "UserCenterValidateEmailCode", "UserCenterComfirmEmailByLine");
        on(r -> {   // is this phone free to register? (no code involved) A registered phone answers succeed:false
            String t = target(r);
            if (t.isEmpty()) return fail("phone number is empty");
            Map<String, Object> u = st.userByAccount(t);
            if (u == null && !areaCode(r).isEmpty()) u = st.userByAccount(areaCode(r) + t);
            return Res.plain(u == null, u == null ? "success" : "this phone is already registered",
                    map("userId", u == null ? "" : u.get("userId"), "isRegistered", u != null, "errorType", u == null ? 2 : 0, "requestId", "", "requestid", ""));
        }, "UserCenterValidateUserPhone");
        on(r -> {
            String e = r.p("email");
            Map<String, Object> u = me(r);
            boolean done = u != null && e.equalsIgnoreCase(String.valueOf(u.get("email"))) && Boolean.TRUE.equals(u.get("isEmailConfirmed"));
            return done || st.recentlyVerified(e, null) ? ok(map("email", e, "isEmailConfirmed", true)) : fail("the e-mail address is not verified yet");
        }, "UserCenterVerificationEmailPass");
        on(r -> {
            String t = target(r), pw = password(r), c = smsCode(r);
            if (t.isEmpty()) return fail("phone number or e-mail is empty");
            if (pw.isEmpty()) return fail("password is empty");
            if (pw.length() < 6) return fail("password is too short");
            if (!r.p("confirmPassword").isEmpty() && !r.p("confirmPassword").equals(pw)) return fail("the passwords do not match");
            if (c.isEmpty() ? !st.recentlyVerified(t, requestId(r)) : !st.checkCode(t, c)) return fail("wrong or expired verification code");
            if (st.userByAccount(t) != null) return fail("this account is already registered");
            Map<String, Object> u = newUser(t, areaCode(r), pw);
            String inviter = r.p("inviteCode", "invitecode", "invite");
            if (!inviter.isEmpty()) u.put("invitedBy", inviter);
            if (!t.contains("@") && r.p("email").contains("@")) u.put("email", r.p("email"));   // the e-mail given with a phone registration (not yet confirmed)
            for (String[] f : new String[][]{{"sex", "sex", "gender"}, {"firstName", "firstName", "firstname", "first"}, {"lastName", "lastName", "lastname", "last"},
                    {"identityCode", "UserCode", "userCode", "identity", "role"}}) {
                String v = r.p(java.util.Arrays.copyOfRange(f, 1, f.length));
                if (!v.isEmpty()) u.put(f[0], f[0].equals("sex") ? (Object) (int) num(v) : v);
            }
            u.put("fullName", (String.valueOf(u.get("lastName")) + u.get("firstName")).trim());
            u.put("gender", u.get("sex"));
            return r.p("Action").equals("UserCenterOneClickRegister") ? ok(u.get("userId")) : ok(login(u));
        }, "UserCenterCommonRegister", "UserCenterOneClickRegister");
        on(r -> {   // bind a third-party id to the account of a verified phone (created if new)
            String t = target(r), c = smsCode(r), openId = r.p("openId", "openid", "uid"), platform = r.p("platform", "type");
            if (t.isEmpty() || openId.isEmpty()) return fail("phone number or third-party id is empty");
            if (c.isEmpty() ? !st.recentlyVerified(t, requestId(r)) : !st.checkCode(t, c)) return fail("wrong or expired verification code");
            Map<String, Object> u = st.userByAccount(t);
            if (u == null) u = newUser(t, areaCode(r), "");
            u.put("third_" + platform, openId);
            return ok(login(u));
        }, "BrareDexThirdRegister");
        on(r -> {
            String acc = r.p("account", "phoneOrEmail", "phone", "email", "userName", "username", "mobile"), pw = password(r);
            if (acc.isEmpty()) return fail("account is empty");
            if (pw.isEmpty()) return fail("password is empty");
            Map<String, Object> u = st.userByAccount(acc);
            if (u == null) return fail("account does not exist");
            if (!Store.hash(pw).equals(u.get("passwordHash"))) return fail("wrong password");
            return ok(login(u));
        }, "UserCenterNewCommonLogin");
        on(r -> {   // log in (or sign up) by SMS code
            String t = target(r), c = smsCode(r);
            if (t.isEmpty()) return fail("phone number is empty");
            if (c.isEmpty()) return fail("verification code is empty");
            if (!st.checkCode(t, c)) return fail("wrong or expired verification code");
            Map<String, Object> u = st.userByAccount(t);
            boolean created = u == null;
            if (u == null) u = newUser(t, areaCode(r), "");
            Map<String, Object> m = login(u);
            m.put("isNewUser", created);
            return ok(m);
        }, "UserCenterQuickLogin");
        on(r -> {   // third-party sign-in: only accounts bound earlier are found (result null means "not bound")
            String openId = r.p("uid", "openId", "openid", "thirdUid");
            String platform = r.p("platform", "type");
            for (Map<String, Object> u : st.users.values()) {
                if (openId.equals(u.get("third_" + platform))) return ok(login(u));
            }
            return ok(null);
        }, "UserCenterThirdPartyLogin");
        on(r -> {
            String openId = r.p("uid", "openId", "openid"), platform = r.p("platform", "type"), t = target(r);
            if (openId.isEmpty()) return fail("third-party id is empty");
            boolean skip = r.flag("isSkip");
            if (!t.isEmpty() && !skip) {   // a phone to bind must be verified (code, or an earlier check of this send-code request)
                String c = smsCode(r);
                if (c.isEmpty() ? !st.recentlyVerified(t, requestId(r)) : !st.checkCode(t, c)) return fail("wrong or expired verification code");
            }
            if (!r.p("confirmPassword").isEmpty() && !r.p("confirmPassword").equals(password(r))) return fail("the passwords do not match");
            Map<String, Object> u = t.isEmpty() || skip ? null : st.userByAccount(t);
            if (u == null) {
                u = newUser(skip ? "" : t, areaCode(r), password(r));
                if (!r.p("name", "nick").isEmpty()) { u.put("nick", r.p("name", "nick")); u.put("nickName", u.get("nick")); }
                if (!r.p("icon", "avatar").isEmpty()) u.put("avatar", r.p("icon", "avatar"));
                if (!r.p("sex").isEmpty()) { u.put("sex", (int) num(r.p("sex"))); u.put("gender", u.get("sex")); }
                if (!r.p("lastName").isEmpty() || !r.p("firstName").isEmpty()) {
                    u.put("lastName", r.p("lastName"));
                    u.put("firstName", r.p("firstName"));
                    u.put("fullName", r.p("lastName") + r.p("firstName"));
                }
            }
            u.put("third_" + platform, openId);
            return r.p("Action").equals("UserCenterThirdPartyRegister") ? ok(login(u)) : ok(u.get("userId"));
        }, "UserCenterThirdPartyRegister", "UserCenterOneClickThirdPartyRegister");
        on(r -> fail("one-tap login is not available on this server"), "UserCenterGetMobile");
        on(r -> ok(st.data("settings.thirdPartyButtons")), "UserCenterGetThirdPartyBtn");
        on(r -> {
            Map<String, Object> u = me(r);
            if (u == null) return fail("user not found");
            Map<String, Object> v = Store.view(u);
            v.put("mdp", u.get("phone"));   // the number the app sends codes to for the account's own phone
            String role = String.valueOf(u.get("identity"));
            if (isVip(u) && role.matches("[1369]00")) v.put("identity", role.substring(0, 2) + "1");   // the app reads VIP from the role code's last digit (901, 101, 301, 601)
            v.put("shoppingAddressCount", st.list("address", String.valueOf(u.get("userId"))).size());   // the add form's default box, the profile's address row
            return ok(v);
        }, "UserCenterGetUserInfo");
        on(r -> {
            Map<String, Object> u = me(r);
            if (u == null) return fail("user not found");
            return ok(map("fans", st.owners("follow", String.valueOf(u.get("userId"))).size(), "follows", st.set("follow", String.valueOf(u.get("userId"))).size(),
                    "posts", postsBy(String.valueOf(u.get("userId"))), "collections", st.list("collect", String.valueOf(u.get("userId"))).size()));
        }, "UserCenterGetInfoStatistics");
        on(profile("nick", "nick", "nickName", "nickname", "name"), "ModifyNick");
        on(profile("sex", "sex", "gender", "Sex"), "ModifyGender");
        on(r -> {
            Map<String, Object> u = me(r);
            if (u == null) return fail("please log in");
            String last = r.p("lastName", "lastname"), first = r.p("firstName", "firstname"), full = r.p("fullName", "fullname", "realName", "name");
            if (last.isEmpty() && first.isEmpty() && full.isEmpty()) return fail("name is empty");
            u.put("lastName", last);
            u.put("firstName", first);
            u.put("fullName", full.isEmpty() ? last + first : full);
            return ok(Store.view(u));
        }, "UserCenterModityFullName");
        on(r -> {   // scan-to-log-in from another device: the token is bound to this user, or released
            if (me(r) == null) return fail("please log in");
            String token = r.p("token", "qrcode", "code");
            if (token.isEmpty()) return fail("token is empty");
            boolean grant = r.p("Action").endsWith("Authorization");
            st.toggle("qrLogin", token, r.uid(), grant);
            return ok(map("token", token, "authorized", grant));
        }, "UserCenterQRCodeAuthorization", "UserCenterQRCodeCancel");
        on(r -> {
            Map<String, Object> u = me(r);
            if (u == null) return fail("please log in");
            String b64 = r.p("base64", "avatar", "image", "img", "file");
            if (b64.isEmpty()) return fail("image is empty");
            String url = st.upload(b64, r.p("ext", "suffix"));
            u.put("avatar", url);
            return ok(map("url", url, "avatar", url));
        }, "UserCenterUploadUserAvatar");
        on(r -> {
            String b64 = r.p("base64", "image", "img", "file");
            if (b64.isEmpty()) return fail("image is empty");
            return ok(map("url", st.upload(b64, r.p("ext", "suffix"))));
        }, "UploadImage");
        on(r -> {   // change or confirm the phone: needs the code issued to the new phone
            Map<String, Object> u = me(r);
            if (u == null) return fail("please log in");
            String t = target(r), c = smsCode(r);
            if (t.isEmpty()) return fail("phone number is empty");
            if (c.isEmpty() ? !st.recentlyVerified(t, requestId(r)) : !st.checkCode(t, c)) return fail("wrong or expired verification code");
            Map<String, Object> other = st.userByAccount(t);
            if (other != null && other != u) return fail("this phone is bound to another account");
            u.put("phone", t);
            u.put("isPhoneConfirmed", true);
            if (!areaCode(r).isEmpty()) u.put("areaCode", areaCode(r));
            return ok(Store.view(u));
        }, "UserCenterComfirmOrModityPhone");
        on(r -> {
            Map<String, Object> u = me(r);
            if (u == null) return fail("please log in");
            String e = r.p("email", "Email", "mail");
            if (!e.contains("@")) return fail("invalid e-mail address");
            String c = smsCode(r);
            if (c.isEmpty() ? !st.recentlyVerified(e, requestId(r)) : !st.checkCode(e, c)) return fail("wrong or expired verification code");
            u.put("email", e);
            u.put("isEmailConfirmed", true);
            return ok(Store.view(u));
        }, "UpdateEmail");
        on(r -> {   // reset a forgotten password with the code sent to phone/e-mail
            String t = target(r), pw = password(r), c = smsCode(r);
            if (t.isEmpty()) return fail("phone number or e-mail is empty");
            if (pw.length() < 6) return fail(pw.isEmpty() ? "password is empty" : "password is too short");
            if (c.isEmpty() ? !st.recentlyVerified(t, requestId(r)) : !st.checkCode(t, c)) return fail("wrong or expired verification code");
            Map<String, Object> u = st.userByAccount(t);
            if (u == null) return fail("account does not exist");
            u.put("passwordHash", Store.hash(pw));
            return ok(true);
        }, "BrareDexResetPassword", "UserCenterModifyPassByPhone", "UserCenterUpdateUserPass");
        on(r -> {
            Map<String, Object> u = me(r);
            if (u == null) return fail("please log in");
            String old = r.p("oldPassword", "oldPwd", "oldpwd", "old");
            String pw = r.p("newPassword", "newPwd", "newpwd", "pwd", "password");
            if (pw.length() < 6) return fail(pw.isEmpty() ? "new password is empty" : "password is too short");
            if (!r.p("confirmPassword").isEmpty() && !r.p("confirmPassword").equals(pw)) return fail("the passwords do not match");
            if (u.get("passwordHash") != null && !Store.hash(old).equals(u.get("passwordHash"))) return fail("wrong password");
            u.put("passwordHash", Store.hash(pw));
            return ok(true);
        }, "UserCenterModifyPassByOld");
        on(r -> {   // settings: log out and delete the account
            Map<String, Object> u = me(r);
            if (u == null) return fail("user not found");
            st.users.remove(String.valueOf(u.get("userId")));
            return ok("The account " + u.get("userId") + " has been deleted.");
        }, "UserCenterLogOut");
        on(r -> ok(st.rows("settings.roles")), "GetAuthRoles", "UserCenterGetAuthRole", "GetIdentityList");
        on(r -> {
            Map<String, Object> u = me(r);
            if (u == null) return fail("please log in");
            String name = r.p("name", "realName", "fullName");
            if (name.isEmpty()) name = r.p("lastName") + r.p("firstName");
            String card = r.p("idNumber", "idCard", "idcard", "cardNo", "identityCard", "card");
            if (name.isEmpty() || card.isEmpty()) return fail("name or id number is empty");
            if (!card.matches("[0-9A-Za-z]{8,20}")) return fail("invalid id number");
            String c = smsCode(r);
            if (!c.isEmpty() && !st.checkCode(String.valueOf(u.get("phone")), c)) return fail("wrong or expired verification code");
            u.put("fullName", name);
            u.put("realName", name);   // the certified-data page reads these two
            u.put("IDNumber", card);
            u.put("isCertified", true);
            return ok(map("isCertified", true, "name", name));
        }, "UserCenterUserAuthentication");
    }

    private H profile(final String field, final String... names) {
        return r -> {
            Map<String, Object> u = me(r);
            if (u == null) return fail("please log in");
            String v = r.p(names);
            if (v.isEmpty()) return fail("value is empty");
            if (field.equals("nick") && v.length() > 30) return fail("nickname is too long");
            u.put(field, field.equals("sex") ? (Object) (int) num(v) : v);
            if (field.equals("nick")) { u.put("nickName", v); u.put("userName", v); }
            if (field.equals("sex")) u.put("gender", u.get("sex"));
            return ok(Store.view(u));
        };
    }

    int postsBy(String uid) {
        int n = 0;
        for (Map<String, Object> p : st.shared("posts", "circle.posts")) if (uid.equals(String.valueOf(p.get("UserId")))) n++;
        return n;
    }

    // ================================================================== collections, monitors, history, addresses, messages

    /** The item shown in a collection/monitor/history list for a code of the given type (1 broker, 3 agent). */
    Map<String, Object> target(String code, int type) {
        Map<String, Object> m = type == 3 ? st.find("agents", code) : type == 2 ? st.find("regulators", code) : broker(code);
        if (m == null) return null;
        m.put("type", type);
        if (type == 3) { m.put("agentCode", m.get("code")); }
        if (m.get("agentSites") == null) m.put("agentSites", new ArrayList<>());
        return m;
    }

    private H addTo(final String kind) {
        return r -> {
            String uid = r.uid();
            if (uid.isEmpty()) return fail("please log in");
            String code = r.code();
            int type = r.i(1, "type");
            Map<String, Object> t = target(code, type);
            if (t == null) return fail("not found: " + code);
            st.remove(kind, uid, code);
            st.list(kind, uid).add(0, map("code", code, "type", type, "time", Store.time()));
            return ok(true);
        };
    }

    private H removeFrom(final String kind) {
        return r -> {
            String uid = r.uid();
            if (uid.isEmpty()) return fail("please log in");
            String codes = r.p("code", "codes", "traderCode", "id", "ids");
            if (codes.isEmpty()) return fail("code is empty");
            int n = 0;
            for (String c : codes.split(",")) n += st.remove(kind, uid, c.trim());
            return n > 0 ? ok(true) : fail("not in the list");
        };
    }

    private H listOf(final String kind, final Integer onlyType) {
        return r -> {
            String uid = r.uid();
            if (uid.isEmpty()) return fail("please log in");
            List<Map<String, Object>> out = new ArrayList<>();
            int want = r.i(onlyType == null ? 0 : onlyType, "type");
            for (Map<String, Object> e : st.list(kind, uid)) {
                int type = (int) num(e.get("type"));
                if (want != 0 && type != want) continue;
                Map<String, Object> t = target(String.valueOf(e.get("code")), type);
                if (t == null) continue;
                t.put("updatedAt", e.get("time"));
                t.put("viewTime", e.get("time"));
                out.add(t);
            }
            return ok(Store.page(out, r));
        };
    }

    private void lists() {
        on(addTo("collect"), "AddCollection");
        on(removeFrom("collect"), "RemoveCollection");
        on(r -> {
            String uid = r.uid();
            for (Map<String, Object> e : st.list("collect", uid)) if (Store.matches(e, r.code())) return ok(true);
            return ok(false);
        }, "IsTargetCollected");
        on(listOf("collect", null), "GetUserCollections");
        on(addTo("monitor"), "AddMonitor");
        on(removeFrom("monitor"), "RemoveMonitor");
        on(listOf("monitor", 1), "GetUserMonitors");
        on(r -> {   // browse history: type 1 broker, 2 regulator, 3 agent, 4 bazaar item
            String uid = r.p("uid", "userId", "userid", "deviceId", "equipId");
            String code = r.code();
            if (uid.isEmpty() || code.isEmpty()) return ok(false);
            int type = r.i(1, "type");
            String kind = type == 4 ? "marketHistory" : "history";
            st.remove(kind, uid, code);
            st.list(kind, uid).add(0, map("code", code, "type", type, "time", Store.time()));
            return ok(true);
        }, "SubmitViewHistory");
        on(listOf("history", null), "BraredexTraderHistory");
        on(removeFrom("history"), "RemoveViewHistory");
        on(r -> {
            String type = r.p("type");
            if (type.isEmpty() || type.equals("0")) st.list("history", r.uid()).clear();   // type 0: the whole history
            else st.list("history", r.uid()).removeAll(Store.where(st.list("history", r.uid()), "type", type));
            return ok(true);
        }, "ClearViewHistory");
        // news read history (the read itself is recorded by /news/history)
        on(r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> h : st.list("newsHistory", r.uid())) {
                Map<String, Object> n = st.find("news.items", String.valueOf(h.get("code")));
                if (n != null) {
                    n.put("viewTime", h.get("time"));
                    n.put("showtime", h.get("time"));
                    n.put("artcode", n.get("code"));
                    n.put("browsecode", n.get("code"));
                    n.put("link", st.base + "/page/news?code=" + n.get("code"));
                    out.add(n);
                }
            }
            return ok(Store.page(out, r));
        }, "GetNewsHistories");
        on(removeFrom("newsHistory"), "RemoveNewsHistory");
        on(r -> { st.list("newsHistory", r.uid()).clear(); return ok(true); }, "ClearNewsHistory");
        on(r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : st.list("marketHistory", r.uid())) {
                Map<String, Object> item = findIn(bazaarItems(), String.valueOf(e.get("code")));
                if (item != null) { item = new LinkedHashMap<>(item); item.put("viewTime", e.get("time")); out.add(item); }
            }
            return ok(Store.slice(out, r.page(), r.size()));
        }, "GetMarketHistories");
        on(removeFrom("marketHistory"), "RemoveMarketViewHistory");
        on(r -> { st.list("marketHistory", r.uid()).clear(); return ok(true); }, "ClearMarketViewHistory");

        // shipping addresses: whatever fields the client sends are kept and read back
        on(r -> {
            String uid = r.uid();
            if (uid.isEmpty()) return fail("please log in");
            Map<String, Object> a = r.fields();
            for (String need : new String[]{"name", "phone", "address"}) if (r.p(need).isEmpty()) return fail(need + " is empty");
            String id = st.newId();
            a.put("id", id);
            a.put("Id", id);
            List<Map<String, Object>> l = st.list("address", uid);
            boolean def = l.isEmpty() || r.flag("isDefault", "isdefault", "default", "status");
            if (def) for (Map<String, Object> x : l) x.put("isDefault", false);
            a.put("isDefault", def);
            l.add(a);
            return ok(address(a));   // the screens read the stored address back
        }, "UserCenterShoppingAddressAdd");
        on(r -> {
            String uid = r.uid(), id = r.p("id", "Id", "addressId", "addrId");
            for (Map<String, Object> a : st.list("address", uid)) {
                if (id.equals(String.valueOf(a.get("id")))) {
                    Map<String, Object> f = r.fields();
                    if (f.get("phone") != null && f.get("phone").equals(address(a).get("encryptedP"))) f.remove("phone");   // the phone left as it was
                    a.putAll(f);
                    a.put("id", id);
                    a.put("Id", id);
                    if (r.flag("isDefault", "isdefault", "default")) {
                        for (Map<String, Object> x : st.list("address", uid)) x.put("isDefault", x == a);
                    }
                    return ok(address(a));
                }
            }
            return fail("address not found");
        }, "UserCenterShoppingAddressUpdate");
        on(r -> {
            String id = r.p("id", "Id", "addressId", "addrId", "ids");
            for (List<Map<String, Object>> l : allAddressLists(r)) {
                for (java.util.Iterator<Map<String, Object>> it = l.iterator(); it.hasNext(); ) {
                    Map<String, Object> a = it.next();
                    if (id.equals(String.valueOf(a.get("id")))) { it.remove(); return ok(address(a)); }
                }
            }
            return fail("address not found");
        }, "UserCenterShoppingAddressDelete");
        on(r -> {
            if (r.uid().isEmpty()) return fail("please log in");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : st.list("address", r.uid())) out.add(address(a));
            return ok(out);
        }, "UserCenterGetUserShoppingAddressList");
        on(r -> {
            for (Map<String, Object> a : st.list("address", r.uid())) if (Boolean.TRUE.equals(a.get("isDefault"))) return ok(address(a));
            return ok(null);
        }, "UserCenterGetUserShoppingAddressDefault");
        on(r -> {   // the shipping countries: {defaultX, list} of {countryCode (national code), countryName, areaCode, areaFlag}
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : st.rows("settings.countries")) {
                l.add(map("countryCode", c.get("nationalCode"), "countryName", c.get("name"), "areaCode", c.get("areaCode"), "twoCharCode", c.get("code"),
                        "areaFlag", st.base + "/files/img/flag_" + c.get("code") + ".png"));
            }
            return ok(map("defaultX", st.data("settings.country.defaultX"), "list", l));
        }, "UserCenterGetUserReceivingCountry");

        on(r -> {
            String uid = r.uid();
            List<Map<String, Object>> l = new ArrayList<>(uid.isEmpty() ? new ArrayList<Map<String, Object>>() : st.list("messages", uid));
            l.addAll(st.rows("settings.messages"));
            // the screen reads days: [{date, messages:[{title, Content "text[highlight]rest", time}]}]
            Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
            for (Map<String, Object> m : l) {
                String time = String.valueOf(m.get("time"));
                String day = time.length() >= 10 ? time.substring(0, 10) : time;
                if (!days.containsKey(day)) days.put(day, new ArrayList<Map<String, Object>>());
                String text = String.valueOf(m.get("content"));
                days.get(day).add(map("title", m.get("title"), "Content", text.contains("[") && text.contains("]") ? text : text + "[" + m.get("title") + "] ", "time", time));
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> d : days.entrySet()) out.add(map("date", d.getKey(), "messages", d.getValue()));
            return ok(Store.page(out, r));
        }, "GetUserMessage");
    }

    /** A stored address with the keys the address screens read, taken from the usual field names sent. */
    Map<String, Object> address(Map<String, Object> a) {
        Map<String, Object> m = new LinkedHashMap<>(a);
        m.put("adId", a.get("id"));
        alias(m, "contact", "contact", "name", "receiver", "consignee", "fullName");
        alias(m, "phonenumber", "phonenumber", "phoneNumber", "phone", "mobile", "tel");
        alias(m, "nationalCode", "nationalCode", "countryCode", "country");
        if ("".equals(m.get("nationalCode"))) m.put("nationalCode", "156");
        alias(m, "province", "provinceName", "province", "state");
        alias(m, "city", "cityName", "city");
        alias(m, "county", "countyName", "county", "district", "area");
        alias(m, "address", "address", "detail", "detailAddress", "street");
        alias(m, "zipCode", "zipCode", "zipcode", "postcode", "zip");
        alias(m, "nationalFlag", "nationalFlag", "areaFlag", "flag");
        alias(m, "provinceCode", "provinceCode", "provinceId");
        alias(m, "cityCode", "cityCode", "cityId");
        alias(m, "countyCode", "countyCode", "countyId");
        alias(m, "nationalName", "nationalName", "countryName");
        if ("".equals(m.get("nationalName"))) for (Map<String, Object> c : st.rows("settings.countries")) if (String.valueOf(c.get("nationalCode")).equals(String.valueOf(m.get("nationalCode")))) m.put("nationalName", c.get("name"));   // the region's name, for one outside China
        alias(m, "twoCharCode", "twoCharCode");
        m.put("encryptedP", "".equals(m.get("phonenumber")) ? "" : "E" + Store.hash(String.valueOf(m.get("phonenumber"))));   // the phone as the editor sends it back unchanged
        alias(m, "taiwancode", "taiwancode");
        alias(m, "taiwanencryptedcode", "taiwanencryptedcode");
        m.put("isDefault", Boolean.TRUE.equals(a.get("isDefault")) ? 1 : 0);
        return m;
    }

    static void alias(Map<String, Object> m, String key, String... from) {
        for (String f : from) {
            Object v = m.get(f);
            if (v != null && !String.valueOf(v).isEmpty()) { m.put(key, v); return; }
        }
        m.put(key, "");
    }

    private List<List<Map<String, Object>>> allAddressLists(Req r) {
        List<List<Map<String, Object>>> out = new ArrayList<>();
        if (!r.uid().isEmpty()) out.add(st.list("address", r.uid()));
        else for (String uid : st.users.keySet()) out.add(st.list("address", uid));
        return out;
    }

    // ================================================================== VIP, orders, payments, coupons

    /** Creates an unpaid order for the current request; the payment stand-ins never mark it paid. */
    Map<String, Object> order(Req r, String kind, Map<String, Object> product) {
        String id = st.newId();
        Map<String, Object> o = map("orderId", id, "order_id", id, "id", id, "orderNumber", "N" + id, "ordernumber", "N" + id,
                "kind", kind, "status", 0, "statusText", "unpaid", "paid", false, "createdAt", Store.time(),
                "uid", r.uid(), "productId", r.p("productId", "productCode", "pid", "id", "GoodsId", "vid"), "num", r.i(1, "num", "count", "months", "Months"));
        if (product != null) {
            o.put("product", product);
            o.put("title", product.get("title") != null ? product.get("title") : product.get("name"));
            double price = num(product.get("price")) * num(o.get("num"));
            o.put("price", price);
            o.put("totalPrice", price);
            o.put("orderPrice", price);
        }
        o.put("oid", id);
        o.put("created_at", o.get("createdAt"));
        // the report order list/detail names (CreditlistEntity, CreditDetailEntity)
        o.put("code", r.code());
        o.put("category", r.p("category"));
        o.put("tag", kind);
        o.put("productName", o.get("title"));
        o.put("name", o.get("title") == null ? kind + " order" : o.get("title"));   // the user-order list reads name
        o.put("payMent", o.get("price") == null ? 0.0 : o.get("price"));
        o.put("purchaseBody", o.get("title"));
        o.put("orderDate", o.get("createdAt"));
        o.put("createStatus", o.get("statusText"));
        o.put("statusColor", "#999999");
        o.put("goDetails", false);
        o.put("pdfSeeUrl", "");
        o.put("cy_symbol", "¥");
        o.put("products", product == null ? new ArrayList<>() : java.util.Collections.singletonList(
                map("pid", product.get("id"), "name", product.get("title") != null ? product.get("title") : product.get("name"), "count", String.valueOf(o.get("num")),
                        "image", product.get("cover") != null ? product.get("cover") : product.get("image"), "price", String.valueOf(product.get("price")))));
        st.list("orders", r.uid()).add(0, o);
        return o;
    }

    Map<String, Object> findOrder(String id) {
        for (String uid : new ArrayList<>(st.users.keySet())) {
            for (Map<String, Object> o : st.list("orders", uid)) if (Store.matches(o, id) || id.equals(o.get("orderNumber"))) return o;
        }
        for (Map<String, Object> o : st.list("orders", "")) if (Store.matches(o, id) || id.equals(o.get("orderNumber"))) return o;
        return null;
    }

    /** An order for a listed product, or for the items and price the request describes. */
    private H buy(final String kind, final String productPath) {
        return r -> {
            if (r.uid().isEmpty()) return fail("please log in");
            Map<String, Object> p = productPath == null ? null : st.find(productPath, r.p("productId", "productCode", "pid", "id", "GoodsId", "vid"));
            String price = r.p("totalPrice", "orderPrice", "price", "amount");
            if (num(price) <= 0 && num(r.p("orderPrice")) > 0) price = r.p("orderPrice");   // the book store sends its price lines under totalPrice
            if (p == null && price.isEmpty()) return fail("product not found");
            if (p == null && num(price) <= 0) return fail("invalid price");
            Map<String, Object> o = order(r, kind, p);
            for (String k : new String[]{"category", "code", "subject", "currency", "symbol", "payType", "email", "inviteCode", "type"}) {
                if (!r.p(k).isEmpty()) o.put(k, r.p(k));
            }
            if (!r.p("order", "items").isEmpty()) o.put("items", parseOr(r.p("order", "items")));
            if (!r.p("address").isEmpty()) o.put("address", parseOr(r.p("address")));
            if (p == null) {
                o.put("price", num(price));
                o.put("totalPrice", num(price));
                o.put("orderPrice", num(r.p("orderPrice", "price", "totalPrice", "amount")));
                o.put("title", r.p("subject", "name").isEmpty() ? kind + " order" : r.p("subject", "name"));
            }
            if (!o.containsKey("category")) o.put("category", kind);
            return kind.equals("vip") ? ok(o) : ok(o.get("orderId"));
        };
    }

    static Object parseOr(String text) {
        try { return Json.parse(text); } catch (RuntimeException e) { return text; }
    }

    @SuppressWarnings("unchecked")
    private void commerce() {
        on(r -> ok(st.rows("products.vip")), "GetVipProducts");
        H buyVip = buy("vip", "products.vip");
        on(r -> {   // type 10 activates a role: a free one at once (no pay content), a paid one makes an unpaid order
            if (!r.p("type").equals("10")) return buyVip.run(r);
            Map<String, Object> u = me(r);
            if (u == null) return fail("please log in");
            Map<String, Object> role = st.find("settings.roles", r.p("productCode", "productId", "code"));
            if (role == null) return fail("role not found");
            if (Boolean.TRUE.equals(role.get("requirePay"))) return ok(order(r, "role", role));
            u.put("identity", role.get("code"));
            u.put("identityName", role.get("name"));
            return ok(map("orderNumber", "", "content", null));
        }, "UserCenterPay");
        on(buy("mall", "products.magazines"), "CreateOrder", "MergeV2MallOrder");
        on(buy("report", null), "CreateUnifiedOrder");
        on(buy("cloud", null), "CreateV2MallOrder");
        on(r -> ok(Store.page(Store.where(st.list("orders", r.uid()), "kind", "epc"), r)), "BraredexEPCOrder");
        on(r -> {   // the products of an order being prepared: [{"id"/"pid", "num"}] or a comma list of ids
            List<Map<String, Object>> items = new ArrayList<>();
            double total = 0;
            Object parsed = parseOr(r.p("products"));
            List<Object> wanted = parsed instanceof List ? (List<Object>) parsed : new ArrayList<Object>(java.util.Arrays.asList(String.valueOf(parsed).split(",")));
            for (Object w : wanted) {
                Map<String, Object> want = w instanceof Map ? Store.copyMap(w) : map("id", String.valueOf(w).trim());
                Object id = want.get("id") != null ? want.get("id") : want.get("pid");
                Map<String, Object> p = st.find("products.magazines", String.valueOf(id));
                Map<String, Object> book = want.get("pid") == null ? null : st.find("products.magazines", String.valueOf(want.get("pid")));
                if (p == null && book != null && book.get("buyOptions") instanceof List) for (Object o : (List<?>) book.get("buyOptions")) {   // a buy option of the book: its own title and price
                    Map<String, Object> opt = Store.copyMap(o);
                    if (Store.matches(opt, String.valueOf(id))) p = map("id", id, "title", book.get("title") + " · " + opt.get("title"), "price", opt.get("price"), "cover", book.get("cover"));
                }
                if (p == null) continue;
                int n = Math.max(1, (int) num(want.get("num") == null ? 1 : want.get("num")));
                p.put("num", n);
                total += num(p.get("price")) * n;
                items.add(p);
            }
            if (items.isEmpty()) return fail("no products");
            List<Map<String, Object>> products = new ArrayList<>();
            for (Map<String, Object> p : items) {
                products.add(map("title", p.get("title"), "num", p.get("num"), "sellPrice", String.format("%.2f", num(p.get("price"))), "squareImg", p.get("cover"),
                        "fee", "0", "priceColor", "#C62828", "id", p.get("id")));
            }
            String t = String.format("%.2f", total);
            return ok(map("products", products, "orderPrice", t,
                    "totalPrice", java.util.Arrays.asList(map("name", "Goods", "price", t, "value", t, "type", 1, "color", "#333333"),
                            map("name", "Shipping", "price", "0.00", "value", "0.00", "type", 2, "color", "#333333"),
                            map("name", "To pay", "price", t, "value", t, "type", 99, "color", "#C62828")),   // 99: the amount to pay
                    "buttonList", java.util.Arrays.asList(map("name", "Pay", "color", "#C62828"))));
        }, "GetOrder");
        on(r -> {   // payment result: the payment hosts are stand-ins, so an order stays unpaid
            Map<String, Object> o = findOrder(r.p("orderId", "order_id", "orderid", "orderNumber", "id", "outTradeNo"));
            if (o == null) return fail("order not found");
            return ok(map("orderId", o.get("orderId"), "status", o.get("status"), "paid", o.get("paid"), "statusText", o.get("statusText")));
        }, "PayCallback");
        on(r -> {   // the payment ways: their type codes, or (asked with lang) the rows
            if (!r.p("lang").isEmpty()) return ok(st.rows("settings.payments"));
            List<Object> types = new ArrayList<>();
            for (Map<String, Object> p : st.rows("settings.payments")) types.add((int) num(p.get("type")));
            return ok(types);
        }, "GetPayments");
        on(r -> {   // parameters for the payment host (a stand-in that answers unpaid); the order stays unpaid here
            Map<String, Object> o = findOrder(r.p("orderId", "order_id", "orderid"));
            if (o == null) return fail("order not found");
            String type = r.p("payType");
            if (!type.equals("71") && !type.equals("72")) return fail("unsupported payment type");
            return ok(map("orderId", o.get("orderId"), "payType", type, "amount", o.get("totalPrice"), "subject", r.p("subject"),
                    "orderString", "order=" + o.get("orderNumber") + "&amount=" + o.get("totalPrice"), "appid", "local", "partnerid", "local",
                    "prepayid", "P" + o.get("orderId"), "noncestr", st.newId(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "package", "Sign=WXPay", "sign", "",
                    "payString", type.equals("72") ? "order=" + o.get("orderNumber") + "&amount=" + o.get("totalPrice")
                            : Json.write(map("appid", "local", "partnerid", "local", "prepayid", "P" + o.get("orderId"), "noncestr", st.newId(),
                            "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", ""))));
        }, "PayType");
        on(r -> {
            if (!r.p("dataType").isEmpty()) {   // the book store's order tabs: 0 all, 1 to pay, 3 to ship (paid), 4 to receive, 5 done
                List<Map<String, Object>> books = new ArrayList<>();
                for (Map<String, Object> o : Store.where(st.list("orders", r.uid()), "kind", "mall")) {
                    Map<String, Object> v = new LinkedHashMap<>(o);
                    v.put("status", Boolean.TRUE.equals(o.get("paid")) ? 3 : 1);
                    if (o.get("items") instanceof Map) v.put("products", ((Map<?, ?>) o.get("items")).get("products"));
                    try {   // an unpaid order may be paid for 30 minutes after it was made
                        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        v.put("expired_at", f.format(new java.util.Date(f.parse(String.valueOf(o.get("createdAt"))).getTime() + 30 * 60000L)));
                    } catch (java.text.ParseException e) {
                        v.put("expired_at", "");
                    }
                    if (r.p("dataType").equals("0") || r.p("dataType").equals(String.valueOf(v.get("status")))) books.add(v);
                }
                return ok(Store.page(books, r));
            }
            List<Map<String, Object>> l = Store.where(st.list("orders", r.uid()), "category", r.p("category"));
            if (!r.p("code").isEmpty()) l = Store.where(l, "code", r.p("code"));
            String status = r.p("status", "state");
            if (status.isEmpty() && r.p("Action").equals("GetUserOrders")) status = "1";   // the "completed orders" list asks with no status
            if (!status.isEmpty() && !status.equals("-1")) l = Store.where(l, "status", status);
            Map<String, Object> page = Store.page(l, r);
            page.put("totalItemsCount", l.size());
            page.put("cursor", "");
            return ok(page);
        }, "GetOrders", "GetUserOrders");
        on(r -> {
            Map<String, Object> o = findOrder(r.p("orderId", "order_id", "orderid", "orderNumber", "id"));
            return o == null ? fail("order not found") : ok(o);
        }, "GetOrderDetail");
        on(r -> {
            Map<String, Object> o = findOrder(r.p("orderId", "order_id", "orderid", "orderNumber", "id"));
            if (o == null) return fail("order not found");
            return ok(map("orderId", o.get("orderId"), "status", o.get("status"), "list", new ArrayList<>(), "message", "not shipped: the order is unpaid"));
        }, "GetOrderLogistics");
        on(r -> {   // privileges: a paid VIP order or the expiry a gift code set makes a VIP
            Map<String, Object> u = me(r);
            if (u == null) return fail("please log in");
            boolean vip = isVip(u);
            Map<String, Object> p = st.obj("settings.privilege");
            Map<String, Object> m = Store.copyMap(p.get(vip ? "vip" : "ordinary"));
            m.put("expiredAt", vip ? u.get("vipExpiredAt") : null);
            m.put("remarks", p.get("remarks"));
            m.put("isVip", vip);
            return ok(m);
        }, "GetPrivilege");
        on(r -> {   // a gift code extends the VIP (from now, or from a later expiry) by its days; the answer is the new expiry
            String c = r.p("code", "cdkey", "cdKey", "giftCode");
            if (c.isEmpty()) return fail("gift code is empty");
            Map<String, Object> u = me(r);
            if (u == null) return fail("please log in");
            Map<String, Object> g = st.find("settings.giftCodes", c);
            if (g == null) return fail("invalid gift code");
            if (st.set("giftUsed", "all").contains(String.valueOf(g.get("code")))) return fail("this gift code has been used");
            st.toggle("giftUsed", "all", String.valueOf(g.get("code")), true);
            long from = System.currentTimeMillis();
            try {
                if (u.get("vipExpiredAt") != null) from = Math.max(from, isoFormat().parse(String.valueOf(u.get("vipExpiredAt"))).getTime());
            } catch (java.text.ParseException e) {
                // no earlier expiry
            }
            u.put("vipExpiredAt", isoTime(from + (long) num(g.get("days")) * 86400000L));
            u.put("isVip", true);
            return ok(u.get("vipExpiredAt"));
        }, "CDKeyExchange");
        on(r -> {
            int n = 0;
            Map<String, Object> u = me(r);
            String code = u == null ? "" : String.valueOf(u.get("inviteCode"));
            for (Map<String, Object> x : st.users.values()) if (code.equals(x.get("invitedBy"))) n++;
            if (r.p("Action").equalsIgnoreCase("GetParticipation")) return ok(String.valueOf(n));   // read as a string, handed to the invite page
            return ok(map("count", n, "days", 0, "inviteCode", code, "total", n));
        }, "GetInvitation", "GetParticipation");
        on(r -> {
            Map<String, Object> u = st.userByAccount(r.p("inviteCode", "code", "invite"));
            for (Map<String, Object> x : st.users.values()) if (String.valueOf(x.get("inviteCode")).equalsIgnoreCase(r.p("inviteCode", "code", "invite"))) u = x;
            return u == null ? fail("invalid invite code") : ok(true);
        }, "ValidateInvite");
        on(r -> ok(map("permitted", false)), "GetEpcPermissionStatus");

        on(r -> {   // a broker's coupons; with op, a report that a coupon card was shown (op 2) or closed (op 1): it changes no coupon (ReceiveCoupon receives one)
            String op = r.p("op");
            if (op.isEmpty()) return ok(Store.where(st.rows("products.coupons"), "traderCode", r.p("code", "traderCode")));
            if (!op.equals("1") && !op.equals("2")) return fail("unknown report");
            Map<String, Object> c = st.find("products.coupons", r.p("cid", "couponId", "id"));
            if (c == null) return fail("coupon not found");
            Map<String, Object> report = map("cid", c.get("cid"), "type", r.p("type"), "op", op, "at", Store.time());
            st.list("couponReports", r.uid()).add(0, report);
            return ok(report);
        }, "GetCoupons");
        on(r -> ok(st.data("settings.couponSetting")), "GetCouponSetting");
        on(r -> {
            if (r.uid().isEmpty()) return fail("please log in");
            if (r.p("name").isEmpty() || r.p("phone").isEmpty()) return fail("name and phone are required");
            return receive(r, r.p("cid", "couponId", "id"));
        }, "ReceiveCoupon");
        on(r -> ok(st.list("coupons", r.uid())), "GetUserCoupons");
    }

    /** Where a user's account form stands: the next step to fill (1 basic, 2 identity, 3 bank card, 4 address; 5 all done) and the progress in %. */
    private static Map<String, Object> formStep(Map<String, Object> form, String key) {
        String[] steps = {"SaveBasicInfo", "SaveIdentity", "SaveBankCard", "SaveAddress"};
        int done = 0;
        int next = 5;
        for (int i = steps.length - 1; i >= 0; i--) {
            if (form.containsKey("step_" + steps[i])) done++;
            else next = i + 1;
        }
        return map("id", key, "step", next, "progress", 20 + 20 * done);
    }

    private Object receive(Req r, String cid) {
        {
            Map<String, Object> c = st.find("products.coupons", cid);
            if (c == null) return fail("coupon not found");
            if (!Store.where(st.list("coupons", r.uid()), "id", String.valueOf(c.get("id"))).isEmpty()) return fail("coupon already received");
            c.put("receivedAt", Store.time());
            c.put("status", 0);
            st.list("coupons", r.uid()).add(0, c);
            return ok(c);
        }
    }

    // ================================================================== rates, calendar, spreads, heat

    Map<String, Object> rateTable() { return st.obj("rates.usd"); }

    /** Units of `to` for one `from`, through the USD table. */
    double cross(String from, String to) {
        Map<String, Object> t = rateTable();
        double f = from.equalsIgnoreCase("USD") ? 1 : num(t.get(from.toUpperCase()));
        double g = to.equalsIgnoreCase("USD") ? 1 : num(t.get(to.toUpperCase()));
        return f == 0 || g == 0 ? 0 : g / f;
    }

    private void markets() {
        on(r -> ok(st.rows("rates.currencies")), "GetV2RateCurrencies", "GetQuotationCurrencies");
        on(r -> {
            String from = r.p("exchangeType", "from", "fromCurrency", "currency"), to = r.p("orExchangeType", "to", "toCurrency");
            if (from.isEmpty() || to.isEmpty()) return fail("currency is empty");
            double v = cross(from, to);
            if (v == 0) return fail("unknown currency");
            return ok(map("CurrentInterbankRate", String.format("%.4f", v), "fetchTime", Store.time(), "from", from, "to", to));
        }, "GetV2CurrencyRate");
        on(r -> {   // bank quotes for an amount of CNY (or one unit)
            String cur = r.p("rmb_num", "currency", "exchangeType", "code", "currencyCode", "type", "name");
            double amount = num(r.p("amount", "num"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> bank : st.rows("rates.banks")) {
                double spread = num(bank.get("spread"));
                for (Map<String, Object> c : st.rows("rates.currencies")) {
                    String code = String.valueOf(c.get("code"));
                    if (code.equals("CNY") || (!cur.isEmpty() && !cur.equalsIgnoreCase(code))) continue;
                    double mid = cross(code, "CNY") * 100;
                    Map<String, Object> q = map("bankName", bank.get("name"), "bankname", bank.get("name"), "bankCode", bank.get("code"),
                            "currency", code, "name", c.get("name"), "buy", String.format("%.2f", mid * (1 - spread)),
                            "selling", String.format("%.2f", mid * (1 + spread)), "middle", String.format("%.2f", mid), "time", Store.time());
                    if (amount > 0) q.put("exchange", String.format("%.2f", amount / (mid * (1 + spread)) * 100));
                    out.add(q);
                }
            }
            if (cur.isEmpty()) return ok(out);
            if (out.isEmpty()) return fail("unknown currency " + cur);
            Map<String, Object> first = new LinkedHashMap<>(out.get(0));
            first.put("banks", out);
            return ok(first);
        }, "GetQuotation");
        on(r -> {   // calendar: the sample events fall on the days around today
            Calendar c = Calendar.getInstance();
            String stime = r.p("stime", "startTime", "date"), etime = r.p("etime", "endTime");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : st.rows("calendar.events")) {
                Calendar d = (Calendar) c.clone();
                d.add(Calendar.DAY_OF_MONTH, (int) num(e.get("dayOffset")));
                String day = String.format("%04d-%02d-%02d", d.get(Calendar.YEAR), d.get(Calendar.MONTH) + 1, d.get(Calendar.DAY_OF_MONTH));
                String[] hm = String.valueOf(e.get("hm")).split(":");
                d.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
                d.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
                d.set(Calendar.SECOND, 0);
                long secs = d.getTimeInMillis() / 1000;
                // the range as epoch seconds (the calendar page) or as dates
                if (!stime.isEmpty() && (stime.matches("\\d+") ? secs < Long.parseLong(stime) : day.compareTo(stime.substring(0, Math.min(10, stime.length()))) < 0)) continue;
                if (!etime.isEmpty() && (etime.matches("\\d+") ? secs > Long.parseLong(etime) : day.compareTo(etime.substring(0, Math.min(10, etime.length()))) > 0)) continue;
                // time in epoch seconds, as the client reads it
                out.add(map("time", String.valueOf(secs), "countryName", e.get("countryName"), "country", e.get("country"),
                        "flag", st.base + "/files/img/flag_" + e.get("country") + ".png", "event", e.get("title"), "import", String.valueOf(e.get("star")),
                        "pre", e.get("previous"), "forecast", e.get("consensus"), "actual", e.get("actual"), "url", st.base + "/page/calendar?id=" + e.get("id")));
            }
            out.sort((a, b) -> Long.compare(Long.parseLong((String) a.get("time")), Long.parseLong((String) b.get("time"))));   // a day's events in time order
            return ok(map("data", out));
        }, "GetEconomicData");
        on(r -> {   // flash news: newest first, paged by timestamp (direct 1 = older than rTimeStamp)
            long now = System.currentTimeMillis() / 1000;
            long ts = (long) num(r.p("rTimeStamp", "timestamp", "time"));
            int num = r.i(20, "num", "size");
            boolean older = !"0".equals(r.p("direct"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : st.rows("calendar.flash")) {
                long t = now - (long) num(f.get("minutesAgo")) * 60;
                if (ts > 0 && (older ? t >= ts : t <= ts)) continue;
                // newsTime and ctime in epoch seconds, as the client reads both
                out.add(map("newsId", f.get("id"), "newType", 1, "newsTime", String.valueOf(t), "ctime", String.valueOf(t), "important", Boolean.TRUE.equals(f.get("important")) ? 2 : 0,
                        "color", Boolean.TRUE.equals(f.get("important")) ? "#C62828" : "#333333", "newsTitle", f.get("title"), "newsDescription", f.get("content"),
                        "pre", "", "actual", "", "forecast", ""));
            }
            out.sort((a, b) -> Long.compare(Long.parseLong((String) b.get("newsTime")), Long.parseLong((String) a.get("newsTime"))));
            return ok(Store.slice(out, 1, num));
        }, "GetEconomicNews");
        on(r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String code = r.p("code");
            for (Map<String, Object> h : st.rows("rates.heat")) {
                if (!code.isEmpty() && !code.equalsIgnoreCase(String.valueOf(h.get("Code")))) continue;
                h.put("Date", Store.time().substring(0, 10));
                out.add(h);
            }
            return new Raw(map("succeed", true, "message", "", "result", Store.page(out, r)));
        }, "GetSingleIndexHeat", "GetStockHeat");
        // spreads (their Content is not the usual triple)
        on(r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String only = r.p("code", "traderCode");
            for (Map<String, Object> b : allBrokers()) {
                if (!only.isEmpty() && !Store.matches(b, only)) continue;
                List<Map<String, Object>> d = new ArrayList<>();
                for (Map<String, Object> s : st.rows("rates.symbols")) d.add(map("n", s.get("n"), "s", spread(b, s, 0)));
                out.add(map("code", b.get("code"), "gys", b.get("chineseShort"), "d", d));   // gys: the broker's name the list shows
            }
            return new Raw(out);
        }, "GetSpreads");
        on(r -> {
            Map<String, Object> b = needBroker(r);
            String sym = r.p("symbol", "current", "n", "stockcode", "name");
            Map<String, Object> s = symbol(sym);
            if (b == null || s == null) return new Raw(map("n", sym, "d", new ArrayList<>()));
            List<Map<String, Object>> d = new ArrayList<>();
            long now = System.currentTimeMillis() / 1000 / 3600 * 3600;
            for (int k = 23; k >= 0; k--) d.add(map("t", now - k * 3600L, "s", spread(b, s, k)));
            return new Raw(map("n", s.get("n"), "d", d));
        }, "GetTraderSpread");
        on(r -> {
            Map<String, Object> b = needBroker(r);
            List<Map<String, Object>> out = new ArrayList<>();
            if (b != null) for (Map<String, Object> s : st.rows("rates.symbols")) {
                double bid = num(s.get("bid"));
                double sp = Double.parseDouble(spread(b, s, 0)) * num(s.get("point"));
                String fmt = "%." + (int) num(s.get("digits")) + "f";
                out.add(map("n", s.get("n"), "bid", String.format(fmt, bid), "sel", String.format(fmt, bid + sp),
                        "b", String.format(fmt, bid), "s", String.format(fmt, bid + sp), "spread", spread(b, s, 0)));
            }
            return new Raw(out);
        }, "GetTraderMarket");
    }

    Map<String, Object> symbol(String n) {
        for (Map<String, Object> s : st.rows("rates.symbols")) if (String.valueOf(s.get("n")).equalsIgnoreCase(n)) return s;
        return null;
    }

    /** A broker's spread on a symbol, in points, k hours ago: base x broker factor, with a small daily wave. */
    static String spread(Map<String, Object> b, Map<String, Object> s, int k) {
        double f = num(b.get("spreadFactor"));
        double v = num(s.get("baseSpread")) * (f == 0 ? 1 : f) * (1 + 0.15 * Math.sin(k / 3.0));
        return String.format("%.1f", v);
    }

    // ================================================================== bazaar

    /** The bazaar's items: the sample ones, newest published first before them. */
    List<Map<String, Object>> bazaarItems() { return st.shared("bazaar", "products.bazaar"); }

    private void bazaar() {
        on(r -> ok(Store.page(bazaarItems(), r)), "GetMarketHomeList", "GetLightMarkets", "GetPopularMarkets");
        on(r -> ok(Store.slice(bazaarItems(), r.page(), r.size())), "GetReferralMarkets");
        on(r -> {
            List<Map<String, Object>> l = Store.where(bazaarItems(), "cid", r.p("cid", "categoryId"));
            l = Store.where(l, "sid", r.p("sid"));
            return ok(Store.page(l, r));
        }, "GetMarketInsideList");
        on(r -> {
            String k = r.keyword();   // no keyword: the whole market, newest first (the bazaar tab's list)
            if (k.isEmpty()) return ok(Store.page(bazaarItems(), r));
            return ok(Store.page(Store.search(bazaarItems(), k, "title", "content", "traderName"), r));
        }, "SearchMarket");
        on(r -> ok(Store.page(Store.where(Store.where(bazaarItems(), "publisherId", r.uid()), "status", r.p("type")), r)), "GetMyMarket");   // type: 200 published, 100 in review, 401 refused, 404 withdrawn
        on(r -> {
            Map<String, Object> m = findIn(bazaarItems(), r.p("mid", "id", "code", "marketId"));
            if (m == null) return fail("item not found");
            Map<String, Object> d = new LinkedHashMap<>(m);
            d.put("code", m.get("traderCode"));   // the detail's code names the dealer (the client asks GetTraderSummary with it)
            if (d.get("images") == null) d.put("images", m.get("image") == null ? new ArrayList<>() : java.util.Collections.singletonList(m.get("image")));
            return ok(d);
        }, "GetMarketDetails");
        on(r -> {
            Map<String, Object> m = findIn(bazaarItems(), r.p("mid", "id", "code", "marketId"));
            if (m == null) return fail("item not found");
            m.put("reply", map("resolved", true, "solution", 0));   // the detail reads it back as solved
            return ok(true);
        }, "ResolveMarket");
        on(r -> {   // a category: the bazaar's second page (asked with "number") reads its head {id, name, items}; the broker page reads its name as a string
            String id = r.p("id");
            Map<String, Object> c = findIn(st.rows("products.bazaarCategories"), id);
            if (r.p("number").isEmpty()) return ok(c == null ? "" : String.valueOf(c.get("name")));
            if (c == null) return fail("category not found: " + id);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> x : Store.where(st.rows("products.bazaarCategories"), "parentId", id)) items.add(map("id", x.get("id"), "name", x.get("name"), "url", ""));
            if (items.isEmpty()) items.add(map("id", c.get("id"), "name", c.get("name"), "url", ""));
            return ok(map("id", c.get("id"), "name", c.get("name"), "banner", "", "description", "", "url", "", "items", items));
        }, "GetPrimaryCategory");
        on(r -> {
            String id = r.p("id", "mid", "pid", "parentId", "number");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : st.rows("products.bazaarCategories")) {   // a logged-in user publishes in each (its url: the publish page)
                c = new LinkedHashMap<>(c);
                c.put("authorised", me(r) != null);
                l.add(c);
            }
            return ok(id.isEmpty() ? l : Store.where(l, "parentId", id).isEmpty() ? l : Store.where(l, "parentId", id));
        }, "GetPublicCategories", "GetSubPublishCategories", "GetLightCategories");
        on(r -> {
            if (r.p("content", "reason", "Content").isEmpty()) return fail("content is empty");
            st.list("complaints", r.uid()).add(r.fields());
            return ok(true);
        }, "ComplaintMarket");
    }

    // ================================================================== field surveys and magazines

    /** A product's buttons, each with its type (3 = buy or give). */
    static List<Map<String, Object>> buttons(Map<String, Object> m) {
        List<Map<String, Object>> l = new ArrayList<>();
        if (m.get("buttonList") instanceof List) for (Object o : (List<?>) m.get("buttonList")) {
            Map<String, Object> b = Store.copyMap(o);
            if (b.get("type") == null) b.put("type", 3);
            l.add(b);
        }
        return l;
    }

    List<Map<String, Object>> surveyTabs() {
        List<Map<String, Object>> tabs = new ArrayList<>();
        tabs.add(map("code", "0", "name", "All"));
        for (Map<String, Object> x : st.rows("products.surveys")) {
            if (Store.where(tabs, "name", String.valueOf(x.get("evaluate"))).isEmpty()) tabs.add(map("code", String.valueOf(tabs.size()), "name", x.get("evaluate")));
        }
        return tabs;
    }

    private void surveysAndMagazine() {
        on(r -> ok(surveyTabs()), "GetEvaluates");   // the survey tabs: {code, name}, one per finding, "0" = all
        on(r -> {
            List<Map<String, Object>> l = st.rows("products.surveys");
            String code = r.p("code", "traderCode");
            if (r.p("Action").equalsIgnoreCase("GetTraderSurveys")) l = Store.where(l, "traderCode", code);
            else if (r.p("Action").equalsIgnoreCase("GetEvaluateSurveys") && !code.isEmpty() && !code.equals("0")) {
                Map<String, Object> tab = findIn(surveyTabs(), code);
                l = Store.where(l, "evaluate", tab == null ? code : String.valueOf(tab.get("name")));
            }
            for (Map<String, Object> x : l) x.put("code", x.get("traderCode"));   // a row's code names the broker (the detail page asks GetTraderSummary with it)
            return ok(Store.pageOf(l, r.page(), r.size()));
        }, "GetEvaluateSurveys", "GetTraderSurveys", "GetLatestSurveys");
        on(r -> {
            Map<String, Object> s = st.find("products.surveys", r.p("sid", "id", "code"));
            if (s == null) return fail("survey not found");
            s.put("code", s.get("traderCode"));   // the survey page asks GetTraderSummary for this code
            s.put("images", s.get("image") == null ? new ArrayList<>() : Collections.singletonList(s.get("image")));
            s.put("content", s.get("summary"));
            s.put("share", s.get("link"));
            s.put("vurl", s.get("vr"));
            s.put("vcover", s.get("cover"));
            for (String k : new String[]{"surveyor", "seal", "baiduAddr", "googleAddr", "baiduImg", "googleImg", "baiduZoom", "googleZoom", "baiduMap", "googleMap"}) {
                if (s.get(k) == null) s.put(k, "");
            }
            return ok(s);
        }, "GetSurvey");
        on(r -> {   // {name, type, ico}: a tab's type is what GetProductList filters on
            List<Map<String, Object>> l = st.rows("products.magazineTabs");
            for (Map<String, Object> t : l) { t.put("type", t.get("id")); if (t.get("ico") == null) t.put("ico", ""); }
            return ok(l);
        }, "GetTab");
        on(r -> {
            List<Map<String, Object>> l = Store.where(st.rows("products.magazines"), "typeCode", r.p("type").equals("0") ? "" : r.p("type"));   // a tab's type is the code; a row's type is its word
            Map<String, Object> page = Store.pageOf(l, r.page(), r.size());
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> items = (List<Map<String, Object>>) page.get("items");
            for (Map<String, Object> m : items) {   // the store's list images
                m.put("listImg", m.get("smallImg") instanceof List && !((List<?>) m.get("smallImg")).isEmpty() ? ((List<?>) m.get("smallImg")).get(0) : "");
                m.put("preloadImg", m.get("bigImg") instanceof List && !((List<?>) m.get("bigImg")).isEmpty() ? ((List<?>) m.get("bigImg")).get(0) : "");
                if (m.get("typeColor") == null) m.put("typeColor", "#1565C0");
            }
            page.put("App_Products", items);   // the store's list
            page.put("totalCount", l.size());
            return ok(page);
        }, "GetProductList");
        on(r -> {
            String category = r.p("category");
            if (!category.isEmpty()) {   // credit / research report of a broker
                Map<String, Object> b = needBroker(r);
                if (b == null) return fail("broker not found: " + r.code());
                Map<String, Object> rep = Store.copyMap(st.data("products.reportTemplates." + category));
                if (rep.isEmpty()) return fail("unknown report category " + category);
                rep.put("code", b.get("code"));
                rep.put("name", b.get("englishName"));
                rep.put("title", rep.get("title") + ": " + b.get("englishName"));
                rep.put("images", b.get("images"));
                rep.put("isBought", !Store.where(Store.where(st.list("orders", r.uid()), "code", String.valueOf(b.get("code"))), "paid", "true").isEmpty());
                Map<String, Object> pdf = map("name", rep.get("title"), "price", num(rep.get("price")), "oldPrice", String.valueOf(rep.get("oldPrice")),
                        "currency", rep.get("currency"), "showSymbol", rep.get("symbol"), "images", b.get("logo"), "tag", "", "concessions", "",
                        "showContent", rep.get("pages") + " pages", "vipContent", "");
                rep.put("pdfProduct", pdf);
                rep.put("languageArry", java.util.Arrays.asList(map("name", "English", "value", "en"), map("name", "Chinese", "value", "zh")));
                return ok(rep);
            }
            Map<String, Object> m = st.find("products.magazines", r.p("id", "pid", "productId"));
            if (m == null) return fail("product not found");
            m.put("isBought", bought(r.uid(), String.valueOf(m.get("id"))));
            return ok(m);
        }, "GetOne", "GetProductDetails");
        on(r -> {   // report extras: preview pages, the user's report e-mail, sending a bought report
            Map<String, Object> b = needBroker(r);
            if (b == null) return fail("broker not found: " + r.code());
            List<Map<String, Object>> pages = new ArrayList<>();
            for (int k = 1; k <= 3; k++) {
                pages.add(map("name", "Page " + k, "address", st.base + "/files/img/report_" + b.get("code") + "_" + k + ".png", "describe", "Preview page " + k,
                        "clickText", "View", "arr", "", "popup", false, "type", 1));
            }
            Map<String, Object> research = Store.copyMap(b.get("research"));   // a research report (type 2) where the broker has one
            if (!research.isEmpty()) pages.add(map("name", research.get("title"), "address", research.get("url"), "describe", research.get("summary"),
                    "clickText", "View", "arr", "", "popup", false, "type", 2));
            return ok(pages);
        }, "GetReportPages");
        on(r -> {   // where reports go and today's allowance: free reports left (VIP 3 a day, else 1), the daily cap of 5 sends
            Map<String, Object> u = me(r);
            if (u == null) return fail("please log in");
            int sent = Store.search(st.list("reportsSent", r.uid()), Store.time().substring(0, 10), "time").size();
            boolean vip = isVip(u);
            int free = Math.max(0, (vip ? 3 : 1) - sent);
            return ok(map("email", u.get("email"), "dealersVer", map("isUplimit", sent >= 5, "frequency", String.valueOf(free), "status", vip,
                    "content", vip ? "VIP members get 3 free reports a day" : "Members get 3 free reports a day")));
        }, "GetReportEmail");
        on(r -> {
            if (me(r) == null) return fail("please log in");
            if (!r.p("email").contains("@")) return fail("invalid e-mail address");
            Map<String, Object> o = findOrder(r.p("orderId"));
            if (o == null) return fail("order not found");
            if (!Boolean.TRUE.equals(o.get("paid"))) return fail("the order is not paid");
            st.list("reportsSent", r.uid()).add(map("orderId", o.get("orderId"), "time", Store.time()));
            return ok(true);
        }, "SubmitCreditReport", "SubmitResearchReport");
        on(r -> {
            Map<String, Object> m = st.find("products.magazines", r.p("id", "pid", "productId"));
            if (m == null) return fail("product not found");
            // one buyable product: its options (issue runs) as App_ProductContinue rows under one continue list; a row's title,
            // the order's product name, names the book and its edition
            List<Map<String, Object>> rows = new ArrayList<>();
            java.math.BigDecimal total = java.math.BigDecimal.ZERO;
            Object square = m.get("smallImg") instanceof List && !((List<?>) m.get("smallImg")).isEmpty() ? ((List<?>) m.get("smallImg")).get(0) : "";
            if (m.get("buyOptions") instanceof List) for (Object o : (List<?>) m.get("buyOptions")) {
                Map<String, Object> opt = Store.copyMap(o);
                rows.add(map("id", opt.get("id"), "pid", m.get("id"), "title", m.get("title") + " · " + opt.get("title"), "squareImg", square, "originalPrice", String.valueOf(m.get("originalPrice")),
                        "sellPrice", String.valueOf(opt.get("price")), "fee", "0", "freightPrice", "0"));
                total = total.add(java.math.BigDecimal.valueOf(num(opt.get("price"))));
            }
            List<?> languages = m.get("language") instanceof List && !((List<?>) m.get("language")).isEmpty() ? (List<?>) m.get("language") : Collections.singletonList("");
            List<Map<String, Object>> buys = new ArrayList<>();   // one entry per language of the book, priced at what its rows cost together
            for (Object language : languages) buys.add(map("id", m.get("id"), "pid", m.get("id"), "title", m.get("title"), "language", language, "currency", m.get("currency"),
                    "sellPrice", total.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(), "squareImg", square, "select", 0, "userFreeCount", 0, "isCoutinue", rows.size() > 1,
                    "isOverseas", "1".equals(String.valueOf(m.get("overseas"))), "declare", map("value", ""),
                    "App_ProductContinueList", Collections.singletonList(map("name", m.get("title"), "buttonList", buttons(m),
                            "App_ProductContinue", rows))));
            return ok(map("App_ProductBuy", buys, "product", m));
        }, "ProductBuy");
        on(r -> {   // may this user buy? (needs a login; already-paid items need no new order)
            if (r.uid().isEmpty()) return fail("please log in");
            String id = r.p("id", "pid", "productId");
            return ok(!bought(r.uid(), id));
        }, "BuyCheck");
    }

    /** A VIP: a paid VIP order, or an expiry (set by a gift code) still to come. */
    boolean isVip(Map<String, Object> u) {
        boolean vip = u.get("vipExpiredAt") != null && String.valueOf(u.get("vipExpiredAt")).compareTo(isoTime(System.currentTimeMillis())) > 0;
        for (Map<String, Object> o : st.list("orders", String.valueOf(u.get("userId")))) if (Boolean.TRUE.equals(o.get("paid")) && "vip".equals(o.get("kind"))) vip = true;
        return vip;
    }

    boolean bought(String uid, String productId) {
        for (Map<String, Object> o : st.list("orders", uid)) if (productId.equals(String.valueOf(o.get("productId"))) && Boolean.TRUE.equals(o.get("paid"))) return true;
        return false;
    }

    /**
     * A stored course as its rows (AgCourseEntity) and its page (CourseDetailBean) read it: its own type, price and currency, else
     * Course, 0 and CNY; its agent's email to copy (type 1) and phone to call (type 2) as the page's contacts.
     */
    Map<String, Object> course(Map<String, Object> c) {
        Map<String, Object> a = st.find("agents", String.valueOf(c.get("agentCode")));
        List<Map<String, Object>> contacts = new ArrayList<>();
        if (a != null) for (int t = 1; t <= 2; t++) contacts.add(map("name", a.get("chineseShort"), "logo", a.get("ico"), "value", a.get(t == 1 ? "contact" : "phone"),
                "button", map("name", t == 1 ? "Copy" : "Call", "type", t, "fontcolor", "#1565C0", "backcolor", "#FFFFFF", "bordercolor", "#1565C0")));
        Object price = c.getOrDefault("price", "0");
        return map("cid", c.get("cid"), "coursename", c.get("title"), "coursetype", c.getOrDefault("type", "Course"), "coursetypecolor", "#1565C0", "coursetypebackcolor", "#E3F2FD",
                "coursetypebordercolor", "#1565C0", "sellprice", price, "originalprice", c.getOrDefault("originalPrice", price), "currency", c.getOrDefault("currency", "CNY"),
                "introduction", c.get("summary"), "imglist", c.get("image") == null ? new ArrayList<>() : Collections.singletonList(c.get("image")), "buttonlist", buttons(c), "contactlist", contacts);
    }

    List<Map<String, Object>> newsItems() {
        List<Map<String, Object>> l = st.rows("news.items");
        long now = System.currentTimeMillis();
        for (Map<String, Object> n : l) {   // sample items are dated relative to now
            long t = now - (long) (num(n.get("hoursAgo")) * 3600000L);
            String s = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(t));
            n.put("showtime", s);
            n.put("showTime", s);
            n.put("timestamp", t / 1000);
            n.put("link", st.base + "/page/news?code=" + n.get("code"));
        }
        l.sort((a, b) -> Long.compare((Long) b.get("timestamp"), (Long) a.get("timestamp")));   // newest first, whatever the file's order
        return l;
    }

    // ================================================================== statistics, forms, reports

    private void misc() {
        // statistics and tracking: accepted and counted, nothing to show
        on(r -> {
            Map<String, Object> f = r.fields();
            f.put("time", Store.time());
            st.list("stats", r.p("Action")).add(f);
            return ok(true);
        }, "AddTraderBrowseStatistics", "AddTraderSketchStatistics", "AddAgentSketchStatistics", "AddTraderAdStatistics",
                "UploadBehavior", "AuthActiceDomain", "AuthScan", "Recommend", "UploadInvestor");
        on(r -> {   // a VIP invite: recorded as the counts above; the answer is the invite's picture, which the invite dialog shows
            Map<String, Object> f = r.fields();
            f.put("time", Store.time());
            f.put("id", st.newId());
            st.list("stats", "AddVipFans").add(f);
            return ok(st.base + "/files/img/vip_invite_" + f.get("id") + ".png");
        }, "AddVipFans");
        on(r -> ok(st.list("stats", "AddVipFans")), "GetPersonalizedList");
        // marketing effect of a broker's share links: one row per day of the last "days", newest first, counting the
        // VIP invites whose invite text names the broker and the users registered with the broker's code as invite code
        on(r -> {
            String code = r.p("traderCode");
            List<Map<String, Object>> out = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            for (int k = 0; k < Math.max(1, (int) num(r.p("days"))); k++, c.add(Calendar.DAY_OF_MONTH, -1)) {
                String d = String.format("%tF", c);
                int vip = 0, reg = 0;
                if (!code.isEmpty()) {
                    for (Map<String, Object> v : st.list("stats", "AddVipFans"))
                        if (String.valueOf(v.get("time")).startsWith(d) && String.valueOf(v.get("content")).contains(code)) vip++;
                    for (Map<String, Object> u : st.users.values())
                        if (code.equals(u.get("invitedBy")) && String.valueOf(u.get("createdAt")).startsWith(d)) reg++;
                }
                out.add(map("date", d, "vipCount", vip, "registerCount", reg, "magazineCount", 0, "sum", vip + reg));
            }
            return ok(out);
        }, "GetFansStatisticsList");
        // open-an-account form: each step stored per user; GetTradingAccount reads it back
        H save = r -> {
            if (r.uid().isEmpty()) return fail("please log in");
            Map<String, Object> f = r.fields();
            for (Map.Entry<String, Object> e : f.entrySet()) if (String.valueOf(e.getValue()).trim().isEmpty()) return fail(e.getKey() + " is empty");
            String key = r.uid();   // the holder's own details, the same for every broker
            List<Map<String, Object>> l = st.list("accountForm", key);
            Map<String, Object> all = l.isEmpty() ? new LinkedHashMap<String, Object>() : l.get(0);
            all.putAll(f);
            all.put("step_" + r.p("Action"), true);
            if (l.isEmpty()) l.add(all);
            return ok(formStep(all, key));
        };
        on(save, "SaveBasicInfo", "SaveIdentity", "SaveAddress", "SaveBankCard");
        on(r -> {
            List<Map<String, Object>> l = st.list("accountForm", r.uid());
            Map<String, Object> form = formStep(l.isEmpty() ? new LinkedHashMap<String, Object>() : l.get(0), r.uid());
            form.put("data", l.isEmpty() ? new LinkedHashMap<String, Object>() : l.get(0));
            return ok(form);
        }, "GetTradingAccount");
        // broker data corrections and reports of unlisted brokers: stored, computed reply
        on(r -> {
            String content = r.p("content", "Content", "description", "remark", "reason");
            if (content.isEmpty() && r.p("name", "traderName", "website").isEmpty()) return fail("content is empty");
            Map<String, Object> f = r.fields();
            f.put("id", st.newId());
            f.put("time", Store.time());
            f.put("status", 0);
            st.list("submissions", r.uid()).add(0, f);
            return ok(map("id", f.get("id"), "status", 0));
        }, "SubmitAuth", "SubmitUnrecordAuth", "SubmitUnrecord", "SubmitUpdating");
        on(r -> {   // without content: the complaint categories; with content: a complaint
            if (r.p("content", "Content", "description").isEmpty()) return ok(st.rows("settings.complaintTypes"));
            Map<String, Object> f = r.fields();
            f.put("id", st.newId());
            f.put("time", Store.time());
            st.list("submissions", r.uid()).add(0, f);
            return ok(map("id", f.get("id"), "status", 0));
        }, "SubmitComplaint");
        on(r -> {
            Map<String, Object> b = needBroker(r);
            if (b == null) return fail("broker not found: " + r.code());
            Map<String, Object> u = me(r);
            boolean boughtAny = !Store.where(Store.where(st.list("orders", r.uid()), "code", String.valueOf(b.get("code"))), "paid", "true").isEmpty();
            return ok(map("code", b.get("code"), "updateDate", b.get("updatedAt"), "isNew", false, "email", u == null ? "" : u.get("email"),
                    "dealersVer", map("exist", true, "first", !boughtAny, "free", false, "buyLatest", boughtAny)));
        }, "GetUpdatingDate");
        on(r -> {   // bank of a card number, from its leading digits
            String card = r.p("BankCardNo", "cardNo", "bankCardNo").replaceAll("\\s", "");
            if (!card.matches("[0-9]{12,19}")) return fail("invalid bank card number");
            for (Map<String, Object> b : st.rows("rates.bankList")) {
                if (card.startsWith(String.valueOf(b.get("bin")))) return ok(map("bankname", b.get("name"), "bankCode", b.get("code"), "cardType", "debit"));
            }
            return fail("unknown bank");
        }, "GetBank");
        on(r -> {
            String k = r.keyword();
            return ok(Store.search(st.rows("settings.professions"), k, "name"));
        }, "SearchIndustry");
        on(r -> ok(map("dot", false, "count", 0)), "GetFollowedDot");
        on(r -> ok(st.rows("exposure.categories")), "GetExposureCategories");   // the broker page's exposure dialog
        on(r -> {   // the user's complaints by mediation state: 110 being handled, 200 closed, 100 under review, 401 refused
            String uid = r.p("uid"), state = r.code();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> t : st.shared("topics", "exposure.topics")) {
                if (uid.isEmpty() || !uid.equals(String.valueOf(t.get("uid")))) continue;
                boolean resolved = Boolean.TRUE.equals(t.get("resolved"));
                String at = resolved ? "200" : "1".equals(String.valueOf(t.get("status"))) ? "110" : "0".equals(String.valueOf(t.get("status"))) ? "100" : "401";
                if (!at.equals(state)) continue;
                Map<String, Object> cat = findIn(st.rows("exposure.categories"), String.valueOf(t.get("cid")));
                Map<String, Object> b = t.get("trader") instanceof Map ? broker(String.valueOf(((Map<?, ?>) t.get("trader")).get("code"))) : null;
                l.add(map("code", t.get("code"), "originalTitle", t.get("title"), "originalContent", t.get("content"), "time", t.get("time"), "images", t.get("images"),
                        "categories", cat == null ? new ArrayList<>() : java.util.Collections.singletonList(map("name", cat.get("name"), "color", "#B95400")),
                        "trader", b == null ? null : map("ico", b.get("ico"), "name", b.get("englishShort")), "countryName", b == null ? "" : b.get("country"),
                        "hasNewAppend", !Store.where(st.shared("appends", null), "topicCode", String.valueOf(t.get("code"))).isEmpty()));
            }
            return ok(Store.page(l, r));
        }, "GetAppendQuestions");
        on(r -> {
            Map<String, Object> a = st.find("agents", r.code());
            if (a == null) return fail("agent not found: " + r.code());
            List<Map<String, Object>> l = new ArrayList<>();   // the agent's courses as AgCourseEntity reads them: result.courses, result.total
            for (Map<String, Object> c : Store.where(st.rows("products.courses"), "agentCode", String.valueOf(a.get("code")))) l.add(course(c));
            return ok(map("courses", l, "total", l.size()));
        }, "GetAgentCourses");
        on(r -> {
            Map<String, Object> c = st.find("products.courses", r.p("cid", "id"));
            return c == null ? fail("course not found") : ok(course(c));
        }, "GetCourseDetail");
        // sentiment: the opinion rows about a broker, shaped as the sentiment list reads it
        on(r -> ok(st.rows("settings.sentimentTabs")), "GetSentimentTabs");
        on(r -> {
            Map<String, Object> b = needBroker(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : st.rows("news.opinions")) {   // opinion rows of their own: the news list does not answer them
                if (b != null && !String.valueOf(b.get("code")).equals(n.get("traderCode"))) continue;
                Map<String, Object> t = b == null ? broker(String.valueOf(n.get("traderCode"))) : b;
                out.add(map("type", 1, "tab", n.get("categoryName"), "tabColor", n.get("color"), "time", n.get("hoursAgo") + "h", "rawtime", String.valueOf(n.get("hoursAgo")),
                        "item_id", n.get("code"), "tradercode", t == null ? "" : t.get("code"), "trader_chinesename", t == null ? "" : t.get("chineseName"),
                        "trader_englishname", t == null ? "" : t.get("englishName"), "traderico", t == null ? "" : t.get("ico"), "source", n.get("publisher"),
                        "title", n.get("title"), "summary", n.get("summary"), "text", n.get("summary")));
            }
            if (r.p("Action").equalsIgnoreCase("GetSentiment")) {   // the broker page's counts: items of the last week, month and quarter
                int week = 0, month = 0, quarter = 0;
                for (Map<String, Object> o : out) {
                    double h = num(o.get("rawtime"));
                    if (h <= 7 * 24) week++;
                    if (h <= 30 * 24) month++;
                    if (h <= 90 * 24) quarter++;
                }
                return ok(Collections.singletonList(map("week", week, "month", month, "quarter", quarter)));
            }
            return ok(map("TotalCount", out.size(), "YuQings", Store.slice(out, r.page(), r.size())));
        }, "GetSentiment", "GetSentimentTraders");
        on(r -> {
            Map<String, Object> o = findOrder(r.p("orderId", "order_id"));
            if (o == null) return fail("order not found");
            o.put("tradeNumber", "T" + o.get("orderId"));
            return ok(o.get("tradeNumber"));
        }, "GetTradeNumber");
        on(r -> ok(st.rows("settings.gjSweep")), "GetGJSweep");
    }
}
