/*
 * Part of the backend stand-in (see Backend): the market, from data.json's "stocks" and "indices" (prices
 * in yuan/points; "hist" = the stock's diagnosis score and change of the last days, newest first). The
 * head indices, stock search, the hot stocks, and the Sina quote service (GET /list=sh600000,sz000001,
 * answering one `var hq_str_<symbol>="name,open,preclose,price,high,low,...";` line per listed symbol).
 * Also the helpers the other endpoint groups read quotes through, and the diagnosis counts.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MarketEndpoints {

    /** code → stock. */
    public final Map<String, JsonObject> stocks = new LinkedHashMap<>();
    /** Sina symbol ("sh600000", "sh000001" for the index) → stock or index. */
    private final Map<String, JsonObject> symbols = new HashMap<>();
    /** Diagnoses (search diagnosis and robot questions): count by code, codes newest first, total. */
    public final Map<String, Integer> diagnoses = new HashMap<>();
    public final LinkedList<String> recentDiagnoses = new LinkedList<>();
    public int diagnosedToday;

    MarketEndpoints(Backend b) {
        for (JsonElement e : b.data.getAsJsonArray("stocks")) {
            JsonObject s = e.getAsJsonObject();
            String code = s.get("code").getAsString();
            stocks.put(code, s);
            symbols.put((code.startsWith("6") ? "sh" : "sz") + code, s);
        }
        for (JsonElement e : b.data.getAsJsonArray("indices")) {
            symbols.put(e.getAsJsonObject().get("mkt").getAsString() + e.getAsJsonObject().get("code").getAsString(), e.getAsJsonObject());
        }
        b.data.getAsJsonObject("diagnosed").getAsJsonArray("codes").forEach(c -> recentDiagnoses.add(c.getAsString()));

        b.route("/stock/getheadindices", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : b.data.getAsJsonArray("indices")) {
                JsonObject i = e.getAsJsonObject();
                out.add(Backend.obj("id", i.get("id"), "code", i.get("code"), "name", i.get("name"),
                        "price_yesterday", d(i, "pre"), "price_now", d(i, "price"), "price_increase", increase(i),
                        "riseOrfall", Math.round((d(i, "price") - d(i, "pre")) * 100) / 100.0, "status", 1));
            }
            return Backend.list(out);
        });
        b.route("/stock/search", req -> Backend.page(search(req.p("keyword"), ""), req));
        b.route("/stock/searchAndSort", req -> Backend.page(search(req.p("keyword"), req.p("sort")), req));
        b.route("/hotstock/congtou", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : top("amount", 5)) {
                out.add(Backend.obj("code", s.get("code"), "name", s.get("name"), "priceNow", fen(s, "price"),
                        "increase", increase(s), "score", score(s, 0), "type", trend(s),
                        "leftDesc", String.format(Locale.ROOT, "成交额%.1f亿", d(s, "amount") / 1e8),
                        "rightDesc", "聪头评分" + score(s, 0), "couldRead", s.get("ind").getAsString() + "板块热股"));
            }
            return Backend.list(out);
        });
        b.route("/list=*", req -> {
            StringBuilder out = new StringBuilder();
            String now = new SimpleDateFormat("yyyy-MM-dd,HH:mm:ss", Locale.ROOT).format(new Date());
            for (String symbol : req.path.substring("/list=".length()).split(",", -1)) {
                JsonObject s = symbols.get(symbol);
                StringBuilder f = new StringBuilder();
                if (s != null) {
                    f.append(s.get("name").getAsString());
                    for (String k : new String[]{"open", "pre", "price", "high", "low", "price", "price"}) {
                        f.append(String.format(Locale.ROOT, ",%.2f", d(s, k)));
                    }
                    f.append(',').append(s.get("vol").getAsLong()).append(',').append(s.get("amount").getAsLong());
                    f.append(",0".repeat(20)).append(',').append(now).append(",00");
                }
                out.append("var hq_str_").append(symbol).append("=\"").append(f).append("\";\n");
            }
            return Backend.raw("application/javascript; charset=utf-8", out.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
    }

    static double d(JsonObject o, String k) {
        return o.get(k).getAsDouble();
    }

    /** A price field in fen (the app's int prices). */
    static long fen(JsonObject o, String k) {
        return Math.round(d(o, k) * 100);
    }

    /** Today's change as a fraction. */
    static double increase(JsonObject s) {
        return Math.round((d(s, "price") - d(s, "pre")) / d(s, "pre") * 1e6) / 1e6;
    }

    /** The diagnosis score daysAgo days back (0 = today). */
    static int score(JsonObject s, int daysAgo) {
        return s.getAsJsonArray("hist").get(daysAgo).getAsJsonArray().get(0).getAsInt();
    }

    /** The trend label (HomeHotStock.type) from the last days' changes. */
    static int trend(JsonObject s) {
        JsonArray hist = s.getAsJsonArray("hist");
        double today = hist.get(0).getAsJsonArray().get(1).getAsDouble(), sum = 0;
        for (JsonElement h : hist) {
            sum += h.getAsJsonArray().get(1).getAsDouble();
        }
        if (sum > 0.03) {
            return today > 0.01 && sum - today <= 0 ? 1 : 2; // up trend; A-shaped turn after a fall
        }
        if (sum < -0.03) {
            return 3;
        }
        return today > 0.01 ? 4 : today < -0.01 ? 5 : Math.abs(today) < 0.003 ? 6 : 0;
    }

    /** The n stocks highest by a number field (or "increase", "score"). */
    public List<JsonObject> top(String by, int n) {
        List<JsonObject> all = new ArrayList<>(stocks.values());
        all.sort(Comparator.comparingDouble((JsonObject s) ->
                by.equals("increase") ? increase(s) : by.equals("score") ? score(s, 0) : d(s, by)).reversed());
        return all.subList(0, Math.min(n, all.size()));
    }

    /** Stocks whose code, name or pinyin initials match the keyword; exact and prefix matches first. */
    List<JsonObject> search(String keyword, String sort) {
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : stocks.values()) {
            String code = s.get("code").getAsString(), name = s.get("name").getAsString();
            if (!k.isEmpty() && (code.startsWith(k) || name.contains(k) || s.get("py").getAsString().startsWith(k))) {
                out.add(Backend.obj("code", code, "name", name));
            }
        }
        Comparator<JsonObject> order = sort.equals("code") || sort.equals("name")
                ? Comparator.comparing(s -> s.get(sort).getAsString())
                : Comparator.comparingInt(s -> s.get("code").getAsString().equals(k) || s.get("name").getAsString().equals(k) ? 0 : 1);
        out.sort(order);
        return out;
    }

    /** The stock a question names by code, name or pinyin initials, or null. */
    public JsonObject find(String text) {
        String t = text.trim().toLowerCase(Locale.ROOT);
        for (JsonObject s : stocks.values()) {
            if (t.contains(s.get("code").getAsString()) || t.contains(s.get("name").getAsString()) || t.equals(s.get("py").getAsString())) {
                return s;
            }
        }
        return null;
    }

    /** A stock as MyStockModel / StockTips carry it: code, name, price_now (fen), price_increase, riseOrfall (fen). */
    public JsonObject quote(JsonObject s) {
        return Backend.obj("code", s.get("code"), "name", s.get("name"), "price_now", fen(s, "price"),
                "price_increase", increase(s), "riseOrfall", fen(s, "price") - fen(s, "pre"));
    }

    /** Counts a diagnosis of a stock. */
    public void diagnose(String code) {
        diagnoses.merge(code, 1, Integer::sum);
        diagnosedToday++;
        recentDiagnoses.remove(code);
        recentDiagnoses.addFirst(code);
    }
}
