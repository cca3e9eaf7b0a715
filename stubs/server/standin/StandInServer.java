// Stand-in for the app's own server: the /qxj.do actions, the upload and the stored files, with
// its data in memory for the run, seeded from seed.json.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * POST /qxj.do takes the form field "json" (a BaseRequest) and answers {errCode, errMsg, response};
 * POST /upload/uploadImage.do takes a multipart "file" and answers a Photo {url}; GET serves the
 * stored files and an article's share page. Lists come 10 to a page (pageNum from 1, or all when
 * no pageNum is sent); a maxId on a later page continues after the row with that id.
 */
public class StandInServer {

    private static final int PAGE_SIZE = 10;
    private static final String OK = "000000", NOT_FOUND = "000001", NO_USER = "000002",
            REMOTE_LOGIN = "000003", TOKEN_OUT = "000004", OTHER = "000005";
    /** Actions that need no current session: getting in, and the city table. */
    private static final Set<String> OPEN = new HashSet<String>(Arrays.asList("user.login", "user.register",
            "authCode.sendAuthCode", "user.forgetPassword", "org.create", "city.findAll",
            "cityArea.findByParentId"));
    private static final String WEEK_DAYS = "一二三四五六日";

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Action> actions = new HashMap<String, Action>();
    private final Map<String, Map<Integer, JsonObject>> tables = new HashMap<String, Map<Integer, JsonObject>>();
    private final Map<String, Integer> lastIds = new HashMap<String, Integer>();
    /** Auth code last sent to each phone. */
    private final Map<String, String> authCodes = new HashMap<String, String>();
    /** Uploaded files by path under /upload/files/. */
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private int publishSeq;

    private interface Action {
        JsonElement run(Req r) throws Fail;
    }

    /** An answer with a non-zero errCode. */
    private static class Fail extends Exception {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One call: the BaseRequest, its paramJson, and the caller (null when not logged in). */
    private static class Req {
        String action;
        JsonObject base;
        JsonObject p;
        int uid;
        JsonObject user;
    }

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        seed();
        register();
    }

