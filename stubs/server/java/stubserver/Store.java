package stubserver;

// Replacement for the app's backend data layer: the in-memory state of the stand-in server, seeded
// from stubs/server/seed.json, plus the JSON shapes the app's beans read. Callers hold the Store's
// monitor while they read or change it (BackendServer does this per request).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.stream.Collectors;

final class Store {
    static final DateTimeFormatter FULL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter SHORT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final SecureRandom RND = new SecureRandom();
    static final String[] AUTH_KEYS = {"userInfoAuthDto", "userStudyAuthDto", "userWorkAuthDto", "userBookAuthDto"};
    static final String[] AUTH_NAMES = {"实名认证", "学历认证", "职业认证", "专业认证"};
    static final int[] PERCENT = {0, 30, 60, 90, 100};

    static final class Category { int id; String name; }
    static final class Option { int id, type, minutes; long cents; String label; }
    static final class Auth { int type; String name = "", identification = "", position = "", imgFirst = "", imgSecond = "", imgThird = ""; }
    static final class Bill { int id, type, status; long cents, time; }
    static final class Answer { int userId, status; String content; }
    static final class Member { int userId, rank, status = 1; long joined; }
    static final class Msg { long id; int senderId; String type, target, content; long time; }
    static final class Notice { int id, userId; String title; long time; }
    static final class Chat { int a, b; long endTime, lastTime; }
    static final class Order { String orderNo; int userId, orderType, paymentType, questionId, paramId; long cents, created; boolean paid; }

    static final class User {
        int id, sex = 2, occupationId; String phone, nickname, avatar = "", birthday = "", address = "", synopsis = "", interestIds = "";
        long balance, created; String token, imToken;
        final Map<Integer, Auth> auth = new TreeMap<>();
        final List<Bill> bills = new ArrayList<>();
        final Deque<Object[]> pushes = new ArrayDeque<>();
        Set<Integer> interests() { return ids(interestIds); }
    }

    static final class Question {
        int id, userId, views; String title, content; long cents, created; boolean paid;
        List<Integer> categoryIds = new ArrayList<>(); List<String> imgs = new ArrayList<>();
        final List<Answer> answers = new ArrayList<>(); Group group;
    }

    static final class Group {
        int id, questionId; String name; long endTime, created;
        final List<Member> members = new ArrayList<>();
        boolean active(long now) { return endTime > now; }
        Member member(int userId) { for (Member m : members) if (m.userId == userId) return m; return null; }
    }

    // ---- state ----
    final JsonObject config;
    final String deductionRules, withdrawalRules;
    final Map<String, String> pages = new HashMap<>();
    final List<Category> occupations = new ArrayList<>(), categories = new ArrayList<>();
    final List<Option> options = new ArrayList<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Question> questions = new LinkedHashMap<>();
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    final List<Msg> messages = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Chat> chats = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<String[]> feedback = new ArrayList<>();
    final Map<String, Object[]> smsCodes = new HashMap<>(); // phone -> {code, expiresAt}
    int nextUser = 1, nextQuestion = 1, nextGroup = 1, nextNotice = 1, nextBill = 1, nextPush = 1;
    long nextMsg = 1;
    String base = "http://127.0.0.1/";

