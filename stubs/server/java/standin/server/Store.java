// Stand-in server for the app's API (stand-in, in stubs/): the in-memory data store it answers from,
// with its seed data and the rules (balances, codes, invitations) the answers are computed by.
package standin.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class Store {

    /** A refused request: the server answers it with this code and message. */
    public static class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public final String code;

        public Refused(String code, String message) {
            super(message);
            this.code = code;
        }

        public Refused(String message) {
            this("0001", message);
        }
    }

    public static class User {
        public long id;
        public int userType;            // 0 device guest, 1 registered with a phone
        public String uuid, model, phone, country = "+86", password;
        public String nickname, gender = "", avatar;
        public int experience, money;
        public String invitationCode;
        public Long invitedBy;
        public boolean proMark, agreed, firstLaunch = true;
        public int canCacheNum = 3, restCacheNum = 3;
        public long vipUntil;
        public int signDays;
        public String lastSignDay = "";
        public String alipayAccount, alipayName;
        public Map<String, String> bank = new LinkedHashMap<>();
        public Set<Integer> authIds = new LinkedHashSet<>();
        public Map<Integer, Long> expiries = new LinkedHashMap<>();   // when each timed right ends (ms)
        /** Episodes whose download addresses the user was given (being cached on the device). */
        public Set<Long> cachedEpisodes = new LinkedHashSet<>();
        public Set<Long> unlockedVideos = new LinkedHashSet<>();   // VIP videos redeemed one by one or watched by invitation
        public Map<String, Object> settings = new LinkedHashMap<>();
        public long currentVideo;       // the video whose detail this user opened last
        public Set<Long> follows = new LinkedHashSet<>();
        public List<Entry> records = new ArrayList<>(), collections = new ArrayList<>();
        public List<Log> wallet = new ArrayList<>(), experienceLog = new ArrayList<>();
        public List<Order> orders = new ArrayList<>();
        public List<Message> messages = new ArrayList<>();
        public Map<Integer, String> partnerIds = new LinkedHashMap<>();
    }

    /** A play record or a collection entry. */
    public static class Entry {
        public long id, videoInfoId, videoId, addTime;
        public int playTime;
    }

    /** A wallet or experience log line; amount is signed. */
    public static class Log {
        public String title;
        public int amount, kind;
        public long time;
    }

    /** An exchange or a withdrawal (whose tax is kept from the amount paid out). */
    public static class Order {
        public String orderId, kind, account;
        public int amount, balance, status, tax;
        public long createTime;
    }

    public static class Message {
        public int type;                // 1 comment, 2 system, 3 feedback (MessageActivity)
        public String title, content, targetJson;
        public long time;
    }

    public static class Video {
        public long id;
        public int type, year, vip, price;
        public String title, director, staring, intro;
        public double score;
        public int playCount, likeNum, unlikeNum, episodeTotal;
        public List<Integer> tagIds = new ArrayList<>();
        public List<Episode> episodes = new ArrayList<>();
        public Set<Long> likers = new LinkedHashSet<>(), unlikers = new LinkedHashSet<>();
    }

    public static class Episode {
        public long id, videoId;
        public int sortNum, duration;
        public String title, period;
    }

    public static class Column {
        public int id, plate, sort, tagId, cardType;
        public String title;
    }

    public static class Comment {
        public long id, videoInfoId, videoId, userId, parentId, replyToUserId, time;
        public String content;
        public Set<Long> approvers = new LinkedHashSet<>();
    }

    public static class Barrage {
        public long videoId, userId;
        public int timeline;
        public String content, nickName;
    }

    public static class Commodity {
        public int id, money, authId, validNum, validUnit, validType;
        public String title, description;
    }

    public static final String[] TYPE_NAMES = {"", "Movies", "TV Series", "Variety", "Anime"};
    public static final String[][] TAGS = {
            {"1", "Genre", "Action"}, {"2", "Genre", "Comedy"}, {"3", "Genre", "Drama"}, {"4", "Genre", "Sci-Fi"},
            {"11", "Region", "Mainland"}, {"12", "Region", "Hong Kong"}, {"13", "Region", "USA"}, {"14", "Region", "Japan"}};
    /** Experience at which each level starts; level 0 is the rules' floor, users start at LV1 and end at LV10. */
    public static final int[] LEVEL_SCORES = {0, 0, 100, 300, 600, 1000, 2000, 4000, 8000, 15000, 30000};
    /** Experience that gainExperience is given: a day's sign-in, a first watch of a video, a registration, a friend's registration with the code. */
    public static final int EXP_LOGIN_DAY = 5, EXP_WATCH_ONE = 5, EXP_REGISTER = 20, EXP_EXTENSION_REGISTER = 20;
    /** Withdrawal tax: from, to, percent; each part of an amount is taxed at its bracket's rate. */
    public static final int[][] TAX_BRACKETS = {{0, 800, 0}, {800, 4000, 20}, {4000, 1000000, 30}};
    public static final String[] EXPERIENCE_KINDS = {"", "Daily sign-in", "Watched a video", "Signed up", "Invited a friend"};
    public static final int[][] VIP_PLANS = {{1, 300, 30}, {2, 800, 90}};   // id, price, days

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Long> sessions = new LinkedHashMap<>();
    public final Map<String, String> devices = new LinkedHashMap<>();   // session token -> the device (uuid) it came from
    public final Map<String, String> codes = new LinkedHashMap<>();
    public final Map<Long, Video> videos = new LinkedHashMap<>();
    public final Map<Long, Episode> episodes = new LinkedHashMap<>();
    public final Map<Integer, Column> columns = new LinkedHashMap<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Barrage> barrages = new ArrayList<>();
    public final Map<Integer, Commodity> commodities = new LinkedHashMap<>();
    public final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    public final List<Map<String, Object>> surveys = new ArrayList<>();
    public final List<String[]> notices = new ArrayList<>();     // title, content
    public final List<String[]> partners = new ArrayList<>();    // id, name, prefix, description
    public final Map<String, String> config = new LinkedHashMap<>();
    public String appVersion = "2.0.0";

    private final AtomicLong ids = new AtomicLong(1000);
    private final Random random = new Random();

    public Store() {
        seed();
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    private void seed() {
        String[] words = {"Harbor", "Silent", "River", "Golden", "Midnight", "Northern", "Paper", "Crimson", "Summer",
                "Iron", "Hidden", "Last", "Bright", "Winter"};
        String[] nouns = {"Lights", "Road", "Garden", "Station", "Letters", "Sky"};
        long videoId = 100;
        for (int type = 1; type <= 4; type++) {
            for (int i = 0; i < 12; i++) {
                Video v = new Video();
                v.id = ++videoId;
                v.type = type;
                // letters and digits only: the app's search box accepts no other characters
                v.title = words[(i + type * 3) % words.length] + nouns[(i + type) % nouns.length]
                        + (type == 1 ? "" : TYPE_NAMES[type].split(" ")[0]) + (i + 1);
                v.year = 2015 + (i % 10);
                v.director = "Director " + (char) ('A' + i);
                v.staring = "Actor " + (char) ('K' + i) + ", Actress " + (char) ('B' + type);
                v.intro = "The story of " + v.title + ".";
                v.score = 6.0 + ((i * 7 + type) % 40) / 10.0;
                v.playCount = 1000 + ((i * 37 + type * 11) % 50) * 100;
                v.likeNum = 10 + i;
                v.vip = i % 4 == 3 ? 1 : 0;
                v.price = v.vip == 1 ? 50 : 0;
                v.tagIds.add(1 + (i % 4));
                v.tagIds.add(11 + ((i + type) % 4));
                int count = type == 1 ? 1 : type == 2 ? 8 : type == 3 ? 4 : 6;
                v.episodeTotal = type == 1 ? 1 : count + 2;
                for (int e = 1; e <= count; e++) {
                    Episode ep = new Episode();
                    ep.id = v.id * 100 + e;
                    ep.videoId = v.id;
                    ep.sortNum = e;
                    ep.duration = type == 1 ? 5400 : 2400;
                    ep.period = type == 3 ? String.valueOf(20240100 + e) : String.valueOf(e);
                    ep.title = v.title;
                    v.episodes.add(ep);
                    episodes.put(ep.id, ep);
                }
                videos.put(v.id, v);
            }
        }
        int columnId = 0;
        for (int plate = 0; plate <= 4; plate++) {
            String name = plate == 0 ? "Recommended" : TYPE_NAMES[plate];
            addColumn(++columnId, plate, "Hot " + name, 1, 0, 2);
            addColumn(++columnId, plate, "New " + name, 2, 0, 3);
            addColumn(++columnId, plate, "Top rated " + name, 3, 0, 4);
            for (int g = 1; g <= 4; g++) {
                addColumn(++columnId, plate, TAGS[g - 1][2] + " " + name, 1, g, 2);
            }
        }
        // ids are the app's authIds, each with the meaning the app gives it; terms are validNum of validUnit as the
        // exchange screen reads it (3 days, 4 months), the player's unlock dialogs read months
        addCommodity(1, "Cast to TV", 100, 1, 1, 4, "Play videos on your TV");
        addCommodity(2, "Danmaku", 100, 2, 1, 4, "Send danmaku while watching");
        addCommodity(3, "Cache +3", 50, 3, 0, 0, "Three more cached videos");
        addCommodity(4, "Cache +10", 150, 4, 0, 0, "Ten more cached videos");
        addCommodity(5, "Unlimited cache", 400, 5, 0, 0, "Cache as many videos as you like");
        addCommodity(6, "Trial watch", 20, 6, 0, 0, "Watch the trial of a paid episode");
        addCommodity(7, "VIP trial coupon", 50, 7, 1, 3, "One day of VIP, used when you open the VIP tab");
        addCommodity(8, "VIP privilege", 300, 8, 1, 4, "Watch VIP videos for a month");
        addCommodity(9, "1080P clarity", 500, 9, 1, 4, "Play and cache in 1080P");
        addCommodity(10, "Full version by invitation", 100, 10, 0, 0, "Invite a friend to watch the full version");
        notices.add(new String[]{"Welcome", "Thanks for trying the app."});
        notices.add(new String[]{"New episodes", "New episodes arrive every Friday."});
        partners.add(new String[]{"1", "Partner Plan A", "PA", "Earn from the friends you bring"});
        partners.add(new String[]{"2", "Partner Plan B", "PB", "Earn from shared videos"});
        config.put("share_url", "files/share.html");
        config.put("customer_service", "service@example.invalid");
        config.put("barrage_open", "1");
        config.put("promoter_switch", "1");
        config.put("force_update", "0");       // "1": the newer version is a forced update at start
        User demo = newUser(1);
        demo.phone = "13900000000";
        demo.password = "demo1234";
        demo.nickname = "Demo";
        earn(demo, 500, "Welcome coins");
        long time = System.currentTimeMillis() - 3600000L;
        for (Video v : videos.values()) {
            if (v.id % 4 == 1) {
                Comment top = addComment(v.id, v.episodes.get(0).id, demo.id, 0, 0, "Worth watching: " + v.title, time);
                addComment(v.id, v.episodes.get(0).id, demo.id, top.id, demo.id, "Agreed, the ending too.", time + 60000);
            }
        }
        for (Video v : videos.values()) {
            if (v.id % 3 == 0) {
                Barrage b = new Barrage();
                b.videoId = v.id;
                b.timeline = 5;
                b.content = "Great start of " + v.title;
                b.nickName = "Viewer";
                barrages.add(b);
            }
        }
    }

    private Comment addComment(long videoInfoId, long videoId, long userId, long parentId, long replyTo,
                               String content, long time) {
        Comment c = new Comment();
        c.id = nextId();
        c.videoInfoId = videoInfoId;
        c.videoId = videoId;
        c.userId = userId;
        c.parentId = parentId;
        c.replyToUserId = replyTo;
        c.content = content;
        c.time = time;
        comments.add(c);
        return c;
    }

    private void addColumn(int id, int plate, String title, int sort, int tagId, int cardType) {
        Column c = new Column();
        c.id = id;
        c.plate = plate;
        c.title = title;
        c.sort = sort;
        c.tagId = tagId;
        c.cardType = cardType;
        columns.put(id, c);
    }

    private void addCommodity(int id, String title, int money, int authId, int validNum, int validUnit, String desc) {
        Commodity c = new Commodity();
        c.id = id;
        c.title = title;
        c.money = money;
        c.authId = authId;
        c.validNum = validNum;
        c.validUnit = validUnit;
        c.validType = validNum > 0 ? 1 : 0;
        c.description = desc;
        commodities.put(id, c);
    }

    // ---- users and sessions ----

    public synchronized User userByToken(String token) {
        Long id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByCode(String code) {
        for (User u : users.values()) {
            if (code.equalsIgnoreCase(u.invitationCode)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User newUser(int userType) {
        User u = new User();
        u.id = nextId();
        u.userType = userType;
        u.nickname = (userType == 0 ? "Guest" : "User") + u.id;
        u.invitationCode = Long.toString(u.id * 7919L + 36 * 36 * 36 * 36, 36).toUpperCase();
        u.avatar = "files/avatar/1.png";
        u.settings.putAll(defaultSettings());
        users.put(u.id, u);
        return u;
    }

    /** The playing and download settings a new account starts with (SettingConfig fields). */
    public static Map<String, Object> defaultSettings() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("downloadNumber", 1);
        m.put("downloadDefaultClarity", 480);
        m.put("downloadWithoutWifi", false);
        m.put("autoClearCache", false);
        m.put("gestureOperation", true);
        m.put("continuousPlay", true);
        m.put("skipHeadAndEnd", false);
        return m;
    }

    public synchronized String openSession(User u) {
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(u.id);
        sessions.put(token, u.id);
        return token;
    }

    public synchronized void closeSessions(User u) {
        sessions.values().removeIf(id -> id == u.id);
    }

    /** The device login: the device's own account, made on its first login. */
    public synchronized User deviceUser(String uuid, String model, String invitation) {
        if (uuid == null || uuid.isEmpty()) {
            throw new Refused("Device id is empty");
        }
        for (User u : users.values()) {
            if (uuid.equals(u.uuid)) {
                return u;
            }
        }
        User u = newUser(0);
        u.uuid = uuid;
        u.model = model;
        if (invitation != null && !invitation.isEmpty() && userByCode(invitation) != null) {
            bindInvitation(u, invitation);
        }
        return u;
    }

    /** Issues a six-digit code for the phone; type 0 register, 1 quick login, 2 forgotten, 3 change. */
    public synchronized String issueCode(String phone, int type) {
        if (phone == null || phone.trim().isEmpty()) {
            throw new Refused("Phone number is empty");
        }
        User u = userByPhone(phone);
        if (type == 0 && u != null) {
            throw new Refused("This phone number is already registered");
        }
        if ((type == 2 || type == 3) && u == null) {
            throw new Refused("This phone number is not registered");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** A code matches once; a used or wrong code is refused. */
    public synchronized void useCode(String phone, String code) {
        if (code == null || code.isEmpty()) {
            throw new Refused("Verification code is empty");
        }
        if (!code.equals(codes.get(phone))) {
            throw new Refused("Wrong verification code");
        }
        codes.remove(phone);
    }

    public synchronized void bindInvitation(User u, String code) {
        if (code == null || code.trim().isEmpty()) {
            throw new Refused("Invitation code is empty");
        }
        if (u.invitedBy != null) {
            throw new Refused("An invitation code is already bound");
        }
        User inviter = userByCode(code.trim());
        if (inviter == null) {
            throw new Refused("Unknown invitation code");
        }
        if (inviter.id == u.id) {
            throw new Refused("You cannot bind your own invitation code");
        }
        u.invitedBy = inviter.id;
        inviter.authIds.add(10);   // the friend's binding lets the inviter watch a full version
        earn(inviter, 50, "Invited " + u.nickname);
        gainExperience(inviter, EXP_EXTENSION_REGISTER, 4);
    }

    public static int level(User u) {
        int level = 0;
        for (int i = 0; i < LEVEL_SCORES.length; i++) {
            if (u.experience >= LEVEL_SCORES[i]) {
                level = i;
            }
        }
        return level;
    }

    public synchronized List<User> invitees(User u) {
        List<User> out = new ArrayList<>();
        for (User x : users.values()) {
            if (x.invitedBy != null && x.invitedBy == u.id) {
                out.add(x);
            }
        }
        return out;
    }

    // ---- money ----

    public synchronized void earn(User u, int amount, String title) {
        u.money += amount;
        addLog(u.wallet, title, amount, 1);
    }

    public synchronized void spend(User u, int amount, String title) {
        if (amount <= 0) {
            throw new Refused("Amount must be positive");
        }
        if (amount > u.money) {
            throw new Refused("Insufficient balance");
        }
        u.money -= amount;
        addLog(u.wallet, title, -amount, 2);
    }

    public synchronized void gainExperience(User u, int amount, int kind) {
        u.experience += amount;
        addLog(u.experienceLog, EXPERIENCE_KINDS[kind], amount, kind);
    }

    private void addLog(List<Log> list, String title, int amount, int kind) {
        Log l = new Log();
        l.title = title;
        l.amount = amount;
        l.kind = kind;
        l.time = System.currentTimeMillis();
        list.add(0, l);
    }

    public synchronized Order withdraw(User u, int amount, int type) {
        String account = type == 1 ? u.bank.get("bankAccount") : u.alipayAccount;   // the app: 1 bank, 2 Alipay
        if (account == null) {
            account = u.alipayAccount != null ? u.alipayAccount : u.bank.get("bankAccount");
        }
        if (account == null) {
            throw new Refused("Bind an Alipay or bank account first");
        }
        if (amount <= 0 || amount > dividend(u)) {
            throw new Refused(amount <= 0 ? "Amount must be positive" : "Insufficient balance");
        }
        Order o = addOrder(u, "withdraw", amount, account);
        o.tax = tax(amount);
        o.balance = dividend(u);
        return o;
    }

    /** The partner dividend left to withdraw: 50 for each invited friend (the partner income), less the withdrawals. */
    public synchronized int dividend(User u) {
        int left = 0;
        for (Log l : u.wallet) {
            left += l.title.startsWith("Invited ") ? 50 : 0;
        }
        for (Order o : u.orders) {
            left -= "withdraw".equals(o.kind) ? o.amount : 0;
        }
        return left;
    }

    /** The tax kept from a withdrawal of amount (TAX_BRACKETS), rounded down. */
    public static int tax(int amount) {
        int tax = 0;
        for (int[] b : TAX_BRACKETS) {
            tax += Math.max(0, Math.min(amount, b[1]) - b[0]) * b[2] / 100;
        }
        return tax;
    }

    /** The app names the item by its authId (ExChangeActivity, PlayerModel, TvplayDetailActivity). */
    public synchronized Order exchange(User u, int authId) {
        Commodity c = null;
        for (Commodity x : commodities.values()) {
            if (x.authId == authId) {
                c = x;
            }
        }
        if (c == null) {
            throw new Refused("No such item");
        }
        spend(u, c.money, "Exchange " + c.title);
        u.authIds.add(c.authId);
        if (c.id == 3 || c.id == 4) {
            int more = c.id == 3 ? 3 : 10;
            u.canCacheNum += more;
            u.restCacheNum += more;
        }
        if (c.authId == 8) {
            extendVip(u, c.validNum, c.validUnit);
        } else if (c.validType == 1) {
            long from = Math.max(u.expiries.getOrDefault(c.authId, 0L), System.currentTimeMillis());
            u.expiries.put(c.authId, termEnd(from, c.validNum, c.validUnit));
        }
        return addOrder(u, "exchange", c.money, c.title);
    }

    public synchronized void buyVip(User u, int planId) {
        int[] plan = vipPlan(planId);
        spend(u, plan[1], "VIP " + plan[2] + " days");
        extendVip(u, plan[2], 3);
        addOrder(u, "vip", plan[1], "plan " + planId);
    }

    /** VIP tab check: 8 passes while VIP lasts; 7 spends a held trial coupon for a day of VIP. */
    public synchronized void useVip(User u, int authId) {
        if (authId == 8 && isVip(u)) {
            return;
        }
        if (authId == 7 && u.authIds.remove(7)) {
            extendVip(u, commodities.get(7).validNum, commodities.get(7).validUnit);
            return;
        }
        throw new Refused(authId == 7 ? "No VIP trial coupon" : "Not a VIP member");
    }

    /** Unlocks one VIP video for its price. */
    public synchronized void redeemVideo(User u, Video v) {
        if (v.vip != 1 || isVip(u) || u.unlockedVideos.contains(v.id)) {
            throw new Refused("Nothing to redeem");
        }
        spend(u, v.price, "Redeem " + v.title);
        u.unlockedVideos.add(v.id);
        addOrder(u, "exchange", v.price, v.title);
    }

    /** The invite dialog's watch: the right a friend's binding gave (authId 10) unlocks the video's full version, once. */
    public synchronized void watchByInvitation(User u, Video v) {
        if (!u.authIds.remove(10)) {
            throw new Refused("Invite a friend to watch the full version");
        }
        u.unlockedVideos.add(v.id);
    }

    public int[] vipPlan(int planId) {
        for (int[] p : VIP_PLANS) {
            if (p[0] == planId) {
                return p;
            }
        }
        throw new Refused("No such VIP plan");
    }

    private void extendVip(User u, int num, int unit) {
        u.vipUntil = termEnd(Math.max(u.vipUntil, System.currentTimeMillis()), num, unit);
    }

    /** The end of a term of num units from `from` (units as the exchange screen reads them: 2 hours, 3 days, 4 months,
     *  5 years); a term of days or more ends at midnight, so the screen counts it in whole days. */
    private static long termEnd(long from, int num, int unit) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(from);
        c.add(new int[]{0, 0, Calendar.HOUR_OF_DAY, Calendar.DATE, Calendar.MONTH, Calendar.YEAR}[unit], num);
        if (unit >= 3) {
            c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), 0, 0, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return c.getTimeInMillis();
    }

    private Order addOrder(User u, String kind, int amount, String account) {
        Order o = new Order();
        o.orderId = kind.toUpperCase() + nextId();
        o.kind = kind;
        o.amount = amount;
        o.balance = u.money;
        o.account = account;
        o.status = 3;   // done (ExchangeRecordActivity's 3): the store carries each order out when it takes it
        o.createTime = System.currentTimeMillis();
        u.orders.add(0, o);
        return o;
    }

    public static boolean isVip(User u) {
        return u != null && u.vipUntil > System.currentTimeMillis();
    }

    // ---- records ----

    public synchronized Entry entryFor(List<Entry> list, long videoInfoId) {
        for (Entry e : list) {
            if (e.videoInfoId == videoInfoId) {
                return e;
            }
        }
        return null;
    }

    public synchronized Entry putEntry(List<Entry> list, long videoInfoId, long videoId, int playTime) {
        Entry e = entryFor(list, videoInfoId);
        if (e == null) {
            e = new Entry();
            e.id = nextId();
            e.videoInfoId = videoInfoId;
            list.add(0, e);
        } else {
            list.remove(e);
            list.add(0, e);
        }
        e.videoId = videoId;
        e.playTime = playTime;
        e.addTime = System.currentTimeMillis() / 1000;
        return e;
    }

    public synchronized void message(User u, int type, String title, String content, String targetJson) {
        Message m = new Message();
        m.type = type;
        m.title = title;
        m.content = content;
        m.targetJson = targetJson;
        m.time = System.currentTimeMillis();
        u.messages.add(0, m);
    }
}
