/*
 * Stand-in for the app's back end (portal.example, api.example, games.example, news.example, app-server.example,
 * game-portal.example, signin.example, shop.example, pay.example and the image hosts), which can't be had.
 * This class holds the data (seeded from portal-data.json beside it) and answers each request the app sends,
 * in the shape its caller parses: codes and values as strings, "false" for an empty list slot, nested
 * objects and arrays that the client takes out as text and parses again. Portal.java is the proxy in front of it.
 * The pictures it hands out are placeholder art: one plain PNG per kind (icon, shot, category, banner, news, topic)
 * beside this file.
 */
package portal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The portal's data and the answer to each request. All methods run under the Portal's lock. */
class Backend {

    /** Image host of absolute icon and face URLs. Relative image paths are prefixed by the client. */
    static final String IMG = "http://img.example";
    /** Host of the APK downloads (a game's aurl). */
    static final String DOWN = "http://games.example/down/";

    /** The salt of each host's comment signature: sign = md5(uid + salt). */
    private static final Map<String, String> SIGN_SALTS = new HashMap<>();

    static {
        SIGN_SALTS.put("app-server.example", "YOUR_SIGN_SALT");
        SIGN_SALTS.put("api.example", "SIGN_SALT_PLACEHOLDER");
    }

    /** Words a comment may not hold (answered with code "3"). */
    private static final String[] BANNED = {"傻逼", "操你", "fuck"};
    /** Points a user needs for each VIP level; vipmax is the next threshold. */
    private static final int[] VIP_POINTS = {100, 300, 600, 1000, 2000, 4000, 8000, 16000};
    private static final int SIGN_IN_POINTS = 10;
    private static final int MAX_SMS_PER_PHONE = 5;
    /** The placeholder pictures, one per kind (stubs/portal/<kind>.png), read from the project's root. */
    private static final Path PICTURES = Paths.get("stubs", "portal");
    /** The value of an empty list slot. */
    private static final JsonPrimitive FALSE = new JsonPrimitive("false");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();

    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> categories = new ArrayList<>();
    private final List<JsonObject> sizes = new ArrayList<>();
    private final List<JsonObject> years = new ArrayList<>();
    private final List<JsonObject> games = new ArrayList<>();
    private final List<JsonObject> lunbo = new ArrayList<>();
    private final List<JsonObject> topics = new ArrayList<>();
    private final List<JsonObject> gifts = new ArrayList<>();
    private final List<JsonObject> news = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();

    /** Gift id to the codes still in stock. */
    private final Map<String, Deque<String>> giftStock = new HashMap<>();
    /** Gift id to (user id to the code that user got). */
    private final Map<String, Map<String, String>> giftClaims = new HashMap<>();
    /** News id to (user id to vote type "1" egg, "2" tomato, "3" shit). */
    private final Map<String, Map<String, String>> votes = new HashMap<>();
    /** User id to the day of the last sign-in. */
    private final Map<String, LocalDate> signedOn = new HashMap<>();
    /** User id to the uploaded avatar (JPEG bytes). */
    private final Map<String, byte[]> faces = new HashMap<>();
    /** Third-party openid to user id. */
    private final Map<String, String> openIds = new HashMap<>();
    /** SMS session id to the code sent. */
    private final Map<String, Sms> smsSessions = new HashMap<>();
    private final Map<String, Integer> smsCount = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private String lastSmsCode;
    private final Map<String, String> lastSmsCodeByPhone = new HashMap<>();
    private final Map<String, byte[]> apks = new HashMap<>();
    /** Each picture path that the data names or the answers hand out, to its kind's PNG. */
    private final Map<String, byte[]> pictures = new HashMap<>();

    private static final class Sms {
        final String phone, code, purpose;

        Sms(String phone, String code, String purpose) {
            this.phone = phone;
            this.code = code;
            this.purpose = purpose;
        }
    }

