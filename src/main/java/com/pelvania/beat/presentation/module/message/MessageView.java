package com.pelvania.beat.presentation.module.message;

import com.pelvania.beat.presentation.model.MessageModel;
import com.pelvania.beat.presentation.view.PageView;

import java.util.List;

/**
 * The contract MessagePresenter drives. removeItem() may receive -1 when the message is not in the
 * presenter's list.
 */
public interface MessageView extends PageView {

    void removeItem(MessageModel message, int position);

    void showToast(String message);

    void setMessages(List<MessageModel> messages);

    void showNoMoreMessage();

    void showItemActions(MessageModel message, int position);

    void appendMessages(List<MessageModel> messages);

    void showDeleteSuccess();
}
