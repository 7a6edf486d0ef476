/*
 * Login result that an authorizer builds: the auth type is fixed at construction, the open id
 * comes from the OAuth step, and the nickname and avatar URL come from the profile step.
 */
package com.pelvania.beat.umeng;

public final class AuthResponse {
    private int authType;
    /**
     * Filled from the "openid" key for QQ, "uid" for Sina Weibo and "unionid" for Weixin.
     */
    private String openId;
    private String nickname;
    private String avatarUrl;
    private String verifyCode;

    public AuthResponse(int authType) {
        this.authType = authType;
    }

    public int getAuthType() {
        return authType;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public String toString() {
        // Each string field is quoted, and an unset field prints as 'null'.
        return "AuthResponse{" +
                "authType=" + authType +
                ", openId='" + openId + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", verifyCode='" + verifyCode + '\'' +
                '}';
    }
}
