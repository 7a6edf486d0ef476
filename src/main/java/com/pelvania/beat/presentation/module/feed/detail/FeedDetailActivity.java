/*
 * Opens the feed-detail screen: newIntent stores the feed under "feed", and createComponent copies
 * that extra into the argument Bundle of a new FeedDetailFragment, which the base activity then
 * hosts.
 */
package com.pelvania.beat.presentation.module.feed.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.module.feed.panel.FeedActivity;

public final class FeedDetailActivity extends FeedActivity {

    public static Intent newIntent(Context context, FeedModel feedModel) {
        Intent intent = new Intent(context, FeedDetailActivity.class);
        intent.putExtra("feed", feedModel);
        return intent;
    }

    @Override
    protected BaseFragment createComponent() {
        FeedModel feedModel = getIntent().getParcelableExtra("feed");
        Bundle bundle = new Bundle();
        bundle.putParcelable("feed", feedModel);
        feedFragment = new FeedDetailFragment();
        feedFragment.setArguments(bundle);
        // The fragment is kept as both feedFragment and panelController, two fields inherited from
        // FeedActivity.
        panelController = feedFragment;
        return feedFragment;
    }
}
