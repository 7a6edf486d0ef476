/*
 * Shows the comment message list and, on a row tap, builds a three-action dialog whose buttons
 * call back into CommentPresenter to open the feed, reply or delete. The presenter field is set
 * only when checkPrerequisites runs the MessageComponent injection, so getPresenter returns null
 * until then. hideLoading switches the shared view container to its child at index 2 and fills the
 * empty view with comment-specific icon and text.
 */
package com.pelvania.beat.presentation.module.message.comment;

import android.view.View;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.model.MessageModel;
import com.pelvania.beat.presentation.module.message.MessageComponent;
import com.pelvania.beat.presentation.module.message.MessageFragment;
import com.pelvania.beat.presentation.module.message.MessagePresenter;
import com.pelvania.beat.presentation.widget.dialog.ActionsDialogFragment;
import com.pelvania.beat.presentation.widget.dialog.BaseDialogFragment;

import javax.inject.Inject;

/**
 * Comment message list. A tap on a row opens an action dialog that dispatches to
 * CommentPresenter.
 */
public final class CommentFragment extends MessageFragment {

    @Inject
    CommentPresenter presenter;

    @Override
    protected MessagePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected boolean checkPrerequisites() throws IllegalStateException {
        // Populates the @Inject presenter field before anything uses getPresenter; the method
        // never returns false.
        getInjectable(MessageComponent.class).injectCommentFragment(this);
        return true;
    }

    @Override
    public void hideLoading() {
        // Selects the container's child at index 2, then sets the empty view's comment icon and
        // description text.
        vViewContainer.setDisplayedChild(2);
        vIceEmptyView.setIceIcon(R.drawable.message_comment_empty_icon);
        vIceEmptyView.setIceDesText(getString(R.string.message_comment_empty_des));
    }

    @Override
    public void showItemActions(final MessageModel model, final int position) {
        // The above, middle and below slots map to open feed, reply and delete, and the captured
        // model and position are passed through to the presenter unchanged.
        ActionsDialogFragment dialog = (ActionsDialogFragment) new ActionsDialogFragment.ActionsBuilder()
                .setId(4)
                .setAboveAction(getString(R.string.view_feed_detail))
                .setMiddleAction(getString(R.string.reply_comment))
                .setBelowAction(getString(R.string.delete_comment))
                .setListener(new BaseDialogFragment.DialogActionListener() {
                    @Override
                    public boolean onAction(int action, View target, String tag) {
                        // Actions are told apart by the tapped view's id, not by the action code
                        // or tag, and the listener returns true for every id, including one that
                        // matches none of the three branches.
                        final int id = target.getId();
                        if (id == R.id.action_above) {
                            presenter.openFeed(model, position);
                        } else if (id == R.id.action_middle) {
                            presenter.replyComment(model, position);
                        } else if (id == R.id.action_below) {
                            presenter.deleteComment(model, position);
                        }
                        return true;
                    }
                })
                .build();
        dialog.show(getFragmentManager(), "");
    }
}
