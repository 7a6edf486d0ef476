/*
 * Contract for account data: getCurrentUser and logout run directly with no Observable, while
 * every other call takes a UserParam and emits a MediaInfo or, for sendSms and
 * checkRegisterPhoneNumber, a String.
 */
package com.pelvania.beat.domain.repository;

import com.pelvania.beat.domain.MediaInfo;
import com.pelvania.beat.domain.repository.param.UserParam;

import rx.Observable;

/**
 * Each Observable method receives the whole UserParam, so keys that several UserParam setters
 * share, such as type and code, arrive holding whichever value was written last.
 */
public interface UserRepository {

    /**
     * 获取当前用户
     */
    MediaInfo getCurrentUser();


    /**
     * 用户登录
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
     * 上传头像或封面图片
     */
    Observable<MediaInfo> uploadImage(final UserParam pUserParam);

    /**
     * 发送短信验证码
     */
    Observable<String> sendSms(final UserParam pUserParam);

    /**
     * 绑定手机号或第三方账户
     */
    Observable<MediaInfo> bindAccount(final UserParam pUserParam);

    /**
     * 解绑第三方账户
     */
    Observable<MediaInfo> unbindAccount(final UserParam pUserParam);

    /**
     * 更换手机号码
     */
    Observable<MediaInfo> updatePhoneNumber(final UserParam pUserParam);

    /**
     * 根据accountId 查询账户资料
     */
    Observable<MediaInfo> getAccountDetail(final UserParam pUserParam);

    /**
     * 校验注册手机号是否存在
     * Emits a String rather than MediaInfo, like sendSms.
     */
    Observable<String> checkRegisterPhoneNumber(UserParam pUserParam);
}
