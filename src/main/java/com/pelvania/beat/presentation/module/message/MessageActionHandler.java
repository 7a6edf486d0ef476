package com.pelvania.beat.presentation.module.message;

import com.pelvania.beat.presentation.model.MessageModel;

/**
 * Callbacks for per-message actions. Each one receives the message and its position in the list.
 */
interface MessageActionHandler {

    void reply(MessageModel message, int position);

    void delete(MessageModel message, int position);

    void viewFeed(MessageModel message, int position);

    void like(MessageModel message, int position);
}
