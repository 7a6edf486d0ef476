package com.pelvania.beat.presentation.module.feed;

import com.pelvania.beat.presentation.model.FeedModel;

/**
 * Pairs the source type of the list that posts it with a model and an event code that can be
 * replaced. The setters return this so calls can be chained.
 */
public final class FeedItemState {
  private final int source;

  private FeedModel model;

  private int code;

  public FeedItemState(int source) {
    this.source = source;
  }

  public int getSource() {
    return source;
  }

  public FeedItemState setCode(int code) {

    this.code = code;
    return this;
  }

  public int getCode() {
    return code;
  }

  public FeedItemState setModel(FeedModel model) {
    this.model = model;
    return this;
  }

  public FeedModel getModel() {
    return model;
  }
}
