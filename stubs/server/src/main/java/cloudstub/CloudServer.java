// Stand-in for the app's cloud API (IMainApi), which can't be had: a small in-memory server on 127.0.0.1 that serves every API path, the h5 pages and uploaded files.
package cloudstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class CloudServer {
    private static CloudServer instance;

    /** Record type (the insert* suffix) -> the value keys its records carry, as getLatestDataSummary names them. */
    private static final Map<String, String[]> KEYS = Map.of(
            "bloodPressure", new String[]{"systolicPressure", "diastolicPressure"},
            "bloodOxygen", new String[]{"bloodOxygen"},
            "heartRate", new String[]{"heartRate"},
            "ecg", new String[]{"heartRate", "hrvHpv"},
            "sleep", new String[]{"totalSleepDuration", "deepSleepDuration", "lightSleepDuration"});
    /** dataAnalysis.html type 1..5 -> record type and name. */
    private static final String[][] PAGE_TYPES = {{"bloodPressure", "血压"}, {"bloodOxygen", "血氧"},
            {"heartRate", "心率"}, {"sleep", "睡眠"}, {"ecg", "心电"}};
    /** infoContent.html code -> topic, as the app's screens link them. */
    private static final Map<String, String> TOPICS = new HashMap<>();
    private static final List<String> EDITABLE = List.of("userName", "nickName", "sex", "birthDate", "height", "weight",
            "skinColor", "avatar", "dailyRoutineHabits", "sleepDuration", "exerciseFrequency", "bloodGlucoseStatus");

    static {
        String[] topics = {"1", "心血管系统负荷", "2", "心率变异性", "3", "心血管系统压力", "4", "体质健康", "5", "交感与副交感神经平衡",
                "6", "呼吸频率", "10", "房颤", "11", "室性逸搏", "12", "房性逸搏", "13", "房性早搏", "14", "室性早搏",
                "15", "室性早搏二联律", "16", "交界性早搏", "17", "交界性逸搏", "18", "左束支传导阻滞", "19", "右束支传导阻滞",
                "30", "浅睡占比", "31", "清醒次数", "32", "深睡占比", "33", "睡眠时长", "34", "快速眼动占比"};
        for (int i = 0; i < topics.length; i += 2) {
            TOPICS.put(topics[i], topics[i + 1]);
        }
    }

    public static class User {
        public String id, phone, userName, nickName, avatar, base64Image, birthDate, sex, height, weight, skinColor;
        public int accountStatus, dailyRoutineHabits, sleepDuration, exerciseFrequency, bloodGlucoseStatus;
    }

    public static class Device {
        public String userId, imeiNumber, deviceName, deviceId;
    }

    /** A family application; status 0 pending, 1 agreed, 2 refused. */
    public static class Application {
        public String fromUserId, toUserId;
        public int status;
    }

    /** One uploaded health record: type heartRate/bloodOxygen/bloodPressure/ecg/sleep, time in epoch seconds, values as posted. */
    public static class Record {
        public String type, userId, imeiNumber;
        public long time;
        public Map<String, String> values = new LinkedHashMap<>();
    }

    public static class StoredFile {
        public String name, contentType;
        public byte[] bytes;
    }

    public static class Report {
        public String id, userId, reportName, createTime;
        public List<String> lines = new ArrayList<>();
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Users by phone number. */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** Login token -> user id. */
    public final Map<String, String> tokens = new HashMap<>();
    /** Last SMS code sent, by phone number. */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final List<Device> devices = new ArrayList<>();
    /** User id -> (family member id -> remark, "" when none); links go both ways. */
    public final Map<String, Map<String, String>> family = new HashMap<>();
    public final List<Application> applications = new ArrayList<>();
    public final List<Record> records = new ArrayList<>();
    /** Uploaded files by name, served at files/<name>. */
    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final HttpServer server;
    private long seq;

    public static synchronized CloudServer get() {
        if (instance == null) {
            try {
                instance = new CloudServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("server.url", instance.baseUrl());
        }
        return instance;
    }

    private CloudServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloudstub");
            t.setDaemon(true);
            return t;
        }));
        // the server's dispatcher thread inherits daemon status from the thread that starts it,
        // so a run ends when its own threads do
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized User userById(String id) {
        for (User u : users.values()) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    public synchronized List<Device> devicesOf(String userId) {
        return devices.stream().filter(d -> d.userId.equals(userId)).collect(Collectors.toList());
    }

    /** The user's records of one type, oldest first. */
    public synchronized List<Record> records(String userId, String type) {
        return records.stream().filter(r -> r.userId.equals(userId) && r.type.equals(type))
                .sorted((a, b) -> Long.compare(a.time, b.time)).collect(Collectors.toList());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/").substring(1);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] out;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            if (path.startsWith("h5/")) {
                String page;
                try {
                    page = page(path.substring(3), q);
                } catch (RuntimeException badQuery) {
                    page = null;
                }
                out = page == null ? null : page.getBytes(UTF_8);
                type = "text/html; charset=utf-8";
            } else if (path.startsWith("files/")) {
                StoredFile f = files.get(path.substring(6));
                out = f == null ? null : f.bytes;
                type = f == null ? type : f.contentType;
            } else {
                out = api(ex.getRequestMethod() + " " + path, q, body, ex.getRequestHeaders()).getBytes(UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null || out.length == 0 ? -1 : out.length);
        if (out != null && out.length > 0) {
            ex.getResponseBody().write(out);
        }
        ex.close();
    }

    /** The envelope rxjava/HttpResultTypeAdapterFactory reads: code, msg, result, data. */
    private String api(String route, Map<String, String> q, byte[] body, Headers h) {
        JsonObject env = new JsonObject();
        try {
            JsonElement data = gson.toJsonTree(answer(route, q, body, h));
            env.addProperty("code", 200);
            env.addProperty("msg", "成功");
            env.addProperty("result", true);
            env.add("data", data);
        } catch (RuntimeException e) {
            if (!(e instanceof Fail)) {
                e.printStackTrace();
            }
            env.addProperty("code", e instanceof Fail ? ((Fail) e).code : 500);
            env.addProperty("msg", e instanceof Fail ? e.getMessage() : "请求参数错误");
            env.addProperty("result", false);
            env.add("data", JsonNull.INSTANCE);
        }
        return gson.toJson(env);
    }

    private Object answer(String route, Map<String, String> q, byte[] body, Headers h) {
        String ct = h.getFirst("Content-Type") == null ? "" : h.getFirst("Content-Type");
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            q.putAll(query(new String(body, UTF_8)));
        }
        JsonObject json = ct.contains("json") && body.length > 0
                ? JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject() : new JsonObject();
        if (route.equals("GET business/aliyunSms/SendCode")) {
            return sendCode(q.get("phoneNumber"));
        }
        if (route.equals("POST business/auth/smsAppLogin")) {
            return login(str(json, "phonenumber"), str(json, "code"));
        }
        String token = h.getFirst("token");
        if (token == null || token.isEmpty()) {
            throw new Fail(401, "请先登录");
        }
        if (!tokens.containsKey(token)) {
            throw new Fail(401, "登录已失效，请重新登录");
        }
        User me = userById(tokens.get(token));
        String uid = q.containsKey("userId") ? q.get("userId") : json.has("userId") ? str(json, "userId")
                : json.has("id") ? str(json, "id") : me.id;
        User u = userById(uid);
        if (u == null) {
            throw new Fail(500, "用户不存在");
        }
        String friend = q.get("friendUserId");
        if (route.startsWith("POST business/tdengine/data/insert")) {
            String type = route.substring(route.lastIndexOf("insert") + 6);
            insert(u, Character.toLowerCase(type.charAt(0)) + type.substring(1), json);
            return null;
        }
        switch (route) {
            case "GET business/auth/getUserInfo":
                return me;
            case "DELETE business/auth/appLogout":
                tokens.remove(token);
                return null;
            case "DELETE business/appUser/cancel":
                deleteUser(u);
                return null;
            case "PUT business/appUser/editPersonalInfomation":
                edit(u, json);
                return null;
            case "POST file/upload":
                return upload(ct, body).get(0);
            case "POST file/uploadBatch":
                return upload(ct, body);
            case "GET business/tdengine/query/getLatestDataSummary":
                return latest(u, q.get("imeiNumber"));
            case "GET business/appUserDevice/selectBindDeviceList":
                return devicesOf(u.id);
            case "GET business/appUserDevice/bindDevice":
                bind(u, q.get("imeiNumber"), q.get("deviceName"));
                return null;
            case "GET business/appUserDevice/selectBindDevice":
                return devicesOf(u.id).stream().anyMatch(d -> d.imeiNumber.equals(q.get("imeiNumber")));
            case "GET business/appUserDevice/unbindDevice":
                if (!devices.removeIf(d -> d.userId.equals(u.id) && d.imeiNumber.equals(q.get("imeiNumber")))) {
                    throw new Fail(500, "该设备未绑定");
                }
                return null;
            case "GET business/appUserFriendRecord/selectAddUserList":
                return familyOf(u);
            case "GET business/appUserFriendRecord/selectFriendList":
                return applicationsTo(u);
            case "GET business/appUserFriendRecord/addFriendByPhone":
                apply(u, users.get(q.get("friendPhone")));
                return null;
            case "GET business/appUserFriendRecord/addUserByEwm":
            case "POST business/appUserFriend/selectAddUserList":
                apply(u, userById(friend));
                return null;
            case "GET business/appUserFriendRecord/updateFriendRecord":
                answerApplication(u, friend, q.get("applicationStatus"));
                return null;
            case "GET business/appUserFriendRecord/updateUserRemark":
                memberOf(u, friend).put(friend, q.get("friendRemark") == null ? "" : q.get("friendRemark"));
                return null;
            case "GET business/appUserFriend/unAddUser":
                applications.removeIf(a -> a.status == 0 && a.fromUserId.equals(u.id) && a.toUserId.equals(friend));
                return null;
            case "GET business/appUserFriendRecord/unAddUser":
                memberOf(u, friend).remove(friend);
                family.getOrDefault(friend, new HashMap<>()).remove(u.id);
                return null;
            case "GET business/analyzeHealthReport/list":
                List<Report> list = reports.stream().filter(r -> r.userId.equals(u.id)).collect(Collectors.toList());
                Collections.reverse(list);
                return list;
            case "POST business/analyzeHealthReport/health/report/analyze":
            case "POST business/analyzeHealthReport/health/report/analyzeThirty":
                return createReport(u, json);
            case "POST business/dataAnalysisHistory/heartRate":
                return Analysis.vitals(json.get("tongYong"), json.get("tongYongHistoryList"), "detectionData", "heartRate");
            case "POST business/dataAnalysisHistory/bloodOxygen":
                return Analysis.vitals(json.get("tongYong"), json.get("tongYongHistoryList"), "detectionData", "bloodOxygen");
            case "POST business/dataAnalysisHistory/bloodPressure":
                return Analysis.vitals(json.get("bloodPressure"), json.get("bloodPressureHistoryList"),
                        "systolicBloodPressure", "systolicPressure", "diastolicBloodPressure", "diastolicPressure");
            case "POST business/dataAnalysisHistory/egc":
                return Analysis.vitals(json.get("egcDataInputVo"), json.get("egcDataInputVoList"),
                        "heartRate", "heartRate", "hrvHPV", "hrvHpv");
            case "POST business/dataAnalysisHistory/egcBase":
                return Analysis.ecgAnalysis(json);
            case "POST business/dataAnalysisHistory/egcAiFZReportBase":
                return Analysis.aiReport(json);
            case "POST business/dataAnalysisHistory/sleepAnalysis":
                return Analysis.sleep(json);
            case "GET business/dataAnalysis/bloodSugar":
                return Analysis.vitals(gson.toJsonTree(q.get("bloodSugar")), null, "bloodSugar", "bloodSugar");
            case "POST business/feedbackSuggestion/submit":
                if (str(json, "feedbackSuggestionContent") == null || str(json, "feedbackSuggestionContent").isEmpty()) {
                    throw new Fail(500, "反馈内容不能为空");
                }
                feedback.add(json);
                return null;
            default:
                throw new Fail(404, "接口不存在：" + route);
        }
    }

    private Object sendCode(String phone) {
        if (phone == null || phone.isEmpty()) {
            throw new Fail(500, "手机号不能为空");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[cloudstub] 验证码 " + phone + ": " + code);
        return null;
    }

    private Object login(String phone, String code) {
        if (phone == null || phone.isEmpty()) {
            throw new Fail(500, "手机号不能为空");
        }
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw new Fail(500, "验证码错误");
        }
        User u = users.get(phone);
        if (u == null) {
            u = new User();
            u.id = String.valueOf(1800000000000000000L + ++seq);
            u.phone = phone;
            u.userName = phone;
            u.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
            u.base64Image = qrCode(u.id);
            users.put(phone, u);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        Map<String, Object> bean = new HashMap<>();
        bean.put("tokenId", token);
        return bean;
    }

    /** The user's id as a QR code PNG data URI (others scan it to send a family application). */
    private static String qrCode(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keys the edit request sends overwrite the profile; keys it leaves out keep their value. */
    private void edit(User u, JsonObject json) {
        try {
            for (String k : EDITABLE) {
                if (json.has(k) && !json.get(k).isJsonNull()) {
                    Field f = User.class.getField(k);
                    f.set(u, f.getType() == int.class ? (Object) json.get(k).getAsInt() : json.get(k).getAsString());
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        u.accountStatus = 1;
    }

    private void deleteUser(User u) {
        users.remove(u.phone);
        tokens.values().removeIf(u.id::equals);
        devices.removeIf(d -> d.userId.equals(u.id));
        family.remove(u.id);
        family.values().forEach(m -> m.remove(u.id));
        applications.removeIf(a -> a.fromUserId.equals(u.id) || a.toUserId.equals(u.id));
        records.removeIf(r -> r.userId.equals(u.id));
        reports.removeIf(r -> r.userId.equals(u.id));
    }

    /** The file parts of a multipart/form-data body, stored and answered as {url}. */
    private List<Map<String, String>> upload(String ct, byte[] body) {
        List<Map<String, String>> out = new ArrayList<>();
        int b = ct.indexOf("boundary=");
        if (b >= 0) {
            byte[] delim = ("--" + ct.substring(b + 9).split(";")[0].replace("\"", "").trim()).getBytes(ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                int next = indexOf(body, delim, start);
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
                if (next < 0 || headEnd < 0 || headEnd > next) {
                    break;
                }
                String head = new String(body, start, headEnd - start, UTF_8);
                Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (name.find()) {
                    Matcher type = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                    StoredFile f = new StoredFile();
                    f.name = ++seq + "_" + name.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                    f.contentType = type.find() ? type.group(1).trim() : "application/octet-stream";
                    f.bytes = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                    files.put(f.name, f);
                    Map<String, String> bean = new HashMap<>();
                    bean.put("url", baseUrl() + "files/" + f.name);
                    out.add(bean);
                }
                pos = next;
            }
        }
        if (out.isEmpty()) {
            throw new Fail(500, "未收到文件");
        }
        return out;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = from; i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) {
                if (a[i + j] != p[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Records of the posted dataList; one already held for the same type, watch and time is replaced. */
    private void insert(User u, String type, JsonObject json) {
        if (json.get("dataList") == null || !json.get("dataList").isJsonArray()) {
            throw new Fail(500, "数据不能为空");
        }
        for (JsonElement e : json.getAsJsonArray("dataList")) {
            JsonObject o = e.getAsJsonObject();
            Record r = new Record();
            r.type = type;
            r.userId = u.id;
            r.imeiNumber = o.has("imeiNumber") ? str(o, "imeiNumber") : str(json, "imeiNumber");
            try {
                r.time = o.get("detectionTime").getAsLong();
            } catch (RuntimeException noTime) {
                r.time = Instant.now().getEpochSecond();
            }
            for (Map.Entry<String, JsonElement> v : o.entrySet()) {
                if (v.getValue().isJsonPrimitive()) {
                    r.values.put(v.getKey(), v.getValue().getAsString());
                }
            }
            records.removeIf(x -> x.type.equals(type) && x.userId.equals(u.id) && x.time == r.time
                    && String.valueOf(x.imeiNumber).equals(String.valueOf(r.imeiNumber)));
            records.add(r);
        }
    }

    /** FamilyHealthData: the latest record of each type, on the given watch when one is named. */
    private JsonObject latest(User u, String imei) {
        JsonObject out = new JsonObject();
        String[][] parts = {{"bloodPressureData", "bloodPressure"}, {"bloodOxygenData", "bloodOxygen"},
                {"heartRateData", "heartRate"}, {"ecgData", "ecg"}, {"sleepData", "sleep"}};
        for (String[] p : parts) {
            Record last = null;
            for (Record r : records(u.id, p[1])) {
                if (imei == null || imei.isEmpty() || imei.equals(r.imeiNumber)) {
                    last = r;
                }
            }
            if (last != null) {
                JsonObject o = new JsonObject();
                for (String k : KEYS.get(p[1])) {
                    o.addProperty(k, last.values.get(k));
                }
                out.add(p[0], o);
            }
        }
        return out;
    }

    private void bind(User u, String imei, String name) {
        if (imei == null || imei.isEmpty()) {
            throw new Fail(500, "设备号不能为空");
        }
        for (Device d : devices) {
            if (d.imeiNumber.equals(imei)) {
                if (!d.userId.equals(u.id)) {
                    throw new Fail(500, "该手表已被其他用户绑定");
                }
                d.deviceName = name;
                return;
            }
        }
        Device d = new Device();
        d.userId = u.id;
        d.imeiNumber = imei;
        d.deviceId = imei;
        d.deviceName = name;
        devices.add(d);
    }

    private List<Map<String, String>> familyOf(User u) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map.Entry<String, String> e : family.getOrDefault(u.id, new HashMap<>()).entrySet()) {
            User f = userById(e.getKey());
            Map<String, String> bean = new LinkedHashMap<>();
            bean.put("id", f.id);
            bean.put("nickName", f.nickName);
            bean.put("remark", e.getValue());
            bean.put("avatar", f.avatar);
            out.add(bean);
        }
        return out;
    }

    /** The member's entry in the user's family, refused when the two are not linked. */
    private Map<String, String> memberOf(User u, String friendId) {
        Map<String, String> m = family.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        if (!m.containsKey(friendId)) {
            throw new Fail(500, "对方不是您的家庭成员");
        }
        return m;
    }

    private List<Map<String, String>> applicationsTo(User u) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Application a : applications) {
            if (a.status == 0 && a.toUserId.equals(u.id)) {
                User from = userById(a.fromUserId);
                Map<String, String> bean = new LinkedHashMap<>();
                bean.put("userId", from.id);
                bean.put("nickName", from.nickName);
                bean.put("avatar", from.avatar);
                out.add(bean);
            }
        }
        return out;
    }

    private void apply(User u, User to) {
        if (to == null) {
            throw new Fail(500, "该用户不存在");
        }
        if (to.id.equals(u.id)) {
            throw new Fail(500, "不能添加自己为家庭成员");
        }
        if (family.getOrDefault(u.id, new HashMap<>()).containsKey(to.id)) {
            throw new Fail(500, "对方已是您的家庭成员");
        }
        for (Application a : applications) {
            if (a.status == 0 && a.fromUserId.equals(u.id) && a.toUserId.equals(to.id)) {
                return;
            }
        }
        Application a = new Application();
        a.fromUserId = u.id;
        a.toUserId = to.id;
        applications.add(a);
    }

    private void answerApplication(User u, String fromId, String status) {
        for (Application a : applications) {
            if (a.status == 0 && a.fromUserId.equals(fromId) && a.toUserId.equals(u.id)) {
                a.status = "1".equals(status) ? 1 : 2;
                if (a.status == 1) {
                    family.computeIfAbsent(u.id, k -> new LinkedHashMap<>()).put(fromId, "");
                    family.computeIfAbsent(fromId, k -> new LinkedHashMap<>()).put(u.id, "");
                }
                return;
            }
        }
        throw new Fail(500, "没有该家庭成员申请");
    }

    /** A 30-day health report from the posted data; a kind posted empty is taken from the stored records of the last 30 days. */
    private Report createReport(User u, JsonObject json) {
        JsonObject in = json.has("healthDataThirtyInput") ? json.getAsJsonObject("healthDataThirtyInput")
                : json.has("healthDataInput") ? json.getAsJsonObject("healthDataInput") : new JsonObject();
        JsonElement vital = in.get("vitalSigns") == null ? new JsonObject() : in.get("vitalSigns");
        JsonObject vs = vital.isJsonObject() ? vital.getAsJsonObject() : new JsonObject();
        Report r = new Report();
        section(r, u, "bloodPressure", "systolicPressure", Analysis.values(vs.get("bloodPressure"), "systolic", "systolicBloodPressure"));
        section(r, u, "bloodPressure", "diastolicPressure", Analysis.values(vs.get("bloodPressure"), "diastolic", "diastolicBloodPressure"));
        section(r, u, "bloodOxygen", "bloodOxygen", Analysis.values(vs.get("bloodOxygen")));
        section(r, u, "heartRate", "heartRate", Analysis.values(vs.get("heartRate")));
        section(r, u, "ecg", "hrvHpv", Analysis.values(vs.get("ecg")));
        section(r, u, "sleep", "totalSleepDuration", Analysis.values(in.get("sleep"), "totalDuration"));
        section(r, u, "sleep", "deepSleepDuration", Analysis.values(in.get("sleep"), "deepSleep"));
        if (r.lines.isEmpty()) {
            throw new Fail(500, "近30天没有健康数据，无法生成报告");
        }
        JsonObject basic = in.has("basicInfo") ? in.getAsJsonObject("basicInfo") : new JsonObject();
        r.lines.add(0, "年龄：" + (basic.has("age") ? str(basic, "age") : "未填写") + "，性别："
                + (basic.has("gender") ? str(basic, "gender") : "未填写") + "，统计近30天数据");
        r.id = String.valueOf(++seq);
        r.userId = u.id;
        r.createTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        r.reportName = "健康报告 " + r.createTime.substring(0, 10);
        reports.add(r);
        return r;
    }

    private void section(Report r, User u, String type, String key, List<Double> posted) {
        List<Double> v = posted;
        if (v.isEmpty()) {
            long since = Instant.now().getEpochSecond() - 30L * 86400;
            for (Record rec : records(u.id, type)) {
                if (rec.time >= since) {
                    v.addAll(Analysis.values(gson.toJsonTree(rec.values.get(key))));
                }
            }
        }
        if (!v.isEmpty()) {
            double avg = v.stream().mapToDouble(d -> d).average().orElse(0);
            String level = Analysis.level(key, avg);
            r.lines.add(Analysis.summary(key, v) + (level.equals("正常") ? "" : "：" + Analysis.risk(key, level)));
        }
    }

    private String page(String name, Map<String, String> q) {
        String title;
        StringBuilder b = new StringBuilder();
        switch (name) {
            case "agreement.html":
                title = "用户协议";
                b.append("<p>本服务为本机的云端替身，仅用于本地运行和测试。注册即表示您同意在本机保存登录和健康数据。</p>");
                break;
            case "privacy.html":
                title = "隐私政策";
                b.append("<p>您的数据只保存在本机云端替身的内存中，服务停止后即被清除，不会发送给任何第三方。</p>");
                break;
            case "dataAnalysis.html": {
                int t = q.get("type") == null ? 0 : Integer.parseInt(q.get("type"));
                if (t < 1 || t > 5) {
                    return null;
                }
                String type = PAGE_TYPES[t - 1][0];
                title = PAGE_TYPES[t - 1][1] + "数据分析";
                String date = q.get("date") == null || q.get("date").length() < 10 ? null : q.get("date").substring(0, 10);
                String imei = q.get("imeiNumber");
                List<Record> rs = new ArrayList<>();
                for (Record r : records(String.valueOf(q.get("userId")), type)) {
                    if ((imei == null || imei.isEmpty() || imei.equals(r.imeiNumber)) && (date == null || date.equals(
                            LocalDate.ofInstant(Instant.ofEpochSecond(r.time), ZoneId.systemDefault()).toString()))) {
                        rs.add(r);
                    }
                }
                b.append("<p>日期：").append(esc(date == null ? "全部" : date)).append("，记录数：").append(rs.size()).append("</p>");
                for (String k : KEYS.get(type)) {
                    List<Double> v = new ArrayList<>();
                    rs.forEach(r -> v.addAll(Analysis.values(gson.toJsonTree(r.values.get(k)))));
                    if (!v.isEmpty()) {
                        b.append("<p>").append(esc(Analysis.summary(k, v))).append("</p>");
                    }
                }
                break;
            }
            case "infoContent.html":
                title = TOPICS.getOrDefault(q.get("code"), "健康知识");
                b.append("<p>条目编号：").append(esc(q.get("code"))).append("</p>");
                if (q.get("num") != null) {
                    b.append("<p>您的数值：").append(esc(q.get("num"))).append("</p>");
                }
                break;
            case "healthReport.html": {
                Report r = reports.stream().filter(x -> x.id.equals(q.get("id"))).findFirst().orElse(null);
                if (r == null) {
                    return null;
                }
                title = r.reportName;
                b.append("<p>生成时间：").append(esc(r.createTime)).append("</p>");
                r.lines.forEach(l -> b.append("<p>").append(esc(l)).append("</p>"));
                break;
            }
            case "ask.html": {
                title = "健康问答";
                JsonObject d = q.get("data") == null ? new JsonObject() : JsonParser.parseString(q.get("data")).getAsJsonObject();
                b.append("<p>您好，").append(esc(d.has("nickName") ? str(d, "nickName") : "用户")).append("，请输入您的健康问题。</p>");
                break;
            }
            default:
                return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + b + "</body></html>";
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw != null) {
            for (String p : raw.split("&")) {
                int i = p.indexOf('=');
                if (!p.isEmpty()) {
                    m.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), UTF_8));
                }
            }
        }
        return m;
    }
}
