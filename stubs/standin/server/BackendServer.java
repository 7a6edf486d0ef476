// Stand-in backend for tests and local runs: an in-memory HTTP server with the app's backend API
// (the Retrofit interfaces under data/repository/datastore/cloud/api) and the Qiniu upload host.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves on 127.0.0.1 only. Every API answer is the app's envelope {"status","msg","result"}:
 * HTTP 200 with status 200 or a business status (421, 429, 522, 555, 409/423/440 with a message
 * for the user); an unknown or expired token header answers HTTP 401 (the app then refreshes via
 * PUT /user/retoken and retries), a refused refresh token HTTP 403.
 * Uploaded images and videos are served back at GET /files/{key}.
 * The Qiniu SDK's upload host is this server too (point a FixedZone at "127.0.0.1:PORT"):
 * POST / (form upload) and POST /mkblk, /bput, /mkfile (resumable upload, files over 4 MB);
 * the final reply is the envelope with the new FeedEntity, as the app's callback parsing expects.
 *
 * Usage: {@code BackendServer server = new BackendServer(); int port = server.start(0); ... server.stop();}
 * or {@code java standin.server.BackendServer [port]} (default 8080).
 */
public final class BackendServer {
    private static final Pattern ACCOUNT_DETAIL = Pattern.compile("/user/detail/(-?\\d+)");
    private static final Pattern SEND_SMS = Pattern.compile("/user/sendSMS/([^/]+)");
    private static final Pattern FEED_LIST = Pattern.compile("/feed/(-?\\d+)");
    private static final Pattern MESSAGE_LIST = Pattern.compile("/notify/(-?\\d+)");
    private static final Pattern PUT_CHUNK = Pattern.compile("/bput/([^/]+)/(\\d+)");

    private final Backend backend = new Backend();
    private HttpServer server;
    private ExecutorService executor;
    private int port;

