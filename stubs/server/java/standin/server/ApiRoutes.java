// Stand-in server for the app's API (stand-in, in stubs/): one handler per path of the app's
// ApiService and UserApi, computing each answer from the request and the Store. The data is built
// with the JSON field names of the app's entity classes (named after each path below).
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Handler;
import standin.server.StandInServer.Raw;
import standin.server.Store.Refused;
import standin.server.Store.User;
import standin.server.Store.Video;

class ApiRoutes {

    private final StandInServer server;
    private final Store store;

    ApiRoutes(StandInServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    void register(Map<String, Handler> r) {
        // ---- device login, accounts, codes ----
        r.put("api/user/login", this::deviceLogin);                     // LoginResponse
        r.put("api/user/sendCaptcha", c -> {                              // Integer: seconds to wait
            store.issueCode(c.str("account"), c.num("type", 1));
            return 60;
        });
        r.put("api/user/checkAccount", c -> store.userByPhone(c.str("account")) != null   // Boolean: a phone or an
                || (c.str("account") != null && store.userByCode(c.str("account").trim()) != null));  // invitation code
        r.put("api/user/quickLogin", this::quickLogin);                   // MyPageResponse
        r.put("api/user/register", this::register);                       // MyPageResponse
        r.put("api/user/resetPassword", c -> {                            // MyPageResponse
            String phone = required(c, "account", "Phone number");
            String password = password(c);
            User u = store.userByPhone(phone);
            if (u == null) {
                throw new Refused("This phone number is not registered");
            }
            store.useCode(phone, c.str("captcha"));
            u.password = password;
            store.closeSessions(u);
            return myPage(u, session(c, u), 0);
        });
        r.put("api/user/modifyPassword", c -> {                           // TokenAndUidResponse
            User u = c.me();
            String password = password(c);
            if (u.phone == null || !u.phone.equals(c.str("account"))) {
                throw new Refused("The phone number is not the account's");
            }
            store.useCode(u.phone, c.str("captcha"));
            u.password = password;
            store.closeSessions(u);
            return tokenAndUid(u, session(c, u));
        });
        r.put("api/user/bindInvitation", c -> {                           // TokenAndUidResponse
            User u = c.me();
            String code = c.str("code");
            if (code != null && code.startsWith("t=")) {                  // the scanned QR form "t=CODE&a=PACKAGE"
                code = code.substring(2).split("&")[0];
            }
            store.bindInvitation(u, code);
            return tokenAndUid(u, c.token);
        });
        r.put("api/user/nickName", c -> {                                 // String
            String name = required(c, "name", "Nickname").trim();
            if (name.length() > 16) {
                throw new Refused("Nickname is too long");
            }
            c.me().nickname = name;
            return name;
        });
        r.put("api/user/gender", c -> {                                   // String: a message the app shows
            String gender = required(c, "gender", "Gender");
            c.me().gender = gender;
            return "saved";
        });
        r.put("api/user/info", c -> userInfo(c.user, c.token));           // UserInfoResponse
        r.put("api/user/detailInfo", c -> userInfo(c.user, c.token));     // UserInfoResponse
        r.put("api/user/accountSettings", c -> userInfo(c.user, c.token)); // UserInfoResponse
        r.put("api/user/myDetail", c -> myPage(c.me(), c.token, 0));      // MyPageResponse
        r.put("api/user/settings", c -> c.user == null ? Store.defaultSettings() : c.user.settings);  // SettingConfig
        r.put("api/user/privacySettings", c -> map("isAgree", c.user != null && c.user.agreed,
                "isFirstLaunch", c.user == null || c.user.firstLaunch, "cellphone", c.user == null ? null : mask(c.user.phone)));
        r.put("api/user/headImage", c -> {                                // String: the avatar URL
            User u = c.me();
            int imgId = c.num("imgId", 0);
            if (imgId > 0) {
                if (imgId > 6) {
                    throw new Refused("No such picture");
                }
                u.avatar = "files/avatar/" + imgId + ".png";
            }
            return url(u.avatar);
        });
        r.put("api/user/headImages", c -> {                               // List<HeadPictureResponse>
            List<Object> out = new ArrayList<>();
            for (int i = 1; i <= 6; i++) {
                String path = "files/avatar/" + i + ".png";
                boolean select = c.num("imgId", 0) > 0 ? c.num("imgId", 0) == i
                        : c.user != null && path.equals(c.user.avatar);
                out.add(map("id", i, "path", url(path), "select", select));
            }
            return out;
        });
        r.put("api/users", c -> {                                         // plain List<User> (UserApi)
            List<Object> out = new ArrayList<>();
            int size = Math.max(1, c.num("pageSize", 10));
            for (User u : store.users.values()) {
                if (u.id > c.num("lastId", 0) && out.size() < size) {
                    out.add(map("id", u.id, "login", u.nickname, "avatarUrl", url(u.avatar)));
                }
            }
            return new Raw(out);
        });

        // ---- app ----
        r.put("api/app/serverTime", c -> System.currentTimeMillis());     // Long
        r.put("api/app/agreement", c -> {                                 // Boolean, kept for a known caller
            boolean agree = Boolean.parseBoolean(c.str("isAgree"));
            if (c.user != null) {
                c.user.agreed = agree;
            }
            return agree;
        });
        r.put("api/app/firstLaunch", c -> {
            boolean first = Boolean.parseBoolean(c.str("isFirstLaunch"));
            if (c.user != null) {
                c.user.firstLaunch = first;
            }
            return first;
        });
        r.put("api/ad/splash", c -> ads());                               // List<AdListResponse>
        r.put("api/config", c -> {                                        // ChannelResponse and settings
            Map<String, Object> m = appVersion();
            for (Map.Entry<String, String> e : store.config.entrySet()) {
                m.put(e.getKey(), e.getValue().startsWith("files/") ? url(e.getValue()) : e.getValue());
            }
            return m;
        });
        r.put("api/config/byIds", c -> {                                  // code -> value
            Map<String, Object> m = new LinkedHashMap<>();
            for (String code : c.list("codes")) {
                String v = store.config.get(code);
                m.put(code, v != null && v.startsWith("files/") ? url(v) : v);
            }
            return m;
        });
        r.put("api/mall/webPage", c -> url("files/mall.html") + (c.str("keyWord") == null ? ""
                : "?keyWord=" + java.net.URLEncoder.encode(c.str("keyWord"), "UTF-8")));  // String

        // ---- channels, columns, lists ----
        r.put("api/plate/list", c -> {                                    // List<PageResponse>
            List<Object> out = new ArrayList<>();
            for (int plate = 0; plate <= 4; plate++) {
                List<Object> types = new ArrayList<>();
                for (String[] t : Store.TAGS) {                            // the channel's categories: AllActivity's key_word
                    if (plate > 0) {
                        types.add(map("id", Integer.parseInt(t[0]), "classifyName", t[2]));
                    }
                }
                out.add(map("name", plate == 0 ? "Recommended" : Store.TYPE_NAMES[plate], "plateId", plate,
                        "supportTypeSearch", plate == 0 ? 0 : 1, "typeList", types));
            }
            return out;
        });
        r.put("api/plate/movies", c -> {                                  // List<HomePageResponse>
            List<Object> out = new ArrayList<>();
            for (Store.Column col : columnsOf(c.num("plateId", 0))) {
                out.add(section(col, 6));
            }
            return out;
        });
        r.put("api/home/recommend", c -> {                                // List<HomePageResponse>, paged
            List<Object> out = new ArrayList<>();
            for (Store.Column col : page(columnsOf(c.num("type", 0)), c.num("page", 1), c.num("pageSize", 3))) {
                out.add(section(col, 6));
            }
            return out;
        });
        r.put("api/home/banners", c -> {                                 // List<BannerEntity>: the most played of the channel
            List<Object> out = new ArrayList<>();
            for (Video v : page(sorted(videosOfType(c.num("type", 0)), 1), 1, 3)) {
                out.add(map("id", v.id, "title", v.title, "thumbnailUrl", url("files/cover.png") + "?v=" + v.id,
                        "videoInfoId", v.id, "linkUrl", null, "targetType", 0));
            }
            return out;
        });
        r.put("api/home/change", c -> {                                  // HomePageResponse: another batch of a section
            Store.Column col = column(c.num("id", 0));
            List<Video> all = columnVideos(col);
            int pages = Math.max(1, (all.size() + 5) / 6);
            Map<String, Object> m = section(col, 6);
            m.put("queryList", cards(page(all, (c.num("page", 1) - 1) % pages + 1, 6)));
            return m;
        });
        r.put("api/plate/more", c -> cards(page(columnVideos(column(c.num("plateId", 0))),  // List<QueryListBean>
                c.num("pageIndex", 1), c.num("pageSize", 9))));
        r.put("api/video/topic", c -> section(column(c.num("id", 0)), 1000));  // HomePageResponse
        r.put("api/movie/listByType", c -> listBean(videosOfType(c.num("type", 1)), c.num("pageIndex", 1),
                c.num("pageSize", 9)));                                    // List<VideoInfoListBean>
        r.put("api/tv/list", c -> listBean(videosOfType(c.num("type", 2)), c.num("page", 1),
                c.num("pageSize", 9)));                                    // List<VideoInfoListBean>
        r.put("api/home/hot", c -> hotList(c.num("type", 0)));           // List<HotListResponse>
        r.put("api/classify/list", c -> classify());                      // List<ClassifyListResponse>
        r.put("api/classify/videos", c -> cards(page(sortedAll(filter(c.num("bucketType", 0), ints(c.list("tags")), 0, 0),
                c.num("sort", 1)), c.num("page", 1), c.num("size", 9))));  // List<AllListBean>
        r.put("api/video/filter", c -> cards(page(sorted(filter(c.num("type", 0), ints(c.list("tagNames")),
                c.num("year", 0), c.num("year1", 0)), c.num("titleType", 1)), c.num("page", 1), c.num("size", 9))));
        r.put("api/video/list", c -> cards(page(sorted(byTagName(c.num("filterType", 0), c.str("tagName")),
                c.num("sizeType", 1)), c.num("page", 1), c.num("size", 9))));
        r.put("api/video/page", c -> cards(sorted(filter(0, new ArrayList<Integer>(), c.num("sYear", 0),
                c.num("eYear", 0)), 2)));
        r.put("api/video/recommend", c -> cards(recommendFor(c.user)));   // List<QueryListBean>
        r.put("api/video/related", c -> cards(page(sorted(videosOfType(c.num("videoType", 0)), 1), 1, 6)));
        r.put("api/video/tagInfo", c -> cards(sorted(byTagName(0, c.str("filter")), c.num("sort", 1))));
        r.put("api/video/tagVideos", c -> cards(page(sorted(byTagName(c.num("titleType", 0), c.str("tag")),
                c.num("orderType", 1)), 1, c.num("size", 9))));
        r.put("api/vip/plans", c -> Arrays.asList(map("columnId", 1, "title", "VIP Movies"),  // List<TabResponse>
                map("columnId", 2, "title", "VIP TV Series")));
        r.put("api/vip/price", c -> store.vipPlan(c.num("planId", 0))[1]);  // Integer
        r.put("api/vip/order", c -> {                                     // Integer: balance left
            User u = c.me();
            store.buyVip(u, c.num("planId", 0));
            return u.money;
        });
        r.put("api/vip/tvList", c -> cards(page(sorted(vipVideos(c.num("contentId", 0)), c.num("sort", 1)),
                c.num("page", 1), c.num("pageSize", 10))));                // List<VipListResponse>
        r.put("api/vip/tvDetail", c -> detail(video(c.num("id", 0)), c.user));   // DetailResponse
        r.put("api/vip/tvEpisodes", c -> episodes(video(c.num("id", 0)), c.user)); // List<VideoListBean>
        r.put("api/vip/use", c -> {                                       // Object: refused without VIP / coupon
            store.useVip(c.me(), c.num("authId", 0));
            return "ok";
        });
        r.put("api/vip/points", c -> {                                    // Integer: 0 play, 1 redeem first, 2 no user
            Video v = video(c.num("id", 0));
            return c.user == null ? 2 : v.vip != 1 || Store.isVip(c.user) || c.user.unlockedVideos.contains(v.id) ? 0 : 1;
        });
        r.put("api/vip/redeemVideo", c -> {                               // Integer: balance left
            User u = c.me();
            store.redeemVideo(u, video(c.num("id", 0)));
            return u.money;
        });

        // ---- search ----
        r.put("api/search", c -> cards(page(c.num("type", 1) == 4 ? tagged(c.str("keyword"))   // List<SearchResponse>:
                : search(c.str("keyword"), 0), c.num("page", 1), c.num("pageSize", 10))));  // type 4 searches a tag
        r.put("api/search/page", c -> cards(page(search(c.str("keyword"), 0), c.num("page", 1), 10)));
        r.put("api/video/searchList", c -> cards(page(sorted(search(c.str("keyword") == null ? c.str("filter")
                : c.str("keyword"), c.num("contentType", 0)), c.num("sort", 1)), c.num("page", 1), 10)));
        r.put("api/video/guessLike", c -> {                               // List<QueryListBean>: same type, most shared tags
            Video seed = store.videos.get((long) c.num("videoInfoId", 0));
            List<Video> out = new ArrayList<>();
            for (Video v : sorted(videosOfType(seed != null ? seed.type : c.num("videoType", 0)), 1)) {
                if (seed == null || v.id != seed.id) {
                    out.add(v);
                }
            }
            if (seed != null) {
                out.sort(Comparator.comparingInt((Video v) -> {
                    int shared = 0;
                    for (Integer t : v.tagIds) {
                        shared += seed.tagIds.contains(t) ? 1 : 0;
                    }
                    return -shared;
                }));
            }
            return cards(page(out, c.num("pageIndex", 1), c.num("pageSize", 12)));
        });
        r.put("api/search/suggestions", c -> {                            // List<String>
            List<String> out = new ArrayList<>();
            String word = c.str("keyword");
            for (Video v : store.videos.values()) {
                if (word != null && !word.isEmpty() && contains(v.title, word) && out.size() < 10) {
                    out.add(v.title);
                }
            }
            return out;
        });
        r.put("api/search/hotWords", c -> {                               // List<SearchTabBean>: hot words, then each type's top
            List<Object> rank = new ArrayList<>();
            for (String w : hotWords(10)) {
                rank.add(map("title", w));
            }
            List<Object> out = new ArrayList<>();
            out.add(map("type", "Hot", "rankList", rank));
            for (int type = 1; type <= 4; type++) {
                List<Object> top = new ArrayList<>();
                for (Video v : page(sorted(videosOfType(type), 1), 1, 10)) {
                    top.add(map("title", v.title));
                }
                out.add(map("type", Store.TYPE_NAMES[type], "rankList", top));
            }
            return out;
        });
        r.put("api/search/default", c -> hotWords(1).isEmpty() ? "" : hotWords(1).get(0));  // String
        r.put("api/video/searchSuggest", c -> {                           // List<SearchTabBean>
            List<Object> out = new ArrayList<>();
            int only = c.num("contentType", 0);
            for (int type = 1; type <= 4; type++) {
                if (only == 0 || only == type) {
                    List<Object> rank = new ArrayList<>();
                    for (Video v : page(sorted(videosOfType(type), 1), 1, c.num("size", 10))) {
                        rank.add(map("title", v.title));
                    }
                    out.add(map("type", Store.TYPE_NAMES[type], "rankList", rank));
                }
            }
            return out;
        });

        // ---- video detail and playing ----
        r.put("api/video/detail", c -> {                                  // DetailResponse
            JsonObject b = body(c);
            Video v = video(b.has("videoInfoId") ? b.get("videoInfoId").getAsLong() : 0);
            v.playCount++;
            if (c.user != null) {
                c.user.currentVideo = v.id;
            }
            return detail(v, c.user);
        });
        r.put("api/tv/detail", c -> detail(video(c.num("contentId", 0)), c.user));
        r.put("api/video/episode", c -> episodes(video(c.num("id", 0)), c.user));   // List<VideoListBean>
        r.put("api/video/episodePage", c -> page(episodes(video(c.num("id", 0)), c.user),   // List<VideoListBean>
                c.num("currentPage", 1), c.num("pageSize", 30)));
        r.put("api/video/source", c -> episodes(video(c.num("contentId", 0)), c.user));
        r.put("api/video/playUrls", c -> {                                // VideoAddressResponse
            Store.Episode ep = episode(c.num("id", 0));
            if (c.num("flag", 0) == 2) {                                  // the invite dialog's watch (payType 2)
                store.watchByInvitation(c.me(), video(ep.videoId));
            }
            checkPlayable(video(ep.videoId), ep, c.user);
            // The app joins m3u8PlayUrl and a format name ("480P.m3u8") into the playlist's address.
            Map<String, Object> names = new LinkedHashMap<>();
            for (String f : MediaFiles.CLARITIES) {
                names.put(f, f + ".m3u8");
            }
            String path = url(MediaFiles.playlistPath(ep.id, "480P"));
            return map("m3u8Format", names, "m3u8PlayUrl", path.substring(0, path.length() - "480P.m3u8".length()));
        });
        r.put("api/video/downloadUrls", c -> {                            // DownUrlResponse
            User u = c.me();
            List<Object> list = new ArrayList<>();
            JsonElement b = c.body;
            if (b == null || !b.isJsonArray() || b.getAsJsonArray().size() == 0) {
                throw new Refused("No episodes to download");
            }
            if (!u.authIds.contains(5) && b.getAsJsonArray().size() > u.restCacheNum) {
                throw new Refused("Cache quota used up");
            }
            for (JsonElement e : b.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                Store.Episode ep = episode(o.get("videoId").getAsLong());
                String format = o.has("format") && !o.get("format").isJsonNull() ? o.get("format").getAsString() : "480P";
                if (!Arrays.asList(MediaFiles.CLARITIES).contains(format)) {
                    format = "480P";
                }
                // The app joins m3u8PlayUrl and m3u8Format into the playlist's address.
                String path = url(MediaFiles.playlistPath(ep.id, format));
                String name = format + ".m3u8";
                list.add(map("id", ep.id, "m3u8PlayUrl", path.substring(0, path.length() - name.length()),
                        "m3u8Format", name));
                u.cachedEpisodes.add(ep.id);
            }
            u.restCacheNum -= list.size();
            return map("cacheNum", u.restCacheNum, "list", list);
        });
        r.put("api/video/rating", c -> video(c.num("contentId", 0)).likeNum);   // Integer
        r.put("api/video/like", c -> {                                    // Integer: likes now
            User u = c.me();
            Video v = video(c.num("videoId", 0));
            boolean cancel = c.num("isCancel", 0) == 1;
            java.util.Set<Long> set = c.num("type", 1) == 2 ? v.unlikers : v.likers;
            int step = (cancel ? set.remove(u.id) : set.add(u.id)) ? (cancel ? -1 : 1) : 0;   // on top of the seeded counts
            v.likeNum += set == v.likers ? step : 0;
            v.unlikeNum += set == v.unlikers ? step : 0;
            return c.num("type", 1) == 2 ? v.unlikeNum : v.likeNum;
        });
        r.put("api/video/favorite", c -> {                                // Object: none; the video is collected or not
            User u = c.me();
            Video v = video(c.num("videoInfoId", 0));
            if (Boolean.parseBoolean(c.str("isFavorite"))) {
                store.putEntry(u.collections, v.id, v.episodes.get(0).id, 0);
            } else {
                u.collections.remove(store.entryFor(u.collections, v.id));
            }
            return null;
        });
        r.put("api/video/follow", c -> {                                  // Boolean: followed now
            User u = c.me();
            Video v = video(u.currentVideo);
            if (Boolean.parseBoolean(c.str("isFollow"))) {
                u.follows.add(v.id);
            } else {
                u.follows.remove(v.id);
            }
            return u.follows.contains(v.id);
        });

        // ---- records and collections ----
        r.put("api/history/list", c -> entries(c.user == null ? new ArrayList<Store.Entry>() : c.user.records));
        r.put("api/collection/list", c -> entries(c.user == null ? new ArrayList<Store.Entry>() : c.user.collections));
        r.put("api/history/save", c -> {                                  // String
            User u = c.me();
            JsonObject b = body(c);
            Video v = video(b.has("videoInfoId") ? b.get("videoInfoId").getAsLong() : 0);
            long epId = b.has("videoId") ? b.get("videoId").getAsLong() : v.episodes.get(0).id;
            boolean first = store.entryFor(u.records, v.id) == null;
            store.putEntry(u.records, v.id, episode(epId).id, b.has("playTime") ? b.get("playTime").getAsInt() : 0);
            if (first) {
                store.gainExperience(u, Store.EXP_WATCH_ONE, 2);
            }
            return "saved";
        });
        r.put("api/history/video", c -> {                                 // HistoryAndCollectResponse
            Store.Entry e = c.user == null ? null : store.entryFor(c.user.records, c.num("videoId", 0));
            return e == null ? null : entry(e);
        });
        r.put("api/history/delete", c -> remove(c.me().records, c.list("ids")));
        r.put("api/collection/delete", c -> remove(c.me().collections, c.list("ids")));

        // ---- comments ----
        r.put("api/comment/page", c -> {                                  // List<CommentResponse>
            long videoInfoId = c.num("videoInfoId", 0);
            long parent = c.num("parentId", 0);
            List<String> skip = c.list("ids");
            int flag = c.num("flag", 1);
            List<Store.Comment> found = new ArrayList<>();
            for (Store.Comment x : store.comments) {
                boolean match = flag == 1 ? x.videoInfoId == videoInfoId && x.parentId == 0
                        : parent > 0 ? x.parentId == parent : x.videoInfoId == videoInfoId && x.parentId != 0;
                if (match && !skip.contains(String.valueOf(x.id))) {
                    found.add(x);
                }
            }
            found.sort(c.num("orderByType", 0) != 2                     // 2 newest first; 1 and the hot ones (0) most approved
                    ? Comparator.comparingInt((Store.Comment x) -> -x.approvers.size())
                    : Comparator.comparingLong((Store.Comment x) -> -x.time));
            List<Object> out = new ArrayList<>();
            for (Store.Comment x : page(found, c.num("pageIndex", 1), c.num("pageSize", 10))) {
                out.add(comment(x, c.user));
            }
            return out;
        });
        r.put("api/comment/query", c -> {                                 // List<CommentResponse>
            JsonObject b = body(c);
            long videoInfoId = b.has("videoInfoId") ? b.get("videoInfoId").getAsLong() : 0;
            long parent = b.has("parentId") ? b.get("parentId").getAsLong() : 0;
            List<Object> out = new ArrayList<>();
            for (Store.Comment x : store.comments) {
                if (parent > 0 ? x.parentId == parent : x.videoInfoId == videoInfoId && x.parentId == 0) {
                    out.add(comment(x, c.user));
                }
            }
            return out;
        });
        r.put("api/comment/list", c -> {                                  // List<CommentResponse>: mine
            User u = c.me();
            List<Store.Comment> mine = new ArrayList<>();
            for (Store.Comment x : store.comments) {
                Video v = store.videos.get(x.videoInfoId);
                if (x.userId == u.id && (c.num("videoType", 0) == 0 || v != null && v.type == c.num("videoType", 0))) {
                    mine.add(0, x);
                }
            }
            List<Object> out = new ArrayList<>();
            for (Store.Comment x : page(mine, c.num("page", 1), c.num("size", 10))) {
                out.add(comment(x, u));
            }
            return out;
        });
        r.put("api/comment/count", c -> {                                 // Integer: approvals of the comment the user
            Store.Comment x = findComment(c.num("orderByType", 0));       // approves (the app sends its id as orderByType)
            x.approvers.add(c.me().id);
            return x.approvers.size();
        });
        r.put("api/comment/submit", this::submitComment);                 // CommentResponse

        // ---- wallet ----
        r.put("api/wallet/records", c -> {                                // WalletResponse
            User u = c.me();
            List<Object> logs = new ArrayList<>();
            for (Store.Log l : page(u.wallet, c.num("pageNo", 1), c.num("pageSize", 10))) {
                logs.add(map("businessTitle", l.title, "gmtCreateStr", time(l.time), "money", Math.abs(l.amount),
                        "type", l.kind));
            }
            return map("money", u.money, "accountLogList", logs);
        });
        r.put("api/wallet/cash", c -> {                                   // withdrawal order id
            User u = c.me();
            JsonObject b = body(c);
            if (!b.has("cashMoney") || b.get("cashMoney").isJsonNull()) {
                throw new Refused("Enter the amount to withdraw");
            }
            return store.withdraw(u, b.get("cashMoney").getAsInt(), b.has("type") ? b.get("type").getAsInt() : 1).orderId;
        });
        r.put("api/wallet/withdraw", c -> {                               // Integer: balance left
            User u = c.me();
            store.withdraw(u, c.num("fee", 0), 1);
            return store.dividend(u);
        });
        r.put("api/wallet/bindAliPay", c -> {
            User u = c.me();
            String account = required(c, "alipayAccount", "Alipay account");
            u.alipayName = required(c, "alipayName", "Name");
            u.alipayAccount = account;
            return "bound";
        });
        r.put("api/wallet/bindBank", c -> {
            User u = c.me();
            String account = required(c, "bankAccount", "Card number");
            if (!account.matches("\\d{12,19}")) {
                throw new Refused("Card number is not valid");
            }
            for (String k : new String[]{"bankUserName", "bankName"}) {
                required(c, k, k);
            }
            for (String k : new String[]{"bankCity", "bankCode", "bankName", "bankOpen", "bankProvince",
                    "bankUserName", "bankAccount", "bankTel"}) {
                u.bank.put(k, c.str(k));
            }
            return "bound";
        });
        r.put("api/bank/cardInfo", c -> new Raw(cardInfo(c.str("card"))));   // plain AliBankApiResponse
        r.put("api/wallet/banks", c -> {                                  // List<BankResponse>
            Map<String, List<Object>> groups = new java.util.TreeMap<>();
            for (String[] b : BANKS) {
                groups.computeIfAbsent(b[2].substring(0, 1), k -> new ArrayList<>()).add(map("bankCode", b[1], "bankName", b[2]));
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, List<Object>> g : groups.entrySet()) {
                out.add(map("groupName", g.getKey(), "bankList", g.getValue()));
            }
            return out;
        });
        r.put("api/exchange/center", c -> exchangeCenter(c.user));        // ExchangeCenterResponse
        r.put("api/exchange/commodity", c -> {                            // Integer: balance left
            User u = c.me();
            store.exchange(u, c.num("id", 0));
            return u.money;
        });
        r.put("api/exchange/records", c -> {                              // List<RecordResponse>
            List<Object> out = new ArrayList<>();
            // the app's one type, "druid6", is GetMoneyActivity's withdrawal record
            String type = "druid6".equals(c.str("type")) ? "withdraw" : c.str("type");
            List<Store.Order> orders = new ArrayList<>();
            for (Store.Order o : c.me().orders) {
                if (o.kind.equals(type)) {
                    orders.add(o);
                }
            }
            for (Store.Order o : page(orders, c.num("pageNum", 1), c.num("pageSize", 10))) {
                out.add(map("amount", o.amount, "balance", o.balance, "createTime", o.createTime, "orderId", o.orderId,
                        "status", o.status));
            }
            return out;
        });

        // ---- level, tasks, invitations, partners ----
        r.put("api/level/experienceRecords", c -> experience(c.me()));   // List<ExperienceRecordResponse>
        r.put("api/level/records", c -> experience(c.me()));
        r.put("api/level/rules", c -> {                                   // List<ScoreConfigResponse>
            List<Object> out = new ArrayList<>();
            for (int i = Store.LEVEL_SCORES.length - 1; i >= 0; i--) {    // highest first: MyLevelActivity reverses it
                out.add(map("level", i, "score", Store.LEVEL_SCORES[i]));
            }
            return out;
        });
        // ScoreValueConfigResponse: the experience gainExperience is given (none for ads or shares)
        r.put("api/level/info", c -> map("adOneScore", "0", "extensionRegisterScore", "" + Store.EXP_EXTENSION_REGISTER,
                "loginDayScore", "" + Store.EXP_LOGIN_DAY, "shareOneScore", "0", "watchOneScore", "" + Store.EXP_WATCH_ONE));
        r.put("api/task/list", c -> tasks(c.user));                       // UserTaskResponse
        r.put("api/task/reward", c -> {                                   // Integer: days signed in
            User u = c.me();
            String today = day(System.currentTimeMillis());
            if (today.equals(u.lastSignDay)) {
                throw new Refused("Already signed in today");
            }
            u.lastSignDay = today;
            u.signDays++;
            store.earn(u, SIGN_REWARD, "Sign in");
            store.gainExperience(u, Store.EXP_LOGIN_DAY, 1);
            return u.signDays;
        });
        r.put("api/invite/list", c -> {                                   // List<InviteRecordResponse>
            List<Object> out = new ArrayList<>();
            for (User x : page(store.invitees(c.me()), c.num("pageIndex", 1), c.num("pageSize", 20))) {
                out.add(map("level", Store.level(x), "nickName", x.nickname, "reward", 50));
            }
            return out;
        });
        r.put("api/invite/qrcode", c -> {                                 // Integer: reward for saving the invitation QR code
            User u = c.me();
            if (doneToday(u, "Saved the QR code")) {
                throw new Refused("The QR code reward was already given today");
            }
            store.earn(u, QR_REWARD, "Saved the QR code");
            return QR_REWARD;
        });
        r.put("api/partner/info", c -> partnerHome(c.me()));             // ProHomeResponse
        r.put("api/partner/list", c -> page(incomes(c.me()), c.num("pageIndex", 1), c.num("pageSize", 10)));
        r.put("api/partner/rights", c -> {                                // TaxRateResponse: the withdrawal tax
            List<Object> rules = new ArrayList<>();
            for (int[] b : Store.TAX_BRACKETS) {
                rules.add(map("taxMin", b[0], "taxMax", b[1], "taxRate", b[2] / 100.0));
            }
            return map("rules", rules);
        });
        r.put("api/partner/mark", c -> {                                  // Object: the caller applies as partner
            User u = c.me();
            if (!String.valueOf(u.id).equals(c.str("userId"))) {
                throw new Refused("Not this user's id");
            }
            u.proMark = true;
            return "marked";
        });
        r.put("api/partner/add", c -> {
            User u = c.me();
            String proId = required(c, "proId", "Partner id");
            String[] system = null;
            for (String[] p : store.partners) {
                if (p[0].equals(String.valueOf(c.num("systemId", 0)))) {
                    system = p;
                }
            }
            if (system == null) {
                throw new Refused("No such partner plan");
            }
            if (!proId.toUpperCase().startsWith(system[2])) {
                throw new Refused("Partner id must start with " + system[2]);
            }
            u.partnerIds.put(Integer.parseInt(system[0]), proId);
            u.proMark = true;
            return "added";
        });

        // ---- feedback, survey ----
        r.put("api/feedback/submit", c -> {                               // String
            User u = c.me();
            String content = required(c, "content", "Feedback");
            Map<String, Object> f = map("userId", u.id, "title", c.str("title"), "content", content,
                    "email", c.str("email"), "qq", c.str("qq"), "model", c.str("model"),
                    "typeList", body(c).has("typeList") ? body(c).get("typeList").toString() : "[]");
            store.feedback.add(f);
            Map<String, Object> target = map("submitTime", time(System.currentTimeMillis()), "videoTitle", c.str("title"),
                    "content", content, "submitType", body(c).has("typeList") ? (Object) body(c).get("typeList") : new ArrayList<>());
            store.message(u, 3, "Feedback received", content, StandInServer.GSON.toJson(target));
            return "received";
        });
        r.put("api/question/submit", c -> {                               // String
            User u = c.me();
            for (String k : new String[]{"gender", "age", "career", "useApp", "spendMoneyMonth", "spendTimeWeek", "likeVideoType",
                    "likeVideoSite", "likeVideoStringention", "knowMahuaWay", "choseMahuaReason", "choseMahuaFunction", "feedback"}) {
                required(c, k, k);
            }
            if (surveyDone(u)) {
                throw new Refused("The survey was already submitted");
            }
            Map<String, Object> answers = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : body(c).entrySet()) {
                answers.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
            }
            answers.put("userId", u.id);
            store.surveys.add(answers);
            store.earn(u, SURVEY_REWARD, "Survey");
            return String.valueOf(SURVEY_REWARD);
        });

        // ---- calls of the presenters that ApiService declares no method for yet (paths proposed) ----
        r.put("api/message/list", c -> messages(c.user, c.num("messageType", 0), c.num("lastTime", 0)));  // UserMessageResponse
        r.put("api/notice", c -> {                                        // NoticeResponse
            long latest = 0;
            for (Store.Message m : c.user == null ? new ArrayList<Store.Message>() : c.user.messages) {
                latest = Math.max(latest, m.time);
            }
            // ejectionMode 1: shown on every start; setting notice_mode to another value: once a day
            return map("ejectionMode", store.notices.isEmpty() ? 0 : Integer.parseInt(store.config.getOrDefault("notice_mode", "1")),
                    "time", Math.max(latest, noticeTime));
        });
        r.put("api/barrage/list", c -> {                                  // List<QueryBarrageResponse>
            List<Object> out = new ArrayList<>();
            for (Store.Barrage b : store.barrages) {
                if (b.videoId == c.num("videoId", 0) || b.videoId == c.num("videoId", 0) / 100) {   // the episode's or its video's
                    out.add(map("content", b.content, "nickName", b.nickName, "timeline", b.timeline));
                }
            }
            return out;
        });
        r.put("api/barrage/send", c -> {                                  // String: coins for the day's first danmaku, or null
            User u = c.me();
            String content = required(c, "content", "Danmaku").trim();
            if (content.length() > 50) {
                throw new Refused("Danmaku is too long");
            }
            Store.Barrage b = new Store.Barrage();
            b.videoId = c.num("videoId", 0);
            if (store.episodes.get(b.videoId) == null && store.videos.get(b.videoId) == null) {
                throw new Refused("No such video");
            }
            b.userId = u.id;
            b.nickName = u.nickname;
            b.timeline = Math.max(0, c.num("timeline", 0));
            b.content = content;
            store.barrages.add(b);
            if (doneToday(u, "Sent a barrage")) {
                return null;
            }
            store.earn(u, BARRAGE_REWARD, "Sent a barrage");
            return String.valueOf(BARRAGE_REWARD);
        });
        r.put("api/barrage/random", c -> {                                // RandomBarrageMap
            Map<String, Object> m = new LinkedHashMap<>();
            for (int type = 1; type <= 4; type++) {
                List<Object> list = new ArrayList<>();
                for (Store.Barrage b : store.barrages) {
                    Video v = store.videos.get(b.videoId > 10000 ? b.videoId / 100 : b.videoId);
                    if (v != null && v.type == type) {
                        list.add(map("content", b.content));
                    }
                }
                m.put("type" + type, list);
            }
            return m;
        });
        r.put("api/barrage/rule", c -> map("isOpen", "1".equals(store.config.get("barrage_open")) ? 1 : 0,
                "limitDown", 1, "limitNum", 20, "limitUp", 5, "timeEnd", 24, "timeStart", 0,
                "updateTime", (int) (noticeTime / 1000)));                 // RandomBarrageRule
        r.put("api/ad/boot", c -> {                                       // List<BootadsListBean>
            List<Object> out = new ArrayList<>();
            for (Video v : page(sorted(videosOfType(c.num("type", 0)), 3), 1, 2)) {
                out.add(map("id", v.id, "linkUrl", url("files/share.html") + "?video=" + v.id, "targetType", 1));
            }
            return out;
        });
        r.put("api/ad/banners", c -> {                                    // List<BannerEntity>
            List<Object> out = new ArrayList<>();
            for (Video v : page(sorted(videosOfType(c.num("type", 0)), 1), 1, 4)) {
                out.add(map("id", v.id, "linkUrl", url("files/share.html") + "?video=" + v.id, "targetType", 0,
                        "thumbnailUrl", url("files/cover.png") + "?v=" + v.id, "title", v.title, "videoInfoId", v.id));
            }
            return out;
        });
        r.put("api/wallet/bindCard", c -> map("alipayAccount", c.me().alipayAccount, "alipayName", c.me().alipayName,
                "bankAccount", c.me().bank.get("bankAccount"), "bankName", c.me().bank.get("bankName")));  // GetBindCardResponse
        r.put("api/wallet/taxDesc", c -> {                                // List<QueryTaxDesc>: the withdrawal tax
            List<Object> out = new ArrayList<>();
            for (int[] b : Store.TAX_BRACKETS) {
                out.add(map("content", "The part of a withdrawal from " + b[0] + " to " + b[1] + " is taxed at " + b[2] + "%."));
            }
            return out;
        });
        r.put("api/user/logout", c -> {                                   // LoginOutResponse: the account of the session's device
            User u = c.me();
            String uuid = store.devices.get(c.token) != null ? store.devices.get(c.token) : u.uuid;
            store.closeSessions(u);
            if (uuid != null && uuid.equals(u.uuid)) {
                u.uuid = null;                                            // the device's account registered: it gets a new one
            }
            User next = uuid != null ? store.deviceUser(uuid, null, null) : store.newUser(0);
            String token = store.openSession(next);
            store.devices.put(token, uuid);
            return map("token", token, "uid", next.id);
        });
        r.put("api/app/version", c -> appVersion());                     // ChannelResponse
        r.put("api/video/overVideo", c -> {                               // UserOverVideo: asked as a video starts,
            Video v = video(c.num("videoInfoId", 0));                     // the user's videos of its type with it
            int n = store.entryFor(c.me().records, v.id) == null ? 1 : 0;
            for (Store.Entry e : c.me().records) {
                Video watched = store.videos.get(e.videoInfoId);
                n += watched != null && watched.type == v.type ? 1 : 0;
            }
            return map("num", n, "type", v.type);
        });
        r.put("api/video/share", c -> {                                   // String: coins for the first share of a video
            User u = c.me();
            String title = "Share " + video(c.num("videoId", 0)).id;
            for (Store.Log l : u.wallet) {
                if (title.equals(l.title)) {
                    return null;
                }
            }
            store.earn(u, SHARE_REWARD, title);                          // the share task's coins
            return String.valueOf(SHARE_REWARD);
        });
        r.put("api/task/watchReward", c -> {                              // String: coins for 30 watched minutes
            User u = c.me();
            int seconds = 0;
            for (Store.Entry e : u.records) {
                seconds += e.playTime;
            }
            if (seconds < 1800) {
                throw new Refused("Watch 30 minutes first");
            }
            if (doneToday(u, "Watch reward")) {                         // the 30-minute task pays once a day
                throw new Refused("The watch reward was already given today");
            }
            store.earn(u, 10, "Watch reward");
            return "10";
        });
    }

