/*
 * Builds a DirectPartsPresenter from two providers, asking them for an ApiInterface and an
 * SpStorage on every get call. Each call therefore returns a new presenter. create wraps the
 * providers in a factory, and newInstance builds a presenter directly from the values it is given.
 */
package com.brasato.app.directparts;

import com.brasato.app.api.ApiInterface;
import com.brasato.app.storage.SpStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DirectPartsPresenter_Factory implements Factory<DirectPartsPresenter> {
  private final Provider<ApiInterface> apiProvider;

  private final Provider<SpStorage> storageProvider;

  public DirectPartsPresenter_Factory(Provider<ApiInterface> apiProvider,
      Provider<SpStorage> storageProvider) {
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public DirectPartsPresenter get() {
    return newInstance(apiProvider.get(), storageProvider.get());
  }

  public static DirectPartsPresenter_Factory create(Provider<ApiInterface> apiProvider,
      Provider<SpStorage> storageProvider) {
    return new DirectPartsPresenter_Factory(apiProvider, storageProvider);
  }

  public static DirectPartsPresenter newInstance(ApiInterface api, SpStorage storage) {
    return new DirectPartsPresenter(api, storage);
  }
}
