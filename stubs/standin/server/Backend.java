// Stand-in backend for tests and local runs: the in-memory state and rules behind BackendServer's
// endpoints (accounts, sessions, SMS codes, feeds, comments, messages, push, version, feedback, files).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Every method takes the request parameters (query and JSON body merged, values as text) and the
 * caller's account id taken from the token header (null without one), and returns the envelope's
 * result or throws ApiError. Request methods run under the instance's lock (BackendServer
 * synchronizes on it); the methods the test hooks call are synchronized themselves.
 */
final class Backend {
    // Envelope statuses; the app shows the msg of 409/423/440 to the user as it is.
    static final int NOT_ALLOWED = 409;
    static final int WRONG_CODE = 423;
    static final int INVALID = 440;
    static final int BOUND_ELSEWHERE = 421;
    static final int PHONE_TAKEN = 429;
    static final int FEED_NOT_FOUND = 522;
    static final int DENY_DELETE = 555;

    static final String VIDEO_PREFIX = "video/";
    private static final long SMS_CODE_LIFETIME = 10 * 60 * 1000L;
    private static final long TOKEN_LIFETIME = 2L * 3600 * 1000;
    private static final long REFRESH_LIFETIME = 30L * 24 * 3600 * 1000;

    private static final class Account {
        int id;
        String nickname, avatarUrl, coverUrl, signature, phone;
        final TreeMap<Integer, String> bound = new TreeMap<>(); // login type -> open id
    }

    private static final class Session {
        String token, reToken;
        int accountId;
        long tokenUntil, reTokenUntil;
    }

    private static final class Feed {
        String id, title, themeId, thumbnailUrl, videoUrl;
        int ownerId;
        boolean secret;
        long time;
        final Map<Integer, Long> likes = new LinkedHashMap<>(); // account -> time liked
        final Set<Integer> maskedBy = new HashSet<>();
    }

    private static final class Comment {
        String id, feedId, rootId, content;
        int authorId, addresseeId;
        long time;
    }

    private static final class Message {
        String id, title, subTitle, thumbnailUrl, link, feedId, commentId, rootCommentId;
        int ownerId, type, actorId; // actorId 0: the system
        boolean read;
        long time;
    }

    final QiniuUploads qiniu = new QiniuUploads();
    private final List<String[]> reports = new ArrayList<>(); // {feed or comment id, reporter id}
    private final List<String[]> feedbacks = new ArrayList<>(); // {account id, content}

    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Integer> openIds = new HashMap<>(); // "type:openid" -> account id
    private final Map<String, Session> byToken = new HashMap<>();
    private final Map<String, Session> byReToken = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>(); // phone -> {code, valid until}
    private final Map<String, Feed> feeds = new LinkedHashMap<>();
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    private final Map<String, Message> messages = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<Integer, JsonObject> pushBindings = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private JsonObject currentVersion;
    private int nextId = 1;
    private long lastTime;
    private String baseUrl = "http://127.0.0.1/";

    synchronized void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    // ---- sessions ----

    /** The account behind a token header; an unknown or expired token answers HTTP 401. */
    Integer authenticate(String token) {
        if (token == null || token.isEmpty()) return null;
        Session s = byToken.get(token);
        if (s == null || s.tokenUntil < System.currentTimeMillis()) throw ApiError.http(401, "Token expired");
        return s.accountId;
    }

    /**
     * PUT /user/retoken: a new token pair for a valid refresh token, else HTTP 403. The refresh
     * token stays valid until it expires, because the app may refresh for two failed calls at once.
     */
    JsonObject refresh(Map<String, String> p) {
        Session s = byReToken.get(opt(p, "retoken"));
        if (s == null || s.reTokenUntil < System.currentTimeMillis()) {
            throw ApiError.http(403, "Sign-in expired, please sign in again");
        }
        byToken.remove(s.token);
        return openSession(s.accountId);
    }

    private JsonObject openSession(int accountId) {
        Session s = new Session();
        s.accountId = accountId;
        s.token = UUID.randomUUID().toString();
        s.reToken = UUID.randomUUID().toString();
        s.tokenUntil = System.currentTimeMillis() + TOKEN_LIFETIME;
        s.reTokenUntil = System.currentTimeMillis() + REFRESH_LIFETIME;
        byToken.put(s.token, s);
        byReToken.put(s.reToken, s);
        JsonObject json = new JsonObject();
        json.addProperty("token", s.token);
        json.addProperty("reToken", s.reToken);
        return json;
    }

