/*
 * Stand-in for the app's backend server, which can't be had here. It keeps all state in memory
 * (users, tokens, SMS codes, the money ledger, ad rewards, dividends, withdrawals) and serves the
 * endpoints of RetrofitService on loopback with okhttp's MockWebServer. Every answer is computed
 * from that state; requests change it.
 */
package com.talrelor.huyu.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class AppServer {
    /** 10000 喵币 = 1 元. */
    static final long COINS_PER_YUAN = 10000;
    static final int PAGE_SIZE = 10;
    static final String ICON = "src/main/res/mipmap-xxhdpi/ic_launcher.png";
    static final int[] WITHDRAW_OPTIONS = {1, 5, 10, 20, 50, 100};
    static final String[] TASK_TITLES = {"邀请1位好友", "试玩1款游戏", "试玩3款游戏"};
    static final long[] TASK_COINS = {3000, 2000, 5000};

    public int homeDialogSwitch = 1;
    public String homeDialogContent = "欢迎来到喵币乐园，试玩游戏赚喵币，邀请好友拿分红！";
    public int versionCode = 43;
    /** False leaves the WeChat amounts out of the withdraw config, as when only Alipay is offered. */
    public boolean wechatWithdraw = true;

    static class User {
        int id;
        String wechat;
        String mobile = "";
        String nickname;
        String inviteCode;
        int pid;
        long inviteTime;
        long balance;
        String realname = "";
        String alipay = "";
        Set<String> claimedTasks = new LinkedHashSet<>();
    }

    static class Ad {
        String adid, adname, desc;
        int adtype, platform;
        long coins;
    }

    static class Entry {
        int userId;
        String title;
        long coins;
        long time;
        Ad ad;
        boolean claimed;

        Entry(int userId, String title, long coins, long time, Ad ad) {
            this.userId = userId;
            this.title = title;
            this.coins = coins;
            this.time = time;
            this.ad = ad;
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final Random random = new Random();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<Ad> ads = new ArrayList<>();
    private final List<Entry> ledger = new ArrayList<>();      // balance changes
    private final List<Entry> rewards = new ArrayList<>();     // finished ad tasks
    private final List<Entry> bonuses = new ArrayList<>();     // dividends for inviters
    private final List<Entry> withdrawals = new ArrayList<>(); // coins are negative
    private int nextId = 10001;

    public AppServer() {
        String[] prefix = {"xw", "jx", "pc"};
        for (int i = 0; i < 50; i++) {
            Ad ad = new Ad();
            ad.platform = i % 3 + 1;
            ad.adtype = i % 5 + 1;
            ad.adid = prefix[ad.platform - 1] + (1001 + i);
            ad.adname = "游戏" + (i + 1);
            ad.desc = "下载试玩到第" + (i % 4 + 2) + "关即可领取奖励";
            ad.coins = (i % 6 + 1) * 5000;
            ads.add(ad);
        }
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
    }

    public void start(int port) {
        try {
            server.start(InetAddress.getByName("127.0.0.1"), port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getPort() + "/" + (path.startsWith("/") ? path.substring(1) : path);
    }

    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized void finishAd(String userId, String adid, int daysAgo) {
        User user = users.get(Integer.parseInt(userId));
        Ad ad = findAd(adid);
        if (user == null || ad == null) {
            throw new IllegalArgumentException("unknown user or ad: " + userId + " " + adid);
        }
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        long time = c.getTimeInMillis();
        pay(user, "试玩奖励-" + ad.adname, ad.coins, time);
        rewards.add(new Entry(user.id, ad.adname, ad.coins, time, ad));
        if (user.pid != 0 && users.containsKey(user.pid)) {
            bonuses.add(new Entry(user.pid, "好友分红", ad.coins / 10, time, ad));
        }
    }

    // ---- dispatching ----

    synchronized MockResponse handle(RecordedRequest req) {
        HttpUrl u = req.getRequestUrl();
        String path = u.encodedPath();
        Map<String, String> p = new HashMap<>();
        for (String name : u.queryParameterNames()) {
            p.put(name, u.queryParameter(name));
        }
        try {
            for (String pair : req.getBody().readUtf8().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        if (path.startsWith("/img/")) {
            return image();
        }
        if (path.startsWith("/page/")) {
            return page(path.substring(6), p);
        }
        switch (path) {
            case "/login/wechat": return loginWechat(p);
            case "/login/mobile": return loginMobile(p);
            case "/sms/code": return smsCodeRequest(p);
            case "/setting": return setting();
            case "/version": return ok(map("android", map("code", String.valueOf(versionCode),
                    "remark", "1.优化试玩体验@@2.修复已知问题", "app_url", url("page/download.html"))));
            default: break;
        }
        Integer id = tokens.get(req.getHeader("token"));
        User me = id == null ? null : users.get(id);
        if (me == null) {
            return new MockResponse().setResponseCode(401).setBody(JSON.toJSONString(map("code", 401, "msg", "请先登录")));
        }
        switch (path) {
            case "/user/profile": return profile(me);
            case "/user/bindmobile": return bindMobile(me, p);
            case "/today/task": return ok(map("tasks", tasks(me)));
            case "/today/finish": return finishTask(me, p.get("id"));
            case "/user/shareoutbonus": return claimBonus(me);
            case "/user/closeaccount": return closeAccount(me);
            case "/user/withdrawlist": return withdrawList(me, p.get("page"));
            case "/user/moneylist": return moneyList(me, p.get("page"));
            case "/invite/list": return inviteList(me, p.get("page"));
            case "/adtask/rank": return ok(map("this_week", map("list", page(chart(dayStart(6), Long.MAX_VALUE), p.get("page")))));
            case "/withdraw/config": return withdrawConfig(me);
            case "/user/bindalipay": return bindAlipay(me, p);
            case "/user/withdraw": return withdraw(me, p.get("id"));
            case "/adtask/list": return adList(me, p);
            case "/adtask/random": return adRandom(me, p);
            case "/adtask/myactionlist": return myActions(me, p);
            case "/adtask/finishnum": return ok(map("left_num", finishedToday(me)));
            case "/adtask/newlog": return newLog();
            case "/adtask/newchart": return ok(map("today", top(chart(dayStart(0), dayStart(-1))),
                    "yesterday", top(chart(dayStart(1), dayStart(0)))));
            case "/invite/info": return inviteInfo(me);
            default: return new MockResponse().setResponseCode(404);
        }
    }

    // ---- login and account ----

    private MockResponse loginWechat(Map<String, String> p) {
        String code = str(p.get("code"));
        if (code.isEmpty()) {
            return fail("微信授权失败");
        }
        User user = null;
        for (User u : users.values()) {
            if (code.equals(u.wechat)) {
                user = u;
            }
        }
        if (user == null) {
            user = newUser("微信用户");
            user.wechat = code;
        }
        return login(user, p.get("position"));
    }

    private MockResponse loginMobile(Map<String, String> p) {
        String mobile = str(p.get("mobile"));
        if (!codeMatches(mobile, p.get("mobile_code"))) {
            return fail("验证码错误");
        }
        User user = byMobile(mobile);
        if (user == null) {
            user = newUser("手机用户");
            user.mobile = mobile;
        }
        return login(user, p.get("position"));
    }

    private MockResponse login(User user, String inviterCode) {
        linkInviter(user, inviterCode);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return ok(map("token", token, "userid", String.valueOf(user.id)));
    }

    private MockResponse smsCodeRequest(Map<String, String> p) {
        String mobile = str(p.get("mobile"));
        if (!mobile.matches("1\\d{10}")) {
            return fail("手机号格式错误");
        }
        smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return ok(map());
    }

    private MockResponse bindMobile(User me, Map<String, String> p) {
        String mobile = str(p.get("mobile"));
        if (!codeMatches(mobile, p.get("mobile_code"))) {
            return fail("验证码错误");
        }
        User other = byMobile(mobile);
        if (other != null && other != me) {
            return fail("该手机号已被其他账号绑定");
        }
        me.mobile = mobile;
        linkInviter(me, p.get("invite_code"));
        return ok(map());
    }

    private MockResponse closeAccount(User me) {
        users.remove(me.id);
        tokens.values().removeIf(id -> id == me.id);
        return ok(map());
    }

    private MockResponse profile(User me) {
        long total = 0;
        long today = 0;
        for (Entry e : ledger) {
            if (e.userId == me.id && e.coins > 0) {
                total += e.coins;
                today += isToday(e.time) ? e.coins : 0;
            }
        }
        long[] bonus = bonusSums(me);
        int daren = total >= 100 * COINS_PER_YUAN ? 3 : total >= 50 * COINS_PER_YUAN ? 2 : total >= 10 * COINS_PER_YUAN ? 1 : 0;
        return ok(map("id", me.id, "nickname", me.nickname, "headimg", url("img/head/" + me.id + ".png"),
                "invite_code", me.inviteCode, "mobile", me.mobile, "pid", me.pid,
                "balance", String.valueOf(me.balance), "account_money", yuan(me.balance),
                "total_balance", String.valueOf(total), "total_account_money", yuan(total),
                "today_balance", String.valueOf(today), "bind_alipay", me.alipay.isEmpty() ? 0 : 1, "qqId", "",
                "total_shareoutbonus", yuan(bonus[0]), "today_shareoutbonus", yuan(bonus[1]),
                "gain_way", "试玩游戏、完成每日任务、领取好友分红都能获得喵币",
                "platform_des", "10000喵币=1元，满1元即可提现到支付宝", "daren", daren));
    }

    // ---- daily tasks and dividends ----

    private List<Object> tasks(User me) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < TASK_TITLES.length; i++) {
            int status = taskClaimed(me, i + 1) ? 2 : taskDone(me, i + 1) ? 1 : 0;
            list.add(map("id", i + 1, "type", i == 0 ? "1" : "2", "title", TASK_TITLES[i],
                    "money", yuan(TASK_COINS[i]), "status", status));
        }
        return list;
    }

    private boolean taskDone(User me, int id) {
        if (id == 1) {
            for (User u : users.values()) {
                if (u.pid == me.id && isToday(u.inviteTime)) {
                    return true;
                }
            }
            return false;
        }
        return finishedToday(me) >= (id == 2 ? 1 : 3);
    }

    private boolean taskClaimed(User me, int id) {
        return me.claimedTasks.contains(day(System.currentTimeMillis()) + ":" + id);
    }

    private MockResponse finishTask(User me, String idParam) {
        int id = parse(idParam, 0);
        if (id < 1 || id > TASK_TITLES.length) {
            return fail("任务不存在");
        }
        if (taskClaimed(me, id)) {
            return fail("今日已领取");
        }
        if (!taskDone(me, id)) {
            return fail("任务未完成");
        }
        me.claimedTasks.add(day(System.currentTimeMillis()) + ":" + id);
        pay(me, "每日任务-" + TASK_TITLES[id - 1], TASK_COINS[id - 1], System.currentTimeMillis());
        return ok(map());
    }

    private MockResponse claimBonus(User me) {
        long sum = 0;
        for (Entry e : bonuses) {
            if (e.userId == me.id && !e.claimed) {
                sum += e.coins;
                e.claimed = true;
            }
        }
        if (sum == 0) {
            return fail("暂无可领取的分红");
        }
        pay(me, "好友分红", sum, System.currentTimeMillis());
        return ok(map());
    }

    // ---- withdrawals and ledger ----

    private MockResponse withdrawConfig(User me) {
        List<Object> options = new ArrayList<>();
        for (int i = 0; i < WITHDRAW_OPTIONS.length; i++) {
            options.add(map("id", i + 1, "money", WITHDRAW_OPTIONS[i]));
        }
        return ok(map("config", map("more", options, "wechat", wechatWithdraw ? options : null),
                "withdraw_rule", withdrawRule(), "bind_alipay", me.alipay.isEmpty() ? 0 : 1,
                "bind_alipay_account", me.alipay));
    }

    private MockResponse bindAlipay(User me, Map<String, String> p) {
        if (str(p.get("realname")).isEmpty() || str(p.get("alipay_account")).isEmpty()) {
            return fail("请填写真实姓名和支付宝账号");
        }
        me.realname = p.get("realname");
        me.alipay = p.get("alipay_account");
        return ok(map());
    }

    private MockResponse withdraw(User me, String idParam) {
        int id = parse(idParam, 0);
        if (me.alipay.isEmpty()) {
            return fail("未绑定支付宝");
        }
        if (id < 1 || id > WITHDRAW_OPTIONS.length) {
            return fail("提现金额不存在");
        }
        long coins = WITHDRAW_OPTIONS[id - 1] * COINS_PER_YUAN;
        if (me.balance < coins) {
            return fail("余额不足");
        }
        long now = System.currentTimeMillis();
        pay(me, "提现到支付宝", -coins, now);
        withdrawals.add(new Entry(me.id, "审核中", -coins, now, null));
        return ok(map());
    }

    private MockResponse withdrawList(User me, String page) {
        List<Object> list = new ArrayList<>();
        for (Entry e : newestFirst(withdrawals, me.id)) {
            list.add(map("money", (-e.coins / COINS_PER_YUAN) + "元", "status", e.title, "create_time", time(e.time)));
        }
        return ok(map("list", page(list, page)));
    }

    private MockResponse moneyList(User me, String page) {
        List<Object> list = new ArrayList<>();
        for (Entry e : newestFirst(ledger, me.id)) {
            String money = e.coins >= 0 ? "+" + yuan(e.coins) : "-" + yuan(-e.coins);
            list.add(map("title", e.title, "money", money, "create_time", time(e.time)));
        }
        return ok(map("list", page(list, page)));
    }

    private MockResponse inviteInfo(User me) {
        int today = 0;
        int total = 0;
        for (User u : users.values()) {
            if (u.pid == me.id) {
                total++;
                today += isToday(u.inviteTime) ? 1 : 0;
            }
        }
        long[] bonus = bonusSums(me);
        return ok(map("invite_url", url("page/invite.html?code=" + me.inviteCode),
                "invite_image", url("img/invite/" + me.inviteCode + ".png"), "today_invite", today,
                "total_invite", total, "today_money", yuan(bonus[1]), "total_money", yuan(bonus[0])));
    }

    /** The dividends earned from invitees: {total, today}. */
    private long[] bonusSums(User me) {
        long[] sum = new long[2];
        for (Entry e : bonuses) {
            if (e.userId == me.id) {
                sum[0] += e.coins;
                sum[1] += isToday(e.time) ? e.coins : 0;
            }
        }
        return sum;
    }

    private MockResponse inviteList(User me, String page) {
        List<User> invited = new ArrayList<>();
        for (User u : users.values()) {
            if (u.pid == me.id) {
                invited.add(u);
            }
        }
        invited.sort((a, b) -> Long.compare(b.inviteTime, a.inviteTime));
        List<Object> list = new ArrayList<>();
        for (User u : invited) {
            list.add(map("nickname", u.nickname, "create_time", time(u.inviteTime)));
        }
        return ok(map("list", page(list, page)));
    }

    // ---- ads ----

    private MockResponse adList(User me, Map<String, String> p) {
        String adtype = str(p.get("adtype"));
        List<Object> list = new ArrayList<>();
        for (Ad ad : ads) {
            if (adtype.isEmpty() || adtype.equals(String.valueOf(ad.adtype))) {
                list.add(adRow(ad));
            }
        }
        return ok(map("sign", sign(me, p), "list", page(list, p.get("page"))));
    }

    private MockResponse adRandom(User me, Map<String, String> p) {
        Map<String, Object> row = adRow(ads.get(random.nextInt(ads.size())));
        row.put("sign", sign(me, p));
        return ok(row);
    }

    private MockResponse myActions(User me, Map<String, String> p) {
        Set<Ad> done = new LinkedHashSet<>();
        for (Entry e : newestFirst(rewards, me.id)) {
            done.add(e.ad);
        }
        List<Object> list = new ArrayList<>();
        for (Ad ad : done) {
            Map<String, Object> row = adRow(ad);
            row.put("adtype", String.valueOf(ad.adtype));
            list.add(row);
        }
        return ok(map("sign", sign(me, p), "list", page(list, p.get("page"))));
    }

    private MockResponse newLog() {
        List<Object> list = new ArrayList<>();
        for (Entry e : newestFirst(rewards, 0)) {
            User u = users.get(e.userId);
            if (u != null && list.size() < 20) {
                list.add(map("nickname", u.nickname, "adid", e.ad.adid, "adname", e.ad.adname,
                        "money", yuan(e.coins), "platform", e.ad.platform));
            }
        }
        return ok(map("list", list));
    }

    /** Users who earned from ads in [from, to), biggest first, each with the ads earned from. */
    private List<Object> chart(long from, long to) {
        Map<Integer, Long> sums = new HashMap<>();
        Map<Integer, Map<Ad, Long>> perAd = new HashMap<>();
        for (Entry e : rewards) {
            if (e.time >= from && e.time < to && users.containsKey(e.userId)) {
                sums.merge(e.userId, e.coins, Long::sum);
                perAd.computeIfAbsent(e.userId, k -> new LinkedHashMap<>()).merge(e.ad, e.coins, Long::sum);
            }
        }
        List<Integer> ids = new ArrayList<>(sums.keySet());
        ids.sort((a, b) -> sums.get(b).compareTo(sums.get(a)));
        List<Object> rows = new ArrayList<>();
        for (Integer id : ids) {
            List<Object> adRows = new ArrayList<>();
            for (Map.Entry<Ad, Long> a : perAd.get(id).entrySet()) {
                adRows.add(map("adid", a.getKey().adid, "adname", a.getKey().adname,
                        "imgurl", url("img/ad/" + a.getKey().adid + ".png"), "money", yuan(a.getValue())));
            }
            User u = users.get(id);
            rows.add(map("nickname", u.nickname, "headimg", url("img/head/" + u.id + ".png"),
                    "money", yuan(sums.get(id)), "list", adRows));
        }
        return rows;
    }

    private Map<String, Object> adRow(Ad ad) {
        return map("adid", ad.adid, "adname", ad.adname, "desc", ad.desc, "imgurl", url("img/ad/" + ad.adid + ".png"),
                "money", yuan(ad.coins), "platform", ad.platform, "infourl", url("page/ad.html?adid=" + ad.adid));
    }

    private int finishedToday(User me) {
        int n = 0;
        for (Entry e : rewards) {
            n += e.userId == me.id && isToday(e.time) ? 1 : 0;
        }
        return n;
    }

    private Ad findAd(String adid) {
        for (Ad ad : ads) {
            if (ad.adid.equals(adid)) {
                return ad;
            }
        }
        return null;
    }

    private String sign(User me, Map<String, String> p) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((str(p.get("deviceid")) + str(p.get("oaid")) + me.id).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ---- settings and served files ----

    private MockResponse setting() {
        return ok(map("invite_rule", "1.分享邀请链接或邀请码给好友@@2.好友用你的邀请码登录即成为你的徒弟@@3.徒弟每次试玩获得奖励，你额外获得10%分红",
                "withdraw_rule", withdrawRule(), "kefu_h5_url", url("page/kefu.html"),
                "home_dialog", map("img", url("img/home_dialog.png")), "home_dialog_switch", homeDialogSwitch,
                "home_dialog_content", homeDialogContent, "qq_qun_key", "standin-qq-qun-key"));
    }

    private static String withdrawRule() {
        return "1.10000喵币=1元@@2.提现前需绑定支付宝@@3.提现申请1-3个工作日内审核到账";
    }

    private MockResponse image() {
        Path file = Paths.get(ICON);
        if (!Files.exists(file)) {
            return new MockResponse().setResponseCode(404);
        }
        try {
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(Files.readAllBytes(file)));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private MockResponse page(String name, Map<String, String> p) {
        String title;
        switch (name) {
            case "kefu.html": title = "在线客服：工作日 9:00-18:00 在线"; break;
            case "invite.html": title = "邀请码 " + str(p.get("code")) + "，下载登录一起赚喵币"; break;
            case "download.html": title = "最新版本 " + versionCode; break;
            case "ad.html": title = "游戏详情 " + str(p.get("adid")); break;
            default: return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><head><meta charset=\"utf-8\"></head><body><h3>" + title + "</h3></body></html>");
    }

    // ---- helpers ----

    private User newUser(String namePrefix) {
        User u = new User();
        u.id = nextId++;
        u.nickname = namePrefix + u.id;
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(chars.charAt(random.nextInt(chars.length())));
            }
            u.inviteCode = sb.toString();
        } while (byInviteCode(u.inviteCode) != null);
        users.put(u.id, u);
        return u;
    }

    private void linkInviter(User user, String code) {
        User inviter = byInviteCode(str(code));
        if (user.pid == 0 && inviter != null && inviter != user) {
            user.pid = inviter.id;
            user.inviteTime = System.currentTimeMillis();
        }
    }

    private User byInviteCode(String code) {
        for (User u : users.values()) {
            if (u.inviteCode.equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    private User byMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private boolean codeMatches(String mobile, String code) {
        return !mobile.isEmpty() && smsCodes.containsKey(mobile) && smsCodes.get(mobile).equals(code);
    }

    private void pay(User user, String title, long coins, long time) {
        user.balance += coins;
        ledger.add(new Entry(user.id, title, coins, time, null));
    }

    /** Entries of one user (or of all users when userId is 0), newest first. */
    private static List<Entry> newestFirst(List<Entry> all, int userId) {
        List<Entry> list = new ArrayList<>();
        for (Entry e : all) {
            if (userId == 0 || e.userId == userId) {
                list.add(e);
            }
        }
        Collections.reverse(list);
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return list;
    }

    private static List<Object> page(List<Object> all, String page) {
        int from = Math.max(0, parse(page, 0)) * PAGE_SIZE;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size())));
    }

    private static List<Object> top(List<Object> rows) {
        return new ArrayList<>(rows.subList(0, Math.min(10, rows.size())));
    }

    /** Start of the day daysAgo days before today (negative: days ahead). */
    private static long dayStart(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return c.getTimeInMillis();
    }

    private static boolean isToday(long t) {
        return t >= dayStart(0) && t < dayStart(-1);
    }

    private static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    static String yuan(long coins) {
        return BigDecimal.valueOf(coins).movePointLeft(4).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(str(s).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static MockResponse ok(Object data) {
        return json(map("code", 1, "msg", "ok", "data", data));
    }

    private static MockResponse fail(String msg) {
        return json(map("code", 0, "msg", msg));
    }

    private static MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(JSON.toJSONString(body, SerializerFeature.DisableCircularReferenceDetect));
    }
}