    Store(Path seedFile) throws Exception {
        JsonObject s = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
        long now = System.currentTimeMillis();
        config = s.getAsJsonObject("config");
        deductionRules = str(s, "deductionRules");
        withdrawalRules = str(s, "withdrawalRules");
        for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("pages").entrySet()) pages.put(e.getKey(), e.getValue().getAsString());
        for (JsonElement e : s.getAsJsonArray("occupations")) occupations.add(category(e.getAsJsonObject()));
        for (JsonElement e : s.getAsJsonArray("questionCategories")) categories.add(category(e.getAsJsonObject()));
        for (JsonElement e : s.getAsJsonArray("overtimeOptions")) {
            JsonObject o = e.getAsJsonObject(); Option op = new Option();
            op.id = o.get("id").getAsInt(); op.type = o.get("type").getAsInt(); op.label = str(o, "label");
            op.minutes = o.get("minutes").getAsInt();
            op.cents = cents(o.get("amt").getAsDouble()); options.add(op);
        }
        for (JsonElement e : s.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject(); User u = new User();
            u.id = o.get("id").getAsInt(); u.phone = str(o, "phone"); u.nickname = str(o, "nickname"); u.avatar = str(o, "avatar");
            u.sex = o.get("sex").getAsInt(); u.birthday = str(o, "birthday"); u.address = str(o, "address"); u.synopsis = str(o, "synopsis");
            u.occupationId = o.get("occupationId").getAsInt(); u.interestIds = str(o, "interestIds");
            u.balance = cents(o.get("balance").getAsDouble()); u.created = now - 30L * 86400000; u.imToken = newToken("im");
            if (o.has("auth")) for (JsonElement a : o.getAsJsonArray("auth")) {
                JsonObject ao = a.getAsJsonObject(); Auth au = new Auth();
                au.type = ao.get("type").getAsInt(); au.name = str(ao, "name"); au.identification = str(ao, "identification");
                au.position = str(ao, "position"); au.imgFirst = str(ao, "imgFirst"); au.imgSecond = str(ao, "imgSecond");
                au.imgThird = str(ao, "imgThird"); u.auth.put(au.type, au);
            }
            if (o.has("bills")) for (JsonElement b : o.getAsJsonArray("bills")) {
                JsonObject bo = b.getAsJsonObject();
                addBill(u, bo.get("type").getAsInt(), bo.get("status").getAsInt(), cents(bo.get("amt").getAsDouble()), ago(bo, now));
            }
            users.put(u.id, u); nextUser = Math.max(nextUser, u.id + 1);
        }
        for (JsonElement e : s.getAsJsonArray("questions")) {
            JsonObject o = e.getAsJsonObject(); Question q = new Question();
            q.id = o.get("id").getAsInt(); q.userId = o.get("userId").getAsInt(); q.title = str(o, "title"); q.content = str(o, "content");
            for (JsonElement c : o.getAsJsonArray("categoryIds")) q.categoryIds.add(c.getAsInt());
            for (JsonElement c : o.getAsJsonArray("imgs")) q.imgs.add(c.getAsString());
            q.cents = cents(o.get("amt").getAsDouble()); q.created = ago(o, now); q.views = o.get("views").getAsInt();
            for (JsonElement a : o.getAsJsonArray("answers")) {
                JsonObject ao = a.getAsJsonObject(); Answer an = new Answer();
                an.userId = ao.get("userId").getAsInt(); an.status = ao.get("status").getAsInt(); an.content = str(ao, "content");
                q.answers.add(an);
            }
            if (o.has("group")) {
                JsonObject go = o.getAsJsonObject("group"); Group g = new Group();
                g.id = go.get("id").getAsInt(); g.questionId = q.id; g.name = str(go, "name"); g.created = q.created;
                g.endTime = now + go.get("endsInMinutes").getAsLong() * 60000;
                for (JsonElement m : go.getAsJsonArray("members")) {
                    JsonObject mo = m.getAsJsonObject(); Member mb = new Member();
                    mb.userId = mo.get("userId").getAsInt(); mb.rank = mo.get("rank").getAsInt(); mb.joined = q.created;
                    if (mo.has("status")) mb.status = mo.get("status").getAsInt();
                    g.members.add(mb);
                }
                for (JsonElement m : go.getAsJsonArray("messages")) {
                    JsonObject mo = m.getAsJsonObject();
                    addMsg(mo.get("from").getAsInt(), "GROUP", String.valueOf(g.id), str(mo, "content"), ago(mo, now));
                }
                q.paid = true; q.group = g; groups.put(g.id, g); nextGroup = Math.max(nextGroup, g.id + 1);
            }
            questions.put(q.id, q); nextQuestion = Math.max(nextQuestion, q.id + 1);
        }
        for (JsonElement e : s.getAsJsonArray("privateChats")) {
            JsonObject o = e.getAsJsonObject(); JsonArray us = o.getAsJsonArray("users");
            Chat c = chat(us.get(0).getAsInt(), us.get(1).getAsInt(), now);
            c.endTime = now + o.get("endsInMinutes").getAsLong() * 60000;
            for (JsonElement m : o.getAsJsonArray("messages")) {
                JsonObject mo = m.getAsJsonObject(); int from = mo.get("from").getAsInt();
                int to = from == c.a ? c.b : c.a;
                addMsg(from, "PRIVATE", String.valueOf(to), str(mo, "content"), ago(mo, now));
            }
        }
        for (JsonElement e : s.getAsJsonArray("notices")) {
            JsonObject o = e.getAsJsonObject();
            Notice n = new Notice(); n.id = nextNotice++; n.userId = o.get("userId").getAsInt(); n.title = str(o, "title"); n.time = ago(o, now);
            notices.add(n);
        }
    }

    // ---- small helpers ----
    static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }
    static long ago(JsonObject o, long now) { return now - (o.has("agoMinutes") ? o.get("agoMinutes").getAsLong() : 0) * 60000; }
    static Category category(JsonObject o) { Category c = new Category(); c.id = o.get("id").getAsInt(); c.name = str(o, "name"); return c; }
    static long cents(double amt) { return Math.round(amt * 100); }
    static double money(long cents) { return cents / 100.0; }
    static String yuan(long cents) { return String.format(Locale.ROOT, "%d.%02d", cents / 100, Math.abs(cents % 100)); }
    static String time(long ms, DateTimeFormatter f) { return f.format(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault())); }
    static String newToken(String prefix) { byte[] b = new byte[16]; RND.nextBytes(b); StringBuilder sb = new StringBuilder(prefix); for (byte x : b) sb.append(String.format("%02x", x)); return sb.toString(); }
    static Set<Integer> ids(String csv) {
        Set<Integer> out = new LinkedHashSet<>();
        if (csv != null) for (String p : csv.split(",")) { p = p.trim(); if (p.matches("\\d{1,9}")) out.add(Integer.parseInt(p)); }
        return out;
    }
    int cfg(String k, int def) { return config.has(k) ? config.get(k).getAsInt() : def; }
    String cfgs(String k) { return str(config, k); }
    String url(String s) { return s == null || s.isEmpty() || s.startsWith("http://") || s.startsWith("https://") ? (s == null ? "" : s) : base + s; }
    Category find(List<Category> list, int id) { for (Category c : list) if (c.id == id) return c; return null; }

    Bill addBill(User u, int type, int status, long cents, long time) {
        Bill b = new Bill(); b.id = nextBill++; b.type = type; b.status = status; b.cents = cents; b.time = time;
        u.bills.add(b); return b;
    }

    Msg addMsg(int sender, String type, String target, String content, long time) {
        Msg m = new Msg(); m.id = nextMsg++; m.senderId = sender; m.type = type; m.target = target; m.content = content; m.time = time;
        messages.add(m);
        if (type.equals("PRIVATE")) { Chat c = chat(sender, Integer.parseInt(target), time); c.lastTime = Math.max(c.lastTime, time); }
        return m;
    }

    /** The private conversation between two users, made on first use (a fresh chat runs for a day). */
    Chat chat(int a, int b, long now) {
        for (Chat c : chats) if ((c.a == a && c.b == b) || (c.a == b && c.b == a)) return c;
        Chat c = new Chat(); c.a = a; c.b = b; c.endTime = now + 86400000L; c.lastTime = now; chats.add(c); return c;
    }

    void notice(int userId, String title) {
        Notice n = new Notice(); n.id = nextNotice++; n.userId = userId; n.title = title; n.time = System.currentTimeMillis();
        notices.add(n);
        User u = users.get(userId);
        if (u != null) u.pushes.add(new Object[]{nextPush++, title});
    }

    int percentage(User u) {
        int n = 0; for (Auth a : u.auth.values()) n++;
        return PERCENT[Math.min(n, 4)];
    }

    /** 0 unpaid, 1 in progress (its group is open), 2 finished. */
    int status(Question q, long now) { return !q.paid ? 0 : (q.group != null && q.group.active(now) ? 1 : 2); }

    Answer answer(Question q) { return q.answers.isEmpty() ? null : q.answers.get(q.answers.size() - 1); }

    boolean answered(User u, Question q) { for (Answer a : q.answers) if (a.userId == u.id) return true; return false; }

    // ---- JSON shapes (field names = the app's bean properties) ----
    Map<String, Object> userJson(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id); m.put("nickname", u.nickname); m.put("avatar", url(u.avatar));
        m.put("sex", u.sex); m.put("birthday", u.birthday); m.put("address", u.address); m.put("synopsis", u.synopsis);
        m.put("occupationId", u.occupationId); m.put("interestIds", u.interestIds); m.put("percentage", percentage(u)); m.put("balance", money(u.balance));
        m.put("questionNum", questions.values().stream().filter(q -> q.userId == u.id && q.paid).count());
        m.put("answerNum", questions.values().stream().filter(q -> answered(u, q)).count());
        m.put("token", u.token == null ? "" : u.token); m.put("jiguangid", u.imToken);
        return m;
    }

    Map<String, Object> questionJson(Question q) {
        User asker = users.get(q.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", q.id); m.put("title", q.title); m.put("content", q.content);
        m.put("imgs", q.imgs.stream().map(this::url).collect(Collectors.joining(",")));
        m.put("amt", money(q.cents)); m.put("creataTime", time(q.created, SHORT));
        m.put("nickName", asker == null ? "" : asker.nickname); m.put("avatar", asker == null ? "" : url(asker.avatar));
        Answer a = answer(q);
        if (a != null) {
            Map<String, Object> am = new LinkedHashMap<>();
            am.put("status", a.status); am.put("content", a.status == 0 ? a.content : url(a.content));
            m.put("answerInfo", am);
        }
        return m;
    }

    Map<String, Object> groupJson(Group g, User caller) {
        Map<String, Object> m = new LinkedHashMap<>();
        Member me = g.member(caller.id);
        m.put("id", g.id); m.put("name", g.name); m.put("questionId", g.questionId); m.put("endTime", time(g.endTime, FULL));
        m.put("officialRank", me == null ? 2 : me.rank);
        List<Map<String, Object>> list = new ArrayList<>();
        g.members.stream().sorted(Comparator.comparingInt((Member x) -> x.rank).thenComparingLong(x -> x.joined)).forEach(x -> {
            User u = users.get(x.userId);
            Map<String, Object> mm = new LinkedHashMap<>();
            mm.put("groupId", g.id); mm.put("userId", x.userId); mm.put("nickname", u == null ? "" : u.nickname);
            mm.put("avatar", u == null ? "" : url(u.avatar)); mm.put("officialRank", x.rank); mm.put("status", x.status);
            list.add(mm);
        });
        m.put("groupMembersDtoList", list);
        return m;
    }

    Map<String, Object> authJson(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int t = 0; t < 4; t++) {
            Auth a = u.auth.get(t);
            Map<String, Object> dto = new LinkedHashMap<>();
            dto.put("status", a == null ? 0 : 1);
            if (a != null) {
                Map<String, Object> am = new LinkedHashMap<>();
                am.put("name", a.name); am.put("identification", a.identification); am.put("position", a.position);
                am.put("imgFirst", url(a.imgFirst)); am.put("imgSecond", url(a.imgSecond)); am.put("imgThird", url(a.imgThird));
                dto.put("userAuth", am);
            }
            m.put(AUTH_KEYS[t], dto);
        }
        return m;
    }

    Map<String, Object> msgJson(Msg m, String target) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", m.id); o.put("senderId", String.valueOf(m.senderId)); o.put("type", m.type); o.put("targetId", target);
        o.put("content", m.content); o.put("sentTime", m.time);
        return o;
    }
}
