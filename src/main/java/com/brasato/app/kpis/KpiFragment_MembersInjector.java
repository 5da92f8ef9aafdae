/*
 * Sets KpiFragment's presenter from a Provider; the field is package-private, so this class in the
 * same package can assign it directly.
 */
package com.brasato.app.kpis;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KpiFragment_MembersInjector implements MembersInjector<KpiFragment> {
  private final Provider<KpiPresenter> presenterProvider;

  public KpiFragment_MembersInjector(Provider<KpiPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<KpiFragment> create(Provider<KpiPresenter> presenterProvider) {
    return new KpiFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(KpiFragment instance) {
    // Takes a value from the provider on each call; whether it is a new presenter depends on how
    // the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(KpiFragment instance, KpiPresenter presenter) {
    instance.presenter = presenter;
  }
}
