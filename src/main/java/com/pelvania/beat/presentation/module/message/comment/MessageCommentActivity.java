/*
 * Message screen for comments. createIntent builds an explicit intent that launches it,
 * getToolbarTitle supplies the comment label, and createComponent hands MessageActivity a new
 * CommentFragment each time it is called.
 */
package com.pelvania.beat.presentation.module.message.comment;

import android.content.Context;
import android.content.Intent;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.module.message.MessageActivity;

public final class MessageCommentActivity extends MessageActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, MessageCommentActivity.class);
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.activity_label_message_comment);
    }

    @Override
    protected BaseFragment createComponent() {
        return new CommentFragment();
    }
}
