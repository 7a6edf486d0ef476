/*
 * Holds the access token and the refresh token that the API sends as JSON under "token" and
 * "reToken", and carries the pair between Android components as a Parcelable.
 */
package com.pelvania.beat.data.repository.datastore.cloud.token;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 认证Token
 */
public final class AuthToken implements Parcelable {

  @SerializedName("token")
  private String token;

  /**
   * Mapped from the JSON key "reToken"; TokenRefreshHandler reads this value from the cache when
   * it asks for a new pair.
   */
  @SerializedName("reToken")
  private String refreshToken;

  public AuthToken() {
  }

  /**
   * Reads the fields in the same order writeToParcel writes them, token first and then
   * refreshToken; changing one order without the other swaps the two values.
   */
  protected AuthToken(Parcel in) {
    token = in.readString();
    refreshToken = in.readString();
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(token);
    dest.writeString(refreshToken);
  }

  public static final Parcelable.Creator<AuthToken> CREATOR = new Parcelable.Creator<AuthToken>() {
    @Override
    public AuthToken createFromParcel(Parcel in) {
      return new AuthToken(in);
    }

    @Override
    public AuthToken[] newArray(int size) {
      return new AuthToken[size];
    }
  };
}
