/*
 * Sets the presenter field of EditKpiFragment from a Provider; the fragment triggers this in
 * onCreate, before it attaches itself to the presenter.
 */
package com.brasato.app.kpis;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditKpiFragment_MembersInjector implements MembersInjector<EditKpiFragment> {
  private final Provider<EditKpiPresenter> presenterProvider;

  public EditKpiFragment_MembersInjector(Provider<EditKpiPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditKpiFragment> create(
      Provider<EditKpiPresenter> presenterProvider) {
    return new EditKpiFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditKpiFragment instance) {
    // One get() is taken per injected fragment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EditKpiFragment instance, EditKpiPresenter presenter) {
    instance.presenter = presenter;
  }
}
