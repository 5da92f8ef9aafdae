/*
 * Sets BarsFragment's presenter field from a provider each time injectMembers runs; the field is
 * assigned directly, which is why it cannot be private in BarsFragment.
 */
package com.brasato.app.bars;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BarsFragment_MembersInjector implements MembersInjector<BarsFragment> {
  private final Provider<BarsPresenter> presenterProvider;

  public BarsFragment_MembersInjector(Provider<BarsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BarsFragment> create(Provider<BarsPresenter> presenterProvider) {
    return new BarsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BarsFragment instance) {
    // Calls get() on every injection, so whether instances are shared depends on the provider
    // given here.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BarsFragment instance, BarsPresenter presenter) {
    instance.presenter = presenter;
  }
}