    /**
     * Starts a server on 127.0.0.1; port 0 takes a free one.
     */
    public static StandInServer start(int port) {
        try {
            StandInServer server = new StandInServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /**
     * The auth code last sent to a phone, as the SMS would carry it (for tests).
     */
    public synchronized String authCode(String phone) {
        return authCodes.get(phone);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * Runs on the port given as the first argument (default 8780) until killed.
     */
    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8780);
        System.out.println("stand-in server at " + server.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if ("POST".equals(method) && "/qxj.do".equals(path)) {
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                send(ex, 200, "application/json; charset=UTF-8", api(formField(body, "json")).getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(method) && "/upload/uploadImage.do".equals(path)) {
                String reply = upload(ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
                send(ex, 200, "application/json; charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method) && path.startsWith("/upload/files/")) {
                byte[] data;
                synchronized (this) {
                    data = files.get(path.substring("/upload/files/".length()));
                }
                if (data == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(path);
                    send(ex, 200, type == null ? "application/octet-stream" : type, data);
                }
            } else if ("GET".equals(method) && "/share/article".equals(path)) {
                String html = sharePage(formField(ex.getRequestURI().getRawQuery(), "id"));
                send(ex, html == null ? 404 : 200, "text/html; charset=UTF-8",
                        (html == null ? "not found" : html).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A field of an application/x-www-form-urlencoded text, decoded as UTF-8. */
    private static String formField(String form, String name) {
        if (form == null) {
            return null;
        }
        try {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return null;
    }

    private String api(String json) {
        JsonObject out = new JsonObject();
        Req r = new Req();
        try {
            if (json == null) {
                throw new Fail(OTHER, "缺少参数 json");
            }
            r.base = JsonParser.parseString(json).getAsJsonObject();
            r.action = str(r.base, "reqName");
            String paramJson = str(r.base, "paramJson");
            r.p = paramJson == null || paramJson.isEmpty() || "null".equals(paramJson)
                    ? new JsonObject() : JsonParser.parseString(paramJson).getAsJsonObject();
            JsonElement result;
            synchronized (this) {
                Action action = actions.get(r.action);
                if (action == null) {
                    throw new Fail(OTHER, "未知的请求: " + r.action);
                }
                checkSession(r);
                result = action.run(r);
            }
            out.addProperty("errCode", OK);
            out.addProperty("errMsg", "成功");
            out.add("response", result);
        } catch (Fail f) {
            out.addProperty("errCode", f.code);
            out.addProperty("errMsg", f.getMessage());
        } catch (RuntimeException e) {
            out.addProperty("errCode", OTHER);
            out.addProperty("errMsg", "请求格式有误: " + e.getMessage());
        }
        System.out.println("[stand-in] " + r.action + " -> " + out.get("errCode").getAsString()
                + (OK.equals(out.get("errCode").getAsString()) ? "" : " " + out.get("errMsg").getAsString()));
        return gson.toJson(out);
    }

    /**
     * A caller with a user id must send that user's current session word (or
     * md5(word + six digits) followed by the digits); else 000003, or 000004 for an unknown user.
     */
    private void checkSession(Req r) throws Fail {
        r.uid = num(r.base, "userid");
        if (r.uid <= 0 || OPEN.contains(r.action)) {
            return;
        }
        JsonObject user = table("user").get(r.uid);
        if (user == null) {
            throw new Fail(TOKEN_OUT, "登录已失效，请重新登录");
        }
        String word = str(user, "sessionword");
        String code = str(r.base, "sessionCode");
        boolean match = word != null && code != null && (word.equals(code)
                || code.length() > 6 && md5(word + code.substring(code.length() - 6))
                .equals(code.substring(0, code.length() - 6)));
        if (!match) {
            throw new Fail(REMOTE_LOGIN, "您的账号已在其他地方登录");
        }
        r.user = user;
    }

    /** Stores the multipart "file" part and answers a BaseResponse whose response is a Photo. */
    private String upload(String contentType, byte[] body) {
        JsonObject out = new JsonObject();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        Map<String, byte[]> fields = new HashMap<String, byte[]>();
        Map<String, String> names = new HashMap<String, String>();
        if (b >= 0) {
            parseMultipart(body, contentType.substring(b + 9).replace("\"", "").trim(), fields, names);
        }
        byte[] file = fields.get("file");
        if (file == null) {
            out.addProperty("errCode", OTHER);
            out.addProperty("errMsg", "缺少文件");
        } else {
            String type = fields.containsKey("type")
                    ? new String(fields.get("type"), StandardCharsets.UTF_8).replaceAll("[^A-Za-z0-9]", "") : "";
            String original = names.get("file");
            int dot = original == null ? -1 : original.lastIndexOf('.');
            String ext = dot < 0 ? "" : original.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
            String path;
            synchronized (this) {
                path = (type.isEmpty() ? "file" : type) + "/" + nextId("file") + ext;
                files.put(path, file);
            }
            JsonObject photo = new JsonObject();
            photo.addProperty("url", baseUrl() + "/upload/files/" + path);
            out.addProperty("errCode", OK);
            out.addProperty("errMsg", "成功");
            out.add("response", photo);
        }
        System.out.println("[stand-in] upload -> " + out.get("errCode").getAsString());
        return gson.toJson(out);
    }

    /** Fills fields (part name to body) and names (part name to file name) from a multipart body. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, byte[]> fields, Map<String, String> names) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            String name = headerParam(headers, "name");
            if (name != null) {
                fields.put(name, Arrays.copyOfRange(body, headerEnd + 4, next));
                String fileName = headerParam(headers, "filename");
                if (fileName != null) {
                    names.put(name, fileName);
                }
            }
            pos = next + 2;
        }
    }

    private static String headerParam(String headers, String param) {
        int i = headers.indexOf(" " + param + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + param + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + param.length() + 3;
        int end = headers.indexOf('"', start);
        return end < 0 ? null : headers.substring(start, end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The page an article's fxUrl points at: its text and images. */
    private synchronized String sharePage(String id) {
        JsonObject a = id == null || !id.matches("\\d+") ? null : table("article").get(Integer.parseInt(id));
        if (a == null || num(a, "deleteStatus") == 2 || num(a, "published") != 1) {
            return null;
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(escape(publisherName(a))).append("</title></head><body><p>")
                .append(escape(str(a, "content"))).append("</p>");
        for (String url : split(str(a, "imgs"))) {
            html.append("<img src=\"").append(escape(url)).append("\">");
        }
        return html.append("</body></html>").toString();
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- data

    private Map<Integer, JsonObject> table(String name) {
        Map<Integer, JsonObject> table = tables.get(name);
        if (table == null) {
            table = new LinkedHashMap<Integer, JsonObject>();
            tables.put(name, table);
        }
        return table;
    }

    private int nextId(String table) {
        Integer last = lastIds.get(table);
        int id = last == null ? 1 : last + 1;
        lastIds.put(table, id);
        return id;
    }

    /** Adds the row under its "id", giving it the next id when it has none. */
    private JsonObject insert(String name, JsonObject row) {
        int id = num(row, "id");
        if (id <= 0) {
            id = nextId(name);
            row.addProperty("id", id);
        } else if (lastIds.get(name) == null || lastIds.get(name) < id) {
            lastIds.put(name, id);
        }
        table(name).put(id, row);
        return row;
    }

    private List<JsonObject> rows(String name) {
        return new ArrayList<JsonObject>(table(name).values());
    }

    /** The row, or 000001 when there is none (or it was deleted). */
    private JsonObject find(String name, int id, String what) throws Fail {
        JsonObject row = table(name).get(id);
        if (row == null || num(row, "deleted") == 1) {
            throw new Fail(NOT_FOUND, what + "不存在");
        }
        return row;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The first of the keys that the object carries with a value above 0. */
    private static int num(JsonObject o, String... keys) {
        for (String key : keys) {
            if (num(o, key) > 0) {
                return num(o, key);
            }
        }
        return 0;
    }

    /** A non-blank text field, else 000005. */
    private static String need(JsonObject o, String key) throws Fail {
        String s = str(o, key);
        if (s == null || s.trim().isEmpty()) {
            throw new Fail(OTHER, "缺少参数 " + key);
        }
        return s;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key) && !from.get(key).isJsonNull()) {
                to.add(key, from.get(key).deepCopy());
            }
        }
    }

    private static JsonArray array(Iterable<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }

    private static JsonArray array(JsonObject item) {
        return array(Collections.singletonList(item));
    }

    private static List<String> split(String commaList) {
        List<String> list = new ArrayList<String>();
        if (commaList != null) {
            for (String s : commaList.split(",")) {
                if (!s.trim().isEmpty()) {
                    list.add(s.trim());
                }
            }
        }
        return list;
    }

    private static String now() {
        return time(System.currentTimeMillis());
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(millis));
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Rows newest (highest id) first. */
    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        Collections.sort(rows, (a, b) -> num(b, "id") - num(a, "id"));
        return rows;
    }

    /**
     * The page that pageNum asks for (all rows without a pageNum); from page 2 a maxId found in the
     * list starts the page right after that row.
     */
    private static List<JsonObject> page(List<JsonObject> rows, Req r) {
        int pageNum = num(r.p, "pageNum");
        if (pageNum <= 0) {
            return rows;
        }
        int from = (pageNum - 1) * PAGE_SIZE;
        int maxId = num(r.p, "maxId");
        if (pageNum > 1 && maxId > 0) {
            for (int i = 0; i < rows.size(); i++) {
                if (num(rows.get(i), "id") == maxId) {
                    from = i + 1;
                    break;
                }
            }
        }
        return from >= rows.size() ? new ArrayList<JsonObject>()
                : rows.subList(from, Math.min(from + PAGE_SIZE, rows.size()));
    }

    private void seed() {
        InputStream in = StandInServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException("standin/seed.json is not on the class path");
        }
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (String name : new String[]{"city", "area", "topic"}) {
            for (JsonElement e : seed.getAsJsonArray(name)) {
                insert(name, e.getAsJsonObject());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("user")) {
            JsonObject u = e.getAsJsonObject();
            u.addProperty("passwordhash", md5(str(u, "password")));
            u.remove("password");
            u.addProperty("userid", num(u, "id"));
            u.addProperty("createtime", now());
            insert("user", u);
        }
        JsonArray articles = seed.getAsJsonArray("article");
        long start = System.currentTimeMillis() - articles.size() * 3600000L;
        for (int i = 0; i < articles.size(); i++) {
            JsonObject a = articles.get(i).getAsJsonObject();
            JsonObject publisher = table("user").get(num(a, "publisherId"));
            a.addProperty("publisherType", num(publisher, "usertype"));
            a.addProperty("published", 1);
            a.addProperty("publishSeq", ++publishSeq);
            a.addProperty("deleteStatus", 1);
            a.add("recipients", new JsonArray());
            a.addProperty("createtime", time(start + i * 3600000L));
            a.addProperty("modifytime", str(a, "createtime"));
            insert("article", a);
        }
    }

    // ---------------------------------------------------------------- replies

    private JsonObject me(Req r) throws Fail {
        if (r.user == null) {
            throw new Fail(OTHER, "请先登录");
        }
        return r.user;
    }

    private static int role(Req r) {
        return num(r.p, "roleid") > 0 ? num(r.p, "roleid") : num(r.p, "roleId") > 0 ? num(r.p, "roleId")
                : num(r.p, "roleType") > 0 ? num(r.p, "roleType") : num(r.base, "roleId");
    }

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : table("user").values()) {
            if (phone.equals(str(u, "username")) || phone.equals(str(u, "mobile"))) {
                return u;
            }
        }
        return null;
    }

    /** A user named by phone alone (a teacher or parent added by an org); no password yet. */
    private JsonObject newUser(String phone, String nickname) {
        JsonObject u = new JsonObject();
        u.addProperty("username", phone);
        u.addProperty("mobile", phone);
        u.addProperty("nickname", empty(nickname) ? phone : nickname);
        u.addProperty("gender", -1);
        u.addProperty("usertype", 0);
        u.addProperty("isAdmin", 0);
        u.add("roles", new JsonArray());
        u.addProperty("createtime", now());
        insert("user", u);
        u.addProperty("userid", num(u, "id"));
        return u;
    }

    private static void addRole(JsonObject u, int role) {
        JsonArray roles = u.getAsJsonArray("roles");
        if (!roles.contains(new JsonPrimitive(role))) {
            roles.add(role);
        }
    }

    private String newSession() {
        return md5(Long.toString(random.nextLong()) + System.nanoTime());
    }

    /** A user as the User bean reads it; the session word and unread count only for the user. */
    private JsonObject userOut(JsonObject u, boolean self, int role) {
        JsonObject o = new JsonObject();
        copy(u, o, "userid", "username", "nickname", "head", "gender", "mobile", "sign", "usertype",
                "organizationId", "isAdmin", "cityId", "cityName", "bigAreaId", "bigAreaName", "smallAreaId",
                "smallAreaName", "createtime");
        JsonArray roles = new JsonArray();
        for (JsonElement id : u.getAsJsonArray("roles")) {
            JsonObject roleInfo = new JsonObject();
            roleInfo.add("id", id);
            roles.add(roleInfo);
        }
        o.add("roles", roles);
        if (self) {
            copy(u, o, "sessionword");
            int unread = 0;
            for (JsonObject m : table("message").values()) {
                if (num(m, "userid") == num(u, "id") && num(m, "status") == 0 && (role <= 0 || num(m, "roleType") == role)) {
                    unread++;
                }
            }
            o.addProperty("unreadMsg", unread);
        }
        return o;
    }

    private JsonObject orgOut(JsonObject org) {
        JsonObject o = new JsonObject();
        copy(org, o, "id", "name", "fullName", "head", "imgs", "cityId", "cityName", "bigAreaId", "bigAreaName",
                "smallAreaId", "smallAreaName", "address", "contactsName", "contactsPhone", "descript",
                "teachingidea", "userid");
        JsonArray teachers = new JsonArray();
        Set<Integer> seen = new HashSet<Integer>();
        for (JsonObject c : rows("course")) {
            if (num(c, "idInOrganize") == num(org, "id") && num(c, "deleted") == 0 && num(c, "idInUser") > 0
                    && seen.add(num(c, "idInUser"))) {
                JsonObject t = new JsonObject();
                t.addProperty("teacherName", str(c, "teachername"));
                t.addProperty("teacherHead", str(c, "teacherhead"));
                teachers.add(t);
            }
        }
        o.add("teacherInfoList", teachers);
        return o;
    }

    private static JsonObject applyOut(JsonObject a) {
        JsonObject o = new JsonObject();
        copy(a, o, "id", "organizeName", "contactsName", "contactsPhone", "cityName", "bigAreaName",
                "smallAreaName", "status", "denyDescript", "createtime");
        return o;
    }

    /** A course; the teacher's phone only for its org when showUserPhone is not 1. */
    private JsonObject courseOut(JsonObject c, Req r) {
        JsonObject o = new JsonObject();
        copy(c, o, "id", "coursename", "courseintroduce", "price", "publishstatus", "idInOrganize", "idInUser",
                "teachername", "teacherhead", "showUserPhone", "imgs", "videos", "classTime", "forAge",
                "courseTypeName", "classNumber", "createtime");
        if (num(c, "showUserPhone") == 1 || ownsOrg(r, num(c, "idInOrganize"))) {
            copy(c, o, "teacherphone");
        }
        JsonObject org = table("org").get(num(c, "idInOrganize"));
        o.addProperty("organizeName", str(org, "name"));
        o.addProperty("idInRole", num(c, "idInUser") > 0 ? num(c, "idInUser") : num(c, "idInOrganize"));
        List<JsonObject> parents = new ArrayList<JsonObject>();
        for (JsonObject cu : newestFirst(rows("courseUser"))) {
            if (num(cu, "courseid") == num(c, "id")) {
                parents.add(courseUserOut(cu));
            }
        }
        o.add("courseParentInfoList", array(parents));
        return o;
    }

    private static JsonObject courseUserOut(JsonObject cu) {
        JsonObject o = new JsonObject();
        copy(cu, o, "id", "courseid", "userid", "parentName", "babyName", "parentPhone", "babyHead");
        return o;
    }

    private String publisherName(JsonObject a) {
        if (num(a, "publisherType") == 3) {
            return str(table("org").get(num(a, "organizeId")), "name");
        }
        return str(table("user").get(num(a, "publisherId")), "nickname");
    }

    private static boolean hasRow(Iterable<JsonObject> rows, int articleId, int userid) {
        for (JsonObject row : rows) {
            if (num(row, "articleId") == articleId && num(row, "userid") == userid) {
                return true;
            }
        }
        return false;
    }

    private static int countRows(Iterable<JsonObject> rows, String key, int value) {
        int n = 0;
        for (JsonObject row : rows) {
            if (num(row, key) == value) {
                n++;
            }
        }
        return n;
    }

    /** An article as the viewer sees it: counts, and the viewer's like, favourite and comment state. */
    private JsonObject articleOut(JsonObject a, int viewer) {
        int id = num(a, "id");
        JsonObject o = new JsonObject();
        copy(a, o, "id", "content", "imgs", "videos", "publisherId", "publisherType", "organizeId", "courseId",
                "published", "deleteStatus", "visited", "createtime", "modifytime");
        o.addProperty("articlePublishId", id);
        o.addProperty("articleLogId", id);
        o.addProperty("shareStatus", num(a, "published") == 1 ? 1 : 0);
        o.addProperty("fxUrl", baseUrl() + "/share/article?id=" + id);
        JsonObject org = table("org").get(num(a, "organizeId"));
        o.addProperty("organizeName", str(org, "name"));
        o.addProperty("organizeHead", str(org, "head"));
        o.addProperty("courseName", str(table("course").get(num(a, "courseId")), "coursename"));
        o.addProperty("publisheName", publisherName(a));
        o.addProperty("head", num(a, "publisherType") == 3 ? str(org, "head")
                : str(table("user").get(num(a, "publisherId")), "head"));
        o.addProperty("recommended", countRows(table("zan").values(), "articleId", id));
        o.addProperty("recommendStatus", hasRow(table("zan").values(), id, viewer) ? 1 : 2);
        o.addProperty("dofavorites", countRows(table("collect").values(), "articleId", id));
        o.addProperty("collectStatus", hasRow(table("collect").values(), id, viewer) ? 1 : 2);
        int comments = 0;
        boolean commented = false;
        for (JsonObject c : table("comment").values()) {
            if (num(c, "targetId") == id) {
                comments++;
                commented |= num(c, "userid") == viewer;
            }
        }
        o.addProperty("commentCount", comments);
        o.addProperty("commentStatus", viewer > 0 && !commented ? 1 : 0);
        boolean unread = false;
        for (JsonObject m : table("message").values()) {
            unread |= num(m, "userid") == viewer && num(m, "targetid") == id && num(m, "status") == 0
                    && m.has("commentId");
        }
        o.addProperty("commentUnreadStatus", unread ? 1 : 0);
        return o;
    }

    /** Articles as a reply; with monthPoint, the first of each month is marked. */
    private JsonArray articlesOut(List<JsonObject> list, int viewer, boolean monthPoint) {
        JsonArray out = new JsonArray();
        String month = null;
        for (JsonObject a : list) {
            JsonObject o = articleOut(a, viewer);
            if (monthPoint) {
                String m = str(a, "createtime").substring(0, 7);
                o.addProperty("monthPoint", !m.equals(month));
                month = m;
            }
            out.add(o);
        }
        return out;
    }

    private boolean isRecipient(JsonObject a, int userid, String babyName) {
        for (JsonElement e : a.getAsJsonArray("recipients")) {
            JsonObject to = e.getAsJsonObject();
            if (num(to, "userid") == userid && (empty(babyName) || babyName.equals(str(to, "babyName")))) {
                return true;
            }
        }
        return false;
    }

    /** The articles of a role's own list, newest first. */
    private List<JsonObject> ownArticles(int userid, int role) {
        JsonObject user = table("user").get(userid);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject a : newestFirst(rows("article"))) {
            if (num(a, "deleteStatus") == 2) {
                continue;
            }
            int type = num(a, "publisherType");
            boolean mine = num(a, "publisherId") == userid && type == role;
            if (role == 1 && (mine || isRecipient(a, userid, null))
                    || role == 2 && mine
                    || role == 3 && (type == 2 || type == 3) && num(user, "organizationId") > 0
                    && num(a, "organizeId") == num(user, "organizationId")) {
                list.add(a);
            }
        }
        return list;
    }

    /** A note (type 2, "学记消息") about an article; commentId when a comment caused it. */
    private void message(int userid, int roleType, int commentId, int targetid, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("userid", userid);
        m.addProperty("roleType", roleType);
        m.addProperty("type", 2);
        if (commentId > 0) {
            m.addProperty("commentId", commentId);
        }
        m.addProperty("targetid", targetid);
        m.addProperty("content", content);
        m.addProperty("status", 0);
        m.addProperty("createTime", now());
        insert("message", m);
    }

    private JsonObject babyOut(JsonObject b) {
        JsonObject o = new JsonObject();
        copy(b, o, "id", "userid", "name", "birthday", "head", "gender", "momwish", "descript");
        return o;
    }

    private boolean ownsOrg(Req r, int orgId) {
        return r.user != null && orgId > 0 && num(r.user, "organizationId") == orgId;
    }

    private JsonObject ownCourse(Req r, int courseId) throws Fail {
        JsonObject c = find("course", courseId, "课程");
        if (!ownsOrg(r, num(c, "idInOrganize"))) {
            throw new Fail(OTHER, "只有课程所属机构可以修改课程");
        }
        return c;
    }

    /** Videos as given, each with an id. */
    private JsonArray videos(JsonObject p) {
        JsonArray videos = new JsonArray();
        if (p.has("videos") && p.get("videos").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("videos")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                if (num(v, "id") <= 0) {
                    v.addProperty("id", nextId("video"));
                }
                videos.add(v);
            }
        }
        return videos;
    }

    /** The weekdays (1 Monday .. 7 Sunday) of "week,time;week,time", e.g. 周一至周五, 周六日, 周一、三、五. */
    private static Set<Integer> weekdays(String classTime) {
        Set<Integer> days = new LinkedHashSet<Integer>();
        if (classTime == null) {
            return days;
        }
        for (String entry : classTime.split(";")) {
            String week = entry.split(",")[0];
            int previous = 0;
            boolean range = false;
            for (char ch : week.toCharArray()) {
                int day = ch == '天' ? 7 : WEEK_DAYS.indexOf(ch) + 1;
                if (ch == '至') {
                    range = true;
                } else if (day > 0) {
                    for (int d = range && previous > 0 ? previous : day; d <= day; d++) {
                        days.add(d);
                    }
                    previous = day;
                    range = false;
                }
            }
        }
        return days;
    }

    private static String normalDate(String text) {
        if (empty(text)) {
            return null;
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new SimpleDateFormat(pattern).parse(text));
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- actions

    private void register() {
        // -------- account
        actions.put("authCode.sendAuthCode", r -> {
            String mobile = need(r.p, "mobile");
            int type = num(r.p, "type");
            JsonObject user = userByPhone(mobile);
            if (type == 1 && user != null && str(user, "passwordhash") != null) {
                throw new Fail(OTHER, "该手机号已注册");
            }
            if (type != 1 && type != 2 && user == null) {
                throw new Fail(NO_USER, "该手机号未注册");
            }
            String code = String.format("%04d", random.nextInt(10000));
            authCodes.put(mobile, code);
            System.out.println("[stand-in] SMS to " + mobile + ": auth code " + code);
            JsonObject o = new JsonObject();
            o.addProperty("mobile", mobile);
            o.addProperty("type", type);
            return o;
        });
        actions.put("user.register", r -> {
            String phone = need(r.p, "username");
            String hash = need(r.p, "passwordhash");
            JsonObject user = userByPhone(phone);
            if (user != null && str(user, "passwordhash") != null) {
                throw new Fail(OTHER, "该手机号已注册");
            }
            checkCode(phone, str(r.p, "code"));
            if (user == null) {
                user = newUser(phone, phone);
            }
            user.addProperty("passwordhash", hash.toLowerCase());
            addRole(user, 1);
            user.addProperty("usertype", 1);
            user.addProperty("sessionword", newSession());
            return array(userOut(user, true, 0));
        });
        actions.put("user.login", r -> {
            JsonObject user = userByPhone(need(r.p, "username"));
            if (user == null) {
                throw new Fail(NO_USER, "用户不存在");
            }
            if (str(user, "passwordhash") == null) {
                throw new Fail(OTHER, "该账号还没有设置密码，请用忘记密码设置");
            }
            if (!need(r.p, "passwordhash").equalsIgnoreCase(str(user, "passwordhash"))) {
                throw new Fail(OTHER, "密码错误");
            }
            user.addProperty("sessionword", newSession());
            return array(userOut(user, true, 0));
        });
        actions.put("user.forgetPassword", r -> {
            String phone = need(r.p, "username");
            JsonObject user = userByPhone(phone);
            if (user == null) {
                throw new Fail(NO_USER, "用户不存在");
            }
            String hash = need(r.p, "newPassword");
            checkCode(phone, str(r.p, "code"));
            user.addProperty("passwordhash", hash.toLowerCase());
            return new JsonPrimitive("密码已重置，请用新密码登录");
        });
        actions.put("user.modifyPassword", r -> {
            JsonObject user = me(r);
            if (!need(r.p, "oldPassword").equalsIgnoreCase(str(user, "passwordhash"))) {
                throw new Fail(OTHER, "原密码错误");
            }
            user.addProperty("passwordhash", need(r.p, "newPassword").toLowerCase());
            return array(userOut(user, true, role(r)));
        });
        actions.put("user.getUserByid", r -> {
            int id = num(r.p, "userid") > 0 ? num(r.p, "userid") : r.uid;
            JsonObject user = table("user").get(id);
            if (user == null) {
                throw new Fail(NO_USER, "用户不存在");
            }
            return array(userOut(user, id == r.uid, role(r)));
        });
        actions.put("user.modify", r -> {
            JsonObject user = me(r);
            if (num(r.p, "userid") > 0 && num(r.p, "userid") != r.uid) {
                throw new Fail(OTHER, "只能修改自己的资料");
            }
            String mobile = str(r.p, "mobile");
            if (mobile != null) {
                JsonObject other = userByPhone(mobile);
                if (empty(mobile) || other != null && other != user) {
                    throw new Fail(OTHER, empty(mobile) ? "缺少参数 mobile" : "该手机号已被使用");
                }
            }
            copy(r.p, user, "nickname", "mobile", "sign", "gender", "head", "cityId", "cityName", "bigAreaId",
                    "bigAreaName", "smallAreaId", "smallAreaName");
            return array(userOut(user, true, role(r)));
        });

        // -------- organisations
        actions.put("org.create", r -> {
            String name = need(r.p, "name");
            String phone = need(r.p, "contactsPhone");
            checkCode(phone, str(r.p, "code"));
            JsonObject apply = new JsonObject();
            apply.addProperty("organizeName", name);
            copy(r.p, apply, "contactsName", "contactsPhone", "cityId", "cityName", "bigAreaId", "bigAreaName",
                    "smallAreaId", "smallAreaName");
            apply.addProperty("status", 0);
            apply.addProperty("createtime", now());
            return applyOut(insert("orgApply", apply));
        });
        actions.put("org.getOrgApply", r -> {
            admin(r);
            List<JsonObject> waiting = new ArrayList<JsonObject>();
            for (JsonObject a : newestFirst(rows("orgApply"))) {
                if (num(a, "status") == 0) {
                    waiting.add(applyOut(a));
                }
            }
            return array(page(waiting, r));
        });
        actions.put("org.handleApply", r -> {
            admin(r);
            JsonObject apply = find("orgApply", num(r.p, "applyId"), "申请");
            if (num(apply, "status") != 0) {
                throw new Fail(OTHER, "该申请已处理");
            }
            int status = num(r.p, "status");
            if (status != 1 && status != 2) {
                throw new Fail(OTHER, "缺少参数 status");
            }
            apply.addProperty("status", status);
            String name = str(apply, "organizeName");
            if (status == 2) {
                copy(r.p, apply, "denyDescript");
                return new JsonPrimitive("已拒绝「" + name + "」的申请");
            }
            JsonObject org = new JsonObject();
            org.addProperty("name", name);
            org.addProperty("fullName", name);
            org.addProperty("head", "");
            org.addProperty("imgs", "");
            copy(apply, org, "contactsName", "contactsPhone", "cityId", "cityName", "bigAreaId", "bigAreaName",
                    "smallAreaId", "smallAreaName");
            insert("org", org);
            JsonObject user = userByPhone(str(apply, "contactsPhone"));
            if (user == null) {
                user = newUser(str(apply, "contactsPhone"), str(apply, "contactsName"));
            }
            addRole(user, 3);
            user.addProperty("usertype", 3);
            user.addProperty("organizationId", num(org, "id"));
            org.addProperty("userid", num(user, "id"));
            apply.addProperty("orgId", num(org, "id"));
            return new JsonPrimitive("已通过「" + name + "」的申请");
        });
        actions.put("org.findById", r -> {
            return array(orgOut(find("org", num(r.p, "orgId") > 0 ? num(r.p, "orgId") : num(r.base, "orgId"), "机构")));
        });
        Action modifyOrg = r -> {
            int orgId = num(r.p, "orgId") > 0 ? num(r.p, "orgId") : num(r.base, "orgId");
            JsonObject org = find("org", orgId, "机构");
            if (!ownsOrg(r, orgId)) {
                throw new Fail(OTHER, "只能修改自己的机构");
            }
            if (r.p.has("name")) {
                org.addProperty("fullName", need(r.p, "name"));
            }
            if (r.p.has("teachPoint")) {
                org.add("teachingidea", r.p.get("teachPoint"));
            }
            copy(r.p, org, "name", "head", "imgs", "descript", "contactsPhone", "address", "teachingidea", "cityId",
                    "cityName", "bigAreaId", "bigAreaName", "smallAreaId", "smallAreaName");
            return array(orgOut(org));
        };
        actions.put("org.modify", modifyOrg);
        actions.put("org.modifyName", modifyOrg);
        actions.put("org.modifyTeachPoint", modifyOrg);
        actions.put("video.getPic", r -> {
            int orgId = num(r.p, "orgId") > 0 ? num(r.p, "orgId")
                    : num(r.base, "orgId") > 0 ? num(r.base, "orgId") : num(r.user, "organizationId");
            JsonObject org = find("org", orgId, "机构");
            Set<String> urls = new LinkedHashSet<String>(split(str(org, "imgs")));
            for (JsonObject c : newestFirst(rows("course"))) {
                if (num(c, "idInOrganize") == orgId && num(c, "deleted") == 0) {
                    urls.addAll(split(str(c, "imgs")));
                }
            }
            JsonArray out = new JsonArray();
            for (String url : urls) {
                JsonObject image = new JsonObject();
                image.addProperty("url", url);
                out.add(image);
            }
            return out;
        });

        // -------- courses
        actions.put("course.create", r -> {
            int orgId = num(me(r), "organizationId");
            if (orgId <= 0 || num(r.p, "orgId") > 0 && num(r.p, "orgId") != orgId) {
                throw new Fail(OTHER, "只有机构可以创建课程");
            }
            JsonObject c = new JsonObject();
            c.addProperty("coursename", need(r.p, "name"));
            copy(r.p, c, "courseintroduce", "price", "publishstatus", "imgs", "classTime", "forAge",
                    "courseTypeName", "classNumber");
            c.add("videos", videos(r.p));
            c.addProperty("idInOrganize", orgId);
            c.addProperty("createtime", now());
            return array(courseOut(insert("course", c), r));
        });
        actions.put("course.modify", r -> {
            JsonObject c = ownCourse(r, num(r.p, "id"));
            if (r.p.has("name")) {
                c.addProperty("coursename", need(r.p, "name"));
            }
            copy(r.p, c, "courseintroduce", "price", "publishstatus", "imgs", "classTime", "forAge",
                    "courseTypeName", "classNumber");
            if (r.p.has("videos")) {
                c.add("videos", videos(r.p));
            }
            return array(courseOut(c, r));
        });
        actions.put("course.deleteCourse", r -> {
            JsonObject c = ownCourse(r, num(r.p, "id"));
            c.addProperty("deleted", 1);
            return array(courseOut(c, r));
        });
        actions.put("course.findByCourseId", r -> {
            return array(courseOut(find("course", num(r.p, "id"), "课程"), r));
        });
        actions.put("course.findByOrg", r -> {
            int orgId = num(r.p, "orgId");
            boolean owner = ownsOrg(r, orgId);
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject c : newestFirst(rows("course"))) {
                if (num(c, "idInOrganize") == orgId && num(c, "deleted") == 0
                        && (owner || num(c, "publishstatus") == 1)) {
                    list.add(c);
                }
            }
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject c : page(list, r)) {
                out.add(courseOut(c, r));
            }
            return array(out);
        });
        actions.put("course.findByRoleId", r -> {
            int userid = num(r.p, "userid") > 0 ? num(r.p, "userid") : r.uid;
            int role = role(r);
            JsonObject user = table("user").get(userid);
            Set<Integer> enrolled = new HashSet<Integer>();
            for (JsonObject cu : table("courseUser").values()) {
                if (num(cu, "userid") == userid) {
                    enrolled.add(num(cu, "courseid"));
                }
            }
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject c : newestFirst(rows("course"))) {
                if (num(c, "deleted") == 0 && (role == 1 && enrolled.contains(num(c, "id"))
                        || role == 2 && num(c, "idInUser") == userid
                        || role == 3 && num(user, "organizationId") > 0
                        && num(c, "idInOrganize") == num(user, "organizationId"))) {
                    out.add(courseOut(c, r));
                }
            }
            return array(out);
        });
        actions.put("course.addCourseTeacher", r -> {
            JsonObject c = ownCourse(r, num(r.p, "id"));
            String phone = need(r.p, "teacherphone");
            JsonObject teacher = userByPhone(phone);
            if (teacher == null) {
                teacher = newUser(phone, str(r.p, "teachername"));
            }
            addRole(teacher, 2);
            c.addProperty("idInUser", num(teacher, "id"));
            c.addProperty("teacherphone", phone);
            c.addProperty("teachername", empty(str(r.p, "teachername")) ? str(teacher, "nickname") : str(r.p, "teachername"));
            c.addProperty("showUserPhone", num(r.p, "showUserPhone"));
            if (!empty(str(r.p, "teacherhead"))) {
                c.addProperty("teacherhead", str(r.p, "teacherhead"));
            }
            return array(courseOut(c, r));
        });
        Action saveCourseUser = r -> {
            JsonObject cu;
            if ("course.modifyCourseUser".equals(r.action)) {
                cu = find("courseUser", num(r.p, "id"), "学员");
                ownCourse(r, num(cu, "courseid"));
            } else {
                ownCourse(r, num(r.p, "courseid"));
                cu = new JsonObject();
                cu.addProperty("courseid", num(r.p, "courseid"));
                cu.addProperty("createtime", now());
            }
            String phone = need(r.p, "parentPhone");
            JsonObject parent = userByPhone(phone);
            if (parent == null) {
                parent = newUser(phone, str(r.p, "parentName"));
            }
            addRole(parent, 1);
            cu.addProperty("userid", num(parent, "id"));
            copy(r.p, cu, "parentName", "babyName", "parentPhone");
            if (!empty(str(r.p, "head"))) {
                cu.addProperty("babyHead", str(r.p, "head"));
            }
            if (num(cu, "id") <= 0) {
                insert("courseUser", cu);
            }
            return array(courseUserOut(cu));
        };
        actions.put("course.addCourseUser", saveCourseUser);
        actions.put("course.modifyCourseUser", saveCourseUser);
        actions.put("course.deleteCourseUser", r -> {
            JsonObject cu = find("courseUser", num(r.p, "id"), "学员");
            ownCourse(r, num(cu, "courseid"));
            table("courseUser").remove(num(cu, "id"));
            List<JsonObject> left = new ArrayList<JsonObject>();
            for (JsonObject other : newestFirst(rows("courseUser"))) {
                if (num(other, "courseid") == num(cu, "courseid")) {
                    left.add(courseUserOut(other));
                }
            }
            return array(left);
        });
        actions.put("course.phoneCallLog", r -> {
            JsonObject log = new JsonObject();
            log.addProperty("courseId", num(r.p, "id"));
            log.addProperty("userid", r.uid);
            log.addProperty("createtime", now());
            return insert("callLog", log).deepCopy();
        });
        actions.put("courseUser.findParentByTeacherUserId", r -> {
            int teacher = num(r.p, "userid") > 0 ? num(r.p, "userid") : r.uid;
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject cu : newestFirst(rows("courseUser"))) {
                JsonObject c = table("course").get(num(cu, "courseid"));
                if (c != null && num(c, "deleted") == 0 && num(c, "idInUser") == teacher) {
                    out.add(courseUserOut(cu));
                }
            }
            return array(out);
        });
        actions.put("teacher.getDateList", r -> {
            return teacherDates(me(r), r);
        });

        // -------- articles
        actions.put("article.create", r -> {
            JsonObject user = me(r);
            int role = role(r);
            String content = str(r.p, "content");
            JsonArray videos = videos(r.p);
            if (empty(content) && split(str(r.p, "imgs")).isEmpty() && videos.size() == 0) {
                throw new Fail(OTHER, "学记内容不能为空");
            }
            JsonObject course = num(r.p, "courseid") > 0 ? find("course", num(r.p, "courseid"), "课程") : null;
            JsonObject a = new JsonObject();
            a.addProperty("content", content == null ? "" : content);
            a.addProperty("imgs", str(r.p, "imgs") == null ? "" : str(r.p, "imgs"));
            a.add("videos", videos);
            a.addProperty("publisherId", r.uid);
            a.addProperty("publisherType", role);
            a.addProperty("organizeId", role == 3 ? num(user, "organizationId")
                    : course != null ? num(course, "idInOrganize") : num(r.p, "orgid"));
            a.addProperty("courseId", course == null ? 0 : num(course, "id"));
            a.addProperty("published", num(r.p, "published") == 1 ? 1 : 0);
            if (num(a, "published") == 1) {
                a.addProperty("publishSeq", ++publishSeq);
            }
            a.addProperty("deleteStatus", 1);
            a.addProperty("visited", 0);
            a.addProperty("createtime", now());
            a.addProperty("modifytime", str(a, "createtime"));
            JsonArray recipients = new JsonArray();
            if (role != 1 && r.p.has("userList") && r.p.get("userList").isJsonArray()) {
                for (JsonElement e : r.p.getAsJsonArray("userList")) {
                    JsonObject info = e.getAsJsonObject();
                    JsonObject cu = table("courseUser").get(num(info, "id"));
                    JsonObject parent = cu != null ? table("user").get(num(cu, "userid"))
                            : str(info, "parentPhone") == null ? null : userByPhone(str(info, "parentPhone"));
                    if (parent != null) {
                        JsonObject to = new JsonObject();
                        to.addProperty("userid", num(parent, "id"));
                        to.addProperty("babyName", cu != null ? str(cu, "babyName") : str(info, "babyName"));
                        recipients.add(to);
                    }
                }
            }
            a.add("recipients", recipients);
            insert("article", a);
            Set<Integer> told = new HashSet<Integer>();
            for (JsonElement e : recipients) {
                int to = num(e.getAsJsonObject(), "userid");
                if (to != r.uid && told.add(to)) {
                    message(to, 1, 0, num(a, "id"), publisherName(a) + "给您发来了一条学记："
                            + (empty(content) ? "[图片/视频]" : content));
                }
            }
            return array(articleOut(a, r.uid));
        });
        Action articleList = r -> {
            int userid = num(r.p, "userid") > 0 ? num(r.p, "userid") : r.uid;
            if ("article.getArticalByUserid".equals(r.action) || r.p.has("roleid") && userid > 0) {
                return articlesOut(page(ownArticles(userid, role(r)), r), r.uid, true);
            }
            List<JsonObject> square = new ArrayList<JsonObject>();
            for (JsonObject a : rows("article")) {
                if (num(a, "published") == 1 && num(a, "deleteStatus") != 2) {
                    square.add(a);
                }
            }
            Collections.sort(square, (a, b) -> num(b, "publishSeq") - num(a, "publishSeq"));
            return articlesOut(page(square, r), r.uid, false);
        };
        actions.put("article.list", articleList);
        actions.put("article.getArticalByUserid", articleList);
        actions.put("article.getTeacherSendArticle", r -> {
            me(r);
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject a : newestFirst(rows("article"))) {
                if (num(a, "publisherId") == r.uid && num(a, "deleteStatus") != 2
                        && isRecipient(a, num(r.p, "toUserId"), str(r.p, "babyName"))) {
                    list.add(a);
                }
            }
            return articlesOut(page(list, r), r.uid, false);
        });
        actions.put("article.getArticleById", r -> {
            JsonObject a = find("article", num(r.p, "articleId"), "学记");
            a.addProperty("visited", num(a, "visited") + 1);
            JsonObject msg = table("message").get(num(r.p, "msgId"));
            if (msg != null && num(msg, "userid") == r.uid) {
                msg.addProperty("status", 1);
            }
            return array(articleOut(a, r.uid));
        });
        actions.put("article.deleteArticle", r -> {
            me(r);
            JsonObject a = find("article", num(r.p, "articleId"), "学记");
            if (num(a, "publisherId") != r.uid && !(num(a, "publisherType") == 3 && ownsOrg(r, num(a, "organizeId")))) {
                throw new Fail(OTHER, "只能删除自己发布的学记");
            }
            a.addProperty("deleteStatus", 2);
            a.addProperty("modifytime", now());
            return array(articleOut(a, r.uid));
        });
        actions.put("article.publishArticle", r -> {
            me(r);
            JsonObject a = find("article", num(r.p, "articleId"), "学记");
            if (num(a, "publisherId") != r.uid || num(a, "deleteStatus") == 2) {
                throw new Fail(OTHER, "只能发布自己的学记");
            }
            if (num(a, "published") != 1) {
                a.addProperty("published", 1);
                a.addProperty("publishSeq", ++publishSeq);
            }
            return array(articleOut(a, r.uid));
        });
        actions.put("article.zanArticle", r -> {
            return array(articleOut(toggle(r, "zan", num(r.p, "recommendStatus") == 1), r.uid));
        });
        actions.put("article.collectArticle", r -> {
            return array(articleOut(toggle(r, "collect", num(r.p, "collectStatus") == 1), r.uid));
        });
        actions.put("article.getArticleByUserCollect", r -> {
            int userid = num(r.p, "userid") > 0 ? num(r.p, "userid") : num(me(r), "id");
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject c : newestFirst(rows("collect"))) {
                if (num(c, "userid") == userid && table("article").containsKey(num(c, "articleId"))) {
                    list.add(table("article").get(num(c, "articleId")));
                }
            }
            return articlesOut(page(list, r), r.uid, false);
        });

