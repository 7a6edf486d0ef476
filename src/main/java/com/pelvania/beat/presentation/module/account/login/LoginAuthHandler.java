/*
 * Turns auth requests and responses into UserParam objects and hands them to the supplied
 * callback. The request path copies only the auth type, and the listener delivery adds the open
 * id. The callback delivery also copies avatar, nickname and verify code when present, and stores
 * the type through setLoginType rather than setType. Each hand-off casts the UserParam to the
 * caller's D without a check.
 */
package com.pelvania.beat.presentation.module.account.login;

import android.content.Context;
import android.text.TextUtils;

import com.pelvania.beat.domain.repository.param.UserParam;
import com.pelvania.beat.umeng.AuthDispatcher;
import com.pelvania.beat.umeng.AuthRequest;
import com.pelvania.beat.umeng.AuthResponse;
import com.pelvania.beat.umeng.DataCallback;
import com.pelvania.beat.umeng.ResultCallback;
import com.pelvania.beat.umeng.ValueCallback;

public final class LoginAuthHandler implements AuthDispatcher {
	private Context context;

	public LoginAuthHandler(Context context) {
		this.context = context;
	}

	@Override
	public <D, E> void authorizeWithCallback(AuthRequest authRequest, ResultCallback<D, E> callback) {
		throw new RuntimeException("authAndLogin");
	}

	@Override
	public <D, E> void authorizeWithResult(AuthRequest authRequest, ValueCallback<D, E> valueCallback) {
		UserParam userParam = new UserParam();
		userParam.setType(authRequest.getAuthType());
		// The cast is unchecked, so a caller whose D is not a UserParam supertype fails with
		// ClassCastException where it uses the value.
		valueCallback.onResult((D) userParam);
	}


	@Override
	public <D, E> void authorizeWithListener(AuthRequest authRequest, DataCallback<D, E> listener) {}

	@Override
	public <D, E> void deliverWithListener(AuthResponse authResponse, DataCallback<D, E> listener) {
		UserParam userParam = new UserParam();
		userParam.setType(authResponse.getAuthType());
		userParam.setOpenid(authResponse.getOpenId());
		listener.onComplete((D) userParam);
	}

	@Override
	public <D, E> void deliverWithCallback(AuthResponse authResponse, ResultCallback<D, E> callback) {
		UserParam userParam = new UserParam();
		userParam.setLoginType(authResponse.getAuthType());
		userParam.setOpenid(authResponse.getOpenId());

		// Empty or null optional fields are skipped, leaving the UserParam's own values for them
		// unchanged.
		if (!TextUtils.isEmpty(authResponse.getAvatarUrl())) {
			userParam.setAvatarUrl(authResponse.getAvatarUrl());
		}

		if (!TextUtils.isEmpty(authResponse.getNickname())) {
			userParam.setNickname(authResponse.getNickname());
		}

		if (!TextUtils.isEmpty(authResponse.getVerifyCode())) {
			userParam.setVerifyCode(authResponse.getVerifyCode());
		}

		callback.onComplete((D) userParam);
	}
}
