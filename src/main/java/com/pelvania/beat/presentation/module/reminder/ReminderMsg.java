/*
 * Push payload that JPushReceiver posts to the event bus. It adds remindType, read by Gson from
 * the key "remindType", to the fields of PushMsg.
 */
package com.pelvania.beat.presentation.module.reminder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class ReminderMsg extends PushMsg implements Parcelable {

  @SerializedName("remindType")
  private int remindType;

  public ReminderMsg() {
  }

  /**
   * The Parcel layout is type, extra, remindType, type, extra. This constructor and writeToParcel
   * must keep that exact order, because a mismatch shifts every later read.
   */
  protected ReminderMsg(Parcel in) {
    super(in);
    remindType = in.readInt();
    type = in.readInt();
    extra = in.readString();
  }

  public static final Creator<ReminderMsg> CREATOR = new Creator<ReminderMsg>() {
    @Override
    public ReminderMsg createFromParcel(Parcel in) {
      return new ReminderMsg(in);
    }

    @Override
    public ReminderMsg[] newArray(int size) {
      return new ReminderMsg[size];
    }
  };

  public int getRemindType() {
    return remindType;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(remindType);
    dest.writeInt(type);
    dest.writeString(extra);
  }
}
