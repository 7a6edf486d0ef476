package com.pelvania.beat.presentation.module.account.detail;

import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.view.ViewContext;

/**
 * Contract the presenter draws on. context comes from ViewContext and may return null when the
 * view is detached.
 */
interface AccountDetailView extends ViewContext {

    void showDraftFeedCount(int count);

    void showAccount(AccountModel account);

    void showFeedLists(AccountModel account, AccountModel signInAccount);

    void showError(String message);

    void showMessage(String message);

    void showLikeFeedCount(int count);

    void showMineFeedCount(int count);
}
