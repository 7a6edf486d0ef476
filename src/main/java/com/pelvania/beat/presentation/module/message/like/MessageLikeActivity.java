/*
 * Message screen for likes. createIntent returns an explicit intent targeting this activity,
 * getToolbarTitle gives the like label, and createComponent supplies MessageActivity with a new
 * LikeFragment on each call.
 */
package com.pelvania.beat.presentation.module.message.like;

import android.content.Context;
import android.content.Intent;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.module.message.MessageActivity;

public final class MessageLikeActivity extends MessageActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, MessageLikeActivity.class);
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.activity_label_message_like);
    }

    @Override
    protected BaseFragment createComponent() {
        return new LikeFragment();
    }
}
