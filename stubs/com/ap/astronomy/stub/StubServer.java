/*
 * Stand-in for the app's own backend, which cannot be had, and for the LeanCloud REST call of the
 * splash. An in-memory HTTP server seeded from stubs/seed.json (or the file named by System property "astronomy.seed"):
 * - every method of com.ap.astronomy.api.*: POST /<path>, form field (or multipart part) "data" =
 *   Base64(AES/ECB/PKCS5Padding(JSON)) with RetrofitHelper.AES_KEY; answers {"code","msg","data"}, code 1 = success;
 * - GET /1.1/classes/TestBean/{objectId} as LeanCloud storage-core calls it (the object's fields, flat);
 * - GET /img/<name>.png placeholder PNGs, /upload/<name> uploaded files, /live/<orderId> the live page of an order.
 * Verification codes are printed to the console (no SMS/e-mail). Payment is billing: a pay call only answers the pay
 * request; nothing is marked paid except an order whose price is 0 (code 2) or by a test's own markPaid call.
 * Run: java -cp <classpath> com.ap.astronomy.stub.StubServer [port]   (default 8080)
 */
package com.ap.astronomy.stub;

import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.*;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ldf.calendar.model.NormalTimeEntity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class StubServer {
    private static final int PAGE = 10;
    /** Seconds an order may stay unpaid; after that it is dropped and its time is free again. */
    private static final int PAY_WINDOW = 15 * 60;
    /** Length of a personal slot. */
    private static final int SLOT_MINUTES = 60;
    /** Seconds added per professional target (slewing, focusing). */
    private static final int TARGET_OVERHEAD = 60;
    private static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DM = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().create();
    private static final Random RND = new Random();

    private static HttpServer server;
    private static Db db;
    private static final Map<String, String> codes = new HashMap<>();
    private static final Set<String> verified = new HashSet<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static final Map<String, byte[]> pngs = new HashMap<>();
    private static int nextId = 1000;

    // ---------------------------------------------------------------- start, test hooks

    /** Starts the server once per JVM on the port (0 = a free one) and returns the bound port. */
    public static synchronized int start(int port) {
        if (server != null) {
            return server.getAddress().getPort();
        }
        try {
            db = GSON.fromJson(new String(Files.readAllBytes(seedFile().toPath()), StandardCharsets.UTF_8), Db.class);
            for (Past p : db.past_orders) {
                Tel t = tel(p.telescope_id);
                Obs o = obsOf(t);
                LocalDateTime start = now(o).toLocalDate().minusDays(p.days_ago).atTime(p.hour, 0);
                Order ord = newOrder(user(p.user_id), 1, o, t, start, start.plusMinutes(SLOT_MINUTES), t.price * SLOT_MINUTES);
                ord.celestial_body_id = p.celestial_body_id;
                ord.created -= (p.days_ago + 1) * 86400000L;
                ord.paid = true;
            }
            server = HttpServer.create(new InetSocketAddress(port), 0);
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.out.println("[stub] server on http://127.0.0.1:" + server.getAddress().getPort());
        return server.getAddress().getPort();
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    /** Marks an order paid, as the payment provider's notification would (for tests only). */
    public static synchronized void markPaid(int orderId) {
        Order o = order(orderId);
        o.paid = true;
        if (o.coupon_id != 0) {
            user(o.user_id).used_coupons.add(o.coupon_id);
        }
    }

    /** Sets the LeanCloud switch "isshow" of the splash (seeded 0). */
    public static synchronized void setLeanShow(int isshow) {
        db.leancloud.addProperty("isshow", isshow);
    }

    /** The last verification code sent to a phone or e-mail, as the user would read it (for tests). */
    public static synchronized String lastCode(String account) {
        return codes.get(account);
    }

    /** The push id the user's device bound through sdk/jpush, or null (for tests). */
    public static synchronized String jpushId(String userId) {
        return user(userId).jpush_id;
    }

    /** The sign-ups and cooperation requests received, oldest first (for tests). */
    public static synchronized List<Map<String, String>> applications() {
        return new ArrayList<>(db.applications);
    }

    private static File seedFile() {
        String named = System.getProperty("astronomy.seed");
        if (named != null) {
            return new File(named);
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/seed.json");
            if (f.isFile()) {
                return f;
            }
        }
        throw new IllegalStateException("stubs/seed.json not found; set -Dastronomy.seed=<file>");
    }

    // ---------------------------------------------------------------- data

    static class Db {
        List<AsterPopEntity> aster_types;
        List<Body> bodies;
        List<Star> stars;
        List<Obs> observatories;
        List<InformationEntity> information;
        List<Act> activities;
        List<HomeEntity.BannerBean> banners;
        List<CooperateEntity.ListBean> cooperation_types;
        List<Coupon> coupons;
        String kf;
        List<User> users;
        List<Comment> comments;
        List<Post> found;
        JsonObject leancloud;
        List<Past> past_orders;
        transient List<Order> orders = new ArrayList<>();
        transient List<Map<String, String>> applications = new ArrayList<>();
    }

    /** A paid personal order of the past, placed relative to today when the server starts. */
    static class Past {
        String user_id;
        int telescope_id, celestial_body_id, days_ago, hour;
    }

    static class Star {
        String name, alias, ra, dec;
    }

    static class Body extends Star {
        int id, type_id, personal, hot;
        double size, transit_height;
        String transit_time, describe;
        List<Integer> observatories;
    }

    static class Obs {
        int id;
        String name, address, time_zone, describe;
        List<Tel> telescopes;
    }

    static class Tel {
        int id, type;
        String name;
        double price;
        List<String> bin, filter;
    }

    static class Act {
        int id, user_count, capacity;
        String title, hold_time, address, describe;
        Set<String> applicants = new HashSet<>();
    }

    static class Coupon {
        int id;
        String name;
        double min, discount;
    }

    static class User {
        String id, phone = "", email = "", password, nickname, headimg = "avatar_default", jpush_id, wx_code;
        Set<Integer> used_coupons = new HashSet<>();
        Set<String> collects = new HashSet<>();
    }

    static class Comment {
        int id, type, object_id, reply_id, like_base;
        String user_id, content, time;
        Set<String> likes = new HashSet<>();
    }

    static class Post {
        int id, like_base;
        String user_id, content, time, video;
        List<String> images = new ArrayList<>();
        Set<String> likes = new HashSet<>();
    }

    static class Order {
        int id, type, observatory_id, telescope_id, celestial_body_id, is_auto, coupon_id;
        String user_id, order_no;
        LocalDateTime start, end;
        List<TargetEntity> targets;
        double price;
        long created;
        boolean paid, cancelled;
        List<String> services = new ArrayList<>();
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(String msg) {
            this(0, msg);
        }

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: the decoded "data" JSON, the uploaded "file" parts and the base URL for links. */
    static class Req {
        JsonObject p = new JsonObject();
        List<Part> files = new ArrayList<>();
        String base;

        String str(String k) {
            JsonElement e = p.get(k);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String need(String k, String msg) {
            String s = str(k);
            if (s == null || s.trim().isEmpty()) {
                throw new Fail(msg);
            }
            return s.trim();
        }

        int num(String k, int def) {
            String s = str(k);
            try {
                return s == null || s.trim().isEmpty() ? def : (int) Double.parseDouble(s.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String url(String ref) {
            return ref == null ? null : ref.startsWith("/") ? base + ref : base + "/img/" + ref + ".png";
        }
    }

    static class Part {
        String name, filename, type;
        byte[] data;
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort());
        try {
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.substring(5).replaceAll("\\.png$", "")));
            } else if (path.startsWith("/upload/")) {
                byte[] b;
                synchronized (StubServer.class) {
                    b = files.get(path.substring(8));
                }
                if (b == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".png") ? "image/png" : "image/jpeg", b);
                }
            } else if (path.startsWith("/live/")) {
                send(ex, 200, "text/html; charset=utf-8", live(path.substring(6), base).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/1.1/classes/")) {
                lean(ex, path);
            } else if ("POST".equals(ex.getRequestMethod())) {
                Req r = parse(ex);
                r.base = base;
                Object data;
                synchronized (StubServer.class) {
                    data = route(path.substring(1), r);
                }
                reply(ex, 1, "成功", data);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Fail f) {
            if (f.code == 404) {
                send(ex, 404, "text/plain", f.getMessage().getBytes(StandardCharsets.UTF_8));
            } else {
                reply(ex, f.code, f.getMessage(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 0, "服务器错误", null);
        }
    }

    private static void reply(HttpExchange ex, int code, String msg, Object data) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Reads the form field or multipart part "data" (AES body) and the multipart "file" parts. */
    private static Req parse(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Req r = new Req();
        String data = null;
        if (type.startsWith("multipart/")) {
            for (Part part : multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"))) {
                if ("data".equals(part.name)) {
                    data = new String(part.data, StandardCharsets.UTF_8);
                } else if ("file".equals(part.name)) {
                    r.files.add(part);
                }
            }
        } else {
            for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (kv.startsWith("data=")) {
                    data = URLDecoder.decode(kv.substring(5), "UTF-8");
                }
            }
        }
        if (data != null && !data.trim().isEmpty()) {
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(RetrofitHelper.AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
                String json = new String(cipher.doFinal(Base64.getDecoder().decode(data.trim())), StandardCharsets.UTF_8);
                r.p = new JsonParser().parse(json).getAsJsonObject();
            } catch (Exception e) {
                throw new Fail("请求数据无法解密");
            }
        }
        return r;
    }

    private static List<Part> multipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, sep, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    p.name = line.replaceAll(".*[; ]name=\"([^\"]*)\".*", "$1");
                    if (lower.contains("filename=")) {
                        p.filename = line.replaceAll(".*filename=\"([^\"]*)\".*", "$1");
                    }
                } else if (lower.startsWith("content-type:")) {
                    p.type = line.substring(13).trim();
                }
            }
            p.data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            parts.add(p);
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A solid-colour PNG, its colour taken from the name. */
    private static synchronized byte[] png(String name) throws IOException {
        byte[] b = pngs.get(name);
        if (b == null) {
            boolean wide = name.startsWith("banner");
            BufferedImage img = new BufferedImage(wide ? 750 : 400, 300, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.75f);
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            b = out.toByteArray();
            pngs.put(name, b);
        }
        return b;
    }

    /** LeanCloud: GET /1.1/classes/{className}/{objectId} answers the object with its fields flat, or 404 code 101. */
    private static void lean(HttpExchange ex, String path) throws IOException {
        String[] seg = path.split("/");
        String json;
        synchronized (StubServer.class) {
            json = seg.length == 5 && "TestBean".equals(seg[3]) && seg[4].equals(db.leancloud.get("objectId").getAsString())
                    ? db.leancloud.toString() : null;
        }
        if (json == null) {
            send(ex, 404, "application/json", "{\"code\":101,\"error\":\"Object is not found.\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static synchronized String live(String id, String base) {
        Order o = db.orders.stream().filter(x -> String.valueOf(x.id).equals(id)).findFirst().orElse(null);
        if (o == null || !o.paid) {
            return "<html><body><p>订单不存在</p></body></html>";
        }
        return "<html><body><h3>" + obs(o.observatory_id).name + " · " + tel(o.telescope_id).name + "</h3>"
                + "<p>观测时间 " + span(o) + "</p><img src=\"" + base + "/img/live_" + o.telescope_id + ".png\" width=\"100%\"/></body></html>";
    }

    // ---------------------------------------------------------------- API

    private static Object route(String path, Req r) {
        switch (path) {
            // accounts
            case "account/sendCode":
                return sendCode(phone(r.need("phone", "请输入手机号")));
            case "account/sendEmailCode": {
                String email = r.need("email", "请输入邮箱");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw new Fail("邮箱格式不正确");
                }
                return sendCode(email);
            }
            case "account/checkPhoneCode": {
                String phone = r.need("phone", "请输入手机号");
                if (byAccount(phone) == null) {
                    throw new Fail("该手机号未注册");
                }
                checkCode(phone, r.str("phone_code"));
                verified.add(phone);
                return null;
            }
            case "account/resetPassword": {
                User u = byAccount(r.need("phone", "请输入手机号"));
                if (u == null) {
                    throw new Fail("该手机号未注册");
                }
                if (!verified.remove(u.phone)) {
                    throw new Fail("请先验证手机号");
                }
                u.password = r.need("password", "请输入密码");
                return null;
            }
            case "account/login": {
                User u = byAccount(r.need("account", "请输入账号"));
                if (u == null) {
                    throw new Fail("账号不存在");
                }
                if (u.password == null || !u.password.equals(r.str("password"))) {
                    throw new Fail("密码错误");
                }
                return login(u);
            }
            case "account/wxLogin": {
                String code = r.need("code", "微信授权失败");
                User u = db.users.stream().filter(x -> code.equals(x.wx_code)).findFirst().orElse(null);
                if (u == null) {
                    u = newUser();
                    u.wx_code = code;
                    u.nickname = "微信用户" + u.id;
                }
                return login(u);
            }
            case "account/registerPhone": {
                String phone = phone(r.need("phone", "请输入手机号"));
                if (byAccount(phone) != null) {
                    throw new Fail("该手机号已注册");
                }
                checkCode(phone, r.str("phone_code"));
                User u = newUser();
                u.phone = phone;
                u.password = r.need("password", "请输入密码");
                u.nickname = "用户" + phone.substring(phone.length() - 4);
                return login(u);
            }
            case "account/registerEmail": {
                String email = r.need("email", "请输入邮箱");
                if (byAccount(email) != null) {
                    throw new Fail("该邮箱已注册");
                }
                checkCode(email, r.str("email_code"));
                User u = newUser();
                u.email = email;
                u.password = r.need("password", "请输入密码");
                u.nickname = email.substring(0, email.indexOf('@'));
                return login(u);
            }
            case "account/bindPhone": {
                User u = me(r);
                String phone = phone(r.need("phone", "请输入手机号"));
                User other = byAccount(phone);
                if (other != null && other != u) {
                    throw new Fail("该手机号已被其他账号绑定");
                }
                checkCode(phone, r.str("phone_code"));
                u.phone = phone;
                return null;
            }
            case "user/get":
                return userEntity(me(r), r);
            case "user/updateName":
                me(r).nickname = r.need("nickname", "请输入昵称");
                return null;
            case "user/avatar": {
                User u = me(r);
                if (r.files.isEmpty()) {
                    throw new Fail("请选择头像");
                }
                u.headimg = store(r.files.get(0), "avatar" + u.id);
                return userEntity(u, r);
            }
            case "sdk/jpush":
                me(r).jpush_id = r.need("jpush_id", "缺少推送id");
                return null;

            // catalogue
            case "com/modeDes":
                return modeDes(r.num("observatory_id", -1), r.num("celestial_body_id", -1));
            case "com/customerService": {
                KfEntity kf = new KfEntity();
                kf.img = r.url(db.kf);
                return kf;
            }
            case "com/search":
                return search(r.str("keyword"));
            case "com/searchInput":
                return searchInput(r.need("name", "请输入目标名称"));
            case "com/home":
                return home(r);
            case "aster/types": {
                AsterTypeEntity e = new AsterTypeEntity();
                e.list = new ArrayList<>(db.aster_types);
                return e;
            }
            case "aster/list":
                return asterList(r);
            case "aster/detail": {
                Body b = body(r.num("celestial_body_id", -1));
                AsterDetailEntity e = new AsterDetailEntity();
                e.name = b.name;
                e.describe = b.describe;
                e.src = r.url("aster" + b.id);
                e.collected = collected(r, 3, b.id);
                e.album = new ArrayList<>();
                for (int i = 1; i <= 3; i++) {
                    e.album.add(r.url("aster" + b.id + "_" + i));
                }
                return e;
            }
            case "observatory/list":
                return observatoryList(r);
            case "observatory/detail":
                return observatoryDetail(r);
            case "observatory/weather":
                return weather(obs(r.num("observatory_id", -1)));
            case "observatory/telescopes": {
                int type = r.num("type", 0);
                TelescopeEntity e = new TelescopeEntity();
                e.list = new ArrayList<>();
                for (Tel t : obs(r.num("observatory_id", -1)).telescopes) {
                    if (type == 0 || t.type == type) {
                        TelescopeEntity.ListBean b = new TelescopeEntity.ListBean();
                        b.id = t.id;
                        b.name = t.name;
                        e.list.add(b);
                    }
                }
                return e;
            }
            case "information/list":
                return page(db.information.stream().map(i -> info(i, r, false)).collect(Collectors.toList()), r.num("offset", 0));
            case "information/detail": {
                int id = r.num("information_id", -1);
                return info(db.information.stream().filter(i -> i.id == id).findFirst().orElseThrow(() -> new Fail("资讯不存在")), r, true);
            }
            case "activity/list":
                return page(db.activities.stream().map(a -> activity(a, r)).collect(Collectors.toList()), r.num("offset", 0));
            case "activity/detail":
                return activity(act(r.num("activity_id", -1)), r);
            case "activity/apply": {
                User u = me(r);
                Act a = act(r.num("activity_id", -1));
                String name = r.need("name", "请输入姓名");
                String phone = phone(r.need("phone", "请输入手机号"));
                int number = r.num("number", 0);
                if (number <= 0) {
                    throw new Fail("请输入报名人数");
                }
                if (closed(a)) {
                    throw new Fail("报名已结束");
                }
                if (a.applicants.contains(u.id)) {
                    throw new Fail("您已报名该活动");
                }
                if (a.user_count + number > a.capacity) {
                    throw new Fail("名额不足，剩余" + (a.capacity - a.user_count) + "人");
                }
                a.applicants.add(u.id);
                a.user_count += number;
                application("activity", u, "activity_id", String.valueOf(a.id), "name", name, "phone", phone, "number", String.valueOf(number));
                return null;
            }
            case "cooperate/types": {
                CooperateEntity e = new CooperateEntity();
                e.list = new ArrayList<>(db.cooperation_types);
                return e;
            }
            case "cooperate/apply": {
                User u = me(r);
                String typeId = r.need("type_id", "请选择合作类型");
                if (db.cooperation_types.stream().noneMatch(t -> t.id.equals(typeId))) {
                    throw new Fail("合作类型不存在");
                }
                String email = r.need("email", "请输入邮箱");
                String phone = phone(r.need("phone", "请输入手机号"));
                application("cooperate", u, "type_id", typeId, "email", email, "phone", phone);
                return null;
            }

            // social
            case "collect/add":
            case "collect/remove": {
                User u = me(r);
                int type = r.num("type", 0);
                int id = r.num("object_id", -1);
                checkObject(type, id);
                if (path.endsWith("add")) {
                    u.collects.add(type + ":" + id);
                } else {
                    u.collects.remove(type + ":" + id);
                }
                return null;
            }
            case "comment/list": {
                int type = r.num("type", 0);
                int id = r.num("object_id", -1);
                checkObject(type, id);
                ComCommentEntity e = new ComCommentEntity();
                List<CommentViewEntity> all = comments(type, id, r);
                e.total = all.size();
                e.list = page(all, r.num("offset", 0));
                return e;
            }
            case "comment/add": {
                User u = me(r);
                int type = r.num("type", 0);
                int id = r.num("object_id", -1);
                checkObject(type, id);
                Comment c = new Comment();
                c.id = ++nextId;
                c.type = type;
                c.object_id = id;
                c.reply_id = r.num("reply_id", 0);
                c.user_id = u.id;
                c.content = r.need("content", "请输入评论内容");
                c.time = LocalDateTime.now().format(DT);
                db.comments.add(c);
                return null;
            }
            case "comment/like": {
                User u = me(r);
                int id = r.num("comment_id", -1);
                Comment c = db.comments.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> new Fail("评论不存在"));
                return like(c.likes, u, r.num("liked", -1), c.like_base);
            }
            case "found/list":
                return foundList(r);
            case "found/detail": {
                int id = r.num("found_id", -1);
                return found(db.found.stream().filter(p -> p.id == id).findFirst().orElseThrow(() -> new Fail("动态不存在")), r);
            }
            case "found/like": {
                User u = me(r);
                int id = r.num("found_id", -1);
                Post p = db.found.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> new Fail("动态不存在"));
                return like(p.likes, u, r.num("liked", -1), p.like_base);
            }
            case "found/publish":
                return publish(r);

            // booking
            case "sub/normalTime":
                return normalTime(r);
            case "sub/normalPrice": {
                Tel t = tel(r.num("telescope_id", -1));
                return price(t.price * SLOT_MINUTES, SLOT_MINUTES * 60L);
            }
            case "sub/personal":
                return subPersonal(r);
            case "sub/majorPrice": {
                Tel t = tel(r.num("telescope_id", -1));
                long duration = duration(targets(r));
                return price(cost(t, duration), duration);
            }
            case "sub/professional":
                return subProfessional(r);
            case "sub/target":
                return target(r);
            case "sub/telescopeTime":
                return telescopeTime(r);
            case "sub/bin": { // no telescope (a look at an order's targets): empty lists
                int id = r.num("telescope_id", 0);
                Tel t = id == 0 ? null : tel(id);
                BinEntity e = new BinEntity();
                e.bin = t == null ? new ArrayList<>() : new ArrayList<>(t.bin);
                e.filter = t == null ? new ArrayList<>() : new ArrayList<>(t.filter);
                return e;
            }
            case "sub/orderPrice": {
                Order o = myOrder(r);
                OrderPriceEntity e = new OrderPriceEntity();
                e.price = money(finalPrice(o, me(r), r.num("coupon_id", 0)));
                return e;
            }

            // orders
            case "order/confirm":
                return confirm(r);
            case "order/cancel": {
                Order o = myOrder(r);
                if (o.paid) {
                    throw new Fail("订单已支付，无法取消");
                }
                if (o.cancelled) {
                    throw new Fail("订单已取消");
                }
                o.cancelled = true;
                return null;
            }
            case "order/pay":
                return pay(r);
            case "order/list":
                return orderList(r);
            case "order/detail":
                return orderDetail(myOrder(r), r);
            case "order/data": {
                User u = me(r);
                List<String> urls = new ArrayList<>();
                for (Order o : db.orders) {
                    if (o.user_id.equals(u.id) && status(o) == 5) {
                        for (int i = 1; i <= 3; i++) {
                            urls.add(r.url("result_" + o.id + "_" + i));
                        }
                    }
                }
                return urls;
            }
            case "order/service": {
                Order o = myOrder(r);
                o.services.add(r.need("content", "请输入申请内容"));
                return null;
            }
            default:
                throw new Fail(404, "no such method: " + path);
        }
    }

    // ---------------------------------------------------------------- accounts

    private static Object sendCode(String to) {
        String code = String.format("%06d", RND.nextInt(1000000));
        codes.put(to, code);
        System.out.println("[stub] verification code for " + to + ": " + code);
        return null;
    }

    private static void checkCode(String to, String code) {
        if (code == null || !code.trim().equals(codes.get(to))) {
            throw new Fail("验证码错误");
        }
        codes.remove(to);
    }

    private static String phone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        return phone;
    }

    private static User byAccount(String account) {
        return db.users.stream().filter(u -> account.equals(u.phone) || account.equalsIgnoreCase(u.email)).findFirst().orElse(null);
    }

    private static User newUser() {
        User u = new User();
        u.id = String.valueOf(db.users.stream().mapToInt(x -> Integer.parseInt(x.id)).max().orElse(0) + 1);
        db.users.add(u);
        return u;
    }

    private static LoginEntity login(User u) {
        LoginEntity e = new LoginEntity();
        e.user_id = u.id;
        return e;
    }

    private static User user(String id) {
        return db.users.stream().filter(u -> u.id.equals(id)).findFirst().orElse(null);
    }

    /** The signed-in user of the request, or null. */
    private static User userOf(Req r) {
        String id = r.str("user_id");
        return id == null ? null : user(id);
    }

    private static User me(Req r) {
        User u = userOf(r);
        if (u == null) {
            throw new Fail("请先登录");
        }
        return u;
    }

    private static UserEntity userEntity(User u, Req r) {
        UserEntity e = new UserEntity();
        e.id = u.id;
        e.phone = u.phone;
        e.email = u.email;
        e.nickname = u.nickname;
        e.headimg = r.url(u.headimg);
        return e;
    }

    private static String store(Part p, String prefix) {
        String ext = p.type != null && p.type.startsWith("video") ? ".mp4"
                : p.filename != null && p.filename.toLowerCase(Locale.ROOT).endsWith(".png") ? ".png" : ".jpg";
        String name = prefix + "_" + (++nextId) + ext;
        files.put(name, p.data);
        return "/upload/" + name;
    }

    private static void application(String kind, User u, String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("kind", kind);
        m.put("user_id", u.id);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        db.applications.add(m);
        System.out.println("[stub] application " + m);
    }

    // ---------------------------------------------------------------- catalogue

    private static Body body(int id) {
        return db.bodies.stream().filter(b -> b.id == id).findFirst().orElseThrow(() -> new Fail("天体不存在"));
    }

    private static Obs obs(int id) {
        return db.observatories.stream().filter(o -> o.id == id).findFirst().orElseThrow(() -> new Fail("天文台不存在"));
    }

    private static Tel tel(int id) {
        return db.observatories.stream().flatMap(o -> o.telescopes.stream()).filter(t -> t.id == id).findFirst()
                .orElseThrow(() -> new Fail("望远镜不存在"));
    }

    private static Obs obsOf(Tel t) {
        return db.observatories.stream().filter(o -> o.telescopes.contains(t)).findFirst().get();
    }

    private static Act act(int id) {
        return db.activities.stream().filter(a -> a.id == id).findFirst().orElseThrow(() -> new Fail("活动不存在"));
    }

    private static void checkObject(int type, int id) {
        if (type == 1) {
            obs(id);
        } else if (type == 3) {
            body(id);
        } else {
            throw new Fail("类型错误");
        }
    }

    private static int collected(Req r, int type, int id) {
        User u = userOf(r);
        return u != null && u.collects.contains(type + ":" + id) ? 1 : 0;
    }

    private static <T> List<T> page(List<T> all, int offset) {
        return new ArrayList<>(all.subList(Math.min(Math.max(offset, 0), all.size()), Math.min(Math.max(offset, 0) + PAGE, all.size())));
    }

    private static boolean matches(String keyword, Star s) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        String k = norm(keyword);
        return norm(s.name).contains(k) || s.alias != null && norm(s.alias).contains(k);
    }

    private static String norm(String s) {
        return s.replaceAll("\\s", "").toLowerCase(Locale.ROOT);
    }

    private static boolean hasType(Obs o, int type) {
        return o.telescopes.stream().anyMatch(t -> t.type == type);
    }

    private static AsterEntity aster(Body b, Req r) {
        AsterEntity e = new AsterEntity();
        e.id = b.id;
        e.name = b.name;
        e.src = r.url("aster" + b.id);
        return e;
    }

    private static ObservatoryEntity observatory(Obs o, Req r) {
        ObservatoryEntity e = new ObservatoryEntity();
        e.id = o.id;
        e.name = o.name;
        e.address = o.address;
        e.time_zone = o.time_zone;
        e.src = r.url("observatory" + o.id);
        return e;
    }

    /** Bodies: keyword, type_id, observatory_id (-1 none), check 1 = only those bookable in personal mode, sort key. */
    private static AsterListEntity asterList(Req r) {
        String keyword = r.str("keyword");
        int typeId = r.num("type_id", -1);
        int obsId = r.num("observatory_id", -1);
        boolean check = r.num("check", 0) == 1;
        String sort = r.str("sort") == null ? "" : r.str("sort");
        List<Body> list = db.bodies.stream()
                .filter(b -> matches(keyword, b))
                .filter(b -> typeId <= 0 || b.type_id == typeId)
                .filter(b -> obsId == -1 || b.observatories.contains(obsId))
                .filter(b -> !check || b.personal == 1 && b.observatories.stream()
                        .anyMatch(o -> (obsId == -1 || o == obsId) && hasType(obs(o), 1)))
                .collect(Collectors.toList());
        if (sort.equals("size")) {
            list.sort(Comparator.comparingDouble((Body b) -> b.size).reversed());
        } else if (sort.equals("transit_height")) {
            list.sort(Comparator.comparingDouble((Body b) -> b.transit_height).reversed());
        } else if (sort.equals("transit_time")) {
            // the night runs from noon to noon
            list.sort(Comparator.comparing((Body b) -> LocalTime.parse(b.transit_time).plusHours(12)));
        }
        AsterListEntity e = new AsterListEntity();
        e.list = page(list.stream().map(b -> aster(b, r)).collect(Collectors.toList()), r.num("offset", 0));
        return e;
    }

    private static ObservatoryListEntity observatoryList(Req r) {
        String keyword = r.str("keyword");
        int bodyId = r.num("celestial_body_id", -1);
        List<Integer> able = bodyId > 0 ? body(bodyId).observatories : null;
        ObservatoryListEntity e = new ObservatoryListEntity();
        e.list = page(db.observatories.stream()
                .filter(o -> keyword == null || keyword.trim().isEmpty() || norm(o.name + o.address).contains(norm(keyword)))
                .filter(o -> able == null || able.contains(o.id))
                .map(o -> observatory(o, r)).collect(Collectors.toList()), r.num("offset", 0));
        return e;
    }

    private static ObservatoryDetailEntity observatoryDetail(Req r) {
        Obs o = obs(r.num("observatory_id", -1));
        ObservatoryDetailEntity e = new ObservatoryDetailEntity();
        e.item = new ObservatoryDetailEntity.Item();
        e.item.name = o.name;
        e.item.address = o.address;
        e.item.describe = o.describe;
        e.item.src = r.url("observatory" + o.id);
        e.item.collected = collected(r, 1, o.id);
        e.item.comment = new ObservatoryDetailEntity.Comment();
        List<CommentViewEntity> all = comments(1, o.id, r);
        e.item.comment.total = all.size();
        e.item.comment.list = page(all, 0);
        return e;
    }

    /** Seven days from today at the observatory, the same for the same observatory and date. */
    private static WeatherEntity weather(Obs o) {
        String[] kinds = {"晴", "晴", "多云", "阴", "小雨"};
        WeatherEntity e = new WeatherEntity();
        e.list = new ArrayList<>();
        LocalDate today = now(o).toLocalDate();
        for (int i = 0; i < 7; i++) {
            LocalDate d = today.plusDays(i);
            Random rnd = new Random(o.id * 100000L + d.toEpochDay());
            WeatherEntity.Day day = new WeatherEntity.Day();
            day.date = d.toString();
            day.weather = kinds[rnd.nextInt(kinds.length)];
            day.cloud = day.weather.equals("晴") ? rnd.nextInt(20) : 30 + rnd.nextInt(70);
            day.temp_min = rnd.nextInt(15) - 5;
            day.temp_max = day.temp_min + 6 + rnd.nextInt(10);
            day.humidity = 20 + rnd.nextInt(60);
            e.list.add(day);
        }
        return e;
    }

    /** Personal mode needs a body allowing it and a personal telescope; professional a professional telescope. */
    private static ModeDesEntity modeDes(int obsId, int bodyId) {
        Obs o = obsId > 0 ? obs(obsId) : null;
        Body b = bodyId > 0 ? body(bodyId) : null;
        List<Obs> places = db.observatories.stream()
                .filter(x -> o == null || x == o)
                .filter(x -> b == null || b.observatories.contains(x.id)).collect(Collectors.toList());
        ModeDesEntity e = new ModeDesEntity();
        e.normal_enable = (b == null || b.personal == 1) && places.stream().anyMatch(x -> hasType(x, 1)) ? 1 : 0;
        e.major_enable = places.stream().anyMatch(x -> hasType(x, 2)) ? 1 : 0;
        e.normal = e.normal_enable == 1 ? "个人模式：选择天体和时段，按时段计费，适合初学者。" : "个人模式：该目标暂不支持个人模式。";
        e.major = e.major_enable == 1 ? "专业模式：自定义坐标、滤镜、bin和曝光参数，按时长计费。" : "专业模式：该天文台暂无专业望远镜。";
        return e;
    }

    private static SearchResult search(String keyword) {
        SearchResult e = new SearchResult();
        e.celestial_body = db.bodies.stream().filter(b -> keyword != null && matches(keyword, b))
                .map(b -> searchRow(b.id, 1, b.name)).collect(Collectors.toList());
        e.observatory = db.observatories.stream().filter(o -> keyword != null && norm(o.name + o.address).contains(norm(keyword)))
                .map(o -> searchRow(o.id, 2, o.name)).collect(Collectors.toList());
        e.information = db.information.stream().filter(i -> keyword != null && norm(i.title + i.subtitle).contains(norm(keyword)))
                .map(i -> searchRow(i.id, 3, i.title)).collect(Collectors.toList());
        e.activity = db.activities.stream().filter(a -> keyword != null && norm(a.title).contains(norm(keyword)))
                .map(a -> searchRow(a.id, 4, a.title)).collect(Collectors.toList());
        return e;
    }

    private static SearchEntity searchRow(int id, int type, String name) {
        SearchEntity e = new SearchEntity();
        e.id = id;
        e.type = type;
        e.name = name;
        return e;
    }

    private static InputBean searchInput(String name) {
        String k = norm(name);
        Star s = db.stars.stream().filter(x -> norm(x.name).equals(k) || norm(x.alias).equals(k)).findFirst()
                .orElse(db.bodies.stream().filter(x -> norm(x.name).equals(k) || norm(x.alias).equals(k)).findFirst().orElse(null));
        if (s == null) {
            throw new Fail("未找到该目标的坐标");
        }
        String[] ra = s.ra.split(" ");
        String[] dec = s.dec.split(" ");
        InputBean e = new InputBean();
        e.rah = ra[0];
        e.ram = ra[1];
        e.ras = ra[2];
        e.decd = dec[0];
        e.decm = dec[1];
        e.decs = dec[2];
        return e;
    }

    private static HomeEntity home(Req r) {
        HomeEntity e = new HomeEntity();
        e.banner = new ArrayList<>();
        for (HomeEntity.BannerBean b : db.banners) {
            HomeEntity.BannerBean x = new HomeEntity.BannerBean();
            x.src = r.url(b.src);
            x.url = b.url;
            e.banner.add(x);
        }
        e.celestial_body = db.bodies.stream().filter(b -> b.hot == 1).map(b -> aster(b, r)).collect(Collectors.toList());
        e.observatory = db.observatories.stream().map(o -> observatory(o, r)).collect(Collectors.toList());
        e.order = new ArrayList<>();
        User u = userOf(r);
        if (u != null) {
            for (Order o : myOrders(u)) {
                HomeEntity.OrderBean b = new HomeEntity.OrderBean();
                b.target_src = r.url(o.type == 1 ? "aster" + o.celestial_body_id : "observatory" + o.observatory_id);
                b.target_name = targetName(o);
                b.status_name = statusName(o);
                b.view_time = span(o);
                e.order.add(b);
            }
        }
        e.information = db.information.stream().map(i -> info(i, r, false)).collect(Collectors.toList());
        return e;
    }

    private static InformationEntity info(InformationEntity i, Req r, boolean withContent) {
        InformationEntity e = new InformationEntity();
        e.id = i.id;
        e.title = i.title;
        e.subtitle = i.subtitle;
        e.time = i.time;
        e.src = r.url("info" + i.id);
        e.content = withContent ? i.content : null;
        return e;
    }

    private static boolean closed(Act a) {
        return !LocalDateTime.parse(a.hold_time, DT).isAfter(LocalDateTime.now()) || a.user_count >= a.capacity;
    }

    private static ActivityDetailEntity activity(Act a, Req r) {
        ActivityDetailEntity e = new ActivityDetailEntity();
        e.id = a.id;
        e.title = a.title;
        e.hold_time = a.hold_time;
        e.address = a.address;
        e.describe = a.describe;
        e.src = r.url("activity" + a.id);
        e.user_count = a.user_count;
        User u = userOf(r);
        e.is_hold = closed(a) || u != null && a.applicants.contains(u.id) ? 1 : 0;
        return e;
    }

    // ---------------------------------------------------------------- social

    private static List<CommentViewEntity> comments(int type, int id, Req r) {
        User me = userOf(r);
        List<CommentViewEntity> list = new ArrayList<>();
        for (int i = db.comments.size() - 1; i >= 0; i--) {
            Comment c = db.comments.get(i);
            if (c.type == type && c.object_id == id) {
                User u = user(c.user_id);
                CommentViewEntity e = new CommentViewEntity();
                e.id = c.id;
                e.content = c.content;
                e.time = c.time;
                e.nickname = u.nickname;
                e.headimg = r.url(u.headimg);
                e.like_total = c.like_base + c.likes.size();
                e.liked = me != null && c.likes.contains(me.id) ? 1 : 0;
                list.add(e);
            }
        }
        return list;
    }

    /** liked 1 like, 0 unlike, -1 (absent) toggle. */
    private static CommentLikeEntity like(Set<String> likes, User u, int liked, int base) {
        boolean on = liked == -1 ? !likes.contains(u.id) : liked == 1;
        if (on) {
            likes.add(u.id);
        } else {
            likes.remove(u.id);
        }
        CommentLikeEntity e = new CommentLikeEntity();
        e.liked = on ? 1 : 0;
        e.like_total = base + likes.size();
        return e;
    }

    private static FoundEntity found(Post p, Req r) {
        User me = userOf(r);
        User u = user(p.user_id);
        FoundEntity e = new FoundEntity();
        e.id = p.id;
        e.nickname = u.nickname;
        e.headimg = r.url(u.headimg);
        e.content = p.content;
        e.time = p.time;
        e.images = p.images.stream().map(r::url).collect(Collectors.toList());
        e.video = r.url(p.video);
        e.like_total = p.like_base + p.likes.size();
        e.liked = me != null && p.likes.contains(me.id) ? 1 : 0;
        return e;
    }

    private static FoundListEntity foundList(Req r) {
        List<FoundEntity> all = new ArrayList<>();
        for (int i = db.found.size() - 1; i >= 0; i--) {
            all.add(found(db.found.get(i), r));
        }
        FoundListEntity e = new FoundListEntity();
        e.list = page(all, r.num("offset", 0));
        return e;
    }

    private static Object publish(Req r) {
        User u = me(r);
        String content = r.str("content");
        if ((content == null || content.trim().isEmpty()) && r.files.isEmpty()) {
            throw new Fail("请输入内容或选择图片");
        }
        Post p = new Post();
        p.id = ++nextId;
        p.user_id = u.id;
        p.content = content == null ? "" : content.trim();
        p.time = LocalDateTime.now().format(DT);
        for (Part f : r.files) {
            boolean video = f.type != null && f.type.startsWith("video") || f.filename != null && f.filename.toLowerCase(Locale.ROOT).endsWith(".mp4");
            if (video) {
                if (p.video != null) {
                    throw new Fail("只能上传一个视频");
                }
                f.type = "video/mp4";
                p.video = store(f, "video");
            } else {
                p.images.add(store(f, "found"));
            }
        }
        if (p.video != null && !p.images.isEmpty()) {
            throw new Fail("图片和视频不能同时发布");
        }
        db.found.add(p);
        return null;
    }

    // ---------------------------------------------------------------- booking

    /** Wall clock at the observatory (order times are its local times). */
    private static LocalDateTime now(Obs o) {
        int tz = o.time_zone == null || o.time_zone.isEmpty() ? 8 : Integer.parseInt(o.time_zone);
        return LocalDateTime.now(ZoneOffset.ofHours(tz));
    }

    /** Orders holding telescope time: paid, or unpaid within the pay window. */
    private static boolean active(Order o) {
        return !o.cancelled && (o.paid || payRemain(o) > 0);
    }

    private static int payRemain(Order o) {
        return (int) Math.max(0, PAY_WINDOW - (System.currentTimeMillis() - o.created) / 1000);
    }

    private static boolean booked(int telescopeId, LocalDateTime start, LocalDateTime end) {
        return db.orders.stream().anyMatch(o -> active(o) && o.telescope_id == telescopeId && o.start.isBefore(end) && start.isBefore(o.end));
    }

    /** Slot hours of a body: two hours before its transit to two after, within the day. */
    private static List<Integer> slotHours(Body b) {
        int th = LocalTime.parse(b.transit_time).getHour();
        List<Integer> hours = new ArrayList<>();
        for (int h = th - 2; h <= th + 1; h++) {
            if (h >= 0 && h <= 22) {
                hours.add(h);
            }
        }
        return hours;
    }

    private static void checkPersonal(Tel t, Obs o, Body b) {
        if (t.type != 1) {
            throw new Fail("该望远镜不支持个人模式");
        }
        if (b.personal != 1 || !b.observatories.contains(o.id)) {
            throw new Fail("该天文台无法拍摄" + b.name);
        }
    }

    /** Free personal slots of the next 30 days; slot id = epoch day * 100 + hour. */
    private static NormalTimeEntity normalTime(Req r) {
        Tel t = tel(r.num("telescope_id", -1));
        Obs o = obsOf(t);
        Body b = body(r.num("celestial_body_id", -1));
        checkPersonal(t, o, b);
        LocalDateTime now = now(o);
        NormalTimeEntity e = new NormalTimeEntity();
        e.list = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            LocalDate d = now.toLocalDate().plusDays(i);
            NormalTimeEntity.ListBean day = new NormalTimeEntity.ListBean();
            day.cdate = d.toString();
            day.ctime = new ArrayList<>();
            for (int h : slotHours(b)) {
                LocalDateTime start = d.atTime(h, 0);
                LocalDateTime end = start.plusMinutes(SLOT_MINUTES);
                if (start.isAfter(now) && !booked(t.id, start, end)) {
                    NormalTimeEntity.ListBean.CtimeBean c = new NormalTimeEntity.ListBean.CtimeBean();
                    c.id = (int) (d.toEpochDay() * 100 + h);
                    c.name = start.toLocalTime().format(DateTimeFormatter.ISO_LOCAL_TIME) + "~" + end.toLocalTime().format(DateTimeFormatter.ISO_LOCAL_TIME);
                    day.ctime.add(c);
                }
            }
            if (!day.ctime.isEmpty()) {
                e.list.add(day);
            }
        }
        return e;
    }

    private static SubEntity subPersonal(Req r) {
        User u = me(r);
        Tel t = tel(r.num("telescope_id", -1));
        Obs o = obsOf(t);
        if (r.num("observatory_id", o.id) != o.id) {
            throw new Fail("望远镜不属于该天文台");
        }
        Body b = body(r.num("celestial_body_id", -1));
        checkPersonal(t, o, b);
        int slot = r.num("view_id", -1);
        if (slot < 0 || !slotHours(b).contains(slot % 100)) {
            throw new Fail("请选择观测时段");
        }
        LocalDateTime start = LocalDate.ofEpochDay(slot / 100).atTime(slot % 100, 0);
        LocalDateTime end = start.plusMinutes(SLOT_MINUTES);
        if (!start.isAfter(now(o)) || start.isAfter(now(o).plusDays(30))) {
            throw new Fail("该时段不可预约");
        }
        if (booked(t.id, start, end)) {
            throw new Fail("该时段已被预约，请重新选择");
        }
        Order ord = newOrder(u, 1, o, t, start, end, t.price * SLOT_MINUTES);
        ord.celestial_body_id = b.id;
        return sub(ord);
    }

    private static List<TargetEntity> targets(Req r) {
        String json = r.str("target");
        List<TargetEntity> list = json == null ? null : GSON.fromJson(json, new TypeToken<List<TargetEntity>>() {
        }.getType());
        if (list == null || list.isEmpty()) {
            throw new Fail("请添加拍摄目标");
        }
        for (TargetEntity t : list) {
            try {
                if (Double.parseDouble(t.exposure_time) <= 0 || t.number <= 0) {
                    throw new NumberFormatException();
                }
            } catch (RuntimeException e) {
                throw new Fail("曝光时间和张数须大于0");
            }
        }
        return list;
    }

    /** Seconds: exposure time times count for each target, plus the overhead per target. */
    private static long duration(List<TargetEntity> targets) {
        double s = 0;
        for (TargetEntity t : targets) {
            s += Double.parseDouble(t.exposure_time) * t.number + TARGET_OVERHEAD;
        }
        return (long) Math.ceil(s);
    }

    /** Price per started minute. */
    private static double cost(Tel t, long seconds) {
        return t.price * Math.ceil(seconds / 60.0);
    }

    private static TotalPriceEntity price(double price, long duration) {
        TotalPriceEntity e = new TotalPriceEntity();
        e.total_price = money(price);
        e.duration = duration;
        return e;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static SubEntity subProfessional(Req r) {
        User u = me(r);
        Tel t = tel(r.num("telescope_id", -1));
        Obs o = obsOf(t);
        if (r.num("observatory_id", o.id) != o.id) {
            throw new Fail("望远镜不属于该天文台");
        }
        if (t.type != 2) {
            throw new Fail("该望远镜不支持专业模式");
        }
        List<TargetEntity> targets = targets(r);
        LocalDateTime start = time(r.str("view_time"));
        if (start == null) {
            throw new Fail("请选择观测时间");
        }
        if (!start.isAfter(now(o))) {
            throw new Fail("观测时间已过，请重新选择");
        }
        long duration = duration(targets);
        LocalDateTime end = start.plusSeconds(duration);
        if (booked(t.id, start, end)) {
            throw new Fail("该时间段望远镜已被预约，请重新选择");
        }
        Order ord = newOrder(u, 2, o, t, start, end, cost(t, duration));
        ord.targets = targets;
        ord.is_auto = r.num("is_auto", 0);
        return sub(ord);
    }

    private static LocalDateTime time(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            return LocalDateTime.parse(s.trim(), s.trim().length() > 16 ? DT : DM);
        } catch (RuntimeException e) {
            throw new Fail("时间格式错误");
        }
    }

    private static Order newOrder(User u, int type, Obs o, Tel t, LocalDateTime start, LocalDateTime end, double price) {
        Order ord = new Order();
        ord.id = ++nextId;
        ord.user_id = u.id;
        ord.type = type;
        ord.observatory_id = o.id;
        ord.telescope_id = t.id;
        ord.start = start;
        ord.end = end;
        ord.price = price;
        ord.created = System.currentTimeMillis();
        ord.order_no = "AP" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + ord.id;
        db.orders.add(ord);
        return ord;
    }

    private static SubEntity sub(Order o) {
        SubEntity e = new SubEntity();
        e.order_id = String.valueOf(o.id);
        return e;
    }

    /** Preset targets: the body's coordinates if given, else the user's last professional targets on this telescope. */
    private static TargetResult target(Req r) {
        User u = me(r);
        Tel t = tel(r.num("telescope_id", -1));
        TargetResult e = new TargetResult();
        e.targets = new ArrayList<>();
        int bodyId = r.num("celestial_body_id", -1);
        if (bodyId > 0) {
            Body b = body(bodyId);
            String[] ra = b.ra.split(" ");
            String[] dec = b.dec.split(" ");
            TargetEntity x = new TargetEntity();
            x.ra_h = ra[0];
            x.ra_m = ra[1];
            x.ra_s = ra[2];
            x.dec1 = dec[0];
            x.dec2 = dec[1];
            x.dec3 = dec[2];
            x.filter = t.filter.isEmpty() ? null : t.filter.get(0);
            x.bin = t.bin.get(0);
            x.exposure_time = "60";
            x.number = 10;
            e.targets.add(x);
        } else {
            for (Order o : db.orders) {
                if (o.type == 2 && o.user_id.equals(u.id) && o.telescope_id == t.id && !o.cancelled) {
                    e.targets = new ArrayList<>(o.targets);
                }
            }
        }
        return e;
    }

    /** Booked spans of the telescope on the days of the window. */
    private static TelescopeDataEntity telescopeTime(Req r) {
        Tel t = tel(r.num("telescope_id", -1));
        LocalDateTime from = time(r.str("view_time"));
        LocalDateTime to = time(r.str("view_end_time"));
        if (from == null) {
            throw new Fail("请选择观测时间");
        }
        LocalDateTime dayStart = from.toLocalDate().atStartOfDay();
        LocalDateTime dayEnd = (to == null || to.isBefore(from) ? from : to).toLocalDate().plusDays(1).atStartOfDay();
        TelescopeDataEntity e = new TelescopeDataEntity();
        e.list = db.orders.stream()
                .filter(o -> active(o) && o.telescope_id == t.id && o.start.isBefore(dayEnd) && dayStart.isBefore(o.end))
                .sorted(Comparator.comparing((Order o) -> o.start))
                .map(o -> {
                    TelescopeDataEntity.ListBean b = new TelescopeDataEntity.ListBean();
                    b.start_time = o.start.format(DT);
                    b.end_time = o.end.format(DT);
                    b.name = o.type == 1 ? "个人模式已预约" : "专业模式已预约";
                    return b;
                }).collect(Collectors.toList());
        return e;
    }

    // ---------------------------------------------------------------- orders

    private static Order order(int id) {
        return db.orders.stream().filter(o -> o.id == id).findFirst().orElseThrow(() -> new Fail("订单不存在"));
    }

    private static Order myOrder(Req r) {
        User u = me(r);
        Order o = order(r.num("order_id", -1));
        if (!o.user_id.equals(u.id)) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    private static List<Coupon> coupons(User u, double price) {
        return db.coupons.stream().filter(c -> !u.used_coupons.contains(c.id) && price >= c.min).collect(Collectors.toList());
    }

    private static double finalPrice(Order o, User u, int couponId) {
        if (couponId == 0) {
            return o.price;
        }
        Coupon c = coupons(u, o.price).stream().filter(x -> x.id == couponId).findFirst()
                .orElseThrow(() -> new Fail("该优惠券不可用"));
        return Math.max(0, o.price - c.discount);
    }

    private static void checkPayable(Order o) {
        if (o.paid) {
            throw new Fail("订单已支付");
        }
        if (o.cancelled) {
            throw new Fail("订单已取消");
        }
        if (payRemain(o) == 0) {
            throw new Fail("订单已超时，请重新预约");
        }
    }

    private static ConfirmOrderEntity confirm(Req r) {
        User u = me(r);
        Order o = myOrder(r);
        checkPayable(o);
        ConfirmOrderEntity e = new ConfirmOrderEntity();
        e.pay_remain_time = payRemain(o);
        e.order_type = o.type;
        e.real_price = money(o.price);
        e.view_time = span(o);
        e.observatory = obs(o.observatory_id).name;
        e.telescope = tel(o.telescope_id).name;
        if (o.type == 1) {
            e.normal = new ConfirmOrderEntity.Normal();
            e.normal.celestial_body = body(o.celestial_body_id).name;
        } else {
            e.major = new ConfirmOrderEntity.Major();
            e.major.target = o.targets;
            e.major.is_auto = o.is_auto;
        }
        e.coupon = new ArrayList<>();
        for (Coupon c : coupons(u, o.price)) {
            YhEntity.Yh y = new YhEntity.Yh();
            y.id = c.id;
            y.name = c.name;
            e.coupon.add(y);
        }
        return e;
    }

    /** Answers the pay request of the provider; the order stays unpaid (billing), unless its price is 0. */
    private static Object pay(Req r) {
        User u = me(r);
        Order o = myOrder(r);
        checkPayable(o);
        int couponId = r.num("coupon_id", 0);
        double price = finalPrice(o, u, couponId);
        o.coupon_id = couponId;
        if (price <= 0) {
            markPaid(o.id);
            throw new Fail(2, "订单已支付");
        }
        String nonce = Long.toHexString(RND.nextLong());
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        int payType = r.num("pay_type", 0);
        if (payType == 1) {
            // The string declares sign_type=RSA2, but the sign is an MD5 hex digest of the order
            // number, amount and nonce, and no parameter is URL-encoded. Alipay's app payment
            // instead expects an RSA-SHA256 signature, made with the merchant's private key over
            // the sorted parameters, so the Alipay SDK would not accept this string.
            return "app_id=YOUR_ALI_APP_ID&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2&timestamp=" + stamp
                    + "&version=1.0&biz_content={\"out_trade_no\":\"" + o.order_no + "\",\"total_amount\":\"" + money(price)
                    + "\",\"subject\":\"望远镜预约\"}&sign=" + md5(o.order_no + money(price) + nonce);
        }
        if (payType == 2) {
            WxRechargeEntity e = new WxRechargeEntity();
            e.appId = "YOUR_WX_APP_ID";
            e.partnerId = "YOUR_WX_PARTNER_ID";
            // The WeChat Pay prepay id is issued by WeChat's unified order call; here it is built
            // locally from the timestamp and the order id.
            e.prepayId = "wx" + stamp + o.id;
            e.nonceStr = nonce;
            e.timeStamp = stamp;
            // WeChat Pay's MD5 app signature appends "&key=" and the merchant API key before
            // hashing; this sign leaves the key out, so only the format and upper case match.
            e.sign = md5("appid=" + e.appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + e.partnerId
                    + "&prepayid=" + e.prepayId + "&timestamp=" + stamp).toUpperCase(Locale.ROOT);
            return e;
        }
        throw new Fail("请选择支付方式");
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 0 unpaid (or cancelled), and for paid orders from the clock: 1 not yet started, 2 observable now,
     * 3 data uploading (first 10 minutes after the end), 4 data processing (until 30 minutes), 5 results available.
     */
    private static int status(Order o) {
        if (!o.paid || o.cancelled) {
            return 0;
        }
        LocalDateTime now = now(obs(o.observatory_id));
        if (now.isBefore(o.start)) {
            return 1;
        }
        if (now.isBefore(o.end)) {
            return 2;
        }
        long after = Duration.between(o.end, now).toMinutes();
        return after < 10 ? 3 : after < 30 ? 4 : 5;
    }

    private static String statusName(Order o) {
        if (o.cancelled) {
            return "已取消";
        }
        if (!o.paid) {
            return "待支付";
        }
        return new String[]{"", "观测时间未到", "可观测", "数据上传中", "数据处理中", "可查看拍摄结果"}[status(o)];
    }

    private static String span(Order o) {
        return o.start.format(DM) + "~" + o.end.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm"));
    }

    private static String targetName(Order o) {
        return o.type == 1 ? body(o.celestial_body_id).name : "专业观测(" + o.targets.size() + "个目标)";
    }

    /** The user's orders, newest first: paid ones and unpaid ones still within the pay window. */
    private static List<Order> myOrders(User u) {
        List<Order> list = new ArrayList<>();
        for (int i = db.orders.size() - 1; i >= 0; i--) {
            Order o = db.orders.get(i);
            if (o.user_id.equals(u.id) && active(o)) {
                list.add(o);
            }
        }
        return list;
    }

    private static List<OrderDetailEntity> orderList(Req r) {
        User u = me(r);
        int status = r.num("status", 0);
        return page(myOrders(u).stream().filter(o -> status == 0 || status(o) == status)
                .map(o -> orderDetail(o, r)).collect(Collectors.toList()), r.num("offset", 0));
    }

    private static OrderDetailEntity orderDetail(Order o, Req r) {
        OrderDetailEntity e = new OrderDetailEntity();
        e.id = o.id;
        e.order_no = o.order_no;
        e.order_type = o.type;
        e.observatory = obs(o.observatory_id).name;
        e.telescope = tel(o.telescope_id).name;
        e.view_time = span(o);
        e.time = LocalDateTime.ofInstant(new Date(o.created).toInstant(), TimeZone.getDefault().toZoneId()).format(DT);
        e.order_status = status(o);
        e.status_name = statusName(o);
        e.web_url = o.paid ? r.base + "/live/" + o.id : null;
        if (o.type == 1) {
            e.normal = new OrderDetailEntity.Normal();
            e.normal.celestial_body = body(o.celestial_body_id).name;
        } else {
            e.major = new OrderDetailEntity.Major();
            e.major.target = o.targets;
            e.major.is_auto = o.is_auto;
        }
        return e;
    }
}
