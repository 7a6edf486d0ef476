/*
 * Base push payload read by Gson, which fills type from the JSON key "type" and extra from "f".
 * Its Parcel form is an int followed by a string.
 */
package com.pelvania.beat.presentation.module.reminder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

class PushMsg implements Parcelable {

  @SerializedName("type")
  protected int type;

  @SerializedName("f")
  String extra;

  PushMsg() {
  }

  /**
   * Reads in the same order that writeToParcel writes; ReminderMsg appends its own fields after
   * these two.
   */
  protected PushMsg(Parcel in) {
    type = in.readInt();
    extra = in.readString();
  }

  public static final Creator<PushMsg> CREATOR = new Creator<PushMsg>() {
    @Override
    public PushMsg createFromParcel(Parcel in) {
      return new PushMsg(in);
    }

    @Override
    public PushMsg[] newArray(int size) {
      return new PushMsg[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  public int getType() {
    return type;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(type);
    dest.writeString(extra);
  }
}
