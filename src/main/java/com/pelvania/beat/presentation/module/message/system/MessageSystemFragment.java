package com.pelvania.beat.presentation.module.message.system;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.model.MessageModel;
import com.pelvania.beat.presentation.module.message.MessageComponent;
import com.pelvania.beat.presentation.module.message.MessageFragment;
import com.pelvania.beat.presentation.module.message.MessagePresenter;

import javax.inject.Inject;

public final class MessageSystemFragment extends MessageFragment {
    @Inject MessageSystemPresenter presenter;

    @Override
    public void openLink(MessageModel model, int pos) {
        // A tap on the message link opens the message: the presenter picks a web link, a feed,
        // or nothing.
        presenter.onItemClick(model, pos);
    }

    /**
     * A row tap does nothing for system messages; only the link opens them.
     */
    @Override
    public void onItemClick(MessageModel model, int pos) {
        // DO NOTHING
    }

    @Override
    protected MessagePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected boolean checkPrerequisites() throws IllegalStateException {
        // Injection happens here, so presenter stays null until the base class calls
        // checkPrerequisites.
        getInjectable(MessageComponent.class).injectSystemFragment(this);
        return true;
    }

    @Override
    public void hideLoading() {
        // Shows the container's third child and fills the empty view with the system-message icon
        // and text.
        vViewContainer.setDisplayedChild(2);
        vIceEmptyView.setIceIcon(R.drawable.message_system_empty_icon);
        vIceEmptyView.setIceDesText(getString(R.string.message_system_empty_des));
    }
}
