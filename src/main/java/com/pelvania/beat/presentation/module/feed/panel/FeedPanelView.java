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
  void showContent(String content);

  void showTitle(String title);

  void showUserName(String userName);

  void showFeed(FeedModel feedModel);

  void showUserInfo(String commentUserAccountId, String commentUserName);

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

  void showLoadMore();

  void appendComments(List<CommentModel> comments);

  void updateFeed(FeedModel feedModel);

  void markReplyRead(CommentModel commentModel, CommentModel replyModel, int groupPosition, int childPosition);

  /**
   * The reply is added under commentModel, at group groupPosition and child childPosition.
   */
  void insertReply(CommentModel commentModel, CommentModel replyModel, int groupPosition, int childPosition);

  void showCommentMenu(CommentModel comment);

  /**
   * Swaps comment for updated at the same group and child slot.
   */
  void replaceComment(CommentModel comment, CommentModel updated, int groupPosition, int childPosition);

  /**
   * Takes both a count and a total, so the view can show the two separately.
   */
  void updateCommentCount(int groupPosition, int count, int total);

  void removeComment(CommentModel comment, int groupPosition);

  void showFeedDetail(FeedModel feedModel);

  void showReplyList(CommentModel commentModel, int position);

  void navigateTo(String url);

  void updateCommentStatus(CommentModel commentModel, int position);

  void removeFeed(FeedModel feedModel);

  void showCommentCount(CommentModel comment, int groupPosition);

  void updateReplyState(CommentModel comment, CommentModel commentChild, int position, int position1);

  void openUrl(String remoteUrl);

  void updateCommentLikes(CommentModel commentModel, int position);

  void showLikeCount(int likedCount);

  void showPageNumber(int page);

  void showDialog(String commentReplied, String feedCommentReplySuccess);

  void showFeedDeleted();

  void showAvatar(String accountPhoto);

  void showTime(String text);

  void showMadePrivate();

  void showMadePublic();

  void showKeyboard();

  void showFeedReported();
}
