/*
 * A feed fragment for replying from a message. It gets CommentMessagePresenter through
 * FeedPanelComponent injection, hands that presenter to the base class through presenter(), and
 * collapses the app bar once the base view setup has finished.
 */
package com.pelvania.beat.presentation.module.feed.message;

import android.os.Bundle;
import android.view.View;

import com.pelvania.beat.presentation.module.feed.panel.FeedCommentPresenter;
import com.pelvania.beat.presentation.module.feed.panel.FeedFragment;
import com.pelvania.beat.presentation.module.feed.panel.FeedPanelComponent;
import com.pelvania.toolkit.util.DelayRunner;

import javax.inject.Inject;

public final class CommentMessageFragment extends FeedFragment {

    @Inject CommentMessagePresenter presenter;

    @Override
    protected FeedCommentPresenter presenter() {
        return presenter;
    }

    @Override
    protected boolean checkPrerequisites() throws IllegalStateException {
        // This call fills the presenter field that presenter() returns. The check itself always
        // returns true.
        getInjectable(FeedPanelComponent.class).injectMessageView(this);
        return true;
    }

    public void focusCommentInput(final int mode) {
        // Focus on the comment field is requested 500 milliseconds later rather than at once.
        new DelayRunner().postDelayed(new Runnable() {
            @Override
            public void run() {
                vComment.requestFocus();
            }
        }, 500);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super.onViewCreated, so the base view setup is done before the app bar
        // collapses.
        collapseAppBar();
    }
}
