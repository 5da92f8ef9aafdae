/*
 * Builds KpiPresenter objects from providers of ApiInterface and SpStorage; get asks both
 * providers for values and constructs a new presenter on every call, while newInstance builds one
 * from values already at hand.
 */
package com.brasato.app.kpis;

import com.brasato.app.api.ApiInterface;
import com.brasato.app.storage.SpStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KpiPresenter_Factory implements Factory<KpiPresenter> {
  private final Provider<ApiInterface> apiProvider;

  private final Provider<SpStorage> storageProvider;

  public KpiPresenter_Factory(Provider<ApiInterface> apiProvider, Provider<SpStorage> storageProvider) {
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public KpiPresenter get() {
    return newInstance(apiProvider.get(), storageProvider.get());
  }

  public static KpiPresenter_Factory create(Provider<ApiInterface> apiProvider, Provider<SpStorage> storageProvider) {
    return new KpiPresenter_Factory(apiProvider, storageProvider);
  }

  public static KpiPresenter newInstance(ApiInterface api, SpStorage storage) {
    return new KpiPresenter(api, storage);
  }
}
