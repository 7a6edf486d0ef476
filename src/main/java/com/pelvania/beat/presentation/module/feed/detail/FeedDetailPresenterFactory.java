/*
 * Dagger factory for FeedDetailPresenter: each get() builds a new presenter with its no-argument
 * constructor and returns it after the members injector has filled its inherited fields.
 */
package com.pelvania.beat.presentation.module.feed.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FeedDetailPresenterFactory implements Factory<FeedDetailPresenter> {
    private final MembersInjector<FeedDetailPresenter> membersInjector;

    public FeedDetailPresenterFactory(MembersInjector<FeedDetailPresenter> membersInjector) {
        // Checked only with assertions enabled; otherwise a null injector is stored unchanged.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public FeedDetailPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new FeedDetailPresenter());
    }

    public static Factory<FeedDetailPresenter> create(MembersInjector<FeedDetailPresenter> membersInjector) {
        return new FeedDetailPresenterFactory(membersInjector);
    }
}
