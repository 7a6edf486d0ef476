package com.pelvania.beat.presentation.module.feed.panel;

import com.pelvania.beat.presentation.di2.ActivityModule;
import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.module.feed.comment.FeedCommentFragment;
import com.pelvania.beat.presentation.module.feed.comment.detail.FeedCommentDetailFragment;
import com.pelvania.beat.presentation.module.feed.detail.FeedDetailFragment;
import com.pelvania.beat.presentation.module.feed.message.CommentMessageFragment;

import dagger.Component;

/**
 * Depending on AppComponent is why the builder insists on appComponent. Repositories,
 * executors, the bus and FeedSettings all come from it.
 */
@Component(dependencies = {AppComponent.class},
    modules = {ActivityModule.class, FeedPanelModule.class})
public interface FeedPanelComponent {
  // These four fragments are the only targets. Another fragment type needs its own method here.
  void injectCommentView(FeedCommentFragment fragment);

  void injectCommentDetailView(FeedCommentDetailFragment fragment);

  void injectDetailView(FeedDetailFragment fragment);

  void injectMessageView(CommentMessageFragment fragment);
}