    Backend(Path dataFile) throws IOException {
        JsonObject data;
        try (Reader r = new InputStreamReader(Files.newInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        fill(users, data, "users");
        fill(categories, data, "categories");
        fill(sizes, data, "sizes");
        fill(years, data, "years");
        fill(games, data, "games");
        fill(lunbo, data, "lunbo");
        fill(topics, data, "topics");
        fill(gifts, data, "gifts");
        fill(news, data, "news");
        fill(comments, data, "comments");
        for (JsonObject g : gifts) {
            Deque<String> codes = new ArrayDeque<>();
            for (JsonElement c : g.getAsJsonArray("codes")) {
                codes.add(c.getAsString());
            }
            g.addProperty("cate", String.valueOf(codes.size()));
            g.remove("codes");
            giftStock.put(text(g, "id"), codes);
            giftClaims.put(text(g, "id"), new HashMap<String, String>());
        }
        byte[] icon = png("icon");
        byte[] shot = png("shot");
        for (JsonObject g : games) {
            pictures.put(iconPath(g), icon);
            for (int k = 1; k <= toInt(text(g, "shots")); k++) {
                pictures.put(shotPath(g, k), shot);
            }
        }
        pictures(categories, png("category"), "image");
        pictures(lunbo, png("banner"), "image");
        pictures(news, png("news"), "image", "image2", "image3");
        pictures(topics, png("topic"), "image", "bgimg");
    }

    private static byte[] png(String kind) throws IOException {
        return Files.readAllBytes(PICTURES.resolve(kind + ".png"));
    }

    private void pictures(List<JsonObject> list, byte[] png, String... keys) {
        for (JsonObject o : list) {
            for (String key : keys) {
                if (!text(o, key).isEmpty()) {
                    pictures.put(text(o, key), png);
                }
            }
        }
    }

    private static void fill(List<JsonObject> list, JsonObject data, String key) {
        for (JsonElement e : data.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
    }

    // ---------------------------------------------------------------- public data for tests

    String lastSmsCode() {
        return lastSmsCode;
    }

    String smsCode(String phone) {
        return lastSmsCodeByPhone.get(phone);
    }

    List<String> feedbackTexts() {
        List<String> out = new ArrayList<>();
        for (JsonObject f : feedback) {
            out.add(text(f, "contents"));
        }
        return out;
    }

    // ---------------------------------------------------------------- dispatch

    /** Answers one request. Returns null for "no such page" (404). */
    Portal.Response handle(Portal.Request r) {
        String host = r.host;
        String path = r.path;
        Map<String, String> p = r.params;
        if (path.startsWith("/down/")) {
            return apk(r, path.substring("/down/".length()));
        }
        if (path.startsWith("/face/")) {
            return face(path.substring("/face/".length()));
        }
        if (pictures.containsKey(path)) {
            return new Portal.Response(200, "image/png", pictures.get(path));
        }
        if (path.equals("/pay/app/alipay.php")) {
            return json(alipayOrder(p));
        }
        if (path.equals("/pay/app/wx.php")) {
            return json(wxOrder(p));
        }
        if (path.equals("/smc_html5_demo/express.php")) {
            return html("快捷支付", "<p>快捷支付页面。此处不接受付款。</p>");
        }
        if (!path.equals("/") && !path.isEmpty()) {
            return null;
        }
        String ct = p.containsKey("ct") ? p.get("ct") : "";
        String ac = p.containsKey("ac") ? p.get("ac") : "";
        switch (ct) {
            case "azlogin":
                return json(account(host, ac, p));
            case "azregister":
                return json(register(ac, p));
            case "azwxlogin":
                return json(wxLogin(p));
            case "azpay":
                if (ac.equals("coin")) {
                    return json(coin(p));
                }
                if (ac.equals("order")) {
                    return orderPage(p);
                }
                return null;
            case "azindex":
                return json(home());
            case "aznew":
                return json(ac.equals("yugao") ? previews(p) : newest());
            case "azshouyou":
                return json(catalogue(ac, p));
            case "azsearch":
                return json(search(ac, p));
            case "aztopic":
                return json(ac.equals("info") ? topic(p) : topics(p));
            case "azlb":
                return json(gift(ac, p));
            case "aznews":
                if (ac.equals("info")) {
                    return articlePage(p.get("id"));
                }
                return json(newsApi(host, ac, p));
            case "news":
                if (ac.equals("info")) {
                    return articlePage(p.get("id"));
                }
                return null;
            case "azupdate":
                return json(obj("code", "0", "message", "已是最新版本", "version", "1.0"));
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- account

    private JsonObject register(String ac, Map<String, String> p) {
        String phone = param(p, "phone");
        if (ac.equals("code")) {
            // 0/4 message, 1 session id, 2 contact support, 3 too many sends
            if (!isPhone(phone)) {
                return obj("code", "0", "success", "手机号码格式错误");
            }
            if (userByMobile(phone) != null) {
                return obj("code", "4", "success", "该手机号已注册");
            }
            String session = sendSms(phone, "register");
            return session == null ? obj("code", "3", "success", "发送次数过多,请稍后再试！")
                    : obj("code", "1", "success", session);
        }
        if (ac.equals("regaz")) {
            // user name registration
            String name = param(p, "user_name");
            String pass = param(p, "passwd");
            if (name.isEmpty() || pass.isEmpty()) {
                return obj("code", "0", "message", "用户名和密码不能为空");
            }
            if (!pass.equals(param(p, "repasswd"))) {
                return obj("code", "0", "message", "两次输入的密码不一致");
            }
            if (userByName(name) != null) {
                return obj("code", "0", "message", "用户名已存在");
            }
            newUser("", name, pass);
            return obj("code", "1", "message", "注册成功");
        }
        // register with phone, password and SMS code
        String pass = param(p, "passwd");
        int check = checkSms(param(p, "sessionid"), phone, param(p, "code"), "register");
        if (check == 1) {
            return obj("code", "2", "message", "验证码已失效，请重新获取");
        }
        if (check == 2) {
            return obj("code", "2", "message", "验证码错误");
        }
        if (userByMobile(phone) != null) {
            return obj("code", "3", "message", "该手机号已注册");
        }
        if (pass.isEmpty()) {
            return obj("code", "0", "message", "密码不能为空");
        }
        smsSessions.remove(param(p, "sessionid"));
        JsonObject u = newUser(phone, phone, pass);
        return obj("code", "1", "success", "注册成功", "data", text(u, "user_id"));
    }

    private JsonObject wxLogin(Map<String, String> p) {
        // 0 message, 1 new account (bind a phone), 2 logged in, 3 known account without a phone
        String openid = param(p, "openid");
        if (openid.isEmpty()) {
            return obj("code", "0", "message", "授权失败");
        }
        String uid = openIds.get(openid);
        if (uid == null) {
            JsonObject u = newUser("", "wx_" + (users.size() + 1), "");
            uid = text(u, "user_id");
            openIds.put(openid, uid);
            return obj("code", "1", "uid", uid);
        }
        if (text(user(uid), "mobile").isEmpty()) {
            return obj("code", "3", "uid", uid);
        }
        JsonObject o = obj("code", "2", "message", "登录成功");
        o.add("data", obj("user_id", uid));
        return o;
    }

    private JsonObject account(String host, String ac, Map<String, String> p) {
        String phone = param(p, "phone");
        switch (ac) {
            case "": {
                // login with phone or user name
                String login = param(p, "mobile");
                String pass = param(p, "passwd");
                JsonObject u = userByMobile(login);
                if (u == null) {
                    u = userByName(login);
                }
                if (u == null || login.isEmpty() || pass.isEmpty() || !pass.equals(text(u, "passwd"))) {
                    return obj("code", "0", "message", "账号或密码错误");
                }
                JsonObject o = obj("code", "1", "message", "登录成功");
                o.add("data", obj("user_id", text(u, "user_id")));
                return o;
            }
            case "bind_code": {
                // 0/4 message, 1 session id, 2 too many, 3 contact support
                if (!isPhone(phone)) {
                    return obj("code", "0", "success", "手机号码格式错误");
                }
                if (userByMobile(phone) != null) {
                    return obj("code", "4", "success", "该手机号已被绑定");
                }
                String session = sendSms(phone, "bind");
                return session == null ? obj("code", "2", "success", "发送次数过多,请稍后再试")
                        : obj("code", "1", "success", session);
            }
            case "bind_phone": {
                // 1 bound; 2/3/4/5 message
                JsonObject u = user(param(p, "uid"));
                if (u == null) {
                    return obj("code", "5", "success", "用户不存在，请重新登录");
                }
                int check = checkSms(param(p, "sessionid"), phone, param(p, "code"), "bind");
                if (check == 1) {
                    return obj("code", "2", "success", "验证码已失效，请重新获取");
                }
                if (check == 2) {
                    return obj("code", "3", "success", "验证码错误");
                }
                JsonObject owner = userByMobile(phone);
                if (owner != null && owner != u) {
                    return obj("code", "4", "success", "该手机号已被绑定");
                }
                smsSessions.remove(param(p, "sessionid"));
                u.addProperty("mobile", phone);
                return obj("code", "1", "success", "绑定成功");
            }
            case "re_code": {
                // code to a registered phone. 0/4 message, 1 session id, 2/3 contact support
                if (!isPhone(phone)) {
                    return obj("code", "0", "success", "手机号码格式错误");
                }
                if (userByMobile(phone) == null) {
                    return obj("code", "4", "success", "该手机号未绑定账号");
                }
                String session = sendSms(phone, "account");
                return session == null ? obj("code", "2", "success", "发送次数过多,请稍后再试")
                        : obj("code", "1", "success", session);
            }
            case "del_phone": {
                // 1 unbound; 2/3/4 message
                JsonObject u = user(param(p, "uid"));
                if (u == null || text(u, "mobile").isEmpty() || !text(u, "mobile").equals(phone)) {
                    return obj("code", "4", "success", "手机号与账号不符");
                }
                int check = checkSms(param(p, "sessionid"), phone, param(p, "code"), "account");
                if (check == 1) {
                    return obj("code", "2", "success", "验证码已失效，请重新获取");
                }
                if (check == 2) {
                    return obj("code", "3", "success", "验证码错误");
                }
                smsSessions.remove(param(p, "sessionid"));
                u.addProperty("mobile", "");
                return obj("code", "1", "success", "解绑成功，请绑定新手机号");
            }
            case "re_passwd": {
                // the session's phone names the account; a given uid must be that account
                String session = param(p, "sessionid");
                Sms sms = smsSessions.get(session);
                if (sms == null || !sms.purpose.equals("account")) {
                    return obj("code", "2", "success", "验证码已失效，请重新获取");
                }
                if (!sms.code.equals(param(p, "code"))) {
                    return obj("code", "3", "success", "验证码错误");
                }
                JsonObject u = userByMobile(sms.phone);
                String uid = param(p, "uid");
                if (u == null || (!uid.isEmpty() && !uid.equals(text(u, "user_id")))) {
                    return obj("code", "4", "success", "用户不存在");
                }
                String pass = param(p, "passwd");
                if (pass.length() < 6) {
                    return obj("code", "0", "success", "密码至少6位");
                }
                smsSessions.remove(session);
                u.addProperty("passwd", pass);
                return obj("code", "1", "success", "密码修改成功");
            }
            case "users": {
                // user info
                JsonObject u = user(param(p, "uid"));
                if (u == null) {
                    return obj("code", "0", "message", "请先登录");
                }
                JsonObject o = obj("code", "1");
                o.add("data", userInfo(u));
                return o;
            }
            case "edit_user": {
                JsonObject u = user(param(p, "uid"));
                String face = param(p, "face");
                if (!face.isEmpty()) {
                    // avatar: Base64 of a JPEG, with line breaks
                    if (u == null) {
                        return obj("code", "0", "message", "请先登录");
                    }
                    byte[] bytes;
                    try {
                        bytes = Base64.getMimeDecoder().decode(face);
                    } catch (IllegalArgumentException e) {
                        return obj("code", "0", "message", "图片格式错误");
                    }
                    faces.put(text(u, "user_id"), bytes);
                    u.addProperty("face_v", String.valueOf(faceVersion(u) + 1));
                    return obj("code", "1", "message", "头像修改成功", "face", faceUrl(u, true));
                }
                // nickname and gender
                if (u == null) {
                    return obj("code", "0", "message", "请先登录");
                }
                String pet = param(p, "pet_name");
                String gender = param(p, "gender");
                if (pet.isEmpty()) {
                    return obj("code", "0", "message", "昵称不能为空");
                }
                if (!gender.equals("0") && !gender.equals("1")) {
                    return obj("code", "0", "message", "性别错误");
                }
                u.addProperty("pet_name", pet);
                u.addProperty("gender", gender);
                return obj("code", "1", "message", "修改成功");
            }
            case "signed": {
                // once a day
                JsonObject u = user(param(p, "uid"));
                if (u == null) {
                    return obj("code", "0", "success", "请先登录");
                }
                LocalDate today = LocalDate.now();
                if (today.equals(signedOn.get(text(u, "user_id")))) {
                    return obj("code", "2", "success", "今天已经签到过了");
                }
                signedOn.put(text(u, "user_id"), today);
                u.addProperty("points", String.valueOf(toInt(text(u, "points")) + SIGN_IN_POINTS));
                return obj("code", "1", "success", "签到成功，积分+" + SIGN_IN_POINTS);
            }
            case "feedback": {
                // feedback
                String contents = param(p, "contents");
                if (contents.isEmpty()) {
                    return obj("code", "0", "success", "反馈内容不能为空");
                }
                feedback.add(obj("uid", param(p, "uid"), "way", param(p, "way"), "contents", contents, "time", now()));
                return obj("code", "1", "success", "感谢您的反馈");
            }
            default:
                return obj("code", "0", "message", "未知操作");
        }
    }

    private JsonObject newUser(String mobile, String name, String pass) {
        int max = 0;
        for (JsonObject u : users) {
            max = Math.max(max, toInt(text(u, "user_id")));
        }
        JsonObject u = obj("user_id", String.valueOf(max + 1), "mobile", mobile, "user_name", name, "passwd", pass,
                "pet_name", "", "gender", "1", "points", "0", "coin", "0");
        users.add(u);
        return u;
    }

    private JsonObject userInfo(JsonObject u) {
        int points = toInt(text(u, "points"));
        int level = 0;
        while (level < VIP_POINTS.length && points >= VIP_POINTS[level]) {
            level++;
        }
        String vipmax = String.valueOf(VIP_POINTS[Math.min(level, VIP_POINTS.length - 1)]);
        JsonObject o = obj("user_id", text(u, "user_id"), "mobile", text(u, "mobile"), "user_name", text(u, "user_name"),
                "pet_name", text(u, "pet_name"), "gender", text(u, "gender"), "face", faceUrl(u, true),
                "points", String.valueOf(points), "vipmax", vipmax, "vip", "vip" + level);
        if (text(u, "mobile").isEmpty()) {
            // no phone bound: the client tells a bound phone by the key being there (UserDataActivity)
            o.remove("mobile");
        }
        return o;
    }

    private int faceVersion(JsonObject u) {
        return u.has("face_v") ? toInt(text(u, "face_v")) : 0;
    }

    /** The avatar URL: absolute on the image host, or the path alone (the client adds its host). */
    private String faceUrl(JsonObject u, boolean absolute) {
        String path = faces.containsKey(text(u, "user_id"))
                ? "/face/" + text(u, "user_id") + ".jpg?v=" + faceVersion(u) : "/face/0.jpg";
        return absolute ? IMG + path : path;
    }

    private String displayName(JsonObject u) {
        return u == null ? "" : text(u, "pet_name").isEmpty() ? text(u, "user_name") : text(u, "pet_name");
    }

    private String sendSms(String phone, String purpose) {
        String key = purpose + ":" + phone;
        int count = smsCount.containsKey(key) ? smsCount.get(key) : 0;
        if (count >= MAX_SMS_PER_PHONE) {
            return null;
        }
        smsCount.put(key, count + 1);
        String code = String.format("%06d", random.nextInt(1000000));
        String session = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        smsSessions.put(session, new Sms(phone, code, purpose));
        lastSmsCode = code;
        lastSmsCodeByPhone.put(phone, code);
        // The code is only written to the Portal log and kept for tests in lastSmsCode and
        // lastSmsCodeByPhone, so no text message reaches the phone, unlike a real SMS back end,
        // which delivers the code to the handset.
        Portal.log("SMS to " + phone + ": your code is " + code);
        return session;
    }

    /** 0 = valid, 1 = no such session for this phone and purpose, 2 = wrong code. */
    private int checkSms(String session, String phone, String code, String purpose) {
        Sms sms = smsSessions.get(session);
        if (sms == null || !sms.phone.equals(phone) || !sms.purpose.equals(purpose)) {
            return 1;
        }
        return sms.code.equals(code) ? 0 : 2;
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private JsonObject user(String uid) {
        for (JsonObject u : users) {
            if (text(u, "user_id").equals(uid)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject userByMobile(String mobile) {
        for (JsonObject u : users) {
            if (!mobile.isEmpty() && text(u, "mobile").equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject userByName(String name) {
        for (JsonObject u : users) {
            if (!name.isEmpty() && text(u, "user_name").equals(name)) {
                return u;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- money

    private JsonObject coin(Map<String, String> p) {
        // platform-coin balance
        JsonObject u = user(param(p, "uid"));
        if (u == null) {
            return obj("code", "0", "data", "0", "message", "请先登录");
        }
        return obj("code", "1", "data", text(u, "coin"));
    }

    /** Records an unpaid order; null when the user or the amount is not valid. */
    private JsonObject newOrder(Map<String, String> p, String way) {
        JsonObject u = user(param(p, "user_id"));
        String money = param(p, "money");
        if (u == null || !money.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(money) <= 0) {
            return null;
        }
        String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (orders.size() + 1);
        JsonObject o = obj("order_no", no, "uid", text(u, "user_id"), "money", money, "way", way,
                "status", "未支付", "time", now());
        orders.add(o);
        return o;
    }

    private JsonObject alipayOrder(Map<String, String> p) {
        // the order string for the Alipay SDK
        JsonObject o = newOrder(p, "支付宝");
        if (o == null) {
            return obj("code", "0", "message", "订单信息错误", "data", "");
        }
        String body = "app_id=portal&method=alipay.trade.app.pay&out_trade_no=" + text(o, "order_no")
                + "&total_amount=" + text(o, "money") + "&subject=平台币充值";
        // In this stub, sign is the MD5 hex digest of the bare parameter string, with no
        // sign_type. Order strings for the Alipay app SDK carry an RSA or RSA2 signature made with
        // the merchant's private key, and Alipay checks that signature before it takes payment.
        return obj("code", "1", "data", body + "&sign=" + md5(body));
    }

    private JsonObject wxOrder(Map<String, String> p) {
        // the fields of a WeChat PayReq
        JsonObject o = newOrder(p, "微信");
        if (o == null) {
            return obj("code", "0", "message", "订单信息错误");
        }
        String nonce = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String prepay = "wx" + text(o, "order_no");
        // Here the MD5 covers only the PayReq fields, and appid and partnerid are fixed values.
        // WeChat Pay's MD5 signing appends the merchant's API key as &key= before hashing, so
        // WeChat would not accept this sign.
        String sign = md5("appid=wxportal&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid="
                + prepay + "&timestamp=" + ts).toUpperCase();
        return obj("appid", "wxportal", "partnerid", "1900000109", "prepayid", prepay, "package", "Sign=WXPay",
                "noncestr", nonce, "timestamp", ts, "sign", sign);
    }

    private Portal.Response orderPage(Map<String, String> p) {
        // the user's platform-coin orders
        String uid = param(p, "uid");
        StringBuilder b = new StringBuilder();
        int n = 0;
        for (JsonObject o : orders) {
            if (text(o, "uid").equals(uid)) {
                b.append("<tr><td>").append(esc(text(o, "order_no"))).append("</td><td>").append(esc(text(o, "money")))
                        .append("</td><td>").append(esc(text(o, "way"))).append("</td><td>").append(esc(text(o, "status")))
                        .append("</td><td>").append(esc(text(o, "time"))).append("</td></tr>");
                n++;
            }
        }
        String body = n == 0 ? "<p>暂无充值记录</p>"
                : "<table><tr><th>订单号</th><th>金额</th><th>方式</th><th>状态</th><th>时间</th></tr>" + b + "</table>";
        return html("充值记录", body);
    }

    // ---------------------------------------------------------------- catalogue

    private JsonObject home() {
        // home: banners and recommended games
        List<JsonObject> jx = new ArrayList<>();
        for (JsonObject g : games) {
            if (text(g, "jx").equals("1")) {
                jx.add(g);
            }
        }
        JsonObject o = new JsonObject();
        o.add("lunbo", lunbo.isEmpty() ? FALSE : banners());
        o.add("teshutj", jx.isEmpty() ? FALSE : gameList(jx));
        return o;
    }

    private JsonArray banners() {
        JsonArray a = new JsonArray();
        for (JsonObject l : lunbo) {
            a.add(l.deepCopy());
        }
        return a;
    }

    private JsonObject newest() {
        // all games, newest first
        JsonObject o = obj("code", "1");
        o.add("game", gameList(byTimeDesc(games)));
        o.add("lunbo", lunbo.isEmpty() ? FALSE : banners());
        o.add("lb", lunbo.isEmpty() ? FALSE : banners());
        return o;
    }

    private JsonObject previews(Map<String, String> p) {
        // games announced for a test phase, 10 a page (the app shows page 1 only)
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : byTimeDesc(games)) {
            if (!text(g, "open").isEmpty()) {
                list.add(g);
            }
        }
        int page = page(p);
        JsonArray a = new JsonArray();
        for (JsonObject g : slice(list, page, 10)) {
            a.add(obj("id", text(g, "id"), "name", text(g, "name"), "icon", icon(g), "open", text(g, "open"),
                    "time", text(g, "time"), "type", categoryName(text(g, "sid"))));
        }
        JsonObject o = obj("code", "1", "p", String.valueOf(page), "max_p", String.valueOf(maxPage(list.size(), 10)));
        o.add("game", a);
        return o;
    }

    private JsonObject catalogue(String ac, Map<String, String> p) {
        switch (ac) {
            case "sort_game": {
                // by downloads; top1..top3 plus a page of 8
                List<JsonObject> ranked = byNumberDesc(games);
                JsonObject data = new JsonObject();
                for (int k = 0; k < 3 && k < ranked.size(); k++) {
                    data.add("top" + (k + 1), gameJson(ranked.get(k)));
                }
                data.add("games", gameList(slice(ranked, page(p), 8)));
                JsonObject o = obj("code", "1");
                o.add("data", data);
                return o;
            }
            case "azbiggame": {
                // big games, paged
                List<JsonObject> big = new ArrayList<>();
                for (JsonObject g : byNumberDesc(games)) {
                    if (text(g, "big").equals("1")) {
                        big.add(g);
                    }
                }
                int page = page(p);
                JsonObject o = obj("p", String.valueOf(page), "max_p", String.valueOf(maxPage(big.size(), 3)));
                o.add("game", gameList(slice(big, page, 3)));
                return o;
            }
            case "azfenlei": {
                // the first seven categories in slots, the rest in "type"
                JsonObject o = new JsonObject();
                JsonArray rest = new JsonArray();
                for (int k = 0; k < categories.size(); k++) {
                    if (k < 7) {
                        o.add("top" + (k + 1), categoryJson(categories.get(k)));
                    } else {
                        rest.add(categoryJson(categories.get(k)));
                    }
                }
                o.add("type", rest);
                return o;
            }
            case "azfenleigame":
                return p.containsKey("num") ? categoryItems(p) : filteredGames(p);
            case "azsyinfo": {
                // the game itself is the body
                JsonObject g = game(param(p, "gid"));
                return g == null ? new JsonObject() : gameJson(g);
            }
            case "azsyinfos": {
                // game detail tab: info and related games
                JsonObject g = game(param(p, "gid"));
                if (g == null) {
                    return obj("code", "0");
                }
                JsonObject info = gameJson(g);
                info.addProperty("type_id", text(g, "sid"));
                info.addProperty("biaoyu", text(g, "biaoyu"));
                info.addProperty("paihang", String.valueOf(byNumberDesc(games).indexOf(g) + 1));
                JsonArray imgs = new JsonArray();
                for (int k = 1; k <= toInt(text(g, "shots")); k++) {
                    imgs.add(IMG + shotPath(g, k));
                }
                info.add("imgs", imgs);
                List<JsonObject> related = new ArrayList<>();
                for (JsonObject o : byNumberDesc(games)) {
                    if (o != g && text(o, "sid").equals(text(g, "sid"))) {
                        related.add(o);
                    }
                }
                JsonObject o = new JsonObject();
                o.add("info", info);
                o.add("game", gameList(related));
                return o;
            }
            default:
                return obj("code", "0", "result", "未知操作");
        }
    }

    private JsonObject filteredGames(Map<String, String> p) {
        // category games filtered by size and year, with the menu's lists
        String sid = param(p, "sid");
        if (!sid.isEmpty() && !sid.equals("0") && category(sid) == null) {
            return obj("code", "0", "result", "分类不存在");
        }
        String sizeId = param(p, "size");
        String year = param(p, "createtime");
        JsonObject size = null;
        for (JsonObject z : sizes) {
            if (text(z, "id").equals(sizeId)) {
                size = z;
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : byTimeDesc(games)) {
            if (!sid.isEmpty() && !sid.equals("0") && !text(g, "sid").equals(sid)) {
                continue;
            }
            double mb = Double.parseDouble(text(g, "size"));
            if (size != null && (mb < Double.parseDouble(text(size, "min")) || mb >= Double.parseDouble(text(size, "max")))) {
                continue;
            }
            if (!year.isEmpty() && !year.equals("0") && !text(g, "time").startsWith(year)) {
                continue;
            }
            list.add(g);
        }
        int page = page(p);
        JsonObject o = obj("code", "1", "p", String.valueOf(page), "max_p", String.valueOf(maxPage(list.size(), 5)));
        o.add("game", gameList(slice(list, page, 5)));
        JsonArray types = new JsonArray();
        for (JsonObject c : categories) {
            types.add(categoryJson(c));
        }
        o.add("type", types);
        JsonObject filter = new JsonObject();
        filter.add("size", choices(sizes, "全部大小"));
        filter.add("year", choices(years, "全部时间"));
        o.add("filter", filter);
        return o;
    }

    /** A filter group led by its own "all" entry; the panel tells a tap's group by its label, so labels differ across groups. */
    private JsonArray choices(List<JsonObject> list, String all) {
        JsonArray a = new JsonArray();
        a.add(obj("id", "0", "name", all));
        for (JsonObject c : list) {
            a.add(obj("id", text(c, "id"), "name", text(c, "name")));
        }
        return a;
    }

    private JsonObject categoryItems(Map<String, String> p) {
        // same ct/ac as the filtered category games, asked with sid, p and num in the URL
        String sid = param(p, "sid");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : byTimeDesc(games)) {
            if (text(g, "sid").equals(sid)) {
                list.add(g);
            }
        }
        int num = Math.max(1, toInt(param(p, "num")));
        List<JsonObject> page = slice(list, page(p), num);
        if (page.isEmpty()) {
            JsonObject o = obj("result", "该分类暂无游戏");
            o.add("data", new JsonArray());
            return o;
        }
        JsonObject o = obj("result", "ok");
        o.add("data", gameList(page));
        return o;
    }

    private JsonObject search(String ac, Map<String, String> p) {
        String keyword = param(p, "keyword").trim();
        List<JsonObject> found = new ArrayList<>();
        if (!keyword.isEmpty()) {
            for (JsonObject g : byNumberDesc(games)) {
                if (text(g, "name").toLowerCase().contains(keyword.toLowerCase())) {
                    found.add(g);
                }
            }
        }
        if (ac.equals("slist")) {
            // search suggestions
            if (keyword.isEmpty()) {
                return obj("code", "0");
            }
            if (found.isEmpty()) {
                return obj("code", "2", "success", "没有找到相关游戏");
            }
            JsonArray a = new JsonArray();
            for (JsonObject g : found) {
                a.add(obj("id", text(g, "id"), "name", text(g, "name")));
            }
            JsonObject o = obj("code", "1");
            o.add("success", a);
            return o;
        }
        // search results
        if (found.isEmpty()) {
            return obj("code", "0", "success", "没有找到相关游戏");
        }
        JsonObject o = obj("code", "1");
        o.add("success", gameList(found));
        return o;
    }

    private JsonObject topics(Map<String, String> p) {
        // topics, paged
        if (topics.isEmpty()) {
            return obj("code", "0");
        }
        int page = page(p);
        JsonArray a = new JsonArray();
        for (JsonObject t : slice(topics, page, 5)) {
            JsonObject g = game(text(t, "gid"));
            a.add(obj("id", text(t, "id"), "image", text(t, "image"), "keywords", text(t, "keywords"), "title", text(t, "title"),
                    "look", text(t, "look"), "gid", text(t, "gid"), "gname", g == null ? "" : text(g, "name")));
        }
        JsonObject o = obj("code", "1", "p", String.valueOf(page), "max_p", String.valueOf(maxPage(topics.size(), 5)));
        o.add("zhuanti", a);
        return o;
    }

    private JsonObject topic(Map<String, String> p) {
        // one topic with its featured game; each view counts
        JsonObject t = null;
        for (JsonObject x : topics) {
            if (text(x, "id").equals(param(p, "id"))) {
                t = x;
            }
        }
        if (t == null) {
            return obj("code", "0");
        }
        t.addProperty("look", String.valueOf(toInt(text(t, "look")) + 1));
        JsonObject info = obj("id", text(t, "id"), "title", text(t, "title"), "bgimg", text(t, "bgimg"),
                "description", text(t, "description"), "content", text(t, "content"), "image", text(t, "image"));
        JsonObject g = game(text(t, "gid"));
        if (g != null) {
            info.add("game", gameJson(g));
        }
        JsonObject o = obj("code", "1");
        o.add("info", info);
        return o;
    }

    private JsonObject game(String id) {
        for (JsonObject g : games) {
            if (text(g, "id").equals(id)) {
                return g;
            }
        }
        return null;
    }

    private JsonObject category(String id) {
        for (JsonObject c : categories) {
            if (text(c, "id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    private String categoryName(String id) {
        JsonObject c = category(id);
        return c == null ? "" : text(c, "name");
    }

    private JsonObject categoryJson(JsonObject c) {
        int n = 0;
        for (JsonObject g : games) {
            if (text(g, "sid").equals(text(c, "id"))) {
                n++;
            }
        }
        return obj("id", text(c, "id"), "name", text(c, "name"), "image", text(c, "image"), "gameNum", String.valueOf(n));
    }

    private String icon(JsonObject g) {
        return IMG + iconPath(g);
    }

    private static String iconPath(JsonObject g) {
        return "/icon/" + text(g, "id") + ".png";
    }

    private static String shotPath(JsonObject g, int k) {
        return "/shot/" + text(g, "id") + "_" + k + ".png";
    }

    /** A game as the client's Home_ZX_Info (and GameDataInfo) reads it. */
    private JsonObject gameJson(JsonObject g) {
        int number = toInt(text(g, "number"));
        return obj("id", text(g, "id"), "name", text(g, "name"), "type", categoryName(text(g, "sid")),
                "version", text(g, "version"), "point", text(g, "point"), "size", text(g, "size"), "time", text(g, "time"),
                "aurl", DOWN + text(g, "id") + ".apk", "icon", icon(g), "sort", String.valueOf(byNumberDesc(games).indexOf(g) + 1),
                "jx", text(g, "jx"), "summary", text(g, "summary"), "content", text(g, "content"),
                "hot", number >= 5000 ? "1" : "0", "number", String.valueOf(number), "system", text(g, "system"),
                "language", text(g, "language"), "status", "1");
    }

    private JsonArray gameList(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject g : list) {
            a.add(gameJson(g));
        }
        return a;
    }

    private List<JsonObject> byTimeDesc(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return text(b, "time").compareTo(text(a, "time"));
            }
        });
        return out;
    }

    private List<JsonObject> byNumberDesc(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(toInt(text(b, "number")), toInt(text(a, "number")));
            }
        });
        return out;
    }

    /** A game's APK, a small zip made from its name; HEAD and Range (206) are honoured. */
    private Portal.Response apk(Portal.Request r, String file) {
        String id = file.endsWith(".apk") ? file.substring(0, file.length() - 4) : "";
        JsonObject g = game(id);
        if (g == null) {
            return null;
        }
        byte[] all = apks.get(id);
        if (all == null) {
            all = makeApk(g);
            apks.put(id, all);
        }
        Portal.Response res = new Portal.Response(200, "application/vnd.android.package-archive", all);
        res.headers.put("Accept-Ranges", "bytes");
        res.headers.put("Content-Disposition", "attachment; filename=\"game" + id + ".apk\"");
        String range = r.headers.get("range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            long total = all.length;
            long start, end;
            if (m.group(1).isEmpty()) {
                start = Math.max(0, total - Long.parseLong(m.group(2)));
                end = total - 1;
            } else {
                start = Long.parseLong(m.group(1));
                end = m.group(2).isEmpty() ? total - 1 : Math.min(total - 1, Long.parseLong(m.group(2)));
            }
            if (start >= total || start > end) {
                Portal.Response bad = new Portal.Response(416, "text/plain; charset=utf-8", new byte[0]);
                bad.headers.put("Content-Range", "bytes */" + total);
                return bad;
            }
            byte[] part = new byte[(int) (end - start + 1)];
            System.arraycopy(all, (int) start, part, 0, part.length);
            res = new Portal.Response(206, "application/vnd.android.package-archive", part);
            res.headers.put("Accept-Ranges", "bytes");
            res.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + total);
        }
        return res;
    }

    private static byte[] makeApk(JsonObject g) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.setLevel(0);
                // The archive holds only assets/game.txt, 400 lines of id, name and version stored
                // uncompressed at level 0. It has no AndroidManifest.xml, no code and no
                // signature, so Android's package installer cannot install it, unlike a real APK
                // download.
                zip.putNextEntry(new ZipEntry("assets/game.txt"));
                StringBuilder b = new StringBuilder();
                for (int k = 0; k < 400; k++) {
                    b.append(text(g, "id")).append(' ').append(text(g, "name")).append(' ').append(text(g, "version")).append('\n');
                }
                zip.write(b.toString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Portal.Response face(String file) {
        String uid = file.endsWith(".jpg") ? file.substring(0, file.length() - 4) : "";
        byte[] bytes = faces.get(uid);
        return bytes == null ? null : new Portal.Response(200, "image/jpeg", bytes);
    }

    // ---------------------------------------------------------------- gifts

    private JsonObject gift(String ac, Map<String, String> p) {
        switch (ac) {
            case "": {
                // liked (most claimed games first), new-player gifts, all gifts
                if (gifts.isEmpty()) {
                    return obj("code", "0");
                }
                List<JsonObject> byGame = new ArrayList<>(gifts);
                Collections.sort(byGame, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Integer.compare(toInt(text(game(text(b, "gid")), "number")), toInt(text(game(text(a, "gid")), "number")));
                    }
                });
                JsonArray love = new JsonArray();
                for (JsonObject g : slice(byGame, 1, 4)) {
                    love.add(likeJson(g));
                }
                JsonArray xslb = new JsonArray();
                for (JsonObject g : gifts) {
                    if (text(g, "type").equals("1")) {
                        xslb.add(likeJson(g));
                    }
                }
                JsonObject o = obj("code", "1");
                o.add("love", orFalse(love));
                o.add("xslb", orFalse(xslb));
                o.add("lb", orFalse(giftList(gifts)));
                return o;
            }
            case "info": {
                // gift detail with the game's other gifts
                JsonObject g = giftById(param(p, "id"));
                if (g == null) {
                    return obj("code", "0");
                }
                JsonObject game = game(text(g, "gid"));
                JsonObject lb = obj("id", text(g, "id"), "gid", text(g, "gid"), "gname", text(game, "name"), "icon", icon(game),
                        "cate", text(g, "cate"), "num", num(g), "type", text(g, "type"), "cardname", text(g, "cardname"),
                        "time", text(g, "time"), "content", text(g, "content"), "tiaojian", text(g, "tiaojian"), "meth", text(g, "meth"));
                List<JsonObject> related = new ArrayList<>();
                for (JsonObject x : gifts) {
                    if (x != g && text(x, "gid").equals(text(g, "gid"))) {
                        related.add(x);
                    }
                }
                JsonObject o = obj("code", "1");
                o.add("lb", lb);
                o.add("xglb", giftList(related));
                return o;
            }
            case "get_lb": {
                // a gift is named by game id and type; one code per user
                JsonObject u = user(param(p, "uid"));
                if (u == null) {
                    return obj("code", "0", "key", "请先登录");
                }
                JsonObject g = null;
                for (JsonObject x : gifts) {
                    if (text(x, "gid").equals(param(p, "gid")) && text(x, "type").equals(param(p, "type"))) {
                        g = x;
                    }
                }
                if (g == null) {
                    return obj("code", "0", "key", "礼包不存在");
                }
                Map<String, String> claims = giftClaims.get(text(g, "id"));
                String had = claims.get(text(u, "user_id"));
                if (had != null) {
                    return obj("code", "0", "key", "您已领取过该礼包");
                }
                Deque<String> stock = giftStock.get(text(g, "id"));
                if (stock.isEmpty()) {
                    return obj("code", "0", "key", "礼包已领完");
                }
                String code = stock.poll();
                claims.put(text(u, "user_id"), code);
                return obj("code", "1", "key", code);
            }
            case "search": {
                // by game or gift name
                String name = param(p, "name").trim();
                if (name.isEmpty()) {
                    return obj("code", "2", "success", "请输入游戏名称");
                }
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject g : gifts) {
                    if (text(game(text(g, "gid")), "name").contains(name) || text(g, "cardname").contains(name)) {
                        found.add(g);
                    }
                }
                if (found.isEmpty()) {
                    return obj("code", "2", "success", "没有找到相关礼包");
                }
                JsonObject o = obj("code", "1");
                o.add("success", giftList(found));
                return o;
            }
            default:
                return obj("code", "0");
        }
    }

    private JsonObject giftById(String id) {
        for (JsonObject g : gifts) {
            if (text(g, "id").equals(id)) {
                return g;
            }
        }
        return null;
    }

    private String num(JsonObject g) {
        return String.valueOf(giftStock.get(text(g, "id")).size());
    }

    private JsonObject likeJson(JsonObject g) {
        JsonObject game = game(text(g, "gid"));
        return obj("id", text(g, "id"), "gid", text(g, "gid"), "icon", icon(game), "gname", text(game, "name"),
                "cardname", text(g, "cardname"), "type", text(g, "type"));
    }

    private JsonArray giftList(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject g : list) {
            JsonObject game = game(text(g, "gid"));
            a.add(obj("id", text(g, "id"), "gid", text(g, "gid"), "type", text(g, "type"), "icon", icon(game),
                    "gname", text(game, "name"), "cardname", text(g, "cardname"), "cate", text(g, "cate"), "num", num(g),
                    "content", text(g, "content")));
        }
        return a;
    }

    // ---------------------------------------------------------------- news, comments, votes

    private JsonObject newsApi(String host, String ac, Map<String, String> p) {
        switch (ac) {
            case "":
                return host.equals("news.example") ? newsList() : newsFeed(p);
            case "comment":
                return articleComments(p);
            case "comment_info": {
                // one comment with its replies, as a single object under "list"
                JsonObject c = comment(param(p, "id"));
                if (c == null) {
                    return obj("code", "0");
                }
                JsonObject o = obj("code", "1");
                o.add("list", commentJson(c));
                return o;
            }
            case "add":
                return addComment(host, p);
            case "news_zan":
                return vote(p);
            default:
                return obj("code", "0");
        }
    }

    private JsonObject newsList() {
        // news list
        if (news.isEmpty()) {
            return obj("code", "0");
        }
        JsonArray a = new JsonArray();
        for (JsonObject n : byTimeDesc(news)) {
            a.add(obj("id", text(n, "id"), "image", text(n, "image"), "title", text(n, "title"), "description", text(n, "description")));
        }
        JsonObject o = obj("code", "1");
        o.add("data", a);
        return o;
    }

    private JsonObject newsFeed(Map<String, String> p) {
        // "time" fixes the list at the first page and is echoed back; 5 a page; vote state of uid
        String uid = param(p, "uid");
        String time = param(p, "time");
        if (time.isEmpty()) {
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : byTimeDesc(news)) {
            if (text(n, "time").compareTo(time) <= 0) {
                list.add(n);
            }
        }
        JsonArray a = new JsonArray();
        for (JsonObject n : slice(list, page(p), 5)) {
            JsonObject item = obj("id", text(n, "id"), "title", text(n, "title"), "class_id", text(n, "class_id"),
                    "image", text(n, "image"), "image2", text(n, "image2"), "image3", text(n, "image3"), "sort", text(n, "sort"),
                    "time", text(n, "time"), "is_best", text(n, "is_best"), "keywords", text(n, "keywords"),
                    "description", text(n, "description"), "bad", text(n, "bad"), "good", text(n, "good"), "shit", text(n, "shit"),
                    "type", text(n, "type"), "video", text(n, "video"));
            item.add("zan", obj("zan_type", voteOf(text(n, "id"), uid)));
            JsonArray hot = new JsonArray();
            for (JsonObject c : topComments(text(n, "id"))) {
                if (hot.size() == 3) {
                    break;
                }
                hot.add(obj("id", text(c, "id"), "uid", text(c, "uid"), "time", text(c, "time"), "content", text(c, "content"),
                        "pid", text(c, "pid"), "news_id", text(c, "news_id"), "zan", "0",
                        "puid", text(c, "puid"), "user_name", displayName(user(text(c, "uid")))));
            }
            item.add("hot", hot);
            a.add(item);
        }
        JsonObject o = obj("time", time);
        o.add("data", a);
        return o;
    }

    private JsonObject articleComments(Map<String, String> p) {
        // code 1 with comments, code 0 without; both carry this user's vote and the counts
        String id = param(p, "id");
        JsonObject n = newsById(id);
        JsonObject zan = n == null ? obj("type", "0", "good", "0", "bad", "0", "shit", "0")
                : obj("type", voteOf(id, param(p, "uid")), "good", text(n, "good"), "bad", text(n, "bad"), "shit", text(n, "shit"));
        List<JsonObject> top = topComments(id);
        if (top.isEmpty()) {
            JsonObject o = obj("code", "0");
            o.add("zan", zan);
            return o;
        }
        JsonArray a = new JsonArray();
        for (JsonObject c : top) {
            a.add(commentJson(c));
        }
        JsonObject o = obj("code", "1");
        o.add("list", a);
        o.add("zan", zan);
        return o;
    }

    private JsonObject addComment(String host, Map<String, String> p) {
        // 1 posted, 0 bad sign, 2 failed, 3 filtered words
        String uid = param(p, "uid");
        String salt = SIGN_SALTS.get(host);
        if (user(uid) == null || salt == null || !md5(uid + salt).equals(param(p, "sign"))) {
            return obj("code", "0", "message", "验证失败");
        }
        String newsId = param(p, "id");
        String content = param(p, "content").trim();
        String pid = param(p, "pid").isEmpty() ? "0" : param(p, "pid");
        JsonObject parent = pid.equals("0") ? null : comment(pid);
        if (newsById(newsId) == null || content.isEmpty()
                || (!pid.equals("0") && (parent == null || !text(parent, "news_id").equals(newsId)))) {
            return obj("code", "2", "message", "评论失败");
        }
        for (String w : BANNED) {
            if (content.toLowerCase().contains(w)) {
                return obj("code", "3", "message", "请注意言论");
            }
        }
        int max = 0;
        for (JsonObject c : comments) {
            max = Math.max(max, toInt(text(c, "id")));
        }
        String puid = param(p, "puid").isEmpty() ? "0" : param(p, "puid");
        comments.add(obj("id", String.valueOf(max + 1), "news_id", newsId, "uid", uid, "pid", pid, "puid", puid,
                "content", content, "time", now()));
        return obj("code", "1", "message", "评论发表成功");
    }

    private JsonObject vote(Map<String, String> p) {
        // "1" egg -> bad, "2" tomato -> good, "3" shit; one vote per user and article
        String type = param(p, "type");
        String id = param(p, "id");
        String uid = param(p, "uid");
        JsonObject n = newsById(id);
        String field = type.equals("1") ? "bad" : type.equals("2") ? "good" : type.equals("3") ? "shit" : null;
        if (n == null || field == null || user(uid) == null) {
            return obj("code", "0", "message", "点赞失败");
        }
        Map<String, String> byUser = votes.get(id);
        if (byUser == null) {
            byUser = new HashMap<>();
            votes.put(id, byUser);
        }
        if (byUser.containsKey(uid)) {
            return obj("code", "2", "message", "已经点过赞");
        }
        byUser.put(uid, type);
        n.addProperty(field, String.valueOf(toInt(text(n, field)) + 1));
        return obj("code", "1", "message", "点赞成功");
    }

    private String voteOf(String newsId, String uid) {
        Map<String, String> byUser = votes.get(newsId);
        String t = byUser == null ? null : byUser.get(uid);
        return t == null ? "0" : t;
    }

    private JsonObject newsById(String id) {
        for (JsonObject n : news) {
            if (text(n, "id").equals(id)) {
                return n;
            }
        }
        return null;
    }

    private JsonObject comment(String id) {
        for (JsonObject c : comments) {
            if (text(c, "id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** An article's comments (pid "0"), newest first. */
    private List<JsonObject> topComments(String newsId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : byTimeDesc(comments)) {
            if (text(c, "news_id").equals(newsId) && text(c, "pid").equals("0")) {
                out.add(c);
            }
        }
        return out;
    }

    /** Replies to a comment, oldest first. */
    private List<JsonObject> replies(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : comments) {
            if (text(r, "pid").equals(text(c, "id"))) {
                out.add(r);
            }
        }
        return out;
    }

    /** A comment with its author (absolute face) and its replies (relative faces). */
    private JsonObject commentJson(JsonObject c) {
        JsonObject author = user(text(c, "uid"));
        JsonObject o = obj("id", text(c, "id"), "news_id", text(c, "news_id"), "uid", text(c, "uid"), "time", text(c, "time"),
                "content", text(c, "content"));
        o.add("user", obj("face", author == null ? IMG + "/face/0.jpg" : faceUrl(author, true),
                "user_name", displayName(author)));
        JsonArray down = new JsonArray();
        for (JsonObject r : replies(c)) {
            JsonObject ru = user(text(r, "uid"));
            JsonObject d = obj("id", text(r, "id"), "uid", text(r, "uid"), "pid", text(r, "pid"), "puid", text(r, "puid"),
                    "news_id", text(r, "news_id"), "time", text(r, "time"), "content", text(r, "content"));
            d.add("user", obj("face", ru == null ? "/face/0.jpg" : faceUrl(ru, false), "user_name", displayName(ru)));
            d.add("puser", obj("user_name", text(r, "puid").equals("0") ? "" : displayName(user(text(r, "puid")))));
            down.add(d);
        }
        o.add("down", down);
        return o;
    }

    private Portal.Response articlePage(String id) {
        // the article as plain HTML; its <title> is the article title
        JsonObject n = newsById(id == null ? "" : id);
        if (n == null) {
            return html("文章不存在", "<p>文章不存在或已删除</p>");
        }
        StringBuilder body = new StringBuilder();
        body.append("<h1>").append(esc(text(n, "title"))).append("</h1><p class=\"time\">").append(esc(text(n, "time")))
                .append("</p><p>").append(esc(text(n, "description"))).append("</p><p>").append(esc(text(n, "content")))
                .append("</p>");
        if (!text(n, "video").isEmpty()) {
            body.append("<video src=\"").append(esc(text(n, "video"))).append("\" controls></video>");
        }
        return html(text(n, "title"), body.toString());
    }

    // ---------------------------------------------------------------- helpers

    private Portal.Response json(JsonObject o) {
        return new Portal.Response(200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static Portal.Response html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
                + body + "</body></html>";
        return new Portal.Response(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonElement orFalse(JsonArray a) {
        return a.size() == 0 ? FALSE : a;
    }

    /** A JSON object of string values from key, value pairs. */
    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            o.addProperty(kv[k], kv[k + 1] == null ? "" : kv[k + 1]);
        }
        return o;
    }

    /** A string member, "" when absent. */
    static String text(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String param(Map<String, String> p, String key) {
        String x = p.get(key);
        return x == null ? "" : x;
    }

    private static int toInt(String x) {
        try {
            return Integer.parseInt(x.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int page(Map<String, String> p) {
        return Math.max(1, toInt(param(p, "p")));
    }

    private static int maxPage(int count, int size) {
        return Math.max(1, (count + size - 1) / size);
    }

    private static <T> List<T> slice(List<T> list, int page, int size) {
        int from = (page - 1) * size;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String md5(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x & 0xff));
            }
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
