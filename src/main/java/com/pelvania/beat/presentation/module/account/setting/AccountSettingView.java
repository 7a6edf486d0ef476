package com.pelvania.beat.presentation.module.account.setting;

import com.pelvania.beat.presentation.model.VersionModel;
import com.pelvania.beat.presentation.view.ViewContext;

/**
 * What the presenter pushes into the settings screen; the context comes from context in
 * ViewContext.
 */
interface AccountSettingView extends ViewContext {

    void showUpdateDialog(VersionModel model);

    void showCacheSize(String size);

    void setMessageRemind(boolean remind);

    void uncheckPlayWithWifi();

    void showCurrentVersion(String versionName);

    void checkPlayWithWifi();

    void showToast(String message);

    void showClearCacheSuccess();

    void showUpdateLoading();

    void hideUpdateLoading();

    void showNoNewUpdate();

    void showStartDownload();
}
