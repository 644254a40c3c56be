package stubserver;

import stubserver.StubServer.Req;
import stubserver.StubServer.Res;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Actions.fail;
import static stubserver.Actions.num;
import static stubserver.Actions.ok;
import static stubserver.Store.map;

/**
 * The path-based gateway services: IM social API (/IMAPI), circle (/IMHome), exposure forum
 * (/Forum), user extension, time machine (/MF), statistics, search, access token, uploads.
 * Most answer {"code","msg","Success","Data":{"succeed","message","result"}}; the forum and the
 * uploads answer the bare {"succeed","message","result"}, forum categories a bare array.
 * Paths match case-insensitively; a first segment (service prefix) may be anything for the
 * routes registered with a leading "*".
 */
final class Gateway {
    interface H {
        Object run(Req r) throws Exception;
    }

    /** How a handler's {succeed,message,result} is wrapped. */
    enum Env { GATEWAY, PLAIN, RAW }

    private static final class Route {
        final H h;
        final Env env;

        Route(H h, Env env) { this.h = h; this.env = env; }
    }

    private final Store st;
    private final Actions actions;
    private final Map<String, Route> table = new HashMap<>();

    Gateway(Store st, Actions actions) {
        this.st = st;
        this.actions = actions;
        token();
        im();
        circle();
        forum();
        others();
    }

    Res handle(Req r) throws Exception {
        String p = r.path.toLowerCase();
        while (p.endsWith("/") && p.length() > 1) p = p.substring(0, p.length() - 1);
        Route route = table.get(p);
        String[] seg = p.split("/");
        if (route == null && seg.length > 2) route = table.get("*" + p.substring(p.indexOf('/', 1)));
        if (route == null && seg.length > 3) route = table.get("*/*" + p.substring(p.indexOf('/', p.indexOf('/', 1) + 1)));
        if (route == null) return null;
        Object out;
        synchronized (st) { out = route.h.run(r); }
        if (route.env == Env.RAW) return Res.json(out);
        @SuppressWarnings("unchecked")
        Map<String, Object> triple = (Map<String, Object>) out;
        return Res.json(route.env == Env.PLAIN ? triple : Res.gateway(triple));
    }

    private void on(Env env, H h, String... paths) {
        for (String p : paths) table.put(p.toLowerCase(), new Route(h, env));
    }

    private void gw(H h, String... paths) { on(Env.GATEWAY, h, paths); }

    // ================================================================== users as the IM/circle screens show them

    String uidOf(Req r) {
        return r.p("userId", "userid", "UserId", "uid", "owneruserid", "ownerId", "ownerid", "optuserid", "imAccout", "imaccount");
    }

    /** The user card of the IM and circle entities (lower-case keys), seen by viewer. */
    Map<String, Object> card(String userId, String viewer) {
        Map<String, Object> u = st.user(userId);
        String name = u == null ? "" : String.valueOf(u.get("nick") != null ? u.get("nick") : u.get("username"));
        boolean vip = u != null && actions.isVip(u);
        Map<String, Object> c = map("userid", userId, "imaccount", userId, "avatar", u == null ? "" : u.get("avatar"), "username", name,
                "isauth", u != null && Boolean.TRUE.equals(u.get("isCertified")), "isofficial", u != null && Boolean.TRUE.equals(u.get("isofficial")),
                "isempty", u == null, "identityName", u == null ? "" : u.get("identityName"),
                "content", u == null ? "" : (u.get("autograph") != null ? u.get("autograph") : ""),
                "canAddFriend", viewer != null && !viewer.equals(userId) && !st.set("friend", viewer).contains(userId),
                "isBlack", viewer != null && st.set("block", viewer).contains(userId),
                "isMuteNotification", viewer != null && st.set("mute", viewer).contains(userId),
                "isTop", viewer != null && st.set("top", viewer).contains(userId),
                "friendCount", st.set("friend", userId).size(), "followCount", st.set("follow", userId).size(),
                "fansCount", st.owners("follow", userId).size(), "isFollow", viewer != null && st.set("follow", viewer).contains(userId),
                "isfriend", viewer != null && st.set("friend", viewer).contains(userId), "isvip", vip,
                "authpic", "", "officialpic", "", "vippic", vip ? st.base + "/files/img/vip.png" : "", "nationalflag", "", "letters", name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase());
        c.put("Content", c.get("content"));
        c.put("imid", userId);
        c.put("wikinum", userId);
        c.put("identityname", c.get("identityName"));
        return c;
    }

