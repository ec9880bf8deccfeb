/*
 * Part of the backend stand-in (see Backend): the home page. Banners, the module grid and "more services"
 * with the URL each module opens, section titles (/config by kind), hot reports (paged, scored from their
 * stocks), the Jinsan carousel, the video, the robot list, the diagnosis counts (/clinic/add counts one),
 * the projects and the best stocks, from data.json and the quotes.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class HomeEndpoints {

    static void register(Backend b) {
        MarketEndpoints m = b.market;
        b.route("/homepage/banners", req -> Backend.list(b.table("banners")));
        b.route("/homemodule", req -> Backend.list(withoutUrl(b, "modules")));
        b.route("/homemodule/new", req -> Backend.list(withoutUrl(b, "modules")));
        b.route("/homemodule/more", req -> Backend.list(withoutUrl(b, "services")));
        b.route("/homemodule/url", req -> {
            for (JsonElement e : b.table("modules")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(req.p("moduleId"))) {
                    return Backend.ok(e.getAsJsonObject().get("url").getAsString());
                }
            }
            for (JsonElement e : b.table("services")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(req.p("moduleId"))) {
                    return Backend.ok(e.getAsJsonObject().get("url").getAsString());
                }
            }
            return Backend.ok("");
        });
        b.route("/config", req -> {
            JsonElement c = b.data.getAsJsonObject("config").get(req.p("kind"));
            return Backend.ok(c == null ? null : Backend.obj("config", c));
        });
        b.route("/report/list/ct", req -> {
            List<JsonObject> reports = new ArrayList<>();
            long updated = 0;
            for (JsonElement e : b.table("reports")) {
                JsonObject r = e.getAsJsonObject();
                JsonArray codes = r.getAsJsonArray("codes");
                JsonObject best = null;
                float sum = 0;
                for (JsonElement c : codes) {
                    JsonObject s = m.stocks.get(c.getAsString());
                    sum += MarketEndpoints.score(s, 0);
                    best = best == null || MarketEndpoints.score(s, 0) > MarketEndpoints.score(best, 0) ? s : best;
                }
                updated = Math.max(updated, r.get("updateTime").getAsLong());
                reports.add(Backend.obj("reportId", r.get("reportId"), "name", r.get("name"), "stockSize", codes.size(),
                        "commenVos", r.get("commenVos"), "importantStock", best.get("name"), "score", sum / codes.size()));
            }
            Backend.Res page = Backend.page(reports, req);
            return new Backend.Res(Backend.OK, "ok", Backend.obj("updateTime", updated, "report", page.data), page.total, null, null);
        });
        b.route("/homemodule/carousel", req -> {
            JsonObject j = b.data.getAsJsonObject("jinsan").deepCopy();
            JsonArray recommend = new JsonArray();
            for (JsonObject s : m.top("increase", 3)) {
                recommend.add(Backend.obj("name", s.get("name"), "profit", Math.round(MarketEndpoints.increase(s) * 10000) / 100.0));
            }
            j.add("recommend", recommend);
            return Backend.ok(j);
        });
        b.route("/jss/video", req -> Backend.ok(b.data.get("video")));
        b.route("/robot/get", req -> {
            List<JsonObject> robots = new ArrayList<>();
            JsonObject round = b.table("rounds").get(0).getAsJsonObject().getAsJsonArray("fundBriefVo").get(0).getAsJsonObject();
            for (JsonElement e : b.table("robots")) {
                JsonObject r = e.getAsJsonObject();
                r.addProperty("createTime", System.currentTimeMillis());
                if (r.has("codes")) {
                    JsonArray list = new JsonArray();
                    for (JsonElement c : r.getAsJsonArray("codes")) {
                        JsonObject s = m.stocks.get(c.getAsString());
                        list.add(Backend.obj("code", c, "fundName", s.get("name"), "increaseRate", MarketEndpoints.increase(s),
                                "priceNow", MarketEndpoints.fen(s, "price")));
                    }
                    r.remove("codes");
                    r.add("fundStockInfoList", list);
                    r.addProperty("datas", list.size() + "只");
                } else if (r.get("id").getAsInt() == 8) {
                    r.addProperty("datas", diagnosedTotal(b) + "次");
                } else if (r.get("id").getAsInt() == 11) {
                    r.addProperty("datas", round.get("name").getAsString());
                }
                robots.add(r);
            }
            return Backend.page(robots, req);
        });
        b.route("/clinic/add", req -> {
            if (!m.stocks.containsKey(req.p("code"))) {
                return Backend.fail("股票代码不存在");
            }
            m.diagnose(req.p("code"));
            return Backend.ok("ok");
        });
        b.route("/app/home/diagnosis", req -> {
            JsonArray vos = new JsonArray();
            for (String code : m.recentDiagnoses.subList(0, Math.min(3, m.recentDiagnoses.size()))) {
                JsonObject s = m.stocks.get(code);
                vos.add(Backend.obj("code", code, "name", s.get("name"), "increase", MarketEndpoints.increase(s)));
            }
            return Backend.ok(Backend.obj("history", diagnosedTotal(b), "today", m.diagnosedToday, "vos", vos));
        });
        b.route("/app/home/projects/v3", req -> {
            List<JsonElement> projects = b.table("projects");
            for (JsonElement e : projects) {
                JsonObject p = e.getAsJsonObject();
                String name = p.get("name").getAsString();
                if (name.equals("金三顺")) {
                    p.add("data", b.data.getAsJsonObject("jinsan").get("profit"));
                } else if (name.equals("智能诊股机器人")) { // share of stocks whose score (>= 60 = up) called today's move
                    int hit = 0;
                    for (JsonObject s : m.stocks.values()) {
                        hit += (MarketEndpoints.score(s, 1) >= 60) == (MarketEndpoints.increase(s) > 0) ? 1 : 0;
                    }
                    p.addProperty("data", (double) hit / m.stocks.size());
                } else if (name.equals("板块轮动机器人")) {
                    p.addProperty("data", ProductEndpoints.subscribers(b, 4));
                } else if (!p.has("data")) {
                    p.addProperty("data", 0);
                }
            }
            return Backend.list(projects);
        });
        b.route("/best/get/homeBest", req -> {
            JsonArray best = new JsonArray();
            for (JsonObject s : m.top("score", 3)) {
                best.add(Backend.obj("name", s.get("name"), "price", MarketEndpoints.fen(s, "price"), "price_increase", MarketEndpoints.increase(s)));
            }
            JsonObject a = b.users.current(req);
            return Backend.ok(Backend.obj("subscribed", a != null && ProductEndpoints.status(a, 3) == 1, "bestStocks", best));
        });
        b.route("/system/showbeststock", req -> Backend.ok(!m.stocks.isEmpty()));
        b.route("/clinic/click/robot", req -> req.p("type").isEmpty() ? Backend.fail("参数错误") : Backend.ok(new JsonObject()));
        b.route("/clinic/click/fund", b.users.auth((req, a) -> req.p("fundId").isEmpty() ? Backend.fail("参数错误") : Backend.ok(new JsonObject())));
    }

    /** Modules as the grid shows them; the URL each opens comes from /homemodule/url. */
    static List<JsonElement> withoutUrl(Backend b, String table) {
        List<JsonElement> out = b.table(table);
        out.forEach(e -> e.getAsJsonObject().remove("url"));
        return out;
    }

    /** All diagnoses ever: the count data.json starts from plus those made here. */
    static long diagnosedTotal(Backend b) {
        return b.data.getAsJsonObject("diagnosed").get("history").getAsLong()
                + b.market.diagnoses.values().stream().mapToInt(Integer::intValue).sum();
    }
}
