/*
 * Produces EditKpiPresenter objects from providers for the API interface and storage. Each get
 * call draws one value from each provider and passes them to the constructor via newInstance. The
 * static create builds a factory from the two providers.
 */
package com.brasato.app.kpis;

import com.brasato.app.api.ApiInterface;
import com.brasato.app.storage.SpStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditKpiPresenter_Factory implements Factory<EditKpiPresenter> {
  private final Provider<ApiInterface> apiProvider;

  private final Provider<SpStorage> storageProvider;

  public EditKpiPresenter_Factory(
      Provider<ApiInterface> apiProvider, Provider<SpStorage> storageProvider) {
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public EditKpiPresenter get() {
    // A new presenter is made on every call, so state such as the stored KPI is not shared between
    // callers of get.
    return newInstance(apiProvider.get(), storageProvider.get());
  }

  public static EditKpiPresenter_Factory create(
      Provider<ApiInterface> apiProvider, Provider<SpStorage> storageProvider) {
    return new EditKpiPresenter_Factory(apiProvider, storageProvider);
  }

  public static EditKpiPresenter newInstance(ApiInterface api, SpStorage storage) {
    return new EditKpiPresenter(api, storage);
  }
}
