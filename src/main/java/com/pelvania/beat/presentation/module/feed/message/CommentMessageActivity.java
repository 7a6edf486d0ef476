/*
 * An activity that opens the feed screen on a CommentMessageFragment. The feed and message travel
 * from intent extras into the fragment's arguments. createIntent writes the extras under the keys
 * "feed" and "message", and createComponent reads them back, so both methods must use the same
 * keys.
 */
package com.pelvania.beat.presentation.module.feed.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.model.MessageModel;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.module.feed.panel.FeedActivity;

public final class CommentMessageActivity extends FeedActivity {

    public static Intent createIntent(final Context context, final FeedModel feed, final MessageModel message) {
        final Intent intent = new Intent(context, CommentMessageActivity.class);

        intent.putExtra("feed", feed);
        intent.putExtra("message", message);

        return intent;
    }

    @Override
    protected BaseFragment createComponent() {
        // A missing extra yields null here, and the presenter starts no reply when its message is
        // null.
        final FeedModel feed = getIntent().getParcelableExtra("feed");
        final MessageModel message = getIntent().getParcelableExtra("message");
        final Bundle args = new Bundle();
        args.putParcelable("feed", feed);
        args.putParcelable("message", message);
        feedFragment = new CommentMessageFragment();
        feedFragment.setArguments(args);
        // The same fragment instance also fills the panelController role inherited from
        // FeedActivity, besides being feedFragment.
        panelController = feedFragment;
        return feedFragment;
    }
}
