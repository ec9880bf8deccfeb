/*
 * Part of the backend stand-in (see Backend): each user's watch list (account "_stocks": code + top, in the
 * user's order) with live quotes, sorted as asked, and the price reminders (account "_reminds": code →
 * StockTips fields), all behind the token.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MyStockEndpoints {

    static final String[] FLAGS = {"upRemind", "downRemind", "increaseRemind", "discreaseRemind"};

    static void register(Backend b) {
        Users u = b.users;
        b.route("/userstock/get/stocks", u.auth((req, a) -> Backend.list(mine(b, a, req.i("type", 0)))));
        b.route("/stock/my/collect/userlist", u.auth((req, a) -> { // as StockDetail too: its quote as "info"
            List<JsonObject> list = mine(b, a, req.i("sort", 0));
            list.forEach(o -> o.add("info", o.deepCopy()));
            list.forEach(o -> o.addProperty("collect", true));
            return Backend.page(list, req);
        }));
        b.route("/userstock/modify/stocks", u.auth((req, a) -> {
            JsonArray list = new JsonArray();
            try {
                for (JsonElement e : JsonParser.parseString(req.p("dataJson")).getAsJsonArray()) {
                    String code = e.getAsJsonObject().get("code").getAsString();
                    if (!b.market.stocks.containsKey(code)) {
                        return Backend.fail("股票代码不存在：" + code);
                    }
                    JsonElement top = e.getAsJsonObject().get("top");
                    list.add(Backend.obj("code", code, "top", top != null && top.getAsBoolean()));
                }
            } catch (RuntimeException e) {
                return Backend.fail("数据格式错误");
            }
            a.add("_stocks", list);
            return Backend.ok(true);
        }));
        b.route("/userstock/get/remind", u.auth((req, a) -> {
            JsonObject s = b.market.stocks.get(req.p("code"));
            return s == null ? Backend.fail("股票代码不存在") : Backend.ok(tips(b, a, s));
        }));
        b.route("/userstock/modify/remind", u.auth((req, a) -> {
            JsonObject in, s;
            try {
                in = JsonParser.parseString(req.p("dataJson")).getAsJsonObject();
                s = b.market.stocks.get(in.get("code").getAsString());
            } catch (RuntimeException e) {
                return Backend.fail("数据格式错误");
            }
            if (s == null) {
                return Backend.fail("股票代码不存在");
            }
            JsonObject t = tips(b, a, s);
            long now = t.get("price_now").getAsLong();
            for (String f : new String[]{"upRemind", "downRemind", "increaseRemind", "discreaseRemind", "priceUp", "priceDown",
                    "dayPriceIncrease", "dayPriceDiscrease"}) {
                if (in.has(f)) {
                    t.add(f, in.get(f));
                }
            }
            long up = t.get("priceUp").getAsLong(), down = t.get("priceDown").getAsLong();
            if (up != 0 && up <= now) {
                return Backend.fail("上涨价格要大于当前价");
            }
            if (down < 0 || down != 0 && down >= now) {
                return Backend.fail("下跌价格要小于当前价");
            }
            Users.own(a, "_reminds", new JsonObject()).add(s.get("code").getAsString(), t);
            return Backend.ok(true);
        }));
    }

    /** The user's reminder settings for a stock, with its current quote. */
    static JsonObject tips(Backend b, JsonObject a, JsonObject s) {
        JsonObject saved = Users.own(a, "_reminds", new JsonObject()).getAsJsonObject(s.get("code").getAsString());
        JsonObject t = saved != null ? saved.deepCopy() : Backend.obj(FLAGS[0], false, FLAGS[1], false, FLAGS[2], false,
                FLAGS[3], false, "priceUp", 0, "priceDown", 0, "dayPriceIncrease", 0, "dayPriceDiscrease", 0);
        b.market.quote(s).entrySet().forEach(e -> t.add(e.getKey(), e.getValue()));
        t.remove("riseOrfall");
        t.add("userId", a.get("id"));
        return t;
    }

    /**
     * The watch list as MyStockModel: 0 = the user's order with pinned ones first; 1/2 = price, 3/4 = change,
     * 5/6 = change % (odd descending, even ascending).
     */
    static List<JsonObject> mine(Backend b, JsonObject a, int type) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject reminds = Users.own(a, "_reminds", new JsonObject());
        for (JsonElement e : Users.own(a, "_stocks", new JsonArray())) {
            JsonObject item = b.market.quote(b.market.stocks.get(e.getAsJsonObject().get("code").getAsString()));
            JsonElement top = e.getAsJsonObject().get("top");
            item.addProperty("top", top != null && top.getAsBoolean());
            JsonObject t = reminds.getAsJsonObject(item.get("code").getAsString());
            boolean remind = false;
            for (String f : FLAGS) {
                remind |= t != null && t.get(f).getAsBoolean();
            }
            item.addProperty("remind", remind);
            out.add(item);
        }
        if (type == 0) {
            out.sort(Comparator.comparing((JsonObject o) -> !o.get("top").getAsBoolean()));
        } else if (type >= 1 && type <= 6) {
            String field = new String[]{"price_now", "riseOrfall", "price_increase"}[(type - 1) / 2];
            Comparator<JsonObject> c = Comparator.comparingDouble(o -> o.get(field).getAsDouble());
            out.sort(type % 2 == 1 ? c.reversed() : c);
        }
        return out;
    }
}
