package stubserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Local dealer spread socket (stand-in for the vendor's spread server) on port 48900: UTF-8 text lines
 * ending in CRLF. The client sends "Heart", "SP_&lt;trader&gt;[_&lt;SYMBOL&gt;]" (an unknown trader, e.g. "01",
 * means every trader), "HQ_&lt;trader&gt;", and "SP_000000" / "HQ_000000" to cancel. The server answers
 * "Heart#time#", and every 2 s sends the changed records of the subscriptions:
 * "01#tradecode,stockcode,diff,time#...#" and "02#tradecode,stockcode,buy,sell,diff,time#...#".
 * Traders (brokers.json: code, spreadFactor) and symbols (rates.json "symbols": n, bid, digits, point,
 * baseSpread) are the ones the HTTP spread calls use; spreads move within the HTTP day's range, and bids
 * follow the market feed where it carries the symbol.
 */
public final class SpreadSocketServer implements StubServer.ServiceFactory {
    public static final int PORT = 48900;
    private static final int PER_LINE = 20;                  // records per line, so that one line stays under the client's 2 KB read

    @Override
    public StubServer.Service start(String host, StubServer server) throws IOException {
        final List<Map<String, Object>> traders = server.store().rows("brokers");
        final List<Map<String, Object>> symbols = server.store().rows("rates.symbols");
        final Feed feed = new Feed(server.store().dataDir());
        final ServerSocket ss = new ServerSocket();
        ss.setReuseAddress(true);
        ss.bind(new InetSocketAddress(host, PORT));
        final List<Conn> conns = new CopyOnWriteArrayList<>();
        final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> MarketFeedServer.daemon(r, "spread-push"));
        timer.scheduleAtFixedRate(() -> {
            for (Conn c : conns) c.tick();
        }, 2, 2, TimeUnit.SECONDS);
        MarketFeedServer.daemon(() -> {
            while (!ss.isClosed()) {
                try {
                    Conn c = new Conn(ss.accept(), traders, symbols, feed, conns);
                    conns.add(c);
                    MarketFeedServer.daemon(c, "spread-conn").start();
                } catch (IOException e) {
                    if (!ss.isClosed()) e.printStackTrace();
                }
            }
        }, "spread-accept").start();
        return () -> {
            timer.shutdownNow();
            try { ss.close(); } catch (IOException ignored) { }
            for (Conn c : conns) c.close();
        };
    }

    static final class Conn implements Runnable {
        private final Socket socket;
        private final List<Map<String, Object>> traders, symbols;
        private final Feed feed;
        private final List<Conn> conns;
        private final List<String[]> sp = new ArrayList<>(), hq = new ArrayList<>();   // {trader, symbol}
        private final Map<String, String> sent = new HashMap<>();
        private long lastHeart;

        Conn(Socket socket, List<Map<String, Object>> traders, List<Map<String, Object>> symbols, Feed feed, List<Conn> conns) {
            this.socket = socket;
            this.traders = traders;
            this.symbols = symbols;
            this.feed = feed;
            this.conns = conns;
        }

        @Override
        public void run() {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                for (String line; (line = in.readLine()) != null; ) handle(line.trim());
            } catch (IOException ignored) {
                // client went away
            } finally {
                close();
            }
        }

        void close() {
            conns.remove(this);
            try { socket.close(); } catch (IOException ignored) { }
        }

        synchronized void handle(String line) {
            if (line.equals("Heart")) {
                heart();
            } else if (line.startsWith("SP_") || line.startsWith("HQ_")) {
                boolean isSp = line.startsWith("SP_");
                List<String[]> subs = isSp ? sp : hq;
                String[] arg = line.substring(3).split("_", 2);
                subs.clear();
                sent.keySet().removeIf(k -> k.startsWith(isSp ? "01" : "02"));
                if (arg[0].equals("000000")) return;
                boolean known = false;
                for (Map<String, Object> t : traders) known |= arg[0].equals(String.valueOf(t.get("code")));
                for (Map<String, Object> t : traders) {
                    String code = String.valueOf(t.get("code"));
                    if (known && !code.equals(arg[0])) continue;
                    if (!known && !isSp) continue;
                    for (Map<String, Object> s : symbols) {
                        String n = String.valueOf(s.get("n"));
                        if (arg.length < 2 || arg[1].equalsIgnoreCase(n)) subs.add(new String[]{code, n});
                    }
                }
                tick();
            }
        }

        /** Sends the records whose values changed since they were last sent, and a heartbeat when due. */
        synchronized void tick() {
            long now = System.currentTimeMillis();
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now));
            send("01", records(sp, true, now, time));
            send("02", records(hq, false, now, time));
            if (now - lastHeart >= 5000) heart();
        }

        private List<String> records(List<String[]> subs, boolean isSp, long now, String time) {
            List<String> out = new ArrayList<>();
            for (String[] ts : subs) {
                Map<String, Object> t = find(traders, "code", ts[0]), s = find(symbols, "n", ts[1]);
                if (t == null || s == null) continue;
                double base = Double.parseDouble(Actions.spread(t, s, 0)), lo = base, hi = base;
                for (int k = 1; k < 24; k++) { double v = Double.parseDouble(Actions.spread(t, s, k)); lo = Math.min(lo, v); hi = Math.max(hi, v); }   // the day's range the HTTP call serves
                double diff = Math.min(hi, Math.max(lo, base * (1 + 0.12 * Feed.gauss(ts[0].hashCode() * 31L + ts[1].hashCode(), now / 2000, 7))));
                String d = String.format(java.util.Locale.US, "%.1f", diff);
                String rec;
                if (isSp) {
                    rec = ts[0] + "," + ts[1] + "," + d;
                } else {
                    int digits = (int) Feed.num(s.get("digits"));
                    double point = Feed.num(s.get("point")), bid = bid(s, now);
                    String fmt = "%." + digits + "f";
                    rec = ts[0] + "," + ts[1] + "," + String.format(java.util.Locale.US, fmt, bid) + ","
                            + String.format(java.util.Locale.US, fmt, bid + Double.parseDouble(d) * point) + "," + d;
                }
                String key = (isSp ? "01" : "02") + ts[0] + "," + ts[1];
                if (rec.equals(sent.get(key))) continue;
                sent.put(key, rec);
                out.add(rec + "," + time);
            }
            return out;
        }

        /** The symbol's bid: the market feed's price when it carries the symbol, else the data file's bid. */
        private double bid(Map<String, Object> s, long now) {
            Feed.Sym f = feed.byCode.get(String.valueOf(s.get("n")));
            return f == null ? Feed.num(s.get("bid")) : feed.quote(f, now).bid / f.market.unit;
        }

        private void send(String kind, List<String> recs) {
            for (int k = 0; k < recs.size(); k += PER_LINE) {
                StringBuilder b = new StringBuilder(kind).append('#');
                for (String r : recs.subList(k, Math.min(recs.size(), k + PER_LINE))) b.append(r).append('#');
                write(b.append("\r\n").toString());
            }
        }

        private void heart() {
            lastHeart = System.currentTimeMillis();
            write("Heart#" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(lastHeart)) + "#\r\n");
        }

        private void write(String s) {
            try {
                OutputStream o = socket.getOutputStream();
                o.write(s.getBytes(StandardCharsets.UTF_8));
                o.flush();
            } catch (IOException e) {
                close();
            }
        }

        private static Map<String, Object> find(List<Map<String, Object>> rows, String key, String value) {
            for (Map<String, Object> r : rows) if (value.equals(String.valueOf(r.get(key)))) return r;
            return null;
        }
    }
}
