package com.pelvania.beat.presentation.module.feed.panel;

import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.model.CommentModel;
import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.view.PageView;

import java.util.List;

/**
 * Everything the panel presenter can ask the screen to do. Positions passed in refer to the list
 * the view itself displays.
 */
public interface FeedPanelView extends PageView {
  void playSmallVideo(String videoUrl);

  void playLargeVideo(String videoUrl);

  void showUserName(String userName);

  void showShareDialog(FeedModel feedModel);

  void showLargeVideoPaused(String videoUrl, String thumbnailUrl);

  void showAccount(AccountModel accountModel);

  void showComments(List<CommentModel> comments);

  void showNoMoreComments();

  void showCommentReported();

  void showShielded();

  /**
   * Takes a flag for both states, unlike the paired show/hide methods.
   */
  void setRefreshing(boolean refreshing);

  void showMessage(String error);

  void showCommentIllegal();

  void showCommentPosted();

  void showCommentDeleted();

  void showReplyDeleted();

  void finishView();

  void showToast(String message);

  void showReplyPosted();

  void enableRefresh();

  void disableRefresh();

  void stopVideos();

  void appendComments(List<CommentModel> comments);

  void showPublicFeedMenu(FeedModel feedModel);

  void removeReply(CommentModel commentModel, CommentModel replyModel, int groupPosition, int childPosition);

  /**
   * Menu for a reply when the viewer owns the feed: report or delete.
   */
  void showReportOrDeleteReplyMenu(CommentModel commentModel, CommentModel replyModel, int groupPosition, int childPosition);

  void showNewComment(CommentModel comment);

  /**
   * Menu for the viewer's own reply: delete.
   */
  void showDeleteReplyMenu(CommentModel comment, CommentModel reply, int groupPosition, int childPosition);

  /**
   * Inserts count replies into the group, starting at child position from.
   */
  void insertReplies(int groupPosition, int from, int count);

  void showDeleteCommentMenu(CommentModel comment, int groupPosition);

  void showOthersFeedMenu(FeedModel feedModel);

  void showReportCommentMenu(CommentModel commentModel, int position);

  void navigateTo(String url);

  void removeTopComment(CommentModel commentModel, int position);

  void showPrivateFeedMenu(FeedModel feedModel);

  void showReportOrDeleteCommentMenu(CommentModel comment, int groupPosition);

  void showReportReplyMenu(CommentModel comment, CommentModel reply, int groupPosition, int childPosition);

  void openUrl(String remoteUrl);

  void showNewReply(CommentModel replyModel, int groupPosition);

  void showLikeCount(int likedCount);

  void showPageNumber(int page);

  void showSmallVideoPaused(String videoUrl, String thumbnailUrl);

  void showFeedDeleted();

  void showAvatar(String accountPhoto);

  void showTime(String text);

  void showMadePrivate();

  void showMadePublic();

  void showKeyboard();

  void showFeedReported();
}
