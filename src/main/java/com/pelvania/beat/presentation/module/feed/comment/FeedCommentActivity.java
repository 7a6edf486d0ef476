/*
 * Opens the comment screen for one feed. newIntent stores a FeedModel in the intent under "feed".
 * createComponent, called through the FeedActivity base, reads it back into the arguments of a new
 * FeedCommentFragment, which also becomes the panel controller.
 */
package com.pelvania.beat.presentation.module.feed.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.module.feed.panel.FeedActivity;

public final class FeedCommentActivity extends FeedActivity {

    public static Intent newIntent(Context context, FeedModel feedModel) {
        Intent intent = new Intent(context, FeedCommentActivity.class);
        intent.putExtra("feed", feedModel);
        return intent;
    }

    @Override
    protected BaseFragment createComponent() {
        // If the intent has no "feed" extra this is null, and the null is passed on in the
        // fragment arguments.
        FeedModel feedModel = getIntent().getParcelableExtra("feed");
        Bundle args = new Bundle();
        args.putParcelable("feed", feedModel);

        feedFragment = new FeedCommentFragment();
        feedFragment.setArguments(args);
        panelController = feedFragment;
        return feedFragment;
    }
}
