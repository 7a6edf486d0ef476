package com.pelvania.beat.presentation.module.reminder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Push of type 3: a notification that opens a web page. Parsed by Gson from the push JSON and
 * handed through intents, so it carries its own CREATOR.
 */
public final class NormalMsg extends PushMsg implements Parcelable {

  @SerializedName("title")
  private String title;

  @SerializedName("content")
  private String content;

  @SerializedName("url")
  private String url;

  public NormalMsg() {
  }

  /**
   * Order must mirror writeToParcel: base fields, then title, content and url.
   */
  protected NormalMsg(Parcel in) {
    super(in);
    title = in.readString();
    content = in.readString();
    url = in.readString();
  }

  public static final Creator<NormalMsg> CREATOR = new Creator<NormalMsg>() {
    @Override
    public NormalMsg createFromParcel(Parcel in) {
      return new NormalMsg(in);
    }

    @Override
    public NormalMsg[] newArray(int size) {
      return new NormalMsg[size];
    }
  };

  public String getTitle() {
    return title;
  }

  public String getContent() {
    return content;
  }

  public String getUrl() {
    return url;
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
    dest.writeString(url);
  }
}
