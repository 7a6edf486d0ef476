/*
 * Presenter for the like message list. A row tap goes straight to the base openFeed, with no
 * action dialog. A reminder whose type matches getMessageType sets the like reminder to 1.
 */
package com.pelvania.beat.presentation.module.message.like;

import com.pelvania.beat.presentation.model.MessageModel;
import com.pelvania.beat.presentation.module.message.MessagePresenter;
import com.pelvania.beat.presentation.module.reminder.ReminderMsg;

import javax.inject.Inject;

public class LikePresenter extends MessagePresenter {

    @Inject
    LikePresenter() {
    }

    @Override
    protected void onReminderReceived(ReminderMsg msg) {
        if (msg.getRemindType() == getMessageType()) {
            reminderManager.setLikeRemind(1);
        }
    }

    @Override
    public void onItemClick(MessageModel model, int position) {
        openFeed(model, position);
    }

    @Override
    protected int getMessageType() {
        // onReminderReceived matches this value against ReminderMsg.getRemindType().
        return 1;
    }
}