    synchronized void expireAllTokens(boolean refreshTokensToo) {
        for (Session s : byToken.values()) s.tokenUntil = 0;
        if (refreshTokensToo) for (Session s : byReToken.values()) s.reTokenUntil = 0;
    }

    // ---- sign-in, SMS codes and the account ----

    /** PUT /user/sendSMS/{mobile}: issues a code for the phone and answers it. */
    JsonElement sendSms(String mobile) {
        checkPhone(mobile);
        return new JsonPrimitive(issueCode(mobile));
    }

    /**
     * PUT /user/checkRegisterPhoneNumber: {openid} from the phone bind/change screen (429 when the
     * phone belongs to another account) or {salt, phone_number} from the login form; both get a code.
     */
    JsonElement checkRegisterPhone(Map<String, String> p, Integer me) {
        String phone = opt(p, "openid");
        boolean bindForm = phone != null;
        if (!bindForm) phone = opt(p, "phone_number");
        checkPhone(phone);
        Integer owner = openIds.get("0:" + phone);
        if (bindForm && owner != null && !owner.equals(me)) {
            throw ApiError.status(PHONE_TAKEN, "This phone number is already bound to another account");
        }
        return new JsonPrimitive(issueCode(phone));
    }

    /** POST /user/signIn: phone + code (type 0) or a third-party open id; first sign-in creates the account. */
    JsonObject signIn(Map<String, String> p) {
        int type = loginType(p);
        String openid = required(p, "openid");
        if (type == 0) {
            checkPhone(openid);
            useCode(openid, opt(p, "code"));
        }
        Integer id = openIds.get(type + ":" + openid);
        Account a;
        if (id != null) {
            a = accounts.get(id);
        } else {
            a = newAccount(opt(p, "nickname"));
            a.avatarUrl = opt(p, "avatarUrl");
            if (a.nickname == null) a.nickname = "User" + (type == 0 ? openid.substring(7) : String.valueOf(a.id));
            bindOpenId(a, type, openid);
        }
        JsonObject json = accountJson(a, a.id);
        JsonObject tokens = openSession(a.id);
        json.add("token", tokens.get("token"));
        json.add("reToken", tokens.get("reToken"));
        return json;
    }

    /** GET /user/detail/{accountId}. */
    JsonObject accountDetail(int accountId, Integer me) {
        Account a = accounts.get(accountId);
        if (a == null) throw ApiError.status(INVALID, "This user does not exist");
        return accountJson(a, me);
    }

    /** PUT /user/update {accountId, nickname, signature}. */
    JsonObject updateAccount(Map<String, String> p, Integer me) {
        Account a = need(me);
        if (p.containsKey("nickname")) {
            String nickname = p.get("nickname").trim();
            if (nickname.isEmpty()) throw ApiError.status(INVALID, "The nickname cannot be empty");
            a.nickname = nickname;
        }
        if (p.containsKey("signature")) a.signature = p.get("signature");
        return accountJson(a, a.id);
    }

    /** PUT /user/bind {accountId, type, openid, code (phone)}; 421 when the open id is another account's. */
    JsonObject bind(Map<String, String> p, Integer me) {
        Account a = need(me);
        int type = loginType(p);
        String openid = required(p, "openid");
        Integer owner = openIds.get(type + ":" + openid);
        if (owner != null && owner != a.id) {
            throw ApiError.status(BOUND_ELSEWHERE, "This account is already bound to another user");
        }
        if (type == 0) {
            checkPhone(openid);
            useCode(openid, opt(p, "code"));
        }
        bindOpenId(a, type, openid);
        return accountJson(a, a.id);
    }

    /** PUT /user/unBind {accountId, type}. */
    JsonObject unbind(Map<String, String> p, Integer me) {
        Account a = need(me);
        int type = loginType(p);
        String old = a.bound.remove(type);
        if (old != null) openIds.remove(type + ":" + old);
        if (type == 0) a.phone = null;
        return accountJson(a, a.id);
    }

