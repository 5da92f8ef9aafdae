/*
 * Creates a LocationsPresenter by resolving an ApiInterface and an SpStorage from providers and
 * handing them to NetModule.providesLocationsPresenter. The constructor and create store the
 * module with its providers, get() resolves and delegates, and the static method covers the case
 * of ready instances. Because this factory stores no presenter, repeated get() calls each invoke
 * the module method.
 */
package com.brasato.app.modules;

import com.brasato.app.api.ApiInterface;
import com.brasato.app.locations.LocationsPresenter;
import com.brasato.app.storage.SpStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvidesLocationsPresenterFactory
    implements Factory<LocationsPresenter> {
  private final NetModule module;

  private final Provider<ApiInterface> apiProvider;

  private final Provider<SpStorage> spStorageProvider;

  public NetModule_ProvidesLocationsPresenterFactory(
      NetModule module,
      Provider<ApiInterface> apiProvider,
      Provider<SpStorage> spStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.spStorageProvider = spStorageProvider;
  }

  @Override
  public LocationsPresenter get() {
    // Each call resolves the api and storage providers again, in that order.
    return providesLocationsPresenter(
        module, apiProvider.get(), spStorageProvider.get());
  }

  public static NetModule_ProvidesLocationsPresenterFactory create(
      NetModule module,
      Provider<ApiInterface> apiProvider,
      Provider<SpStorage> spStorageProvider) {
    return new NetModule_ProvidesLocationsPresenterFactory(
        module, apiProvider, spStorageProvider);
  }

  public static LocationsPresenter providesLocationsPresenter(
      NetModule instance, ApiInterface api, SpStorage spStorage) {
    // The result is checked for null, so a module that returns null causes an exception at this
    // point.
    return Preconditions.checkNotNullFromProvides(instance.providesLocationsPresenter(api, spStorage));
  }
}
