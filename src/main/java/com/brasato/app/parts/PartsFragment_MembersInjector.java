/*
 * Assigns a PartsPresenter to a PartsFragment's presenter field. injectMembers takes a value from
 * the provider on each call and passes it to the static injectPresenter. The static method can
 * also be called with a presenter already in hand.
 */
package com.brasato.app.parts;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartsFragment_MembersInjector
    implements MembersInjector<PartsFragment> {
  private final Provider<PartsPresenter> presenterProvider;

  public PartsFragment_MembersInjector(Provider<PartsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PartsFragment> create(Provider<PartsPresenter> presenterProvider) {
    return new PartsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PartsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PartsFragment instance, PartsPresenter presenter) {
    // This is a direct field write, so presenter in PartsFragment must remain non-private for this
    // assignment to compile.
    instance.presenter = presenter;
  }
}