    /** PUT /user/updatePhoneNumber {accountId, type 0, openid = new phone, code}; 429 when taken. */
    JsonObject updatePhone(Map<String, String> p, Integer me) {
        Account a = need(me);
        String phone = required(p, "openid");
        checkPhone(phone);
        Integer owner = openIds.get("0:" + phone);
        if (owner != null && owner != a.id) {
            throw ApiError.status(PHONE_TAKEN, "This phone number is already bound to another account");
        }
        useCode(phone, opt(p, "code"));
        bindOpenId(a, 0, phone);
        return accountJson(a, a.id);
    }

    /** POST /user/upload: uploadType 1 avatar, 2 cover; the image is served back under /files/. */
    JsonObject uploadImage(Map<String, String> p, Multipart form, Integer me) {
        Account a = need(me);
        int type = intParam(p, "uploadType", -1);
        if (type != 1 && type != 2) throw ApiError.status(INVALID, "Unknown upload type");
        if (form == null || form.fileBytes == null || form.fileBytes.length == 0) {
            throw ApiError.status(INVALID, "No image received");
        }
        String name = form.fileName == null ? "" : form.fileName;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
        String key = (type == 1 ? "avatar/" : "cover/") + a.id + "-" + (nextId++) + ext;
        files.put(key, form.fileBytes);
        if (type == 1) a.avatarUrl = fileUrl(key);
        else a.coverUrl = fileUrl(key);
        return accountJson(a, a.id);
    }

    /** POST /user/feedback {accountId, content}: non-blank, at most 200 characters (the app's limit). */
    JsonElement feedback(Map<String, String> p, Integer me) {
        Account a = need(me);
        String content = p.get("content");
        if (content == null || content.trim().isEmpty()) throw ApiError.status(INVALID, "Please enter your feedback");
        if (content.length() > 200) throw ApiError.status(INVALID, "Feedback is limited to 200 characters");
        feedbacks.add(new String[]{String.valueOf(a.id), content});
        return new JsonPrimitive(String.valueOf(feedbacks.size()));
    }

    /** POST /version/checkUpdate {versionCode}: the current version, by default the client's own. */
    JsonObject checkUpdate(Map<String, String> p, String clientVersionName) {
        int code = intParam(p, "versionCode", -1);
        if (code < 0) throw ApiError.status(INVALID, "Missing version code");
        if (currentVersion != null) return currentVersion.deepCopy();
        return version(code, clientVersionName == null ? "" : clientVersionName, "", "", "0", false);
    }

    synchronized void setCurrentVersion(int code, String name, String description, String downloadUrl,
                                        String apkFileSize, boolean forceUpdate) {
        currentVersion = version(code, name, description, downloadUrl, apkFileSize, forceUpdate);
    }

    private static JsonObject version(int code, String name, String description, String downloadUrl,
                                      String apkFileSize, boolean forceUpdate) {
        JsonObject v = new JsonObject();
        v.addProperty("versionCode", code);
        v.addProperty("versionName", name);
        v.addProperty("description", description);
        v.addProperty("downloadUrl", downloadUrl);
        v.addProperty("apkFileSize", apkFileSize);
        v.addProperty("forceUpdate", forceUpdate);
        return v;
    }

    /** POST /notify/bindAccountPush {registrationId, udId, accountId}. */
    JsonObject bindPush(Map<String, String> p, Integer me) {
        Account a = need(me);
        JsonObject binding = new JsonObject();
        binding.addProperty("accountId", a.id);
        binding.addProperty("udId", opt(p, "udId"));
        binding.addProperty("registrationId", required(p, "registrationId"));
        pushBindings.put(a.id, binding);
        return binding;
    }

    synchronized List<String[]> reports() {
        return new ArrayList<>(reports);
    }

    synchronized List<String[]> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    synchronized JsonObject pushBinding(int accountId) {
        return pushBindings.get(accountId);
    }

    synchronized String smsCode(String phone) {
        String[] code = smsCodes.get(phone);
        return code == null ? null : code[0];
    }

    synchronized int createAccount(String nickname, String phone) {
        Account a = newAccount(nickname);
        if (phone != null) bindOpenId(a, 0, phone);
        return a.id;
    }

    // ---- feeds ----

