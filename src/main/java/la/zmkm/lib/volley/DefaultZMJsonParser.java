/*
 * Turns a JSON response envelope into exactly one callback: it reads "status" and "msg", and on
 * status 200 converts "data" either element by element into a list (with a total) or into one
 * value of the requested class. All reading and converting happens inside one try. Any exception
 * there becomes onError(PARSE_ERROR, fixed message). The callbacks themselves run in a second
 * phase, so an exception thrown by onSuccess is not reported as a parse error. Both paths end with
 * onDestory in a finally. The convert, integer and number helpers coerce primitives leniently, so
 * strings, numbers and booleans map onto each other.
 */
package la.zmkm.lib.volley;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import la.zmkm.lib.gson.GsonUtils;
import la.zmkm.lib.utils.ZMLog;

/**
 * <p>详细描述 : 默认JSON解析器</p>
 * <p>返回格式 : {"status":200,"msg":"...","data":数据,"total":总数(仅列表)}</p>
 * <ul>
 * <li>status 非200 → onError(status, msg)</li>
 * <li>data 为数组 → onSuccesss(list, total)，无 total 时为列表长度</li>
 * <li>其余 → onSuccess(data 转成 clazz)</li>
 * </ul>
 * 解析结束后总会调用 onDestory()。
 */
public class DefaultZMJsonParser implements ZMJsonParser {

    private static final String TAG = DefaultZMJsonParser.class.getSimpleName();
    public static final int SUCCESS = 200;
    /**
     * Passed to onError when anything in the first phase throws. That covers malformed text, a
     * root that is not an object, a missing or null status, and a failed conversion.
     */
    public static final int PARSE_ERROR = -1;

    @Override
    public <T> void parse(String json, Class<T> clazz, ZMCallback<T> callback) {
        int status;
        String msg;
        T data = null;
        List<T> list = null;
        int total = 0;
        try {
            JsonElement root = new JsonParser().parse(json);
            // A top-level array such as [1,2] parses but is refused here. Malformed text throws
            // from the parser itself, and both cases end in the catch below.
            if (root == null || !root.isJsonObject()) {
                throw new IllegalStateException("not a json object");
            }
            JsonObject obj = root.getAsJsonObject();
            JsonElement statusEl = obj.get("status");
            if (statusEl == null || statusEl.isJsonNull()) {
                throw new IllegalStateException("no status");
            }
            // Gson's getAsInt also parses a string primitive, so "status":"200" counts as 200. An
            // object or array here throws and is handled as a parse error.
            status = statusEl.getAsInt();
            JsonElement msgEl = obj.get("msg");
            msg = (msgEl == null || msgEl.isJsonNull()) ? "" : msgEl.getAsString();
            // With a null clazz, or with any non-200 status, data is never read. A 200 with a null
            // clazz therefore ends in onSuccess(null).
            if (status == SUCCESS && clazz != null) {
                JsonElement dataEl = obj.get("data");
                if (dataEl != null && dataEl.isJsonArray()) {
                    Gson gson = GsonUtils.create();
                    JsonArray array = dataEl.getAsJsonArray();
                    list = new ArrayList<T>(array.size());
                    for (JsonElement item : array) {
                        list.add(convert(gson, item, clazz));
                    }
                    JsonElement totalEl = obj.get("total");
                    // "total" is for paged lists. Example: data [a,b,c] with no total gives
                    // onSuccesss(list, 3), while the same data with "total":57 gives 57.
                    total = (totalEl == null || totalEl.isJsonNull()) ? list.size() : totalEl.getAsInt();
                } else {
                    // A missing "data" key reaches convert as null and yields null, false or zero
                    // depending on clazz.
                    data = convert(GsonUtils.create(), dataEl, clazz);
                }
            }
        } catch (Exception e) {
            ZMLog.Loge(TAG, "parse error: " + e.getMessage() + " json:" + json);
            // The finally keeps the rule that onDestory follows every parse, even if onError
            // throws.
            try {
                callback.onError(PARSE_ERROR, "数据解析失败");
            } finally {
                callback.onDestory();
            }
            return;
        }

        try {
            // Error beats list, and list beats single value: a non-200 status never reaches a
            // success callback.
            if (status != SUCCESS) {
                callback.onError(status, msg);
            } else if (list != null) {
                callback.onSuccesss(list, total);
            } else {
                callback.onSuccess(data);
            }
        } finally {
            callback.onDestory();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(Gson gson, JsonElement el, Class<T> clazz) {
        // "empty" covers both an absent key and JSON null. String and other classes then give
        // null, while Boolean and the numeric boxes give false or zero.
        boolean empty = el == null || el.isJsonNull();
        if (clazz == String.class) {
            if (empty) {
                return null;
            }
            // A non-primitive asked for as String yields its JSON text, e.g. {"a":1} becomes the
            // string {"a":1}.
            return (T) (el.isJsonPrimitive() ? el.getAsString() : el.toString());
        }
        if (clazz == Boolean.class) {
            Boolean value = false;
            if (!empty) {
                JsonPrimitive p = el.getAsJsonPrimitive();
                if (p.isBoolean()) {
                    value = p.getAsBoolean();
                } else if (p.isNumber()) {
                    value = p.getAsDouble() != 0;
                } else {
                    String s = p.getAsString().trim();
                    // Strings count as true when they are "true" in any case or a nonzero decimal.
                    // "1.5" gives true; "0", "yes" and "-" give false.
                    value = "true".equalsIgnoreCase(s) || (s.matches("-?\\d+(\\.\\d+)?") && Double.parseDouble(s) != 0);
                }
            }
            return (T) value;
        }
        if (clazz == Integer.class) {
            // The long from integer is narrowed to int, keeping only its low 32 bits.
            return (T) Integer.valueOf(empty ? 0 : (int) integer(el));
        }
        if (clazz == Long.class) {
            return (T) Long.valueOf(empty ? 0L : integer(el));
        }
        if (clazz == Double.class) {
            return (T) Double.valueOf(empty ? 0D : number(el));
        }
        if (empty) {
            return null;
        }
        return gson.fromJson(el, clazz);
    }

    /**
     * Numbers and digit-only strings go through getAsLong. Anything else, or a digit string too
     * long for a long, falls back to number and is then truncated: "12.7" gives 12.7, then 12.
     */
    private static long integer(JsonElement el) {
        JsonPrimitive p = el.getAsJsonPrimitive();
        if (p.isNumber() || p.getAsString().trim().matches("-?\\d+")) {
            try {
                return p.getAsLong();
            } catch (NumberFormatException ignored) {
            }
        }
        return (long) number(el);
    }

    /**
     * Booleans map to 1 or 0, and a blank string to 0. Any other non-numeric string makes
     * Double.parseDouble throw, which parse reports as PARSE_ERROR.
     */
    private static double number(JsonElement el) {
        JsonPrimitive p = el.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean() ? 1 : 0;
        }
        if (p.isNumber()) {
            return p.getAsDouble();
        }
        String s = p.getAsString().trim();
        return s.length() == 0 ? 0 : Double.parseDouble(s);
    }
}
