/*
 * Dagger factory that creates a MessageSystemPresenter through its no-argument constructor and
 * then runs the members injector on it, so each get() returns a new instance with its inherited
 * fields filled.
 */
package com.pelvania.beat.presentation.module.message.system;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MessageSystemPresenter_Factory implements Factory<MessageSystemPresenter> {
  private final MembersInjector<MessageSystemPresenter> membersInjector;

  public MessageSystemPresenter_Factory(MembersInjector<MessageSystemPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MessageSystemPresenter get() {
    // Construction comes first because the injector works on an existing object; injectMembers
    // hands back that same instance.
    return MembersInjectors.injectMembers(
        membersInjector, new MessageSystemPresenter());
  }

  public static Factory<MessageSystemPresenter> create(MembersInjector<MessageSystemPresenter> membersInjector) {
    return new MessageSystemPresenter_Factory(membersInjector);
  }
}
