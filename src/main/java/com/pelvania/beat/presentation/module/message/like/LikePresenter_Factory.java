/*
 * Dagger Factory for LikePresenter. Every get call builds a new instance through the
 * package-private constructor and runs the MembersInjector on it before returning it. The null
 * assertion on the injector runs only when Java assertions are enabled.
 */
package com.pelvania.beat.presentation.module.message.like;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LikePresenter_Factory implements Factory<LikePresenter> {
    private final MembersInjector<LikePresenter> membersInjector;

    public LikePresenter_Factory(MembersInjector<LikePresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public LikePresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new LikePresenter());
    }

    public static Factory<LikePresenter> create(MembersInjector<LikePresenter> membersInjector) {
        return new LikePresenter_Factory(membersInjector);
    }
}