    /** GET /feed/{type}: 0 home, 1 the account's own, 2 the account's liked; pages of pageSize. */
    JsonArray feedList(int type, Map<String, String> p, Integer me) {
        int owner = intParam(p, "accountId", me == null ? 0 : me);
        if (type < 0 || type > 2) throw ApiError.status(INVALID, "Unknown feed type");
        JsonArray result = new JsonArray();
        for (Feed f : page(listFeeds(type, owner, me), p, 10)) result.add(feedJson(f, me));
        return result;
    }

    /** GET /feed/detail {accountId, feedId}; 522 when it is gone (or someone else's private feed). */
    JsonObject feedDetail(Map<String, String> p, Integer me) {
        return feedJson(viewableFeed(opt(p, "feedId"), me), me);
    }

    /** GET /feed/upToken {feedId}: a Qiniu token for the key prefix + feedId + ".mp4". */
    JsonObject uploadToken(Map<String, String> p, Integer me) {
        Account a = need(me);
        String feedId = required(p, "feedId");
        Feed existing = feeds.get(feedId);
        if (existing != null && existing.ownerId != a.id) throw ApiError.status(NOT_ALLOWED, "This feed id is taken");
        String thumbnailId = "thumb/" + feedId + ".jpg";
        // The frame grab Qiniu runs after the upload, saved as the feed's thumbnail.
        String fop = "vframe/jpg/offset/1|saveas/" + Base64.getUrlEncoder().encodeToString(
                (QiniuUploads.BUCKET + ":" + thumbnailId).getBytes(StandardCharsets.UTF_8));
        JsonObject json = new JsonObject();
        json.addProperty("upToken", qiniu.issueToken(VIDEO_PREFIX + feedId + ".mp4", a.id, fop));
        json.addProperty("thumbnailId", thumbnailId);
        json.addProperty("prefix", VIDEO_PREFIX);
        json.addProperty("fop", fop);
        return json;
    }

    /** The Qiniu upload's callback: stores the video and creates (or refreshes) the feed. */
    JsonObject createUploadedFeed(QiniuUploads.Upload u) {
        Account owner = accounts.get(u.accountId);
        if (owner == null) throw ApiError.status(NOT_ALLOWED, "Unknown uploader");
        String feedId = opt(u.vars, "x:feedId");
        if (feedId == null) feedId = u.key.replaceFirst("^" + VIDEO_PREFIX, "").replaceFirst("\\.mp4$", "");
        Feed f = feeds.get(feedId);
        if (f != null && f.ownerId != owner.id) throw ApiError.status(NOT_ALLOWED, "This feed id is taken");
        if (f == null) {
            f = new Feed();
            f.id = feedId;
            f.ownerId = owner.id;
            f.time = now();
            feeds.put(feedId, f);
        }
        files.put(u.key, u.bytes);
        QiniuUploads.runPersistentOps(u, files);
        f.videoUrl = fileUrl(u.key);
        String thumbnailId = opt(u.vars, "x:thumbnailId");
        f.thumbnailUrl = thumbnailId == null ? null : fileUrl(thumbnailId);
        String title = opt(u.vars, "x:title");
        f.title = title == null ? "" : title;
        f.themeId = opt(u.vars, "x:themeId");
        f.secret = "1".equals(u.vars.get("x:isSecret"));
        return feedJson(f, owner.id);
    }

    synchronized String createFeed(int ownerId, String title, boolean secret, byte[] video) {
        QiniuUploads.Upload u = new QiniuUploads.Upload();
        String feedId = UUID.randomUUID().toString();
        u.key = VIDEO_PREFIX + feedId + ".mp4";
        u.bytes = video;
        u.accountId = ownerId;
        u.vars.put("x:title", title);
        u.vars.put("x:isSecret", secret ? "1" : "0");
        createUploadedFeed(u);
        return feedId;
    }

    synchronized JsonObject feed(String feedId, int viewer) {
        Feed f = feeds.get(feedId);
        return f == null ? null : feedJson(f, viewer);
    }

    /** POST /feed/like/add {accountId, feedId}; the owner gets a like message. */
    JsonObject like(Map<String, String> p, Integer me) {
        Account a = need(me);
        Feed f = viewableFeed(opt(p, "feedId"), me);
        if (!f.likes.containsKey(a.id)) {
            f.likes.put(a.id, now());
            if (f.ownerId != a.id) addMessage(f.ownerId, 1, a.id, "liked your video", f.title, f, null);
        }
        return feedJson(f, me);
    }

