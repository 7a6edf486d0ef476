/*
 * Presenter for system messages built on MessagePresenter. It declares its message type, raises
 * the system reminder when a reminder of that type arrives, and routes a tapped message to a web
 * page, a feed detail screen or nowhere. reminderManager and view are inherited, and
 * reminderManager is supplied through MessageSystemPresenter_MembersInjector.
 */
package com.pelvania.beat.presentation.module.message.system;

import android.text.TextUtils;

import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.model.MessageModel;
import com.pelvania.beat.presentation.module.Navigator;
import com.pelvania.beat.presentation.module.message.MessagePresenter;
import com.pelvania.beat.presentation.module.reminder.ReminderMsg;
import com.pelvania.beat.presentation.module.web.WebLinkBundle;

import javax.inject.Inject;

/**
 * 系统消息 Presenter
 *
 */
public final class MessageSystemPresenter extends MessagePresenter {

    @Inject MessageSystemPresenter() {
    }

    @Override
    protected int getMessageType() {
        // onReminderReceived compares incoming reminder types against this value, so changing it
        // changes which reminders set the system remind.
        return 2;
    }

    @Override protected void onReminderReceived(ReminderMsg msg) {
        // 如果消息类型相同，更新系统提醒
        if (msg.getRemindType() == getMessageType()) {
            reminderManager.setSystemRemind(1);
        }
    }


    @Override public void onItemClick(MessageModel model, int pos) {
        // The link is checked before the feed id, so a message with both opens the web page, and
        // one with neither is ignored. TextUtils.isEmpty treats null and "" alike.
        if (!TextUtils.isEmpty(model.getLink())) {
            //web
            openWebLink(model);
        } else if (!TextUtils.isEmpty(model.getFeedId())) {
            //feed details
            openFeed(model);
        } else {
            doNothing(model);
        }
    }

    private void openWebLink(MessageModel model) {
        // The web page receives the message title along with the link.
        WebLinkBundle bundle = new WebLinkBundle(model.getLink(), model.getTitle());
        Navigator.toWebLink(view.context(), bundle);
    }

    private void openFeed(MessageModel model) {
        // Only the feed id is set on the new FeedModel; its other fields stay unset.
        FeedModel feedModel = new FeedModel();
        feedModel.setFeedId(model.getFeedId());
        Navigator.toFeedDetail(view.context(), feedModel);
    }

    private void doNothing(MessageModel model) {
        // DO NOTHING
    }
}
