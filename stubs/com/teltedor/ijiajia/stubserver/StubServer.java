// Stand-in for the app's backend server (see the class comment below).
package com.teltedor.ijiajia.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.IntPredicate;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stands in for the app's backend (the three hosts util.HttpApi names): a small working HTTP server
 * on 127.0.0.1 answering every request the app makes in the form its parsers read. Premises, areas,
 * messages and notices come from data.json beside this file (on the class path); accounts, sessions, SMS codes,
 * favourites, reservations, comments, feedback and uploads are kept in memory. Images are
 * generated solid-colour PNGs. Point the app at it with -Dijiajia.server=http://127.0.0.1:PORT.
 */
public class StubServer {
    static final String SIGN_KEY = "YOUR_SIGN_KEY";
    static final String[] ROOM_NAMES = {"其他", "一室一厅一卫", "两室两厅一卫", "三室两厅两卫", "四室两厅两卫", "五室三厅三卫", "LOFT", "复式"};
    static final String[] STYLES = {"其它", "现代简约", "田园", "新中式", "欧式古典", "地中海", "东南亚", "美式乡村", "日式", "中式古典", "混搭"};
    static final double[] PRICE_STEPS = {0, 50, 70, 100, 150, 200, 300, 500, Double.MAX_VALUE};
    static final double[] AREA_STEPS = {0, 50, 70, 90, 120, 150, 200, Double.MAX_VALUE};
    static final int[] FLOOR_STEPS = {1, 4, 7, 12, Integer.MAX_VALUE};

    static String base;
    static JSONObject data;
    static final List<JSONObject> premises = new ArrayList<>();
    static final Map<Long, JSONObject> cities = new HashMap<>();
    static final Map<Long, JSONObject> areas = new HashMap<>();
    static final Map<Long, JSONObject> premiseById = new HashMap<>();
    static final Map<Long, JSONObject> layouts = new HashMap<>();
    static final Map<String, String> smsCodes = new HashMap<>();
    static final Map<String, JSONObject> users = new HashMap<>();
    static final Map<String, JSONObject> sessions = new HashMap<>();
    static final Map<Long, Set<String>> favourites = new HashMap<>();
    static final List<JSONObject> comments = new ArrayList<>();
    static final List<JSONObject> reservations = new ArrayList<>();
    static final List<JSONObject> notices = new ArrayList<>();
    static final List<JSONObject> feedbacks = new ArrayList<>();
    static final Map<String, byte[]> uploads = new HashMap<>();
    /** Paths (as handle reads them, e.g. "/home/page/") answered with a server error while listed. */
    public static final Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();
    static int quotes;
    static long nextId = 1000;
    static final Random random = new Random();

