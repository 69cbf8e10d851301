package stubserver;

// Replacement for the app's own backend (which can't be had): a small working HTTP server on the
// JDK's com.sun.net.httpserver. It serves every call of com.cn.melvono.network.ServerUrl with the
// envelope {"code":200,"msg":"ok","data":...}, the uploaded files, the agreement/privacy/about
// pages, and the server side of the io.rong IM replacement (im/*). State lives in Store.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubserver.Store.*;

public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int MAX_BODY = 30 * 1024 * 1024;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Path uploadDir, mediaDir;

    /** An API failure: its code and message go into the envelope. */
    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    private static ApiError fail(int code, String msg) { return new ApiError(code, msg); }

    private BackendServer(int port) throws Exception {
        Path seed = Paths.get(System.getProperty("melvono.seed", "stubs/server/seed.json")).toAbsolutePath();
        store = new Store(seed);
        mediaDir = seed.getParent().resolve("files");
        uploadDir = Files.createTempDirectory("melvono-uploads");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        store.base = baseUrl();
    }

    /** Starts a server on the port (0 = any free port) with the seed data loaded. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("backend server did not start: " + e, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The latest SMS code made for the phone (what the stand-in gateway logged), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            Object[] c = store.smsCodes.get(phone);
            return c == null ? null : (String) c[0];
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8866);
        System.out.println("Melvono backend replacement running at " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/")) { serveFile(ex, path.substring(6)); return; }
            if (path.startsWith("page/")) { servePage(ex, path.substring(5)); return; }
            Object data;
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (path.equals("api/upload")) {
                byte[] body = readBody(ex);
                synchronized (store) { user(ex); }
                data = upload(ct, body);
            } else {
                Map<String, String> p = params(ex, ct);
                synchronized (store) { data = dispatch(path, p, ex); }
            }
            reply(ex, 200, "ok", data);
        } catch (ApiError e) {
            reply(ex, e.code, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "服务器内部错误：" + e.getMessage(), null);
        }
    }

    private static void reply(HttpExchange ex, int code, String msg, Object data) throws IOException {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", code); env.put("msg", msg); env.put("data", data);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private static byte[] readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192]; int n; long total = 0;
            while ((n = in.read(buf)) > 0) {
                total += n;
                if (total > MAX_BODY) throw fail(413, "文件过大");
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static Map<String, String> params(HttpExchange ex, String contentType) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        if (!ex.getRequestMethod().equalsIgnoreCase("GET") && !contentType.startsWith("multipart/"))
            parseForm(new String(readBody(ex), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        if (!name.matches("[A-Za-z0-9._-]+") || name.startsWith(".")) { send(ex, 404, "text/plain", "not found".getBytes()); return; }
        Path f = uploadDir.resolve(name);
        if (!Files.isRegularFile(f)) f = mediaDir.resolve(name);
        if (!Files.isRegularFile(f)) { send(ex, 404, "text/plain", "not found".getBytes()); return; }
        send(ex, 200, mime(name), Files.readAllBytes(f));
    }

    private void servePage(HttpExchange ex, String name) throws IOException {
        String html;
        synchronized (store) { html = store.pages.get(name); }
        if (html == null) { send(ex, 404, "text/plain", "not found".getBytes()); return; }
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String mime(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".amr")) return "audio/amr";
        if (n.endsWith(".aac") || n.endsWith(".m4a")) return "audio/aac";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    // ------------------------------------------------------------------ parameters and auth

    private static String req(Map<String, String> p, String k, String what) {
        String v = p.get(k);
        if (v == null || v.trim().isEmpty()) throw fail(400, "请填写" + what);
        return v.trim();
    }

    private static String opt(Map<String, String> p, String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

    private static int num(Map<String, String> p, String k, int def) {
        String v = opt(p, k);
        if (v.isEmpty()) return def;
        try { return (int) Double.parseDouble(v); } catch (NumberFormatException e) { throw fail(400, "参数 " + k + " 不是数字"); }
    }

    /** A money amount in cents: positive, at most two decimals. */
    private static long amount(String v) {
        if (!v.matches("\\d{1,7}(\\.\\d{0,2})?|\\.\\d{1,2}")) throw fail(400, "金额输入有误");
        long c = Math.round(Double.parseDouble(v) * 100);
        if (c <= 0) throw fail(400, "金额输入有误");
        return c;
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int offset = Math.max(1, num(p, "offset", 1)), limit = Math.max(1, num(p, "limit", 10));
        long from = (long) (offset - 1) * limit;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + limit)));
    }

    /** The user of the `authorization` header; a missing or unknown token is refused. */
    private User user(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst("authorization");
        if (t == null || t.trim().isEmpty()) throw fail(401, "请先登录");
        for (User u : store.users.values()) if (t.trim().equals(u.token)) return u;
        throw fail(401, "登录已失效，请重新登录");
    }

    private User optionalUser(HttpExchange ex) {
        try { return user(ex); } catch (ApiError e) { return null; }
    }

    private User imUser(Map<String, String> p) {
        String t = opt(p, "token");
        for (User u : store.users.values()) if (!t.isEmpty() && t.equals(u.imToken)) return u;
        throw fail(401, "IM token 无效");
    }

    // ------------------------------------------------------------------ API

    private Object dispatch(String path, Map<String, String> p, HttpExchange ex) {
        long now = System.currentTimeMillis();
        switch (path) {
            case "api/sendSms": return sendSms(p, now);
            case "api/phoneLogin": return phoneLogin(p, now);
            case "api/occupationCategory": return categories(store.occupations);
            case "api/questionCategory": return categories(store.categories);
            case "api/deductionRules": return store.deductionRules;
            case "api/findUserInfo": return store.userJson(user(ex));
            case "api/updateUserInfo": return updateUserInfo(user(ex), p);
            case "api/recommend":
            case "api/relevantRecommend": {
                User u = user(ex);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("hotRecommend", questionsJson(page(hot(num(p, "id", 0), now), p)));
                m.put("relevantRecommend", questionsJson(page(related(u, num(p, "id", 0)), p)));
                return m;
            }
            case "api/questionList": {
                User u = user(ex);
                int id = num(p, "id", 0);
                return questionsJson(page(num(p, "type", 0) == 1 ? related(u, id) : hot(id, now), p));
            }
            case "api/questionDetail": return questionDetail(optionalUser(ex), p, now);
            case "api/releaseQuestion": return releaseQuestion(user(ex), p, now);
            case "api/myQuestionIng": { User u = user(ex); return mine(p, q -> q.userId == u.id && store.status(q, now) == 1); }
            case "api/myQuestionEnd": { User u = user(ex); return mine(p, q -> q.userId == u.id && store.status(q, now) == 2); }
            case "api/myAnswerIng": { User u = user(ex); return mine(p, q -> answering(u, q) && store.status(q, now) == 1); }
            case "api/myAnswerEnd": { User u = user(ex); return mine(p, q -> answering(u, q) && store.status(q, now) == 2); }
            case "api/addAnswer": return addAnswer(user(ex), p, now);
            case "api/myBalance": {
                User u = user(ex);
                List<Bill> bills = new ArrayList<>(u.bills);
                bills.sort(Comparator.comparingLong((Bill b) -> b.time).thenComparingInt(b -> b.id).reversed());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("balance", Store.money(u.balance));
                m.put("billFlowList", page(bills, p).stream().map(this::billJson).collect(Collectors.toList()));
                m.put("withdrawalRules", store.withdrawalRules);
                return m;
            }
            case "api/paymentOrder": return paymentOrder(user(ex), p, now);
            case "api/balanceWithdrawal": return withdrawal(user(ex), p, now);
            case "api/paramOrder": {
                user(ex);
                int type = num(p, "type", 0);
                List<Map<String, Object>> out = new ArrayList<>();
                for (Option o : store.options) if (o.type == type) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", o.id); m.put("paramKey", o.label); m.put("paramValue", Store.yuan(o.cents) + "元");
                    out.add(m);
                }
                return out;
            }
            case "api/findMessageList": return messageList(user(ex), p, now);
            case "api/groupChatDetail": {
                User u = user(ex);
                return store.groupJson(memberGroup(u, req(p, "groupId", "群聊id")), u);
            }
            case "api/delGroupMember": return delGroupMember(user(ex), p, now);
            case "api/groupForbidden": return groupForbidden(user(ex), p, now);
            case "api/groupOfficia": return groupOfficia(user(ex), p, now);
            case "api/updateGroupName": {
                User u = user(ex);
                Group g = memberGroup(u, req(p, "toGroupId", "群聊id"));
                if (g.member(u.id).rank > 1) throw fail(403, "只有群主或管理员可以修改群名称");
                String name = req(p, "groupName", "群名称");
                if (name.length() > 20) throw fail(400, "群名称不能超过20个字");
                g.name = name;
                return store.groupJson(g, u);
            }
            case "api/myAuth": return store.authJson(user(ex));
            case "api/addMyAuth": return addMyAuth(user(ex), p, now);
            case "api/feedBack": {
                User u = user(ex);
                String c = req(p, "content", "反馈内容");
                if (c.length() > 500) throw fail(400, "反馈内容不能超过500字");
                store.feedback.add(new String[]{String.valueOf(u.id), c, Store.time(now, Store.FULL)});
                store.notice(u.id, "感谢您的反馈，我们会尽快处理。");
                return null;
            }
            case "im/connect": return Map.of("userId", String.valueOf(imUser(p).id));
            case "im/send": return imSend(imUser(p), p, now);
            case "im/poll": return imPoll(imUser(p), p);
            case "im/history": return imHistory(imUser(p), p);
            case "im/user": {
                User u = store.users.get(num(p, "userId", -1));
                if (u == null) throw fail(404, "用户不存在");
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("nickname", u.nickname); m.put("avatar", store.url(u.avatar));
                m.put("percentage", store.percentage(u));
                return m;
            }
            case "im/push": {
                User u = store.users.get(num(p, "userId", -1));
                if (u == null) throw fail(404, "用户不存在");
                int id = store.nextPush++;
                u.pushes.add(new Object[]{id, req(p, "content", "推送内容")});
                return Map.of("id", id);
            }
            default: throw fail(404, "接口不存在：" + path);
        }
    }

    private static List<Map<String, Object>> categories(List<Category> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Category c : list) { Map<String, Object> m = new LinkedHashMap<>(); m.put("id", c.id); m.put("name", c.name); out.add(m); }
        return out;
    }

    private Object sendSms(Map<String, String> p, long now) {
        String phone = req(p, "phone", "手机号");
        if (!phone.matches("1\\d{10}")) throw fail(400, "手机号格式不正确");
        String code = String.format("%06d", Store.RND.nextInt(1_000_000));
        store.smsCodes.put(phone, new Object[]{code, now + store.cfg("smsValidMinutes", 5) * 60000L});
        System.out.println("SMS code for " + phone + ": " + code);
        return null;
    }

    private Object phoneLogin(Map<String, String> p, long now) {
        String phone = req(p, "phone", "手机号"), code = req(p, "smsCode", "验证码");
        Object[] c = store.smsCodes.get(phone);
        if (c == null) throw fail(400, "请先获取验证码");
        if ((Long) c[1] < now) throw fail(400, "验证码已过期，请重新获取");
        if (!c[0].equals(code)) throw fail(400, "验证码错误");
        store.smsCodes.remove(phone);
        User u = null;
        for (User x : store.users.values()) if (x.phone.equals(phone)) u = x;
        if (u == null) {
            u = new User();
            u.id = store.nextUser++; u.phone = phone; u.nickname = "用户" + phone.substring(7);
            u.avatar = "files/avatar-" + (1 + u.id % 6) + ".png"; u.created = now; u.imToken = Store.newToken("im");
            store.users.put(u.id, u);
            store.notice(u.id, "欢迎加入 Melvono！请先选择职业和兴趣，完善资料后即可提问与回答。");
        }
        u.token = Store.newToken("tk");
        return store.userJson(u);
    }

    private Object updateUserInfo(User u, Map<String, String> p) {
        int type = num(p, "type", -1);
        String v = opt(p, "param");
        switch (type) {
            case 0: if (v.isEmpty()) throw fail(400, "请上传头像"); u.avatar = v; break;
            case 1: if (v.isEmpty() || v.length() > 16) throw fail(400, "用户名为1-16个字"); u.nickname = v; break;
            case 2: if (!v.matches("[012]")) throw fail(400, "性别取值有误"); u.sex = Integer.parseInt(v); break;
            case 3: {
                String[] d = v.split("-");
                try {
                    java.time.LocalDate date = java.time.LocalDate.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]));
                    if (d.length != 3 || date.isAfter(java.time.LocalDate.now())) throw new IllegalArgumentException();
                } catch (RuntimeException e) { throw fail(400, "生日格式有误"); }
                u.birthday = v; break;
            }
            case 4: if (v.isEmpty() || v.length() > 50) throw fail(400, "居住地为1-50个字"); u.address = v; break;
            case 5: if (v.length() > 200) throw fail(400, "个人简介不能超过200字"); u.synopsis = v; break;
            case 6: {
                Category c = v.matches("\\d{1,9}") ? store.find(store.occupations, Integer.parseInt(v)) : null;
                if (c == null) throw fail(400, "请选择职业");
                u.occupationId = c.id; break;
            }
            case 7: {
                Set<Integer> ids = Store.ids(v);
                if (ids.isEmpty()) throw fail(400, "请选兴趣标签");
                for (int id : ids) if (store.find(store.categories, id) == null) throw fail(400, "兴趣标签不存在：" + id);
                u.interestIds = ids.stream().map(String::valueOf).collect(Collectors.joining(",")); break;
            }
            default: throw fail(400, "未知的修改类型：" + type);
        }
        return store.userJson(u);
    }

    // ---- questions

    private List<Map<String, Object>> questionsJson(List<Question> qs) {
        return qs.stream().map(q -> store.questionJson(q)).collect(Collectors.toList());
    }

    private List<Question> published(int categoryId) {
        return store.questions.values().stream().filter(q -> q.paid && (categoryId == 0 || q.categoryIds.contains(categoryId)))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    /** Hot: open questions first, then by views, reward and age. */
    private List<Question> hot(int categoryId, long now) {
        List<Question> l = published(categoryId);
        l.sort(Comparator.comparingInt((Question q) -> store.status(q, now) == 1 ? 0 : 1)
                .thenComparing(Comparator.comparingInt((Question q) -> q.views).reversed())
                .thenComparing(Comparator.comparingLong((Question q) -> q.cents).reversed())
                .thenComparing(Comparator.comparingLong((Question q) -> q.created).reversed()));
        return l;
    }

    /** Related: questions sharing the user's interests (all when none match), newest first. */
    private List<Question> related(User u, int categoryId) {
        List<Question> l = published(categoryId);
        Set<Integer> mine = u.interests();
        List<Question> match = l.stream().filter(q -> q.categoryIds.stream().anyMatch(mine::contains)).collect(Collectors.toCollection(ArrayList::new));
        if (!match.isEmpty()) l = match;
        l.sort(Comparator.comparingLong((Question q) -> q.created).reversed());
        return l;
    }

    private boolean answering(User u, Question q) {
        if (q.userId == u.id) return false;
        return store.answered(u, q) || (q.group != null && q.group.member(u.id) != null);
    }

    private Object mine(Map<String, String> p, Predicate<Question> f) {
        List<Question> l = store.questions.values().stream().filter(f).collect(Collectors.toCollection(ArrayList::new));
        l.sort(Comparator.comparingLong((Question q) -> q.created).reversed());
        return questionsJson(page(l, p));
    }

    private Question question(Map<String, String> p, String key) {
        Question q = store.questions.get(num(p, key, -1));
        if (q == null) throw fail(404, "问题不存在");
        return q;
    }

    private Object questionDetail(User u, Map<String, String> p, long now) {
        Question q = question(p, "id");
        if (!q.paid && (u == null || u.id != q.userId)) throw fail(404, "问题不存在");
        if (u == null || u.id != q.userId) q.views++;
        return store.questionJson(q);
    }

    private Object releaseQuestion(User u, Map<String, String> p, long now) {
        Set<Integer> cats = Store.ids(opt(p, "questionCategoryIds"));
        if (cats.isEmpty()) throw fail(400, "请选择标签");
        for (int c : cats) if (store.find(store.categories, c) == null) throw fail(400, "问题分类不存在：" + c);
        String title = req(p, "title", "问题标题"), content = req(p, "content", "问题的具体内容");
        if (title.length() > 30) throw fail(400, "问题标题不能超过30个字");
        if (content.length() > 500) throw fail(400, "问题内容不能超过500字");
        long cents = amount(req(p, "amt", "金额"));
        if (cents < store.cfg("minQuestionAmt", 3) * 100L) throw fail(400, "最低" + store.cfg("minQuestionAmt", 3) + "元");
        Question q = new Question();
        q.id = store.nextQuestion++; q.userId = u.id; q.title = title; q.content = content; q.cents = cents; q.created = now;
        q.categoryIds.addAll(cats);
        for (String img : opt(p, "imgs").split(",")) if (!img.trim().isEmpty()) q.imgs.add(img.trim());
        if (q.imgs.size() > 9) throw fail(400, "最多上传9张图片");
        store.questions.put(q.id, q);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("amt", Store.yuan(cents)); m.put("questionId", q.id);
        return m;
    }

    private Object addAnswer(User u, Map<String, String> p, long now) {
        Question q = question(p, "questionId");
        if (q.userId == u.id) throw fail(400, "不能回答自己的问题");
        if (store.status(q, now) != 1) throw fail(400, "该问题不在答疑中");
        if (q.group.member(u.id) == null) throw fail(403, "您不在该问题的群聊中");
        int status = num(p, "status", 0);
        if (status < 0 || status > 2) throw fail(400, "回答类型有误");
        String content = req(p, "content", "回答内容");
        Answer a = new Answer(); a.userId = u.id; a.status = status; a.content = content;
        q.answers.add(a);
        store.notice(q.userId, "您的问题《" + q.title + "》收到了" + u.nickname + "的回答。");
        return store.questionJson(q);
    }

    /** Opens the question's group: the asker as owner plus users whose interests meet its categories. */
    private void openGroup(Question q, long now) {
        Group g = new Group();
        g.id = store.nextGroup++; g.questionId = q.id; g.created = now;
        g.name = q.title.length() > 12 ? q.title.substring(0, 12) + "…" : q.title;
        g.endTime = now + store.cfg("groupHours", 24) * 3600000L;
        Member owner = new Member(); owner.userId = q.userId; owner.rank = 0; owner.joined = now; g.members.add(owner);
        store.users.values().stream()
                .filter(x -> x.id != q.userId && x.interests().stream().anyMatch(q.categoryIds::contains))
                .sorted(Comparator.comparingInt((User x) -> -x.auth.size()).thenComparingInt(x -> x.id))
                .limit(store.cfg("groupInviteCount", 5))
                .forEach(x -> {
                    Member m = new Member(); m.userId = x.id; m.rank = 2; m.joined = now; g.members.add(m);
                    store.notice(x.id, "您被邀请加入群聊「" + g.name + "」，快去回答问题吧。");
                });
        q.group = g;
        store.groups.put(g.id, g);
        store.notice(q.userId, "您的问题《" + q.title + "》已发布，已为您创建群聊「" + g.name + "」。");
    }

    // ---- payment

    private Object paymentOrder(User u, Map<String, String> p, long now) {
        int orderType = num(p, "orderType", -1), paymentType = num(p, "paymentType", -1);
        if (paymentType < 0 || paymentType > 2) throw fail(400, "请选择支付方式");
        Order o = new Order();
        o.orderNo = "MV" + now + String.format("%04d", Store.RND.nextInt(10000));
        o.userId = u.id; o.orderType = orderType; o.paymentType = paymentType; o.created = now;
        switch (orderType) {
            case 0: {
                Question q = question(p, "questionId");
                if (q.userId != u.id) throw fail(403, "只能支付自己的问题");
                if (q.paid) throw fail(400, "该问题已支付");
                o.questionId = q.id; o.cents = q.cents;
                break;
            }
            case 1:
                if (paymentType == 0) throw fail(400, "充值请选择微信或支付宝");
                o.cents = amount(req(p, "amt", "金额"));
                break;
            case 2: case 3: {
                Question q = question(p, "questionId");
                if (q.group == null) throw fail(400, "该问题还没有群聊");
                if (orderType == 2 && (q.group.member(u.id) == null || q.group.member(u.id).rank != 0)) throw fail(403, "只有群主可以延时");
                if (orderType == 3 && q.userId != u.id) throw fail(403, "只有提问者可以追问");
                Option op = null;
                for (Option x : store.options) if (x.id == num(p, "paramId", -1) && x.type == orderType - 2) op = x;
                if (op == null) throw fail(400, "请选择档位");
                o.questionId = q.id; o.paramId = op.id; o.cents = op.cents;
                break;
            }
            default: throw fail(400, "未知的订单类型");
        }
        if (paymentType == 0) {
            if (u.balance < o.cents) throw fail(400, "余额不足，请先充值或选择其他支付方式");
            u.balance -= o.cents;
            store.orders.put(o.orderNo, o);
            settle(o, now);
            return null;
        }
        store.orders.put(o.orderNo, o);
        return paymentType == 1 ? wechatOrder(o, now) : Map.of("aliAppPayReq", alipayOrder(o, now));
    }

    /** What a paid order does; for balance payments the money has already left the balance. */
    private void settle(Order o, long now) {
        o.paid = true;
        User u = store.users.get(o.userId);
        Question q = store.questions.get(o.questionId);
        switch (o.orderType) {
            case 0:
                if (q.paid) return;
                q.paid = true; q.created = now;
                store.addBill(u, 2, 1, o.cents, now);
                openGroup(q, now);
                break;
            case 1:
                u.balance += o.cents;
                store.addBill(u, 0, 1, o.cents, now);
                store.notice(u.id, "充值成功：" + Store.yuan(o.cents) + "元已到账。");
                break;
            default: {
                Option op = null;
                for (Option x : store.options) if (x.id == o.paramId) op = x;
                Group g = q.group;
                g.endTime = Math.max(g.endTime, now) + op.minutes * 60000L;
                store.addBill(u, 2, 1, o.cents, now);
                for (Member m : g.members)
                    store.notice(m.userId, "群聊「" + g.name + "」已" + (o.orderType == 2 ? "延时" : "开启追问") + "，结束时间 " + Store.time(g.endTime, Store.FULL) + "。");
            }
        }
    }

    private Object wechatOrder(Order o, long now) {
        TreeMap<String, String> m = new TreeMap<>();
        m.put("appid", store.cfgs("wxAppId"));
        m.put("partnerid", store.cfgs("wxMchId"));
        // The prepay id is made up locally from a random token. In WeChat Pay's app flow, that id
        // comes back from WeChat's unified-order call.
        m.put("prepayid", "wx" + Store.newToken("").substring(0, 28));
        m.put("package", "Sign=WXPay");
        m.put("noncestr", Store.newToken("").substring(0, 32));
        m.put("timestamp", String.valueOf(now / 1000));
        String plain = m.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&")) + "&key=" + store.cfgs("wxKey");
        m.put("sign", hex(digest("MD5", plain)).toUpperCase(Locale.ROOT));
        return m;
    }

    private String alipayOrder(Order o, long now) {
        String[] subjects = {"问题悬赏", "余额充值", "群聊延时", "问题追问"};
        Map<String, Object> biz = new LinkedHashMap<>();
        biz.put("out_trade_no", o.orderNo); biz.put("total_amount", Store.yuan(o.cents));
        biz.put("subject", "Melvono-" + subjects[o.orderType]); biz.put("product_code", "QUICK_MSECURITY_PAY");
        TreeMap<String, String> m = new TreeMap<>();
        m.put("app_id", store.cfgs("aliAppId")); m.put("biz_content", GSON.toJson(biz)); m.put("charset", "utf-8");
        m.put("method", "alipay.trade.app.pay");
        m.put("timestamp", Store.time(now, Store.FULL)); m.put("version", "1.0");
        // The returned order string has no sign or sign_type parameter, which Alipay's app-pay
        // order strings carry.
        return m.entrySet().stream().map(e -> e.getKey() + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).collect(Collectors.joining("&"));
    }

    private static byte[] digest(String alg, String s) {
        try { return MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8)); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }

    private static String hex(byte[] b) { StringBuilder sb = new StringBuilder(); for (byte x : b) sb.append(String.format("%02x", x)); return sb.toString(); }

    private Object withdrawal(User u, Map<String, String> p, long now) {
        int type = num(p, "type", -1);
        if (type != 1 && type != 2) throw fail(400, "请选择提现方式");
        long cents = amount(req(p, "amt", "金额"));
        if (cents < store.cfg("minWithdrawal", 1) * 100L) throw fail(400, "单笔提现不低于" + store.cfg("minWithdrawal", 1) + "元");
        if (cents > u.balance) throw fail(400, "余额不足");
        String name = req(p, "name", "姓名"), number = req(p, "number", type == 1 ? "微信账号" : "支付宝账号");
        u.balance -= cents;
        store.addBill(u, 1, 2, cents, now);
        store.notice(u.id, "您的提现申请（" + Store.yuan(cents) + "元，" + name + " " + number + "）已提交，正在处理中。");
        return null;
    }

    private Map<String, Object> billJson(Bill b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", b.type); m.put("status", b.status); m.put("amt", Store.money(b.cents));
        return m;
    }

    // ---- messages and groups

    private Object messageList(User u, Map<String, String> p, long now) {
        int type = num(p, "type", 2);
        List<Object[]> rows = new ArrayList<>(); // {sortTime, json}
        if (type == 0 || type == 2) for (Group g : store.groups.values()) {
            if (g.member(u.id) == null) continue;
            Msg last = lastMsg("GROUP", x -> x.target.equals(String.valueOf(g.id)));
            rows.add(new Object[]{last == null ? g.created : last.time,
                    infoJson(0, g.active(now) ? 1 : 0, g.id, g.name, Store.time(g.endTime, Store.FULL))});
        }
        if (type == 1) for (Notice n : store.notices) {
            if (n.userId != 0 && n.userId != u.id) continue;
            rows.add(new Object[]{n.time, infoJson(1, 1, n.id, n.title, "")});
        }
        if (type == 2) for (Chat c : store.chats) {
            if (c.a != u.id && c.b != u.id) continue;
            User other = store.users.get(c.a == u.id ? c.b : c.a);
            if (other == null) continue;
            rows.add(new Object[]{c.lastTime, infoJson(2, c.endTime > now ? 1 : 0, other.id, other.nickname, Store.time(c.endTime, Store.FULL))});
        }
        rows.sort(Comparator.comparingLong((Object[] r) -> (Long) r[0]).reversed());
        return page(rows, p).stream().map(r -> r[1]).collect(Collectors.toList());
    }

    private Msg lastMsg(String type, Predicate<Msg> f) {
        for (int i = store.messages.size() - 1; i >= 0; i--) {
            Msg m = store.messages.get(i);
            if (m.type.equals(type) && f.test(m)) return m;
        }
        return null;
    }

    private static Map<String, Object> infoJson(int type, int status, int relationId, String title, String endTime) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type); m.put("status", status); m.put("relationId", relationId); m.put("title", title); m.put("endTime", endTime);
        return m;
    }

    private Group group(String id) {
        Group g = id.matches("\\d{1,9}") ? store.groups.get(Integer.parseInt(id)) : null;
        if (g == null) throw fail(404, "群聊不存在");
        return g;
    }

    private Group memberGroup(User u, String id) {
        Group g = group(id);
        if (g.member(u.id) == null) throw fail(403, "您不在该群聊中");
        return g;
    }

    /** The members named by userIds that the caller may manage (never the owner or the caller). */
    private List<Member> targets(Group g, User u, Map<String, String> p, boolean adminsToo) {
        Set<Integer> ids = Store.ids(opt(p, "userIds"));
        if (ids.isEmpty()) throw fail(400, "请选择成员");
        List<Member> out = new ArrayList<>();
        int myRank = g.member(u.id).rank;
        for (int id : ids) {
            Member m = g.member(id);
            if (m == null || m.userId == u.id || m.rank == 0) continue;
            if (m.rank == 1 && !(adminsToo || myRank == 0)) continue;
            out.add(m);
        }
        return out;
    }

    private Object delGroupMember(User u, Map<String, String> p, long now) {
        Group g = memberGroup(u, req(p, "toGroupId", "群聊id"));
        if (g.member(u.id).rank > 1) throw fail(403, "只有群主或管理员可以删除成员");
        List<Member> t = targets(g, u, p, false);
        if (t.isEmpty()) throw fail(400, "所选成员不能被删除");
        g.members.removeAll(t);
        for (Member m : t) store.notice(m.userId, "您已被移出群聊「" + g.name + "」。");
        return store.groupJson(g, u);
    }

    private Object groupForbidden(User u, Map<String, String> p, long now) {
        Group g = memberGroup(u, req(p, "toGroupId", "群聊id"));
        if (g.member(u.id).rank > 1) throw fail(403, "只有群主或管理员可以设置禁言");
        int type = num(p, "type", -1);
        if (type != 0 && type != 1) throw fail(400, "禁言类型有误");
        Set<Integer> ids = Store.ids(opt(p, "userIds"));
        if (ids.isEmpty()) throw fail(400, "请选择成员");
        // Every listed member, owner included: the app's all-mute lists them all and shows the
        // switch on only when every member is muted. 0 muted, 1 may speak.
        for (Member m : g.members) if (ids.contains(m.userId)) m.status = type;
        return store.groupJson(g, u);
    }

    private Object groupOfficia(User u, Map<String, String> p, long now) {
        Group g = memberGroup(u, req(p, "toGroupId", "群聊id"));
        if (g.member(u.id).rank != 0) throw fail(403, "只有群主可以设置管理员");
        int type = num(p, "type", -1);
        if (type != 2 && type != 3) throw fail(400, "设置类型有误");
        List<Member> t = targets(g, u, p, true);
        if (t.isEmpty()) throw fail(400, "请选择成员");
        for (Member m : t) {
            m.rank = type == 2 ? 1 : 2;
            store.notice(m.userId, type == 2 ? "您已被设为群聊「" + g.name + "」的管理员。" : "您已不再是群聊「" + g.name + "」的管理员。");
        }
        return store.groupJson(g, u);
    }

    // ---- certification

    private Object addMyAuth(User u, Map<String, String> p, long now) {
        int type = num(p, "type", -1);
        if (type < 0 || type > 3) throw fail(400, "认证类型有误");
        if (u.auth.containsKey(type)) throw fail(400, "您已完成" + Store.AUTH_NAMES[type]);
        Auth a = new Auth(); a.type = type;
        switch (type) {
            case 0:
                a.name = req(p, "firstParam", "真实姓名"); a.identification = req(p, "secondParam", "身份证号");
                if (!a.identification.matches("\\d{17}[\\dXx]|\\d{15}")) throw fail(400, "身份证号格式不正确");
                a.imgFirst = req(p, "firstImg", "身份证正面照片"); a.imgSecond = req(p, "secondImg", "身份证反面照片");
                break;
            case 1:
                a.name = req(p, "firstParam", "学校"); a.identification = req(p, "secondParam", "专业"); a.position = req(p, "thirdParam", "学位");
                a.imgFirst = req(p, "firstImg", "学生证照片"); a.imgSecond = req(p, "secondImg", "毕业证照片"); a.imgThird = req(p, "thirdImg", "学位证照片");
                break;
            case 2:
                a.name = req(p, "firstParam", "行业"); a.identification = req(p, "secondParam", "公司"); a.position = req(p, "thirdParam", "职位");
                a.imgFirst = req(p, "firstImg", "相关证件"); a.imgSecond = req(p, "secondImg", "名片");
                break;
            default:
                a.imgFirst = req(p, "firstImg", "专业证书照片");
        }
        u.auth.put(type, a);
        store.notice(u.id, "您的" + Store.AUTH_NAMES[type] + "已通过，当前认证完成度 " + store.percentage(u) + "%。");
        return store.authJson(u);
    }

    // ---- upload

    private Object upload(String contentType, byte[] body) throws IOException {
        int bi = contentType.indexOf("boundary=");
        if (!contentType.startsWith("multipart/form-data") || bi < 0) throw fail(400, "请使用 multipart/form-data 上传");
        String boundary = contentType.substring(bi + 9).replaceAll("[\";].*$", "").replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            if (head.matches("(?is).*content-disposition:[^\r\n]*\\bname=\"multipartFile\".*")) {
                String fn = head.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1");
                String ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "bin";
                if (!ext.matches("[a-z0-9]{1,5}")) ext = "bin";
                if (next - (headEnd + 4) <= 0) throw fail(400, "上传的文件是空的");
                String name = "up-" + Store.newToken("").substring(0, 20) + "." + ext;
                Files.write(uploadDir.resolve(name), Arrays.copyOfRange(body, headEnd + 4, next));
                return baseUrl() + "files/" + name;
            }
            pos = next + 2;
        }
        throw fail(400, "缺少上传文件 multipartFile");
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- IM

    private Object imSend(User u, Map<String, String> p, long now) {
        String type = req(p, "type", "type"), target = req(p, "targetId", "targetId"), content = req(p, "content", "消息内容");
        if (type.equals("GROUP")) {
            Group g = memberGroup(u, target);
            if (!g.active(now)) throw fail(400, "群聊已结束");
            if (g.member(u.id).status == 0 && g.member(u.id).rank != 0) throw fail(403, "您已被禁言");
        } else if (type.equals("PRIVATE")) {
            User to = store.users.get(num(p, "targetId", -1));
            if (to == null || to.id == u.id) throw fail(404, "用户不存在");
            target = String.valueOf(to.id);
        } else throw fail(400, "未知的会话类型");
        return store.msgJson(store.addMsg(u.id, type, target, content, now), target);
    }

    private Object imPoll(User u, Map<String, String> p) {
        long after = Long.parseLong(opt(p, "after").matches("\\d{1,18}") ? opt(p, "after") : "0");
        List<Map<String, Object>> msgs = new ArrayList<>();
        for (Msg m : store.messages) {
            if (m.id <= after || m.senderId == u.id) continue;
            if (m.type.equals("PRIVATE") && m.target.equals(String.valueOf(u.id))) msgs.add(store.msgJson(m, String.valueOf(m.senderId)));
            else if (m.type.equals("GROUP")) {
                Group g = store.groups.get(Integer.parseInt(m.target));
                if (g != null && g.member(u.id) != null) msgs.add(store.msgJson(m, m.target));
            }
        }
        List<Map<String, Object>> pushes = new ArrayList<>();
        while (!u.pushes.isEmpty()) { Object[] x = u.pushes.poll(); pushes.add(Map.of("id", x[0], "content", x[1])); }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("messages", msgs); out.put("pushes", pushes);
        return out;
    }

    private Object imHistory(User u, Map<String, String> p) {
        String type = req(p, "type", "type"), target = req(p, "targetId", "targetId");
        String me = String.valueOf(u.id);
        List<Map<String, Object>> out = new ArrayList<>();
        if (type.equals("GROUP")) {
            memberGroup(u, target);
            for (Msg m : store.messages) if (m.type.equals("GROUP") && m.target.equals(target)) out.add(store.msgJson(m, target));
        } else {
            for (Msg m : store.messages)
                if (m.type.equals("PRIVATE") && ((m.senderId == u.id && m.target.equals(target)) || (String.valueOf(m.senderId).equals(target) && m.target.equals(me))))
                    out.add(store.msgJson(m, target));
        }
        out.sort(Comparator.comparingLong(m -> (Long) m.get("sentTime")));
        return out;
    }
}
