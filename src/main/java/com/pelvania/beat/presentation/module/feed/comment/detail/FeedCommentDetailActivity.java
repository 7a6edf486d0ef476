/*
 * Opens the comment-detail screen for one comment of a feed. newIntent stores the feed and the
 * comment as parcelable extras under "feed" and "comment". createComponent reads them back from
 * the launching intent and copies them into a fresh argument Bundle under the same keys. It then
 * returns a FeedCommentDetailFragment, which the base activity hosts.
 */
package com.pelvania.beat.presentation.module.feed.comment.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.model.CommentModel;
import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.module.feed.panel.FeedActivity;

public final class FeedCommentDetailActivity extends FeedActivity {

    public static Intent newIntent(Context context, FeedModel feedModel, CommentModel commentModel) {
        Intent intent = new Intent(context, FeedCommentDetailActivity.class);
        intent.putExtra("feed", feedModel);
        intent.putExtra("comment", commentModel);
        return intent;
    }

    @Override
    protected String getToolbarTitle() {
        return getResources().getString(R.string.activity_label_comment_detail);
    }

    @Override
    protected BaseFragment createComponent() {
        feedFragment = new FeedCommentDetailFragment();
        // getParcelableExtra returns null for a missing extra, and that null is copied into the
        // Bundle unchanged, so both keys must stay in step with newIntent.
        FeedModel feedModel = getIntent().getParcelableExtra("feed");
        CommentModel commentModel = getIntent().getParcelableExtra("comment");
        Bundle bundle = new Bundle();
        bundle.putParcelable("feed", feedModel);
        bundle.putParcelable("comment", commentModel);
        feedFragment.setArguments(bundle);
        panelController = feedFragment;
        return feedFragment;
    }
}
