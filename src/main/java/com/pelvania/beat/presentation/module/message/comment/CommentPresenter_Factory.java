/*
 * Dagger Factory that produces CommentPresenter. Each get call constructs a new presenter through
 * its package-private constructor, then runs the supplied MembersInjector on it, so the fields are
 * filled before the instance is returned. The constructor's null check is an assert and runs only
 * when assertions are enabled.
 */
package com.pelvania.beat.presentation.module.message.comment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CommentPresenter_Factory implements Factory<CommentPresenter> {
    private final MembersInjector<CommentPresenter> membersInjector;

    public CommentPresenter_Factory(MembersInjector<CommentPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public CommentPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new CommentPresenter());
    }

    public static Factory<CommentPresenter> create(MembersInjector<CommentPresenter> membersInjector) {
        return new CommentPresenter_Factory(membersInjector);
    }
}