    public static void main(String[] args) throws Exception {
        System.out.println("stub server: " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8000));
        Thread.currentThread().join();
    }

    /** Starts the server once (port 0 = a free port) and returns its root URL. */
    public static synchronized String start(int port) throws Exception {
        if (base != null) {
            return base;
        }
        final ServerSocket socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        base = "http://127.0.0.1:" + socket.getLocalPort();
        load();
        Thread acceptor = new Thread(() -> {
            try {
                while (true) {
                    Socket client = socket.accept();
                    Thread worker = new Thread(() -> serve(client));
                    worker.setDaemon(true);
                    worker.start();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }, "stub-server");
        acceptor.setDaemon(true);
        acceptor.start();
        return base;
    }

    /** The SMS code last generated for a mobile (also printed to the console). */
    public static synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    static void load() throws Exception {
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        JSONArray cityList = data.getJSONArray("cities");
        for (int i = 0; i < cityList.length(); i++) {
            JSONObject c = cityList.getJSONObject(i);
            cities.put(c.getLong("id"), c);
            for (int j = 0; j < c.getJSONArray("areas").length(); j++) {
                areas.put(c.getJSONArray("areas").getJSONObject(j).getLong("id"), c.getJSONArray("areas").getJSONObject(j));
            }
        }
        JSONArray list = data.getJSONArray("premises");
        for (int i = 0; i < list.length(); i++) {
            JSONObject h = list.getJSONObject(i);
            h.put("area_name", areas.get(h.getLong("area_id")).getString("name"));
            h.put("preview_url", base + "/media/premise/" + h.getLong("id") + ".png");
            JSONArray ls = h.getJSONArray("layouts");
            for (int j = 0; j < ls.length(); j++) {
                JSONObject l = ls.getJSONObject(j);
                l.put("houses_id", h.getLong("id")).put("houses", h.getString("name"));
                l.put("total_prices", Math.round(l.getDouble("area") * h.getDouble("average_price") / 10000));
                l.put("house_type", ROOM_NAMES[l.getInt("rooms")]);
                l.put("preview_url", base + "/media/layout/" + l.getLong("id") + ".png");
                l.put("vr_link", base + "/pano/" + l.getLong("id"));
                layouts.put(l.getLong("id"), l);
            }
            h.put("vr_link", ls.getJSONObject(0).getString("vr_link"));
            premises.add(h);
            premiseById.put(h.getLong("id"), h);
        }
        JSONArray seeded = data.getJSONArray("comments");
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject c = seeded.getJSONObject(i);
            JSONArray s = c.getJSONArray("scores");
            addComment(c.getLong("object_id"), 0, c.getString("nick_name"), c.getString("content"),
                    new double[]{s.getDouble(0), s.getDouble(1), s.getDouble(2), s.getDouble(3), s.getDouble(4)}, c.getString("create_time"));
        }
        JSONArray ns = data.getJSONArray("notices");
        for (int i = 0; i < ns.length(); i++) {
            notices.add(ns.getJSONObject(i));
        }
    }

    // ---------------------------------------------------------------- HTTP

    static class Req {
        String path;
        Map<String, String> headers = new HashMap<>();
        Map<String, String> raw = new HashMap<>();
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> files = new TreeMap<>();
        Map<String, String> fileNames = new HashMap<>();
        JSONObject user;

        String get(String key) {
            return p.containsKey(key) ? p.get(key) : "";
        }

        long num(String key, long fallback) {
            try {
                return Long.parseLong(get(key).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    static class Resp {
        String type = "application/json; charset=utf-8";
        byte[] body;
        int status = 200;
        String cookie;
    }

    static void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String line = readLine(in);
            if (line == null || line.indexOf(' ') < 0) {
                return;
            }
            Req r = new Req();
            // lenient request line: the app sends raw JSON and spaces in some query strings
            int a = line.indexOf(' ');
            int b = line.lastIndexOf(' ');
            String target = b > a ? line.substring(a + 1, b) : line.substring(a + 1);
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                int c = h.indexOf(':');
                if (c > 0) {
                    r.headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
                }
            }
            byte[] body = readBody(in, Integer.parseInt(r.headers.getOrDefault("content-length", "0")));
            int q = target.indexOf('?');
            r.path = q < 0 ? target : target.substring(0, q);
            if (q >= 0) {
                parseForm(target.substring(q + 1), r);
            }
            String type = r.headers.getOrDefault("content-type", "");
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type, r);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), r);
            }
            Resp out;
            try {
                out = handle(r);
            } catch (Exception e) {
                e.printStackTrace();
                out = json("10001", "服务器错误", null);
            }
            StringBuilder head = new StringBuilder("HTTP/1.1 " + out.status + (out.status == 200 ? " OK" : " Not Found") + "\r\n");
            head.append("Content-Type: ").append(out.type).append("\r\nContent-Length: ").append(out.body.length)
                    .append("\r\nConnection: close\r\n");
            if (out.cookie != null) {
                head.append("Set-Cookie: ").append(out.cookie).append("\r\n");
            }
            OutputStream os = s.getOutputStream();
            os.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
            os.write(out.body);
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return c < 0 && line.size() == 0 ? null : new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    static byte[] readBody(InputStream in, int length) throws IOException {
        byte[] body = new byte[length];
        for (int n = 0, read; n < length; n += read) {
            if ((read = in.read(body, n, length - n)) < 0) {
                break;
            }
        }
        return body;
    }

    static void parseForm(String text, Req r) {
        for (String pair : text.split("&")) {
            int e = pair.indexOf('=');
            if (e > 0) {
                r.raw.put(pair.substring(0, e), pair.substring(e + 1));
                r.p.put(pair.substring(0, e), decode(pair.substring(e + 1)));
            }
        }
    }

    /** URL-decodes leniently: bad escapes and raw characters are kept as they are. */
    static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()) {
                try {
                    out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                    i += 2;
                    continue;
                } catch (NumberFormatException ignored) {
                    // kept literally below
                }
            }
            byte[] bytes = (c == '+' ? " " : String.valueOf(c)).getBytes(StandardCharsets.UTF_8);
            out.write(bytes, 0, bytes.length);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static void parseMultipart(byte[] body, String type, Req r) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) {
                continue;
            }
            String head = part.substring(0, sep);
            String content = part.substring(sep + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(head, "name");
            String file = attribute(head, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (name == null) {
                continue;
            } else if (file != null) {
                r.files.put(name, bytes);
                r.fileNames.put(name, file);
            } else {
                r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static Resp json(String code, String msg, Object payload) throws Exception {
        JSONObject o = new JSONObject().put("code", code).put("msg", msg);
        if (payload != null) {
            o.put("data", payload);
        }
        Resp out = new Resp();
        out.body = o.toString().getBytes(StandardCharsets.UTF_8);
        return out;
    }

    static Resp ok(Object payload) throws Exception {
        return json("10000", "成功", payload);
    }

    static Resp notLoggedIn() throws Exception {
        return json("62001", "用户未登录", null);
    }

    // ---------------------------------------------------------------- routing

    static synchronized Resp handle(Req r) throws Exception {
        Matcher cookie = Pattern.compile("sessionid=([^;\\s]+)").matcher(r.headers.getOrDefault("cookie", ""));
        r.user = cookie.find() ? sessions.get(cookie.group(1)) : null;
        String path = r.path.startsWith("/aijiajia/open/") ? r.path.substring("/aijiajia/open".length()) : r.path;
        if (failing.contains(path)) {
            Resp out = json("10001", "服务器错误", null);
            out.status = 500;
            return out;
        }
        if (path.startsWith("/media/")) {
            return media(path);
        }
        if (path.startsWith("/pano/")) {
            Resp out = new Resp();
            out.type = "text/html; charset=utf-8";
            out.body = ("<html><body><h3>VR " + path.substring(6) + "</h3></body></html>").getBytes(StandardCharsets.UTF_8);
            return out;
        }
        switch (path) {
            case "/verifycode/mobile/createcode/": return createCode(r);
            case "/account/signup/": return signUp(r);
            case "/account/signin/": return signIn(r);
            case "/account/signout/": return signOut(r);
            case "/account/reset_password/": return resetPassword(r);
            case "/account/user/detail/": return userDetail(r);
            case "/account/setting/change_userinfo/": return changeUserInfo(r);
            case "/account/setting/avatar_upload/": return avatarUpload(r);
            case "/account/setting/change_password/": return changePassword(r);
            case "/location/region/area_list/": return areaList(r);
            case "/home/page/": return homePage(r);
            case "/houses/list/": return houseList(r);
            case "/houses/choice/": return houseChoice(r);
            case "/houses/keyword/": return houseKeyword(r);
            case "/houses/rim/": return houseRim(r);
            case "/houses/detail/": return houseDetail(r);
            case "/houselayout/detail/": return layoutDetail(r);
            case "/vr/list/": return vrList(r);
            case "/comment/": return commentAdd(r);
            case "/comment/list/": return commentList(r);
            case "/favorite/api/add/": return favourite(r, true);
            case "/favorite/api/delete/": return favourite(r, false);
            case "/collect/houses/": return collectHouses(r);
            case "/collect/houselayout/": return collectLayouts(r);
            case "/reservation/": return reservationAdd(r);
            case "/reservation/count/": return reservationCount(r);
            case "/reservation/list/": return reservationList(r);
            case "/reservation/delete/": return reservationDelete(r);
            case "/message/list/": return messageList(r);
            case "/inform/list/": return informList(r);
            case "/measure/open/feedback/": return feedback(r);
            case "/baojia/quote/": return quote(r);
            case "/zxxq/apply/count/": return ok(new JSONObject().put("count", data.getInt("apply_count") + quotes));
            default:
                Resp out = json("40400", "接口不存在", null);
                out.status = 404;
                return out;
        }
    }

    // ---------------------------------------------------------------- accounts

    /** Checks a request signed as util.SignUtil signs: MD5 of the raw params minus sign, plus key, sorted. */
    static boolean signed(Req r) throws Exception {
        TreeMap<String, String> sorted = new TreeMap<>(r.raw);
        String sign = sorted.remove("sign");
        sorted.put("key", SIGN_KEY);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append("=").append(e.getValue());
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString().equals(sign);
    }

    static Resp createCode(Req r) throws Exception {
        if (!signed(r)) {
            return json("10002", "签名错误", null);
        }
        String mobile = r.get("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return json("10003", "手机号码格式错误", null);
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[stub server] SMS code for " + mobile + ": " + code);
        return json("10000", "验证码已发送", null);
    }

    static Resp signUp(Req r) throws Exception {
        String mobile = r.get("username");
        if (!r.get("verifycode").equals(smsCodes.get(mobile))) {
            return json("10004", "验证码错误", null);
        }
        if (users.containsKey(mobile)) {
            return json("10005", "该手机号已注册", null);
        }
        smsCodes.remove(mobile);
        users.put(mobile, new JSONObject().put("id", ++nextId).put("mobile", mobile).put("password", r.get("password"))
                .put("nick_name", "用户" + mobile.substring(Math.max(0, mobile.length() - 4))).put("sex", "N")
                .put("city_id", 3511).put("avatar_url", base + "/media/avatar/default.png"));
        return json("10000", "注册成功", null);
    }

    static Resp resetPassword(Req r) throws Exception {
        String mobile = r.get("username");
        if (!r.get("verifycode").equals(smsCodes.get(mobile))) {
            return json("10004", "验证码错误", null);
        }
        if (!users.containsKey(mobile)) {
            return json("10006", "该手机号未注册", null);
        }
        smsCodes.remove(mobile);
        users.get(mobile).put("password", r.get("password"));
        return json("10000", "密码已重置", null);
    }

    static Resp signIn(Req r) throws Exception {
        JSONObject user = users.get(r.get("username"));
        if (user == null || !user.getString("password").equals(r.get("password"))) {
            return json("10007", "用户名或密码错误", null);
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, user);
        Resp out = json("10000", "登录成功", null);
        // the one combined form SessionCookieStore reads: userinfo URL-encoded twice
        String userInfo = URLEncoder.encode(URLEncoder.encode("user_id=" + user.getLong("id"), "UTF-8"), "UTF-8");
        out.cookie = "sessionid=" + id + "; userinfo=" + userInfo + "; Path=/";
        return out;
    }

    static Resp signOut(Req r) throws Exception {
        sessions.values().removeIf(u -> u == r.user);
        return json("10000", "已退出", null);
    }

    static JSONObject userById(long id) throws Exception {
        for (JSONObject u : users.values()) {
            if (u.getLong("id") == id) {
                return u;
            }
        }
        return null;
    }

    static Resp userDetail(Req r) throws Exception {
        JSONObject u = userById(r.num("user_id", -1));
        if (u == null) {
            return json("10008", "用户不存在", null);
        }
        JSONObject record = new JSONObject().put("user_id", u.getLong("id")).put("city_id", u.getInt("city_id"))
                .put("avatar_url", u.getString("avatar_url")).put("nick_name", u.getString("nick_name")).put("sex", u.getString("sex"));
        return ok(new JSONObject().put("record", record));
    }

    static Resp changeUserInfo(Req r) throws Exception {
        if (r.user == null) {
            return json("11004", "请重新登录", null);
        }
        if (r.get("nick_name").isEmpty() || !r.get("sex").matches("[MFN]")) {
            return json("10009", "资料填写有误", null);
        }
        r.user.put("nick_name", r.get("nick_name")).put("sex", r.get("sex")).put("city_id", r.num("city_id", r.user.getInt("city_id")));
        return json("10000", "修改成功", null);
    }

    static Resp avatarUpload(Req r) throws Exception {
        if (r.user == null) {
            return json("11004", "请重新登录", null);
        }
        byte[] image = r.files.get("upfile");
        if (image == null || image.length == 0) {
            return json("10010", "请选择图片", null);
        }
        String name = r.fileNames.get("upfile");
        String path = "/media/avatar/" + r.user.getLong("id") + "-" + (++nextId) + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png");
        uploads.put(path, image);
        r.user.put("avatar_url", base + path);
        return ok(new JSONObject().put("record", new JSONObject().put("avatar_url", base + path)));
    }

    static Resp changePassword(Req r) throws Exception {
        if (r.user == null) {
            return json("11004", "请重新登录", null);
        }
        if (!r.user.getString("password").equals(r.get("old_password"))) {
            return json("10011", "原密码错误", null);
        }
        r.user.put("password", r.get("new_password"));
        return json("10000", "密码修改成功", null);
    }

    // ---------------------------------------------------------------- places, premises, layouts

    static Resp areaList(Req r) throws Exception {
        JSONObject c = cities.get(r.num("city_id", -1));
        return ok(c == null ? new JSONArray() : c.getJSONArray("areas"));
    }

    static JSONArray page(List<JSONObject> list, long offset, long size) {
        JSONArray out = new JSONArray();
        for (long i = Math.max(0, offset); i < list.size() && i < offset + size; i++) {
            out.put(list.get((int) i));
        }
        return out;
    }

    static JSONObject estate(JSONObject h) throws Exception {
        return new JSONObject().put("id", h.getLong("id")).put("name", h.getString("name")).put("address", h.getString("address"))
                .put("average_price", h.getString("average_price")).put("labels", h.getString("labels"))
                .put("area_name", h.getString("area_name")).put("preview_url", h.getString("preview_url"));
    }

    static List<JSONObject> estates(List<JSONObject> list) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject h : list) {
            out.add(estate(h));
        }
        return out;
    }

    /** Ids of one filter group, written as [n] or [{"id":n}]; an empty list means "any". */
    static List<Integer> ids(JSONObject options, String key) throws Exception {
        List<Integer> out = new ArrayList<>();
        JSONArray a = options == null ? null : options.optJSONArray(key);
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            out.add(o != null ? o.optInt("id") : a.optInt(i));
        }
        return out;
    }

    static boolean anyOf(List<Integer> wanted, IntPredicate test) {
        if (wanted.isEmpty()) {
            return true;
        }
        for (int id : wanted) {
            if (test.test(id)) {
                return true;
            }
        }
        return false;
    }

    static boolean anyLayout(JSONObject h, Predicate<JSONObject> test) {
        JSONArray ls = h.optJSONArray("layouts");
        for (int i = 0; i < ls.length(); i++) {
            if (test.test(ls.optJSONObject(i))) {
                return true;
            }
        }
        return false;
    }

    static boolean inSteps(double[] steps, int id, double value) {
        return id >= 1 && id < steps.length && value >= steps[id - 1] && value < steps[id];
    }

    /** Opening-time groups: 0 this month, 1 next month, 2 within half a year, 3 already open. */
    static boolean opened(int id, String date) {
        Calendar now = Calendar.getInstance();
        Calendar open = Calendar.getInstance();
        try {
            open.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(date));
        } catch (java.text.ParseException e) {
            return false;
        }
        int months = (open.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + open.get(Calendar.MONTH) - now.get(Calendar.MONTH);
        return id == 0 ? months == 0 : id == 1 ? months == 1 : id == 2 ? open.after(now) && months <= 6 : !open.after(now);
    }

    /** Applies the list filters: area, house type (1-7), total price (1-8) and the more/choice groups. */
    static List<JSONObject> filter(String cityId, String areaId, String houseType, String totalPrice, JSONObject more) throws Exception {
        List<Integer> areaIds = ids(more, "area_id");
        if (!areaId.isEmpty()) {
            areaIds.add(Integer.parseInt(areaId.trim()));
        }
        int rooms = houseType.matches("[1-7]") ? Integer.parseInt(houseType) : -1;
        int price = totalPrice.matches("[1-8]") ? Integer.parseInt(totalPrice) : -1;
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject h : premises) {
            boolean match = (cityId.isEmpty() || h.getString("city_id").equals(cityId.trim()))
                    && anyOf(areaIds, id -> id == h.optInt("area_id"))
                    && (rooms < 0 || anyLayout(h, l -> l.optInt("rooms") == rooms))
                    && (price < 0 || anyLayout(h, l -> inSteps(PRICE_STEPS, price, l.optDouble("total_prices"))))
                    && anyOf(ids(more, "house_type"), id -> anyLayout(h, l -> l.optInt("rooms") == id))
                    && anyOf(ids(more, "area"), id -> anyLayout(h, l -> inSteps(AREA_STEPS, id, l.optDouble("area"))))
                    && anyOf(ids(more, "height"), id -> id >= 1 && id <= 4 && h.optInt("floors") >= FLOOR_STEPS[id - 1] && h.optInt("floors") < FLOOR_STEPS[id])
                    && anyOf(ids(more, "open_time"), id -> opened(id, h.optString("kaipan_date")))
                    && anyOf(ids(more, "decorate"), id -> id == h.optInt("decorate"))
                    && anyOf(ids(more, "property"), id -> id == h.optInt("property_type"))
                    && anyOf(ids(more, "feature"), id -> h.optJSONArray("features").toString().matches(".*\\b" + id + "\\b.*"));
            String budget = more == null ? "" : more.optString("price").replaceAll("[^0-9.+]", "");
            if (match && budget.matches("[0-9.]+\\+?")) {
                // budget in 万: "300" = at most 300, "1000+" = at least 1000
                double limit = Double.parseDouble(budget.replace("+", ""));
                match = anyLayout(h, l -> budget.endsWith("+") ? l.optDouble("total_prices") >= limit : l.optDouble("total_prices") <= limit);
            }
            if (match) {
                out.add(h);
            }
        }
        return out;
    }

    static JSONObject options(String text) {
        try {
            return text == null || text.trim().isEmpty() ? null : new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    static Resp houseList(Req r) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        String type = r.get("type");
        String keyword = r.get("keyword");
        for (JSONObject h : filter(r.get("city_id"), r.get("area_id"), r.get("house_type"), r.get("total_price"), options(r.raw.get("more_option")))) {
            if ((type.equals("1") ? h.optInt("hot") == 1 : !type.equals("2") || h.optInt("new") == 1)
                    && (keyword.isEmpty() || h.getString("name").contains(keyword) || h.getString("address").contains(keyword))) {
                found.add(h);
            }
        }
        return ok(page(estates(found), r.num("page", 0), r.num("page_size", 20)));
    }

    static Resp houseChoice(Req r) throws Exception {
        if (!signed(r)) {
            return json("10002", "签名错误", null);
        }
        List<JSONObject> found = filter(r.get("city_id"), "", "", "", options(r.raw.get("data")));
        return ok(page(estates(found), r.num("page", 0), r.num("page_size", 20)));
    }

    static Resp houseKeyword(Req r) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        String keyword = r.get("keyword").trim();
        for (JSONObject h : filter(r.get("city_id"), r.get("area_id"), "", "", null)) {
            if (!keyword.isEmpty() && (h.getString("name").contains(keyword) || h.getString("address").contains(keyword))) {
                found.add(h);
            }
        }
        return ok(page(estates(found), 0, 20));
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Premises within 30 km of the point, nearest first, with their layouts. */
    static Resp houseRim(Req r) throws Exception {
        double lat = Double.parseDouble(r.get("latitude"));
        double lon = Double.parseDouble(r.get("longitude"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject h : filter("", r.get("area_id"), r.get("house_type"), r.get("total_price"), options(r.raw.get("more_option")))) {
            double d = distanceKm(lat, lon, h.getDouble("latitude"), h.getDouble("longitude"));
            if (d <= 30) {
                JSONObject item = estate(h).put("average_price", h.getDouble("average_price")).put("latitude", h.getDouble("latitude"))
                        .put("longitude", h.getDouble("longitude")).put("distance", Math.round(d * 1000)).put("houselayout", h.getJSONArray("layouts"));
                found.add(item);
            }
        }
        found.sort((x, y) -> Long.compare(x.optLong("distance"), y.optLong("distance")));
        return ok(page(found, r.num("page", 0), r.num("page_size", 10)));
    }

    static boolean collected(Req r, String model, long id) {
        try {
            return r.user != null && favourites.getOrDefault(r.user.getLong("id"), new LinkedHashSet<>()).contains(model + ":" + id);
        } catch (Exception e) {
            return false;
        }
    }

    static JSONArray commentsOf(long objectId) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).getLong("object_id") == objectId) {
                out.put(comments.get(i));
            }
        }
        return out;
    }

    static final String[] REMARKS = {"price_remark", "area_remark", "mating_remark", "traffic_remark", "env_remark"};

    /** Puts the averages of the five scores (and of their mean) of an object's comments on target. */
    static JSONObject averages(long objectId, JSONObject target, String totalKey) throws Exception {
        JSONArray list = commentsOf(objectId);
        double total = 0;
        for (String key : REMARKS) {
            double sum = 0;
            for (int i = 0; i < list.length(); i++) {
                sum += list.getJSONObject(i).getDouble(key);
            }
            double average = list.length() == 0 ? 0 : sum / list.length();
            total += average / REMARKS.length;
            target.put(key, String.format(Locale.ROOT, "%.1f", average));
        }
        return target.put(totalKey, String.format(Locale.ROOT, "%.1f", total));
    }

    static JSONObject layoutItem(Req r, JSONObject l) throws Exception {
        boolean collect = collected(r, "HouselayoutExt", l.getLong("id"));
        return new JSONObject(l.toString()).put("is_collect", collect).put("is_favourite", collect)
                .put("low_price", String.valueOf(l.getLong("total_prices"))).put("sales_status", "在售").put("houselayout_id", l.getLong("id"));
    }

    static Resp houseDetail(Req r) throws Exception {
        JSONObject h = premiseById.get(r.num("id", -1));
        if (h == null) {
            return json("10012", "楼盘不存在", null);
        }
        JSONObject d = new JSONObject(h.toString());
        JSONArray ls = h.getJSONArray("layouts");
        JSONArray items = new JSONArray();
        for (int i = 0; i < ls.length(); i++) {
            items.put(layoutItem(r, ls.getJSONObject(i)));
        }
        JSONArray similar = new JSONArray();
        JSONArray images = new JSONArray();
        for (JSONObject o : premises) {
            if (o != h && o.getLong("city_id") == h.getLong("city_id") && similar.length() < 3) {
                similar.put(estate(o));
            }
        }
        for (int i = 1; i <= 3; i++) {
            images.put(new JSONObject().put("id", String.valueOf(i)).put("url", base + "/media/premise/" + h.getLong("id") + "-" + i + ".png"));
        }
        JSONArray list = commentsOf(h.getLong("id"));
        d.put("average_price", h.getString("average_price")).put("detail", h.getString("labels")).put("open_time", h.getString("kaipan_date"))
                .put("comments", list).put("comments_count", list.length()).put("houselayout", items).put("houselayoutexts_count", items.length())
                .put("similarity", similar).put("community_imgs", images).put("is_collect", collected(r, "CommunityExt", h.getLong("id")))
                .put("sales_office", h.getString("address")).put("sales_call", "400-000-0000").put("age", "70")
                .put("description", h.getString("name") + "位于" + h.getString("address") + "。").put("presell_permit", "预售证" + h.getLong("id"))
                .put("pm_company", h.getString("developer") + "物业").put("property_fee", "5.0元/m²/月").put("building_category", h.getInt("floors") > 11 ? "高层" : "多层")
                .put("decorate", h.getInt("decorate") == 1 ? "精装修" : "毛坯");
        return ok(averages(h.getLong("id"), d, "average_score"));
    }

    static JSONObject pano(JSONObject l) throws Exception {
        return new JSONObject().put("pano_url", l.getString("vr_link")).put("pano_thumb_url", base + "/media/pano/" + l.getLong("id") + ".png")
                .put("pano_style", STYLES[l.getInt("style")]);
    }

    static Resp layoutDetail(Req r) throws Exception {
        JSONObject l = layouts.get(r.num("id", -1));
        if (l == null) {
            return json("10013", "户型不存在", null);
        }
        JSONObject h = premiseById.get(l.getLong("houses_id"));
        JSONArray list = commentsOf(h.getLong("id"));
        JSONObject d = layoutItem(r, l).put("house_structure", l.getString("house_type")).put("total_price", String.valueOf(l.getLong("total_prices")))
                .put("furnish_state", h.getInt("decorate") == 1 ? "精装修" : "毛坯").put("toward", l.getString("toward")).put("house_rate", "78%")
                .put("is_sale", 0).put("description", l.getString("labels")).put("sales_call", "400-000-0000")
                .put("comments", list).put("comments_count", list.length()).put("pano", new JSONArray().put(pano(l)));
        return ok(averages(h.getLong("id"), d, "average_score"));
    }

    static JSONObject vr(JSONObject l) throws Exception {
        return new JSONObject().put("id", l.getLong("id")).put("style", STYLES[l.getInt("style")]).put("name", l.getString("name"))
                .put("houses_id", l.getLong("houses_id")).put("houselayout_id", l.getLong("id")).put("houselayout_name", l.getString("house_type"))
                .put("houses_name", l.getString("houses")).put("houselayout", l.getString("house_type")).put("houses", l.getString("houses"))
                .put("preview_url", l.getString("preview_url")).put("vr_link", l.getString("vr_link"));
    }

    /** VR tours (one per layout) by city/area/house type/style, or by layout id or keyword. */
    static Resp vrList(Req r) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        String layout = r.get("houselayout_id").trim();
        for (JSONObject h : premises) {
            JSONArray ls = h.getJSONArray("layouts");
            for (int i = 0; i < ls.length(); i++) {
                JSONObject l = ls.getJSONObject(i);
                boolean match = layout.isEmpty()
                        ? (!r.p.containsKey("city_id") || h.getString("city_id").equals(r.get("city_id")))
                        && (!r.p.containsKey("area_id") || h.getString("area_id").equals(r.get("area_id")))
                        && (!r.p.containsKey("house_type") || l.getString("rooms").equals(r.get("house_type")))
                        && (!r.p.containsKey("style") || l.getString("style").equals(r.get("style")))
                        : layout.equals(l.getString("id")) || l.getString("name").contains(layout) || h.getString("name").contains(layout);
                if (match) {
                    found.add(vr(l));
                }
            }
        }
        long size = r.p.containsKey("length") ? r.num("length", 20) : r.num("page_size", 10);
        long offset = r.p.containsKey("start") ? r.num("start", 0) * size : r.num("page", 0);
        return ok(new JSONObject().put("vr", page(found, offset, size)));
    }

    static Resp homePage(Req r) throws Exception {
        String cityId = r.get("city_id");
        JSONArray vrs = new JSONArray();
        List<JSONObject> hot = new ArrayList<>();
        List<JSONObject> newest = new ArrayList<>();
        for (JSONObject h : filter(cityId, "", "", "", null)) {
            if (vrs.length() < 6) {
                vrs.put(vr(h.getJSONArray("layouts").getJSONObject(0)));
            }
            if (h.optInt("hot") == 1) {
                hot.add(estate(h));
            }
            if (h.optInt("new") == 1) {
                newest.add(h);
            }
        }
        newest.sort((x, y) -> y.optString("kaipan_date").compareTo(x.optString("kaipan_date")));
        return ok(new JSONObject().put("vrs", vrs).put("hot_houses", page(hot, 0, 6)).put("newest_houses", page(estates(newest), 0, 6)));
    }

    // ---------------------------------------------------------------- comments, favourites, reservations

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }

    static JSONObject addComment(long objectId, long userId, String nickName, String content, double[] scores, String time) throws Exception {
        int floor = commentsOf(objectId).length() + 1;
        JSONObject c = new JSONObject().put("id", ++nextId).put("object_id", objectId).put("user_id", userId).put("nick_name", nickName)
                .put("avatar_url", base + "/media/avatar/" + userId + ".png").put("content", content).put("create_time", time)
                .put("floor", floor).put("state", 0).put("like_count", 0);
        double sum = 0;
        for (int i = 0; i < scores.length; i++) {
            c.put(REMARKS[i], scores[i]);
            sum += scores[i];
        }
        c.put("env_remarkt", scores[4]).put("average_score", String.format(Locale.ROOT, "%.1f", sum / scores.length));
        comments.add(c);
        return c;
    }

    static Resp commentAdd(Req r) throws Exception {
        if (r.user == null) {
            return notLoggedIn();
        }
        long objectId = r.num("object_id", -1);
        if (premiseById.get(objectId) == null) {
            return json("10012", "楼盘不存在", null);
        }
        if (r.get("content").trim().isEmpty()) {
            return json("10014", "请填写评论内容", null);
        }
        double[] scores = new double[REMARKS.length];
        for (int i = 0; i < scores.length; i++) {
            try {
                scores[i] = Math.max(1, Math.min(5, Double.parseDouble(r.get(REMARKS[i]))));
            } catch (NumberFormatException e) {
                return json("10015", "请给出五项评分", null);
            }
        }
        JSONObject c = addComment(objectId, r.user.getLong("id"), r.user.getString("nick_name"), r.get("content"), scores, now());
        c.put("avatar_url", r.user.getString("avatar_url"));
        return json("10000", "评论成功", new JSONObject().put("floor", c.getInt("floor")).put("id", c.getLong("id")));
    }

    static Resp commentList(Req r) throws Exception {
        long objectId = r.num("object_id", -1);
        JSONArray list = commentsOf(objectId);
        List<JSONObject> all = new ArrayList<>();
        for (int i = list.length() - 1; i >= 0; i--) { // oldest floor first, as the app's paging reads
            all.add(list.getJSONObject(i));
        }
        JSONObject d = new JSONObject().put("comments", page(all, r.num("page", 0), r.num("page_size", 20))).put("count", all.size());
        return ok(averages(objectId, d, "total_remark"));
    }

    static Resp favourite(Req r, boolean add) throws Exception {
        if (r.user == null) {
            return notLoggedIn();
        }
        String model = r.get("model");
        long id = r.num("object_id", -1);
        if (model.equals("CommunityExt") ? premiseById.get(id) == null : !model.equals("HouselayoutExt") || !layouts.containsKey(id)) {
            return json("10016", "收藏对象不存在", null);
        }
        Set<String> set = favourites.computeIfAbsent(r.user.getLong("id"), k -> new LinkedHashSet<>());
        if (add && !set.add(model + ":" + id)) {
            return json("10006", "已收藏", null);
        }
        if (!add && !set.remove(model + ":" + id)) {
            return json("10017", "未收藏", null);
        }
        return json("10000", add ? "收藏成功" : "已取消收藏", null);
    }

    static List<Long> favouriteIds(Req r, String model) {
        List<Long> out = new ArrayList<>();
        for (String key : favourites.getOrDefault(r.num("id", -1), new LinkedHashSet<>())) {
            if (key.startsWith(model + ":")) {
                out.add(0, Long.parseLong(key.substring(model.length() + 1)));
            }
        }
        return out;
    }

    static Resp collectHouses(Req r) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (long id : favouriteIds(r, "CommunityExt")) {
            JSONObject h = premiseById.get(id);
            list.add(estate(h).put("average_price", h.getDouble("average_price")).put("detail", h.getString("area_name"))
                    .put("open_time", h.getString("kaipan_date")).put("label", h.getString("labels")));
        }
        return ok(new JSONObject().put("houses", page(list, r.num("page", 0), r.num("page_size", 10))));
    }

    static Resp collectLayouts(Req r) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (long id : favouriteIds(r, "HouselayoutExt")) {
            list.add(layoutItem(r, layouts.get(id)));
        }
        return ok(new JSONObject().put("houselayout", page(list, r.num("page", 0), r.num("page_size", 10))));
    }

    static final String[] RESERVATION_TYPES = {"量房", "贷款", "报价", "看房", "降价通知", "开盘通知"};

    static Resp reservationAdd(Req r) throws Exception {
        int type = (int) r.num("type", -1);
        if (type < 0 || type >= RESERVATION_TYPES.length) {
            return json("10018", "预约类型错误", null);
        }
        if (r.get("name").trim().isEmpty() || !r.get("telephone").matches("1\\d{10}")) {
            return json("10019", "请填写姓名和正确的手机号码", null);
        }
        long userId = r.num("user_id", -1);
        JSONObject item = new JSONObject().put("id", ++nextId).put("type", type).put("user_id", userId).put("houses_id", r.get("houses_id"))
                .put("name", r.get("name")).put("city_id", r.get("city_id")).put("telephone", r.get("telephone")).put("create_time", now());
        reservations.add(item);
        if (userId > 0) {
            notices.add(new JSONObject().put("id", r.num("houses_id", ++nextId)).put("user_id", userId).put("type", 1).put("create_time", now())
                    .put("content", "您的" + RESERVATION_TYPES[type] + "预约已提交，我们会尽快与您联系。"));
        }
        return json("10000", "预约成功", null);
    }

    static Resp reservationCount(Req r) throws Exception {
        int count = 0;
        String today = now().substring(0, 10);
        for (JSONObject item : reservations) {
            if (item.getLong("type") == r.num("type", -1) && item.getString("create_time").startsWith(today)) {
                count++;
            }
        }
        return ok(new JSONObject().put("count", count));
    }

    static Resp reservationList(Req r) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject item : reservations) {
            if (item.getLong("user_id") == r.num("id", -1)) {
                list.add(0, item);
            }
        }
        return ok(new JSONObject().put("reservation", page(list, r.num("page", 0), r.num("page_size", 10))));
    }

    static Resp reservationDelete(Req r) throws Exception {
        if (r.user == null) {
            return notLoggedIn();
        }
        long id = r.num("id", -1);
        for (JSONObject item : reservations) {
            if (item.getLong("id") == id && item.getLong("user_id") == r.user.getLong("id")) {
                reservations.remove(item);
                return json("10000", "删除成功", null);
            }
        }
        return json("10020", "预约不存在", null);
    }

    // ---------------------------------------------------------------- messages, feedback, quote, media

    static Resp messageList(Req r) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        JSONArray all = data.getJSONArray("messages");
        for (int i = 0; i < all.length(); i++) {
            JSONObject m = all.getJSONObject(i);
            if (m.getString("city_id").equals(r.get("city_id"))) {
                list.add(new JSONObject(m.toString()).put("city", cities.get(m.getLong("city_id")).getString("name"))
                        .put("preview_url", base + "/media/message/" + m.getLong("id") + ".png"));
            }
        }
        return ok(new JSONObject().put("message", page(list, r.num("page", 0), r.num("page_size", 10))));
    }

    static Resp informList(Req r) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject n : notices) {
            if (!n.has("user_id") || n.getLong("user_id") == r.num("user_id", -1)) {
                list.add(0, n);
            }
        }
        return ok(page(list, r.num("page", 0), r.num("page_size", 10)));
    }

    static Resp feedback(Req r) throws Exception {
        if (r.num("user_id", -1) < 0 || r.get("content").trim().isEmpty() || r.get("phone").isEmpty()) {
            return json("10021", "请填写反馈内容和联系电话", null);
        }
        JSONObject item = new JSONObject(r.p).put("id", ++nextId).put("create_time", now());
        JSONArray images = new JSONArray();
        for (Map.Entry<String, byte[]> file : r.files.entrySet()) {
            String path = "/media/feedback/" + item.getLong("id") + "-" + r.fileNames.get(file.getKey());
            uploads.put(path, file.getValue());
            images.put(base + path);
        }
        item.put("images", images);
        feedbacks.add(item);
        System.out.println("[stub server] feedback: " + item);
        return json("10000", "提交成功", new JSONObject().put("id", item.getLong("id")).put("images", r.files.size()));
    }

    static final String[] ROOMS = {"kitchen_price", "bedroom_price", "balcony_price", "rest_room_price", "parlour_dining_room_price", "other_price"};
    static final String[] ROOM_TITLES = {"厨房", "卧室", "阳台", "卫生间", "客餐厅", "其他"};
    static final double[] ROOM_SHARES = {0.15, 0.30, 0.05, 0.15, 0.25, 0.10};

    /** Decoration quote: the city's unit price per m² times the area, split over the rooms. */
    static Resp quote(Req r) throws Exception {
        long area = r.num("area", -1);
        JSONObject c = cities.get(r.num("city_id", -1));
        if (area <= 0 || !r.get("mobile").matches("1\\d{10}")) {
            return json("10022", "请填写正确的面积和手机号码", null);
        }
        double total = area * (c == null ? 1000 : c.getDouble("quote_unit"));
        JSONObject d = new JSONObject().put("total_price", total).put("approximate_total_price", Math.round(total / 1000) / 10.0);
        JSONArray detail = new JSONArray();
        for (int i = 0; i < ROOMS.length; i++) {
            double price = Math.round(total * ROOM_SHARES[i]);
            d.put(ROOMS[i], price);
            JSONArray items = new JSONArray()
                    .put(new JSONObject().put("des", "主材").put("total_amount", area).put("unit_price", Math.round(price * 0.6 / area)).put("total_price", Math.round(price * 0.6)).put("note", "按面积计"))
                    .put(new JSONObject().put("des", "人工").put("total_amount", area).put("unit_price", Math.round(price * 0.4 / area)).put("total_price", Math.round(price * 0.4)).put("note", "按面积计"));
            detail.put(new JSONObject().put("name", ROOM_TITLES[i]).put("total_price", price)
                    .put("detail", new JSONArray().put(new JSONObject().put("name", ROOM_TITLES[i] + "装修").put("list", items))));
        }
        quotes++;
        return ok(d.put("detail", detail));
    }

    static Resp media(String path) throws Exception {
        Resp out = new Resp();
        out.type = "image/png";
        out.body = uploads.containsKey(path) ? uploads.get(path) : png(0x808080 | (path.hashCode() & 0x7f7f7f));
        return out;
    }

    /** A 64x48 solid-colour PNG. */
    static byte[] png(int rgb) throws IOException {
        int w = 64;
        int h = 48;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * (1 + w * 3) + 1 + x * 3;
                raw[i] = (byte) (rgb >> 16);
                raw[i + 1] = (byte) (rgb >> 8);
                raw[i + 2] = (byte) rgb;
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] content) throws IOException {
        CRC32 crc = new CRC32();
        byte[] name = type.getBytes(StandardCharsets.ISO_8859_1);
        crc.update(name);
        crc.update(content);
        out.write(ByteBuffer.allocate(4).putInt(content.length).array());
        out.write(name);
        out.write(content);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
