/*
 * Presenter for the comment message list: a row tap asks the view for the action dialog, and the
 * dialog's choices come back as replyComment, deleteComment or the base openFeed. deleteComment
 * stores the message in currentMessage, runs the base delete, then sends a delete request through
 * deleteCommentUseCase and keeps the subscription in subscriptions. On completion a root comment's
 * feed gets a decremented comment total posted on the event bus. On error the view shows a message
 * unless the error is DenyDeleteCommentException.
 */
package com.pelvania.beat.presentation.module.message.comment;

import android.text.TextUtils;

import com.pelvania.beat.data.exception.DenyDeleteCommentException;
import com.pelvania.beat.domain.Section;
import com.pelvania.beat.domain.exception.ErrorSource;
import com.pelvania.beat.domain.exception.ErrorWrapper;
import com.pelvania.beat.domain.repository.param.CommentParam;
import com.pelvania.beat.domain.subscriber.DefaultSubscriber;
import com.pelvania.beat.domain.subscriber.comment.DetailUseCase;
import com.pelvania.beat.presentation.error.ExceptionMessages;
import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.model.MessageModel;
import com.pelvania.beat.presentation.module.Navigator;
import com.pelvania.beat.presentation.module.feed.FeedItemState;
import com.pelvania.beat.presentation.module.message.MessagePresenter;
import com.pelvania.beat.presentation.module.reminder.ReminderMsg;

import javax.inject.Inject;

/**
 * Presenter for comment messages. A tap opens the comment action dialog. A comment delete
 * updates the feed's comment count once the server call completes.
 */
public class CommentPresenter extends MessagePresenter {

    /**
     * Message from the latest deleteComment call; read when a delete request completes to build
     * the feed update, and overwritten by each new delete.
     */
    private MessageModel currentMessage;

    @Inject
    DetailUseCase deleteCommentUseCase;

    @Inject
    CommentPresenter() {
    }

    @Override
    protected void onReminderReceived(ReminderMsg msg) {
        // Only reminders whose type equals getMessageType, which is 0 here, set the comment
        // reminder to 1; all others are ignored.
        if (msg.getRemindType() == getMessageType()) {
            reminderManager.setCommentRemind(1);
        }
    }

    @Override
    public void onItemClick(MessageModel model, int position) {
        view.showItemActions(model, position);
    }

    void deleteComment(MessageModel message, int position) {
        // Stored before the request is sent, so the completion handler can read it.
        currentMessage = message;
        deleteMessage(message, position);
        // request delete.
        CommentParam param = new CommentParam()
                .setCommentId(message.getCommentId())
                .setAccountId(account.getAccountId());
        subscriptions.add(deleteCommentUseCase.execute(new DeleteCommentSubscriber(), param));
    }

    private void updateFeedCommentCount(int code) {
        if (currentMessage != null) {
            // Only a message with a feed id and no root comment id counts as a root comment;
            // replies leave the feed total untouched.
            if (!TextUtils.isEmpty(currentMessage.getFeedId())
                    && TextUtils.isEmpty(currentMessage.getRootCommentId())) {
                // root Comment, update the comment count of Feed
                FeedModel feed = new FeedModel();
                feed.setFeedId(currentMessage.getFeedId());
                // minus one
                feed.setCommentTotal(currentMessage.getCommentTotal() - 1);
                // send event
                eventBus.post(new FeedItemState(128)
                        .setCode(code)
                        .setModel(feed));
            }
        }
    }

    private void showDeleteError(ErrorSource error) {
        // Drops the message when no view is attached.
        if (view != null) {
            String message = ExceptionMessages.getErrorMessage(view.context(), error.getException());
            view.showError(message);
        }
    }

    private void onDeleteCommentError(Throwable throwable) {
        // A DenyDeleteCommentException shows nothing; any other error is wrapped in ErrorWrapper
        // and turned into text by ExceptionMessages.
        if (!(throwable instanceof DenyDeleteCommentException)) {
            showDeleteError(new ErrorWrapper((Exception) throwable));
        }
    }

    private void onDeleteCommentCompleted() {
        // The feed count update runs only on completion, never on the error path.
        updateFeedCommentCount(598);
    }

    void replyComment(MessageModel model, int position) {
        // Builds a minimal feed holding only the id and the message's account, just enough to
        // navigate to the comment screen.
        FeedModel feed = new FeedModel();
        feed.setFeedId(model.getFeedId());
        feed.setAccountModel(model.getAccount());
        Navigator.toCommentMessage(view.context(), feed, model);
    }

    @Override
    protected int getMessageType() {
        // Compared against ReminderMsg.getRemindType in onReminderReceived.
        return 0;
    }

    /**
     * onCompleted leads to the feed count update. onError goes to onDeleteCommentError.
     */
    private final class DeleteCommentSubscriber extends DefaultSubscriber<Section> {

        @Override
        public void onCompleted() {
            onDeleteCommentCompleted();
        }

        @Override
        public void onError(Throwable e) {
            onDeleteCommentError(e);
        }

    }

}