    /** PUT /feed/cancel {accountId, feedId}: unlike. */
    JsonObject unlike(Map<String, String> p, Integer me) {
        Account a = need(me);
        Feed f = viewableFeed(opt(p, "feedId"), me);
        f.likes.remove(a.id);
        return feedJson(f, me);
    }

    /** POST /feed/mask {accountId, feedId}: hides the feed from this account's lists. */
    JsonObject mask(Map<String, String> p, Integer me) {
        Account a = need(me);
        Feed f = viewableFeed(opt(p, "feedId"), me);
        f.maskedBy.add(a.id);
        return feedJson(f, me);
    }

    /** POST /feed/tipoff {accountId, feedId}: records a report. */
    JsonObject reportFeed(Map<String, String> p, Integer me) {
        Account a = need(me);
        Feed f = viewableFeed(opt(p, "feedId"), me);
        reports.add(new String[]{f.id, String.valueOf(a.id)});
        return feedJson(f, me);
    }

    /** DELETE /feed/remove {accountId, feedId}: the owner deletes the feed and its comments. */
    JsonObject removeFeed(Map<String, String> p, Integer me) {
        Account a = need(me);
        Feed f = ownFeed(p, a);
        JsonObject json = feedJson(f, me);
        feeds.remove(f.id);
        comments.values().removeIf(c -> c.feedId.equals(f.id));
        return json;
    }

    /** PUT /feed/update {accountId, feedId, isSecret "0"|"1"}: private/public. */
    JsonObject setSecret(Map<String, String> p, Integer me) {
        Account a = need(me);
        Feed f = ownFeed(p, a);
        String secret = opt(p, "isSecret");
        if (!"0".equals(secret) && !"1".equals(secret)) throw ApiError.status(INVALID, "isSecret must be 0 or 1");
        f.secret = "1".equals(secret);
        return feedJson(f, me);
    }

    // ---- comments ----

    /**
     * POST /comment/add {feedId, accountId (addressee), respondAccountId (author), content,
     * rootCommentId?, parentCommentId?}: the author is the caller; the addressee gets a message.
     */
    JsonObject addComment(Map<String, String> p, Integer me) {
        Account a = need(me);
        Feed f = viewableFeed(opt(p, "feedId"), me);
        String content = p.get("content");
        if (content == null || content.trim().isEmpty()) throw ApiError.status(INVALID, "The comment cannot be empty");
        Comment root = commentOfFeed(opt(p, "rootCommentId"), f);
        Comment parent = commentOfFeed(opt(p, "parentCommentId"), f);
        if (root != null && root.rootId != null) root = comments.get(root.rootId);
        Account addressee = accounts.get(intParam(p, "accountId", 0));
        if (addressee == null) {
            addressee = accounts.get(parent != null ? parent.authorId : root != null ? root.authorId : f.ownerId);
        }
        Comment c = new Comment();
        c.id = "c" + (nextId++);
        c.feedId = f.id;
        c.rootId = root == null ? null : root.id;
        c.content = content;
        c.authorId = a.id;
        c.addresseeId = addressee.id;
        c.time = now();
        comments.put(c.id, c);
        if (addressee.id != a.id) {
            addMessage(addressee.id, 0, a.id, content,
                    root == null ? "commented on your video" : "replied to your comment", f, c);
        }
        if (root == null) return commentJson(c, me, true);
        // A reply answers its root comment with the new reply as the only child, as the app files it.
        JsonObject json = commentJson(root, me, false);
        JsonArray children = new JsonArray();
        children.add(commentJson(c, me, false));
        json.add("childComment", children);
        return json;
    }

    synchronized String createComment(int authorId, String feedId, String rootCommentId, String content) {
        Map<String, String> p = new HashMap<>();
        p.put("feedId", feedId);
        p.put("content", content);
        if (rootCommentId != null) p.put("rootCommentId", rootCommentId);
        JsonObject json = addComment(p, authorId);
        if (rootCommentId != null) json = json.getAsJsonArray("childComment").get(0).getAsJsonObject();
        return json.get("commentId").getAsString();
    }

