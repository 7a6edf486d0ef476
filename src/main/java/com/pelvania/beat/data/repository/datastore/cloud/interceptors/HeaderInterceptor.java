/*
 * Adds fixed client, channel and version headers to each outgoing OkHttp request, plus accountId
 * and token headers when those values are known. The account and token are read from the injected
 * caches on every call, so a request sent after sign-in or a token refresh carries the current
 * values. Both cache fields must be injected before the first request passes through, or the reads
 * below fail.
 */
package com.pelvania.beat.data.repository.datastore.cloud.interceptors;

import android.content.Context;
import android.text.TextUtils;

import com.pelvania.beat.data.entity.AccountEntity;
import com.pelvania.beat.data.repository.datastore.cloud.token.AuthToken;
import com.pelvania.beat.data.repository.datastore.disk.cache.AccountCache;
import com.pelvania.beat.data.repository.datastore.disk.cache.AuthCache;
import com.pelvania.toolkit.util.AppInfo;
import com.pelvania.toolkit.util.ChannelUtils;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Header拦截器
 */
@Singleton
public final class HeaderInterceptor implements Interceptor {


    @Inject
    AuthCache tokenCache;

    @Inject
    AccountCache accountCache;

    private Context context;

    @Inject
    HeaderInterceptor(Context context) {
        // Keeps the application context instead of the one passed in, so this singleton does not
        // hold on to a shorter-lived context.
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Empty strings mean absent; with no cached account or no cached token, the matching
        // header is left out below.
        String accountId = "";
        String accessToken = "";
        AccountEntity account = accountCache.get();
        if (account != null) {
            accountId = String.valueOf(account.getAccountId());
        }
        AuthToken token = tokenCache.get();
        if (token != null) {
            accessToken = token.getToken();
        }
        Request original = chain.request();
        // OkHttp's addHeader appends rather than replaces, so a header of the same name already on
        // the request is kept alongside these.
        Request.Builder builder = original.newBuilder()
                .addHeader("client", "android")
                .addHeader("first_src", ChannelUtils.getFirstChannel(context, "UMENG_CHANNEL"))
                .addHeader("last_src", ChannelUtils.getLastChannel(context, "UMENG_CHANNEL"))
                .addHeader("version_name", AppInfo.getVersionName(context))
                .addHeader("version_code", String.valueOf(AppInfo.getVersionCode(context)))
                .method(original.method(), original.body());
        if (!TextUtils.isEmpty(accountId)) {
            builder.addHeader("accountId", accountId);
        }
        if (!TextUtils.isEmpty(accessToken)) {
            builder.addHeader("token", accessToken);
        }
        return chain.proceed(builder.build());
    }
}
