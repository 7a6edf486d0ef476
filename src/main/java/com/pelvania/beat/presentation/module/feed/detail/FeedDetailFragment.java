/*
 * Fragment for the feed-detail screen. It takes all its behaviour from FeedFragment except the
 * presenter type, which checkPrerequisites obtains through injectDetailView. It also expands the
 * app bar as soon as the view exists.
 */
package com.pelvania.beat.presentation.module.feed.detail;

import android.os.Bundle;
import android.view.View;

import com.pelvania.beat.presentation.module.feed.panel.FeedCommentPresenter;
import com.pelvania.beat.presentation.module.feed.panel.FeedFragment;
import com.pelvania.beat.presentation.module.feed.panel.FeedPanelComponent;

import javax.inject.Inject;

public final class FeedDetailFragment extends FeedFragment {

    @Inject
    FeedDetailPresenter presenter;

    @Override
    protected FeedCommentPresenter presenter() {
        return this.presenter;
    }

    @Override
    protected boolean checkPrerequisites() throws IllegalStateException {
        // Uses injectDetailView for this fragment type. presenter() returns null until this runs.
        getInjectable(FeedPanelComponent.class).injectDetailView(this);
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super.onViewCreated, so the base view setup finishes before the app bar is
        // expanded.
        this.expandAppBar();
    }

}
