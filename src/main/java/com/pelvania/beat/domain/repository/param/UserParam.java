/*
 * Builder and reader for user request keys: setters store text in the shared OptionalParam and
 * return this, and getters read back accountId, phone_number, imagePath and imageType.
 */
package com.pelvania.beat.domain.repository.param;

public final class UserParam extends BaseParam {
    public int getAccountId() {
        return Integer.parseInt(String.valueOf(getParams().get("accountId")));
    }

    /**
     * setLoginType and setType write the same key, type, so whichever runs last decides the value
     * sent.
     */
    public UserParam setLoginType(int pLoginType) {
        put("type", String.valueOf(pLoginType));
        return this;
    }

    public UserParam setSalt(String pSalt) {
        put("salt", pSalt);
        return this;
    }

    public UserParam setAccountId(int pAccountId) {
        put("accountId", String.valueOf(pAccountId));
        return this;
    }

    public UserParam setOpenid(String pOpenid) {
        put("openid", pOpenid);
        return this;
    }

    /**
     * The key is phone_number, matching setPhoneNumber; a missing key comes back as the text
     * "null".
     */
    public String getPhoneNumber() {
        return String.valueOf(getParams().get("phone_number"));
    }

    public UserParam setType(int pType) {
        put("type", String.valueOf(pType));
        return this;
    }

    public UserParam setNickname(String pNickname) {
        put("nickname", pNickname);
        return this;
    }

    public String getImagePath() {
        return String.valueOf(getParams().get("imagePath"));
    }

    /**
     * Throws NumberFormatException if setImageType was never called, since parseInt then sees the
     * text "null".
     */
    public int getImageType() {
        return Integer.parseInt(String.valueOf(getParams().get("imageType")));
    }

    public UserParam setImageType(int pImageType) {
        put("imageType", String.valueOf(pImageType));
        return this;
    }

    public UserParam setAvatarUrl(String pAvatarUrl) {
        put("avatarUrl", pAvatarUrl);
        return this;
    }

    public UserParam setSignature(String pSignature) {
        put("signature", pSignature);
        return this;
    }

    public UserParam setImagePath(String pImagePath) {
        put("imagePath", pImagePath);
        return this;
    }

    /**
     * setVerifyCode and setSmsCode both write the key code, so they are interchangeable and the
     * later call overwrites the earlier one.
     */
    public UserParam setVerifyCode(String pSmsCode) {
        put("code", pSmsCode);
        return this;
    }

    public UserParam setPhoneNumber(String pPhoneNumber) {
        put("phone_number", pPhoneNumber);
        return this;
    }

    public UserParam setSmsCode(String pSmsCode) {
        put("code", pSmsCode);
        return this;
    }
}
