/*
 * Supplies an OkHttpClient to the dependency graph by taking an Application, a Cache and an
 * SpStorage from their providers and passing them to NetModule.provideOkHttpClient. The static
 * create method builds the factory from the module and the three providers. The static
 * provideOkHttpClient can be called directly when the instances are already at hand. This factory
 * keeps no instance itself, so each get() asks every provider again and calls the module again.
 */
package com.brasato.app.modules;

import android.app.Application;

import com.brasato.app.storage.SpStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetModule_ProvideOkHttpClientFactory
    implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<SpStorage> storageProvider;

  public NetModule_ProvideOkHttpClientFactory(
      NetModule module,
      Provider<Application> applicationProvider,
      Provider<Cache> cacheProvider,
      Provider<SpStorage> storageProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.cacheProvider = cacheProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are resolved in parameter order (application, cache, storage), and all three are
    // resolved on every call.
    return provideOkHttpClient(
        module,
        applicationProvider.get(),
        cacheProvider.get(),
        storageProvider.get());
  }

  public static NetModule_ProvideOkHttpClientFactory create(
      NetModule module,
      Provider<Application> applicationProvider,
      Provider<Cache> cacheProvider,
      Provider<SpStorage> storageProvider) {
    return new NetModule_ProvideOkHttpClientFactory(
        module, applicationProvider, cacheProvider, storageProvider);
  }

  public static OkHttpClient provideOkHttpClient(
      NetModule instance,
      Application application,
      Cache cache,
      SpStorage storage) {
    // checkNotNullFromProvides throws if the module method returns null, so a null client fails
    // here instead of at its first use.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(application, cache, storage));
  }
}
