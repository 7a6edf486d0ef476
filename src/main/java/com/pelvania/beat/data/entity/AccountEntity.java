/*
 * Holds one user account, read from JSON through Gson's field names and passed between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must list the fields in the
 * same order with matching read and write calls, because a parcel carries no field names. A new
 * field must be added at the same position in both.
 */
package com.pelvania.beat.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class AccountEntity implements Parcelable {

    /**
     * Android rebuilds instances from a parcel through this field, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<AccountEntity> CREATOR = new Creator<AccountEntity>() {
        @Override
        public AccountEntity createFromParcel(Parcel in) {
            return new AccountEntity(in);
        }

        @Override
        public AccountEntity[] newArray(int size) {
            return new AccountEntity[size];
        }
    };

    @SerializedName("accountId")
    private int accountId;

    @SerializedName("userId")
    private int userId;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("boundType")
    private ArrayList<Integer> boundType;// 绑定类型

    @SerializedName("avatarUrl")
    private String avatarUrl;

    @SerializedName("avatarCoverUrl")
    private String avatarCoverUrl;

    @SerializedName("signature")
    private String signature;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("beatFeedCount")
    private int beatFeedCount;

    @SerializedName("likeFeedCount")
    private int likeFeedCount;

    @SerializedName("token")
    private String token;

    @SerializedName("reToken")
    private String reToken;

    /**
     * No-argument constructor for Gson and for callers; every field starts at 0 or null.
     */
    public AccountEntity() {
    }

    protected AccountEntity(Parcel in) {
        accountId = in.readInt();
        userId = in.readInt();
        nickname = in.readString();
        // readList fills an existing list, so one is created first; as a result, after a round
        // trip through a parcel boundType is never null.
        boundType = new ArrayList<>();
        // Integer's class loader is passed for the list elements, which writeList stores together
        // with their type.
        in.readList(boundType, Integer.class.getClassLoader());
        avatarUrl = in.readString();
        avatarCoverUrl = in.readString();
        signature = in.readString();
        phoneNumber = in.readString();
        beatFeedCount = in.readInt();
        likeFeedCount = in.readInt();
        token = in.readString();
        reToken = in.readString();
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getAccountId() {
        return accountId;
    }

    public String getAvatarCoverUrl() {
        return avatarCoverUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getBeatFeedCount() {
        return beatFeedCount;
    }

    /**
     * Returns the stored list itself, so any change the caller makes to it shows up in this
     * entity.
     */
    public ArrayList<Integer> getBoundType() {
        return boundType;
    }

    public int getLikeFeedCount() {
        return likeFeedCount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReToken() {
        return reToken;
    }

    public String getSignature() {
        return signature;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAvatarCoverUrl(String avatarCoverUrl) {
        this.avatarCoverUrl = avatarCoverUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBeatFeedCount(int beatFeedCount) {
        this.beatFeedCount = beatFeedCount;
    }

    public void setBoundType(ArrayList<Integer> boundType) {
        this.boundType = boundType;
    }

    public void setLikeFeedCount(int likeFeedCount) {
        this.likeFeedCount = likeFeedCount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setReToken(String reToken) {
        this.reToken = reToken;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(accountId);
        dest.writeInt(userId);
        // writeString and readString carry null strings through, so nickname and the other string
        // fields may be null.
        dest.writeString(nickname);
        dest.writeList(boundType);
        dest.writeString(avatarUrl);
        dest.writeString(avatarCoverUrl);
        dest.writeString(signature);
        dest.writeString(phoneNumber);
        dest.writeInt(beatFeedCount);
        dest.writeInt(likeFeedCount);
        dest.writeString(token);
        dest.writeString(reToken);
    }
}
