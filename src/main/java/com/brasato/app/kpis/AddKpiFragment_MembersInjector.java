/*
 * Fills the presenter field of AddKpiFragment from a Provider; the fragment triggers this through
 * its injection component in onCreate.
 */
package com.brasato.app.kpis;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddKpiFragment_MembersInjector implements MembersInjector<AddKpiFragment> {
  private final Provider<AddKpiPresenter> presenterProvider;

  public AddKpiFragment_MembersInjector(Provider<AddKpiPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddKpiFragment> create(
      Provider<AddKpiPresenter> presenterProvider) {
    return new AddKpiFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddKpiFragment instance) {
    // One get() is taken per injected fragment; whether that yields a shared or a new presenter
    // depends on the provider passed in.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddKpiFragment instance, AddKpiPresenter presenter) {
    instance.presenter = presenter;
  }
}
