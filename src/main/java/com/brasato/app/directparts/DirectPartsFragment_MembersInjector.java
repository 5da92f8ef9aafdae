/*
 * Sets DirectPartsFragment's presenter field from a provider, asking that provider for a value on
 * every injectMembers call. injectPresenter can also do the assignment on its own, which needs the
 * field to be reachable from this package.
 */
package com.brasato.app.directparts;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectPartsFragment_MembersInjector implements MembersInjector<DirectPartsFragment> {
  private final Provider<DirectPartsPresenter> presenterProvider;

  public DirectPartsFragment_MembersInjector(Provider<DirectPartsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DirectPartsFragment> create(
      Provider<DirectPartsPresenter> presenterProvider) {
    return new DirectPartsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DirectPartsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DirectPartsFragment instance, DirectPartsPresenter presenter) {
    instance.presenter = presenter;
  }
}