    /** DELETE /comment/remove {accountId, commentId}: by its author or the feed's owner, else 555. */
    JsonElement removeComment(Map<String, String> p, Integer me) {
        Account a = need(me);
        Comment c = comments.get(opt(p, "commentId"));
        if (c == null) return JsonNull.INSTANCE;
        Feed f = feeds.get(c.feedId);
        if (c.authorId != a.id && (f == null || f.ownerId != a.id)) {
            throw ApiError.status(DENY_DELETE, "You cannot delete this comment");
        }
        JsonObject json = commentJson(c, me, false);
        comments.remove(c.id);
        comments.values().removeIf(r -> c.id.equals(r.rootId));
        return json;
    }

    /**
     * GET /comment/list {feedId, pageNo, pageSize}: top-level comments, newest first, with replies.
     * A feed that is gone has no comments (only /feed/detail answers 522 for it).
     */
    JsonArray commentList(Map<String, String> p, Integer me) {
        if (!feeds.containsKey(opt(p, "feedId"))) return new JsonArray();
        Feed f = viewableFeed(opt(p, "feedId"), me);
        List<Comment> roots = new ArrayList<>();
        for (Comment c : comments.values()) if (c.feedId.equals(f.id) && c.rootId == null) roots.add(c);
        Collections.reverse(roots);
        JsonArray result = new JsonArray();
        for (Comment c : page(roots, p, 15)) result.add(commentJson(c, me, true));
        return result;
    }

    /** GET /comment/childList {rootCommentId, pageNo, pageSize}: replies, newest first (the app adds new ones on top). */
    JsonArray replyList(Map<String, String> p, Integer me) {
        Comment root = comments.get(opt(p, "rootCommentId"));
        if (root == null) throw ApiError.status(INVALID, "This comment no longer exists");
        JsonArray result = new JsonArray();
        List<Comment> replies = replies(root);
        Collections.reverse(replies);
        for (Comment c : page(replies, p, 15)) result.add(commentJson(c, me, false));
        return result;
    }

    /** POST /comment/tipoff {accountId, commentId}: records a report. */
    JsonElement reportComment(Map<String, String> p, Integer me) {
        Account a = need(me);
        Comment c = comments.get(opt(p, "commentId"));
        if (c == null) return JsonNull.INSTANCE;
        reports.add(new String[]{c.id, String.valueOf(a.id)});
        return commentJson(c, me, false);
    }

    // ---- messages ----

    /** GET /notify/{type}: 0 comments, 1 likes, 2 system; the caller's, newest first; marks them read. */
    JsonArray messageList(int type, Map<String, String> p, Integer me) {
        Account a = need(me);
        if (type < 0 || type > 2) throw ApiError.status(INVALID, "Unknown message type");
        List<Message> mine = new ArrayList<>();
        for (Message m : messages.values()) if (m.ownerId == a.id && m.type == type) mine.add(m);
        Collections.reverse(mine);
        JsonArray result = new JsonArray();
        for (Message m : page(mine, p, 15)) {
            result.add(messageJson(m));
            m.read = true;
        }
        return result;
    }

    /** DELETE /notify/delete {accountId, notifyId, type}. */
    JsonElement deleteMessage(Map<String, String> p, Integer me) {
        Account a = need(me);
        Message m = messages.get(opt(p, "notifyId"));
        if (m == null || m.ownerId != a.id) return JsonNull.INSTANCE;
        messages.remove(m.id);
        return messageJson(m);
    }

    synchronized String addSystemMessage(int accountId, String title, String content, String link, String feedId) {
        if (!accounts.containsKey(accountId)) throw new IllegalArgumentException("no account " + accountId);
        Message m = addMessage(accountId, 2, 0, title, content == null ? "" : content, feeds.get(feedId), null);
        m.link = link;
        m.feedId = feedId;
        return m.id;
    }

    private Message addMessage(int ownerId, int type, int actorId, String title, String subTitle, Feed f, Comment c) {
        Message m = new Message();
        m.id = "n" + (nextId++);
        m.ownerId = ownerId;
        m.type = type;
        m.actorId = actorId;
        m.title = title;
        m.subTitle = subTitle;
        m.time = now();
        if (f != null) {
            m.feedId = f.id;
            m.thumbnailUrl = f.thumbnailUrl;
        }
        if (c != null) {
            m.commentId = c.id;
            m.rootCommentId = c.rootId;
        }
        messages.put(m.id, m);
        return m;
    }

    // ---- files ----

    synchronized void putFile(String key, byte[] data) {
        files.put(key, data);
    }

