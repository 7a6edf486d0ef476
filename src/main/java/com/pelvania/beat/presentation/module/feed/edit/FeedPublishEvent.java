/*
 * Carries a feed model and the platform codes chosen in the publish panel, and can be written to
 * and rebuilt from a Parcel. writeToParcel writes the model and then the list, and the private
 * Parcel constructor reads them back in that same order, so the two must change together.
 */
package com.pelvania.beat.presentation.module.feed.edit;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvania.beat.presentation.model.FeedModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Publish event.
 *
 */
public final class FeedPublishEvent implements Parcelable {
  private FeedModel model;
  private List<Integer> platforms;

  FeedPublishEvent() { }

  public FeedModel getModel() {
    return model;
  }

  public void setModel(FeedModel model) {
    this.model = model;
    
  }

  void setPlatforms(List<Integer> platforms) {
    this.platforms = platforms;
    
  }

  public List<Integer> getPlatforms() {
    return platforms;  
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel out, int flags) {
    out.writeParcelable(model, flags);
    out.writeList(platforms);
  }

  private FeedPublishEvent(Parcel in) {
    this.model = in.readParcelable(FeedModel.class.getClassLoader());
    // The list is created before readList fills it, so a rebuilt event always has a non-null list,
    // empty if nothing was written.
    this.platforms = new ArrayList<Integer>();
    in.readList(this.platforms, Integer.class.getClassLoader());
  }

  public static final Parcelable.Creator<FeedPublishEvent> CREATOR = new Parcelable.Creator<FeedPublishEvent>() {
    @Override
    public FeedPublishEvent createFromParcel(Parcel source) {
      return new FeedPublishEvent(source);
    }

    @Override
    public FeedPublishEvent[] newArray(int size) {
      return new FeedPublishEvent[size];
    }
  };
}
