/*
 * Part of the backend stand-in (see Backend): the 7x24 flash news (data.json "news") and the articles
 * ("articles"), newest first and paged; "time" > 0 asks for the items older than that time. An article's
 * opinion detail by id.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class NewsEndpoints {

    static void register(Backend b) {
        b.route("/broadcast/list", req -> Backend.page(latest(b, "news", req.l("time", 0)), req));
        b.route("/news/getAll", req -> {
            List<JsonObject> out = latest(b, "articles", req.l("time", 0));
            out.forEach(a -> a.remove("overview"));
            return Backend.page(out, req);
        });
        b.route("/opinion/articles/detail", req -> {
            for (JsonElement e : b.table("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("id").getAsString().equals(req.p("id"))) {
                    return Backend.ok(Backend.obj("article", Backend.obj("smallImg", a.get("bigImg"), "title", a.get("title"),
                            "overview", a.get("overview"), "url", a.get("url"))));
                }
            }
            return Backend.fail("文章不存在");
        });
    }

    /** A table's items newest first, only those older than time when it is > 0. */
    static List<JsonObject> latest(Backend b, String table, long time) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (time <= 0 || o.get("createTime").getAsLong() < time) {
                o.add("updateTime", o.get("createTime"));
                out.add(o);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
        return out;
    }
}
