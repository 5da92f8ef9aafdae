/*
 * Builds a CompaniesPresenter by handing an ApiInterface and an SpStorage from their providers to
 * NetModule.providesCompaniesPresenter. create stores the module and providers, get() resolves
 * them and delegates, and the static method can be used with instances already in hand. The
 * factory holds no result, so every get() produces whatever the module method returns for that
 * call.
 */
package com.brasato.app.modules;

import com.brasato.app.api.ApiInterface;
import com.brasato.app.company.CompaniesPresenter;
import com.brasato.app.storage.SpStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvidesCompaniesPresenterFactory
    implements Factory<CompaniesPresenter> {
  private final NetModule module;

  private final Provider<ApiInterface> apiProvider;

  private final Provider<SpStorage> spStorageProvider;

  public NetModule_ProvidesCompaniesPresenterFactory(
      NetModule module,
      Provider<ApiInterface> apiProvider,
      Provider<SpStorage> spStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.spStorageProvider = spStorageProvider;
  }

  @Override
  public CompaniesPresenter get() {
    // The api provider is resolved before the storage provider, once per get().
    return providesCompaniesPresenter(
        module, apiProvider.get(), spStorageProvider.get());
  }

  public static NetModule_ProvidesCompaniesPresenterFactory create(
      NetModule module,
      Provider<ApiInterface> apiProvider,
      Provider<SpStorage> spStorageProvider) {
    return new NetModule_ProvidesCompaniesPresenterFactory(
        module, apiProvider, spStorageProvider);
  }

  public static CompaniesPresenter providesCompaniesPresenter(
      NetModule instance, ApiInterface api, SpStorage spStorage) {
    // Throws instead of returning when the module yields null, so a missing presenter surfaces at
    // injection time.
    return Preconditions.checkNotNullFromProvides(instance.providesCompaniesPresenter(api, spStorage));
  }
}