    synchronized byte[] file(String key) {
        return files.get(key);
    }

    String fileUrl(String key) {
        return baseUrl + "files/" + key;
    }

    // ---- JSON, in the keys of the app's entities ----

    private JsonObject accountJson(Account a, Integer viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("accountId", a.id);
        json.addProperty("userId", 100000 + a.id);
        json.addProperty("nickname", a.nickname);
        JsonArray bound = new JsonArray();
        for (Integer type : a.bound.keySet()) bound.add(type);
        json.add("boundType", bound);
        // No avatar answers "" (the app copies it into reply requests, which take no null).
        json.addProperty("avatarUrl", a.avatarUrl == null ? "" : a.avatarUrl);
        json.addProperty("avatarCoverUrl", a.coverUrl);
        json.addProperty("signature", a.signature);
        // The phone number is shown to its owner only.
        if (viewer != null && viewer == a.id) json.addProperty("phoneNumber", a.phone);
        json.addProperty("beatFeedCount", listFeeds(1, a.id, viewer).size());
        json.addProperty("likeFeedCount", listFeeds(2, a.id, viewer).size());
        return json;
    }

    private JsonObject systemAccountJson() {
        JsonObject json = new JsonObject();
        json.addProperty("accountId", 0);
        json.addProperty("userId", 0);
        json.addProperty("nickname", "System");
        json.add("boundType", new JsonArray());
        return json;
    }

    private JsonObject feedJson(Feed f, Integer viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("feedId", f.id);
        json.addProperty("title", f.title);
        json.addProperty("publishTime", f.time);
        json.addProperty("themeId", f.themeId);
        json.addProperty("thumbnailUrl", f.thumbnailUrl);
        json.addProperty("videoUrl", f.videoUrl);
        json.addProperty("isSecret", f.secret ? 1 : 0);
        json.addProperty("likeTotal", f.likes.size());
        json.addProperty("commentTotal", rootCommentCount(f));
        json.addProperty("isLike", viewer != null && f.likes.containsKey(viewer) ? 1 : 0);
        json.add("account", accountJson(accounts.get(f.ownerId), viewer));
        return json;
    }

    /**
     * account = the addressee, respondAccount = the author; childComment holds a root's first
     * replies, newest first: at most 6, the sixth being the app's "load more" row.
     */
    private JsonObject commentJson(Comment c, Integer viewer, boolean withReplies) {
        JsonObject json = new JsonObject();
        json.addProperty("commentId", c.id);
        json.add("account", accountJson(accounts.get(c.addresseeId), viewer));
        json.add("respondAccount", accountJson(accounts.get(c.authorId), viewer));
        json.addProperty("content", c.content);
        json.addProperty("createTime", c.time);
        JsonArray children = new JsonArray();
        if (withReplies && c.rootId == null) {
            List<Comment> replies = replies(c);
            Collections.reverse(replies);
            for (Comment r : replies.subList(0, Math.min(6, replies.size()))) {
                children.add(commentJson(r, viewer, false));
            }
        }
        json.add("childComment", children);
        return json;
    }

    private JsonObject messageJson(Message m) {
        JsonObject json = new JsonObject();
        json.addProperty("notifyId", m.id);
        json.addProperty("title", m.title);
        json.addProperty("subTitle", m.subTitle);
        json.addProperty("thumbnailUrl", m.thumbnailUrl);
        json.addProperty("link", m.link);
        Account actor = accounts.get(m.actorId);
        json.add("account", actor == null ? systemAccountJson() : accountJson(actor, m.ownerId));
        json.addProperty("isRead", m.read ? 1 : 0);
        json.addProperty("createTime", m.time);
        json.addProperty("type", m.type);
        json.addProperty("feedId", m.feedId);
        json.addProperty("openType", 0);
        json.addProperty("commentId", m.commentId);
        json.addProperty("rootCommentId", m.rootCommentId);
        Feed f = m.feedId == null ? null : feeds.get(m.feedId);
        json.addProperty("commentTotal", f == null ? 0 : rootCommentCount(f));
        return json;
    }

    // ---- helpers ----

