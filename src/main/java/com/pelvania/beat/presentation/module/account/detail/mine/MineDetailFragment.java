/*
 * Specialises the account detail fragment for the user's own profile: it shows the settings entry,
 * makes the avatar clickable and adds a drafts tab once the feed lists are shown.
 */
package com.pelvania.beat.presentation.module.account.detail.mine;

import android.os.Bundle;
import android.view.View;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.module.account.detail.AccountDetailFragment;
import com.pelvania.beat.presentation.module.feed.draft.FeedDraftFragment;

/**
 * “我”的账号详情
 */
public final class MineDetailFragment extends AccountDetailFragment {

    /**
     * Reveals the draft tab and places a new FeedDraftFragment in draft_feed_container, and it
     * runs each time showFeedLists runs.
     */
    private void addDraftTab() {
        vTabDraft.setVisibility(View.VISIBLE);
        addChildFragment(R.id.draft_feed_container, new FeedDraftFragment());
    }

    @Override
    public void showFeedLists(AccountModel account, AccountModel signInAccount) {
        // The parent sets up the regular feed lists first, and the draft tab is added after them.
        super.showFeedLists(account, signInAccount);
        addDraftTab();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after the parent's view setup, so the settings entry and avatar changes apply to
        // the views the parent has prepared.
        super.onViewCreated(view, savedInstanceState);
        vAccountSetting.setVisibility(View.VISIBLE);
        vAccountAvatar.setClickable(true);
    }
}
