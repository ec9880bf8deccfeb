/*
 * Part of the backend stand-in (see Backend): registered users, their passwords and tokens, held in memory
 * and seeded from data.json's "users"; the user endpoints: logins (password, SMS, WeChat), registration,
 * password reset, phone binding, the picture captcha, SMS codes (printed to System.out, as an SMS gateway
 * would send them), profile updates, messages and push settings.
 * An account is the user's JSON fields plus private ones the app never sees: "password" (kept salted and
 * hashed: "salt$sha256hex", "" for none) and the "_"-fields (_openid, _stocks, _reminds, _messages, _settings,
 * _chat, _products...). An SMS code serves the purpose it was sent for, is used up once it has done its work
 * and expires after SMS_TTL_MS.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Users {

    /** The handler of a request that needs a logged-in user, given that user's account. */
    public interface AuthHandler {
        Backend.Res handle(Backend.Req req, JsonObject account);
    }

    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    public final List<JsonObject> accounts = new ArrayList<>();
    /** token → account. */
    public final Map<String, JsonObject> tokens = new LinkedHashMap<>();
    /** phone → the last SMS code sent to it. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** captcha id (CodeImg.verify) → its code. */
    public final Map<String, String> captchas = new LinkedHashMap<>();
    /** phone → the purpose ("register", "fast", "reset", "bind") and send time of its last SMS code. */
    private final Map<String, Object[]> smsSent = new HashMap<>();
    public static final long SMS_TTL_MS = 5 * 60_000;
    private int nextId = 10001;
    private long nextMessageId = 1;

    Users(Backend backend) {
        this.backend = backend;
        for (JsonElement e : backend.table("users")) {
            add(e.getAsJsonObject());
        }
    }

    public JsonObject add(JsonObject account) {
        if (account.has("password")) {
            account.addProperty("password", hash(account.get("password").getAsString()));
        }
        if (!account.has("id")) {
            account.addProperty("id", nextId);
        }
        nextId = Math.max(nextId, account.get("id").getAsInt()) + 1;
        if (!account.has("easeId")) { // the advisor-chat (Easemob) account the maker's server made with the user
            account.addProperty("easeId", "zm" + account.get("id").getAsInt());
            account.addProperty("easePwd", UUID.randomUUID().toString().substring(0, 8));
        }
        JsonArray messages = new JsonArray();
        for (JsonElement m : backend.table("messages")) {
            m.getAsJsonObject().addProperty("id", nextMessageId++);
            m.getAsJsonObject().addProperty("read", false);
            messages.add(m);
        }
        account.add("_messages", messages);
        accounts.add(account);
        return account;
    }

    public JsonObject byPhone(String phone) {
        return find("phone", phone);
    }

    private JsonObject find(String field, String value) {
        for (JsonObject a : accounts) {
            if (!value.isEmpty() && a.has(field) && a.get(field).getAsString().equals(value)) {
                return a;
            }
        }
        return null;
    }

    /** A password as stored: a random salt and the SHA-256 of salt + password; "" stays "" (no password). */
    private String hash(String password) {
        if (password.isEmpty()) {
            return "";
        }
        String salt = digits(8);
        return salt + "$" + sha256(salt + password);
    }

    private static String sha256(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether a password is the account's. */
    public static boolean passwordMatches(JsonObject account, String password) {
        String stored = account.has("password") ? account.get("password").getAsString() : "";
        int i = stored.indexOf('$');
        return !password.isEmpty() && i > 0 && stored.substring(i + 1).equals(sha256(stored.substring(0, i) + password));
    }

    /** A new account for a phone, as a registration or a first SMS login makes it. */
    public JsonObject create(String phone, String password) {
        JsonObject a = Backend.obj("phone", phone, "password", password, "show_name",
                "用户" + phone.substring(Math.max(0, phone.length() - 4)), "sex", 0, "talk", "", "area", "",
                "avatar", "", "coin", 100, "ctCoin", 100, "cash", 0);
        return add(a);
    }

    /** The account a request's token belongs to, or null. */
    public JsonObject current(Backend.Req req) {
        return tokens.get(req.p("token"));
    }

    /** A handler that answers 3000 unless the request's token belongs to a user. */
    public Backend.Handler auth(AuthHandler h) {
        return req -> {
            JsonObject a = current(req);
            return a == null ? Backend.notLogin() : h.handle(req, a);
        };
    }

    /** Logs an account in: a fresh token, and the user as the app receives it. */
    public JsonObject signIn(JsonObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        JsonObject user = view(account);
        user.addProperty("token", token);
        return user;
    }

    /** The account as the app sees it: no password nor private fields, plus its unread counts ("tip"). */
    public JsonObject view(JsonObject account) {
        JsonObject user = new JsonObject();
        account.entrySet().stream().filter(e -> !e.getKey().equals("password") && !e.getKey().startsWith("_"))
                .forEach(e -> user.add(e.getKey(), e.getValue().deepCopy()));
        int coin = 0, other = 0;
        for (JsonElement m : account.getAsJsonArray("_messages")) {
            if (!m.getAsJsonObject().get("read").getAsBoolean()) {
                if (m.getAsJsonObject().get("type").getAsInt() == 2) {
                    coin++;
                } else {
                    other++;
                }
            }
        }
        user.add("tip", Backend.obj("messages", other, "congtoubao", coin));
        return user;
    }

    /** A private JSON field of an account ("_..."), made on first use. */
    public static <T extends JsonElement> T own(JsonObject account, String name, T empty) {
        if (!account.has(name)) {
            account.add(name, empty);
        }
        @SuppressWarnings("unchecked")
        T t = (T) account.get(name);
        return t;
    }

    /** A new random picture-captcha: its id and a PNG of its 4 digits, Base64. */
    private JsonObject captcha() {
        String code = digits(4), verify = UUID.randomUUID().toString();
        captchas.put(verify, code);
        int w = 4 * 16 + 8, h = 28;
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            px[i] = 0xE8EEF4 - (random.nextInt(5) == 0 ? 0x303030 : 0);
        }
        for (int d = 0; d < 4; d++) {
            int glyph = FONT[code.charAt(d) - '0'], x0 = 6 + d * 16, y0 = 4 + random.nextInt(5);
            for (int bit = 0; bit < 15; bit++) {
                if ((glyph >> (14 - bit) & 1) != 0) {
                    for (int k = 0; k < 9; k++) {
                        px[(y0 + bit / 3 * 3 + k / 3) * w + x0 + bit % 3 * 3 + k % 3] = 0x2050A0;
                    }
                }
            }
        }
        return Backend.obj("img", Base64.getEncoder().encodeToString(FileEndpoints.png(w, h, px)), "verify", verify);
    }

    /** 3x5 pixel digits 0-9, rows top-down, 3 bits a row. */
    private static final int[] FONT = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};

    private String digits(int n) {
        StringBuilder s = new StringBuilder();
        while (s.length() < n) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }

    /**
     * Sends an SMS code after checking the picture captcha (each captcha serves one attempt) and, when
     * registered is not null, that the phone is (true) or is not (false) registered.
     */
    private Backend.Res sendSms(Backend.Req req, String purpose, Boolean registered) {
        String phone = req.p("phone"), expected = captchas.remove(req.p("verify"));
        if (!phone.matches("1\\d{10}")) {
            return Backend.fail("请输入正确的手机号");
        }
        if (expected == null || !expected.equalsIgnoreCase(req.p("code").trim())) {
            return Backend.fail("图形验证码错误");
        }
        if (registered != null && registered != (byPhone(phone) != null)) {
            return Backend.fail(registered ? "该手机号未注册" : "该手机号已注册");
        }
        String code = digits(4);
        smsCodes.put(phone, code);
        smsSent.put(phone, new Object[]{purpose, System.currentTimeMillis()});
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return Backend.ok("验证码已发送");
    }

    /** Whether the request's code is the one last sent to its phone, for this purpose, and not expired. */
    private boolean smsOk(Backend.Req req, String purpose) {
        Object[] sent = smsSent.get(req.p("phone"));
        return !req.p("code").isEmpty() && req.p("code").equals(smsCodes.get(req.p("phone"))) && sent != null
                && sent[0].equals(purpose) && System.currentTimeMillis() - (Long) sent[1] < SMS_TTL_MS;
    }

    /** Uses up the phone's SMS code. */
    private void smsUsed(String phone) {
        smsCodes.remove(phone);
        smsSent.remove(phone);
    }

    private static final Backend.Res WRONG_SMS = Backend.fail("短信验证码错误");

    private static boolean badPassword(String p) {
        return !p.matches("[0-9A-Za-z]{6,16}");
    }

    /** Sets one profile field from a param and echoes the new value. */
    private void profile(String path, String param, String field) {
        backend.route(path, auth((req, a) -> {
            String v = req.p(param).trim();
            if (field.equals("sex") ? !v.matches("[012]") : v.isEmpty() && !field.equals("talk")) {
                return Backend.fail("请输入正确的内容");
            }
            if (field.equals("sex")) {
                a.addProperty(field, Integer.parseInt(v));
            } else {
                a.addProperty(field, v);
            }
            return Backend.ok(v);
        }));
    }

    void register() {
        Backend b = backend;
        b.route("/user/login/phone", req -> {
            JsonObject a = byPhone(req.p("phone"));
            if (a == null) {
                return Backend.error(Backend.ERROR, "该手机号未注册");
            }
            if (!passwordMatches(a, req.p("password"))) {
                return Backend.error(Backend.ERROR, "密码错误");
            }
            return Backend.ok(signIn(a));
        });
        b.route("/user/my/info/sync", req -> {
            JsonObject a = current(req);
            return a == null ? Backend.notLogin() : Backend.ok(view(a));
        });
        b.route("/image", req -> Backend.ok(captcha()));
        b.route("/user/sms", req -> sendSms(req, "register", false));
        b.route("/user/fast/sms/new", req -> sendSms(req, "fast", null));
        b.route("/user/resetpwd/sms", req -> sendSms(req, "reset", true));
        b.route("/user/sms/bind", req -> {
            JsonObject owner = byPhone(req.p("phone"));
            return owner != null && owner != current(req) ? Backend.fail("该手机号已绑定其他账号") : sendSms(req, "bind", null);
        });
        b.route("/user/verify/sms", req -> Backend.ok(smsOk(req, "register")));
        b.route("/user/regiest/phone", req -> {
            if (!smsOk(req, "register")) {
                return WRONG_SMS;
            }
            if (byPhone(req.p("phone")) != null) {
                return Backend.fail("该手机号已注册");
            }
            if (badPassword(req.p("password"))) {
                return Backend.fail("请输入6-16位数字或者字母有效密码");
            }
            smsUsed(req.p("phone"));
            return Backend.ok(signIn(create(req.p("phone"), req.p("password"))));
        });
        b.route("/user/fast/login", req -> {
            if (!smsOk(req, "fast")) {
                return WRONG_SMS;
            }
            smsUsed(req.p("phone"));
            JsonObject a = byPhone(req.p("phone"));
            return Backend.ok(signIn(a != null ? a : create(req.p("phone"), "")));
        });
        b.route("/user/resetpwd", req -> {
            JsonObject a = byPhone(req.p("phone"));
            if (!smsOk(req, "reset")) {
                return WRONG_SMS;
            }
            if (a == null) {
                return Backend.fail("该手机号未注册");
            }
            if (badPassword(req.p("pwd"))) {
                return Backend.fail("请输入6-16位数字或者字母有效密码");
            }
            smsUsed(req.p("phone"));
            a.addProperty("password", hash(req.p("pwd")));
            tokens.values().removeIf(t -> t == a);
            return Backend.ok("密码重置成功");
        });
        b.route("/user/bind/phone", auth((req, a) -> {
            JsonObject owner = byPhone(req.p("phone"));
            if (!smsOk(req, "bind")) {
                return WRONG_SMS;
            }
            if (owner != null && owner != a) {
                return Backend.fail("该手机号已绑定其他账号");
            }
            smsUsed(req.p("phone"));
            a.addProperty("phone", req.p("phone"));
            return Backend.ok(1);
        }));
        b.route("/user/login/weixin", req -> {
            String openid = req.p("openid");
            if (openid.isEmpty() || req.p("access_token").isEmpty()) {
                return Backend.fail("微信授权失败");
            }
            JsonObject a = find("_openid", openid);
            if (a == null) {
                a = create("", "");
                a.addProperty("show_name", "微信用户" + openid.substring(Math.max(0, openid.length() - 4)));
                a.addProperty("_openid", openid);
            }
            return Backend.ok(signIn(a));
        });
        profile("/user/my/info/name/update", "name", "show_name");
        profile("/user/my/info/sex/update", "sex", "sex");
        profile("/user/my/info/talk/update", "talk", "talk");
        profile("/user/my/info/avatar/update", "url", "avatar");
        b.route("/messages/getEach/info", auth((req, a) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement t : b.table("messageTypes")) {
                JsonObject type = t.getAsJsonObject(), latest = null;
                int unread = 0, n = 0;
                for (JsonElement e : a.getAsJsonArray("_messages")) {
                    JsonObject m = e.getAsJsonObject();
                    if (m.get("type").equals(type.get("type"))) {
                        n++;
                        unread += m.get("read").getAsBoolean() ? 0 : 1;
                        if (latest == null || m.get("createTime").getAsLong() > latest.get("createTime").getAsLong()) {
                            latest = m;
                        }
                    }
                }
                if (out.isEmpty() || n > 0) { // item 0: customer service, always there
                    type.addProperty("num", unread);
                    type.addProperty("message", latest == null ? type.get("message").getAsString() : latest.get("content").getAsString());
                    type.addProperty("dateTime", latest == null ? System.currentTimeMillis() : latest.get("createTime").getAsLong());
                    out.add(type);
                }
            }
            return Backend.list(out);
        }));
        b.route("/user/message/privatelist", auth((req, a) -> {
            int n = 0;
            for (JsonElement m : a.getAsJsonArray("_messages")) {
                if (m.getAsJsonObject().get("type").getAsInt() == 2 && !m.getAsJsonObject().get("read").getAsBoolean()) {
                    m.getAsJsonObject().addProperty("read", true);
                    n++;
                }
            }
            return Backend.ok(n + "条消息已读");
        }));
        b.route("/user/message/delete", auth((req, a) -> {
            JsonArray ms = a.getAsJsonArray("_messages");
            for (int i = 0; i < ms.size(); i++) {
                if (ms.get(i).getAsJsonObject().get("id").getAsString().equals(req.p("mid"))) {
                    ms.remove(i);
                    return Backend.ok("删除成功");
                }
            }
            return Backend.fail("消息不存在");
        }));
        b.route("/user/message/delete_all", auth((req, a) -> {
            a.add("_messages", new JsonArray());
            return Backend.ok("删除成功");
        }));
        b.route("/user/getSettings", auth((req, a) -> Backend.ok(settings(a))));
    }

    /** Push settings; all on for a new user. */
    private static final String[] SETTINGS = {"ifPushBetDown", "ifPushTopic", "ifPushBroadcast"};

    private static JsonObject settings(JsonObject a) {
        return own(a, "_settings", Backend.obj(SETTINGS[0], 1, SETTINGS[1], 1, SETTINGS[2], 1));
    }
}
