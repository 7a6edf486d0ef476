/*
 * Declares the four callbacks a message list row can trigger; each one receives the tapped message
 * and its position in the list.
 */
package com.pelvania.beat.presentation.module.message;

import com.pelvania.beat.presentation.model.MessageModel;

interface MessageActionHandler {

    void onItemClick(MessageModel message, int position);

    void delete(MessageModel message, int position);

    void viewAccount(MessageModel message, int position);

    void openLink(MessageModel message, int position);
}
