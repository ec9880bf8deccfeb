/*
 * Part of the backend stand-in (see Backend): products, orders and small app services. A user's products
 * are account "_products": product type → end of service (ms); the stand-in never confirms a payment, so
 * nothing fills it: products stay UNPAID (status 0) unless a test puts an entry there itself. The pay
 * endpoints create an order (kept UNPAID) and answer what the WeChat/Alipay SDK would need to start paying.
 * Also the sector-rotation rounds, the 9f token, home alerts, risk label, share info, ticket, shield and
 * channel reports.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class ProductEndpoints {

    /** 0 = never bought, 1 = in service, 2 = expired. */
    static int status(JsonObject a, int type) {
        JsonElement end = Users.own(a, "_products", new JsonObject()).get("" + type);
        return end == null ? 0 : end.getAsLong() > System.currentTimeMillis() ? 1 : 2;
    }

    static long restMs(JsonObject a, int type) {
        JsonElement end = Users.own(a, "_products", new JsonObject()).get("" + type);
        return end == null ? 0 : Math.max(0, end.getAsLong() - System.currentTimeMillis());
    }

    static int subscribers(Backend b, int type) {
        return (int) b.users.accounts.stream().filter(a -> status(a, type) == 1).count();
    }

    /** Each sector fund as its newest round has it, as FundDetail: fundId → fund. */
    static Map<Integer, JsonObject> funds(Backend b) {
        Map<Integer, JsonObject> funds = new LinkedHashMap<>();
        for (JsonElement r : b.table("rounds")) {
            for (JsonElement e : r.getAsJsonObject().getAsJsonArray("fundBriefVo")) {
                JsonObject f = e.getAsJsonObject();
                int id = f.get("fundId").getAsInt();
                JsonArray stocks = new JsonArray();
                for (JsonElement c : f.getAsJsonArray("stocks")) {
                    stocks.add(Backend.obj("code", c, "name", b.market.stocks.get(c.getAsString()).get("name"),
                            "rate", 100 / f.getAsJsonArray("stocks").size()));
                }
                funds.putIfAbsent(id, Backend.obj("id", id, "name", f.get("name"), "url", "http://web.app.example/fund/detail2/" + id,
                        "followCount", b.users.accounts.stream().filter(a -> Users.own(a, "_funds", new JsonArray()).contains(f.get("fundId"))).count(),
                        "follow", false, "user", Backend.obj("show_name", "聪头", "avatar", ""), "plate", Backend.obj("id", id, "name", f.get("name")),
                        "performance", f.get("profit"), "stocks", stocks));
            }
        }
        return funds;
    }

    static void register(Backend b) {
        Users u = b.users;
        Map<String, JsonObject> orders = new LinkedHashMap<>(); // order no → order
        b.route("/productstatus", u.auth((req, a) -> Backend.ok(status(a, req.i("type", 0)))));
        b.route("/external/restTime", u.auth((req, a) -> Backend.ok(restMs(a, req.i("businessType", 0)))));
        b.route("/app/home/activity/alert", u.auth((req, a) -> Backend.ok((restMs(a, 5) + 86399999) / 86400000)));
        b.route("/order/bought", req -> {
            JsonObject a = u.current(req);
            boolean bought = a != null && status(a, req.i("businessType", 0)) == 1;
            return Backend.ok(Backend.obj("bought", bought, "show", bought));
        });
        b.route("/function", req -> Backend.ok(u.current(req) != null));
        b.route("/9f/token", u.auth((req, a) -> {
            if (!a.has("_9f")) {
                a.addProperty("_9f", UUID.randomUUID().toString().replace("-", ""));
            }
            return Backend.ok(a.get("_9f").getAsString());
        }));
        b.route("/app/home/get/risk", u.auth((req, a) -> Backend.ok(a.has("_risk") ? a.get("_risk").getAsString() : "未测评")));
        b.route("/app/home/alert", req -> Backend.ok(b.data.get("alert")));

        b.route("/funds/round_plate/listLatest/v2", req -> {
            List<JsonObject> rounds = new ArrayList<>();
            for (JsonElement e : b.table("rounds")) {
                for (JsonElement f : e.getAsJsonObject().getAsJsonArray("fundBriefVo")) {
                    JsonArray stocks = new JsonArray();
                    for (JsonElement c : f.getAsJsonObject().getAsJsonArray("stocks")) {
                        JsonObject s = b.market.stocks.get(c.getAsString());
                        stocks.add(Backend.obj("code", c, "name", s.get("name"), "increase", MarketEndpoints.increase(s)));
                    }
                    f.getAsJsonObject().add("stocks", stocks);
                    f.getAsJsonObject().addProperty("stockSize", stocks.size());
                }
                rounds.add(e.getAsJsonObject());
            }
            return Backend.page(rounds, req);
        });
        // the rounds' sectors as plates and funds (FundDetail): the user's followed ones, a plate's funds and stocks
        b.route("/fund/my/collect/userlist", u.auth((req, a) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement id : Users.own(a, "_funds", new JsonArray())) {
                JsonObject f = funds(b).get(id.getAsInt());
                f.addProperty("follow", true);
                mine.add(f);
            }
            return Backend.page(mine, req);
        }));
        b.route("/plate/funds", req -> {
            JsonObject f = funds(b).get(req.i("pid", 0)), a = u.current(req);
            if (f != null && a != null) {
                f.addProperty("follow", Users.own(a, "_funds", new JsonArray()).contains(f.get("id")));
            }
            return Backend.page(f == null ? List.of() : List.of(f), req);
        });
        b.route("/plate/stocks", req -> {
            JsonObject f = funds(b).get(req.i("pid", 0)), a = u.current(req);
            List<JsonObject> stocks = new ArrayList<>();
            for (JsonElement s : f == null ? new JsonArray() : f.getAsJsonArray("stocks")) {
                JsonObject q = b.market.quote(b.market.stocks.get(s.getAsJsonObject().get("code").getAsString()));
                stocks.add(Backend.obj("code", q.get("code"), "name", q.get("name"), "info", q,
                        "collect", a != null && MyStockEndpoints.mine(b, a, 0).stream().anyMatch(m -> m.get("code").equals(q.get("code")))));
            }
            return Backend.page(stocks, req);
        });
        b.route("/funds/round_plate/getResult", req -> {
            JsonObject r = b.data.getAsJsonArray("rounds").get(0).getAsJsonObject();
            SimpleDateFormat day = new SimpleDateFormat("M月d日", Locale.CHINA);
            StringBuilder names = new StringBuilder();
            for (JsonElement f : r.getAsJsonArray("fundBriefVo")) {
                names.append(names.length() == 0 ? "" : "、").append(f.getAsJsonObject().get("name").getAsString());
            }
            return Backend.ok("本期（" + day.format(r.get("startDate").getAsLong()) + "-" + day.format(r.get("endDate").getAsLong())
                    + "）轮动板块：" + names + "，下期将于每周一开盘前更新。");
        });

        // orders: made and kept UNPAID; no payment is ever confirmed here
        Users.AuthHandler order = (req, a) -> {
            String no = req.p("no").isEmpty() ? "ZM" + System.currentTimeMillis() + orders.size() : req.p("no");
            JsonObject o = orders.get(no);
            if (o != null && !o.get("user").equals(a.get("id"))) {
                return Backend.fail("订单不存在");
            }
            if (o == null) {
                orders.put(no, o = Backend.obj("no", no, "user", a.get("id"), "path", req.path, "fundId", req.p("fundId"), "status", "UNPAID"));
            }
            String nonce = UUID.randomUUID().toString().replace("-", "");
            switch (req.path) {
                case "/alipay/pay":
                    // Unlike a real Alipay order string, where sign_type=RSA2 means sign is an
                    // RSA2 signature over the other parameters, sign here is a random hex nonce,
                    // so the string only looks like something the SDK could start paying with.
                    return Backend.ok("app_id=2016000000000001&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                            + "{\"out_trade_no\":\"" + no + "\",\"subject\":\"聪头服务\"}&sign_type=RSA2&sign=" + nonce);
                default:
                    // Unlike WeChat Pay, where an MD5 paySign is a hash over the sorted payment
                    // fields and the merchant key, paySign here is just the upper-cased nonce, and
                    // prepayId is made up locally.
                    return Backend.ok(Backend.obj("appId", "wx0000000000000001", "partnerId", "1900000001", "prepayId", "wx" + nonce,
                            "package", "Sign=WXPay", "nonceStr", nonce, "timeStamp", "" + System.currentTimeMillis() / 1000,
                            "paySign", nonce.toUpperCase(Locale.ROOT), "signType", "MD5"));
            }
        };
        b.route("/order/weixin/pay", u.auth(order));
        b.route("/payment/weixin/fund", u.auth(order));
        b.route("/alipay/pay", req -> {
            if (req.p("no").isEmpty()) {
                return Backend.fail("订单号不能为空");
            }
            JsonObject a = u.current(req);
            return order.handle(req, a != null ? a : Backend.obj("id", 0));
        });

        b.route("/share/app/recommend", req -> {
            JsonObject share = b.data.getAsJsonObject("share").deepCopy(), a = u.current(req);
            if (a != null) {
                share.addProperty("url", share.get("url").getAsString() + "?uid=" + a.get("id").getAsString());
            }
            return Backend.ok(share);
        });
    }
}
