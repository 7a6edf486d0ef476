/*
 * Fills ChangePhoneBindFragment's presenter field from a PhoneBindPresenter provider. create is
 * the factory entry point, and injectMembers delegates to injectFragment, which rejects a null
 * fragment.
 */
package com.pelvania.beat.presentation.module.account.bind.phone;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePhoneBindFragmentMembersInjector implements MembersInjector<ChangePhoneBindFragment> {
    private final Provider<PhoneBindPresenter> presenterProvider;

    public ChangePhoneBindFragmentMembersInjector(Provider<PhoneBindPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ChangePhoneBindFragment> create(Provider<PhoneBindPresenter> presenterProvider) {
        return new ChangePhoneBindFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChangePhoneBindFragment instance) {
        injectFragment(instance);
    }

    public void injectFragment(ChangePhoneBindFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() again, so whether fragments share a presenter depends on the
        // provider passed to create.
        instance.presenter = presenterProvider.get();
    }
}
