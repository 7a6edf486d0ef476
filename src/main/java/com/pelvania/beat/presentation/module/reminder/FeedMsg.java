package com.pelvania.beat.presentation.module.reminder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Push of type 4: a notification that opens a feed's detail. Parsed by Gson from the push JSON,
 * with its own CREATOR so it survives a Parcel as a FeedMsg.
 */
public final class FeedMsg extends PushMsg implements Parcelable {

  @SerializedName("title")
  private String title;

  @SerializedName("content")
  private String content;

  @SerializedName("feedId")
  private String feedId;

  public FeedMsg() {
  }

  /**
   * Order must mirror writeToParcel: base fields, then title, content and feedId.
   */
  protected FeedMsg(Parcel in) {
    super(in);
    title = in.readString();
    content = in.readString();
    feedId = in.readString();
  }

  public static final Creator<FeedMsg> CREATOR = new Creator<FeedMsg>() {
    @Override
    public FeedMsg createFromParcel(Parcel in) {
      return new FeedMsg(in);
    }

    @Override
    public FeedMsg[] newArray(int size) {
      return new FeedMsg[size];
    }
  };

  public String getTitle() {
    return title;
  }

  public String getContent() {
    return content;
  }

  public String getFeedId() {
    return feedId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(title);
    dest.writeString(content);
    dest.writeString(feedId);
  }
}
