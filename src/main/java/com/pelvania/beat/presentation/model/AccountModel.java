/*
 * Holds one account's profile, counters and tokens and lets Android pass it between components as
 * a Parcelable. writeToParcel writes the twelve fields in a fixed order. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two methods must always
 * change together. CommentModel, FeedModel and MessageModel embed it as a nested Parcelable.
 */
package com.pelvania.beat.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class AccountModel implements Parcelable {
    private int accountId;
    private int userId;
    private String nickname;
    /**
     * The no-arg constructor leaves this null, but after unparceling it is always a non-null list
     * because the Parcel constructor creates it before filling it.
     */
    private ArrayList<Integer> boundType;
    private String avatarUrl;
    private String avatarCoverUrl;
    private String signature;
    private String phoneNumber;
    private int beatFeedCount;
    private int likeFeedCount;
    private String token;
    private String reToken;
    public AccountModel() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A mismatch shifts every
     * later read: swapping the first two reads would silently exchange accountId and userId, and
     * an extra string read between them would misread every following int.
     */
    protected AccountModel(Parcel in) {
        accountId = in.readInt();
        userId = in.readInt();
        nickname = in.readString();
        boundType = new ArrayList<>();
        // readList fills the list it is given rather than returning a new one, so the list must
        // exist first.
        in.readList(boundType,Integer.class.getClassLoader());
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
     * Android finds this CREATOR to rebuild instances and arrays from a Parcel, including when the
     * other models call readParcelable with this class's loader.
     */
    public static final Creator<AccountModel> CREATOR = new Creator<AccountModel>() {
        @Override
        public AccountModel createFromParcel(Parcel in) {
            return new AccountModel(in);
        }

        @Override
        public AccountModel[] newArray(int size) {
            return new AccountModel[size];
        }
    };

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
     * Returns the stored list itself, so any change the caller makes also changes this model.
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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(accountId);
        dest.writeInt(userId);
        dest.writeString(nickname);
        // Pairs with readList in the constructor, and each element is stored with its own type
        // tag.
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
