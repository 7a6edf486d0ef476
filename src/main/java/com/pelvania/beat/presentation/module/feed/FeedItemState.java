package com.pelvania.beat.presentation.module.feed;

import com.pelvania.beat.presentation.model.FeedModel;

/**
 * Pairs a fixed list position with a model and a count that can be replaced. The setters return
 * this so calls can be chained.
 */
public final class FeedItemState {
  private final int position;

  private FeedModel model;

  private int count;

  public FeedItemState(int position) {
    this.position = position;
  }

  public int getPosition() {
    return position;
  }

  public FeedItemState setCount(int count) {

    this.count = count;
    return this;
  }

  public int getCount() {
    return count;
  }

  public FeedItemState setModel(FeedModel model) {
    this.model = model;
    return this;
  }

  public FeedModel getModel() {
    return model;
  }
}
