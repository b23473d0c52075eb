package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the muying_api service the app's ApiService, UserModel,
 * StoryModel and VideoModel talk to). It listens on 127.0.0.1, keeps everything in memory, seeded
 * from seed.json (class path backend/seed.json, else stubs/backend/seed.json, else the file named
 * by -Dbackend.seed), and answers {"code":1,"msg":..,"object":..,"page":{..}} (code 0 = failure,
 * -1 = not logged in). SMS codes are printed to System.out and kept for {@link #lastCode}. Media
 * that answers point at is made in memory and served under /files/media/; uploads are kept and
 * served under /files/upload/.
 */
public class BackendServer {

    private final HttpServer http;
    private final Object lock = new Object();
    private final Random random = new Random();
    private int nextId = 1000;

    private final List<JSONObject> users = new ArrayList<>();
    private final List<JSONObject> babies = new ArrayList<>();
    private final List<JSONObject> videos = new ArrayList<>();
    private final List<JSONObject> categories = new ArrayList<>();
    private final List<JSONObject> music = new ArrayList<>();
    private final List<JSONObject> musicCategories = new ArrayList<>();
    private final List<JSONObject> storyTags = new ArrayList<>();
    private final List<JSONObject> storyArrs = new ArrayList<>();
    private final List<JSONObject> stories = new ArrayList<>();
    private final List<JSONObject> cities = new ArrayList<>();
    private final List<JSONObject> activities = new ArrayList<>();
    private final List<JSONObject> vipProducts = new ArrayList<>();
    private final List<JSONObject> vipNotes = new ArrayList<>();
    private final List<JSONObject> comments = new ArrayList<>();
    private final List<JSONObject> messages = new ArrayList<>();
    private final List<JSONObject> history = new ArrayList<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private final List<JSONObject> merchantApplications = new ArrayList<>();
    private final List<JSONObject> certifications = new ArrayList<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    /** [inviter, invitee, state]: state "1" friends, "0" invitation waiting. */
    private final List<String[]> friends = new ArrayList<>();
    private final Set<String> follows = new HashSet<>();
    private final Set<String> videoLikes = new HashSet<>();
    private final Set<String> musicCollects = new HashSet<>();
    private final Set<String> storyCollects = new HashSet<>();
    /** comment like id -> "user>comment". */
    private final Map<String, String> commentLikes = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> bindings = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private String lastOrderCode;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        // daemon workers, so a test JVM is not kept alive by them
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-worker");
            t.setDaemon(true);
            return t;
        }));
        seed();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        System.out.println("[backend] listening on " + server.baseUrl());
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ , the value the app saves as SERVICE_IP. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to the phone, or null. */
    public String lastCode(String phone) {
        synchronized (lock) {
            return codes.get(phone);
        }
    }

    /** The order code of the last VIP order made, or null. */
    public String lastOrderCode() {
        synchronized (lock) {
            return lastOrderCode;
        }
    }

    /** Marks a VIP order as paid, as a payment platform's notice would. */
    public void setOrderPaid(String orderCode) {
        synchronized (lock) {
            JSONObject o = find(orders, "order_code", orderCode);
            if (o != null) {
                o.put("paid", true);
            }
        }
    }

    /** Sets a user's VIP state directly. */
    public void setVip(String userId, boolean vip) {
        synchronized (lock) {
            JSONObject u = find(users, "user_id", userId);
            if (u != null) {
                u.put("is_vip", vip ? "1" : "2");
            }
        }
    }

    // ---------------------------------------------------------------- seed

    private void seed() throws IOException {
        JSONObject s = JSON.parseObject(new String(readSeed(), StandardCharsets.UTF_8));
        addAll(users, s.getJSONArray("users"));
        addAll(babies, s.getJSONArray("babies"));
        addAll(videos, s.getJSONArray("videos"));
        addAll(categories, s.getJSONArray("categories"));
        addAll(music, s.getJSONArray("music"));
        addAll(musicCategories, s.getJSONArray("music_categories"));
        addAll(storyTags, s.getJSONArray("story_tags"));
        addAll(cities, s.getJSONArray("cities"));
        addAll(activities, s.getJSONArray("activities"));
        addAll(vipProducts, s.getJSONArray("vip_products"));
        addAll(vipNotes, s.getJSONArray("vip_notes"));
        addAll(comments, s.getJSONArray("comments"));
        for (Object o : s.getJSONArray("story_arrs")) {
            JSONObject arr = (JSONObject) o;
            for (Object st : arr.getJSONArray("stories")) {
                JSONObject story = (JSONObject) st;
                story.put("arrId", arr.getIntValue("id"));
                stories.add(story);
            }
            arr.remove("stories");
            storyArrs.add(arr);
        }
        for (Object o : s.getJSONArray("follows")) {
            JSONArray a = (JSONArray) o;
            follows.add(a.getString(0) + ">" + a.getString(1));
        }
        for (Object o : s.getJSONArray("video_likes")) {
            JSONArray a = (JSONArray) o;
            videoLikes.add(a.getString(0) + ">" + a.getString(1));
        }
        for (Object o : s.getJSONArray("friends")) {
            JSONArray a = (JSONArray) o;
            friends.add(new String[]{a.getString(0), a.getString(1), a.getString(2)});
        }
    }

    private static byte[] readSeed() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            String[] candidates = {System.getProperty("backend.seed", ""), "stubs/backend/seed.json",
                    "../stubs/backend/seed.json"};
            for (String c : candidates) {
                if (!c.isEmpty() && new File(c).isFile()) {
                    in = new FileInputStream(c);
                    break;
                }
            }
        }
        if (in == null) {
            throw new IOException("seed.json not found (class path backend/seed.json or stubs/backend/seed.json)");
        }
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    private static void addAll(List<JSONObject> list, JSONArray array) {
        if (array != null) {
            for (Object o : array) {
                list.add((JSONObject) o);
            }
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            Map<String, String> p = new HashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type.toLowerCase(Locale.ROOT);
            List<byte[]> uploads = new ArrayList<>();
            List<String> uploadNames = new ArrayList<>();
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type, p, uploads, uploadNames);
            } else if (type.contains("json")) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    for (Map.Entry<String, Object> e : JSON.parseObject(text).entrySet()) {
                        if (e.getValue() != null) {
                            p.put(e.getKey(), String.valueOf(e.getValue()));
                        }
                    }
                }
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), p);
            }
            String name = path.startsWith("/muying_api/") ? path.substring("/muying_api/".length()) : path;
            if (name.equals("activity/index.htm")) {
                serveActivityPage(ex, p.get("id"));
                return;
            }
            JSONObject answer;
            synchronized (lock) {
                String me = tokens.get(header(ex, "token"));
                if (name.equals("s/api")) {
                    if ("20011".equals(s(p, "request_code"))) {
                        answer = publishVideo(p, me, uploads, uploadNames);
                    } else if (!uploads.isEmpty()) {
                        answer = upload(uploads, uploadNames);
                    } else {
                        answer = dispatchCode(s(p, "request_code"), p, me);
                    }
                } else {
                    answer = dispatchPath(name, p, me);
                }
            }
            send(ex, 200, "application/json; charset=utf-8",
                    JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
                            .getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject fail = fail("服务器错误: " + e);
            send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(fail).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v.trim();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String q, Map<String, String> p) throws IOException {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            p.put(k, v);
        }
    }

    private static void parseMultipart(byte[] body, String type, Map<String, String> p,
                                       List<byte[]> uploads, List<String> names) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) {
            return;
        }
        String boundary = type.substring(bi + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2;
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String fieldName = attr(headers, "name");
            String fileName = attr(headers, "filename");
            if (fileName != null) {
                uploads.add(data);
                names.add(fileName);
            } else if (fieldName != null) {
                p.put(fieldName, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        String k = " " + key + "=\"";
        int i = headers.indexOf(k);
        if (i < 0) {
            k = ";" + key + "=\"";
            i = headers.indexOf(k);
        }
        if (i < 0) {
            return null;
        }
        int end = headers.indexOf('"', i + k.length());
        return end < 0 ? null : headers.substring(i + k.length(), end);
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (lock) {
            data = files.get(name);
            if (data == null && name.startsWith("media/")) {
                data = makeMedia(name.substring(6));
                if (data != null) {
                    files.put(name, data);
                }
            }
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, contentType(name), data);
    }

    private static byte[] makeMedia(String name) {
        int colour = (name.hashCode() & 0x7f7f7f) | 0x303030;
        if (name.endsWith(".gif")) {
            return Media.gif(64, 64, colour);
        } else if (name.endsWith(".png") || name.endsWith(".jpg")) {
            return Media.png(64, 64, colour);
        } else if (name.endsWith(".wav") || name.endsWith(".mp3")) {
            // A story's sound lasts as long as the seed's sTime (5 s), past its last lyric line at 3 s; a song's one second.
            return Media.wav(name.startsWith("story") ? 5.0 : 1.0, 440 + (name.hashCode() & 0xff));
        } else if (name.endsWith(".mp4")) {
            return Media.mp4();
        } else if (name.endsWith(".lrc")) {
            return Media.lrc(name);
        }
        return null;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".lrc")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    private void serveActivityPage(HttpExchange ex, String id) throws IOException {
        JSONObject a;
        synchronized (lock) {
            a = find(activities, "id", id);
        }
        String html = "<html><head><meta charset=\"utf-8\"></head><body>"
                + (a == null ? "<p>活动不存在</p>" : a.getString("content")) + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject upload(List<byte[]> uploads, List<String> names) {
        return ok(baseUrl() + "files/" + keepUpload(uploads.get(0), names.get(0), ".jpg"), "上传成功");
    }

    // ---------------------------------------------------------------- answers

    private static JSONObject ok(Object object, String msg) {
        JSONObject r = new JSONObject(true);
        r.put("code", 1);
        r.put("msg", msg);
        r.put("object", object);
        return r;
    }

    private static JSONObject ok(Object object) {
        return ok(object, "成功");
    }

    private static JSONObject fail(String msg) {
        JSONObject r = new JSONObject(true);
        r.put("code", 0);
        r.put("msg", msg);
        r.put("object", null);
        return r;
    }

    private static JSONObject needLogin() {
        JSONObject r = fail("请先登录");
        r.put("code", -1);
        return r;
    }

    /** A page of list (page/pageNo from 1, limit/pageSize; no size = all). */
    private static JSONObject page(Map<String, String> p, List<?> list) {
        int page = Math.max(1, toInt(first(p, "page", "pageNo"), 1));
        int limit = toInt(first(p, "limit", "pageSize"), 0);
        if (limit <= 0) {
            limit = Math.max(1, list.size());
        }
        int from = Math.min(list.size(), (page - 1) * limit);
        int to = Math.min(list.size(), from + limit);
        JSONObject r = ok(new JSONArray(new ArrayList<Object>(list.subList(from, to))));
        JSONObject pg = new JSONObject(true);
        pg.put("page", page);
        pg.put("limit", limit);
        pg.put("total_count", list.size());
        r.put("page", pg);
        return r;
    }

    private static String first(Map<String, String> p, String a, String b) {
        String v = p.get(a);
        return v == null || v.isEmpty() ? p.get(b) : v;
    }

    private static String s(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    private static int toInt(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    private static JSONObject find(List<JSONObject> list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JSONObject o : list) {
            if (value.equals(o.getString(key))) {
                return o;
            }
        }
        return null;
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private String abs(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path == null ? "" : path;
        }
        return baseUrl() + "files/" + path;
    }

    private static String nz(String v) {
        return v == null ? "" : v;
    }

    // ---------------------------------------------------------------- request codes

    private JSONObject dispatchCode(String code, Map<String, String> p, String me) {
        switch (code) {
            case "00001": return register(p);
            case "00002": return login(p);
            case "00003": return resetPassword(p);
            case "00004": return updateUser(p, me);
            case "00010": return userDetail(p, me);
            case "00011": return checkPhone(p);
            case "00012": return thirdLogin(p);
            case "00013": return bindPhone(p);
            case "97000": return sendCode(p);
            case "10000": return searchBaby(p, me);
            case "10001": return searchUser(p, me);
            case "10002": return friendList(p, me);
            case "10003": return focusList(p, me);
            case "10004": return babyList(p, me);
            case "10005": return addBaby(p, me);
            case "10006": return babyDetail(p, me);
            case "10007": return updateBaby(p, me);
            case "10008": return feedback(p, me);
            case "10009": return videoCommentList(p, me);
            case "10010": return postComment(p, me);
            case "10011": return follow(p, me);
            case "10012": return invite(p, me);
            case "10013": return agree(p, me);
            case "10014": return refuse(p, me);
            case "10015": return deleteFriend(p, me);
            case "10016": return checkFriends(p, me);
            case "10017": return resetPhone(p, me);
            case "10110": return likeCommentOld(p, me);
            case "10111": return unlikeCommentOld(p, me);
            case "30005": return activityDetail(p);
            case "30006": return page(p, activityList());
            case "30008": return categoryBeans(p);
            case "30011": return cityList(p);
            case "30014": return messageList(p, me);
            case "30018": return vipList();
            case "30019": return addOrder(p, me);
            case "30022": return vipStatus(p, me);
            case "99900": return aliPay(p, me);
            case "99901": return wxPay(p, me);
            case "20001": return videoList(p, me);
            case "20002": return videoDetail(p, me);
            case "20003": return likeVideo(p, me);
            case "20004": return deleteVideo(p, me);
            case "20005": return shareVideo(p, me);
            case "20006": return musicList(p, me);
            case "20007": return musicDetail(p, me);
            case "20008": return bannerList(me);
            case "20009": return collectMusic(p, me);
            case "20010": return cancelCollectMusic(p, me);
            default: return fail("未知的请求码: " + code);
        }
    }

    private JSONObject dispatchPath(String name, Map<String, String> p, String me) {
        switch (name) {
            case "getUserInfoWithFollow":
            case "getMyUserInfoVo":
                return userInfo(p, me);
            case "getUserRankList": return rankList(me);
            case "im/callback": return chatCallback(p);
            case "deleteChildById": return deleteBaby(p, me);
            case "getUserCollectionList": return myLikedVideos(p, me, false);
            case "myLikedVideoList": return myLikedVideos(p, me, true);
            case "selectCategoryListByName": return tagsByName(p);
            case "categoryListByClickCount": return ok(hotTags());
            case "getAllCategoryList": return ok(categoryList(null));
            case "addMerchantMsg": return addMerchant(p, me);
            case "getUserSumAndRankInfo": return sumAndRank(p, me);
            case "getCategoryList": return ok(categoryList(s(p, "parent_id")));
            case "getChildInfoWithSum": return babyDetail(p, me);
            case "getVideoListByCount": return myVideosSorted(p, me, "count");
            case "getVideoListByCreateTime": return myVideosSorted(p, me, "time");
            case "getVideoListByLocal": return myVideosSorted(p, me, "local");
            case "categoryList": return page(p, tagGroups());
            case "updateDateByUserId": return me == null ? needLogin() : ok(null, "已开启");
            case "selectFollowOrFans": return followOrFans(p, me);
            case "commentList": return commentList(p, me);
            case "story/arr/getStoryArrByCondition": return storyArrList(p, me);
            case "story/tag/getStoryTag": return storyTagList();
            case "story/story/getStoryByArrIdAndSNAndOrderBy": return storyBySerial(p, me);
            case "story/story/getStoryByArrId": return storiesOfArr(p, me);
            case "story/story/collectStory": return collectStory(p, me);
            case "addComment": return postComment(p, me);
            case "history/selectVideoHistoryByPage": return historyList(p, me);
            case "history/updatePlayVideoUser": return played(p, me);
            case "history/delAll": return clearHistory(me);
            case "getMessageList": return conversationList(p, me);
            case "replyComment": return reply(p, me);
            case "likeComment": return likeComment(p, me);
            case "categoryNum": return categoryNum();
            case "categoryOnOff": return categoryOnOff();
            case "userCa": return certify(p, me);
            default: return fail("未知的接口: " + name);
        }
    }

    // ---------------------------------------------------------------- account

    private JSONObject sendCode(Map<String, String> p) {
        String phone = s(p, "phone");
        if (phone.isEmpty()) {
            return fail("请输入手机号");
        }
        if ("1".equals(s(p, "type")) && find(users, "phone", phone) != null) {
            return fail("该手机号已注册");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        JSONObject o = new JSONObject();
        o.put("phone", phone);
        return ok(o, "验证码已发送");
    }

    private boolean codeOk(String phone, String code) {
        return !code.isEmpty() && code.equals(codes.get(phone));
    }

    private JSONObject checkPhone(Map<String, String> p) {
        boolean known = find(users, "phone", s(p, "phone")) != null;
        JSONObject o = new JSONObject();
        o.put("phone", s(p, "phone"));
        o.put("is_register", known ? "1" : "0");
        return ok(o, known ? "该手机号已注册" : "该手机号未注册");
    }

    private JSONObject register(Map<String, String> p) {
        String phone = s(p, "phone");
        if (find(users, "phone", phone) != null) {
            return fail("该手机号已注册");
        }
        if (!codeOk(phone, s(p, "vstatus"))) {
            return fail("验证码错误");
        }
        if (s(p, "password").isEmpty()) {
            return fail("请输入密码");
        }
        codes.remove(phone);
        JSONObject u = newUser(phone, s(p, "password"));
        addMessage(u.getString("user_id"), "1", null, null, "欢迎加入，快来发布宝宝的第一个视频吧", null);
        return loginAnswer(u, "注册成功");
    }

    private JSONObject newUser(String phone, String password) {
        JSONObject u = new JSONObject(true);
        u.put("user_id", newId());
        u.put("phone", phone);
        u.put("password", password);
        u.put("nick_name", "");
        u.put("sex", "");
        u.put("birthday", "");
        u.put("head_img_path", "");
        u.put("signature", "");
        u.put("city_name", "");
        u.put("city_code", "");
        u.put("is_vip", "2");
        u.put("merchant_ca", 0);
        u.put("mother_ca", 0);
        u.put("babysitter_ca", 0);
        u.put("create_time", now());
        users.add(u);
        return u;
    }

    private JSONObject login(Map<String, String> p) {
        JSONObject u = find(users, "phone", s(p, "phone"));
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!u.getString("password").equals(s(p, "password"))) {
            return fail("密码错误");
        }
        return loginAnswer(u, "登录成功");
    }

    private JSONObject loginAnswer(JSONObject u, String msg) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.getString("user_id"));
        u.put("last_login_time", now());
        JSONObject o = userJson(u, u.getString("user_id"));
        o.put("access_token", token);
        return ok(o, msg);
    }

    private JSONObject resetPassword(Map<String, String> p) {
        String phone = s(p, "phone");
        JSONObject u = find(users, "phone", phone);
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!codeOk(phone, s(p, "vstatus"))) {
            return fail("验证码错误");
        }
        String pw = s(p, "password").isEmpty() ? s(p, "new_password") : s(p, "password");
        if (pw.isEmpty()) {
            return fail("请输入密码");
        }
        codes.remove(phone);
        u.put("password", pw);
        return ok(null, "密码已重置");
    }

    private JSONObject resetPhone(Map<String, String> p, String me) {
        String newPhone = s(p, "new_phone");
        JSONObject u = me != null ? find(users, "user_id", me) : find(users, "phone", s(p, "phone"));
        if (u == null) {
            return needLogin();
        }
        if (find(users, "phone", newPhone) != null) {
            return fail("该手机号已注册");
        }
        String code = s(p, "vstatus");
        if (!codeOk(newPhone, code) && !codeOk(s(p, "phone"), code)) {
            return fail("验证码错误");
        }
        codes.remove(newPhone);
        codes.remove(s(p, "phone"));
        u.put("phone", newPhone);
        tokens.values().removeAll(Collections.singleton(u.getString("user_id")));
        return ok(null, "手机号已修改，请重新登录");
    }

    private JSONObject thirdLogin(Map<String, String> p) {
        String uid = bindings.get(s(p, "login_type") + ":" + s(p, "open_id"));
        JSONObject u = find(users, "user_id", uid);
        return u == null ? fail("请先绑定手机号") : loginAnswer(u, "登录成功");
    }

    private JSONObject bindPhone(Map<String, String> p) {
        String phone = s(p, "phone");
        if (!codeOk(phone, s(p, "vstatus"))) {
            return fail("验证码错误");
        }
        codes.remove(phone);
        JSONObject u = find(users, "phone", phone);
        if (u == null) {
            u = newUser(phone, s(p, "password"));
        }
        bindings.put(s(p, "login_type") + ":" + s(p, "open_id"), u.getString("user_id"));
        return loginAnswer(u, "绑定成功");
    }

    private JSONObject updateUser(Map<String, String> p, String me) {
        JSONObject u = find(users, "user_id", me);
        if (u == null) {
            return needLogin();
        }
        for (String k : new String[]{"nick_name", "sex", "birthday", "head_img_path", "city_name", "signature", "my_like"}) {
            if (p.containsKey(k)) {
                u.put(k, s(p, k));
            }
        }
        u.put("update_time", now());
        return ok(userJson(u, me), "修改成功");
    }

    // ---------------------------------------------------------------- users

    private JSONObject userJson(JSONObject u, String me) {
        String id = u.getString("user_id");
        JSONObject o = new JSONObject(true);
        o.put("user_id", id);
        o.put("id", id);
        for (String k : new String[]{"phone", "nick_name", "sex", "birthday", "signature", "city_name", "city_code",
                "is_vip", "create_time", "update_time", "last_login_time"}) {
            o.put(k, nz(u.getString(k)));
        }
        for (String k : new String[]{"qq", "wechat", "alipay", "microblog"}) {
            o.put(k, "");
        }
        o.put("head_img_path", abs(u.getString("head_img_path")));
        o.put("merchant_ca", u.getIntValue("merchant_ca"));
        o.put("mother_ca", u.getIntValue("mother_ca"));
        o.put("babysitter_ca", u.getIntValue("babysitter_ca"));
        List<JSONObject> mine = videosOfUser(id);
        int likes = 0, shares = 0, clicks = 0, commentCount = 0;
        for (JSONObject v : mine) {
            likes += likeCount(v.getString("id"));
            shares += v.getIntValue("share_number");
            clicks += v.getIntValue("click");
            commentCount += commentsOn("video_id", v.getString("id")).size();
        }
        int fans = fansOfUser(id);
        o.put("video_number", String.valueOf(mine.size()));
        o.put("pub_num", mine.size());
        o.put("point_like_number", likes);
        o.put("share_number", shares);
        o.put("click_number", clicks);
        o.put("comment_number", commentCount);
        o.put("fans_number", fans);
        o.put("follow_number", followedBy(id).size());
        o.put("fansCount", String.valueOf(fans));
        o.put("friendCount", String.valueOf(friendsOf(id).size()));
        o.put("isFriend", friendState(me, id));
        o.put("history_number", historyOf(id).size());
        o.put("age", age(u.getString("birthday")));
        o.put("follow_weekly_rank", userRank(id, "fans"));
        o.put("like_weekly_rank", userRank(id, "likes"));
        o.put("share_weekly_rank", userRank(id, "shares"));
        o.put("comment_weekly_rank", userRank(id, "comments"));
        o.put("click_weekly_rank", userRank(id, "clicks"));
        return o;
    }

    private int userRank(String id, final String what) {
        List<JSONObject> sorted = new ArrayList<>(users);
        final Map<String, Integer> score = new HashMap<>();
        for (JSONObject u : users) {
            String uid = u.getString("user_id");
            int n = 0;
            for (JSONObject v : videosOfUser(uid)) {
                if (what.equals("likes")) n += likeCount(v.getString("id"));
                if (what.equals("shares")) n += v.getIntValue("share_number");
                if (what.equals("clicks")) n += v.getIntValue("click");
                if (what.equals("comments")) n += commentsOn("video_id", v.getString("id")).size();
            }
            if (what.equals("fans")) n = fansOfUser(uid);
            score.put(uid, n);
        }
        Collections.sort(sorted, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return score.get(b.getString("user_id")) - score.get(a.getString("user_id"));
            }
        });
        for (int i = 0; i < sorted.size(); i++) {
            if (sorted.get(i).getString("user_id").equals(id)) {
                return i + 1;
            }
        }
        return 0;
    }

    private int fansOfUser(String uid) {
        int n = followersOf(uid).size();
        for (JSONObject b : babies) {
            if (uid.equals(b.getString("parent_id"))) {
                n += followersOf(b.getString("id")).size();
            }
        }
        return n;
    }

    /** The babies that uid follows (the app follows babies; story authors are followed too, not listed). */
    private List<String> followedBy(String uid) {
        List<String> r = new ArrayList<>();
        for (String f : follows) {
            if (f.startsWith(uid + ">") && find(babies, "id", f.substring(f.indexOf('>') + 1)) != null) {
                r.add(f.substring(f.indexOf('>') + 1));
            }
        }
        return r;
    }

    private List<String> followersOf(String target) {
        List<String> r = new ArrayList<>();
        for (String f : follows) {
            if (f.endsWith(">" + target)) {
                r.add(f.substring(0, f.indexOf('>')));
            }
        }
        return r;
    }

    private static int age(String birthday) {
        int year = toInt(birthday == null || birthday.length() < 4 ? "" : birthday.substring(0, 4), 0);
        return year == 0 ? 0 : Math.max(0, Calendar.getInstance().get(Calendar.YEAR) - year);
    }

    private JSONObject userDetail(Map<String, String> p, String me) {
        String id = s(p, "user_id").isEmpty() ? me : s(p, "user_id");
        JSONObject u = find(users, "user_id", id);
        return u == null ? fail("用户不存在") : ok(userJson(u, me));
    }

    private JSONObject userInfo(Map<String, String> p, String me) {
        String id = s(p, "user_id").isEmpty() ? me : s(p, "user_id");
        if (id == null) {
            return needLogin();
        }
        JSONObject u = find(users, "user_id", id);
        return u == null ? fail("用户不存在") : ok(userJson(u, me));
    }

    private JSONObject searchUser(Map<String, String> p, String me) {
        String q = s(p, "nick_name");
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject u : users) {
            String id = u.getString("user_id");
            if (!(nz(u.getString("nick_name")).contains(q) || nz(u.getString("phone")).contains(q))) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.put("user_id", id);
            o.put("nick_name", u.getString("nick_name"));
            o.put("head_img_path", abs(u.getString("head_img_path")));
            o.put("fans_count", fansOfUser(id));
            o.put("video_count", videosOfUser(id).size());
            o.put("isFriend", friendState(me, id));
            r.add(o);
        }
        return page(p, r);
    }

    private JSONObject sumAndRank(Map<String, String> p, String me) {
        String id = s(p, "user_id").isEmpty() ? me : s(p, "user_id");
        JSONObject u = find(users, "user_id", id);
        if (u == null) {
            return me == null ? needLogin() : fail("用户不存在");
        }
        JSONObject o = userJson(u, me);
        o.put("user_id", toInt(id, 0));
        return ok(o);
    }

    private JSONObject rankList(String me) {
        JSONObject user = find(users, "user_id", me);
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject b : babies) {
            r.add(babyJson(b, me));
        }
        Collections.sort(r, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getIntValue("like_count") - a.getIntValue("like_count");
            }
        });
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < r.size(); i++) {
            JSONObject b = r.get(i);
            JSONObject o = new JSONObject(true);
            o.put("id", b.getString("id"));
            o.put("user_id", b.getString("id"));
            o.put("nick_name", b.getString("nick_name"));
            o.put("head_img_path", b.getString("head_img_path"));
            o.put("city_name", b.getString("city_name"));
            o.put("distance", user == null ? "" : cityKm(user.getString("city_name"), b.getString("city_name")));
            o.put("weekly_rank", i + 1);
            o.put("child", b);
            out.add(o);
        }
        return ok(out);
    }

    /** Kilometres between two seeded cities by their coordinates, "" when either has none. */
    private String cityKm(String from, String to) {
        JSONObject a = find(cities, "name", from);
        JSONObject b = find(cities, "name", to);
        if (a == null || b == null || !a.containsKey("latitude") || !b.containsKey("latitude")) {
            return "";
        }
        double lat1 = Math.toRadians(a.getDoubleValue("latitude")), lat2 = Math.toRadians(b.getDoubleValue("latitude"));
        double dLng = Math.toRadians(b.getDoubleValue("longitude") - a.getDoubleValue("longitude"));
        double cos = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return String.valueOf(Math.round(6371 * Math.acos(Math.min(1, cos))));
    }

    // ---------------------------------------------------------------- friends and follows

    /** "1" friends, "2" waiting for an answer, "3" not friends (as the app's user screens read it). */
    private String friendState(String me, String other) {
        if (me == null || other == null) {
            return "3";
        }
        for (String[] f : friends) {
            if ((f[0].equals(me) && f[1].equals(other)) || (f[0].equals(other) && f[1].equals(me))) {
                return "1".equals(f[2]) ? "1" : "2";
            }
        }
        return "3";
    }

    private String[] relation(String a, String b) {
        for (String[] f : friends) {
            if ((f[0].equals(a) && f[1].equals(b)) || (f[0].equals(b) && f[1].equals(a))) {
                return f;
            }
        }
        return null;
    }

    private List<String> friendsOf(String uid) {
        List<String> r = new ArrayList<>();
        for (String[] f : friends) {
            if ("1".equals(f[2]) && (f[0].equals(uid) || f[1].equals(uid))) {
                r.add(f[0].equals(uid) ? f[1] : f[0]);
            }
        }
        return r;
    }

    private JSONObject friendList(Map<String, String> p, String me) {
        if (me == null) {
            return needLogin();
        }
        List<JSONObject> r = new ArrayList<>();
        for (String[] f : friends) {
            if (!f[0].equals(me) && !f[1].equals(me)) {
                continue;
            }
            String other = f[0].equals(me) ? f[1] : f[0];
            JSONObject u = find(users, "user_id", other);
            // my own open invitations are left out until the invited user agrees
            if (u == null || (!"1".equals(f[2]) && f[0].equals(me))) {
                continue;
            }
            // state: "1" friends, "2" they invited me (the app offers 同意)
            String state = "1".equals(f[2]) ? "1" : "2";
            r.add(friendJson(u, me, state));
        }
        return page(p, r);
    }

    private JSONObject friendJson(JSONObject u, String me, String state) {
        JSONObject o = new JSONObject(true);
        o.put("user_id", u.getString("user_id"));
        o.put("nick_name", u.getString("nick_name"));
        o.put("head_img_path", abs(u.getString("head_img_path")));
        o.put("signature", u.getString("signature"));
        o.put("phone", u.getString("phone"));
        o.put("state", state);
        o.put("isFriend", friendState(me, u.getString("user_id")));
        String name = nz(u.getString("nick_name"));
        o.put("f_pinyin", name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase(Locale.ROOT));
        return o;
    }

    private JSONObject invite(Map<String, String> p, String me) {
        if (me == null) {
            return needLogin();
        }
        String other = s(p, "user_id");
        if (find(users, "user_id", other) == null || other.equals(me)) {
            return fail("用户不存在");
        }
        String[] f = relation(me, other);
        if (f == null) {
            friends.add(new String[]{me, other, "0"});
            addMessage(other, "2", me, null, "请求添加你为好友", null);
            return ok(null, "已发送好友邀请");
        }
        if (!"1".equals(f[2]) && f[1].equals(me)) {
            f[2] = "1";
            return ok(null, "已成为好友");
        }
        return ok(null, "1".equals(f[2]) ? "已是好友" : "已发送好友邀请");
    }

    private JSONObject agree(Map<String, String> p, String me) {
        if (me == null) {
            return needLogin();
        }
        String[] f = relation(me, s(p, "user_id"));
        if (f == null || "1".equals(f[2]) || !f[1].equals(me)) {
            return fail("没有这条好友邀请");
        }
        f[2] = "1";
        addMessage(s(p, "user_id"), "2", me, null, "同意了你的好友邀请", null);
        return ok(null, "已同意");
    }

    private JSONObject refuse(Map<String, String> p, String me) {
        if (me == null) {
            return needLogin();
        }
        String[] f = relation(me, s(p, "user_id"));
        if (f == null || "1".equals(f[2])) {
            return fail("没有这条好友邀请");
        }
        friends.remove(f);
        return ok(null, "已拒绝");
    }

    private JSONObject deleteFriend(Map<String, String> p, String me) {
        if (me == null) {
            return needLogin();
        }
        String[] f = relation(me, s(p, "user_id"));
        if (f == null) {
            return fail("不是好友");
        }
        friends.remove(f);
        return ok(null, "已删除");
    }

    private JSONObject checkFriends(Map<String, String> p, String me) {
        List<JSONObject> r = new ArrayList<>();
        for (String phone : s(p, "phone_list").split("[,;\\s]+")) {
            JSONObject u = find(users, "phone", phone.trim());
            if (u != null && !u.getString("user_id").equals(me)) {
                r.add(friendJson(u, me, friendState(me, u.getString("user_id"))));
            }
        }
        return ok(r);
    }

    /** Follows or unfollows child_id (a baby) or otherUserId (a user). */
    private JSONObject follow(Map<String, String> p, String me) {
        if (me == null) {
            return needLogin();
        }
        String target = s(p, "child_id").isEmpty() ? s(p, "otherUserId") : s(p, "child_id");
        if (find(babies, "id", target) == null && find(users, "user_id", target) == null) {
            return fail("关注对象不存在");
        }
        String key = me + ">" + target;
        if (follows.remove(key)) {
            return ok(null, "取消关注成功");
        }
        follows.add(key);
        JSONObject b = find(babies, "id", target);
        addMessage(b != null ? b.getString("parent_id") : target, "2", me, null, "关注了你", null);
        return ok(null, "关注宝贝成功");
    }

    private JSONObject focusList(Map<String, String> p, String me) {
        if (me == null) {
            return needLogin();
        }
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject b : babies) {
            if (follows.contains(me + ">" + b.getString("id"))) {
                r.add(babyJson(b, me));
            }
        }
        return page(p, r);
    }

    /** type "1": the babies I follow; otherwise ("2"): who follows me or my babies, each row with the fan's baby as child_id. */
    private JSONObject followOrFans(Map<String, String> p, String me) {
        if (me == null) {
            return needLogin();
        }
        List<JSONObject> r = new ArrayList<>();
        if ("1".equals(s(p, "type"))) {
            for (String t : followedBy(me)) {
                JSONObject b = find(babies, "id", t);
                r.add(fansJson(t, b.getString("nick_name"), b.getString("head_img_path"), b.getString("sex"), b.getString("my_like")));
            }
        } else {
            Set<String> seen = new HashSet<>();
            List<String> targets = new ArrayList<>();
            targets.add(me);
            for (JSONObject b : babies) {
                if (me.equals(b.getString("parent_id"))) {
                    targets.add(b.getString("id"));
                }
            }
            for (String t : targets) {
                for (String fan : followersOf(t)) {
                    JSONObject u = find(users, "user_id", fan);
                    if (u != null && seen.add(fan)) {
                        JSONObject o = fansJson(fan, u.getString("nick_name"), u.getString("head_img_path"), u.getString("sex"), u.getString("my_like"));
                        JSONObject baby = find(babies, "parent_id", fan);
                        o.put("child_id", baby == null ? "" : baby.getString("id"));
                        r.add(o);
                    }
                }
            }
        }
        return page(p, r);
    }

    private JSONObject fansJson(String id, String name, String head, String sex, String myLike) {
        JSONObject o = new JSONObject(true);
        o.put("child_id", id);
        o.put("nick_name", name);
        o.put("head_img_path", abs(head));
        o.put("sex", nz(sex));
        o.put("follow_number", String.valueOf(followersOf(id).size()));
        int likes = 0, shares = 0, comments = 0;
        for (JSONObject v : videos) {
            if (id.equals(v.getString("child_id")) || id.equals(v.getString("user_id"))) {
                likes += likeCount(v.getString("id"));
                shares += v.getIntValue("share_number");
                comments += commentsOn("video_id", v.getString("id")).size();
            }
        }
        o.put("point_like_number", String.valueOf(likes));
        o.put("share_number", String.valueOf(shares));
        o.put("comment_number", String.valueOf(comments));
        o.put("my_like_name", tagNames(myLike));
        return o;
    }

    // ---------------------------------------------------------------- babies

    private JSONObject babyJson(JSONObject b, String me) {
        String id = b.getString("id");
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("child_id", id);
        o.put("parent_id", b.getString("parent_id"));
        for (String k : new String[]{"nick_name", "sex", "birthday", "signature", "create_time", "city_name"}) {
            o.put(k, nz(b.getString(k)));
        }
        o.put("child_city_name", nz(b.getString("city_name")));
        o.put("head_img_path", abs(b.getString("head_img_path")));
        int fans = followersOf(id).size();
        int likes = 0, shares = 0, commentCount = 0, count = 0;
        for (JSONObject v : videos) {
            if (id.equals(v.getString("child_id"))) {
                count++;
                likes += likeCount(v.getString("id"));
                shares += v.getIntValue("share_number");
                commentCount += commentsOn("video_id", v.getString("id")).size();
            }
        }
        o.put("fans_number", fans);
        o.put("fans_count", fans);
        o.put("fansCount", fans);
        o.put("fans", fans);
        o.put("isFans", me != null && follows.contains(me + ">" + id) ? 1 : 0);
        o.put("point_like_number", likes);
        o.put("like_count", likes);
        o.put("likeCount", likes);
        o.put("share_number", shares);
        o.put("shareCount", shares);
        o.put("comment_number", commentCount);
        o.put("videoCount", count);
        o.put("cv_count", count);
        o.put("is_my", b.getString("parent_id").equals(me) ? "1" : "0");
        o.put("age", age(b.getString("birthday")));
        o.put("my_like_name", tagNames(b.getString("my_like")));
        JSONObject parent = find(users, "user_id", b.getString("parent_id"));
        o.put("user_nick_name", parent == null ? "" : parent.getString("nick_name"));
        o.put("user_head_img_path", parent == null ? "" : abs(parent.getString("head_img_path")));
        return o;
    }

    private List<String> tagNames(String ids) {
        List<String> r = new ArrayList<>();
        for (String id : nz(ids).split(",")) {
            JSONObject c = find(categories, "id", id.trim());
            if (c != null) {
                r.add(c.getString("item_name"));
            }
        }
        return r;
    }

    private JSONObject babyList(Map<String, String> p, String me) {
        String uid = s(p, "user_id").isEmpty() ? me : s(p, "user_id");
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject b : babies) {
            if (b.getString("parent_id").equals(uid)) {
                r.add(babyJson(b, me));
            }
        }
        return page(p, r);
    }

    private JSONObject searchBaby(Map<String, String> p, String me) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject b : babies) {
            if (nz(b.getString("nick_name")).contains(s(p, "nick_name"))) {
                r.add(babyJson(b, me));
            }
        }
        return page(p, r);
    }

    private JSONObject babyDetail(Map<String, String> p, String me) {
        JSONObject b = find(babies, "id", s(p, "child_id"));
        return b == null ? fail("宝宝不存在") : ok(babyJson(b, me));
    }

    private static final String[] BABY_FIELDS = {"nick_name", "sex", "birthday", "head_img_path", "signature", "city_name", "my_like"};

    private JSONObject addBaby(Map<String, String> p, String me) {
        if (me == null) {
            return needLogin();
        }
        if (s(p, "nick_name").isEmpty()) {
            return fail("请输入宝宝昵称");
        }
        JSONObject b = new JSONObject(true);
        b.put("id", newId());
        b.put("parent_id", me);
        for (String k : BABY_FIELDS) {
            b.put(k, s(p, k));
        }
        b.put("create_time", now());
        babies.add(b);
        return ok(babyJson(b, me), "添加成功");
    }

    private JSONObject updateBaby(Map<String, String> p, String me) {
        if (me == null) {
            return needLogin();
        }
        JSONObject b = find(babies, "id", s(p, "child_id"));
        if (b == null || !me.equals(b.getString("parent_id"))) {
            return fail("宝宝不存在");
        }
        for (String k : BABY_FIELDS) {
            if (p.containsKey(k)) {
                b.put(k, s(p, k));
            }
        }
        return ok(babyJson(b, me), "修改成功");
    }

    private JSONObject deleteBaby(Map<String, String> p, String me) {
        if (me == null) {
            return needLogin();
        }
        JSONObject b = find(babies, "id", s(p, "child_id"));
        if (b == null || !me.equals(b.getString("parent_id"))) {
            return fail("宝宝不存在");
        }
        babies.remove(b);
        for (Iterator<JSONObject> it = videos.iterator(); it.hasNext(); ) {
            if (b.getString("id").equals(it.next().getString("child_id"))) {
                it.remove();
            }
        }
        return ok(null, "删除成功");
    }

    // ---------------------------------------------------------------- videos

    private int likeCount(String videoId) {
        int n = 0;
        for (String l : videoLikes) {
            if (l.endsWith(">" + videoId)) {
                n++;
            }
        }
        return n;
    }

    private List<JSONObject> videosOfUser(String uid) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject v : videos) {
            if (v.getString("user_id").equals(uid)) {
                r.add(v);
            }
        }
        return r;
    }

    private JSONObject videoJson(JSONObject v, String me) {
        String id = v.getString("id");
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("video_name", v.getString("video_name"));
        o.put("video_url", abs(v.containsKey("video_url") ? v.getString("video_url") : "media/video" + id + ".mp4"));
        o.put("img_url", abs(v.containsKey("img_url") ? v.getString("img_url") : "media/video" + id + ".png"));
        o.put("gif_url", abs("media/video" + id + ".gif"));
        o.put("type", nz(v.getString("type")));
        o.put("merchant_name", nz(v.getString("merchant_name")));
        o.put("merchant_phone", nz(v.getString("merchant_phone")));
        o.put("merchant_address", nz(v.getString("merchant_address")));
        o.put("merchant_ca", v.containsKey("merchant_ca") ? v.getString("merchant_ca") : "0");
        o.put("buy_url", nz(v.getString("buy_url")));
        o.put("buy_count", v.getIntValue("buy_count"));
        o.put("click", v.getIntValue("click"));
        o.put("share_number", String.valueOf(v.getIntValue("share_number")));
        int commentCount = commentsOn("video_id", id).size();
        o.put("comment_number", String.valueOf(commentCount));
        o.put("hot_comment_number", commentCount);
        o.put("point_like_number", String.valueOf(likeCount(id)));
        o.put("creat_time", v.getString("creat_time"));
        o.put("update_time", v.getString("creat_time"));
        o.put("child_id", v.getString("child_id"));
        JSONObject cat = find(categories, "id", v.getString("category_id"));
        o.put("categoryName", cat == null ? "" : cat.getString("item_name"));
        o.put("is_likeed", me != null && videoLikes.contains(me + ">" + id) ? "1" : "0");
        boolean focus = me != null && follows.contains(me + ">" + v.getString("child_id"));
        o.put("is_focus", focus ? "1" : "0");
        o.put("is_collection", focus ? "1" : "0");
        o.put("is_my", v.getString("user_id").equals(me) ? "1" : "0");
        o.put("follow_count", followersOf(v.getString("child_id")).size());
        o.put("weekly_top", 0);
        o.put("distance", "");
        o.put("start", false);
        JSONObject owner = find(users, "user_id", v.getString("user_id"));
        o.put("user", owner == null ? null : userJson(owner, me));
        JSONObject m = find(music, "id", v.getString("music_id"));
        o.put("music", m == null ? null : musicJson(m, me));
        JSONObject b = find(babies, "id", v.getString("child_id"));
        o.put("child", b == null ? null : babyJson(b, me));
        return o;
    }

    private List<JSONObject> videoJsons(List<JSONObject> list, String me) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject v : list) {
            r.add(videoJson(v, me));
        }
        return r;
    }

    private static void sortBy(List<JSONObject> list, final String key, final boolean number) {
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return number ? b.getIntValue(key) - a.getIntValue(key) : nz(b.getString(key)).compareTo(nz(a.getString(key)));
            }
        });
    }

    private boolean inCategory(JSONObject v, String categoryId) {
        if (categoryId.isEmpty()) {
            return true;
        }
        String c = v.getString("category_id");
        if (categoryId.equals(c)) {
            return true;
        }
        JSONObject cat = find(categories, "id", c);
        if (("," + nz(v.getString("on_off")) + ",").contains("," + categoryId + ",")) {
            return true;
        }
        return cat != null && categoryId.equals(cat.getString("parent_id"));
    }

    private JSONObject videoList(Map<String, String> p, String me) {
        String mode = s(p, "mode");
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject v : videos) {
            boolean take;
            switch (mode) {
                case "1": take = nz(v.getString("video_name")).contains(s(p, "video_name")); break;
                case "2": take = v.getString("user_id").equals(s(p, "user_id")); break;
                case "5": take = v.getString("child_id").equals(s(p, "child_id")); break;
                case "6": take = v.getString("music_id").equals(s(p, "music_id")); break;
                case "7":
                case "10": take = inCategory(v, s(p, "category_id")); break;
                case "8": take = me != null && (follows.contains(me + ">" + v.getString("child_id"))
                        || follows.contains(me + ">" + v.getString("user_id"))); break;
                default:
                    String uid = me != null ? me : s(p, "user_id");
                    take = uid.isEmpty() || v.getString("user_id").equals(uid);
            }
            if (take) {
                r.add(v);
            }
        }
        sortBy(r, "10".equals(mode) ? "click" : "creat_time", "10".equals(mode));
        return page(p, videoJsons(r, me));
    }

    private JSONObject myVideosSorted(Map<String, String> p, String me, String how) {
        if (me == null) {
            return needLogin();
        }
        List<JSONObject> r = videosOfUser(me);
        if (how.equals("count")) {
            sortBy(r, "click", true);
        } else if (how.equals("local") && !s(p, "lat").isEmpty()) {
            final double lat = toDouble(s(p, "lat")), lng = toDouble(s(p, "lng"));
            Collections.sort(r, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Double.compare(dist(a, lat, lng), dist(b, lat, lng));
                }
            });
        } else {
            sortBy(r, "creat_time", false);
        }
        List<JSONObject> out = videoJsons(r, me);
        if (how.equals("local") && !s(p, "lat").isEmpty()) {
            for (int i = 0; i < r.size(); i++) {
                out.get(i).put("distance", String.valueOf((int) dist(r.get(i), toDouble(s(p, "lat")), toDouble(s(p, "lng")))));
            }
        }
        return page(p, out);
    }

    private static double toDouble(String v) {
        try {
            return Double.parseDouble(v);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Metres between a video's place and a point (flat-earth approximation). */
    private static double dist(JSONObject v, double lat, double lng) {
        double dy = (v.getDoubleValue("lat") - lat) * 111000;
        double dx = (v.getDoubleValue("lng") - lng) * 111000 * Math.cos(Math.toRadians(lat));
        return Math.sqrt(dx * dx + dy * dy);
    }

    private JSONObject videoDetail(Map<String, String> p, String me) {
        JSONObject v = find(videos, "id", s(p, "id"));
        return v == null ? fail("视频不存在") : ok(videoJson(v, me));
    }

    private JSONObject likeVideo(Map<String, String> p, String me) {
        String who = me != null ? me : s(p, "user_id");
        if (who.isEmpty()) {
            return needLogin();
        }
        JSONObject v = find(videos, "id", s(p, "video_id"));
        if (v == null) {
            return fail("视频不存在");
        }
        String key = who + ">" + v.getString("id");
        String msg;
        if (videoLikes.remove(key)) {
            msg = "取消点赞";
        } else {
            videoLikes.add(key);
            addMessage(v.getString("user_id"), "3", who, v.getString("id"), "赞了你的视频", null);
            msg = "点赞成功";
        }
        JSONObject o = new JSONObject(true);
        o.put("is_likeed", videoLikes.contains(key) ? "1" : "0");
        o.put("point_like_number", likeCount(v.getString("id")));
        return ok(o, msg);
    }

    private JSONObject deleteVideo(Map<String, String> p, String me) {
        if (me == null) {
            return needLogin();
        }
        JSONObject v = find(videos, "id", s(p, "id"));
        if (v == null) {
            return fail("视频不存在");
        }
        if (!me.equals(v.getString("user_id"))) {
            return fail("只能删除自己的视频");
        }
        videos.remove(v);
        return ok(null, "删除成功");
    }

    /**
     * Publishing (20011, multipart): the first file is the video, a second one its cover; the
     * fields give the words, the baby (one of the user's), the category, the link and the switches
     * ("on_off", section ids that the video is also listed under). The video is the user's, so
     * video_number/pub_num count it, and it leads the lists sorted by time.
     */
    private JSONObject publishVideo(Map<String, String> p, String me, List<byte[]> uploads, List<String> names) {
        if (me == null) {
            return needLogin();
        }
        if (uploads.isEmpty()) {
            return fail("请上传视频");
        }
        JSONObject baby = find(babies, "id", s(p, "child_id"));
        if (baby == null || !me.equals(baby.getString("parent_id"))) {
            return fail("请选择宝贝");
        }
        if (find(categories, "id", s(p, "category_id")) == null) {
            return fail("请选择分类");
        }
        JSONObject v = new JSONObject(true);
        v.put("id", newId());
        v.put("user_id", me);
        v.put("child_id", baby.getString("id"));
        v.put("video_name", s(p, "video_name"));
        v.put("category_id", s(p, "category_id"));
        v.put("on_off", s(p, "on_off"));
        v.put("buy_url", s(p, "link"));
        v.put("music_id", s(p, "music_id"));
        v.put("type", "0");
        v.put("click", 0);
        v.put("share_number", 0);
        v.put("creat_time", now());
        v.put("video_url", keepUpload(uploads.get(0), names.get(0), ""));
        if (uploads.size() > 1) {
            v.put("img_url", keepUpload(uploads.get(1), names.get(1), ""));
        }
        videos.add(v);
        JSONObject shown = videoJson(v, me);
        JSONObject o = new JSONObject(true);
        o.put("video_id", v.getIntValue("id"));
        o.put("video_name", v.getString("video_name"));
        o.put("video_address", shown.getString("video_url"));
        o.put("video_img_url", shown.getString("img_url"));
        JSONObject m = shown.getJSONObject("music");
        o.put("music_img_url", m == null ? "" : m.getString("img_url"));
        o.put("click", 0);
        o.put("follow_count", shown.getIntValue("follow_count"));
        o.put("point_like_number", 0);
        o.put("share_number", 0);
        return ok(o, "发布成功");
    }

    /** Keeps an uploaded file under /files/upload/ with its name's extension (or the given one); returns its path. */
    private String keepUpload(byte[] data, String name, String extensionIfNone) {
        int dot = name.lastIndexOf('.');
        String key = "upload/" + UUID.randomUUID().toString().replace("-", "")
                + (dot >= 0 ? name.substring(dot).toLowerCase(Locale.ROOT) : extensionIfNone);
        files.put(key, data);
        return key;
    }

    private JSONObject shareVideo(Map<String, String> p, String me) {
        JSONObject v = find(videos, "id", s(p, "id"));
        if (v == null) {
            return fail("视频不存在");
        }
        v.put("share_number", v.getIntValue("share_number") + 1);
        JSONObject o = new JSONObject();
        o.put("share_number", v.getIntValue("share_number"));
        return ok(o, "分享成功");
    }

    private JSONObject bannerList(String me) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject v : videos) {
            if (v.getBooleanValue("banner")) {
                r.add(videoJson(v, me));
            }
        }
        return ok(r);
    }

    private JSONObject myLikedVideos(Map<String, String> p, String me, boolean historyShape) {
        if (me == null) {
            return needLogin();
        }
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject v : videos) {
            if (videoLikes.contains(me + ">" + v.getString("id"))) {
                r.add(historyShape ? historyVo(v, me) : videoJson(v, me));
            }
        }
        return page(p, r);
    }

    // ---------------------------------------------------------------- watch history

    private List<JSONObject> historyOf(String uid) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject h : history) {
            if (h.getString("user_id").equals(uid)) {
                r.add(h);
            }
        }
        return r;
    }

    private JSONObject played(Map<String, String> p, String me) {
        String vid = s(p, "videoId").isEmpty() ? s(p, "video_id") : s(p, "videoId");
        JSONObject v = find(videos, "id", vid);
        if (v == null) {
            return fail("视频不存在");
        }
        v.put("click", v.getIntValue("click") + 1);
        if (me != null) {
            for (Iterator<JSONObject> it = history.iterator(); it.hasNext(); ) {
                JSONObject h = it.next();
                if (h.getString("user_id").equals(me) && h.getString("video_id").equals(vid)) {
                    it.remove();
                }
            }
            JSONObject h = new JSONObject();
            h.put("user_id", me);
            h.put("video_id", vid);
            h.put("time", now());
            history.add(0, h);
        }
        return ok(null);
    }

    private JSONObject historyVo(JSONObject v, String me) {
        JSONObject o = new JSONObject(true);
        String id = v.getString("id");
        o.put("videoId", id);
        o.put("id", id);
        o.put("imgUrl", abs("media/video" + id + ".png"));
        o.put("gifUrl", abs("media/video" + id + ".gif"));
        o.put("videoUrl", abs("media/video" + id + ".mp4"));
        o.put("videoName", v.getString("video_name"));
        JSONObject cat = find(categories, "id", v.getString("category_id"));
        o.put("categoryName", cat == null ? "" : cat.getString("item_name"));
        o.put("commentNumber", commentsOn("video_id", id).size());
        o.put("pointLikeNumber", likeCount(id));
        o.put("shareNumber", v.getIntValue("share_number"));
        JSONObject b = find(babies, "id", v.getString("child_id"));
        o.put("nickName", b == null ? "" : b.getString("nick_name"));
        o.put("headImg", b == null ? "" : abs(b.getString("head_img_path")));
        o.put("fansNumber", followersOf(v.getString("child_id")).size());
        o.put("isFans", me != null && follows.contains(me + ">" + v.getString("child_id")) ? 1 : 0);
        return o;
    }

    private JSONObject historyList(Map<String, String> p, String me) {
        if (me == null) {
            return needLogin();
        }
        Map<String, JSONObject> byDay = new LinkedHashMap<>();
        for (JSONObject h : historyOf(me)) {
            JSONObject v = find(videos, "id", h.getString("video_id"));
            if (v == null) {
                continue;
            }
            String day = h.getString("time").substring(0, 10);
            JSONObject group = byDay.get(day);
            if (group == null) {
                group = new JSONObject(true);
                group.put("time", day);
                group.put("list", new JSONArray());
                byDay.put(day, group);
            }
            group.getJSONArray("list").add(historyVo(v, me));
        }
        return page(p, new ArrayList<>(byDay.values()));
    }

    private JSONObject clearHistory(String me) {
        if (me == null) {
            return needLogin();
        }
        history.removeAll(historyOf(me));
        return ok(null, "已清空");
    }

    // ---------------------------------------------------------------- comments

    private List<JSONObject> commentsOn(String key, String id) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject c : comments) {
            if (id != null && id.equals(c.getString(key)) && !c.containsKey("reply_to")) {
                r.add(c);
            }
        }
        return r;
    }

    private JSONObject postComment(Map<String, String> p, String me) {
        if (me == null) {
            return needLogin();
        }
        if (s(p, "content").isEmpty()) {
            return fail("请输入评论内容");
        }
        JSONObject c = new JSONObject(true);
        c.put("comment_id", newId());
        c.put("user_id", me);
        c.put("content", s(p, "content"));
        c.put("create_time", now());
        String videoOwner = null;
        if (!s(p, "video_id").isEmpty()) {
            JSONObject v = find(videos, "id", s(p, "video_id"));
            if (v == null) {
                return fail("视频不存在");
            }
            c.put("video_id", s(p, "video_id"));
            videoOwner = v.getString("user_id");
        } else if (!s(p, "story_id").isEmpty()) {
            c.put("story_id", s(p, "story_id"));
        } else if (!s(p, "story_arr_id").isEmpty()) {
            c.put("story_arr_id", s(p, "story_arr_id"));
        } else {
            return fail("缺少评论对象");
        }
        comments.add(c);
        if (videoOwner != null && !videoOwner.equals(me)) {
            addMessage(videoOwner, "4", me, s(p, "video_id"), "评论了你的视频", s(p, "content"));
        }
        mention(p, me, c);
        return ok(commentJson(c, me), "评论成功");
    }

    private void mention(Map<String, String> p, String me, JSONObject c) {
        for (String uid : s(p, "to_user_list").split(",")) {
            if (!uid.trim().isEmpty()) {
                addMessage(uid.trim(), "4", me, c.getString("video_id"), "在评论中提到了你", c.getString("content"));
            }
        }
    }

    private JSONObject reply(Map<String, String> p, String me) {
        if (me == null) {
            return needLogin();
        }
        JSONObject parent = find(comments, "comment_id", s(p, "comment_id"));
        if (parent == null) {
            return fail("评论不存在");
        }
        if (s(p, "content").isEmpty()) {
            return fail("请输入评论内容");
        }
        JSONObject c = new JSONObject(true);
        c.put("comment_id", newId());
        c.put("reply_to", parent.getString("comment_id"));
        c.put("user_id", me);
        c.put("content", s(p, "content"));
        c.put("create_time", now());
        c.put("video_id", parent.getString("video_id"));
        comments.add(c);
        if (!parent.getString("user_id").equals(me)) {
            addMessage(parent.getString("user_id"), "4", me, parent.getString("video_id"), "回复了你的评论", s(p, "content"));
        }
        mention(p, me, c);
        return ok(commentJson(c, me), "评论成功");
    }

    private int commentLikeCount(String commentId) {
        int n = 0;
        for (String v : commentLikes.values()) {
            if (v.endsWith(">" + commentId)) {
                n++;
            }
        }
        return n;
    }

    private String commentLikeId(String me, String commentId) {
        for (Map.Entry<String, String> e : commentLikes.entrySet()) {
            if (e.getValue().equals(me + ">" + commentId)) {
                return e.getKey();
            }
        }
        return null;
    }

    private JSONObject commentJson(JSONObject c, String me) {
        JSONObject o = new JSONObject(true);
        String id = c.getString("comment_id");
        String uid = c.getString("user_id");
        JSONObject u = find(users, "user_id", uid);
        o.put("comment_id", toInt(id, 0));
        o.put("id", id);
        o.put("user_id", toInt(uid, 0));
        o.put("content", c.getString("content"));
        o.put("create_time", c.getString("create_time"));
        o.put("nick_name", u == null ? "" : u.getString("nick_name"));
        o.put("head_img_path", u == null ? "" : abs(u.getString("head_img_path")));
        int likes = commentLikeCount(id);
        o.put("point_like_number", likes);
        o.put("like_count", String.valueOf(likes));
        String likeId = me == null ? null : commentLikeId(me, id);
        o.put("my_like", likeId != null ? 1 : 0);
        o.put("like_id", likeId != null ? likeId : "0");
        o.put("click", likeId != null ? "1" : "0");
        o.put("fans_count", followersOf(uid).size());
        o.put("is_fans", me != null && follows.contains(me + ">" + uid) ? 1 : 0);
        JSONArray replies = new JSONArray();
        for (JSONObject r : comments) {
            if (id.equals(r.getString("reply_to"))) {
                replies.add(commentJson(r, me));
            }
        }
        o.put("replylist", replies);
        return o;
    }

    /** JSON comment list for a video, story or story album (video_id / story_id / story_arr_id). */
    private JSONObject commentList(Map<String, String> p, String me) {
        List<JSONObject> list;
        if (!s(p, "video_id").isEmpty()) {
            list = commentsOn("video_id", s(p, "video_id"));
        } else if (!s(p, "story_id").isEmpty()) {
            list = commentsOn("story_id", s(p, "story_id"));
        } else {
            list = commentsOn("story_arr_id", s(p, "story_arr_id"));
        }
        List<JSONObject> r = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            r.add(commentJson(list.get(i), me));
        }
        return page(p, r);
    }

    private JSONObject videoCommentList(Map<String, String> p, String me) {
        return commentList(p, me);
    }

    private JSONObject likeComment(Map<String, String> p, String me) {
        if (me == null) {
            return needLogin();
        }
        String cid = s(p, "comment_id");
        if (find(comments, "comment_id", cid) == null) {
            return fail("评论不存在");
        }
        String likeId = commentLikeId(me, cid);
        if ("0".equals(s(p, "like"))) {
            if (likeId != null) {
                commentLikes.remove(likeId);
            }
            return ok(new JSONObject(), "已取消");
        }
        if (likeId == null) {
            likeId = newId();
            commentLikes.put(likeId, me + ">" + cid);
        }
        JSONObject o = new JSONObject();
        o.put("id", likeId);
        return ok(o, "点赞成功");
    }

    private JSONObject likeCommentOld(Map<String, String> p, String me) {
        p.put("like", "1");
        return likeComment(p, me);
    }

    private JSONObject unlikeCommentOld(Map<String, String> p, String me) {
        if (me == null) {
            return needLogin();
        }
        String v = commentLikes.get(s(p, "id"));
        if (v == null || !v.startsWith(me + ">")) {
            return fail("没有点赞");
        }
        commentLikes.remove(s(p, "id"));
        return ok(null, "已取消");
    }

    // ---------------------------------------------------------------- messages

    private void addMessage(String to, String type, String from, String videoId, String content, String commentContent) {
        if (to == null || to.equals(from)) {
            return;
        }
        JSONObject m = new JSONObject(true);
        m.put("id", newId());
        m.put("to", to);
        m.put("type", type);
        m.put("from", from);
        m.put("video_id", videoId);
        m.put("content", content);
        m.put("comment_content", commentContent);
        m.put("create_time", now());
        messages.add(0, m);
    }

    /**
     * The chat service's callback after a one-to-one message (C2C.CallbackAfterSendMsg): each text
     * joins the receiver's message list as a message from the sender.
     */
    private JSONObject chatCallback(Map<String, String> p) {
        if ("C2C.CallbackAfterSendMsg".equals(s(p, "CallbackCommand"))) {
            for (Object e : JSON.parseArray(p.get("MsgBody"))) {
                JSONObject element = (JSONObject) e;
                if ("TIMTextElem".equals(element.getString("MsgType"))) {
                    addMessage(s(p, "To_Account"), "TIMTextElem", s(p, "From_Account"), null,
                            element.getJSONObject("MsgContent").getString("Text"), null);
                }
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("ActionStatus", "OK");
        o.put("ErrorCode", 0);
        o.put("ErrorInfo", "");
        return o;
    }

    private JSONObject messageList(Map<String, String> p, String me) {
        if (me == null) {
            return needLogin();
        }
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject m : messages) {
            if (!m.getString("to").equals(me) || !m.getString("type").equals(s(p, "type"))) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.put("id", m.getString("id"));
            o.put("content", m.getString("content"));
            o.put("create_time", m.getString("create_time"));
            JSONObject from = find(users, "user_id", m.getString("from"));
            o.put("user", from == null ? null : userJson(from, me));
            JSONObject v = find(videos, "id", m.getString("video_id"));
            o.put("video", v == null ? null : videoJson(v, me));
            JSONObject com = new JSONObject();
            com.put("comment_content", nz(m.getString("comment_content")));
            o.put("com", com);
            r.add(o);
        }
        return page(p, r);
    }

    /** The message screen's list: one row per message to me, newest first. */
    private JSONObject conversationList(Map<String, String> p, String me) {
        if (me == null) {
            return needLogin();
        }
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject m : messages) {
            if (!m.getString("to").equals(me)) {
                continue;
            }
            JSONObject from = find(users, "user_id", m.getString("from"));
            JSONObject o = new JSONObject(true);
            o.put("create_time", m.getString("create_time"));
            o.put("time", m.getString("create_time"));
            o.put("from_account", toInt(m.getString("from"), 0));
            o.put("to_account", toInt(me, 0));
            o.put("nick_name", from == null ? "系统消息" : from.getString("nick_name"));
            o.put("head_img_path", from == null ? "" : abs(from.getString("head_img_path")));
            o.put("message_content", m.getString("content"));
            o.put("message_key", m.getString("id"));
            o.put("message_type", m.getString("type"));
            o.put("message_url", "");
            o.put("clickCount", 0);
            o.put("fansCount", from == null ? 0 : fansOfUser(from.getString("user_id")));
            r.add(o);
        }
        return page(p, r);
    }

    // ---------------------------------------------------------------- categories and tags

    private JSONObject categoryJson(JSONObject c) {
        JSONObject o = new JSONObject(true);
        o.put("id", c.getIntValue("id"));
        o.put("parent_id", c.getIntValue("parent_id"));
        o.put("item_name", c.getString("item_name"));
        o.put("item_code", "C" + c.getString("id"));
        o.put("item_img_path", abs("media/category" + c.getString("id") + ".png"));
        o.put("click_count", c.getIntValue("click_count"));
        o.put("depth", c.getIntValue("depth"));
        o.put("is_leaf", c.getIntValue("is_leaf"));
        o.put("state", 1);
        o.put("check", false);
        return o;
    }

    private List<JSONObject> categoryList(String parentId) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject c : categories) {
            if (parentId == null || parentId.equals(c.getString("parent_id"))) {
                r.add(categoryJson(c));
            }
        }
        return r;
    }

    private List<JSONObject> tags() {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject g : categories) {
            if (g.getBooleanValue("tag_group")) {
                for (JSONObject c : categories) {
                    if (g.getString("id").equals(c.getString("parent_id"))) {
                        r.add(c);
                    }
                }
            }
        }
        return r;
    }

    private JSONObject tagGroupJson(String name, String img, List<JSONObject> members) {
        JSONObject o = new JSONObject(true);
        o.put("item_name", name);
        o.put("item_img_path", abs(img));
        JSONArray list = new JSONArray();
        for (JSONObject c : members) {
            list.add(categoryJson(c));
        }
        o.put("categorys", list);
        o.put("categorysNum", list.size());
        o.put("showAll", false);
        return o;
    }

    private List<JSONObject> tagGroups() {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject g : categories) {
            if (g.getBooleanValue("tag_group")) {
                List<JSONObject> members = new ArrayList<>();
                for (JSONObject c : categories) {
                    if (g.getString("id").equals(c.getString("parent_id"))) {
                        members.add(c);
                    }
                }
                r.add(tagGroupJson(g.getString("item_name"), "media/category" + g.getString("id") + ".png", members));
            }
        }
        return r;
    }

    private JSONObject hotTags() {
        List<JSONObject> t = tags();
        sortBy(t, "click_count", true);
        return tagGroupJson("热门标签", "media/hot_tags.png", t);
    }

    private JSONObject tagsByName(Map<String, String> p) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject c : tags()) {
            if (c.getString("item_name").contains(s(p, "name"))) {
                r.add(categoryJson(c));
            }
        }
        return ok(r);
    }

    private int videosUnder(String parentId) {
        int n = 0;
        for (JSONObject v : videos) {
            if (inCategory(v, parentId)) {
                n++;
            }
        }
        return n;
    }

    /** [videos with a place, under 喜欢(4), 好物(2), 动画(3), number of categories]. */
    private JSONObject categoryNum() {
        int placed = 0;
        for (JSONObject v : videos) {
            if (v.containsKey("lat")) {
                placed++;
            }
        }
        JSONArray r = new JSONArray();
        r.add(placed);
        r.add(videosUnder("4"));
        r.add(videosUnder("2"));
        r.add(videosUnder("3"));
        r.add(categoryList("1").size() + categoryList("2").size() + categoryList("3").size() + categoryList("4").size());
        return ok(r);
    }

    /** The top video sections with their video totals, for the publish screen's switches. */
    private JSONObject categoryOnOff() {
        JSONArray r = new JSONArray();
        for (JSONObject c : categories) {
            if ("0".equals(c.getString("parent_id")) && !c.getBooleanValue("tag_group")) {
                JSONObject o = new JSONObject(true);
                o.put("id", c.getIntValue("id"));
                o.put("name", c.getString("item_name"));
                o.put("tag", c.getString("id"));
                o.put("total", videosUnder(c.getString("id")));
                o.put("checked", false);
                r.add(o);
            }
        }
        return ok(r);
    }

    /** CategoryBean lists: type "1" music categories, "2" the VIP notes. */
    private JSONObject categoryBeans(Map<String, String> p) {
        List<JSONObject> r = new ArrayList<>();
        if ("2".equals(s(p, "type"))) {
            for (JSONObject n : vipNotes) {
                JSONObject o = new JSONObject(true);
                o.putAll(n);
                o.put("img_url", abs("media/vip" + n.getString("id") + ".png"));
                o.put("use_number", "0");
                r.add(o);
            }
        } else {
            for (JSONObject c : musicCategories) {
                JSONObject o = new JSONObject(true);
                o.put("id", c.getString("id"));
                o.put("name", c.getString("name"));
                o.put("img_url", abs(c.getString("img_url")));
                o.put("content", "");
                int n = 0;
                for (JSONObject m : music) {
                    if (c.getString("id").equals(m.getString("type_id"))) {
                        n++;
                    }
                }
                o.put("use_number", String.valueOf(n));
                r.add(o);
            }
        }
        return page(p, r);
    }

    // ---------------------------------------------------------------- music

    private JSONObject musicJson(JSONObject m, String me) {
        String id = m.getString("id");
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("m_id", id);
        o.put("name", m.getString("name"));
        o.put("singer", m.getString("singer"));
        o.put("type_id", m.getString("type_id"));
        o.put("when_long", m.getString("when_long"));
        o.put("creat_time", m.getString("creat_time"));
        o.put("update_time", m.getString("creat_time"));
        o.put("img_url", abs("media/music" + id + ".png"));
        o.put("music_url", abs("media/music" + id + ".wav"));
        int used = 0;
        for (JSONObject v : videos) {
            if (id.equals(v.getString("music_id"))) {
                used++;
            }
        }
        o.put("use_count", String.valueOf(used));
        int collected = 0;
        for (String c : musicCollects) {
            if (c.endsWith(">" + id)) {
                collected++;
            }
        }
        o.put("collection_count", collected);
        o.put("collect_id", me != null && musicCollects.contains(me + ">" + id) ? id : "0");
        return o;
    }

    /** q_t "1": my collected; type_id: a category; name: a search ("null" = all); else by use. */
    private JSONObject musicList(Map<String, String> p, String me) {
        List<JSONObject> r = new ArrayList<>();
        String name = s(p, "name");
        for (JSONObject m : music) {
            if ("1".equals(s(p, "q_t")) && (me == null || !musicCollects.contains(me + ">" + m.getString("id")))) {
                continue;
            }
            if (!s(p, "type_id").isEmpty() && !s(p, "type_id").equals(m.getString("type_id"))) {
                continue;
            }
            if (!name.isEmpty() && !name.equals("null") && !m.getString("name").contains(name)
                    && !m.getString("singer").contains(name)) {
                continue;
            }
            r.add(musicJson(m, me));
        }
        sortBy(r, "use_count", true);
        return page(p, r);
    }

    private JSONObject musicDetail(Map<String, String> p, String me) {
        JSONObject m = find(music, "id", s(p, "id"));
        return m == null ? fail("音乐不存在") : ok(musicJson(m, me));
    }

    private JSONObject collectMusic(Map<String, String> p, String me) {
        if (me == null) {
            return needLogin();
        }
        String id = s(p, "bk_id");
        if (find(music, "id", id) == null) {
            return fail("音乐不存在");
        }
        musicCollects.add(me + ">" + id);
        JSONObject o = new JSONObject();
        o.put("id", id);
        return ok(o, "收藏成功");
    }

    private JSONObject cancelCollectMusic(Map<String, String> p, String me) {
        if (me == null) {
            return needLogin();
        }
        return musicCollects.remove(me + ">" + s(p, "id")) ? ok(null, "取消收藏") : fail("没有收藏");
    }

    // ---------------------------------------------------------------- stories

    private JSONObject storyArrJson(JSONObject a, String me) {
        JSONObject o = new JSONObject(true);
        String id = a.getString("id");
        o.put("id", a.getLongValue("id"));
        o.put("arrName", a.getString("arrName"));
        o.put("arrType", a.getString("arrType"));
        o.put("sType", a.getString("sType"));
        o.put("arrImg", abs("media/arr" + id + ".png"));
        o.put("playNum", a.getIntValue("playNum"));
        o.put("cUserId", a.getString("cUserId"));
        JSONObject u = find(users, "user_id", a.getString("cUserId"));
        o.put("cUserName", u == null ? "" : u.getString("nick_name"));
        o.put("cTime", a.getString("cTime"));
        List<JSONObject> list = storiesOf(id);
        int collects = 0;
        for (JSONObject st : list) {
            collects += storyCollectCount(st.getString("id"));
        }
        o.put("collectNum", collects);
        o.put("commentNumber", commentsOn("story_arr_id", id).size());
        o.put("total", list.size());
        o.put("isFans", me != null && follows.contains(me + ">" + a.getString("cUserId")) ? 1 : 0);
        o.put("follow_count", followersOf(a.getString("cUserId")).size());
        JSONArray arr = new JSONArray();
        for (JSONObject st : list) {
            arr.add(storyJson(st, a, me));
        }
        o.put("stories", arr);
        return o;
    }

    private List<JSONObject> storiesOf(String arrId) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject st : stories) {
            if (arrId.equals(st.getString("arrId"))) {
                r.add(st);
            }
        }
        Collections.sort(r, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return a.getIntValue("serialNumber") - b.getIntValue("serialNumber");
            }
        });
        return r;
    }

    private int storyCollectCount(String storyId) {
        int n = 0;
        for (String c : storyCollects) {
            if (c.endsWith(">" + storyId)) {
                n++;
            }
        }
        return n;
    }

    private JSONObject storyJson(JSONObject st, JSONObject arr, String me) {
        String id = st.getString("id");
        JSONObject o = new JSONObject(true);
        o.put("id", st.getLongValue("id"));
        o.put("arrId", st.getLongValue("arrId"));
        o.put("sName", st.getString("sName"));
        o.put("sTime", st.getString("sTime"));
        o.put("serialNumber", st.getIntValue("serialNumber"));
        o.put("tagName", st.getString("tagName"));
        o.put("playNum", st.getIntValue("playNum"));
        o.put("sImg", abs("media/story" + id + ".png"));
        o.put("backgroundImg", abs("media/story" + id + "_bg.png"));
        o.put("sUrl", abs("media/story" + id + ".wav"));
        o.put("lrcUrl", abs("media/story" + id + ".lrc"));
        o.put("collectNum", storyCollectCount(id));
        o.put("isCollect", me != null && storyCollects.contains(me + ">" + id) ? 1 : 0);
        o.put("commentNumber", commentsOn("story_id", id).size());
        o.put("count", storiesOf(st.getString("arrId")).size());
        o.put("downloadNum", 0);
        o.put("shareNum", 0);
        String owner = arr == null ? "" : arr.getString("cUserId");
        JSONObject u = find(users, "user_id", owner);
        o.put("cUserId", owner);
        o.put("cUserName", u == null ? "" : u.getString("nick_name"));
        o.put("isFans", me != null && follows.contains(me + ">" + owner) ? 1 : 0);
        o.put("follow_count", followersOf(owner).size());
        return o;
    }

    private JSONObject storyArrList(Map<String, String> p, String me) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject a : storyArrs) {
            if (!s(p, "arrName").isEmpty() && !a.getString("arrName").contains(s(p, "arrName"))) {
                continue;
            }
            if (!s(p, "arrType").isEmpty() && !s(p, "arrType").equals(a.getString("arrType"))) {
                continue;
            }
            r.add(storyArrJson(a, me));
        }
        return page(p, r);
    }

    private JSONObject storyTagList() {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject t : storyTags) {
            JSONObject o = new JSONObject(true);
            o.put("tName", t.getString("tName"));
            o.put("tType", t.getString("tType"));
            int n = 0;
            for (JSONObject a : storyArrs) {
                if (t.getString("tType").equals(a.getString("arrType"))) {
                    n++;
                }
            }
            o.put("useNum", n);
            r.add(o);
        }
        return ok(r);
    }

    /** orderBy "3" newest (highest serial) first, otherwise by serial number. */
    private JSONObject storiesOfArr(Map<String, String> p, String me) {
        JSONObject arr = find(storyArrs, "id", s(p, "arrId"));
        if (arr == null) {
            return fail("专辑不存在");
        }
        List<JSONObject> list = storiesOf(arr.getString("id"));
        if ("3".equals(s(p, "orderBy"))) {
            Collections.reverse(list);
        }
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject st : list) {
            r.add(storyJson(st, arr, me));
        }
        arr.put("playNum", arr.getIntValue("playNum") + 1);
        return page(p, r);
    }

    /** The story with serialNumber in the album; a number past either end wraps round. */
    private JSONObject storyBySerial(Map<String, String> p, String me) {
        JSONObject arr = find(storyArrs, "id", s(p, "arrId"));
        if (arr == null) {
            return fail("专辑不存在");
        }
        List<JSONObject> list = storiesOf(arr.getString("id"));
        if (list.isEmpty()) {
            return fail("没有故事");
        }
        int sn = toInt(s(p, "serialNumber"), 1);
        JSONObject pick = null;
        for (JSONObject st : list) {
            if (st.getIntValue("serialNumber") == sn) {
                pick = st;
            }
        }
        if (pick == null) {
            pick = sn < list.get(0).getIntValue("serialNumber") ? list.get(list.size() - 1) : list.get(0);
        }
        pick.put("playNum", pick.getIntValue("playNum") + 1);
        return ok(storyJson(pick, arr, me));
    }

    private JSONObject collectStory(Map<String, String> p, String me) {
        String who = me != null ? me : s(p, "userId");
        if (who.isEmpty()) {
            return needLogin();
        }
        JSONObject st = find(stories, "id", s(p, "id"));
        if (st == null) {
            return fail("故事不存在");
        }
        String key = who + ">" + st.getString("id");
        if ("2".equals(s(p, "type"))) {
            storyCollects.remove(key);
            return ok(null, "取消收藏");
        }
        storyCollects.add(key);
        return ok(null, "收藏成功");
    }

    // ---------------------------------------------------------------- cities, activities

    private JSONObject cityList(Map<String, String> p) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject c : cities) {
            if (!s(p, "level").isEmpty() && !s(p, "level").equals(c.getString("level"))) {
                continue;
            }
            if (!s(p, "parent_code").isEmpty() && !s(p, "parent_code").equals(c.getString("parent_code"))) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.putAll(c);
            o.put("city", "2".equals(c.getString("level")) ? c.getString("name") : "");
            o.put("cityCode", c.getString("code"));
            o.put("district", "3".equals(c.getString("level")) ? c.getString("name") : "");
            r.add(o);
        }
        return page(p, r);
    }

    private List<JSONObject> activityList() {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject a : activities) {
            r.add(activityJson(a));
        }
        return r;
    }

    private JSONObject activityJson(JSONObject a) {
        JSONObject o = new JSONObject(true);
        o.putAll(a);
        o.put("img_url", abs("media/activity" + a.getString("id") + ".png"));
        o.put("address", baseUrl() + "muying_api/activity/index.htm?id=" + a.getString("id"));
        o.put("buy_path", "");
        return o;
    }

    private JSONObject activityDetail(Map<String, String> p) {
        JSONObject a = find(activities, "id", s(p, "id"));
        return a == null ? fail("活动不存在") : ok(activityJson(a));
    }

    // ---------------------------------------------------------------- merchants, certification, feedback

    private JSONObject addMerchant(Map<String, String> p, String me) {
        JSONObject u = find(users, "user_id", me);
        if (u == null) {
            return needLogin();
        }
        if (s(p, "merchant_name").isEmpty()) {
            return fail("请填写商户名称");
        }
        JSONObject a = new JSONObject(true);
        a.putAll(p);
        a.put("user_id", me);
        a.put("state", "0");
        a.put("create_time", now());
        merchantApplications.add(a);
        u.put("merchant_ca", 2);
        return ok(null, "提交成功，请等待审核");
    }

    private JSONObject certify(Map<String, String> p, String me) {
        JSONObject u = find(users, "user_id", me);
        if (u == null) {
            return needLogin();
        }
        JSONObject a = new JSONObject(true);
        a.putAll(p);
        a.put("user_id", me);
        a.put("state", "0");
        certifications.add(a);
        u.put("2".equals(s(p, "ca_type")) ? "babysitter_ca" : "mother_ca", 2);
        return ok(null, "提交成功，请等待审核");
    }

    private JSONObject feedback(Map<String, String> p, String me) {
        if (s(p, "content").isEmpty()) {
            return fail("请输入反馈内容");
        }
        JSONObject f = new JSONObject();
        f.put("user_id", me);
        f.put("content", s(p, "content"));
        f.put("create_time", now());
        feedback.add(f);
        return ok(null, "感谢您的反馈");
    }

    // ---------------------------------------------------------------- VIP

    private JSONObject vipList() {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject v : vipProducts) {
            JSONObject o = new JSONObject(true);
            o.putAll(v);
            o.put("number", 1);
            o.put("checked", false);
            r.add(o);
        }
        return ok(r);
    }

    private JSONObject addOrder(Map<String, String> p, String me) {
        if (me == null) {
            return needLogin();
        }
        JSONObject product = find(vipProducts, "id", s(p, "id"));
        if (product == null) {
            return fail("商品不存在");
        }
        int number = Math.max(1, toInt(s(p, "number"), 1));
        JSONObject o = new JSONObject(true);
        o.put("order_code", "VIP" + System.currentTimeMillis() + random.nextInt(1000));
        o.put("id", product.getString("id"));
        o.put("user_id", me);
        o.put("number", number);
        o.put("amount", String.format(Locale.US, "%.2f", toDouble(product.getString("price")) * number));
        o.put("paid", false);
        orders.add(o);
        lastOrderCode = o.getString("order_code");
        return ok(orderJson(o), "下单成功");
    }

    private JSONObject orderJson(JSONObject o) {
        JSONObject r = new JSONObject(true);
        r.put("order_code", o.getString("order_code"));
        r.put("id", o.getString("id"));
        r.put("number", o.getIntValue("number"));
        r.put("amount", o.getString("amount"));
        r.put("status", o.getBooleanValue("paid") ? "1" : "0");
        return r;
    }

    private JSONObject order(Map<String, String> p, String me) {
        String code = s(p, "orderCode").isEmpty() ? s(p, "order_code") : s(p, "orderCode");
        JSONObject o = find(orders, "order_code", code);
        return o != null && (me == null || me.equals(o.getString("user_id"))) ? o : null;
    }

    private JSONObject wxPay(Map<String, String> p, String me) {
        JSONObject o = order(p, me);
        if (o == null) {
            return fail("订单不存在");
        }
        JSONObject r = orderJson(o);
        r.put("appid", "wx-stand-in");
        r.put("partnerid", "stand-in");
        r.put("prepayid", "prepay" + o.getString("order_code"));
        r.put("packageStr", "Sign=WXPay");
        r.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        r.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        r.put("paySign", "stand-in");
        r.put("out_trade_no", o.getString("order_code"));
        r.put("msg", "未支付");
        return ok(r);
    }

    private JSONObject aliPay(Map<String, String> p, String me) {
        JSONObject o = order(p, me);
        if (o == null) {
            return fail("订单不存在");
        }
        return ok("out_trade_no=" + o.getString("order_code") + "&total_amount=" + o.getString("amount")
                + "&subject=VIP&trade_status=WAIT_BUYER_PAY");
    }

    private JSONObject vipStatus(Map<String, String> p, String me) {
        JSONObject o = order(p, me);
        if (o == null) {
            return fail("订单不存在");
        }
        if (!o.getBooleanValue("paid")) {
            return fail("订单未支付");
        }
        JSONObject u = find(users, "user_id", o.getString("user_id"));
        if (u != null) {
            u.put("is_vip", "1");
        }
        return ok(orderJson(o), "支付成功");
    }
}
