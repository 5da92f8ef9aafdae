/*
 * Produces a HomePresenter by passing an ApiInterface and an SpStorage, each taken from its
 * provider, into NetModule.providesHomePresenter. create records the module and providers for
 * later get() calls, and the static helper accepts resolved instances directly. No value is kept
 * between calls, so each get() goes back to the module.
 */
package com.brasato.app.modules;

import com.brasato.app.api.ApiInterface;
import com.brasato.app.home.HomePresenter;
import com.brasato.app.storage.SpStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvidesHomePresenterFactory
    implements Factory<HomePresenter> {
  private final NetModule module;

  private final Provider<ApiInterface> apiProvider;

  private final Provider<SpStorage> spStorageProvider;

  public NetModule_ProvidesHomePresenterFactory(
      NetModule module,
      Provider<ApiInterface> apiProvider,
      Provider<SpStorage> spStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.spStorageProvider = spStorageProvider;
  }

  @Override
  public HomePresenter get() {
    // Both dependencies are fetched fresh for this call, with api first and storage second.
    return providesHomePresenter(module, apiProvider.get(), spStorageProvider.get());
  }

  public static NetModule_ProvidesHomePresenterFactory create(
      NetModule module,
      Provider<ApiInterface> apiProvider,
      Provider<SpStorage> spStorageProvider) {
    return new NetModule_ProvidesHomePresenterFactory(
        module, apiProvider, spStorageProvider);
  }

  public static HomePresenter providesHomePresenter(
      NetModule instance, ApiInterface api, SpStorage spStorage) {
    // A null from the module method triggers an exception here rather than a null presenter
    // downstream.
    return Preconditions.checkNotNullFromProvides(instance.providesHomePresenter(api, spStorage));
  }
}
