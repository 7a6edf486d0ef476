/*
 * Comment-screen variant of FeedFragment. It gets its presenter from FeedPanelComponent and, once
 * its view exists, collapses the app bar and shows the keyboard on the comment input.
 */
package com.pelvania.beat.presentation.module.feed.comment;

import android.os.Bundle;
import android.view.View;

import com.pelvania.beat.presentation.module.feed.panel.FeedFragment;
import com.pelvania.beat.presentation.module.feed.panel.FeedPanelComponent;
import com.pelvania.toolkit.util.KeyboardUtils;

import javax.inject.Inject;

public final class FeedCommentFragment extends FeedFragment {

    @Inject
    FeedCommentPresenter presenter;

    @Override
    protected FeedCommentPresenter presenter() {
        // Returns whatever injectCommentView stored, so it is null until checkPrerequisites has
        // run.
        return presenter;
    }

    @Override
    protected boolean checkPrerequisites() throws IllegalStateException {
        // Injection happens here rather than in a constructor, so it must run before presenter()
        // is used.
        getInjectable(FeedPanelComponent.class).injectCommentView(this);
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        collapseAppBar();
        KeyboardUtils.showKeyboard(vComment);
    }
}