    private final long noticeTime = System.currentTimeMillis();

    private Map<String, Object> messages(User u, int onlyType, long after) {
        List<Store.Message> all = new ArrayList<>();
        for (String[] n : store.notices) {
            Store.Message m = new Store.Message();
            m.type = 2;
            m.title = n[0];
            m.content = n[1];
            m.time = noticeTime;
            all.add(m);
        }
        if (u != null) {
            all.addAll(u.messages);
        }
        all.sort((a, b) -> Long.compare(b.time, a.time));   // newest first: the app takes a group's row 0 as its latest
        String[] names = {"", "Comments", "System", "Feedback"};
        List<Object> groups = new ArrayList<>();
        for (int type = 1; type <= 3; type++) {
            if (onlyType > 0 && onlyType != type) {
                continue;
            }
            List<Object> list = new ArrayList<>();
            for (Store.Message m : all) {
                if (m.type == type && m.time > after) {
                    // to the second: the app keeps a group's row 0 time as read, so a newer message must differ from it
                    String sent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(m.time));
                    list.add(map("title", m.title, "content", m.content, "sendTimeStr", sent, "targetJson", m.targetJson));
                }
            }
            groups.add(map("messageType", type, "messageTypeName", names[type], "list", list));
        }
        return map("list", groups);
    }

    // ---- accounts ----

    private Object deviceLogin(Call c) {
        // the session the app sends, while valid, stays its user (a login outlives a restart)
        User u = c.user != null ? c.user : store.deviceUser(c.str("uuid"), c.str("model"), c.str("invitation"));
        String token = c.user != null ? c.token : store.openSession(u);
        store.devices.put(token, c.str("uuid"));
        long now = System.currentTimeMillis();
        Map<String, Object> m = map("adsList", ads(), "auth", map("sign", sign(token, now), "timeStamp", now / 1000,
                "token", token), "detail", userInfo(u, token), "uid", u.id, "urlMap", urlMap(), "weixinKey", "",
                "promoter_switch", "1".equals(store.config.get("promoter_switch")), "bootadSwitch", true, "sign", sign(token, now), "timeStamp", (int) (now / 1000),
                "token", token);
        return m;
    }

    private Object quickLogin(Call c) {
        String phone = c.str("phone");
        User u;
        if (phone != null && !phone.isEmpty()) {
            store.useCode(phone, c.str("captcha"));
            u = store.userByPhone(phone);
            boolean created = u == null;
            if (created) {
                u = registered(c, phone, null);
                bindIfGiven(u, c.str("code"));
            }
            return myPage(u, session(c, u), created ? 1 : 0);
        }
        String account = required(c, "account", "Phone number");
        String password = required(c, "password", "Password");
        u = store.userByPhone(account);
        if (u == null) {
            throw new Refused("This phone number is not registered");
        }
        if (!password.equals(u.password)) {
            throw new Refused("Wrong password");
        }
        return myPage(u, session(c, u), 0);
    }

    private Object register(Call c) {
        String phone = required(c, "account", "Phone number");
        String password = password(c);
        if (store.userByPhone(phone) != null) {
            throw new Refused("This phone number is already registered");
        }
        store.useCode(phone, c.str("captcha"));
        User u = registered(c, phone, password);
        bindIfGiven(u, c.str("code"));
        store.gainExperience(u, Store.EXP_REGISTER, 3);
        return myPage(u, session(c, u), 1);
    }

    /** A session opened from the caller's device: logging out returns that device to its own account. */
    private String session(Call c, User u) {
        String token = store.openSession(u);
        store.devices.put(token, store.devices.get(c.token));
        return token;
    }

    /** The caller's device account becomes the registered one; without one a new account is made. */
    private User registered(Call c, String phone, String password) {
        User u = c.user != null && c.user.userType == 0 && c.user.phone == null ? c.user : store.newUser(1);
        u.userType = 1;
        u.phone = phone;
        u.password = password;
        if (c.str("country") != null) {
            u.country = c.str("country");
        }
        if (u.nickname.startsWith("Guest")) {
            u.nickname = "User" + u.id;
        }
        return u;
    }

    private void bindIfGiven(User u, String code) {
        if (code != null && !code.trim().isEmpty() && u.invitedBy == null) {
            store.bindInvitation(u, code);
        }
    }

    private static String password(Call c) {
        String password = required(c, "password", "Password");
        if (password.length() < 6) {
            throw new Refused("Password must have at least 6 characters");
        }
        return password;
    }

    private Map<String, Object> userInfo(User u, String token) {
        if (u == null) {
            return map("userId", 0, "token", null, "userType", 0, "nickName", "Guest", "avatarUrl", url("files/avatar/1.png"),
                    "gender", "", "cellphone", null, "countryCode", "+86", "invitationCode", null, "invitation", false,
                    "proMark", false, "level", 1, "score", 0, "levelScore", Store.LEVEL_SCORES[2], "money", 0,
                    "canCacheNum", 0, "restCacheNum", 0, "authIdList", new ArrayList<>());
        }
        int level = Store.level(u);
        List<Integer> auth = new ArrayList<>(u.authIds);
        auth.removeIf(id -> (id == 8 ? u.vipUntil : u.expiries.getOrDefault(id, Long.MAX_VALUE))   // the timed rights that ran out
                < System.currentTimeMillis());
        if (Store.isVip(u) && !auth.contains(8)) {
            auth.add(8);
        }
        return map("userId", u.id, "token", token, "userType", u.userType, "nickName", u.nickname,
                "avatarUrl", url(u.avatar), "gender", u.gender, "cellphone", u.phone, "countryCode", u.country,
                "invitationCode", u.invitationCode, "invitation", u.invitedBy != null, "proMark", u.proMark,
                "level", level, "score", u.experience,
                "levelScore", Store.LEVEL_SCORES[Math.min(level + 1, Store.LEVEL_SCORES.length - 1)],
                "money", u.money, "canCacheNum", u.canCacheNum, "restCacheNum", u.restCacheNum, "authIdList", auth);
    }

    private Map<String, Object> myPage(User u, String token, int isNewRegist) {
        return map("day", u.signDays, "favoriteNum", u.collections.size(), "playNum", u.records.size(),
                "money", u.money, "isNewRegist", isNewRegist, "favList", entries(u.collections),
                "playList", entries(u.records), "userDetail", userInfo(u, token));
    }

    private static Map<String, Object> tokenAndUid(User u, String token) {
        return map("token", token, "uid", u.id);
    }

    private Map<String, Object> urlMap() {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"target_douyin_addr", "target_tieba_addr", "target_tiebaweb", "target_potato_addr",
                "target_wxmp_qrcode_addr", "target_weibo_addr", "target_potato_app_store", "target_weiboweb",
                "target_qq_addr", "target_potato_app_android", "target_douyinweb"}) {
            m.put(k, url("files/share.html") + "?to=" + k);
        }
        m.put("html_addr", url("files/share.html"));
        return m;
    }

    private static String sign(String token, long time) {
        return Integer.toHexString((token + time).hashCode());
    }

    private Map<String, Object> appVersion() {
        return map("desc", "Version " + store.appVersion + " of the stand-in server", "url", url("files/app-update.apk"),
                "version", store.appVersion, "update", "1".equals(store.config.get("force_update")));
    }

    private List<Object> ads() {
        List<Object> out = new ArrayList<>();
        int id = 0;
        for (Video v : page(sorted(new ArrayList<>(store.videos.values()), 1), 1, 3)) {
            out.add(map("id", ++id, "linkUrl", url("files/share.html") + "?video=" + v.id, "targetType", 1,
                    "thumbnailUrl", url("files/cover.png"), "title", v.title, "videoInfoId", v.id));
        }
        return out;
    }

    // ---- videos ----

    private Video video(long id) {
        Video v = store.videos.get(id);
        if (v == null) {
            throw new Refused("No such video");
        }
        return v;
    }

    private Store.Episode episode(long id) {
        Store.Episode e = store.episodes.get(id);
        if (e == null) {
            throw new Refused("No such episode");
        }
        return e;
    }

    private Store.Column column(int id) {
        Store.Column c = store.columns.get(id);
        if (c == null) {
            throw new Refused("No such column");
        }
        return c;
    }

    private List<Store.Column> columnsOf(int plate) {
        List<Store.Column> out = new ArrayList<>();
        for (Store.Column c : store.columns.values()) {
            if (c.plate == plate) {
                out.add(c);
            }
        }
        return out;
    }

    private List<Video> columnVideos(Store.Column col) {
        List<Integer> tags = new ArrayList<>();
        if (col.tagId > 0) {
            tags.add(col.tagId);
        }
        return sorted(filter(col.plate, tags, 0, 0), col.sort);
    }

    private Map<String, Object> section(Store.Column col, int size) {
        return map("bootadsList", new ArrayList<>(), "headPushSwitch", 0, "id", col.id, "isLandscape", col.cardType == 3 ? 1 : 0,
                "queryList", cards(page(columnVideos(col), 1, size)), "supportSwitch", 1, "title", col.title,
                "type", col.cardType);
    }

    private List<Object> listBean(List<Video> videos, int page, int size) {
        List<Object> out = new ArrayList<>();
        List<Video> items = page(sorted(videos, 1), page, size);
        if (!items.isEmpty()) {
            out.add(map("queryList", cards(items)));
        }
        return out;
    }

    private List<Video> videosOfType(int type) {
        return filter(type, new ArrayList<Integer>(), 0, 0);
    }

    private List<Video> vipVideos(int columnId) {
        List<Video> out = new ArrayList<>();
        for (Video v : store.videos.values()) {
            if (v.vip == 1 && (columnId == 0 || v.type == columnId)) {
                out.add(v);
            }
        }
        return out;
    }

    private List<Video> filter(int type, List<Integer> tags, int fromYear, int toYear) {
        List<Video> out = new ArrayList<>();
        for (Video v : store.videos.values()) {
            if ((type <= 0 || v.type == type) && v.tagIds.containsAll(tags)
                    && (fromYear <= 0 || v.year >= fromYear) && (toYear <= 0 || v.year <= toYear)) {
                out.add(v);
            }
        }
        return out;
    }

    private List<Video> byTagName(int type, String tagName) {
        List<Integer> tags = new ArrayList<>();
        if (tagName != null && !tagName.isEmpty()) {
            tags.add(-1);
            for (String[] t : Store.TAGS) {
                if (t[2].equalsIgnoreCase(tagName) || t[0].equals(tagName)) {
                    tags.set(0, Integer.parseInt(t[0]));
                }
            }
        }
        return filter(type, tags, 0, 0);
    }

    /** sort 1 most played, 2 newest, 3 best rated. */
    private static List<Video> sorted(List<Video> list, int sort) {
        Comparator<Video> by = sort == 2 ? Comparator.comparingInt((Video v) -> -v.year)
                : sort == 3 ? Comparator.comparingDouble((Video v) -> -v.score)
                : Comparator.comparingInt((Video v) -> -v.playCount);
        List<Video> out = new ArrayList<>(list);
        out.sort(by.thenComparingLong(v -> v.id));
        return out;
    }

    /** The All screen's sort: 1 most played, 2 newest, 3 most liked, 5 best rated. */
    private static List<Video> sortedAll(List<Video> list, int sort) {
        if (sort != 3) {
            return sorted(list, sort == 5 ? 3 : sort);
        }
        List<Video> out = new ArrayList<>(list);
        out.sort(Comparator.comparingInt((Video v) -> -v.likeNum).thenComparingLong(v -> v.id));
        return out;
    }

    private List<Video> search(String word, int type) {
        if (word == null || word.trim().isEmpty()) {
            throw new Refused("Enter a word to search for");
        }
        word = word.trim();
        store.searchCounts.merge(word, 1, Integer::sum);
        List<Video> out = new ArrayList<>();
        for (Video v : store.videos.values()) {
            if ((type <= 0 || v.type == type) && (contains(v.title, word) || contains(v.staring, word)
                    || contains(v.director, word))) {
                out.add(v);
            }
        }
        return out;
    }

    private List<Video> tagged(String tag) {
        if (tag == null || tag.trim().isEmpty()) {
            throw new Refused("No tag given");
        }
        return sorted(byTagName(0, tag.trim()), 1);
    }

    private List<String> hotWords(int n) {
        List<Map.Entry<String, Integer>> searched = new ArrayList<>(store.searchCounts.entrySet());
        searched.sort((a, b) -> b.getValue() - a.getValue());
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : searched) {
            if (out.size() < n) {
                out.add(e.getKey());
            }
        }
        for (Video v : sorted(new ArrayList<>(store.videos.values()), 1)) {
            if (out.size() < n && !out.contains(v.title)) {
                out.add(v.title);
            }
        }
        return out;
    }

    private List<Object> hotList(int type) {
        List<Object> out = new ArrayList<>();
        int rank = 0;
        for (Video v : page(sorted(videosOfType(type), 1), 1, 10)) {
            out.add(map("id", v.id, "orderNum", ++rank, "keyword", v.title, "entry", v.type));
        }
        return out;
    }

    private List<Video> recommendFor(User u) {
        int[] watched = new int[5];
        java.util.Set<Long> seen = new java.util.HashSet<>();
        if (u != null) {
            for (Store.Entry e : u.records) {
                Video v = store.videos.get(e.videoInfoId);
                if (v != null) {
                    watched[v.type]++;
                    seen.add(v.id);
                }
            }
        }
        int best = 0;
        for (int t = 1; t <= 4; t++) {
            best = watched[t] > watched[best] ? t : best;
        }
        List<Video> out = new ArrayList<>();
        for (Video v : sorted(videosOfType(best), 3)) {
            if (!seen.contains(v.id) && out.size() < 9) {
                out.add(v);
            }
        }
        return out;
    }

    private List<Object> classify() {
        Map<String, List<Object>> rows = new LinkedHashMap<>();
        for (String[] t : Store.TAGS) {
            rows.computeIfAbsent(t[1], k -> new ArrayList<>()).add(map("id", Integer.parseInt(t[0]), "classifyName", t[2]));
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : rows.entrySet()) {
            out.add(map("classifyName", e.getKey(), "childList", e.getValue()));
        }
        return out;
    }

    /** A video as a list card: the fields of QueryListBean, AllListBean, VipListResponse, SearchResponse. */
    private Map<String, Object> card(Video v) {
        String cover = url("files/cover.png") + "?v=" + v.id;
        List<String> classes = new ArrayList<>();
        for (String[] t : Store.TAGS) {
            if (v.tagIds.contains(Integer.parseInt(t[0]))) {
                classes.add(t[2]);
            }
        }
        return map("id", v.id, "title", v.title, "picUrl", cover, "targetUrl", null, "coverUrl", cover, "coverHUrl", cover,
                "highCoverUrl", cover, "highCoverHUrl", cover, "coverGifUrl", null, "coverGifHUrl", null, "type", v.type,
                "videoInfoId", v.id, "doubanScore", v.score, "episodeState", v.episodes.size() >= v.episodeTotal ? 1 : 0,
                "episodeTotalCount", v.episodeTotal, "episodeUploadCount", v.episodes.size(), "playCount", v.playCount,
                "playTimeLength", v.episodes.get(0).duration, "basePalyNum", v.playCount, "hotPlayNum", v.playCount,
                "tag", v.tagIds.get(0), "tagName", classes.get(0), "lastPeriod", lastPeriod(v), "focus", v.intro,
                "tagDTO", tagDto(v) == null ? map() : tagDto(v), "videoClassifyList", classes);  // cards always carry a tagDTO
    }

    private List<Object> cards(Collection<Video> videos) {
        List<Object> out = new ArrayList<>();
        for (Video v : videos) {
            out.add(card(v));
        }
        return out;
    }

    private static Object tagDto(Video v) {
        return v.vip == 1 ? map("name", "VIP", "frontColor", "#FFFFFF", "backgroundColor", "#E6A23C") : null;
    }

    private static String lastPeriod(Video v) {
        return v.episodes.get(v.episodes.size() - 1).period;
    }

    private Map<String, Object> detail(Video v, User u) {
        List<Object> pages = new ArrayList<>();
        int size = 30;
        for (int p = 0; p * size < v.episodes.size(); p++) {
            pages.add(map("tabName", (p * size + 1) + "-" + Math.min(v.episodes.size(), (p + 1) * size),
                    "currentPage", p + 1, "pageSize", size, "isShow", p == 0 ? 1 : 0));
        }
        List<String> classes = new ArrayList<>();
        for (String[] t : Store.TAGS) {
            if (v.tagIds.contains(Integer.parseInt(t[0]))) {
                classes.add(t[2]);
            }
        }
        boolean liked = u != null && v.likers.contains(u.id);
        return map("tagDTO", v.vip == 1 ? tagDto(v) : map("name", ""), "lastPeriod", lastPeriod(v),
                "userGoodsConfig", map("hotVideoCanPlay", v.vip == 0 || Store.isVip(u)),
                "videoInfoConfig", map("videoCanDown", true), "id", v.id, "title", v.title, "type", v.type,
                "director", v.director, "staring", v.staring, "doubanScore", v.score, "imdbScore", v.score - 0.3,
                "intro", v.intro, "episodeState", v.episodes.size() >= v.episodeTotal ? 1 : 0,
                "episodeTotalCount", v.episodeTotal, "episodeUploadCount", v.episodes.size(), "playCount", v.playCount,
                "keywords", String.join(",", classes), "reviewNum", commentCount(v.id), "coverTime", 0,
                "coverUrl", url("files/cover.png") + "?v=" + v.id, "coverHUrl", url("files/cover.png") + "?v=" + v.id,
                "createUser", "stand-in", "gmtCreateStr", v.year + "-01-01", "playScore", 0, "downloadScore", 0,
                "isLike", liked ? 1 : 0, "likeNum", v.likeNum, "unlikeNum", v.unlikeNum,
                "unlike", u != null && v.unlikers.contains(u.id) ? 1 : 0,
                "favorited", u != null && store.entryFor(u.collections, v.id) != null ? 1 : 0,
                "shareHtmlAddr", url("h5/video/" + v.id), "years", v.year, "vipFlag", v.vip,
                "videoShareConfig", null, "tagSource", classes.get(0), "classifyTypeList", classes,
                "videoList", episodes(v, u), "videoPageList", pages);
    }

    private int commentCount(long videoInfoId) {
        int n = 0;
        for (Store.Comment c : store.comments) {
            n += c.videoInfoId == videoInfoId ? 1 : 0;
        }
        return n;
    }

    private List<Object> episodes(Video v, User u) {
        Store.Entry record = u == null ? null : store.entryFor(u.records, v.id);
        // a trial only for users who are neither VIP members nor unlocked the video (by invitation or redeeming it)
        int trial = v.vip == 1 && !Store.isVip(u) && (u == null || !u.unlockedVideos.contains(v.id)) ? 1 : 0;
        List<Object> out = new ArrayList<>();
        for (Store.Episode ep : v.episodes) {
            Map<String, Object> extra = new LinkedHashMap<>();
            for (int i = 0; i < MediaFiles.CLARITIES.length; i++) {
                extra.put(MediaFiles.CLARITIES[i], map("duration", ep.duration, "size", ep.duration * 40 * (i + 1)));
            }
            out.add(map("id", ep.id, "m3u8PlayUrl", url(MediaFiles.playlistPath(ep.id, "480P")), "period", ep.period,
                    "freeShow", v.vip == 0 || ep.sortNum == 1, "title", ep.title, "duration", ep.duration,
                    "m3u8Format", clarities(ep), "formatExtra", extra, "sortNum", ep.sortNum,
                    "videoState", u != null && u.cachedEpisodes.contains(ep.id) ? 1 : 0,
                    "isWatch", record != null && record.videoId == ep.id,
                    "isHighlight", (record != null ? record.videoId == ep.id : ep == v.episodes.get(0)) ? 1 : 0,
                    "statEndTimeP", map("s", 0, "e", ep.duration), "tagDTO", tagDto(v),
                    "lastPlayTime", record != null && record.videoId == ep.id ? record.playTime : 0,
                    "isFavorite", u != null && store.entryFor(u.collections, v.id) != null, "playType", trial));
        }
        return out;
    }

    private Map<String, Object> clarities(Store.Episode ep) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String c : MediaFiles.CLARITIES) {
            m.put(c, url(MediaFiles.playlistPath(ep.id, c)));
        }
        return m;
    }

    /** A VIP video plays its first episode freely; the others need VIP. */
    private void checkPlayable(Video v, Store.Episode ep, User u) {
        if (v.vip == 1 && ep.sortNum > 1 && !Store.isVip(u) && (u == null || !u.unlockedVideos.contains(v.id))) {
            throw new Refused("0030", "This episode is for VIP members");
        }
    }

    // ---- records, comments ----

    private List<Object> entries(List<Store.Entry> list) {
        List<Object> out = new ArrayList<>();
        for (Store.Entry e : list) {
            out.add(entry(e));
        }
        return out;
    }

    private Map<String, Object> entry(Store.Entry e) {
        Video v = store.videos.get(e.videoInfoId);
        Store.Episode ep = store.episodes.get(e.videoId);
        return map("id", e.id, "videoInfoId", e.videoInfoId, "type", v.type, "videoPreviewUrl",
                url("files/cover.png") + "?v=" + v.id, "videoId", e.videoId, "sortNum", ep == null ? 1 : ep.sortNum,
                "playTime", e.playTime, "addTime", e.addTime, "videoDuration", ep == null ? 0 : ep.duration,
                "score", (int) v.score, "videoTitle", v.title, "title", ep == null ? v.title : ep.title,
                "duration", ep == null ? 0 : ep.duration, "episodeState", v.episodes.size() >= v.episodeTotal ? 1 : 0,
                "episodeTotalCount", v.episodeTotal, "episodeUploadCount", v.episodes.size(),
                "period", ep == null ? "" : ep.period, "lastPeriod", lastPeriod(v));
    }

    private static String remove(List<Store.Entry> list, List<String> ids) {
        if (ids.isEmpty()) {
            throw new Refused("Nothing selected");
        }
        List<Long> wanted = new ArrayList<>();
        for (String s : ids) {
            for (String part : s.split(",")) {
                if (part.trim().matches("\\d+")) {
                    wanted.add(Long.parseLong(part.trim()));
                }
            }
        }
        int before = list.size();
        list.removeIf(e -> wanted.contains(e.id) || wanted.contains(e.videoInfoId));
        return "deleted " + (before - list.size());
    }

    private Object submitComment(Call c) {
        User u = c.me();
        JsonObject b = body(c);
        String content = required(c, "content", "Comment").trim();
        if (content.length() > 500) {
            throw new Refused("Comment is too long");
        }
        long parentId = b.has("parentId") ? b.get("parentId").getAsLong() : 0;
        long childId = b.has("childId") ? b.get("childId").getAsLong() : 0;
        Store.Comment parent = null;
        if (parentId > 0) {
            parent = findComment(parentId);
        }
        long videoInfoId = parent != null ? parent.videoInfoId : b.has("videoInfoId") ? b.get("videoInfoId").getAsLong() : 0;
        video(videoInfoId);
        Store.Comment x = new Store.Comment();
        x.id = store.nextId();
        x.videoInfoId = videoInfoId;
        x.videoId = b.has("videoId") ? b.get("videoId").getAsLong() : 0;
        x.userId = u.id;
        x.parentId = parentId;
        x.content = content;
        x.time = System.currentTimeMillis();
        Store.Comment target = childId > 0 ? findComment(childId) : parent;
        if (target != null) {
            x.replyToUserId = target.userId;
            User to = store.users.get(target.userId);
            if (to != null && to.id != u.id) {
                store.message(to, 1, u.nickname + " replied", content,
                        StandInServer.GSON.toJson(comment(x, to)));
            }
        }
        Map<String, Object> out = comment(x, u);
        if (!doneToday(u, "Wrote a comment")) {                          // the day's first comment pays the comment task
            store.earn(u, COMMENT_REWARD, "Wrote a comment");
            out.put("moneyInfo", String.valueOf(COMMENT_REWARD));
        }
        store.comments.add(x);
        return out;
    }

    private Store.Comment findComment(long id) {
        for (Store.Comment x : store.comments) {
            if (x.id == id) {
                return x;
            }
        }
        throw new Refused("No such comment");
    }

    private Map<String, Object> comment(Store.Comment x, User viewer) {
        User by = store.users.get(x.userId);
        User to = store.users.get(x.replyToUserId);
        int children = 0;
        for (Store.Comment y : store.comments) {
            children += y.parentId == x.id ? 1 : 0;
        }
        Video v = store.videos.get(x.videoInfoId);
        return map("id", x.id, "videoInfoId", x.videoInfoId, "videoTitle", v == null ? "" : v.title,
                "issueTimeStr", time(x.time), "issueUserId", x.userId, "issueUserName", by == null ? "" : by.nickname,
                "byIssueUserId", to == null ? 0 : to.id, "byIssueUserName", to == null ? "" : to.nickname,
                "content", x.content, "approveNum", x.approvers.size(), "tier", x.parentId == 0 ? 1 : 2,
                "childNum", children, "isApprove", viewer != null && x.approvers.contains(viewer.id) ? 1 : 0,
                "avatarUrl", by == null ? null : url(by.avatar), "moneyInfo", null);
    }

    // ---- wallet, tasks, partners ----

    private Map<String, Object> exchangeCenter(User u) {
        List<Object> items = new ArrayList<>();
        for (Store.Commodity c : store.commodities.values()) {
            // a timed right ends at its expiry; times in seconds, as ExChangeActivity counts the days left
            long until = u == null ? 0 : c.authId == 8 ? u.vipUntil : u.expiries.getOrDefault(c.authId, 0L);
            boolean has = u != null && u.authIds.contains(c.authId) && (c.validType == 0 || until > System.currentTimeMillis());
            items.add(map("id", c.id, "title", c.title, "money", c.money, "validType", c.validType, "validNum", c.validNum,
                    "validUnit", c.validUnit, "authId", c.authId, "descrition", c.description, "hasFlag", has ? 1 : 0,
                    "validTime", until / 1000));
        }
        return map("commodityInfoList", items, "currentTime", System.currentTimeMillis() / 1000, "money", u == null ? 0 : u.money);
    }

    static final int SIGN_REWARD = 10, QR_REWARD = 5, SURVEY_REWARD = 20, BARRAGE_REWARD = 5, COMMENT_REWARD = 5, SHARE_REWARD = 5;

    /** Whether the user's wallet has a line from today whose title starts with this one. */
    private static boolean doneToday(User u, String title) {
        String today = day(System.currentTimeMillis());
        for (Store.Log l : u.wallet) {
            if (l.title.startsWith(title) && today.equals(day(l.time))) {
                return true;
            }
        }
        return false;
    }

    private boolean surveyDone(User u) {
        for (Map<String, Object> done : store.surveys) {
            if (Long.valueOf(u.id).equals(done.get("userId"))) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> tasks(User u) {
        String today = day(System.currentTimeMillis());
        boolean watched = false;
        if (u != null) {
            for (Store.Entry e : u.records) {
                watched |= today.equals(day(e.addTime * 1000));
            }
        }
        boolean any = u != null;
        // {authId, title, money, description, done}; authIds as the app's task centre routes them
        Object[][] rows = {
                {12, "Sign in", SIGN_REWARD, "Sign in every day", any && today.equals(u.lastSignDay)},
                {1, "Invite a friend", 50, "A friend binds your invitation code", any && !store.invitees(u).isEmpty()},
                {2, "Watch a video", 5, "Watch any video today", watched},
                {3, "Write a comment", COMMENT_REWARD, "Comment on a video", any && doneToday(u, "Wrote a comment")},
                {4, "Send a barrage", BARRAGE_REWARD, "Send a barrage while watching", any && doneToday(u, "Sent a barrage")},
                {5, "Share a video", SHARE_REWARD, "Share a video with friends", any && doneToday(u, "Share ")},
                {6, "Fill in the survey", SURVEY_REWARD, "Answer the twelve questions", any && surveyDone(u)},
                {7, "Watch for 30 minutes", 10, "Watch videos for 30 minutes today", any && doneToday(u, "Watch reward")},
                {9, "Save the QR code", QR_REWARD, "Save your invitation QR code", any && doneToday(u, "Saved the QR code")},
                {10, "Open an ad", 2, "Open an advertisement", false}};
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            Object[] t = rows[i];
            list.add(map("id", i + 1, "title", t[1], "money", t[2], "descrition", t[3], "authId", t[0],
                    "compleStatus", !any ? 0 : (Boolean) t[4] ? 1 : 2, "isShow", 1));
        }
        return map("list", list);
    }

    private List<Object> experience(User u) {
        List<Object> out = new ArrayList<>();
        for (Store.Log l : u.experienceLog) {
            out.add(map("date", time(l.time), "type", l.title, "value", "+" + l.amount));
        }
        return out;
    }

    /** Daily partner income: 50 for each friend who bound the code that day. */
    private List<Object> incomes(User u) {
        Map<String, Integer> perDay = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        for (Store.Log l : u.wallet) {
            if (l.title.startsWith("Invited ")) {
                perDay.merge(day(l.time), 1, Integer::sum);
            }
        }
        List<Object> out = new ArrayList<>();
        double total = 0;
        for (int n : perDay.values()) {
            total += n * 50;
        }
        for (Map.Entry<String, Integer> e : perDay.entrySet()) {
            out.add(map("date", e.getKey(), "money", e.getValue() * 50.0, "newPerson", e.getValue(), "totalMoney", total));
            total -= e.getValue() * 50.0;
        }
        return out;
    }

    private Map<String, Object> partnerHome(User u) {
        List<Object> days = incomes(u);
        List<Object> systems = new ArrayList<>();
        for (String[] p : store.partners) {
            systems.add(map("proDescription", p[3], "proIdPrefix", p[2], "proMark", u.partnerIds.containsKey(Integer.parseInt(p[0])),
                    "id", Integer.parseInt(p[0]), "openInstallUrl", url("files/share.html") + "?partner=" + p[0], "systemName", p[1]));
        }
        // yesterday's best partner: the user whose code most friends bound yesterday, 50 each (none: no tel, 0)
        String yesterday = day(System.currentTimeMillis() - 86400000L);
        User top = null;
        int most = 0;
        for (User x : store.users.values()) {
            for (Object d : incomes(x)) {
                Map<?, ?> day = (Map<?, ?>) d;
                if (yesterday.equals(day.get("date")) && (int) day.get("newPerson") > most) {
                    top = x;
                    most = (int) day.get("newPerson");
                }
            }
        }
        return map("totalMoney", store.dividend(u), "yesterdayTop", map("tel", top == null ? null : mask(top.phone), "newPerson", most,
                "money", most * 50.0), "threeDays", days.size() > 3 ? days.subList(0, 3) : days, "systemList", systems);
    }

    private static final String[][] BANKS = {{"622202", "ICBC", "Industrial and Commercial Bank"},
            {"621700", "CCB", "China Construction Bank"}, {"622848", "ABC", "Agricultural Bank"},
            {"621661", "BOC", "Bank of China"}, {"622588", "CMB", "China Merchants Bank"}};

    private static Map<String, Object> cardInfo(String card) {
        String digits = card == null ? "" : card.replaceAll("\\s", "");
        String bank = null;
        for (String[] b : BANKS) {
            if (digits.startsWith(b[0])) {
                bank = b[1];
            }
        }
        int sum = 0;
        boolean luhn = digits.matches("\\d{12,19}");
        for (int i = 0; luhn && i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return map("bank", bank, "cardType", bank == null ? null : "DC", "validated", luhn && sum % 10 == 0 && bank != null);
    }

    // ---- helpers ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** One page, page numbers from 1. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * Math.max(size, 1));
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(size, 1))));
    }

    private static List<Integer> ints(List<String> values) {
        List<Integer> out = new ArrayList<>();
        for (String s : values) {
            for (String part : s.split(",")) {
                if (part.trim().matches("-?\\d+")) {
                    out.add(Integer.parseInt(part.trim()));
                }
            }
        }
        return out;
    }

    private static JsonObject body(Call c) {
        return c.body != null && c.body.isJsonObject() ? c.body.getAsJsonObject() : new JsonObject();
    }

    private static String required(Call c, String name, String label) {
        String v = c.str(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Refused(label + " is empty");
        }
        return v;
    }

    private static boolean contains(String text, String word) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
    }

    private static String mask(String phone) {
        return phone == null || phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** The calendar day of a time, as the wallet, sign-in and task rules compare them. */
    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    private String url(String path) {
        return path == null ? null : server.baseUrl() + path;
    }
}
