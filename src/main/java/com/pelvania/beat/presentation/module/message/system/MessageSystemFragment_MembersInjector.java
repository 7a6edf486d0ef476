/*
 * Dagger members injector that sets the presenter field of a MessageSystemFragment from a
 * provider, drawing the value on each injectMembers call. The field has no access modifier, so
 * this class in the same package can assign it directly.
 */
package com.pelvania.beat.presentation.module.message.system;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageSystemFragment_MembersInjector implements MembersInjector<MessageSystemFragment> {
  private final Provider<MessageSystemPresenter> presenterProvider;

  public MessageSystemFragment_MembersInjector(Provider<MessageSystemPresenter> presenterProvider) {
    // The assert runs only with assertions enabled; otherwise a null provider is stored as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageSystemFragment> create(Provider<MessageSystemPresenter> presenterProvider) {
    return new MessageSystemFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageSystemFragment instance) {
    // A null fragment is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
