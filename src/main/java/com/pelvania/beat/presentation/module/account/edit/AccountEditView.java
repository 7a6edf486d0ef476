/*
 * Contract the presenter drives: it pushes account data, image paths and save-button state into
 * the view, and asks the view to start picker and crop screens whose results come back through
 * onActivityResult.
 */
package com.pelvania.beat.presentation.module.account.edit;

import android.net.Uri;

import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.module.func.picker.engine.LoadEngine;
import com.pelvania.beat.presentation.view.ViewContext;

interface AccountEditView extends ViewContext {

    void showAccount(AccountModel account);

    void showAvatar(String outputPath);

    void showCover(String outputPath);

    /**
     * The request code must be handed back unchanged. The presenter uses 0 and 2 for cover and
     * avatar picks and 4 and 8 for the matching crops, and routes on these values.
     */
    void openCoverPicker(LoadEngine loadEngine, int requestCode);

    void openAvatarPicker(LoadEngine loadEngine, int requestCode);

    void cropCoverImage(Uri path, int requestCode);

    void cropAvatarImage(Uri path, int requestCode);

    void showEmptyNicknameError();

    void enableSave();

    void disableSave();
}
