/* Stand-in for the vendor's server (not reachable here): a small HTTP server on loopback that
 * answers the ApiService endpoints the app's jobs call, keeping users, codes, files and every
 * saved record in memory. Point the app at it with -Dseader.baseUrl=<baseUrl()>.
 * Replies use the JSON shapes of the app's beans (BaseBean: code 0 = success, message). */
package standin.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class VendorServer {
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Multisport start and end times, as the app sends them. */
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    /** uid -> profile (phone, password, token and what setUserInfo stored). */
    private final Map<Integer, Map<String, String>> users = new LinkedHashMap<>();
    /** phone -> last verification code sent; phones whose code was checked may log in without password. */
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    /** "uid/endpoint" -> the saved records, each the parameters it was saved with. */
    private final Map<String, List<Map<String, String>>> records = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> tickets = new HashMap<>();
    private final Map<String, Object> release = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> firmware = new HashMap<>();
    private int nextId = 1001;
    private int nextRecord = 1;
    private HttpServer http;

    /** Starts on 127.0.0.1 at the port (0 = any free one) and returns the port. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** The value for ApiDefine.BASE_URL (system property seader.baseUrl). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/seador/";
    }

    /** The last verification code sent to the phone (the server also logs it). */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The records saved for the uid by the endpoint, each the parameters it was saved with. */
    public synchronized List<Map<String, String>> saved(String uid, String endpoint) {
        return new ArrayList<>(rows(uid, endpoint));
    }

    /** Makes an app release known to downloadUrl. */
    public synchronized void publishApp(String appVersion, String appUrl) {
        release.put("appVersion", appVersion);
        release.put("appUrl", appUrl);
        release.put("update_time", LocalDateTime.now().format(TIME));
    }

    /** Makes a firmware known to firmware/getFirmwareList for the project number. */
    public synchronized void publishFirmware(String projectNo, String version, String url, String remark) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("version", version);
        f.put("url", url);
        f.put("remark", remark);
        firmware.computeIfAbsent(projectNo, k -> new ArrayList<>()).add(0, f);
    }

    public static void main(String[] args) throws IOException {
        VendorServer server = new VendorServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8082);
        System.out.println("VendorServer: " + server.baseUrl() + "  (-Dseader.baseUrl=" + server.baseUrl() + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/(seador/)?", "");
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                if (path.startsWith("files/") && files.containsKey(path.substring(6))) {
                    body = files.get(path.substring(6));
                    type = "application/octet-stream";
                } else {
                    Map<String, String> p = new HashMap<>();
                    Map<String, byte[]> parts = new HashMap<>();
                    form(ex.getRequestURI().getRawQuery(), p);
                    body(ex.getRequestHeaders().getFirst("Content-Type"), in, p, parts);
                    body = gson.toJson(answer(ex.getRequestMethod(), path, p, parts)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            body = gson.toJson(result(1, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String method, String path, Map<String, String> p, Map<String, byte[]> parts) {
        String[] seg = path.split("/");
        String phone = p.get("phone");
        String uid = p.containsKey("uid") ? p.get("uid") : p.get("id");
        Map<String, String> user = uid == null ? null : users.get(toInt(uid));
        switch (seg[0]) {
            case "sendVerificationCode": {
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(phone, code);
                System.out.println("VendorServer: verification code for " + phone + " is " + code);
                // "YES": the number has an account (SMS login), "NO": it may register.
                return result(0, byPhone(phone) != null ? "YES" : "NO");
            }
            case "verificationCode":
                if (!codeOk(p)) return result(10017, "验证码错误");
                verified.add(phone);
                return result(0, "success");
            case "register": {
                if (p.containsKey("code") && !codeOk(p)) return result(10017, "验证码错误");
                if (byPhone(phone) != null) return result(1, "该手机号已注册");
                return data(toInt(newUser(phone, p.get("password")).get("id")));
            }
            case "login": {
                Map<String, String> u = byPhone(phone);
                String password = p.getOrDefault("password", "");
                if ("youke".equals(p.get("model"))) {
                    // Third-party login: phone carries the platform's token, the account is made on first use.
                    if (u == null) u = newUser(phone, "");
                } else if (u == null) {
                    return result(1, "该手机号未注册");
                } else if (password.isEmpty() ? !verified.remove(phone) : !password.equals(u.get("password"))) {
                    return result(1, "密码错误");
                }
                u.put("token", UUID.randomUUID().toString());
                return data(map("id", toInt(u.get("id")), "phone", u.get("phone"), "token", u.get("token"), "userStatus", 0));
            }
            case "resetPassword": {
                Map<String, String> u = byPhone(phone);
                if (!codeOk(p)) return result(10017, "验证码错误");
                if (u == null) return result(1, "该手机号未注册");
                return setPassword(u, p);
            }
            case "updatePassword":
                Map<String, String> byPath = users.get(toInt(seg[1]));
                return byPath == null ? result(1, "用户不存在") : setPassword(byPath, p);
            case "setUserInfo":
                if (user == null) return result(1, "用户不存在");
                p.forEach((k, v) -> {
                    if (!k.equals("id") && !k.equals("phone") && !k.equals("password") && !k.equals("token")) user.put(k, v);
                });
                return result(0, "success");
            case "user":
                byPath = users.get(toInt(seg[1]));
                return byPath == null ? result(1, "用户不存在") : data(profile(byPath));
            case "users":
                return user == null ? result(1, "用户不存在") : data(map("list", List.of(profile(user))));
            case "upload": {
                byte[] file = parts.get("file");
                if (file == null) return result(1, "没有文件");
                String name = seg[1] + "-" + nextRecord++ + "-" + p.getOrDefault("file", "file");
                files.put(name, file);
                return data(map("url", baseUrl() + "files/" + java.net.URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20")));
            }
            case "logout":
                if (user == null) return result(1, "用户不存在");
                user.remove("token");
                return result(0, "success");
            case "logoutAccount":
                if (user == null) return result(1, "用户不存在");
                users.remove(toInt(uid));
                records.keySet().removeIf(k -> k.startsWith(uid + "/"));
                return result(0, "success");
            case "uploadFeedPic":
                // Every file part (the image "file", the zipped log "file2"), its record field naming the stored file.
                parts.forEach((part, file) -> {
                    String name = "feedback-" + nextRecord + "-" + p.get(part);
                    files.put(name, file);
                    p.put(part, name);
                });
                return save(uid, "uploadFeedPic", p);
            case "downloadUrl":
                if (release.isEmpty()) return result(1, "暂无版本");
                Map<String, Object> r = result(0, "success");
                r.putAll(release);
                return r;
            case "getTotkenByMac":
            case "getQrticketByMac": {
                String mac = p.get("mac");
                String ticket = tickets.computeIfAbsent(mac, k -> "seader-" + k + "-" + UUID.randomUUID());
                return data(map("mac", mac, "qrticket", ticket, "type", 1));
            }
            case "menstruation":
                if ("POST".equals(method)) return replace(uid, "menstruation", p);
                List<Map<String, String>> mens = rows(uid, "menstruation");
                if (mens.isEmpty()) return result(1, "暂无数据");
                Map<String, String> m = mens.get(0);
                return data(map("cycleLength", toInt(m.get("cycleLength")), "durationTime", toInt(m.get("durationTime")),
                        "lastPeriod", m.get("lastPeriod")));
            case "saveStepDayData":
            case "getPastDateStepSave":
            case "saveSleepDayData":
            case "saveSleepDetailData":
            case "saveHeartDetailData":
            case "heart":
            case "saveBlood":
            case "saveTemperature":
            case "multisport":
                return save(uid, seg[0], p);
            case "firmware":
                switch (seg[1]) {
                    case "saveRawMotionData":
                        return save(uid, "saveRawMotionData", p);
                    case "getDataBeforeDay":
                        // The raw watch records uploaded before, concatenated for HistoDecoder.HealthDataParse.
                        return result(0, rows(uid, "saveRawMotionData").stream().map(x -> x.get("param")).collect(Collectors.joining()));
                    case "getFirmwareList": {
                        List<Map<String, String>> list = firmware.get(p.get("projectNo"));
                        return list == null ? result(1, "暂无固件") : data(map("list", list));
                    }
                }
                break;
            case "getBloodList":
                return bloodList(rows(uid, "saveBlood", "startTime", p.get("day")));
            case "chart":
                return data(map("jsonArrayTime", hourly(p.get("day"), "1".equals(p.get("type"))
                        ? rows(uid, "heart", "testTime", p.get("day")) : rows(uid, "saveTemperature", "startTime", p.get("day"), "2"))));
            case "hearts": {
                String heartType = p.get("heartType");
                List<Map<String, String>> list = filter(rows(uid, "heart", "testTime", p.get("testTime")),
                        x -> heartType == null || heartType.equals(x.get("heartType")));
                list.sort(Comparator.comparing((Map<String, String> x) -> x.get("testTime")).reversed());
                return data(map("data", map("list", page(list, p).stream().map(x -> map("heart", toInt(x.get("heart")),
                        "heartType", toInt(x.get("heartType")), "testTime", x.get("testTime"))).collect(Collectors.toList()))));
            }
            case "searchHeartData":
                return data(map("list", byHour(rows(uid, "heart", "testTime", p.get("month")), "testTime", "heart", true)));
            case "getPastDateStep":
                if ("hour".equals(p.get("type"))) {
                    return data(map("list", byHour(rows(uid, "getPastDateStepSave", "startTime", p.get("month")), "startTime", "stepParam", false)));
                }
                return data(map("list", byDay(rows(uid, "saveStepDayData", "startTime", p.get("month")), "startTime").entrySet().stream()
                        .map(e -> map("day", e.getKey(), "stepSum", (int) sum(e.getValue(), "step"))).collect(Collectors.toList())));
            case "getStandardStep":
                return data(map("list", byHour(rows(uid, "getPastDateStepSave", "startTime", p.get("day")), "startTime", "stepParam", false)
                        .stream().filter(h -> (int) h.get("stepSum") > 200)
                        .map(h -> map("startTime", h.get("hour") + ":00-" + ((int) h.get("hour") + 1) + ":00", "step", h.get("stepSum")))
                        .collect(Collectors.toList())));
            case "searchSleepData": {
                if ("day".equals(p.get("type"))) {
                    return data(map("list", byDay(rows(uid, "saveSleepDayData", "startTime", p.get("startTime")), "startTime").entrySet().stream()
                            .map(e -> map("day", e.getKey(), "value", (int) (sum(e.getValue(), "deepSleep") + sum(e.getValue(), "lightSleep")
                                    + sum(e.getValue(), "awake")))).collect(Collectors.toList())));
                }
                String from = p.get("startTime"), to = p.get("endTime");
                List<Map<String, Object>> values = new ArrayList<>();
                for (Map<String, String> x : sorted(filter(rows(uid, "saveSleepDetailData"),
                        x -> x.get("startTime").compareTo(from) >= 0 && x.get("startTime").compareTo(to) <= 0), "startTime")) {
                    for (String v : x.get("sleepParam").split(",")) if (!v.trim().isEmpty()) values.add(map("value", toInt(v.trim())));
                }
                Map<String, Object> reply = data(map("list", values));
                reply.put("message", from + "#" + to);
                return reply;
            }
            case "sleepQualityList":
                return data(map("list", night(uid, p.get("day"))));
            case "multisports": {
                String sportType = p.get("sportType");
                List<Map<String, String>> list = filter(rows(uid, "multisport", "day", p.get("day")),
                        x -> sportType == null || sportType.isEmpty() || sportType.equals(x.get("sportType")));
                return data(map("list", page(sorted(list, "startTime"), p).stream().map(this::sport).collect(Collectors.toList())));
            }
            case "gettingData": {
                // How many records of each kind were saved since the given time.
                Map<String, Object> counts = new TreeMap<>();
                String since = p.getOrDefault("time", "");
                records.forEach((k, list) -> {
                    if (k.startsWith(uid + "/")) counts.put(k.substring(k.indexOf('/') + 1),
                            filter(list, x -> x.getOrDefault("startTime", x.getOrDefault("testTime", x.getOrDefault("day", ""))).compareTo(since) >= 0).size());
                });
                return data(counts);
            }
            case "index":
                return index(uid, p.get("day"));
            case "getMyWeek":
                return myWeek(uid, user);
        }
        return result(404, "no such endpoint: " + path);
    }

    // ---- users ----

    private Map<String, String> newUser(String phone, String password) {
        Map<String, String> u = new LinkedHashMap<>();
        u.put("id", String.valueOf(nextId++));
        u.put("phone", phone);
        u.put("password", password);
        users.put(toInt(u.get("id")), u);
        return u;
    }

    private Map<String, String> byPhone(String phone) {
        return users.values().stream().filter(u -> u.get("phone").equals(phone)).findFirst().orElse(null);
    }

    private boolean codeOk(Map<String, String> p) {
        String code = codes.get(p.get("phone"));
        return code != null && code.equals(p.get("code"));
    }

    private Map<String, Object> setPassword(Map<String, String> u, Map<String, String> p) {
        String pwd = p.get("newPassword");
        if (pwd == null || pwd.isEmpty() || !pwd.equals(p.get("confirmPassword"))) return result(1, "密码不一致");
        u.put("password", pwd);
        return result(0, "success");
    }

    /** The profile as UserBean.DataBean / UsersBean read it: no password, no token. */
    private Map<String, Object> profile(Map<String, String> u) {
        Map<String, Object> out = new LinkedHashMap<>(u);
        out.remove("password");
        out.remove("token");
        return out;
    }

    // ---- records ----

    private Map<String, Object> save(String uid, String kind, Map<String, String> p) {
        if (uid == null) return result(1, "缺少uid");
        p.put("id", String.valueOf(nextRecord++));
        rows(uid, kind).add(p);
        return result(0, "success");
    }

    private Map<String, Object> replace(String uid, String kind, Map<String, String> p) {
        if (uid == null) return result(1, "缺少uid");
        rows(uid, kind).clear();
        return save(uid, kind, p);
    }

    private List<Map<String, String>> rows(String uid, String kind) {
        return records.computeIfAbsent(uid + "/" + kind, k -> new ArrayList<>());
    }

    /** The records whose time field starts with the prefix (a day or a month), and of the type if given. */
    private List<Map<String, String>> rows(String uid, String kind, String timeKey, String prefix, String... type) {
        return filter(rows(uid, kind), x -> x.getOrDefault(timeKey, "").startsWith(prefix == null ? "" : prefix)
                && (type.length == 0 || type[0].equals(x.get("type"))));
    }

    private static List<Map<String, String>> filter(List<Map<String, String>> list, Predicate<Map<String, String>> keep) {
        return list.stream().filter(keep).collect(Collectors.toList());
    }

    private static List<Map<String, String>> sorted(List<Map<String, String>> list, String key) {
        list.sort(Comparator.comparing(x -> x.getOrDefault(key, "")));
        return list;
    }

    private static <T> List<T> page(List<T> list, Map<String, String> p) {
        int size = p.containsKey("pageSize") ? toInt(p.get("pageSize")) : list.size();
        int from = Math.min(list.size(), (Math.max(1, p.containsKey("page") ? toInt(p.get("page")) : 1) - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private static TreeMap<String, List<Map<String, String>>> byDay(List<Map<String, String>> list, String timeKey) {
        return list.stream().collect(Collectors.groupingBy(x -> x.get(timeKey).substring(0, Math.min(10, x.get(timeKey).length())),
                TreeMap::new, Collectors.toList()));
    }

    /** [{hour, stepSum}] per hour of the time field: the sum (or the average) of the value field. */
    private static List<Map<String, Object>> byHour(List<Map<String, String>> list, String timeKey, String valueKey, boolean average) {
        TreeMap<Integer, List<Map<String, String>>> hours = list.stream().collect(
                Collectors.groupingBy(x -> hour(x.get(timeKey)), TreeMap::new, Collectors.toList()));
        List<Map<String, Object>> out = new ArrayList<>();
        hours.forEach((h, xs) -> out.add(map("hour", h, average ? "value" : "stepSum",
                (int) Math.round(sum(xs, valueKey) / (average ? xs.size() : 1)))));
        return out;
    }

    /** Rows [day, "HH:00", max, average, min] per hour with readings, as the getTest30 charts read them. */
    private static List<List<String>> hourly(String day, List<Map<String, String>> list) {
        String key = list.isEmpty() || list.get(0).containsKey("startTime") ? "startTime" : "testTime";
        String value = key.equals("testTime") ? "heart" : "value";
        TreeMap<Integer, List<Double>> hours = new TreeMap<>();
        for (Map<String, String> x : list) hours.computeIfAbsent(hour(x.get(key)), h -> new ArrayList<>()).add(num(x.get(value)));
        List<List<String>> out = new ArrayList<>();
        hours.forEach((h, vs) -> out.add(List.of(day, String.format("%02d:00", h),
                fmt(vs.stream().mapToDouble(d -> d).max().orElse(0)),
                fmt(Math.round(vs.stream().mapToDouble(d -> d).average().orElse(0))),
                fmt(vs.stream().mapToDouble(d -> d).min().orElse(0)))));
        return out;
    }

    private Map<String, Object> bloodList(List<Map<String, String>> list) {
        if (list.isEmpty()) return result(0, "0,0,0", "0,#0,");
        StringBuilder high = new StringBuilder(), low = new StringBuilder();
        for (Map<String, String> x : sorted(list, "startTime")) {
            high.append(x.get("systolic")).append(',');
            low.append(x.get("diastolic")).append(',');
        }
        return result(0, avg(list, "diastolic") + "," + avg(list, "systolic") + "," + list.size(), high + "#" + low);
    }

    /** The sleep segments of the night before the day, 19:00 to 09:00, as sleepQualityList rows. */
    private List<Map<String, Object>> night(String uid, String day) {
        LocalDate d = LocalDate.parse(day.substring(0, 10));
        String from = d.minusDays(1) + " 19:00:00", to = d + " 09:00:00";
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, String> x : sorted(filter(rows(uid, "saveSleepDayData"),
                x -> x.get("startTime").compareTo(from) >= 0 && x.get("startTime").compareTo(to) <= 0), "startTime")) {
            int deep = toInt(x.get("deepSleep")), light = toInt(x.get("lightSleep")), awake = toInt(x.get("awake"));
            out.add(map("start_time", x.get("startTime"),
                    "end_time", LocalDateTime.parse(x.get("startTime"), TIME).plusMinutes(deep + light + awake).format(TIME),
                    "deep_sleep", deep, "light_sleep", light, "awake_sleep", awake));
        }
        return out;
    }

    private Map<String, Object> sport(Map<String, String> x) {
        return map("id", Long.parseLong(x.get("id")), "day", x.get("day"), "startTime", x.get("startTime"), "endTime", x.get("endTime"),
                "sportTime", seconds(x), "sportType", x.get("sportType"), "sportMileage", num(x.get("sportMileage")),
                "sportCalorie", (int) num(x.get("sportCalorie")), "sportSpeed", x.get("sportSpeed"), "sportData", x.get("sportData"),
                "stratPoint", x.get("stratPoint"), "endPoint", x.get("endPoint"));
    }

    private Map<String, Object> index(String uid, String day) {
        Function<List<Map<String, String>>, Map<String, String>> last = l -> l.isEmpty() ? null
                : l.stream().max(Comparator.comparing(x -> x.getOrDefault("startTime", x.getOrDefault("testTime", "")))).get();
        Map<String, String> heart = last.apply(rows(uid, "heart", "testTime", day));
        Map<String, String> temperature = last.apply(rows(uid, "saveTemperature", "startTime", day, "2"));
        Map<String, String> blood = last.apply(rows(uid, "saveBlood", "startTime", day));
        Map<String, String> sport = last.apply(rows(uid, "multisport", "day", day));
        List<Map<String, Object>> latest = new ArrayList<>();
        latest.add(heart == null ? null : map("temp1", heart.get("testTime"), "temp2", heart.get("heart")));
        latest.add(temperature == null ? null : map("temp1", temperature.get("startTime"), "temp2", temperature.get("value")));
        latest.add(blood == null ? null : map("temp1", blood.get("startTime"), "temp2", blood.get("systolic"), "temp3", blood.get("diastolic")));
        List<Map<String, Object>> night = night(uid, day);
        int slept = night.stream().mapToInt(x -> (int) x.get("deep_sleep") + (int) x.get("light_sleep")).sum();
        return data(map("latestTime", latest,
                "indexSleep", night.isEmpty() ? List.of() : List.of(map("temp2", String.valueOf(slept))),
                "sport", sport == null ? List.of() : List.of(map("temp", fmt(num(sport.get("sportCalorie"))),
                        "temp1", clock(sport.get("startTime")), "temp2", clock(sport.get("endTime")), "temp3", String.valueOf(seconds(sport)),
                        "value", fmt(num(sport.get("sportMileage"))),
                        "week", WEEK[LocalDate.parse(day.substring(0, 10)).getDayOfWeek().ordinal()]))));
    }

    private Map<String, Object> myWeek(String uid, Map<String, String> user) {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY), lastMonday = monday.minusWeeks(1);
        int goal = user != null && user.containsKey("step") ? toInt(user.get("step")) : 10000;
        Map<String, Object> d = new LinkedHashMap<>();
        List<Map<String, Object>> step = new ArrayList<>(), sport = new ArrayList<>(), sleep = new ArrayList<>(),
                heart = new ArrayList<>(), temperature = new ArrayList<>(), blood = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            String day = monday.plusDays(i).toString(), week = WEEK[i];
            List<Map<String, String>> s = rows(uid, "saveStepDayData", "startTime", day);
            if (!s.isEmpty()) step.add(map("week", week, "value", (int) sum(s, "step"), "temp", (int) sum(s, "distance"), "temp2", (int) sum(s, "calorie")));
            List<Map<String, String>> m = rows(uid, "multisport", "day", day);
            if (!m.isEmpty()) sport.add(map("week", week, "value", (int) sum(m, "sportCalorie"),
                    "temp", (int) m.stream().mapToLong(VendorServer::seconds).sum(), "temp2", (int) sum(m, "sportMileage")));
            List<Map<String, String>> z = rows(uid, "saveSleepDayData", "startTime", day);
            if (!z.isEmpty()) sleep.add(map("week", week, "value", (int) sum(z, "deepSleep"), "temp", (int) sum(z, "lightSleep"), "temp2", (int) sum(z, "awake")));
            List<Map<String, String>> h = rows(uid, "heart", "testTime", day);
            if (!h.isEmpty()) heart.add(map("week", week, "value", avg(h, "heart")));
            List<Map<String, String>> t = rows(uid, "saveTemperature", "startTime", day, "2");
            if (!t.isEmpty()) temperature.add(map("week", week, "value", sum(t, "value") / t.size()));
            List<Map<String, String>> b = rows(uid, "saveBlood", "startTime", day);
            if (!b.isEmpty()) blood.add(map("week", week, "temp1", avg(b, "systolic"), "temp2", avg(b, "diastolic")));
        }
        d.put("step", step);
        d.put("sport", sport);
        d.put("sleep", sleep);
        d.put("heart", heart);
        d.put("temperature", temperature);
        d.put("blood", blood);
        int reached = goalDays(uid, monday, goal), reachedBefore = goalDays(uid, lastMonday, goal);
        d.put("healthIndex", List.of(map("value", reached * 100 / 7, "temp", sleepMinutes(uid, lastMonday), "temp2", sleepMinutes(uid, monday))));
        List<Map<String, Object>> contrast = new ArrayList<>();
        for (LocalDate w : List.of(lastMonday, monday)) {
            List<Map<String, String>> s = week(uid, "saveStepDayData", "startTime", w);
            contrast.add(map("temp", (int) sum(s, "distance"), "value", (int) sum(s, "step")));
        }
        for (LocalDate w : List.of(monday, lastMonday)) contrast.add(map("value", avg(week(uid, "heart", "testTime", w), "heart"), "temp", 0));
        for (LocalDate w : List.of(monday, lastMonday)) contrast.add(map("value",
                avg(filter(week(uid, "saveTemperature", "startTime", w), x -> "2".equals(x.get("type"))), "value"), "temp", 0));
        for (LocalDate w : List.of(monday, lastMonday)) {
            List<Map<String, String>> b = week(uid, "saveBlood", "startTime", w);
            contrast.add(map("value", avg(b, "systolic"), "temp", avg(b, "diastolic")));
        }
        d.put("step_contrast", contrast);
        d.put("week_standard", List.of(map("value", reached, "temp2", reachedBefore)));
        return data(d);
    }

    private List<Map<String, String>> week(String uid, String kind, String timeKey, LocalDate monday) {
        String from = monday.toString(), to = monday.plusDays(7).toString();
        return filter(rows(uid, kind), x -> x.getOrDefault(timeKey, "").compareTo(from) >= 0 && x.getOrDefault(timeKey, "").compareTo(to) < 0);
    }

    private int goalDays(String uid, LocalDate monday, int goal) {
        return (int) byDay(week(uid, "saveStepDayData", "startTime", monday), "startTime").values().stream()
                .filter(day -> sum(day, "step") >= goal).count();
    }

    private int sleepMinutes(String uid, LocalDate monday) {
        List<Map<String, String>> z = week(uid, "saveSleepDayData", "startTime", monday);
        return (int) (sum(z, "deepSleep") + sum(z, "lightSleep"));
    }

    // ---- values ----

    private static double sum(List<Map<String, String>> list, String key) {
        double s = 0;
        for (Map<String, String> x : list) {
            for (String v : x.getOrDefault(key, "").split(",")) if (!v.trim().isEmpty()) s += num(v.trim());
        }
        return s;
    }

    private static int avg(List<Map<String, String>> list, String key) {
        return list.isEmpty() ? 0 : (int) Math.round(sum(list, key) / list.size());
    }

    private static long seconds(Map<String, String> x) {
        try {
            return Duration.between(LocalDateTime.parse(x.get("startTime"), MINUTE), LocalDateTime.parse(x.get("endTime"), MINUTE)).getSeconds();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int hour(String time) {
        return time != null && time.length() >= 13 ? Integer.parseInt(time.substring(11, 13)) : 0;
    }

    private static String clock(String time) {
        return time != null && time.length() >= 16 ? time.substring(11, 16) : time;
    }

    private static double num(String v) {
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static int toInt(String v) {
        return (int) Math.round(num(v));
    }

    private static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    // ---- replies and requests ----

    private static Map<String, Object> result(int code, String message, Object... data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("message", message);
        if (data.length > 0) r.put("data", data[0]);
        return r;
    }

    private static Map<String, Object> data(Object data) {
        return result(0, "success", data);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static void form(String raw, Map<String, String> p) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Form fields, JSON object fields (numbers as plain text) and multipart parts, into p; file parts into parts. */
    private void body(String type, byte[] in, Map<String, String> p, Map<String, byte[]> parts) {
        if (type == null || in.length == 0) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(in, StandardCharsets.UTF_8), p);
        } else if (type.startsWith("application/json")) {
            Map<?, ?> json = gson.fromJson(new String(in, StandardCharsets.UTF_8), Map.class);
            json.forEach((k, v) -> {
                if (v != null) p.put((String) k, v instanceof Double ? fmt((Double) v) : v instanceof String ? (String) v : gson.toJson(v));
            });
        } else if (type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String all = new String(in, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                // Header text (field and file names) is UTF-8, as OkHttp writes it.
                String headers = new String(part.substring(0, head).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                String name = headers.replaceFirst("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
                byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=\"")) {
                    parts.put(name, value);
                    p.put(name, headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"));
                } else {
                    String text = new String(value, StandardCharsets.UTF_8);
                    // @PartMap values go through the Gson converter, so strings arrive JSON-quoted.
                    p.put(name, text.startsWith("\"") ? gson.fromJson(text, String.class) : text);
                }
            }
        }
    }
}
