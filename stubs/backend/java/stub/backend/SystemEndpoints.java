/*
 * Part of the backend stand-in (see Backend): the app's configuration and start page, from data.json. The
 * configuration carries data.json's "version" (the latest app, its package under /download/) only for a
 * client whose version code (the common param _v) is older. The QA list of H5 pages to try (H5TestActivity):
 * the configuration's page URLs.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class SystemEndpoints {

    static void register(Backend b) {
        b.route("/system/check", req -> {
            JsonObject system = b.data.getAsJsonObject("system").deepCopy();
            JsonObject latest = b.data.getAsJsonObject("version");
            if (req.i("_v", Integer.MAX_VALUE) < latest.get("version").getAsInt()) {
                system.add("version", latest);
            }
            return Backend.ok(system);
        });
        b.route("/startpage/getstartpage", req -> {
            JsonElement ad = b.data.get("startpage");
            return Backend.ok(ad == null || ad.isJsonNull() ? null : ad);
        });
        b.route("/heartbeat/urltest", req -> {
            java.util.List<JsonObject> pages = new java.util.ArrayList<>();
            b.data.getAsJsonObject("system").entrySet().stream().filter(e -> e.getKey().startsWith("url_"))
                    .forEach(e -> pages.add(Backend.obj("title", e.getKey().substring(4), "url", e.getValue())));
            return Backend.list(pages);
        });
    }
}
