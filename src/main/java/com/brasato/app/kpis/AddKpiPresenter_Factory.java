/*
 * Builds AddKpiPresenter instances from providers of the API interface and storage. get pulls one
 * value from each provider per call and passes them to the constructor through newInstance. create
 * and newInstance are static entry points for building the factory or a presenter directly.
 */
package com.brasato.app.kpis;

import com.brasato.app.api.ApiInterface;
import com.brasato.app.storage.SpStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddKpiPresenter_Factory implements Factory<AddKpiPresenter> {
  private final Provider<ApiInterface> apiProvider;

  private final Provider<SpStorage> storageProvider;

  public AddKpiPresenter_Factory(
      Provider<ApiInterface> apiProvider, Provider<SpStorage> storageProvider) {
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public AddKpiPresenter get() {
    // Each call makes a new presenter, so position is never shared between callers.
    return newInstance(apiProvider.get(), storageProvider.get());
  }

  public static AddKpiPresenter_Factory create(
      Provider<ApiInterface> apiProvider, Provider<SpStorage> storageProvider) {
    return new AddKpiPresenter_Factory(apiProvider, storageProvider);
  }

  public static AddKpiPresenter newInstance(ApiInterface api, SpStorage storage) {
    return new AddKpiPresenter(api, storage);
  }
}
