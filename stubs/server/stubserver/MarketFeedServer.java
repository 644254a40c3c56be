package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;

/**
 * Local market feed (stand-in for the vendor's quote server): the binary "ZJHR" protocol on port 8881
 * (little-endian; header "ZJHR", int32 length = packet size - 8, int16 type, byte index, ...), and the
 * feed's init files on the HTTP port ({@code /initinfo/stock/<type>.txt}). Answers login, heartbeat,
 * snapshot (0x0201), push subscription (0x0A01, then pushes of changed prices every 2 s), intraday
 * trend (0x0301), history trend (0x0304), batches (0x8FFE), K-lines (0x0402), ticks (0x0601) and sort
 * (0x0203); packets over 8 KB (and sort answers) go out zlib-compressed as 0x8001. Prices come from
 * {@link Feed}. Registered with {@link StubServer} through its EXTRA_SERVICE_CLASSES hook.
 */
public final class MarketFeedServer implements StubServer.ServiceFactory {
    public static final int PORT = 8881;

    @Override
    public StubServer.Service start(String host, StubServer server) throws IOException {
        final Feed feed = new Feed(server.store().dataDir());
        server.addHttpHandler("/initinfo/stock/", new InitHandler(feed));
        final ServerSocket ss = new ServerSocket();
        ss.setReuseAddress(true);
        ss.bind(new InetSocketAddress(host, PORT));
        final List<Conn> conns = new CopyOnWriteArrayList<>();
        final ScheduledExecutorService pusher = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "feed-push"));
        pusher.scheduleAtFixedRate(() -> {
            for (Conn c : conns) c.push();
        }, 2, 2, TimeUnit.SECONDS);
        daemon(() -> {
            while (!ss.isClosed()) {
                try {
                    Conn c = new Conn(feed, ss.accept(), conns);
                    conns.add(c);
                    daemon(c, "feed-conn").start();
                } catch (IOException e) {
                    if (!ss.isClosed()) e.printStackTrace();
                }
            }
        }, "feed-accept").start();
        return () -> {
            pusher.shutdownNow();
            try { ss.close(); } catch (IOException ignored) { }
            for (Conn c : conns) c.close();
        };
    }

    static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    /** GET /initinfo/stock/&lt;type&gt;.txt: the market's symbol list, previous closes, price unit and hours. */
    static final class InitHandler implements HttpHandler {
        private final Feed feed;

        InitHandler(Feed feed) { this.feed = feed; }

        @Override
        public void handle(HttpExchange ex) throws IOException {
            String name = ex.getRequestURI().getPath().substring("/initinfo/stock/".length()).replace(".txt", "");
            Feed.Market m = null;
            try { m = feed.market((short) Integer.parseInt(name, 16)); } catch (NumberFormatException ignored) { }
            byte[] body = (m == null ? "" : feed.initFile(m, System.currentTimeMillis())).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            ex.sendResponseHeaders(m == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream o = ex.getResponseBody()) { o.write(body); }
        }
    }

    /** One client connection: reads request packets, writes answers and pushes. */
    static final class Conn implements Runnable {
        private final Feed feed;
        private final Socket socket;
        private final List<Conn> conns;
        private final Set<Feed.Sym> subscribed = new LinkedHashSet<>();
        private final Map<Feed.Sym, Long> lastSent = new HashMap<>();

        Conn(Feed feed, Socket socket, List<Conn> conns) {
            this.feed = feed;
            this.socket = socket;
            this.conns = conns;
        }

        @Override
        public void run() {
            try {
                socket.setTcpNoDelay(true);
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] head = new byte[8];
                while (true) {
                    in.readFully(head);
                    int len = i32(head, 4);
                    if (head[0] != 'Z' || head[1] != 'J' || head[2] != 'H' || head[3] != 'R' || len < 2 || len > 1 << 20) break;
                    byte[] p = new byte[8 + len];
                    System.arraycopy(head, 0, p, 0, 8);
                    in.readFully(p, 8, len);
                    answer(p);
                }
            } catch (IOException ignored) {
                // client went away
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                close();
            }
        }

        void close() {
            conns.remove(this);
            try { socket.close(); } catch (IOException ignored) { }
        }

        synchronized void send(byte[] packet) {
            try {
                OutputStream o = socket.getOutputStream();
                o.write(packet.length > 8192 || i16(packet, 8) == 0x0203 ? compress(packet) : packet);
                o.flush();
            } catch (IOException e) {
                close();
            }
        }

        /** Pushes the subscribed symbols whose price changed since the last packet (0x0A01). */
        void push() {
            List<Feed.Quote> qs = new ArrayList<>();
            long now = System.currentTimeMillis();
            synchronized (this) {
                for (Feed.Sym s : subscribed) {
                    Feed.Quote q = feed.quote(s, now);
                    Long last = lastSent.get(s);
                    if (last == null || last != q.last) qs.add(q);
                }
            }
            if (!qs.isEmpty()) send(quotes(0x0A01, qs));
        }

        void answer(byte[] p) {
            int type = i16(p, 8) & 0xFFFF;
            long now = System.currentTimeMillis();
            switch (type) {
                case 0x0102:                                  // login
                    send(header(0x0102, 0, 0, null, 28));
                    break;
                case 0x0905: {                                // heartbeat
                    byte[] h = new byte[12];
                    head(h, 0x0905, 0);
                    send(h);
                    break;
                }
                case 0x0201:                                  // snapshot
                case 0x0A01: {                                // snapshot + push subscription
                    List<Feed.Quote> qs = new ArrayList<>();
                    int n = i16(p, 24);
                    for (int k = 0; k < n && 28 + 8 * k + 8 <= p.length; k++) {
                        Feed.Sym s = feed.sym((short) i16(p, 28 + 8 * k), code(p, 30 + 8 * k));
                        if (s == null) continue;
                        qs.add(feed.quote(s, now));
                        if (type == 0x0A01) synchronized (this) { subscribed.add(s); }
                    }
                    send(quotes(type, qs));
                    break;
                }
                case 0x0301:
                    trend(p, now);
                    break;
                case 0x0304:
                    history(p, now);
                    break;
                case 0x8FFE: {                                // batch: n sub-requests without head/length
                    int n = i16(p, 24), pos = 26 + 2 * n;
                    for (int k = 0; k < n; k++) {
                        int l = i16(p, 26 + 2 * k);
                        if (l <= 0 || pos + l > p.length) break;
                        byte[] sub = new byte[8 + l];
                        System.arraycopy(p, pos, sub, 8, l);
                        pos += l;
                        answer(sub);
                    }
                    break;
                }
                case 0x0402:
                    kline(p, now);
                    break;
                case 0x0601:
                    ticks(p, now);
                    break;
                case 0x0203:
                    sort(p, now);
                    break;
                default:
                    break;
            }
        }

        private Feed.Sym symOf(byte[] p) { return feed.sym((short) i16(p, 16), code(p, 18)); }

        /** 0x0301: count at 24, a 136-byte quote block at 28, then {price, cumulative volume} per minute from 164. */
        private void trend(byte[] p, long now) {
            Feed.Sym s = symOf(p);
            if (s == null) return;
            Feed.Quote q = feed.quote(s, now);
            int n = q.at.minute + 1;
            double[] path = s.path(q.at.day);
            byte[] b = header(0x0301, p[10], s.market.type, s.code, 164 + 8 * n);
            w16(b, 24, n);
            byte[] rec = record(q, s.market.type);
            System.arraycopy(rec, 0, b, 28, Math.min(136, rec.length));
            long vol = 0;
            for (int m = 0; m < n; m++) {
                vol += s.volume(q.at.day, m);
                w32(b, 164 + 8 * m, m == n - 1 ? q.last : s.raw(path[m]));
                w32(b, 168 + 8 * m, m == n - 1 ? q.volume : vol);
            }
            send(b);
        }

        /** 0x0304: date at 24, previous close at 28, count at 144, 20-byte {price, cumulative volume, ...} points from 148. */
        private void history(byte[] p, long now) {
            Feed.Sym s = symOf(p);
            if (s == null) return;
            int req = i32(p, 28);
            Feed.At at = Feed.at(s.market, now);
            long d = at.day;
            if (req < 0) for (int k = 0; k < -req; k++) d = Feed.prevWeekday(d);
            else if (req > 19000000) d = dayOf(req);
            int n = d == at.day ? at.minute + 1 : s.market.minutes + 1;
            double[] path = s.path(d);
            byte[] b = header(0x0304, p[10], s.market.type, s.code, 148 + 20 * n);
            w32(b, 24, Feed.ymd(d));
            w32(b, 28, s.raw(path[0]));
            w16(b, 144, n);
            long vol = 0;
            for (int m = 0; m < n; m++) {
                vol += s.volume(d, m);
                w32(b, 148 + 20 * m, s.raw(path[m]));
                w32(b, 152 + 20 * m, vol);
            }
            send(b);
        }

        /** 0x0402: index byte echoed at 10, count at 24, 32-byte candles {date, open, high, low, close, amount, volume, 0} from 28. */
        private void kline(byte[] p, long now) {
            Feed.Sym s = symOf(p);
            if (s == null) return;
            int num = Math.max(1, i16(p, 28)), begin = Math.max(0, i32(p, 32)), span = i16(p, 36) & 0xFFFF, period = i16(p, 38);
            int minutes = period == 16 ? 0 : period == 48 ? 5 * num : num, days = period == 16 ? num : 0;
            int count = Math.min(500, Math.max(1, span / num));
            List<long[]> cs = feed.candles(s, now, minutes, days, begin, count);
            byte[] b = header(0x0402, p[10], s.market.type, s.code, 28 + 32 * cs.size());
            w32(b, 24, cs.size());
            for (int k = 0; k < cs.size(); k++) {
                long[] c = cs.get(k);
                for (int f = 0; f < 7; f++) w32(b, 28 + 32 * k + 4 * f, Math.min(Integer.MAX_VALUE, c[f]));
            }
            send(b);
        }

        /** 0x0601: count at 24, 20-byte ticks {minute, direction, price, cumulative volume, bid, ask} from 28 (one per 15 s). */
        private void ticks(byte[] p, long now) {
            Feed.Sym s = symOf(p);
            if (s == null) return;
            Feed.At at = Feed.at(s.market, now);
            long end = at.open ? now : Feed.millis(s.market, at.day, at.minute) - 1000;
            int n = Math.min(200, Math.max(10, i16(p, 24)));
            byte[] b = header(0x0601, p[10], s.market.type, s.code, 28 + 20 * n);
            w32(b, 24, n);
            long prev = 0;
            for (int k = 0; k < n; k++) {
                Feed.Quote q = feed.quote(s, end - (n - 1 - k) * 15000L);
                int o = 28 + 20 * k;
                w16(b, o, q.at.minute);
                w16(b, o + 2, prev == 0 || q.last >= prev ? 1 : 2);
                w32(b, o + 4, q.last);
                w32(b, o + 8, q.volume);
                w32(b, o + 12, q.bid);
                w32(b, o + 16, q.ask);
                prev = q.last;
            }
            send(b);
        }

        /** 0x0203: a market's symbols sorted by change ratio; count at 24, 144-byte records from 28 (sent compressed). */
        private void sort(byte[] p, long now) {
            Feed.Market m = feed.market((short) i16(p, 28));
            int begin = Math.max(0, i16(p, 30)), count = i16(p, 32);
            final boolean asc = p[34] != 0;
            List<Feed.Quote> qs = new ArrayList<>();
            if (m != null) for (Feed.Sym s : m.symbols) qs.add(feed.quote(s, now));
            Collections.sort(qs, new Comparator<Feed.Quote>() {
                @Override
                public int compare(Feed.Quote a, Feed.Quote b) {
                    int c = Double.compare((double) a.last / a.preClose, (double) b.last / b.preClose);
                    return asc ? c : -c;
                }
            });
            qs = qs.subList(Math.min(begin, qs.size()), Math.min(qs.size(), begin + Math.max(0, count)));
            byte[] b = header(0x0203, p[10], m == null ? 0 : m.type, null, 28 + 144 * qs.size());
            w16(b, 24, qs.size());
            for (int k = 0; k < qs.size(); k++) System.arraycopy(record(qs.get(k), (short) 0x1101), 0, b, 28 + 144 * k, 144);
            send(b);
        }

        /** 0x0201 / 0x0A01: count at 24, records from 28, each sized by its code type. */
        private byte[] quotes(int type, List<Feed.Quote> qs) {
            List<byte[]> recs = new ArrayList<>();
            int size = 28;
            for (Feed.Quote q : qs) {
                byte[] r = record(q, q.sym.market.type);
                recs.add(r);
                size += r.length;
                synchronized (this) { lastSent.put(q.sym, q.last); }
            }
            byte[] b = header(type, 0, 0, null, size);
            w16(b, 24, qs.size());
            int o = 28;
            for (byte[] r : recs) {
                System.arraycopy(r, 0, b, o, r.length);
                o += r.length;
            }
            return b;
        }
    }

    // ------------------------------------------------------------------ records

    static int recordSize(short ct) {
        switch (ct) {
            case (short) 0x8100: case (short) 0x8200: case (short) 0x8300: return 56;
            case 0x1100: case 0x1200: return 112;
            case 0x1101: case 0x1102: case 0x1103: case 0x1104: case 0x1109: case 0x110C:
            case 0x1201: case 0x1202: case 0x1203: case 0x1204: case 0x1206: case 0x120A: case 0x120B: case 0x120C: return 144;
            default: return 136;
        }
    }

    static boolean indicatorLayout(short ct) {
        switch (ct) {
            case 0x1100: case 0x1200: case 0x5110: case 0x5120: case 0x5130: case 0x5140: case 0x5160: case 0x5170: case 0x5190: case 0x51a0: return true;
            default: return false;
        }
    }

    /** One quote record in the layout the client reads for code type ct (ct only picks the layout; the record carries the symbol's own type). */
    static byte[] record(Feed.Quote q, short ct) {
        int size = recordSize(ct);
        byte[] r = new byte[size];
        Feed.Sym s = q.sym;
        long tick = Math.round(s.point * s.market.unit);
        w16(r, 0, s.market.type);
        byte[] c = s.code.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(c, 0, r, 2, Math.min(6, c.length));
        w16(r, 8, q.at.minute);                               // m_othData: minute, second, outer/inner volume
        w16(r, 10, q.at.second);
        w32(r, 16, q.volume / 2);
        w32(r, 20, q.volume - q.volume / 2);
        w32(r, 32, q.open);
        w32(r, 36, q.high);
        w32(r, 40, q.low);
        w32(r, 44, q.last);
        if (size == 56) {
            w32(r, 48, q.bid);
            w32(r, 52, q.ask);
        } else if (size == 144) {
            w32(r, 48, q.volume);
            w32(r, 52, Float.floatToIntBits((float) (q.volume * (double) q.last / s.market.unit)));
            for (int k = 0; k < 5; k++) {
                w32(r, 56 + 8 * k, q.bid - k * tick);
                w32(r, 60 + 8 * k, 10 + 7 * k);
                w32(r, 96 + 8 * k, q.ask + k * tick);
                w32(r, 100 + 8 * k, 12 + 5 * k);
            }
            w32(r, 136, 100);
        } else if (indicatorLayout(ct)) {
            w32(r, 48, q.volume);
            w32(r, 52, Float.floatToIntBits((float) q.last));
            w32(r, 108, 1);
        } else {                                              // RealTime2 layout
            w32(r, 48, q.volume);
            w32(r, 56, q.bid);
            w32(r, 60, 10);
            w32(r, 64, q.ask);
            w32(r, 68, 12);
            w32(r, 72, q.preClose);
            for (int k = 1; k < 5; k++) {
                w32(r, 76 + 6 * (k - 1), q.bid - k * tick);
                w16(r, 80 + 6 * (k - 1), 10 + 7 * k);
                w32(r, 100 + 6 * (k - 1), q.ask + k * tick);
                w16(r, 104 + 6 * (k - 1), 12 + 5 * k);
            }
            w32(r, 124, q.preClose);
            w32(r, 128, 1);
        }
        return r;
    }

    // ------------------------------------------------------------------ framing

    /** A packet of the given total size with the standard header (head, length, type, index, code type, code). */
    static byte[] header(int type, int index, int codeType, String code, int size) {
        byte[] b = new byte[size];
        head(b, type, index);
        w16(b, 16, codeType);
        if (code != null) {
            byte[] c = code.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(c, 0, b, 18, Math.min(6, c.length));
        }
        return b;
    }

    static void head(byte[] b, int type, int index) {
        b[0] = 'Z'; b[1] = 'J'; b[2] = 'H'; b[3] = 'R';
        w32(b, 4, b.length - 8);
        w16(b, 8, type);
        b[10] = (byte) index;
    }

    /** 0x8001: compressed length at 12, raw length at 16, then the zlib data of the packet from its type field on. */
    static byte[] compress(byte[] packet) {
        Deflater d = new Deflater();
        d.setInput(packet, 8, packet.length - 8);
        d.finish();
        byte[] buf = new byte[packet.length + 64];
        int n = 0;
        while (!d.finished()) {
            if (n == buf.length) buf = java.util.Arrays.copyOf(buf, buf.length * 2);
            n += d.deflate(buf, n, buf.length - n);
        }
        d.end();
        byte[] b = new byte[20 + n];
        head(b, 0x8001, 0);
        w32(b, 12, n);
        w32(b, 16, packet.length - 8);
        System.arraycopy(buf, 0, b, 20, n);
        return b;
    }

    static long dayOf(int ymd) {
        java.util.Calendar c = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(ymd / 10000, ymd / 100 % 100 - 1, ymd % 100);
        return c.getTimeInMillis() / Feed.DAY;
    }

    static String code(byte[] b, int o) {
        int e = o;
        while (e < o + 6 && e < b.length && b[e] != 0) e++;
        return new String(b, o, e - o, StandardCharsets.UTF_8).trim();
    }

    static int i16(byte[] b, int o) { return (short) ((b[o] & 0xFF) | (b[o + 1] & 0xFF) << 8); }

    static int i32(byte[] b, int o) { return (b[o] & 0xFF) | (b[o + 1] & 0xFF) << 8 | (b[o + 2] & 0xFF) << 16 | (b[o + 3] & 0xFF) << 24; }

    static void w16(byte[] b, int o, long v) { b[o] = (byte) v; b[o + 1] = (byte) (v >> 8); }

    static void w32(byte[] b, int o, long v) { for (int k = 0; k < 4; k++) b[o + k] = (byte) (v >> 8 * k); }
}
