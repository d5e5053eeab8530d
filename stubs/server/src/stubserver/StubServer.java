// Stands in for the app's server (the ApiService endpoints and the files under files/): a small working server on
// the JDK's HttpServer with the server's rules and state (signature, SMS codes, users, tokens, WeChat binding,
// lessons, classroom, white-board version, picture config). Lessons, courses and settings come from
// stubserver/data.json beside this class; files/... are served from stubserver/files/, where a zip is built on
// request from the folder of its name.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {
    private static final long RESEND_MS = 60_000, CODE_LIFE_MS = 5 * 60_000, TOKEN_LIFE_MS = 7L * 24 * 3600_000;
    private static final Gson GSON = new Gson();
    /** Picture fields: answered as absolute URLs on this server (comma-separated or in lists). */
    private static final List<String> PICTURES = Arrays.asList("imageCourseware", "headPortraitUrl", "docCoursewareList",
            "docHomeworkList", "categoryImgPath");
    /** The web pages that the app opens in a browser: answered from files/pages without the signature check. */
    private static final List<String> PAGES = Arrays.asList("userloginprotocol", "accountDeletion/index",
            "planetLesson/preLesson", "leadreg");

    /** A user as UserInfoModel reads it; unionId is the bound WeChat account. */
    static class User {
        int id;
        String mobile, studentName = "", birthday = "", headPortraitUrl = "";
        int gender = -1, diamonds, hasCompleteInfo, mvps;
        JsonArray courseList;
        transient String unionId;
    }

    static class Code { String code; long sentAt; }

    static class Session { User user; long issuedAt; }

    static class Failure extends Exception {
        final String code;
        Failure(String code, String message) { super(message); this.code = code; }
    }

    private final HttpServer http;
    private final Path files;
    private final JsonObject data;
    private final long started = System.currentTimeMillis();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();

    private StubServer(int port) throws Exception {
        Path dir = Paths.get(StubServer.class.getResource("/stubserver/data.json").toURI()).getParent();
        data = GSON.fromJson(new String(Files.readAllBytes(dir.resolve("data.json")), StandardCharsets.UTF_8), JsonObject.class);
        files = dir.resolve("files");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start() throws Exception {
        return new StubServer(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS last sent to this phone: the verification code, or null when none was sent. */
    public synchronized String lastSms(String phone) {
        return outbox.get(phone);
    }

    public static void main(String[] args) throws Exception {
        System.out.println(new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        if (PAGES.contains(path)) {
            path = "files/pages/" + path + ".html";
        }
        if (path.startsWith("files/")) {
            serveFile(ex, path);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        if ("POST".equals(ex.getRequestMethod()) || "PUT".equals(ex.getRequestMethod())) {
            Map<String, Object> body = GSON.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() {}.getType());
            if (body != null) params.putAll(body);
        }
        JsonObject answer = new JsonObject();
        try {
            checkSignature(ex, params);
            answer.add("data", route(path, ex.getRequestHeaders().getFirst("token"), params));
            answer.addProperty("success", true);
        } catch (Failure f) {
            JsonObject error = new JsonObject();
            error.addProperty("code", f.code);
            error.addProperty("message", f.getMessage());
            answer.addProperty("success", false);
            answer.add("error", error);
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void checkSignature(HttpExchange ex, Map<String, Object> params) throws Failure {
        Map<String, Object> signed = new TreeMap<>(params);
        for (String h : new String[]{"a", "c", "p", "v", "t", "token", "u"}) {
            String value = ex.getRequestHeaders().getFirst(h);
            boolean common = h.length() == 1 && !"u".equals(h);
            if (value == null && common) throw new Failure("10001", "签名错误");
            if (common || value != null && !value.isEmpty()) signed.put(h, value);
        }
        String s = ex.getRequestHeaders().getFirst("s");
        String plain = signed.entrySet().stream().map(e -> e.getKey() + "=" + String.valueOf(e.getValue()))
                .collect(Collectors.joining("&"));
        if (s == null || !s.equals(md5(plain))) throw new Failure("10001", "签名错误");
    }

    private JsonElement route(String path, String token, Map<String, Object> p) throws Failure {
        switch (path) {
            case "user/sendVerifyCode": return sendCode(str(p, "mobile"));
            case "user/mobileLogin": return login(checkCode(str(p, "mobile"), str(p, "verifyCode")));
            case "user/thirdPartyLogin": return wechatLogin(str(p, "thridpartId"));
            case "user/thirdPartyMobileLogin": return bindPhone(str(p, "thridpartId"), str(p, "mobile"), str(p, "verifyCode"));
            case "user/refreshToken": return refresh(str(p, "id"), str(p, "tk"));
            case "user/info": return GSON.toJsonTree(userOf(token));
            case "user/updateStudentInfo": return update(userOf(token), p);
            case "classroom/enter": return enter(userOf(token), Integer.parseInt(str(p, "classId")));
            case "classroom/virtualStudents": return virtualStudents(userOf(token), Integer.parseInt(str(p, "virtualClassId")));
            case "study/ready": userOf(token); return page("ready", p);
            case "study/already": userOf(token); return page("already", p);
            case "config/version": return version();
            case "config/get": return config(str(p, "configKey"));
            default: throw new Failure("404", "接口不存在");
        }
    }

    private JsonElement sendCode(String mobile) throws Failure {
        if (mobile == null || !mobile.matches("\\d{11}")) throw new Failure("31015", "手机号格式不正确");
        Code last = codes.get(mobile);
        if (last != null && System.currentTimeMillis() - last.sentAt < RESEND_MS) throw new Failure("31003", "验证码60秒内只能发送一次");
        Code code = new Code();
        code.code = String.format("%06d", random.nextInt(1_000_000));
        code.sentAt = System.currentTimeMillis();
        codes.put(mobile, code);
        outbox.put(mobile, code.code);
        return null;
    }

    /** Checks the code sent to the phone and uses it up; answers the phone's user, created on first use. */
    private User checkCode(String mobile, String verifyCode) throws Failure {
        Code code = codes.get(mobile);
        if (code == null || !code.code.equals(verifyCode)) throw new Failure("31001", "验证码错误");
        if (System.currentTimeMillis() - code.sentAt > CODE_LIFE_MS) throw new Failure("31002", "验证码已过期");
        codes.remove(mobile);
        for (JsonElement disabled : data.getAsJsonArray("disabledMobiles")) {
            if (disabled.getAsString().equals(mobile)) throw new Failure("31018", "账号已停用");
        }
        User user = usersByMobile.get(mobile);
        if (user == null) {
            user = new User();
            user.id = 10001 + usersByMobile.size();
            user.mobile = mobile;
            user.courseList = timed(data.get("courseList")).getAsJsonArray();
            for (JsonElement e : data.getAsJsonArray("already")) {
                user.diamonds += e.getAsJsonObject().get("diamonds").getAsInt();
                user.mvps += e.getAsJsonObject().get("isMvp").getAsInt() == 1 ? 1 : 0;
            }
            usersByMobile.put(mobile, user);
        }
        return user;
    }

    private JsonObject login(User user) {
        Session session = new Session();
        session.user = user;
        session.issuedAt = System.currentTimeMillis();
        String token = new BigInteger(130, random).toString(32);
        sessions.put(token, session);
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        out.add("user", GSON.toJsonTree(user));
        return out;
    }

    private JsonObject wechatLogin(String unionId) {
        for (User user : usersByMobile.values()) {
            if (user.unionId != null && user.unionId.equals(unionId)) {
                JsonObject out = login(user);
                out.addProperty("thridpartId", unionId);
                return out;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("thridpartId", unionId);
        return out;
    }

    private JsonObject bindPhone(String unionId, String mobile, String verifyCode) throws Failure {
        User user = checkCode(mobile, verifyCode);
        if (user.unionId != null && !user.unionId.equals(unionId)) throw new Failure("31013", "该手机号已绑定其他微信");
        user.unionId = unionId;
        return login(user);
    }

    private User userOf(String token) throws Failure {
        Session session = token == null ? null : sessions.get(token);
        if (session == null) throw new Failure("10012", "登录已失效，请重新登录");
        if (System.currentTimeMillis() - session.issuedAt > TOKEN_LIFE_MS) throw new Failure("10013", "登录已过期，请重新登录");
        return session.user;
    }

    /** Issues a new token for the user of the given one (even when it has expired); the old one ends. */
    private JsonObject refresh(String id, String token) throws Failure {
        Session session = token == null ? null : sessions.get(token);
        if (session == null || !String.valueOf(session.user.id).equals(id)) throw new Failure("10012", "登录已失效，请重新登录");
        sessions.remove(token);
        JsonObject out = login(session.user);
        out.remove("user");
        out.addProperty("id", session.user.id);
        return out;
    }

    private JsonElement update(User user, Map<String, Object> p) {
        if (p.get("studentName") != null) user.studentName = str(p, "studentName");
        if (p.get("gender") != null) user.gender = Integer.parseInt(str(p, "gender"));
        if (p.get("birthday") != null) user.birthday = str(p, "birthday");
        if (p.get("headPortraitUrl") != null) user.headPortraitUrl = str(p, "headPortraitUrl");
        user.hasCompleteInfo = !user.studentName.isEmpty() && !user.birthday.isEmpty() && user.gender != -1 ? 1 : 0;
        return null;
    }

    private JsonObject enter(User user, int periodId) throws Failure {
        for (JsonElement e : data.getAsJsonArray("ready")) {
            JsonObject lesson = timed(e).getAsJsonObject();
            if (lesson.get("periodId").getAsInt() != periodId) continue;
            long now = System.currentTimeMillis();
            int virtualClassId = lesson.get("virtualClassId").getAsInt();
            lesson.addProperty("nowServerTime", now);
            lesson.addProperty("remainingTime", Math.max(0, lesson.get("periodEndTime").getAsLong() - now));
            lesson.addProperty("isClassBegin", now >= lesson.get("periodStartTime").getAsLong() ? 1 : 0);
            lesson.addProperty("classChannelName", "class_" + periodId);
            lesson.addProperty("virtualClassChannelName", "vclass_" + virtualClassId);
            lesson.addProperty("classToken", new BigInteger(130, random).toString(32));
            lesson.addProperty("virtualClassToken", new BigInteger(130, random).toString(32));
            lesson.add("studentList", virtualStudents(user, virtualClassId).get("studentList"));
            return lesson;
        }
        throw new Failure("40004", "课程不存在");
    }

    /** The virtual class's students from the data file, with the user among them. */
    private JsonObject virtualStudents(User user, int virtualClassId) throws Failure {
        JsonObject room = data.getAsJsonObject("virtualClasses").getAsJsonObject(String.valueOf(virtualClassId));
        if (room == null) throw new Failure("40004", "课程不存在");
        JsonArray students = room.getAsJsonArray("studentList").deepCopy();
        JsonObject me = new JsonObject();
        me.addProperty("studentId", user.id);
        me.addProperty("studentName", user.studentName);
        me.addProperty("diamonds", user.diamonds);
        me.add("gameList", new JsonArray());
        students.add(me);
        JsonObject out = new JsonObject();
        out.addProperty("periodId", room.get("periodId").getAsInt());
        out.addProperty("virtualClassId", virtualClassId);
        out.add("studentList", students);
        return out;
    }

    /** One page (from 1) of the named lesson list. */
    private JsonObject page(String list, Map<String, Object> p) {
        JsonArray all = timed(data.get(list)).getAsJsonArray(), entries = new JsonArray();
        int page = Integer.parseInt(str(p, "page")), size = Integer.parseInt(str(p, "size"));
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) entries.add(all.get(i));
        JsonObject out = new JsonObject();
        out.add("entries", entries);
        return out;
    }

    private JsonObject version() {
        JsonObject out = new JsonObject();
        out.addProperty("fileVersion", data.get("whiteboardVersion").getAsString());
        out.addProperty("targetFilePath", "files/whiteboard.zip");
        return out;
    }

    private JsonObject config(String key) {
        JsonObject out = new JsonObject();
        JsonElement list = data.getAsJsonObject("configs").get(key);
        out.add("configInfoList", list == null ? new JsonArray() : list);
        return out;
    }

    /** Publishes another white-board package version (the folder name the app unzips it into). */
    public synchronized void setWhiteboardVersion(String version) {
        data.addProperty("whiteboardVersion", version);
    }

    /** Lets a week pass for the sessions issued so far: their tokens are answered 10013 (expired). */
    public synchronized void expireSessions() {
        for (Session session : sessions.values()) session.issuedAt -= TOKEN_LIFE_MS;
    }

    /** Empties the named lesson list (e.g. "ready"): a user with no lessons. */
    public synchronized void clearList(String list) {
        data.add(list, new JsonArray());
    }

    /**
     * A copy in which every number named ...Time, given in the data file in minutes from the server's start, is in ms,
     * and every picture path is a URL on this server.
     */
    private JsonElement timed(JsonElement e) {
        JsonElement copy = e.deepCopy();
        List<JsonElement> todo = new ArrayList<>();
        todo.add(copy);
        while (!todo.isEmpty()) {
            JsonElement x = todo.remove(0);
            if (x.isJsonArray()) x.getAsJsonArray().forEach(todo::add);
            if (!x.isJsonObject()) continue;
            for (Map.Entry<String, JsonElement> f : x.getAsJsonObject().entrySet()) {
                if (f.getKey().endsWith("Time") && f.getValue().isJsonPrimitive()) {
                    f.setValue(GSON.toJsonTree(started + f.getValue().getAsLong() * 60_000));
                } else if (PICTURES.contains(f.getKey())) {
                    f.setValue(absolute(f.getValue()));
                } else {
                    todo.add(f.getValue());
                }
            }
        }
        return copy;
    }

    private JsonElement absolute(JsonElement paths) {
        if (paths.isJsonArray()) {
            JsonArray out = new JsonArray();
            paths.getAsJsonArray().forEach(p -> out.add(absolute(p)));
            return out;
        }
        List<String> urls = new ArrayList<>();
        for (String path : paths.getAsString().split(",")) {
            urls.add(path.isEmpty() ? path : baseUrl() + path);
        }
        return GSON.toJsonTree(String.join(",", urls));
    }

    /** files/x.zip is built from the folder files/x, anything else is the file itself. */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path file = files.resolveSibling(name).normalize(), folder = files.resolveSibling(name.replaceAll("\\.zip$", "")).normalize();
        if (!file.startsWith(files) || !folder.startsWith(files)) {
            send(ex, 404, "text/plain", new byte[0]);
        } else if (name.endsWith(".zip") && Files.isDirectory(folder)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> walk = Files.walk(folder)) {
                for (Path f : walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                    zip.putNextEntry(new ZipEntry(folder.relativize(f).toString().replace('\\', '/')));
                    Files.copy(f, zip);
                }
            }
            send(ex, 200, "application/zip", bytes.toByteArray());
        } else if (Files.isRegularFile(file)) {
            String type = URLConnection.guessContentTypeFromName(name);
            send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            while (in.read() != -1) { /* drain */ }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String str(Map<String, Object> p, String key) {
        Object v = p.get(key);
        return v == null ? null : String.valueOf(v);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