    List<Map<String, Object>> cards(List<String> ids, String viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids) out.add(card(id, viewer));
        return out;
    }

    List<Map<String, Object>> allUsers() {
        List<Map<String, Object>> l = new ArrayList<>(st.rows("circle.users"));
        l.addAll(st.users.values());
        return l;
    }

    // ================================================================== token

    private void token() {
        on(Env.RAW, r -> {
            String user = r.p("username", "userName", "client_id"), pw = r.p("password", "client_secret");
            if (user.isEmpty() || pw.isEmpty()) {
                return map("error", "invalid_request", "error_description", "username and password are required");
            }
            // Any non-empty username and password get a new token here, and grant_type is never
            // read; an OAuth 2 token endpoint, whose reply shape this follows, first checks the
            // grant type and the credentials, and rejects wrong credentials with invalid_grant.
            String t = "at-" + st.newId();
            st.toggle("token", "all", t, true);
            return map("access_token", t, "expires_in", 7200, "token_type", "Bearer", "Data", map("access_token", t, "expires_in", 7200));
        }, "/token");
        gw(r -> {
            String uid = uidOf(r);
            if (uid.isEmpty()) return fail("userId is empty");
            return ok(map("token", "im-" + uid + "-" + st.newId(), "imaccount", uid, "userId", uid, "expires_in", 7200));
        }, "/IMAPI/im/getusertoken");
    }

    // ================================================================== IM social API

    private H friendOp(final String kind, final boolean on, final boolean both) {
        return r -> {
            String me = r.p("owneruserid", "userId", "userid"), other = r.p("frienduserid", "friendId", "objectId");
            if (me.isEmpty() || other.isEmpty()) return fail("user id is empty");
            if (me.equals(other)) return fail("cannot do this with yourself");
            st.toggle(kind, me, other, on);
            if (both) st.toggle(kind, other, me, on);
            if (kind.equals("friend") && on) for (String[] w : new String[][]{{me, other}, {other, me}}) {   // an accepted request stays, as accepted
                for (Map<String, Object> inv : st.list("invites", w[0])) if (Store.matches(inv, w[1])) inv.put("applystatus", 1);
            }
            return ok(true);
        };
    }

    private void im() {
        gw(r -> {   // a friend request: the other user sees it in his application list
            String me = r.p("owneruserid", "userId"), other = r.p("frienduserid", "friendId");
            if (me.isEmpty() || other.isEmpty()) return fail("user id is empty");
            if (st.user(other) == null) return fail("user not found");
            if (st.set("block", other).contains(me)) return fail("you cannot add this user");
            if (st.set("friend", me).contains(other)) return fail("already friends");
            st.remove("invites", other, me);
            st.list("invites", other).add(0, map("id", me, "userid", me, "content", r.p("content"), "applytime", Store.time(), "applystatus", 0));
            return ok(true);
        }, "/IMAPI/im/addfriendinvitation");
        gw(friendOp("friend", true, true), "/IMAPI/im/addfriend");
        gw(friendOp("friend", false, true), "/IMAPI/im/delfriend");
        gw(friendOp("block", true, false), "/IMAPI/im/addblocks");
        gw(friendOp("block", false, false), "/IMAPI/im/delblocks");
        H applications = r -> {
            String me = uidOf(r);
            boolean recent = r.path.toLowerCase().endsWith("inthreedays");
            long threeDaysAgo = System.currentTimeMillis() - 3 * 86400000L;
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> inv : st.list("invites", me)) {
                long at;
                try { at = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(inv.get("applytime"))).getTime(); } catch (java.text.ParseException e) { at = 0; }
                if (recent != (at >= threeDaysAgo)) continue;   // within three days, or older
                Map<String, Object> c = card(String.valueOf(inv.get("userid")), me);
                c.put("applytime", inv.get("applytime"));
                c.put("applystatus", inv.get("applystatus"));
                c.put("applycontent", inv.get("content"));
                out.add(c);
            }
            return ok(Store.page(out, r));
        };
        gw(applications, "/IMAPI/im/getuserapplyfriendlistinthreedays", "/IMAPI/im/getuserapplyfriendlistwithoutthreedays");
        gw(r -> ok(cards(st.set("friend", uidOf(r)), uidOf(r))), "/IMAPI/im/getfirendlist");
        gw(r -> ok(cards(st.set("block", uidOf(r)), uidOf(r))), "/IMAPI/im/getblockslist");
        gw(r -> {
            String k = r.p("content", "keyword");
            if (k.isEmpty()) return fail("please enter a keyword");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> u : allUsers()) {
                String id = String.valueOf(u.get("userId"));
                Map<String, Object> set = settings(id);   // a user found by name or phone only where his settings allow it
                boolean byName = Boolean.TRUE.equals(set.get("cansearchname")) && String.valueOf(u.get("nick")).toLowerCase().contains(k.toLowerCase());
                boolean byPhone = Boolean.TRUE.equals(set.get("cansearchphone")) && k.equals(u.get("phone"));
                if (id.equals(k) || byName || byPhone) out.add(card(id, uidOf(r)));
            }
            return ok(out);   // a flat list of user cards
        }, "/IMAPI/im/searchfirend");
        gw(r -> {   // contacts upload: which of these phones belong to users
            List<Map<String, Object>> out = new ArrayList<>();
            for (String ph : r.p("phones").replaceAll("[\\[\\]\"]", "").split(",")) {
                Map<String, Object> u = ph.trim().isEmpty() ? null : st.userByAccount(ph.trim());
                if (u != null) { Map<String, Object> c = card(String.valueOf(u.get("userId")), uidOf(r)); c.put("phone", ph.trim()); out.add(c); }
            }
            return ok(out);
        }, "/IMAPI/im/getfriendaddlist", "/IMAPI/im/getfriendinvitationlist");
        gw(r -> {
            String me = uidOf(r);
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> u : allUsers()) {
                String id = String.valueOf(u.get("userId"));
                if (!id.equals(me) && !st.set("follow", me).contains(id) && !st.set("norecommend", me).contains(id)) ids.add(id);
            }
            return ok(Store.slice(cards(ids, me), r.page(), r.size()));
        }, "/IMAPI/im/userrecommondlist");
        gw(r -> { st.toggle("norecommend", uidOf(r), r.p("objectId"), true); return ok(true); }, "/IMAPI/im/cancelrecommond");
        gw(r -> {
            String me = uidOf(r);
            Map<String, Object> s = settings(me);
            return ok(s);
        }, "/IMAPI/im/getsetting");
        gw(r -> {
            String me = uidOf(r);
            int type = r.i(-1, "type");
            if (me.isEmpty() || type < 0 || type >= SETTING_NAMES.length) return fail("userid or type is empty");
            settings(me).put(SETTING_NAMES[type], r.flag("isopen"));
            return ok(true);
        }, "/IMAPI/im/updatesetting");
        gw(r -> {   // ownerid = the viewer, userId = the user shown (the viewer himself when absent)
            String me = r.p("ownerid", "ownerId"), other = r.p("userId", "userid", "friendId", "objectId", "imaccount");
            return ok(card(other.isEmpty() ? me : other, me.isEmpty() ? null : me));
        }, "/IMAPI/im/getuserinfo", "/IMAPI/im/getuserownerinfo");
        gw(r -> ok(st.user(r.p("userId", "userid", "objectId", "imaccount")) != null), "/IMAPI/im/validateaccount");   // ownerid = the viewer
        gw(r -> {
            String me = r.p("userId"), other = r.p("imaccount", "objectId", "friendId");
            return ok(!st.set("block", other).contains(me));
        }, "/IMAPI/im/validatecanchat", "/IMAPI/im/valdiatecansend");
        gw(r -> ok(st.set("friend", r.p("userId")).contains(r.p("friendId"))), "/IMAPI/im/validateismyfriend");
        gw(r -> {
            Map<String, Object> u = st.users.get(uidOf(r));
            return ok(u != null && (String.valueOf(u.get("nick")).isEmpty() || u.get("identity") == null || num(u.get("identity")) == 0));
        }, "/IMAPI/im/validateshowdatacompletion");
        // top / mute lists
        gw(r -> { st.toggle("top", r.p("userId"), r.p("imaccount"), r.path.toLowerCase().endsWith("addtop")); return ok(true); },
                "/IMAPI/im/addtop", "/IMAPI/im/removetop");
        gw(r -> ok(st.set("top", r.p("userId"))), "/IMAPI/im/gettoplist");
        gw(r -> { st.toggle("mute", r.p("imAccout", "imaccount"), r.p("muteAccount"), r.path.toLowerCase().endsWith("addmutenotification")); return ok(true); },
                "/IMAPI/im/addmutenotification", "/IMAPI/im/delmutenotification");
        gw(r -> ok(st.set("mute", r.p("imaccount", "imAccout"))), "/IMAPI/im/getmutenotificationlist");
        groups();
        // station letters and notices
        gw(r -> ok(Store.page(letters(r, "service"), r)), "/IMAPI/im/getservicestationletterlist");
        gw(r -> ok(Store.page(letters(r, "news"), r)), "/IMAPI/im/getusernewsstationletterlist");
        gw(r -> ok(Store.page(letters(r, "remind"), r)), "/IMAPI/im/getuserremindstationletterlist");
        gw(r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String[] kinds = {"service", "news", "remind"}, names = {"Service notices", "Platform news", "Reminders"};
            for (int k = 0; k < kinds.length; k++) {   // type 1 service, 2 news, 3 reminders, as the conversation list reads it
                List<Map<String, Object>> l = letters(r, kinds[k]);
                out.add(map("type", k + 1, "name", names[k], "kind", kinds[k], "count", l.size(), "latest", l.isEmpty() ? null : l.get(0)));
            }
            return ok(out);
        }, "/IMAPI/im/getlateststationletterlist");
        // weekly regulatory report and monitoring centre, computed from the broker data
        gw(r -> {
            List<Map<String, Object>> brokers = actions.ranked();
            int black = 0;
            List<Map<String, Object>> traders = new ArrayList<>();
            for (Map<String, Object> b : brokers) {
                if (Boolean.TRUE.equals(b.get("isBlack"))) {
                    black++;
                    traders.add(map("ico", b.get("ico"), "name", b.get("chineseShort"), "code", b.get("code"), "summary", java.util.Arrays.asList(
                            map("name", "Score{0}", "value", String.valueOf(b.get("score"))), map("name", "Complaints{0}", "value", String.valueOf(actions.complaintsOf(String.valueOf(b.get("code"))).size())))));
                }
            }
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
            long now = System.currentTimeMillis();
            return ok(map("title", "Weekly regulatory report", "summary", java.util.Arrays.asList(
                    map("name", "brokers", "value", String.valueOf(brokers.size())),
                    map("name", "warnings", "value", String.valueOf(black)),
                    map("name", "regulators", "value", String.valueOf(st.rows("regulators").size())),
                    map("name", "complaints", "value", String.valueOf(st.shared("topics", "exposure.topics").size()))),   // the four entries of the report dialog
                    "dataContent", day.format(new java.util.Date(now - 7 * 86400000L)) + " - " + day.format(new java.util.Date(now)),
                    "changeContent", "%s brokers are on the warning list this week", "replaceChangeContent", String.valueOf(black),
                    "traderlist", traders, "time", Store.time()));
        }, "/IMAPI/im/getmonitoringcenter/weekly");
        gw(r -> {   // each change row shows its broker (icon, name) and the broker's licences: regulator, licence, status, then the time
            List<Map<String, Object>> l = st.rows("settings.monitoringCenter");
            for (Map<String, Object> m : l) {
                Map<String, Object> b = actions.broker(String.valueOf(m.get("traderCode")));
                if (b == null) continue;
                List<Map<String, Object>> details = new ArrayList<>();
                for (Object o : (List<?>) b.get("regulations")) {
                    Map<String, Object> reg = Store.copyMap(o), g = Store.copyMap(st.find("regulators", String.valueOf(reg.get("regulatorCode"))));
                    details.add(map("label", "Regulator", "content", g.get("englishName"), "image", Store.copyMap(Store.copyMap(g.get("images")).get("ICO")).get("url")));
                    details.add(map("label", "Licence", "content", reg.get("licenseType") + " %s", "replacecontent", reg.get("licenseNo"), "color", b.get("color")));
                    details.add(map("label", "Status", "content", "%s", "replacecontent", reg.get("status"), "color", b.get("color")));
                }
                long at;
                try { at = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(m.get("time"))).getTime() / 1000; } catch (java.text.ParseException e) { at = 0; }
                details.add(map("label", "Time", "timespan", at));
                m.putAll(map("ico", b.get("ico"), "name", b.get("englishName"), "type", m.get("title"), "createDate", m.get("time"), "details", details));
            }
            return ok(Store.page(l, r));
        }, "/IMAPI/im/getmonitoringcenter/list");
        gw(r -> ok(map("count", st.rows("settings.monitoringCenter").size())), "/IMAPI/im/getmonitoringcenter/unreadcount");
        gw(r -> ok(st.rows("settings.complaintTypes")), "/IMAPI/im/getcomplainttypelist");
        gw(r -> {
            if (r.p("content").isEmpty()) return fail("content is empty");
            st.list("imComplaints", uidOf(r)).add(r.fields());
            return ok(true);
        }, "/IMAPI/im/sumbitcomplaint");
        gw(r -> {   // the desks of a broker (traderType 1) or an agent (2), kept per code
            List<Map<String, Object>> desks = desks(r.p("traderCode"));
            Map<String, Object> page = Store.page(desks, r);
            page.put("serverlist", desks);
            page.put("type", 1);
            page.put("url", "");
            page.put("isShowOnlinePic", true);
            return ok(page);
        }, "/IMAPI/im/getonlinecustomerlist");
        gw(r -> {   // a flat list {imaccount, useravatar, username}: the desks of the code asked, or the official ones
            List<Map<String, Object>> l = r.path.toLowerCase().endsWith("getownerservicelist")
                    ? Store.where(st.rows("settings.customerService"), "official", "true") : desks(r.p("traderCode"));
            for (Map<String, Object> c : l) c.put("useravatar", c.get("avatar"));
            return ok(l);
        }, "/IMAPI/im/getcustomerlist", "/IMAPI/im/getownerservicelist");
        gw(r -> ok(st.rows("settings.commonProblems")), "/IMAPI/im/commonproblem/getlist");
        gw(r -> {   // searchlist = [{"imid","type":0 user|1 group}]: just those (users answered whether friends or not)
            String me = r.p("ownerId", "userId");
            List<Map<String, Object>> out = new ArrayList<>();
            Object wanted = null;
            try { wanted = r.p("searchlist").isEmpty() ? null : Json.parse(r.p("searchlist")); } catch (RuntimeException unreadable) { wanted = new ArrayList<>(); }
            if (wanted instanceof List) {
                for (Object o : (List<?>) wanted) {
                    Map<?, ?> w = o instanceof Map ? (Map<?, ?>) o : map("imid", o);
                    String id = String.valueOf(w.get("imid"));
                    Map<String, Object> g = groupById(id);
                    if (num(w.get("type")) == 1 || (g != null && st.user(id) == null)) { if (g != null) out.add(conversation(g, me)); }
                    else if (st.user(id) != null) out.add(conversation(card(id, me), me));
                }
                return ok(out);
            }
            for (Map<String, Object> c : cards(st.set("friend", me), me)) out.add(conversation(c, me));
            for (Map<String, Object> g : st.shared("groups", null)) if (members(g).contains(me)) out.add(conversation(g, me));
            String k = r.p("content");
            return ok(k.isEmpty() ? out : Store.search(out, k, "username", "groupname"));
        }, "/IMAPI/im/getrecentconversation", "/IMAPI/im/searchrecentconversation");
        gw(r -> ok(r.i(0, "type")), "/IMAPI/im/getshareopentype");   // a shared item opens as the kind it was shared as
        gw(r -> ok(map("content", r.p("token"))), "/IMAPI/im/pushclipboardcontent");
    }

    /** The customer-service desks kept for a broker or agent code. */
    List<Map<String, Object>> desks(String code) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : st.rows("settings.customerService")) {
            if (c.get("traderCodes") instanceof List && ((List<?>) c.get("traderCodes")).contains(code)) out.add(c);
        }
        return out;
    }

    /** The chat settings by the type number the settings screen sends. */
    static final String[] SETTING_NAMES = {"cannotify", "cansearchname", "cansearchphone", "cansearchemail", "canaddgroup", "canaddcard"};

    Map<String, Object> settings(String userId) {
        List<Map<String, Object>> l = st.list("imSettings", userId);
        if (l.isEmpty()) l.add(st.obj("settings.imSettings"));
        return l.get(0);
    }

    /** Station letters of a kind, in the shape of that kind's list entity (service, news pushes, reminders). */
    List<Map<String, Object>> letters(Req r, String kind) {
        List<Map<String, Object>> l = Store.where(st.rows("settings.stationLetters"), "kind", kind);
        if (kind.equals("remind")) l.addAll(0, st.list("messages", uidOf(r)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : l) {
            Map<String, Object> v = new LinkedHashMap<>(m);
            Object time = m.get("time");
            v.put("publishdate", time);
            v.put("publishTime", time);
            v.put("pushTime", time);
            v.put("extendcontent", "");
            v.put("extendContent", "");
            v.put("typeName", m.get("title"));
            if (kind.equals("news")) {   // a push of the latest articles
                List<Map<String, Object>> detail = new ArrayList<>();
                for (Map<String, Object> n : Store.slice(st.rows("news.items"), 1, 3)) {
                    detail.add(map("newsId", n.get("code"), "title", n.get("title"), "abstract", n.get("summary"), "newsPic", n.get("image"), "pushTime", time));
                }
                v.put("detailist", detail);
            }
            out.add(v);
        }
        return out;
    }

    // ------------------------------------------------------------------ groups

    @SuppressWarnings("unchecked")
    static List<String> members(Map<String, Object> g) { return (List<String>) g.get("members"); }

    Map<String, Object> group(Req r) { return groupById(r.p("groupid", "groupId")); }

    Map<String, Object> groupById(String id) {
        for (Map<String, Object> g : st.shared("groups", null)) if (id.equals(g.get("groupid"))) return g;
        return null;
    }

    /** A user card or a group as the recent-conversation entities read it (imid, type 0 user / 1 group). */
    static Map<String, Object> conversation(Map<String, Object> userOrGroup, String viewer) {
        Map<String, Object> c = new LinkedHashMap<>(userOrGroup);
        boolean group = c.containsKey("groupid");
        c.put("imid", group ? c.get("groupid") : c.get("userid"));
        c.put("type", group ? 1 : 0);
        if (group) { c.put("username", c.get("groupname")); c.put("imaccount", c.get("groupid")); c.put("isowner", String.valueOf(c.get("owner")).equals(viewer)); }
        else c.put("isowner", false);
        c.putIfAbsent("wikinum", c.get("imid"));
        return c;
    }

    private void groups() {
        gw(r -> {
            String owner = r.p("owner", "owneruserid", "userId");
            if (owner.isEmpty()) return fail("owner is empty");
            List<String> m = new ArrayList<>();
            m.add(owner);
            for (String x : r.p("members").replaceAll("[\\[\\]\"]", "").split(",")) if (!x.trim().isEmpty() && !m.contains(x.trim())) m.add(x.trim());
            String id = st.newId();
            StringBuilder names = new StringBuilder();   // no name sent: the first members' names, as chat apps do
            for (String x : m.subList(0, Math.min(3, m.size()))) names.append(names.length() == 0 ? "" : ", ").append(card(x, null).get("username"));
            Map<String, Object> g = map("groupid", id, "groupname", r.p("groupname", "name").isEmpty() ? names.toString() : r.p("groupname", "name"),
                    "owner", owner, "members", m, "description", "", "createtime", Store.time());
            st.shared("groups", null).add(g);
            return ok(id);
        }, "/IMAPI/im/addgroup");
        gw(r -> {
            Map<String, Object> g = group(r);
            if (g == null) return fail("group not found");
            Map<String, Object> v = new LinkedHashMap<>(g);
            v.put("membercount", members(g).size());
            return ok(v);
        }, "/IMAPI/im/getgroup");
        gw(r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> g : st.shared("groups", null)) if (members(g).contains(uidOf(r))) l.add(g);
            return ok(Store.page(l, r));
        }, "/IMAPI/im/getgrouplist");
        gw(r -> {
            Map<String, Object> g = group(r);
            if (g == null) return fail("group not found");
            List<String> ids = new ArrayList<>(members(g));
            if (r.path.toLowerCase().endsWith("withoutowner")) ids.remove(g.get("owner"));
            List<Map<String, Object>> out = cards(ids, null);
            for (Map<String, Object> c : out) c.put("isowner", String.valueOf(g.get("owner")).equals(c.get("userid")));
            return ok(out);
        }, "/IMAPI/im/getgroupmember", "/IMAPI/im/getmemberwithoutowner");
        gw(r -> {
            Map<String, Object> g = group(r);
            if (g == null) return fail("group not found");
            String type = r.p("type"), content = r.p("content");
            g.put("1".equals(type) ? "groupname" : "description", content);
            return ok(g.get("groupid"));
        }, "/IMAPI/im/updategroup");
        gw(r -> {
            Map<String, Object> g = group(r);
            if (g == null) return fail("group not found");
            st.shared("groups", null).remove(g);
            return ok(true);
        }, "/IMAPI/im/delgroup");
        gw(r -> {
            Map<String, Object> g = group(r);
            if (g == null) return fail("group not found");
            for (String x : r.p("frienduserid", "frienduserids", "members").replaceAll("[\\[\\]\"]", "").split(",")) {
                x = x.trim();
                if (x.isEmpty()) continue;
                if (r.path.toLowerCase().contains("del")) members(g).remove(x); else if (!members(g).contains(x)) members(g).add(x);
            }
            return ok(g.get("groupid"));   // the screens read the result as a string
        }, "/IMAPI/im/addgroupmember", "/IMAPI/im/batchaddgroupmember", "/IMAPI/im/delgrouprmember");
        gw(r -> {
            Map<String, Object> g = group(r);
            if (g == null) return fail("group not found");
            st.list("groupNick", String.valueOf(g.get("groupid"))).add(map("userId", r.p("userId"), "nick", r.p("content")));
            return ok(true);
        }, "/IMAPI/im/updategroupmember");
        gw(r -> {
            Map<String, Object> g = group(r);
            if (g == null || !members(g).contains(r.p("userId"))) return fail("not a member");
            return ok(card(r.p("userId"), null));
        }, "/IMAPI/im/getgroupsinglemember");
        gw(r -> {
            Map<String, Object> g = group(r);
            return g == null ? fail("group not found") : ok(map("qrcontent", st.base + "/share/group?groupid=" + g.get("groupid"), "extendcontent", g.get("groupname"), "groupid", g.get("groupid")));
        }, "/IMAPI/im/getgroupqrcodecontent");
        gw(r -> {
            Map<String, Object> g = group(r);
            if (g == null) return fail("group not found");
            if (!String.valueOf(g.get("owner")).equals(r.p("owneruserid"))) return fail("only the owner can transfer the group");
            if (!members(g).contains(r.p("newowneruserid"))) return fail("the new owner is not a member");
            g.put("owner", r.p("newowneruserid"));
            return ok(true);
        }, "/IMAPI/im/transfergroup");
    }

    // ================================================================== circle (IMHome)

    List<Map<String, Object>> posts() { return st.shared("posts", "circle.posts"); }

    List<Map<String, Object>> comments() { return st.shared("comments", "circle.comments"); }

    Map<String, Object> post(String id) {
        for (Map<String, Object> p : posts()) if (Store.matches(p, id) || id.equals(String.valueOf(p.get("Code")))) return p;
        return null;
    }

    /** A post as the list/detail entities read it, for this viewer. */
    Map<String, Object> showPost(Map<String, Object> p, String viewer) {
        Map<String, Object> v = new LinkedHashMap<>(p);
        String id = String.valueOf(p.get("Id"));
        v.put("user", card(String.valueOf(p.get("UserId")), viewer));
        boolean mine = viewer != null && st.set("applaud", viewer).contains("post:" + id);
        v.put("isApplaud", mine);
        v.put("IsApplaud", mine);
        v.put("is_myclick", mine);
        v.put("ApplaudCount", st.owners("applaud", "post:" + id).size() + (int) num(p.get("SeedApplauds")));
        int cc = 0;
        for (Map<String, Object> c : comments()) if (id.equals(String.valueOf(c.get("TopicCode")))) cc++;
        v.put("CommentCount", cc);
        v.put("DateFormat", p.get("PublicTime"));
        // the same fields in the lower-camel names the circle list entities use
        v.put("id", p.get("Id"));
        v.put("code", p.get("Code"));
        v.put("userId", p.get("UserId"));
        v.put("title", p.get("Title"));
        v.put("content", p.get("Content"));
        // no "recommends": the client draws a row holding that field (even empty) as a recommendation row
        v.put("articTitle", p.get("ArticTitle"));
        v.put("location", p.get("Location"));
        v.put("topicType", p.get("TopicType"));
        v.put("type", p.get("Type"));
        v.put("dateFormat", p.get("PublicTime"));
        v.put("applaudCount", v.get("ApplaudCount"));
        v.put("commentCount", cc);
        v.put("articleImage", "");
        if (!v.containsKey("forward")) {   // a plain post: an empty forward (type 0), which the detail screen reads
            v.put("forward", map("code", "", "content", "", "fordwardType", 0, "openType", 0, "picture", "", "title", "", "typeName", "", "url", ""));
        }
        v.put("isFollow", viewer != null && st.set("follow", viewer).contains(String.valueOf(p.get("UserId"))));
        v.put("jurisdiction", (int) num(p.get("Jurisdiction")));
        v.put("share", st.base + "/share/circle?id=" + id);
        v.put("status", "1");
        v.put("disable", viewer != null && st.user(viewer) != null && !viewer.equals(String.valueOf(p.get("UserId"))));   // a logged-in viewer may follow the author
        return v;
    }

    List<Map<String, Object>> showPosts(List<Map<String, Object>> l, String viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : l) out.add(showPost(p, viewer));
        return out;
    }

    Map<String, Object> newPost(Req r, boolean draft) {
        String id = r.p("Id", "id");
        Map<String, Object> p = id.isEmpty() ? null : findIn(draft ? st.list("drafts", uidOf(r)) : posts(), id);
        if (p == null) {
            id = st.newId();
            p = map("Id", id, "Code", id);
            if (draft) st.list("drafts", uidOf(r)).add(0, p); else posts().add(0, p);
        }
        p.put("UserId", uidOf(r));
        p.put("Title", r.p("Title", "title"));
        p.put("Content", r.p("Content", "content"));
        p.put("ArticTitle", r.p("Title", "title"));
        p.put("TopicType", r.i(1, "TopicType", "OrginType", "topicType"));
        p.put("Type", p.get("TopicType"));
        p.put("Location", r.p("Location", "location"));
        p.put("Jurisdiction", r.i(0, "Jurisdiction"));
        p.put("IsCommentClosed", r.flag("IsCommentClosed"));
        p.put("images", images(r.p("Images", "images", "ImageList", "Pics")));
        p.put("PublicTime", Store.time());
        return p;
    }

    /** Text with each face code of the complaint form ([hex] per character, e.g. [d83d][de04]) turned back into its character. */
    static String faces(String text) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\[([0-9a-fA-F]{1,4})\\]").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) m.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        return m.appendTail(out).toString();
    }

    static Map<String, Object> findIn(List<Map<String, Object>> l, String id) {
        for (Map<String, Object> m : l) if (Store.matches(m, id)) return m;
        return null;
    }

    /** Image URLs sent as a JSON array or a comma list, as {abbr, detail} pairs. */
    static List<Map<String, Object>> images(String raw) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (raw == null || raw.trim().isEmpty()) return out;
        String t = raw.trim();
        if (t.startsWith("[") && t.endsWith("]") && !t.matches("(?s)\\[\\s*[\"{\\]].*")) t = t.substring(1, t.length() - 1);   // a list's plain text, [a, b] (the exposure post form)
        if (t.startsWith("[")) {
            Object o = Json.parse(t);
            for (Object x : (List<?>) o) {
                if (x instanceof Map) { Map<String, Object> m = Store.copyMap(x); out.add(m); }
                else out.add(map("abbr", String.valueOf(x), "detail", String.valueOf(x), "url", String.valueOf(x)));
            }
        } else {
            for (String u : t.split(",")) if (!u.trim().isEmpty()) out.add(map("abbr", u.trim(), "detail", u.trim(), "url", u.trim()));
        }
        return out;
    }

    /** Visibility as the post screen sends it: 0/1 everyone, 2 only the poster, 3 the poster's friends. */
    private boolean canSee(Map<String, Object> p, String me) {
        String owner = String.valueOf(p.get("UserId"));
        double j = num(p.get("Jurisdiction"));
        return j <= 1 || owner.equals(me) || (j == 3 && st.set("friend", owner).contains(me));
    }

    private void circle() {
        gw(r -> {   // the posts of followed users (type 1, the follow tab) or the plaza (type 2, the square tab, or empty)
            String me = uidOf(r);
            List<Map<String, Object>> l = posts();
            if ("1".equals(r.p("type"))) {
                List<Map<String, Object>> f = new ArrayList<>();
                for (Map<String, Object> p : l) if (st.set("follow", me).contains(String.valueOf(p.get("UserId")))) f.add(p);
                l = f;
            }
            List<Map<String, Object>> visible = new ArrayList<>();
            for (Map<String, Object> p : l) if (canSee(p, me)) visible.add(p);
            Map<String, Object> page = Store.page(showPosts(visible, me), r);
            Map<String, Object> u = st.user(me);
            page.put("avatar", u == null ? "" : u.get("avatar"));
            return ok(page);
        }, "/IMHome/Topic/MomentsList");
        gw(r -> {
            String owner = r.p("userId"), me = r.p("ownerid", "ownerId", "owerId");   // whose page, and who looks at it
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> p : Store.where(posts(), "UserId", owner.isEmpty() ? me : owner)) if (canSee(p, me)) l.add(p);
            return ok(Store.page(showPosts(l, me), r));
        }, "/IMHome/Topic/HomeList");
        gw(r -> {
            Map<String, Object> p = post(r.p("code", "id", "Id"));
            if (p == null) p = findIn(st.list("drafts", r.p("userId")), r.p("code", "id", "Id"));   // a saved draft reopened by its author
            return p == null ? fail("post not found") : ok(showPost(p, r.p("userId")));
        }, "/IMHome/Topic/Detailed", "/IMHome/Topic/JumpMoments");
        gw(r -> {
            if (uidOf(r).isEmpty()) return fail("please log in");
            if (r.p("Content", "content").isEmpty() && r.p("Images", "images").isEmpty()) return fail("content is empty");
            Map<String, Object> p = newPost(r, false);
            return ok(map("Id", p.get("Id"), "Code", p.get("Code")));
        }, "/IMHome/Topic/publish");
        gw(r -> {
            if (uidOf(r).isEmpty()) return fail("please log in");
            Map<String, Object> p = newPost(r, true);
            return ok(map("Id", p.get("Id")));
        }, "/IMHome/Topic/publishDraft");
        gw(r -> {   // publish a saved draft
            Map<String, Object> d = findIn(st.list("drafts", uidOf(r)), r.p("Id", "id"));
            if (d == null) return fail("draft not found");
            st.list("drafts", uidOf(r)).remove(d);
            d.put("PublicTime", Store.time());
            posts().add(0, d);
            return ok(map("Id", d.get("Id")));
        }, "/IMHome/Topic/AddDraft");
        gw(r -> ok(Store.page(showPosts(st.list("drafts", uidOf(r)), uidOf(r)), r)), "/IMHome/Topic/DraftList");
        gw(r -> {
            String id = r.p("Id", "id"), me = uidOf(r);
            Map<String, Object> p = post(id);
            if (p != null) {
                if (!String.valueOf(p.get("UserId")).equals(me)) return fail("only the author can delete this post");
                posts().remove(p);
                return ok(true);
            }
            Map<String, Object> d = findIn(st.list("drafts", me), id);
            if (d == null) return fail("post not found");
            st.list("drafts", me).remove(d);
            return ok(true);
        }, "/IMHome/Topic/DeleteTopic");
        gw(r -> {
            String topic = r.p("topicCode", "objectId", "code"), me = r.p("uid", "userId");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : comments()) if (topic.equals(String.valueOf(c.get("TopicCode")))) out.add(showComment(c, me));
            if ("1".equals(r.p("desc")) || "true".equals(r.p("desc"))) java.util.Collections.reverse(out);
            Map<String, Object> page = Store.pageOf(out, r.page(), r.size());
            page.put("cursor", "");
            return ok(page);
        }, "/IMHome/comment/getComment");
        gw(r -> {
            String me = r.p("uid", "userId"), topic = r.p("topicCode");
            if (me.isEmpty()) return fail("please log in");
            if (r.p("content").isEmpty()) return fail("content is empty");
            Map<String, Object> p = post(topic);
            if (p == null) return fail("post not found");
            if (Boolean.TRUE.equals(p.get("IsCommentClosed"))) return fail("comments are closed");
            String id = st.newId();
            Map<String, Object> c = map("Id", id, "CommentId", id, "ParentId", r.p("commentId"), "TopicCode", topic, "Content", r.p("content"),
                    "UserId", me, "PublicTime", Store.time(), "ShowTime", Store.time(), "images", images(r.p("images")), "Status", 1);
            comments().add(c);
            return ok(id);
        }, "/IMHome/comment/publish");
        gw(r -> {
            Map<String, Object> c = findIn(comments(), r.p("Id", "id"));
            if (c == null) return fail("comment not found");
            if (!String.valueOf(c.get("UserId")).equals(uidOf(r))) return fail("only the author can delete this comment");
            comments().remove(c);
            return ok(true);
        }, "/IMHome/comment/DeleteComment");
        gw(r -> {   // like / unlike a post or comment
            String me = r.p("UserId", "userId"), id = r.p("ContentId");
            if (me.isEmpty()) return fail("please log in");
            String key = ("3".equals(r.p("ContentType")) ? "comment:" : "post:") + id;   // the app sends 2 for a post, 3 for a comment
            boolean on = r.flag("IsTrue");
            st.toggle("applaud", me, key, on);
            Map<String, Object> p = key.startsWith("post:") ? post(id) : null;
            return ok(map("IsTrue", on, "isTrue", on, "count", st.owners("applaud", key).size() + (p == null ? 0 : (int) num(p.get("SeedApplauds")))));
        }, "/IMHome/Operation/Applaud");
        gw(r -> {   // follow / unfollow a user
            String me = r.p("UserId", "userId"), other = r.p("ContentId");
            if (me.isEmpty()) return fail("please log in");
            if (other.isEmpty() || me.equals(other)) return fail("cannot follow this user");
            boolean on = r.flag("IsTrue");
            st.toggle("follow", me, other, on);
            return ok(map("IsTrue", on, "isTrue", on, "isFollow", on, "fansCount", st.owners("follow", other).size()));
        }, "/IMHome/Operation/Follow");
        gw(r -> {   // {items:[{code, content}]}
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> x : st.rows("settings.reportReasons")) l.add(map("code", x.get("code"), "content", x.get("name"), "name", x.get("name")));
            return ok(map("items", l, "total", l.size()));
        }, "/IMHome/Report/GetReasonList");
        gw(r -> {
            if (r.p("ReasonCode", "reasonCode").isEmpty()) return fail("please choose a reason");
            st.list("reports", r.p("UserId", "uid")).add(r.fields());
            return ok(true);
        }, "/IMHome/Report/publish");
        gw(r -> {   // a user's homepage header: userId is the user shown, ownerid the viewer (as HaoyouUtils sends them)
            String shown = r.p("userId"), me = r.p("ownerid", "ownerId");
            String id = shown.isEmpty() ? me : shown;
            if (me.isEmpty()) me = id;
            Map<String, Object> c = card(id, me);
            Map<String, Object> u = st.user(id);
            c.put("content", u == null || u.get("autograph") == null ? "" : u.get("autograph"));
            List<Object> companies = new ArrayList<>();   // the names of the user's employers
            for (Map<String, Object> w : st.list("works", id)) companies.add(w.get("Company"));
            c.put("companylist", companies);
            c.put("companypic", "");
            c.put("isservice", false);
            c.put("ishideworkexp", Boolean.TRUE.equals(settings(id).get("ishideworkexp")));
            return ok(map("user", c, "userId", id, "isFollow", c.get("isFollow"), "icon", u == null || u.get("background") == null ? "" : u.get("background"), "url", "",
                    "postCount", Store.where(posts(), "UserId", id).size()));
        }, "/IMHome/Moments/HomeMoments", "/IMHome/Moments/GetUserCire");
        gw(r -> {
            Map<String, Object> u = st.users.get(r.p("UserId", "userId"));
            if (u == null) return fail("please log in");
            if (!r.p("Autograph").isEmpty()) u.put("autograph", r.p("Autograph"));
            if (!r.p("Icon").isEmpty()) u.put("background", r.p("Icon"));
            return ok(true);
        }, "/IMHome/Moments/Update");
        gw(r -> {
            String me = uidOf(r);
            return ok(Store.page(notices(me), r));
        }, "/IMHome/Notice/NoticeList");
        gw(r -> {
            List<Map<String, Object>> n = notices(uidOf(r));
            return ok(map("count", n.size(), "avatar", n.isEmpty() ? "" : ((Map<?, ?>) n.get(0).get("user")).get("avatar")));
        }, "/IMHome/Notice/NotieInfo");
        gw(r -> ok(post(r.p("id", "code")) != null), "/IMHome/Notice/NoticeJump");   // whether the post can still be opened
        // work history
        gw(r -> {
            String me = r.p("UserId", "userId");
            if (me.isEmpty()) return fail("please log in");
            if (r.p("Company").isEmpty()) return fail("company is empty");
            Map<String, Object> w = r.fields();
            String id = r.p("Id").isEmpty() ? st.newId() : r.p("Id");
            st.remove("works", me, id);
            w.put("Id", id);
            w.put("id", id);
            st.list("works", me).add(0, w);
            return ok(work(w));
        }, "/IMHome/Work/Add", "/IMHome/Work/Update");
        gw(r -> st.remove("works", r.p("userId"), r.p("Id")) > 0 ? ok(true) : fail("not found"), "/IMHome/Work/DeleteWork");
        gw(r -> {
            Map<String, Object> w = findIn(st.list("works", r.p("owerid", "userId")), r.p("Id"));
            return w == null ? fail("not found") : ok(work(w));
        }, "/IMHome/Work/GetWork");
        gw(r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> w : st.list("works", r.p("owerId", "userid"))) l.add(work(w));
            Map<String, Object> page = Store.page(l, r);
            page.put("display", true);
            return ok(page);
        }, "/IMHome/Work/WorkList");
        gw(r -> {   // row 0 is "don't show the location"; then the places nearest the sent coordinates
            List<Map<String, Object>> l = st.rows("settings.places");
            double la = num(r.p("latitude")), lo = num(r.p("longitude"));
            l.sort(java.util.Comparator.comparingDouble(m -> Math.hypot(num(m.get("latitude")) - la, num(m.get("longitude")) - lo)));
            l.add(0, map("name", "", "city", "Don't show the location", "address", ""));
            return ok(l);
        }, "/IMHome/Gps/Area");
        on(Env.PLAIN, this::upload, "/IMHome/file/image", "/Forum/file/image");
    }

    /** A work-history entry as sent (Company, EntryTime...) plus the lower-camel names the screens read. */
    static Map<String, Object> work(Map<String, Object> w) {
        Map<String, Object> v = new LinkedHashMap<>(w);
        for (String k : new String[]{"Company", "CompanyId", "EntryTime", "LeaveTime", "OccupationName", "OccupationId"}) {
            v.put(Character.toLowerCase(k.charAt(0)) + k.substring(1), w.get(k) == null ? "" : w.get(k));
        }
        return v;
    }

    List<Map<String, Object>> notices(String me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : posts()) {
            if (!String.valueOf(p.get("UserId")).equals(me)) continue;
            String id = String.valueOf(p.get("Id"));
            Map<String, Object> message = map("id", id, "content", p.get("Content"), "cover", firstImage(p));
            for (String who : st.owners("applaud", "post:" + id)) if (!who.equals(me)) out.add(notice(1, card(who, me), "", null, message));
            for (Map<String, Object> c : comments()) {
                if (id.equals(String.valueOf(c.get("TopicCode"))) && !me.equals(String.valueOf(c.get("UserId")))) {
                    Map<String, Object> parent = findIn(comments(), String.valueOf(c.get("ParentId")));
                    Map<String, Object> n = notice(2, card(String.valueOf(c.get("UserId")), me), c.get("Content"), parent == null ? null : card(String.valueOf(parent.get("UserId")), me), message);
                    n.put("dateFormat", c.get("PublicTime"));
                    out.add(n);
                }
            }
        }
        for (String who : st.owners("follow", me)) out.add(notice(3, card(who, me), "", null, null));
        return out;
    }

    /** One circle notice: {type 1 like / 2 comment / 3 follow, user, content, replysUser, message{id, content, cover}, image, dateFormat}. */
    static Map<String, Object> notice(int type, Map<String, Object> user, Object content, Map<String, Object> replysUser, Map<String, Object> message) {
        return map("id", message == null ? user.get("userid") : message.get("id"), "type", type, "user", user, "content", content, "Content", content,
                "replysUser", replysUser, "message", message, "image", message == null ? "" : message.get("cover"), "dateFormat", Store.time());
    }

    static Object firstImage(Map<String, Object> p) {
        Object imgs = p.get("images");
        return imgs instanceof List && !((List<?>) imgs).isEmpty() ? ((Map<?, ?>) ((List<?>) imgs).get(0)).get("abbr") : "";
    }

    Map<String, Object> showComment(Map<String, Object> c, String viewer) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        String id = String.valueOf(c.get("Id"));
        v.put("user", card(String.valueOf(c.get("UserId")), viewer));
        Map<String, Object> parent = findIn(comments(), String.valueOf(c.get("ParentId")));
        v.put("replysUser", parent == null ? null : card(String.valueOf(parent.get("UserId")), viewer));
        boolean mine = viewer != null && st.set("applaud", viewer).contains("comment:" + id);
        v.put("isApplaud", mine);
        v.put("is_myclick", mine);
        v.put("ApplaudCount", st.owners("applaud", "comment:" + id).size());
        v.put("DateFormat", c.get("PublicTime"));
        v.put("IsOffical", false);
        return v;
    }

    private Object upload(Req r) {
        String b64 = r.p("base64", "image", "file");
        if (b64.isEmpty()) return fail("image is empty");
        try {
            String url = st.upload(b64, r.p("ext"));
            return ok(map("url", url, "abbr", url, "detail", url));
        } catch (IllegalArgumentException e) {
            return fail("image is not valid base64");
        }
    }

    // ================================================================== exposure forum (plain envelope)

    List<Map<String, Object>> topics() { return st.shared("topics", "exposure.topics"); }

    List<Map<String, Object>> forumComments() { return st.shared("forumComments", "exposure.comments"); }

    Map<String, Object> topic(String code) { return findIn(topics(), code); }

    /** The forum's own user shape. */
    Map<String, Object> forumUser(String uid) {
        Map<String, Object> u = st.user(uid);
        String name = u == null ? "" : String.valueOf(u.get("nick") != null ? u.get("nick") : u.get("username"));
        return map("uid", uid, "icon", u == null ? "" : u.get("avatar"), "name", name, "phone", "", "roleName", u == null ? "" : u.get("identityName"),
                "isIdentity", u != null && Boolean.TRUE.equals(u.get("isCertified")), "isVip", u != null && actions.isVip(u));
    }

    Map<String, Object> showTopic(Map<String, Object> t, String viewer) {
        Map<String, Object> v = new LinkedHashMap<>(t);
        String code = String.valueOf(t.get("code"));
        Map<String, Object> fu = forumUser(String.valueOf(t.get("uid")));
        v.put("user", fu);
        v.put("avatar", fu.get("icon"));
        v.put("name", fu.get("name"));
        boolean resolved = Boolean.TRUE.equals(t.get("resolved"));
        boolean author = viewer != null && viewer.equals(String.valueOf(t.get("uid")));
        v.put("isResolved", resolved);
        v.put("resolvedByUser", resolved);
        v.put("resolvedVisible", true);
        v.put("stamp", "");
        v.put("appendEnabled", author && !Boolean.TRUE.equals(t.get("appendClosed")));
        v.put("isAddAppendClosed", Boolean.TRUE.equals(t.get("appendClosed")));
        v.put("isAppendAreaVisible", true);
        v.put("isAppendNeedExtraInfo", t.get("supplement") == null);
        v.put("appendUserInfo", t.get("supplement"));
        v.put("appendAuditStatus", 1);
        v.put("closeAppendReason", "");
        v.put("commentCountVisible", true);
        v.put("share", st.base + "/share/exposure?code=" + code);
        v.put("translate", false);
        v.put("chinese", true);
        v.put("feedback", "");
        List<Map<String, Object>> cats = new ArrayList<>();
        Map<String, Object> cat = findIn(st.rows("exposure.categories"), String.valueOf(t.get("cid")));
        if (cat != null) cats.add(map("name", cat.get("name"), "ico", cat.get("icon"), "color", "#B95400", "abbr", cat.get("name")));
        v.put("categories", cats);
        boolean mine = viewer != null && st.set("applaud", viewer).contains("topic:" + code);
        v.put("isApplaud", mine);
        v.put("applaudCount", st.owners("applaud", "topic:" + code).size() + (int) num(t.get("seedApplauds")));
        v.put("applaudCountVisible", true);
        int cc = 0;
        for (Map<String, Object> c : forumComments()) if (code.equals(String.valueOf(c.get("topicCode")))) cc++;
        v.put("commentCount", cc);
        v.put("viewCount", (int) num(t.get("viewCount")));
        v.put("originalTitle", t.get("title"));
        v.put("translateTitle", t.get("title"));
        v.put("originalContent", t.get("content"));
        v.put("translateContent", t.get("content"));
        v.put("tranlateContent", t.get("content"));
        v.put("appendInfos", appendInfos(code));
        Object tr = t.get("trader");
        if (tr instanceof Map) {
            Map<String, Object> b = actions.broker(String.valueOf(((Map<?, ?>) tr).get("code")));
            if (b != null) v.put("trader", map("code", b.get("code"), "name", b.get("englishShort"), "ico", b.get("ico"),
                    "shortName", b.get("englishShort"), "localShortName", b.get("chineseShort"),
                    "logo", b.get("logo"), "score", b.get("score"), "color", b.get("color"), "annotation", b.get("annotation"),
                    "labels", b.get("labels"), "countryName", b.get("country")));
            if (b != null) v.put("countryName", b.get("country"));
        }
        return v;
    }

    /** A topic's follow-ups: {total, refresh, items:[{type, avatar, name, tip, time, origin, translate, color, images}]}. */
    Map<String, Object> appendInfos(String code) {
        List<Map<String, Object>> appends = new ArrayList<>();
        for (Map<String, Object> a : Store.where(st.shared("appends", null), "topicCode", code)) {
            Map<String, Object> au = forumUser(String.valueOf(a.get("uid")));
            appends.add(map("type", 1, "avatar", au.get("icon"), "name", au.get("name"), "tip", "", "time", a.get("time"), "origin", a.get("content"),
                    "translate", a.get("content"), "color", "#333333", "content", a.get("content"), "images", a.get("images")));
        }
        return map("total", appends.size(), "refresh", 0, "items", appends);
    }

    private void forum() {
        on(Env.RAW, r -> st.rows("exposure.categories"), "/Forum/topic/categories");   // a bare array (exposure tab)
        on(Env.PLAIN, r -> {
            String cid = r.p("cid", "categoryId"), k = r.p("keyword").toLowerCase(), since = r.p("refreshCode");
            List<Map<String, Object>> l = new ArrayList<>();
            int fresh = -1;
            for (Map<String, Object> t : topics()) {
                if (num(t.get("status")) != 1) continue;   // only published (audited) topics are listed
                if (!cid.isEmpty() && !cid.equalsIgnoreCase("all") && !cid.equals(String.valueOf(t.get("cid")))) continue;
                if (!k.isEmpty() && !(String.valueOf(t.get("title")) + "\n" + t.get("content")).toLowerCase().contains(k)) continue;
                if (fresh < 0 && !since.isEmpty() && since.equals(String.valueOf(t.get("code")))) fresh = l.size();
                l.add(showTopic(t, r.p("uid")));
            }
            Map<String, Object> page = Store.page(l, r);
            page.put("refresh", since.isEmpty() ? l.size() : fresh < 0 ? Math.min(l.size(), r.size()) : fresh);   // topics newer than refreshCode
            return ok(page);
        }, "/Forum/topic/getlist");
        on(Env.PLAIN, r -> {
            String me = r.p("uid");
            if (me.isEmpty()) return fail("please log in");
            String status = r.p("status");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> t : topics()) {
                if (!me.equals(String.valueOf(t.get("uid")))) continue;
                if (!status.isEmpty() && !status.equals("0") && !status.equals(String.valueOf(t.get("status")))) continue;
                l.add(showTopic(t, me));
            }
            return ok(Store.page(l, r));
        }, "/Forum/topic/my/list");
        on(Env.PLAIN, r -> {
            Map<String, Object> t = topic(r.p("topicCode", "code"));
            return t == null ? fail("topic not found") : ok(showTopic(t, r.p("uid")));
        }, "/Forum/topic/code");
        on(Env.PLAIN, r -> {
            String code = r.p("topicCode", "code"), me = r.p("uid");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : forumComments()) if (code.equals(String.valueOf(c.get("topicCode"))) && c.get("parentCode") == null) l.add(showForumComment(c, me));
            return ok(Store.page(l, r));
        }, "/Forum/topic/getComment");
        on(Env.PLAIN, r -> {
            String code = r.p("commentCode", "code"), me = r.p("uid");
            Map<String, Object> c = findIn(forumComments(), code);
            if (c == null) return fail("comment not found");
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Map<String, Object> x : forumComments()) if (code.equals(String.valueOf(x.get("parentCode")))) replies.add(showForumComment(x, me));
            Map<String, Object> v = showForumComment(c, me);
            v.put("replies", Store.page(replies, r));
            v.put("children", Store.slice(replies, r.page(), r.size()));   // the comment page reads the replies here
            return ok(v);
        }, "/Forum/comment/code", "/comment/code");
        on(Env.PLAIN, r -> {
            Map<String, Object> t = topic(r.p("code", "topicCode"));
            if (t == null) return fail("topic not found");
            t.put("viewCount", (int) num(t.get("viewCount")) + 1);
            return ok(t.get("viewCount"));
        }, "/Forum/topic/view");
        on(Env.PLAIN, r -> {
            Map<String, Object> t = topic(r.p("code", "topicCode"));
            if (t == null) return fail("topic not found");
            t.put("forwardCount", (int) num(t.get("forwardCount")) + 1);
            return ok(t.get("forwardCount"));
        }, "/Forum/topic/forward");
        on(Env.PLAIN, r -> applaud(r, "topic:"), "/Forum/topic/applaud");
        on(Env.PLAIN, r -> applaud(r, "fcomment:"), "/Forum/comment/applaud", "/comment/applaud");
        on(Env.PLAIN, r -> {
            String me = r.p("uid", "userId");
            if (me.isEmpty()) return fail("please log in");
            String title = r.p("title"), content = r.p("content");
            if (title.isEmpty()) return fail("title is empty");
            if (content.length() < 5) return fail(content.isEmpty() ? "content is empty" : "content is too short");
            String cid = r.p("categoryId", "cid");
            if (findIn(st.rows("exposure.categories"), cid) == null) return fail("please choose a category");
            String code = "E" + st.newId();
            Map<String, Object> t = map("code", code, "id", code, "cid", cid, "categories", cid, "title", title, "content", content,
                    "images", images(r.p("images")), "uid", me, "status", 0, "flag", "pending", "time", Store.time(),
                    "location", r.p("location"), "amount", r.p("amount"), "viewCount", 0);
            String trader = r.p("traderCode", "code");
            if (!trader.isEmpty()) t.put("trader", map("code", trader));
            topics().add(0, t);
            if ("1".equals(r.p("isSync"))) newPost(r, false).put("Content", faces(content));   // the sync box: the complaint also shows in the user's circle feed as their post, its faces as characters
            Map<String, Object> b = trader.isEmpty() ? null : actions.broker(trader);
            boolean white = b != null && ((List<?>) st.data("exposure.mediators")).contains(trader);   // the broker mediates complaints
            boolean append = b == null || !Boolean.FALSE.equals(b.get("complaintAppend"));   // the broker takes follow-ups
            if (!append) t.put("appendClosed", true);
            return ok(map("code", code, "status", 0, "isWhite", white, "isAppendEnabled", append, "tip", white ? String.format(String.valueOf(st.data("exposure.mediationTip")), b.get("englishName")) : "", "official", "",
                    "trader", b == null ? null : b.get("englishShort"), "user", forumUser(me).get("name")));
        }, "/Forum/topic/publish");
        on(Env.PLAIN, r -> {
            Map<String, Object> t = topic(r.p("topicCode", "code"));
            if (t == null) return fail("topic not found");
            return ok(map("allowed", String.valueOf(t.get("uid")).equals(r.p("uid")), "status", t.get("status")));
        }, "/Forum/topic/allowed");
        on(Env.PLAIN, r -> {
            Map<String, Object> t = topic(r.p("tid", "topicCode", "code"));
            if (t == null) return fail("topic not found");
            if (!String.valueOf(t.get("uid")).equals(r.p("uid"))) return fail("only the author can mark this resolved");
            t.put("resolved", true);
            t.put("flag", "resolved");
            return ok(true);
        }, "/Forum/topic/resolve");
        on(Env.PLAIN, r -> {
            Map<String, Object> t = topic(r.p("topicCode", "code"));
            return t == null ? fail("topic not found") : ok(appendInfos(String.valueOf(t.get("code"))));
        }, "/Forum/topic/appendInfo");
        on(Env.PLAIN, r -> {   // follow-up (append) on one's own topic
            Map<String, Object> t = topic(r.p("code", "topicCode"));
            if (t == null) return fail("topic not found");
            if (!String.valueOf(t.get("uid")).equals(r.p("uid"))) return fail("only the author can add a follow-up");
            if (Boolean.TRUE.equals(t.get("appendClosed"))) return fail("follow-ups are closed");
            if (r.p("content").isEmpty()) return fail("content is empty");
            Map<String, Object> a = map("id", st.newId(), "topicCode", t.get("code"), "content", r.p("content"), "images", images(r.p("images")),
                    "uid", r.p("uid"), "time", Store.time(), "status", 0);
            st.shared("appends", null).add(a);
            return ok(a);
        }, "/Forum/topic/appendInfo/add", "/append/add");
        on(Env.PLAIN, r -> {
            Map<String, Object> t = topic(r.p("topicCode", "code"));
            if (t == null) return fail("topic not found");
            t.put("appendClosed", true);
            return ok(true);
        }, "/Forum/topic/appendInfo/close");
        on(Env.PLAIN, r -> ok(st.rows("exposure.appendReasons")), "/Forum/topic/appendInfo/reason");
        on(Env.PLAIN, r -> {   // supplementary data for a complaint
            Map<String, Object> t = topic(r.p("code", "topicCode"));
            if (t == null) return fail("topic not found");
            if (r.p("name").isEmpty() || r.p("telphone", "email").isEmpty()) return fail("name and a phone or e-mail are required");
            t.put("supplement", r.fields());
            return ok(true);
        }, "/Forum/topic/appendInfo/user");
        gw(r -> {   // my topics still being handled (not resolved), each flagged when it has follow-ups
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> t : topics()) {
                if (!String.valueOf(t.get("uid")).equals(r.p("uid")) || Boolean.TRUE.equals(t.get("resolved"))) continue;
                Map<String, Object> v = showTopic(t, r.p("uid"));
                v.put("hasNewAppend", !Store.where(st.shared("appends", null), "topicCode", String.valueOf(t.get("code"))).isEmpty());
                l.add(v);
            }
            return ok(Store.page(l, r));
        }, "/Forum/append/my/list");
        on(Env.PLAIN, r -> {
            int n = 0;
            for (Map<String, Object> a : st.shared("appends", null)) if (String.valueOf(a.get("uid")).equals(r.p("uid"))) n++;
            return ok(n);
        }, "/Forum/append/my/count");
        on(Env.PLAIN, r -> {
            String me = r.p("uid");
            if (me.isEmpty()) return fail("please log in");
            Map<String, Object> t = topic(r.p("topicCode"));
            if (t == null) return fail("topic not found");
            if (r.p("content").isEmpty()) return fail("content is empty");
            String code = "C" + st.newId();
            Map<String, Object> c = map("code", code, "id", code, "topicCode", t.get("code"), "content", r.p("content"),
                    "images", images(r.p("images")), "uid", me, "time", Store.time(), "parentCode", r.p("commentId").isEmpty() ? null : r.p("commentId"));
            forumComments().add(c);
            return ok(showForumComment(c, me));
        }, "/Forum/comment/publish");
        on(Env.PLAIN, r -> ok(st.rows("exposure.reportReasons")), "/Forum/report/reasons");
        on(Env.PLAIN, r -> {
            if (r.p("uid").isEmpty()) return fail("please log in");
            if (r.p("reasonCode").isEmpty()) return fail("please choose a reason");
            st.list("forumReports", r.p("uid")).add(r.fields());
            return ok(true);
        }, "/Forum/report/publish");
        on(Env.PLAIN, r -> {
            String k = r.p("fuzzySearch", "keyword", "content");
            List<Map<String, Object>> l = Store.search(actions.allBrokers(), k, "code", "chineseName", "englishName", "chineseShort", "englishShort");
            return ok(Store.page(platforms(l), r));
        }, "/Forum/trader/search");
        on(Env.PLAIN, r -> ok(Store.slice(platforms(actions.ranked()), r.page(), r.size())), "/Forum/trader/ranking");   // a bare list
    }

    /** Brokers as the exposure tab's broker picker reads them. */
    static List<Map<String, Object>> platforms(List<Map<String, Object>> brokers) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : brokers) {
            List<Map<String, Object>> labels = new ArrayList<>();
            List<Map<String, Object>> data = new ArrayList<>();
            if (b.get("labels") instanceof List) for (Object o : (List<?>) b.get("labels")) data.add(map("labelName", o));
            labels.add(map("data", data));
            out.add(map("traderCode", b.get("code"), "shortName", b.get("englishShort"), "localShortName", b.get("chineseShort"), "logo", b.get("logo"),
                    "score", String.valueOf(b.get("score")), "annotation", b.get("annotation"), "color", b.get("color"), "check", false, "labels", labels));
        }
        return out;
    }

    private Object applaud(Req r, String prefix) {
        String me = r.p("uid");
        if (me.isEmpty()) return fail("please log in");
        String code = r.p("code");
        if (code.isEmpty()) return fail("code is empty");
        boolean on = !"0".equals(r.p("isApplaud")) && !"false".equalsIgnoreCase(r.p("isApplaud"));
        st.toggle("applaud", me, prefix + code, on);
        int n = st.owners("applaud", prefix + code).size();
        if (prefix.equals("topic:")) {
            Map<String, Object> t = topic(code);
            if (t != null) n += (int) num(t.get("seedApplauds"));
        }
        return ok(n);
    }

    Map<String, Object> showForumComment(Map<String, Object> c, String viewer) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        String code = String.valueOf(c.get("code"));
        v.put("user", forumUser(String.valueOf(c.get("uid"))));
        v.put("avatar", ((Map<?, ?>) v.get("user")).get("icon"));
        v.put("name", ((Map<?, ?>) v.get("user")).get("name"));
        v.put("isApplaud", viewer != null && st.set("applaud", viewer).contains("fcomment:" + code));
        v.put("applaudCount", st.owners("applaud", "fcomment:" + code).size());
        v.put("applaudCountVisible", true);
        v.put("translateContent", c.get("content"));
        v.put("flag", "");
        v.put("offical", false);
        int n = 0;
        for (Map<String, Object> x : forumComments()) if (code.equals(String.valueOf(x.get("parentCode")))) n++;
        v.put("count", n);
        Map<String, Object> parent = findIn(forumComments(), String.valueOf(c.get("parentCode")));
        v.put("replyUserName", parent == null ? "" : forumUser(String.valueOf(parent.get("uid"))).get("name"));
        return v;
    }

    // ================================================================== user extension, time machine, statistics, search, misc

    private void others() {
        gw(r -> ok(st.rows("settings.companyTypes")), "/UserExtend/extend/getallcompanytype");
        gw(r -> {   // professions in two columns
            List<Map<String, Object>> first = new ArrayList<>(), second = new ArrayList<>();
            int k = 0;
            for (Map<String, Object> p : st.rows("settings.professions")) {
                (k++ % 2 == 0 ? first : second).add(map("professionid", (int) num(p.get("id")), "professionname", p.get("name")));
            }
            return ok(map("first", first, "second", second));
        }, "/UserExtend/extend/getallprofession");
        gw(r -> {
            if (r.p("name").isEmpty()) return fail("company name is empty");
            Map<String, Object> c = map("id", st.newId(), "code", null, "name", r.p("name"), "type", r.p("type"), "userDefinedType", r.p("userDefinedType"), "website", r.p("website"));
            c.put("code", c.get("id"));
            st.shared("companies", null).add(c);
            return ok(c);
        }, "/UserExtend/extend/addcompany");
        gw(r -> {
            Map<String, Object> u = st.users.get(r.p("userid", "userId"));
            if (u == null) return fail("please log in");
            String identity = r.p("identitytype");
            if (identity.isEmpty()) return fail("please choose an identity");
            u.put("identity", (int) num(identity));
            u.put("professionId", r.p("professionid"));
            u.put("company", r.p("userextendcompany"));
            if (!r.p("useravatar").isEmpty()) u.put("avatar", r.p("useravatar"));
            return ok(true);
        }, "/UserExtend/extend/userextend");
        // time machine: archived home pages of a broker's website, by month
        on(Env.RAW, r -> {
            List<Object> months = new ArrayList<>();
            for (Map<String, Object> s : st.rows("settings.timeMachine")) if (!months.contains(s.get("MonthDate"))) months.add(s.get("MonthDate"));
            return map("code", 200, "msg", "success", "Success", true, "Data", map("Total", months.size(), "IsSuccess", true, "Message", "", "Result", months));
        }, "/MF/MfApp/GetMonthDate");
        on(Env.RAW, r -> {
            Map<String, Object> b = actions.broker(r.p("traderCode"));
            List<Map<String, Object>> l = new ArrayList<>();
            if (b != null) for (Map<String, Object> s : Store.where(st.rows("settings.timeMachine"), "MonthDate", r.p("mDate"))) {
                l.add(map("Url", st.base + "/page/archive?code=" + b.get("code") + "&month=" + s.get("MonthDate"), "OriginalUrl", b.get("website"), "Language", "en"));
            }
            return map("code", 200, "msg", "success", "Success", true, "Data", map("Total", l.size(), "IsSuccess", true, "Message", "", "Result", l));
        }, "/MF/MfApp/GetUrlByCode");
        on(Env.RAW, r -> {
            Map<String, Object> b = actions.broker(r.p("traderCode"));
            List<Map<String, Object>> l = new ArrayList<>();
            if (b != null) for (Map<String, Object> s : st.rows("settings.timeMachine")) {
                if (!r.p("mDate").isEmpty() && !r.p("mDate").equals(s.get("MonthDate"))) continue;
                l.add(map("MonthDate", s.get("MonthDate"), "Urls", java.util.Collections.singletonList(map("Url", st.base + "/page/archive?code=" + b.get("code") + "&month=" + s.get("MonthDate"),
                        "WIco", b.get("ico"), "BWIco", b.get("ico")))));
            }
            return map("code", 200, "msg", "success", "Success", true, "Data", map("Total", l.size(), "IsSuccess", true, "Message", "", "Result",
                    Store.slice(l, Math.max(1, r.i(1, "pageNo")), r.i(12, "limit"))));
        }, "/MF/MfApp/GetTraderWebsiteApp");
        gw(r -> {
            st.list("stats", r.path).add(r.fields());
            // a click counted on the way to a broker's site answers where to go: the url asked for, in the app (type 0)
            return ok(map("count", st.list("stats", r.path).size(), "url", r.p("url"), "type", 0));
        }, "/Statistics/trader/count", "/BaiduStatices/baidu/app/push", "*/*/collect");
        gw(r -> {   // the employer search of the profile pages: brokers (type 1) and companies users added (type 3), a flat list
            String k = r.p("content", "keyword").toLowerCase();
            List<Map<String, Object>> l = new ArrayList<>();
            if (k.isEmpty()) return ok(l);
            for (Map<String, Object> b : Store.search(actions.allBrokers(), k, "code", "chineseName", "englishName", "chineseShort", "englishShort")) {
                l.add(map("code", b.get("code"), "ico", b.get("ico"), "name", b.get("englishShort"), "type", "1", "userDefinedType", "0", "select", false));
            }
            for (Map<String, Object> c : st.shared("companies", null)) if (String.valueOf(c.get("name")).toLowerCase().contains(k)) {
                l.add(map("code", c.get("id"), "ico", "", "name", c.get("name"), "type", c.get("type"), "userDefinedType", c.get("userDefinedType"), "select", false));
            }
            return ok(Store.slice(l, r.page(), r.size()));
        }, "/IMSearch/search/get");
        gw(r -> {
            Map<String, Object> b = actions.broker(r.p("TraderCode", "traderCode"));
            List<Map<String, Object>> l = new ArrayList<>();
            if (b != null && b.get("faq") instanceof List) for (Object o : (List<?>) b.get("faq")) l.add(Store.copyMap(o));
            return ok(Store.page(l, r));
        }, "/fxbusiness/trader/getcommonquestion");
        on(Env.RAW, r -> {   // whether archived trading data exists for a broker (cloud-style inner envelope)
            Map<String, Object> b = actions.broker(r.p("brokerId", "code"));
            boolean exist = b != null && Boolean.TRUE.equals(b.get("hasHistoryData"));
            return map("code", 200, "msg", "success", "Success", true, "Data", map("ErrorCode", 200, "requestId", st.newId(), "Data", map("existData", exist)));
        }, "/EABrust/brustInfo/brokerHistoryDataExist");
        on(Env.RAW, r -> {
            Map<String, Object> b = actions.broker(r.p("brokerId", "code"));
            Object data = b == null ? new ArrayList<>() : b.get("historyData") != null ? b.get("historyData") : new ArrayList<>();
            return map("code", 200, "msg", "success", "Success", true, "Data", map("ErrorCode", 200, "requestId", st.newId(), "Data", data));
        }, "/EABrust/brustInfo/brokerHistoryData");
        gw(r -> ok(st.data("settings.switchType")), "*/get/switchtype");
        gw(r -> ok(st.data("settings.headlineScreenshot")), "*/appAd/headlines/tb");
        gw(r -> {
            Map<String, Object> b = actions.broker(r.p("code"));
            return ok(b != null && b.get("research") != null);
        }, "*/research/isshow");
        gw(r -> {
            Map<String, Object> b = actions.broker(r.p("code"));
            return b == null || b.get("research") == null ? fail("no research for this broker") : ok(b.get("research"));
        }, "*/research/get");
        gw(r -> {
            Map<String, Object> b = actions.broker(r.p("traderCode", "code"));
            return ok(b == null ? null : b.get("tips"));
        }, "*/*/trader/tips");
        gw(r -> ok(st.rows("settings.searchTypes")), "*/velsania/category");
        gw(r -> {   // the search tabs: project 1 brokers (type 1) and agents (type 2), project 2 platforms (the brokers' evaluation pages)
            String k = r.p("content");
            int project = r.i(1, "project");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> b : actions.allBrokers()) {
                List<Map<String, Object>> match = new ArrayList<>();   // found by a regulator or licence, not by name: the match term names it
                if (Store.search(java.util.Collections.singletonList(b), k, "code", "chineseName", "englishName", "chineseShort", "englishShort").isEmpty()) {
                    for (Map<String, Object> reg : actions.regulations(b)) {
                        Map<String, Object> g = Store.copyMap(reg.get("regulator"));
                        g.put("licenseNo", reg.get("licenseNo"));
                        if (!Store.search(java.util.Collections.singletonList(g), k, "code", "chineseName", "englishShortName", "englishName", "licenseNo").isEmpty()) {
                            match.add(map("type", "license", "terms", java.util.Collections.singletonList(g.get("englishShortName") + " " + reg.get("licenseNo"))));
                        }
                    }
                    if (match.isEmpty()) continue;
                }
                StringBuilder labels = new StringBuilder();
                if (b.get("labels") instanceof List) for (Object o : (List<?>) b.get("labels")) labels.append(labels.length() == 0 ? "" : ",").append(o);
                l.add(map("code", b.get("code"), "type", 1, "project", project, "englishShortName", b.get("englishShort"), "localShortName", b.get("chineseShort"),
                        "ico", b.get("ico"), "logo", b.get("logo"), "score", num(b.get("score")), "annotation", b.get("annotation"), "color", b.get("color"),
                        "labels", labels.toString(), "isVr", false, "is_history_code", false, "offical", false, "officalColor", "", "officalImage", "", "officalTip", "",
                        "category", map("name", project == 2 ? "Platform" : "Broker", "color", b.get("color")), "matchTerm", match, "agentBadge", new ArrayList<>(), "agentLabel", new ArrayList<>()));
            }
            if (project == 1) for (Map<String, Object> a : Store.search(st.rows("agents"), k, "code", "chineseShort", "name", "englishName")) {
                List<Map<String, Object>> badges = new ArrayList<>();
                if (a.get("badges") instanceof List) for (Object o : (List<?>) a.get("badges")) {
                    Map<String, Object> bd = Store.copyMap(o);
                    badges.add(map("name", bd.get("name"), "backgroundColor", bd.get("bg_color"), "fontColor", bd.get("ft_color")));
                }
                l.add(map("code", a.get("code"), "type", 2, "project", 1, "englishShortName", a.get("name"), "localShortName", a.get("chineseShort"),
                        "ico", a.get("ico"), "logo", a.get("ico"), "score", num(a.get("score")), "annotation", a.get("annotation"), "color", a.get("color"),
                        "labels", "", "isVr", false, "is_history_code", false, "offical", false, "officalColor", "", "officalImage", "", "officalTip", "",
                        "category", map("name", "Agent", "color", a.get("color")), "matchTerm", new ArrayList<>(), "agentBadge", badges,
                        "agentLabel", a.get("labels") instanceof List ? a.get("labels") : new ArrayList<>()));
            }
            Map<String, Object> page = Store.page(l, r);
            page.put("totalText", String.valueOf(l.size()));
            page.put("tips", "");
            return ok(page);
        }, "*/*/search");
        gw(r -> {
            Map<String, Object> b = actions.broker(r.p("traderCode", "code"));
            return b == null ? fail("broker not found") : ok(map("code", b.get("code"), "score", b.get("score"), "name", b.get("chineseShort"), "logo", b.get("logo")));
        }, "/api/trader/socre");
        gw(r -> ok(findIn(actions.bazaarItems(), r.p("marketId")) != null), "/market/status");
        gw(r -> ok(st.data("settings.popupPicture")), "/Braredex/im/picture");
        gw(r -> {   // a platform's field surveys (the crypto-platform page): none recorded yet
            Map<String, Object> b = actions.broker(r.p("evaluationCode", "code"));
            return b == null ? fail("no evaluation data") : ok(map("survey", map("items", new ArrayList<>(), "total", 0)));
        }, "*/*/evaluation/detail");
        gw(r -> {   // a platform's evaluation (the crypto-platform page), made from its broker record
            Map<String, Object> b = actions.broker(r.p("evaluationCode", "code"));
            if (b == null) return fail("no evaluation data");
            List<Map<String, Object>> dims = new ArrayList<>();
            if (b.get("dimensions") instanceof List) for (Object o : (List<?>) b.get("dimensions")) {
                Map<String, Object> d = Store.copyMap(o);
                dims.add(map("dimensionname", d.get("name"), "dimensionscore", String.valueOf(d.get("value")), "color", b.get("color"), "description", ""));
            }
            List<Map<String, Object>> regs = new ArrayList<>();
            for (Map<String, Object> reg : actions.regulations(b)) {
                Map<String, Object> g = Store.copyMap(reg.get("regulator"));
                Object ico = Store.copyMap(Store.copyMap(g.get("images")).get("ICO")).get("url");
                regs.add(map("regulatorcode", reg.get("regulatorCode"), "regulatorname", g.get("chineseName"), "regulatorshotname", g.get("englishShortName"),
                        "regulatorfullname", g.get("englishName"), "licensetype", reg.get("licenseType"), "regulationnumber", reg.get("licenseNo"),
                        "state", reg.get("status"), "color", b.get("color"), "logo", ico, "ico", ico, "flag", "", "starttime", reg.get("effectiveAt")));
            }
            List<Map<String, Object>> sites = new ArrayList<>();
            if (b.get("sites") instanceof List) for (Object u : (List<?>) b.get("sites")) sites.add(map("url", u, "isnovpn", true));
            Map<String, Object> base = map("evaluationcode", b.get("code"), "evaluationname", b.get("chineseName"), "evaluationsimname", b.get("chineseShort"),
                    "evaluationenglishname", b.get("englishName"), "evaluationenglishfullname", b.get("englishName"), "evaluationstauts", b.get("annotation"),
                    "evaluationstautscolor", b.get("color"), "evaluationbackgroundcolor", b.get("color"), "evaluationtype", 1, "logo", b.get("logo"),
                    "ico", b.get("ico"), "flag", "", "skyeyescore", String.valueOf(b.get("score")), "influence", "", "tags", b.get("labels"), "hasvr", false);
            return ok(map("evaluationbasedata", base, "websites", sites, "regulators", regs, "scoredimensions", dims, "tokens", new ArrayList<>(),
                    "ishaswhitelist", false, "morethanpercent", ""));
        }, "*/evaluation/getevaluationinfo");
    }
}
