/*
 * Fills the presenter field of a WorkstationsFragment from a Provider. injectMembers asks the
 * provider for a presenter on each call and passes it to injectPresenter, which writes the field.
 */
package com.brasato.app.workstations;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkstationsFragment_MembersInjector implements MembersInjector<WorkstationsFragment> {
  private final Provider<WorkstationsPresenter> presenterProvider;

  public WorkstationsFragment_MembersInjector(Provider<WorkstationsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WorkstationsFragment> create(
      Provider<WorkstationsPresenter> presenterProvider) {
    return new WorkstationsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WorkstationsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-private field directly, which works only because this class shares the
   * fragment's package.
   */
  public static void injectPresenter(WorkstationsFragment instance, WorkstationsPresenter presenter) {
    instance.presenter = presenter;
  }
}