    /** Starts on the given loopback port (0 = any free one) and returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
        backend.setBaseUrl(getBaseUrl());
        return this.port;
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    public int getPort() {
        return port;
    }

    /** "http://127.0.0.1:PORT/" */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = new BackendServer();
        server.start(port);
        System.out.println("Stand-in backend listening on " + server.getBaseUrl());
    }

    // ---- hooks for tests ----

    /** Expires every issued access token; with refreshTokensToo every refresh then answers HTTP 403 too. */
    public void expireAllTokens(boolean refreshTokensToo) {
        backend.expireAllTokens(refreshTokensToo);
    }

    /** The last SMS code issued for the phone and not used yet, or null. */
    public String getSmsCode(String phone) {
        return backend.smsCode(phone);
    }

    /** Adds a system message (type 2) for the account; link and feedId may be null. Returns its notifyId. */
    public String addSystemMessage(int accountId, String title, String content, String link, String feedId) {
        return backend.addSystemMessage(accountId, title, content, link, feedId);
    }

    /** The version /version/checkUpdate answers from now on (by default the client's own versionCode). */
    public void setCurrentVersion(int versionCode, String versionName, String description, String downloadUrl,
                                  String apkFileSize, boolean forceUpdate) {
        backend.setCurrentVersion(versionCode, versionName, description, downloadUrl, apkFileSize, forceUpdate);
    }

    /** Creates an account (bound to the phone when one is given, for phone sign-in) and returns its id. */
    public int createAccount(String nickname, String phone) {
        return backend.createAccount(nickname, phone);
    }

    /** Creates a feed for the account as an upload would, with the video served back; returns its id. */
    public String createFeed(int ownerId, String title, boolean secret, byte[] video) {
        return backend.createFeed(ownerId, title, secret, video);
    }

    /** The feed as the viewer sees it (likeTotal, isLike, isSecret, ...), or null once it is deleted. */
    public JsonObject getFeed(String feedId, int viewerId) {
        return backend.feed(feedId, viewerId);
    }

    /** Adds a comment by the author as POST /comment/add would (a reply when rootCommentId is given); returns its id. */
    public String createComment(int authorId, String feedId, String rootCommentId, String content) {
        return backend.createComment(authorId, feedId, rootCommentId, content);
    }

    /** Reports received, each {feedId or commentId, reporter accountId}. */
    public List<String[]> getReports() {
        return backend.reports();
    }

    /** Feedback received, each {accountId, content}. */
    public List<String[]> getFeedbacks() {
        return backend.feedbacks();
    }

    /** The push registration id bound to the account, or null. */
    public String getPushRegistrationId(int accountId) {
        JsonObject binding = backend.pushBinding(accountId);
        return binding == null ? null : binding.get("registrationId").getAsString();
    }

    /** Serves the bytes at GET /files/{key} (e.g. an APK for the update download); returns the URL. */
    public String putFile(String key, byte[] data) {
        backend.putFile(key, data);
        return getBaseUrl() + "files/" + key;
    }

    /** Stored bytes of an uploaded file (e.g. "video/<feedId>.mp4"), or null. */
    public byte[] getFile(String key) {
        return backend.file(key);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (method.equals("GET") && path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
            } else if (method.equals("POST") && (path.equals("/") || path.startsWith("/mkblk/")
                    || path.startsWith("/bput/") || path.startsWith("/mkfile/"))) {
                handleQiniu(ex, path, body, contentType);
            } else {
                handleApi(ex, method, path, body, contentType);
            }
        } catch (RuntimeException e) {
            sendJson(ex, 500, envelope(500, String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    private void handleApi(HttpExchange ex, String method, String path, byte[] body, String contentType)
            throws IOException {
        try {
            Map<String, String> p = parseQuery(ex.getRequestURI().getRawQuery());
            Multipart form = null;
            if (Multipart.isMultipart(contentType)) {
                form = Multipart.parse(contentType, body);
                p.putAll(form.fields);
            } else if (body.length > 0) {
                p.putAll(parseJsonBody(body));
            }
            JsonElement result;
            synchronized (backend) {
                result = route(ex, method, path, p, form);
            }
            sendJson(ex, 200, envelope(200, "success", result));
        } catch (ApiError e) {
            sendJson(ex, e.httpCode, envelope(e.status, e.getMessage(), null));
        }
    }

    private JsonElement route(HttpExchange ex, String method, String path, Map<String, String> p, Multipart form) {
        // Sign-in, the SMS code and the token refresh itself never answer 401.
        boolean open = path.equals("/user/signIn") || path.equals("/user/retoken") || path.startsWith("/user/sendSMS/");
        Integer me = open ? null : backend.authenticate(ex.getRequestHeaders().getFirst("token"));
        switch (method + " " + path) {
            case "POST /user/signIn": return backend.signIn(p);
            case "PUT /user/retoken": return backend.refresh(p);
            case "PUT /user/update": return backend.updateAccount(p, me);
            case "PUT /user/bind": return backend.bind(p, me);
            case "PUT /user/unBind": return backend.unbind(p, me);
            case "PUT /user/updatePhoneNumber": return backend.updatePhone(p, me);
            case "PUT /user/checkRegisterPhoneNumber": return backend.checkRegisterPhone(p, me);
            case "POST /user/upload": return backend.uploadImage(p, form, me);
            case "POST /user/feedback": return backend.feedback(p, me);
            case "POST /version/checkUpdate":
                return backend.checkUpdate(p, ex.getRequestHeaders().getFirst("version_name"));
            case "GET /feed/upToken": return backend.uploadToken(p, me);
            case "GET /feed/detail": return backend.feedDetail(p, me);
            case "POST /feed/like/add": return backend.like(p, me);
            case "PUT /feed/cancel": return backend.unlike(p, me);
            case "POST /feed/tipoff": return backend.reportFeed(p, me);
            case "POST /feed/mask": return backend.mask(p, me);
            case "DELETE /feed/remove": return backend.removeFeed(p, me);
            case "PUT /feed/update": return backend.setSecret(p, me);
            case "POST /comment/add": return backend.addComment(p, me);
            case "DELETE /comment/remove": return backend.removeComment(p, me);
            case "GET /comment/list": return backend.commentList(p, me);
            case "GET /comment/childList": return backend.replyList(p, me);
            case "POST /comment/tipoff": return backend.reportComment(p, me);
            case "DELETE /notify/delete": return backend.deleteMessage(p, me);
            case "POST /notify/bindAccountPush": return backend.bindPush(p, me);
            default: break;
        }
        Matcher m;
        if (method.equals("GET") && (m = ACCOUNT_DETAIL.matcher(path)).matches()) {
            return backend.accountDetail(Integer.parseInt(m.group(1)), me);
        }
        if (method.equals("PUT") && (m = SEND_SMS.matcher(path)).matches()) {
            return backend.sendSms(m.group(1));
        }
        if (method.equals("GET") && (m = FEED_LIST.matcher(path)).matches()) {
            return backend.feedList(Integer.parseInt(m.group(1)), p, me);
        }
        if (method.equals("GET") && (m = MESSAGE_LIST.matcher(path)).matches()) {
            return backend.messageList(Integer.parseInt(m.group(1)), p, me);
        }
        throw ApiError.http(404, "No such endpoint: " + method + " " + path);
    }

    /** The Qiniu upload host: errors in Qiniu's form {"error": ...}, the finished upload the app's envelope. */
    private void handleQiniu(HttpExchange ex, String path, byte[] body, String contentType) throws IOException {
        String authorization = ex.getRequestHeaders().getFirst("Authorization");
        try {
            QiniuUploads.Upload upload;
            Matcher m;
            if (path.equals("/")) {
                if (!Multipart.isMultipart(contentType)) throw ApiError.http(400, "multipart body expected");
                upload = backend.qiniu.formUpload(Multipart.parse(contentType, body));
            } else if (path.startsWith("/mkblk/")) {
                sendJson(ex, 200, backend.qiniu.makeBlock(authorization, body, getBaseUrl()));
                return;
            } else if ((m = PUT_CHUNK.matcher(path)).matches()) {
                sendJson(ex, 200, backend.qiniu.putChunk(authorization, m.group(1), Long.parseLong(m.group(2)),
                        body, getBaseUrl()));
                return;
            } else {
                upload = backend.qiniu.makeFile(authorization, path, body);
            }
            JsonObject reply;
            try {
                synchronized (backend) {
                    reply = envelope(200, "success", backend.createUploadedFeed(upload));
                }
            } catch (ApiError e) {
                reply = envelope(e.status, e.getMessage(), null);
            }
            sendJson(ex, 200, reply);
        } catch (ApiError e) {
            JsonObject error = new JsonObject();
            error.addProperty("error", e.getMessage());
            sendJson(ex, e.httpCode == 200 ? 400 : e.httpCode, error);
        }
    }

    private void serveFile(HttpExchange ex, String key) throws IOException {
        byte[] data = backend.file(key);
        if (data == null) {
            sendJson(ex, 404, envelope(404, "No such file", null));
            return;
        }
        String type = key.endsWith(".mp4") ? "video/mp4" : key.endsWith(".png") ? "image/png"
                : key.endsWith(".jpg") || key.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        send(ex, 200, type, data);
    }

    private static JsonObject envelope(int status, String msg, JsonElement result) {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        json.addProperty("msg", msg);
        json.add("result", result == null ? JsonNull.INSTANCE : result);
        return json;
    }

    private static void sendJson(HttpExchange ex, int code, JsonObject json) throws IOException {
        send(ex, code, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        // Qiniu's SDK takes a reply with a request id as coming from an upload host.
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return params;
        try {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IOException | IllegalArgumentException e) {
            throw ApiError.status(Backend.INVALID, "Malformed query");
        }
        return params;
    }

    /** A JSON object body as name -> text; nulls are dropped. */
    private static Map<String, String> parseJsonBody(byte[] body) {
        Map<String, String> params = new HashMap<>();
        JsonElement json;
        try {
            json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw ApiError.status(Backend.INVALID, "Malformed JSON body");
        }
        if (!json.isJsonObject()) throw ApiError.status(Backend.INVALID, "JSON object expected");
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonNull()) continue;
            params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
