/*
 * Yields a QrPresenter by giving an ApiInterface and an SpStorage, each resolved from its
 * provider, to NetModule.providesQrPresenter. create keeps the module and providers, get()
 * resolves them on each call, and the static method takes already-built instances. No presenter is
 * retained here, so every get() leads to a new module call.
 */
package com.brasato.app.modules;

import com.brasato.app.api.ApiInterface;
import com.brasato.app.qr.QrPresenter;
import com.brasato.app.storage.SpStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvidesQrPresenterFactory
    implements Factory<QrPresenter> {
  private final NetModule module;

  private final Provider<ApiInterface> apiProvider;

  private final Provider<SpStorage> spStorageProvider;

  public NetModule_ProvidesQrPresenterFactory(
      NetModule module,
      Provider<ApiInterface> apiProvider,
      Provider<SpStorage> spStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.spStorageProvider = spStorageProvider;
  }

  @Override
  public QrPresenter get() {
    // The api provider is asked first and then the storage provider, on every invocation.
    return providesQrPresenter(
        module, apiProvider.get(), spStorageProvider.get());
  }

  public static NetModule_ProvidesQrPresenterFactory create(
      NetModule module,
      Provider<ApiInterface> apiProvider,
      Provider<SpStorage> spStorageProvider) {
    return new NetModule_ProvidesQrPresenterFactory(
        module, apiProvider, spStorageProvider);
  }

  public static QrPresenter providesQrPresenter(
      NetModule instance, ApiInterface api, SpStorage spStorage) {
    // Rejects a null presenter from the module by throwing, instead of passing null to the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesQrPresenter(api, spStorage));
  }
}
