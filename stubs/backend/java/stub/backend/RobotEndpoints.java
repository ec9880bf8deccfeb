/*
 * Part of the backend stand-in (see Backend): the robot chat. /chatbot answers a question as a MixtureMessage:
 * a stock named by code, name or pinyin initials → its diagnosis card (json, render 0), with "操盘" its trading
 * plan (render 3: the create card the first time, then the plan's details), with "行情" its quote page card
 * (render 4); "资讯" → the next flash news item (render 1); "策略" → the newest opinion article (render 7); a
 * hot-spot question → the hot stocks (render 2); "拉升"/"异动" → today's fastest risers and their sectors
 * (render 5); "涨幅"/"牛股" → today's top riser (render 8); "评分变化" → score changes of the stocks the user
 * asked about (render 9); anything else → a txt answer and the guide questions to ask instead (render 6). Each user's chat history
 * (account "_chat": type 0 question, 1 answer, 2 answer to a silent question = unread push) is kept, paged
 * newest first.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RobotEndpoints {

    static void register(Backend b) {
        Users u = b.users;
        b.route("/chatbot/guide/questions", req -> {
            List<JsonObject> out = new ArrayList<>();
            b.data.getAsJsonArray("guide").forEach(q -> out.add(Backend.obj("question", q)));
            return Backend.list(out);
        });
        b.route("/chatbot", u.auth((req, a) -> {
            String q = req.p("question").trim();
            if (q.isEmpty()) {
                return Backend.fail("请输入问题");
            }
            JsonObject answer = Backend.obj("bodies", answer(b, a, q));
            JsonArray chat = Users.own(a, "_chat", new JsonArray());
            long now = System.currentTimeMillis();
            if (req.p("type").equals("0")) {
                if (answer.getAsJsonArray("bodies").size() > 0) {
                    chat.add(Backend.obj("type", 2, "content", answer.toString(), "createTime", now));
                }
            } else {
                chat.add(Backend.obj("type", 0, "content", q, "createTime", now));
                chat.add(Backend.obj("type", 1, "content", answer.toString(), "createTime", now));
            }
            return Backend.ok(answer);
        }));
        b.route("/chatbot/history", u.auth((req, a) -> Backend.page(history(a, 0), req)));
        b.route("/chatbot/unread", u.auth((req, a) -> Backend.list(history(a, req.l("timestamp", 0)))));
        b.route("/chatbot/unread/count", u.auth((req, a) -> Backend.ok(history(a, req.l("timestamp", 0)).size())));
    }

    /** The chat newest first; since > 0: only the pushed answers newer than that. */
    static List<JsonElement> history(JsonObject a, long since) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement h : Users.own(a, "_chat", new JsonArray())) {
            JsonObject o = h.getAsJsonObject();
            if (since <= 0 || o.get("type").getAsInt() == 2 && o.get("createTime").getAsLong() > since) {
                out.add(o);
            }
        }
        Collections.reverse(out);
        return out;
    }

    static JsonObject json(int render, String field, Object payload) {
        return Backend.obj("type", "json", "render", render, field, payload);
    }

    static JsonArray answer(Backend b, JsonObject a, String q) {
        MarketEndpoints m = b.market;
        JsonArray bodies = new JsonArray();
        JsonArray asked = Users.own(a, "_asked", new JsonArray());
        JsonObject s = m.find(q);
        if (q.equals("资讯")) { // the newest flash news the user hasn't been sent yet
            long seen = a.has("_newsSeen") ? a.get("_newsSeen").getAsLong() : 0;
            for (JsonObject n : NewsEndpoints.latest(b, "news", 0)) {
                if (n.get("createTime").getAsLong() > seen) {
                    a.add("_newsSeen", n.get("createTime"));
                    bodies.add(json(1, "messageNews", Backend.obj("title", "聪头快讯", "content", n.get("content"))));
                    break;
                }
            }
        } else if (q.equals("评分变化")) {
            JsonArray changes = new JsonArray();
            for (JsonElement code : asked) {
                JsonObject st = m.stocks.get(code.getAsString());
                if (MarketEndpoints.score(st, 0) != MarketEndpoints.score(st, 1)) {
                    changes.add(Backend.obj("name", st.get("name"), "code", code, "yesterdayScore", MarketEndpoints.score(st, 1),
                            "todayScore", MarketEndpoints.score(st, 0)));
                }
            }
            if (changes.size() > 0) {
                bodies.add(json(9, "gradeChange", changes));
            }
        } else if (s != null && q.contains("操盘")) {
            String code = s.get("code").getAsString();
            JsonObject plans = Users.own(a, "_caopan", new JsonObject());
            JsonObject plan = Backend.obj("hasCreated", plans.has(code) ? 1 : 0, "name", s.get("name"), "code", code, "title", "");
            if (plans.has(code)) {
                long created = plans.get(code).getAsLong();
                double profit = Math.round(MarketEndpoints.increase(s) * 0.5 * 1e4) / 1e4;
                plan.addProperty("profit", profit);
                plan.addProperty("winSelf", Math.round((profit - MarketEndpoints.increase(s)) * 1e4) / 1e4);
                plan.addProperty("runDays", (System.currentTimeMillis() - created) / 86400000L + 1);
                plan.addProperty("positionRatio", 0.5);
                plan.add("virtualAccountTradeLog", Backend.obj("tradeDate", created, "price", MarketEndpoints.fen(s, "pre"), "content", "买入5成仓"));
            } else {
                plans.addProperty(code, System.currentTimeMillis());
            }
            bodies.add(json(3, "caopan", plan));
        } else if (s != null && q.contains("行情")) {
            String code = s.get("code").getAsString();
            bodies.add(json(4, "webDetails", Backend.obj("name", s.get("name"), "title", "", "code", code, "redirect", true,
                    "url", b.data.getAsJsonObject("system").get("host").getAsString() + "/stock/hsdetail/" + code)));
        } else if (s != null) {
            String code = s.get("code").getAsString();
            m.diagnose(code);
            asked.remove(s.get("code"));
            asked.add(code);
            JsonArray scores = new JsonArray();
            JsonArray hist = s.getAsJsonArray("hist");
            for (int i = 0; i < hist.size(); i++) {
                scores.add(Backend.obj("score", hist.get(i).getAsJsonArray().get(0), "increase", hist.get(i).getAsJsonArray().get(1),
                        "date", Backend.ago(i * 1440)));
            }
            int score = MarketEndpoints.score(s, 0);
            bodies.add(Backend.obj("type", "txt", "msg", s.get("name").getAsString() + "（" + code + "）今日聪头评分" + score + "分，"
                    + (score >= 80 ? "上涨动力强劲。" : score >= 60 ? "走势偏强，可继续关注。" : "上涨动力不足，注意风险。")));
            bodies.add(json(0, "stockDetails", Backend.obj("name", s.get("name"), "title", s.get("name").getAsString() + "的最新诊股",
                    "code", code, "price_now", MarketEndpoints.fen(s, "price"),
                    "price_increase_num", MarketEndpoints.fen(s, "price") - MarketEndpoints.fen(s, "pre"),
                    "price_increase", MarketEndpoints.increase(s), "score", score, "scoreList", scores)));
        } else if (q.contains("热点") || q.contains("热股") || q.contains("热门")) {
            JsonArray hot = new JsonArray();
            for (JsonObject st : m.top("amount", 3)) {
                hot.add(Backend.obj("name", st.get("name"), "code", st.get("code"), "pro", MarketEndpoints.score(st, 0),
                        "click", m.diagnoses.getOrDefault(st.get("code").getAsString(), 0),
                        "content", st.get("ind").getAsString() + "板块，今日成交" + Math.round(MarketEndpoints.d(st, "amount") / 1e8) + "亿元"));
            }
            bodies.add(json(2, "hotStock", hot));
        } else if (q.contains("拉升") || q.contains("异动")) {
            JsonArray linked = new JsonArray();
            JsonArray industries = new JsonArray();
            for (JsonObject st : m.top("increase", 3)) {
                linked.add(Backend.obj("stockName", st.get("name"), "stockCode", st.get("code")));
                if (!industries.contains(st.get("ind"))) {
                    industries.add(st.get("ind"));
                }
            }
            bodies.add(json(5, "stockPullup", Backend.obj("datetime", System.currentTimeMillis(), "title", "",
                    "linkageStockList", linked, "industryList", industries)));
        } else if (q.contains("涨幅") || q.contains("牛股")) {
            JsonObject st = m.top("increase", 1).get(0);
            bodies.add(json(8, "dayTopStock", Backend.obj("name", st.get("name"), "code", st.get("code"), "buyPrice", st.get("pre"),
                    "priceNow", st.get("price"), "priceIncrease", MarketEndpoints.increase(st))));
        } else if (q.contains("策略")) {
            JsonObject art = NewsEndpoints.latest(b, "articles", 0).get(0);
            bodies.add(json(7, "messageNews", Backend.obj("title", "今日热点策略", "content",
                    art.get("title").getAsString() + art.get("overview").getAsString())));
        } else {
            bodies.add(Backend.obj("type", "txt", "msg", "聪头还在学习中，暂时回答不了这个问题。您可以输入股票名称或代码，例如“贵州茅台”或“600519”。"));
            JsonArray ask = new JsonArray();
            b.data.getAsJsonArray("guide").forEach(g -> ask.add(Backend.obj("question", g)));
            bodies.add(json(6, "askStock", ask));
        }
        return bodies;
    }
}
