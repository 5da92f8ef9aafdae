/*
 * Creates PartsPresenter instances by calling its constructor with an ApiInterface and an
 * SpStorage taken from providers. Each get() constructs a new presenter, so two injections through
 * the same factory receive separate presenters unless the caller keeps one. The static newInstance
 * skips the providers when the dependencies are already resolved.
 */
package com.brasato.app.parts;

import com.brasato.app.api.ApiInterface;
import com.brasato.app.storage.SpStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PartsPresenter_Factory implements Factory<PartsPresenter> {
  private final Provider<ApiInterface> apiProvider;

  private final Provider<SpStorage> storageProvider;

  public PartsPresenter_Factory(Provider<ApiInterface> apiProvider,
      Provider<SpStorage> storageProvider) {
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public PartsPresenter get() {
    // Both providers are resolved on every call, the api before the storage.
    return newInstance(apiProvider.get(), storageProvider.get());
  }

  public static PartsPresenter_Factory create(Provider<ApiInterface> apiProvider,
      Provider<SpStorage> storageProvider) {
    return new PartsPresenter_Factory(apiProvider, storageProvider);
  }

  public static PartsPresenter newInstance(ApiInterface api, SpStorage storage) {
    return new PartsPresenter(api, storage);
  }
}
