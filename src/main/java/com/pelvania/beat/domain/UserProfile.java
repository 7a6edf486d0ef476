/*
 * Mutable data holder for a user's profile: nickname, avatar URL, contact fields, city, a verified
 * flag and a bio. Accessors store and return values as given, with no format checks on phone or
 * email.
 */
package com.pelvania.beat.domain;

public final class UserProfile {
    private String nickname;
    private String avatarUrl;
    private String phone;
    private String email;
    /**
     * Address and city are separate strings, joined only if a caller does so.
     */
    private String address;
    private String city;
    /**
     * False until setVerified(true) is called.
     */
    private boolean verified;
    private String bio;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getBio() {
        return bio;
    }
}
