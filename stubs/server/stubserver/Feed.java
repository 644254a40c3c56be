package stubserver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Price model of the local market feed (data/feed.json). Every symbol follows a seeded random walk:
 * one step per trading day (weekdays) from its seed price on 2020-01-01, and inside each trading day a
 * minute path (Brownian bridge from the previous close to the day's close). The current price is the
 * path at the current second, so snapshots, pushes, trends, K-lines and ticks all agree and move on.
 * A trading day is named by the local date of its session open; Saturday and Sunday have no session.
 */
final class Feed {
    static final long DAY = 86400000L;
    static final long ANCHOR = 10957;                         // 2000-01-01 as days since 1970

    /** One market (code type) of the data file. */
    static final class Market {
        final short type;
        final String typeName, priceunit, openClose;
        final double unit;
        final int open, minutes;                              // session open (minute of day), trading minutes
        final int[] segStart, segLen;                         // sessions: start (minutes after the open), length
        final List<Sym> symbols = new ArrayList<>();

        Market(Map<String, Object> m) {
            typeName = String.valueOf(m.get("type"));
            type = (short) Integer.parseInt(typeName, 16);
            priceunit = String.valueOf(m.get("priceunit"));
            // forex prices (0x8100/0x8200/0x8300) are read at ten times the init file's price unit
            // (the detail screen's priceunt *= 10); other markets at the price unit itself
            boolean forex = type == (short) 0x8100 || type == (short) 0x8200 || type == (short) 0x8300;
            unit = Double.parseDouble(priceunit) * (forex ? 10 : 1);
            openClose = String.valueOf(m.get("open_close_time"));
            List<Integer> t = new ArrayList<>();              // tokens as the client reads them ("1" dropped)
            for (String s : openClose.split("[\\[\\]-]")) if (!s.isEmpty() && !"1".equals(s)) t.add(Integer.parseInt(s));
            open = t.get(0);
            segStart = new int[t.size() / 2];
            segLen = new int[t.size() / 2];
            int total = 0;
            for (int k = 0; k < segStart.length; k++) {
                int a = t.get(2 * k), b = t.get(2 * k + 1);
                segStart[k] = Math.floorMod(a - open, 1440);
                segLen[k] = b > a ? b - a : 1440 - a + b;
                total += segLen[k];
            }
            minutes = total;
        }

        /** Minutes after the open (wall clock) of trading minute m; a session boundary counts as the next session's start when start is set. */
        int wall(int m, boolean start) {
            for (int k = 0; k < segStart.length; k++, m -= segLen[k - 1]) if (m < segLen[k] || !start && m == segLen[k]) return segStart[k] + m;
            return segStart[segStart.length - 1] + segLen[segLen.length - 1];
        }
    }

    /** One symbol and its cached walk. */
    final class Sym {
        final Market market;
        final String code, name;
        final double seed, point, spread, vol;
        final long salt;
        private double[] closes = new double[0];              // log close per day since ANCHOR
        private final Map<Long, double[]> paths = new LinkedHashMap<Long, double[]>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Long, double[]> e) { return size() > 64; }
        };

        Sym(Market market, Map<String, Object> m) {
            this.market = market;
            code = String.valueOf(m.get("code"));
            name = String.valueOf(m.get("name"));
            seed = num(m.get("price"));
            point = num(m.get("point"));
            spread = num(m.get("spread"));
            vol = num(m.get("vol"));
            salt = code.hashCode() * 0x9E3779B97F4A7C15L;
        }

        /** Log close of day d (a weekend repeats the Friday before). */
        synchronized double logClose(long d) {
            int n = (int) (d - ANCHOR);
            if (n < 0) return Math.log(seed);
            if (n >= closes.length) {
                double[] c = new double[n + 64];
                System.arraycopy(closes, 0, c, 0, closes.length);
                double x = closes.length == 0 ? Math.log(seed) : closes[closes.length - 1];
                for (int k = closes.length; k < c.length; k++) {
                    if (weekday(ANCHOR + k)) x += vol * gauss(salt, ANCHOR + k, -1) - 0.02 * (x - Math.log(seed));
                    c[k] = x;
                }
                closes = c;
            }
            return closes[n];
        }

        /** Log prices at minutes 0..N of trading day d, from the previous close to the day's close. */
        synchronized double[] path(long d) {
            double[] p = paths.get(d);
            if (p != null) return p;
            int n = market.minutes;
            double x0 = logClose(prevWeekday(d)), x1 = logClose(d), s = vol / Math.sqrt(n);
            double[] w = new double[n + 1];
            for (int m = 1; m <= n; m++) w[m] = w[m - 1] + s * gauss(salt, d, m);
            p = new double[n + 1];
            for (int m = 0; m <= n; m++) p[m] = x0 + w[m] - (double) m / n * (w[n] - (x1 - x0));
            paths.put(d, p);
            return p;
        }

        /** Volume traded in minute m of day d. */
        int volume(long d, int m) { return 20 + (int) ((mix(salt ^ d * 31 + m) >>> 33) % 180); }

        long raw(double logPrice) { return Math.round(Math.exp(logPrice) * market.unit); }

        long ask(long bid) { return bid + Math.round(spread * point * market.unit); }
    }

    /** Where a moment falls: trading day, minute offset from the session open, seconds, open or not. */
    static final class At {
        final long day;
        final int minute, second;
        final boolean open;

        At(long day, int minute, int second, boolean open) {
            this.day = day;
            this.minute = minute;
            this.second = second;
            this.open = open;
        }
    }

    /** A snapshot of one symbol at a moment (raw integer prices, cumulative volume). */
    static final class Quote {
        final Sym sym;
        final At at;
        final long open, high, low, last, preClose, bid, ask, volume;

        Quote(Sym s, At at, long open, long high, long low, long last, long preClose, long volume) {
            this.sym = s;
            this.at = at;
            this.open = open;
            this.high = high;
            this.low = low;
            this.last = last;
            this.preClose = preClose;
            this.bid = last;
            this.ask = s.ask(last);
            this.volume = volume;
        }
    }

    final List<Market> markets = new ArrayList<>();
    final Map<String, Sym> byCode = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    Feed(File dataDir) {
        File f = new File(dataDir, "feed.json");
        try {
            Map<String, Object> root = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            for (Object o : (List<Object>) root.get("markets")) {
                Market m = new Market((Map<String, Object>) o);
                for (Object s : (List<Object>) ((Map<String, Object>) o).get("symbols")) {
                    Sym sym = new Sym(m, (Map<String, Object>) s);
                    m.symbols.add(sym);
                    byCode.put(sym.code, sym);
                }
                markets.add(m);
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + f + ": " + e, e);
        }
    }

    Market market(short type) {
        for (Market m : markets) if (m.type == type) return m;
        return null;
    }

    Sym sym(short type, String code) {
        Sym s = byCode.get(code);
        return s != null && (type == 0 || s.market.type == type) ? s : null;
    }

    // ------------------------------------------------------------------ time

    static long localDays(long millis) { return Math.floorDiv(millis + TimeZone.getDefault().getOffset(millis), DAY); }

    static boolean weekday(long d) { return Math.floorMod(d + 3, 7) < 5; }    // 1970-01-01 was a Thursday

    static long prevWeekday(long d) {
        do d--; while (!weekday(d));
        return d;
    }

    /** The trading day and minute of a moment; outside the sessions the last session's end. */
    static At at(Market m, long millis) {
        long local = millis + TimeZone.getDefault().getOffset(millis);
        long d = Math.floorDiv(local, DAY);
        long sec = Math.floorMod(local, DAY) / 1000 - m.open * 60L;
        if (sec < 0) { d--; sec += 86400; }
        if (!weekday(d)) return new At(d - (Math.floorMod(d + 3, 7) - 4), m.minutes, 0, false);
        int done = 0;
        for (int k = 0; k < m.segStart.length; k++) {
            long in = sec - m.segStart[k] * 60L;
            if (in < 0) return new At(d, done, 0, false);
            if (in < m.segLen[k] * 60L) return new At(d, done + (int) (in / 60), (int) (in % 60), true);
            done += m.segLen[k];
        }
        return new At(d, m.minutes, 0, false);
    }

    /** The moment of minute m (from the open) of trading day d. */
    static long millis(Market mk, long d, int m) {
        long t = d * DAY + (mk.open + mk.wall(m, false)) * 60000L;
        return t - TimeZone.getDefault().getOffset(t);
    }

    /** yyyyMMdd of a day number. */
    static int ymd(long d) {
        Calendar c = utc(d * DAY);
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    /** Minute-candle stamp: last year digit, month, day, hour, minute (yMMddHHmm) of minute m of day d. */
    static int stamp(Market mk, long d, int m) {
        Calendar c = utc(d * DAY + (mk.open + mk.wall(m, true)) * 60000L);
        return c.get(Calendar.YEAR) % 10 * 100000000 + (c.get(Calendar.MONTH) + 1) * 1000000 + c.get(Calendar.DAY_OF_MONTH) * 10000
                + c.get(Calendar.HOUR_OF_DAY) * 100 + c.get(Calendar.MINUTE);
    }

    private static Calendar utc(long millis) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(millis);
        return c;
    }

    // ------------------------------------------------------------------ quotes

    Quote quote(Sym s, long millis) {
        At at = at(s.market, millis);
        double[] p = s.path(at.day);
        int m = at.minute;
        double x = p[m];
        if (at.open) x += (p[m + 1] - p[m]) * at.second / 60.0 + 0.3 * s.vol / Math.sqrt(s.market.minutes) * gauss(s.salt, millis / 1000, -2);
        double hi = x, lo = x;
        long vol = 0;
        for (int k = 0; k <= m; k++) {
            hi = Math.max(hi, p[k]);
            lo = Math.min(lo, p[k]);
            if (k < m) vol += s.volume(at.day, k);
        }
        vol += s.volume(at.day, m) * at.second / 60;
        return new Quote(s, at, s.raw(p[0]), s.raw(hi), s.raw(lo), s.raw(x), s.raw(p[0]), vol);
    }

    /** Candle {date, open, high, low, close, amount, volume} over minutes [from, to) of day d (to capped at the current minute). */
    static long[] candle(Sym s, long d, int from, int to, int date) {
        double[] p = s.path(d);
        double hi = p[from], lo = p[from];
        long vol = 0;
        for (int k = from; k <= to && k < p.length; k++) {
            hi = Math.max(hi, p[k]);
            lo = Math.min(lo, p[k]);
            if (k < to) vol += s.volume(d, k);
        }
        long close = s.raw(p[Math.min(to, p.length - 1)]);
        return new long[]{date, s.raw(p[from]), s.raw(hi), s.raw(lo), close, (long) (vol * Math.exp(p[from])), vol};
    }

    /**
     * K-line candles, oldest first: count candles ending skip candles before the newest.
     * minutes: candle length in trading minutes (0 = days), days: candle length in days for day candles (1, 7, 30).
     */
    List<long[]> candles(Sym s, long now, int minutes, int days, int skip, int count) {
        At at = at(s.market, now);
        List<long[]> out = new ArrayList<>();
        if (minutes > 0) {
            long d = at.day;
            int slot = (at.open ? at.minute : Math.max(at.minute, 1) - 1) / minutes;
            for (int k = 0; out.size() < count && k < 100000; k++) {
                if (k >= skip) {
                    int from = slot * minutes, to = Math.min(from + minutes, s.market.minutes);
                    if (d == at.day) to = Math.max(from, Math.min(to, at.minute));
                    out.add(0, candle(s, d, from, to, stamp(s.market, d, from)));
                }
                if (--slot < 0) {
                    d = prevWeekday(d);
                    slot = (s.market.minutes - 1) / minutes;
                }
            }
        } else {
            long end = at.day;
            for (int k = 0; out.size() < count && k < 100000; k++) {
                long start = days >= 28 ? monthStart(end) : days >= 7 ? end - Math.floorMod(end + 3, 7) : end;
                if (k >= skip) {
                    long[] c = null;
                    for (long d = start; d <= end; d++) {
                        if (!weekday(d)) continue;
                        long[] x = candle(s, d, 0, d == at.day ? at.minute : s.market.minutes, ymd(d));
                        if (c == null) c = x;
                        else {
                            c[2] = Math.max(c[2], x[2]);
                            c[3] = Math.min(c[3], x[3]);
                            c[4] = x[4];
                            c[5] += x[5];
                            c[6] += x[6];
                        }
                    }
                    if (c != null) out.add(0, c);
                }
                end = start - 1;
                if (end - ANCHOR < -3650) break;
            }
        }
        return out;
    }

    private static long monthStart(long d) {
        Calendar c = utc(d * DAY);
        return d - (c.get(Calendar.DAY_OF_MONTH) - 1);
    }

    // ------------------------------------------------------------------ init file

    /** The init file of a market, as the client's init-file parser reads it. */
    String initFile(Market m, long now) {
        At at = at(m, now);
        List<Object> list = new ArrayList<>();
        for (Sym s : m.symbols) list.add(Store.map("code", s.code, "name", s.name, "preclose", String.valueOf(s.raw(s.path(at.day)[0]))));
        return Json.write(Store.map("date", String.valueOf(ymd(at.day)), "priceunit", m.priceunit, "open_close_time", m.openClose, "list", list));
    }

    // ------------------------------------------------------------------ seeded noise

    static long mix(long z) {
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }

    /** A standard-normal-like number fixed by (salt, a, b). */
    static double gauss(long salt, long a, long b) {
        long h = mix(salt ^ mix(a * 0x632BE59BD9B4E019L + b));
        double u = 0;
        for (int k = 0; k < 4; k++) {
            u += ((h >>> (k * 16)) & 0xFFFF) / 65536.0;
        }
        return (u - 2) * Math.sqrt(3);
    }

    static double num(Object o) { return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o)); }
}
