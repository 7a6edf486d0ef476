package com.pelvania.beat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvania.beat.domain.MediaInfo;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.repository.param.UserParam;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import standin.server.BackendServer;

/**
 * Users for tests: the app's own user signs in through the app's account repository (the call the
 * login screen ends in, which leaves the account and token on disk); other users act on the
 * stand-in server over HTTP, as their own phones would.
 */
public final class Accounts {

    private Accounts() {
    }

    /**
     * Signs the app in with a third-party open id of the given type (1 QQ, 2 WeChat, 3 Weibo; no SMS
     * code needed); returns the account id.
     */
    public static int signIn(int type, String openid, String nickname) {
        MediaInfo user = AppHost.app().getAccountRepository()
                .login(new UserParam().setLoginType(type).setOpenid(openid).setNickname(nickname))
                .toBlocking().first();
        return user.getWidth();
    }

    /**
     * Signs the app in with a phone number as the login screen does (SMS code, then sign-in, which
     * leaves the account and token on disk); returns the account.
     */
    public static MediaInfo signInByPhone(BackendServer server, String phone) {
        UserRepository accounts = AppHost.app().getAccountRepository();
        accounts.checkRegisterPhoneNumber(new UserParam().setSalt("bsmt").setPhoneNumber(phone)).toBlocking().last();
        return accounts.login(new UserParam().setLoginType(0).setOpenid(phone)
                .setVerifyCode(server.getSmsCode(phone))).toBlocking().single();
    }

    /** Another user, signed in on the server with a third-party open id. */
    public static final class Peer {
        private final BackendServer server;
        private final String token;
        public final int id;

        public Peer(BackendServer server, String openid, String nickname) {
            this.server = server;
            JsonObject account = call(server, "POST", "user/signIn", null,
                    "type=1&openid=" + openid + "&nickname=" + nickname).getAsJsonObject("result");
            this.token = account.get("token").getAsString();
            this.id = account.get("accountId").getAsInt();
        }

        public void comment(String feedId, String content) {
            call(server, "POST", "comment/add", token, "feedId=" + feedId + "&respondAccountId=" + id
                    + "&content=" + encode(content));
        }

        /** The feed's comment count as the server reports it. */
        public int commentTotal(String feedId) {
            return call(server, "GET", "feed/detail", token, "feedId=" + feedId).getAsJsonObject("result")
                    .get("commentTotal").getAsInt();
        }

        public void like(String feedId) {
            call(server, "POST", "feed/like/add", token, "feedId=" + feedId + "&accountId=" + id);
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject call(BackendServer server, String method, String path, String token, String query) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path + "?" + query)
                    .openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                JsonObject reply = new JsonParser().parse(out.toString("UTF-8")).getAsJsonObject();
                if (reply.get("status").getAsInt() != 200) {
                    throw new AssertionError(path + ": " + reply);
                }
                return reply;
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
