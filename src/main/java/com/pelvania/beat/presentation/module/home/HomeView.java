/*
 * Package-private contract for the home screen, extending ViewContext; it covers account and
 * avatar display, the update dialog for a VersionModel, upload progress until hidden, several
 * tips, and message read state.
 */
package com.pelvania.beat.presentation.module.home;

import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.model.VersionModel;
import com.pelvania.beat.presentation.module.reminder.ReminderSettings;
import com.pelvania.beat.presentation.view.ViewContext;

/**
 * What HomePresenter asks of the home screen.
 */
interface HomeView extends ViewContext {

    void showAccount(AccountModel account);

    void showAvatar(String avatar);

    void showUpdateDialog(VersionModel version);

    /**
     * Paired with hideUploadProgress, which ends the display.
     */
    void showUploadProgress(int progress);

    void hideUploadProgress();

    void showStartDownloadTip();

    void showAccountEditSuccess();

    void showVideoPlayingTip();

    void showAutoPlayTip();

    void showWifiDisconnectedTip();

    /**
     * Opposite state to showMessageRead.
     */
    void showMessageUnread();

    void showMessageRead();

    void createMessageTip(ReminderSettings reminderSettings);
}
