/*
 * Shows the like message list backed by LikePresenter, which MessageFragment reaches through
 * getPresenter. The presenter field is filled from MessageComponent both in checkPrerequisites and
 * in onCreate, after the base onCreate has run. An empty result switches the view container to its
 * child at index 2 and shows like-specific icon and text.
 */
package com.pelvania.beat.presentation.module.message.like;

import android.os.Bundle;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.message.MessageComponent;
import com.pelvania.beat.presentation.module.message.MessageFragment;
import com.pelvania.beat.presentation.module.message.MessagePresenter;

import javax.inject.Inject;

public final class LikeFragment extends MessageFragment {

    @Inject
    LikePresenter presenter;

    @Override
    protected MessagePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected boolean checkPrerequisites() throws IllegalStateException {
        getInjectable(MessageComponent.class).injectLikeFragment(this);
        return true;
    }

    @Override
    public void hideLoading() {
        vViewContainer.setDisplayedChild(2);
        vIceEmptyView.setIceIcon(R.drawable.message_like_empty_icon);
        vIceEmptyView.setIceDesText(getString(R.string.message_like_empty_des));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getInjectable(MessageComponent.class).injectLikeFragment(this);
    }

}
