package com.pelvania.beat.domain.repository;

import com.pelvania.beat.domain.MediaInfo;
import com.pelvania.beat.domain.repository.param.UserParam;

import rx.Observable;

/**
 * Account operations. getCurrentUser and logout are synchronous; every other call returns an
 * Observable.
 */
public interface UserRepository {

    /**
     * 获取当前用户
     */
    MediaInfo getCurrentUser();


    /**
     * 获取用户所有资料
     */
    Observable<MediaInfo> login(final UserParam pUserParam);

    /**
     * 注销
     */
    void logout();

    /**
     * 设置用户资料
     */
    Observable<MediaInfo> updateUser(final UserParam pUserParam);

    /**
     * 手机注册
     */
    Observable<MediaInfo> register(final UserParam pUserParam);

    /**
     * 设置用户头像
     */
    Observable<String> uploadAvatar(final UserParam pUserParam);

    /**
     * 设置个性签名
     */
    Observable<MediaInfo> updateSignature(final UserParam pUserParam);

    /**
     * 设置个人封面
     */
    Observable<MediaInfo> uploadImage(final UserParam pUserParam);

    /**
     * 修改个人手机号验证
     */
    Observable<MediaInfo> verifyCode(final UserParam pUserParam);

    /**
     * 绑定个人手机号
     */
    Observable<MediaInfo> bindPhone(final UserParam pUserParam);

    /**
     * Emits a String rather than MediaInfo, like uploadAvatar.
     */
    Observable<String> requestSmsCode(UserParam pUserParam);
}
