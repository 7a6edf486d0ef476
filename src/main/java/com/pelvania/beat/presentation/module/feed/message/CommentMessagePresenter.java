package com.pelvania.beat.presentation.module.feed.message;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelvania.beat.presentation.model.CommentModel;
import com.pelvania.beat.presentation.model.MessageModel;
import com.pelvania.beat.presentation.module.feed.panel.FeedCommentPresenter;

import javax.inject.Inject;

/**
 * Presenter that begins a reply straight away, using the message restored from state.
 */
public final class CommentMessagePresenter extends FeedCommentPresenter {

    private MessageModel message;

    @Inject
    CommentMessagePresenter() {

    }

    /**
     * Reads the "message" key written by CommentMessageActivity. data must not be null.
     */
    @Override
    public void restoreState(final Bundle data) {
        super.restoreState(data);
        message = data.getParcelable("message");
    }

    /**
     * Super runs first, so the inherited setup exists before the reply starts.
     */
    @Override
    public void initSubscriptions() {
        super.initSubscriptions();
        startReplyFromMessage();
    }

    // Starts a reply to the comment, or to the reply under a root comment, that the message refers to.
    private void startReplyFromMessage() {
        // message is only set by restoreState. Without it, no reply starts.
        if (message == null) return;
        // An empty root id means the message points at a top-level comment; otherwise it points at
        // a reply under that root.
        if (TextUtils.isEmpty(message.getRootCommentId())) {
            startReplyToMessageComment();
        } else {
            startReplyToMessageReply();
        }
    }

    /**
     * Builds a stub comment holding only the message's comment id and account, which is enough to
     * start a reply.
     */
    private void startReplyToMessageComment() {
        final CommentModel comment = new CommentModel();
        comment.setRespondAccount(message.getAccount());
        comment.setId(message.getCommentId());

        startReplyToComment(comment);
    }

    /**
     * The root comment becomes the reply target. The second stub takes its id from getCommentId and
     * its account from the message.
     */
    private void startReplyToMessageReply() {
        final CommentModel replyToComment = new CommentModel();
        final CommentModel comment = new CommentModel();
        replyToComment.setId(message.getRootCommentId());
        comment.setId(message.getCommentId());
        comment.setRespondAccount(message.getAccount());

        startReplyToReply(replyToComment, comment);
    }
}