    /** Feeds of a list as the viewer sees them: no masked feeds and no other users' private feeds. */
    private List<Feed> listFeeds(int type, int accountId, Integer viewer) {
        List<Feed> list = new ArrayList<>();
        for (Feed f : feeds.values()) {
            boolean inList = type == 0 || (type == 1 ? f.ownerId == accountId : f.likes.containsKey(accountId));
            boolean visible = (!f.secret || Integer.valueOf(f.ownerId).equals(viewer))
                    && (viewer == null || !f.maskedBy.contains(viewer));
            if (inList && visible) list.add(f);
        }
        if (type == 2) list.sort((x, y) -> Long.compare(y.likes.get(accountId), x.likes.get(accountId)));
        else list.sort((x, y) -> Long.compare(y.time, x.time));
        return list;
    }

    private Feed viewableFeed(String feedId, Integer viewer) {
        Feed f = feedId == null ? null : feeds.get(feedId);
        if (f == null || (f.secret && !Integer.valueOf(f.ownerId).equals(viewer))) {
            throw ApiError.status(FEED_NOT_FOUND, "This video no longer exists");
        }
        return f;
    }

    private Feed ownFeed(Map<String, String> p, Account a) {
        Feed f = viewableFeed(opt(p, "feedId"), a.id);
        if (f.ownerId != a.id) throw ApiError.status(NOT_ALLOWED, "Only the author can change this video");
        return f;
    }

    private Comment commentOfFeed(String commentId, Feed f) {
        if (commentId == null) return null;
        Comment c = comments.get(commentId);
        if (c == null || !c.feedId.equals(f.id)) throw ApiError.status(INVALID, "This comment no longer exists");
        return c;
    }

    private List<Comment> replies(Comment root) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) if (root.id.equals(c.rootId)) list.add(c);
        return list;
    }

    private int rootCommentCount(Feed f) {
        int n = 0;
        for (Comment c : comments.values()) if (c.feedId.equals(f.id) && c.rootId == null) n++;
        return n;
    }

    private Account newAccount(String nickname) {
        Account a = new Account();
        a.id = nextId++;
        a.nickname = nickname;
        accounts.put(a.id, a);
        return a;
    }

    private void bindOpenId(Account a, int type, String openid) {
        String old = a.bound.put(type, openid);
        if (old != null) openIds.remove(type + ":" + old);
        openIds.put(type + ":" + openid, a.id);
        if (type == 0) a.phone = openid;
    }

    private Account need(Integer me) {
        if (me == null) throw ApiError.http(403, "Please sign in first");
        return accounts.get(me);
    }

    private String issueCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_CODE_LIFETIME)});
        return code;
    }

    /** Checks and consumes the phone's last issued code. */
    private void useCode(String phone, String code) {
        String[] issued = smsCodes.get(phone);
        if (issued == null || Long.parseLong(issued[1]) < System.currentTimeMillis()) {
            throw ApiError.status(WRONG_CODE, "The verification code has expired, please request a new one");
        }
        if (!issued[0].equals(code)) throw ApiError.status(WRONG_CODE, "Wrong verification code");
        smsCodes.remove(phone);
    }

    private static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw ApiError.status(INVALID, "Invalid phone number");
    }

    private static int loginType(Map<String, String> p) {
        int type = intParam(p, "type", -1);
        if (type < 0 || type > 3) throw ApiError.status(INVALID, "Unknown account type");
        return type;
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p, int defaultSize) {
        int pageNo = intParam(p, "pageNo", 0);
        int pageSize = intParam(p, "pageSize", defaultSize);
        if (pageNo < 0 || pageSize <= 0) throw ApiError.status(INVALID, "Invalid page");
        long from = (long) pageNo * pageSize;
        if (from >= all.size()) return Collections.emptyList();
        return all.subList((int) from, (int) Math.min(all.size(), from + pageSize));
    }

    /** A parameter, or null when absent, empty or the text "null" (what the app sends for a null). */
    static String opt(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null || value.isEmpty() || value.equals("null") ? null : value;
    }

    private static String required(Map<String, String> p, String key) {
        String value = opt(p, key);
        if (value == null) throw ApiError.status(INVALID, "Missing " + key);
        return value;
    }

    private static int intParam(Map<String, String> p, String key, int defaultValue) {
        String value = opt(p, key);
        try {
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw ApiError.status(INVALID, "Invalid " + key);
        }
    }

    /** Strictly increasing milliseconds, so "newest first" is well defined. */
    private long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }
}
