/*
 * Screen for system notifications that reuses the message screen from MessageActivity. It supplies
 * only the launch intent, the toolbar title string and a MessageSystemFragment for the base class
 * to host.
 */
package com.pelvania.beat.presentation.module.message.system;

import android.content.Context;
import android.content.Intent;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.module.message.MessageActivity;

/**
 * 系统通知的聊天恩界面
 *
 */
public final class MessageSystemActivity extends MessageActivity {

    /**
     * create intent for this activity
     *
     * @param context context
     * @return intent
     */
    public static Intent createIntent(final Context context) {
        return new Intent(context, MessageSystemActivity.class);
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.activity_label_message_system);
    }

    @Override
    protected BaseFragment createComponent() {
        // A new fragment is built on each call, and its presenter is injected later in the
        // fragment's own checkPrerequisites.
        return new MessageSystemFragment();
    }
}
