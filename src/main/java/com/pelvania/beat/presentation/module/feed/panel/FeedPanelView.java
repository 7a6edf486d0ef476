/*
 * Declares the screen operations a presenter drives, on top of PageView. They cover playback and
 * thumbnails for a small and a large video, and the feed header with name, avatar, title, lock
 * icon and like and comment counts. A comment list is updated by group and child position, and
 * report or delete menus are chosen per feed, comment or reply.
 */
package com.pelvania.beat.presentation.module.feed.panel;

import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.model.CommentModel;
import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.view.PageView;

import java.util.List;

public interface FeedPanelView extends PageView {
  void playSmallVideo(String videoUrl);

  void playLargeVideo(String videoUrl);

  void showUserName(String userName);

  void showShareDialog(FeedModel feedModel);

  void showLargeVideoPaused(String videoUrl, String thumbnailUrl);

  void openAccount(AccountModel accountModel);

  void showComments(List<CommentModel> comments);

  void showNoMoreComments();

  void showCommentReported();

  void showShielded();

  void setLiked(boolean liked);

  void showTitle(String title);

  void showCommentIllegal();

  void showCommentPosted();

  void showCommentDeleted();

  void showReplyDeleted();

  void finishView();

  void showReplyInput(String nickname);

  void showReplyPosted();

  void hideTitle();

  void showLockIcon();

  void stopVideos();

  void appendComments(List<CommentModel> comments);

  void showPublicFeedMenu(FeedModel feedModel);

  /**
   * Takes the same four arguments as the reply menus: parent comment, reply, group position, child
   * position.
   */
  void removeReply(CommentModel commentModel, CommentModel replyModel, int groupPosition, int childPosition);

  /**
   * Menu for a reply when the viewer owns the feed: report or delete.
   */
  void showReportOrDeleteReplyMenu(CommentModel commentModel, CommentModel replyModel, int groupPosition, int childPosition);

  /**
   * Takes no position, while showNewReply needs the group position of the parent.
   */
  void showNewComment(CommentModel comment);

  /**
   * Menu for the viewer's own reply: delete.
   */
  void showDeleteReplyMenu(CommentModel comment, CommentModel reply, int groupPosition, int childPosition);

  /**
   * Inserts count replies into the group, starting at child position from.
   */
  void insertReplies(int groupPosition, int from, int count);

  /**
   * Comment menus take only the group position; reply menus also take the child position.
   */
  void showDeleteCommentMenu(CommentModel comment, int groupPosition);

  void showOthersFeedMenu(FeedModel feedModel);

  void showReportCommentMenu(CommentModel commentModel, int position);

  void showCommentHint(String hint);

  void removeTopComment(CommentModel commentModel, int position);

  /**
   * One of three feed menus, public, private and others', each given the FeedModel.
   */
  void showPrivateFeedMenu(FeedModel feedModel);

  void showReportOrDeleteCommentMenu(CommentModel comment, int groupPosition);

  void showReportReplyMenu(CommentModel comment, CommentModel reply, int groupPosition, int childPosition);

  void showLargeThumbnail(String thumbnailUrl);

  void showNewReply(CommentModel replyModel, int groupPosition);

  void showCommentCount(int commentCount);

  void showLikeCount(int likeCount);

  void showSmallVideoPaused(String videoUrl, String thumbnailUrl);

  void showFeedDeleted();

  void showSmallThumbnail(String thumbnailUrl);

  void showAvatar(String avatarUrl);

  void showMadePrivate();

  void showMadePublic();

  void hideLockIcon();

  void showFeedReported();
}
