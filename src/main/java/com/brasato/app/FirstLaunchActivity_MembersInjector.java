/*
 * Fills FirstLaunchActivity's two injected fields from Dagger providers. injectMembers takes one
 * instance from each provider, storage first and then the presenter, and writes them straight into
 * the package-private fields. That direct write is why this class shares the activity's package.
 */
package com.brasato.app;

import com.brasato.app.qr.QrPresenter;
import com.brasato.app.storage.SpStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstLaunchActivity_MembersInjector
  implements MembersInjector<FirstLaunchActivity> {
  private final Provider<SpStorage> storageProvider;

  private final Provider<QrPresenter> presenterProvider;

  public FirstLaunchActivity_MembersInjector(Provider<SpStorage> storageProvider,
      Provider<QrPresenter> presenterProvider) {
    this.storageProvider = storageProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Factory used by the component to wrap the two providers.
   */
  public static MembersInjector<FirstLaunchActivity> create(Provider<SpStorage> storageProvider,
      Provider<QrPresenter> presenterProvider) {
    return new FirstLaunchActivity_MembersInjector(storageProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FirstLaunchActivity instance) {
    injectStorage(instance, storageProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectStorage(FirstLaunchActivity instance, SpStorage storage) {
    instance.storage = storage;
  }

  public static void injectPresenter(FirstLaunchActivity instance, QrPresenter presenter) {
    instance.presenter = presenter;
  }
}
