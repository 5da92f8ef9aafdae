/*
 * Sets the presenter field of a CompaniesFragment, either from a provider through injectMembers or
 * directly through the static injectPresenter.
 */
package com.brasato.app.company;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompaniesFragment_MembersInjector implements MembersInjector<CompaniesFragment> {
  private final Provider<CompaniesPresenter> presenterProvider;

  public CompaniesFragment_MembersInjector(Provider<CompaniesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CompaniesFragment> create(
      Provider<CompaniesPresenter> presenterProvider) {
    return new CompaniesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CompaniesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CompaniesFragment instance, CompaniesPresenter presenter) {
    // A direct field write, possible because the field is package-private and this class shares
    // its package.
    instance.presenter = presenter;
  }
}