        // -------- comments and messages
        actions.put("comment.create", r -> {
            JsonObject user = me(r);
            JsonObject a = find("article", num(r.p, "targetId"), "学记");
            String content = need(r.p, "content").trim();
            JsonObject c = new JsonObject();
            c.addProperty("targetId", num(a, "id"));
            c.addProperty("targetType", num(r.p, "targetType"));
            c.addProperty("userid", r.uid);
            c.addProperty("content", content);
            c.addProperty("createtime", now());
            insert("comment", c);
            if (num(a, "publisherId") != r.uid) {
                message(num(a, "publisherId"), num(a, "publisherType"), num(c, "id"), num(a, "id"),
                        str(user, "nickname") + "评论了您的学记：" + content);
            }
            return comments(num(a, "id"));
        });
        actions.put("comment.getCommentByTargetId", r -> {
            return comments(num(r.p, "targetId"));
        });
        actions.put("message.findByUserRole", r -> {
            int userid = num(me(r), "id");
            int role = role(r);
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject m : newestFirst(rows("message"))) {
                if (num(m, "userid") == userid && (role <= 0 || num(m, "roleType") == role)) {
                    list.add(m.deepCopy());
                }
            }
            return array(page(list, r));
        });
        actions.put("message.modify", r -> {
            JsonObject user = me(r);
            if (r.p.has("idList") && r.p.get("idList").isJsonArray()) {
                for (JsonElement e : r.p.getAsJsonArray("idList")) {
                    JsonObject m = table("message").get(num(e.getAsJsonObject(), "id"));
                    if (m != null && num(m, "userid") == r.uid) {
                        m.addProperty("status", 1);
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.add("unreadMsg", userOut(user, true, role(r)).get("unreadMsg"));
            return o;
        });

        // -------- babies
        actions.put("baby.getByUser", r -> {
            int userid = num(r.p, "userid") > 0 ? num(r.p, "userid") : r.uid;
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject b : rows("baby")) {
                if (num(b, "userid") == userid) {
                    list.add(babyOut(b));
                }
            }
            return array(page(list, r));
        });
        Action saveBaby = r -> {
            me(r);
            JsonObject b;
            if ("baby.modify".equals(r.action)) {
                b = ownBaby(r);
            } else {
                b = new JsonObject();
                b.addProperty("userid", r.uid);
            }
            b.addProperty("name", need(r.p, "name").trim());
            copy(r.p, b, "head", "gender", "momwish", "descript");
            if (r.p.has("birthday")) {
                b.addProperty("birthday", normalDate(str(r.p, "birthday")));
            }
            if (num(b, "id") <= 0) {
                insert("baby", b);
            }
            return babyOut(b);
        };
        actions.put("baby.create", saveBaby);
        actions.put("baby.modify", saveBaby);
        actions.put("baby.delete", r -> {
            me(r);
            JsonObject b = ownBaby(r);
            table("baby").remove(num(b, "id"));
            return babyOut(b);
        });

        // -------- topics, cities
        actions.put("topic.list", r -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject t : rows("topic")) {
                list.add(t.deepCopy());
            }
            return array(page(list, r));
        });
        actions.put("topic.findById", r -> {
            find("topic", num(r.p, "topicId"), "话题");
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject a : newestFirst(rows("article"))) {
                if (num(a, "topicId") == num(r.p, "topicId") && num(a, "deleteStatus") != 2) {
                    list.add(a);
                }
            }
            return articlesOut(page(list, r), r.uid, false);
        });
        actions.put("city.findAll", r -> {
            return array(rows("city")).deepCopy();
        });
        actions.put("cityArea.findByParentId", r -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject a : rows("area")) {
                if (num(a, "parentId") == num(r.p, "parentId")) {
                    list.add(a.deepCopy());
                }
            }
            return array(list);
        });
    }

    private void checkCode(String phone, String code) throws Fail {
        if (empty(code) || !code.trim().equals(authCodes.get(phone))) {
            throw new Fail(OTHER, "验证码错误");
        }
        authCodes.remove(phone);
    }

    private void admin(Req r) throws Fail {
        if (num(me(r), "isAdmin") != 1) {
            throw new Fail(OTHER, "没有审核权限");
        }
    }

    private JsonObject ownBaby(Req r) throws Fail {
        JsonObject b = find("baby", num(r.p, "id"), "宝宝");
        if (num(b, "userid") != r.uid) {
            throw new Fail(OTHER, "只能修改自己的宝宝");
        }
        return b;
    }

    /** Adds (on) or removes the caller's like or favourite row of an article; returns the article. */
    private JsonObject toggle(Req r, String table, boolean on) throws Fail {
        me(r);
        JsonObject a = find("article", num(r.p, "articleId"), "学记");
        boolean has = hasRow(table(table).values(), num(a, "id"), r.uid);
        if (on && !has) {
            JsonObject row = new JsonObject();
            row.addProperty("articleId", num(a, "id"));
            row.addProperty("userid", r.uid);
            row.addProperty("createtime", now());
            insert(table, row);
        } else if (!on && has) {
            for (JsonObject row : rows(table)) {
                if (num(row, "articleId") == num(a, "id") && num(row, "userid") == r.uid) {
                    table(table).remove(num(row, "id"));
                }
            }
        }
        return a;
    }

    private JsonArray comments(int articleId) {
        JsonArray out = new JsonArray();
        for (JsonObject c : newestFirst(rows("comment"))) {
            if (num(c, "targetId") == articleId) {
                JsonObject o = c.deepCopy();
                JsonObject user = table("user").get(num(c, "userid"));
                o.addProperty("nickname", str(user, "nickname"));
                o.addProperty("head", str(user, "head"));
                out.add(o);
            }
        }
        return out;
    }

    /**
     * The teacher's timetable: from today (or the day after the last page's maxId, yyyyMMdd) for
     * up to eight weeks, each date with lessons and the students of those lessons.
     */
    private JsonArray teacherDates(JsonObject teacher, Req r) {
        List<JsonObject> courses = new ArrayList<JsonObject>();
        for (JsonObject c : rows("course")) {
            if (num(c, "idInUser") == num(teacher, "id") && num(c, "deleted") == 0) {
                courses.add(c);
            }
        }
        DateTimeFormatter key = DateTimeFormatter.ofPattern("yyyyMMdd");
        LocalDate today = LocalDate.now();
        LocalDate day = today;
        if (num(r.p, "pageNum") > 1 && num(r.p, "maxId") > 0) {
            day = LocalDate.parse(Integer.toString(num(r.p, "maxId")), key).plusDays(1);
        }
        JsonArray out = new JsonArray();
        for (; out.size() < PAGE_SIZE && day.isBefore(today.plusWeeks(8)); day = day.plusDays(1)) {
            JsonArray students = new JsonArray();
            Set<String> seen = new HashSet<String>();
            for (JsonObject c : courses) {
                if (!weekdays(str(c, "classTime")).contains(day.getDayOfWeek().getValue())) {
                    continue;
                }
                for (JsonObject cu : rows("courseUser")) {
                    if (num(cu, "courseid") == num(c, "id") && seen.add(num(cu, "userid") + "/" + str(cu, "babyName"))) {
                        JsonObject s = courseUserOut(cu);
                        s.remove("id");
                        s.addProperty("coursename", str(c, "coursename"));
                        students.add(s);
                    }
                }
            }
            if (students.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("dateTime", day + " 周" + WEEK_DAYS.charAt(day.getDayOfWeek().getValue() - 1));
                group.addProperty("maxId", Integer.parseInt(day.format(key)));
                group.add("teacherUserList", students);
                out.add(group);
            }
        }
        return out;
    }
}
