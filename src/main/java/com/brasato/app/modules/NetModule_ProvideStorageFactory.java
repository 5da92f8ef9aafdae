/*
 * Supplies the SpStorage used by the network, presenter and fragment code. On each get(), it takes
 * an Application and a SharedPreferences from their providers and passes them to
 * NetModule.provideStorage. create wires the module and providers, and the static provideStorage
 * works with ready instances. Nothing is cached here, so sharing one storage depends on how
 * callers hold the result.
 */
package com.brasato.app.modules;

import android.app.Application;
import android.content.SharedPreferences;

import com.brasato.app.storage.SpStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideStorageFactory implements Factory<SpStorage> {
  private final NetModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NetModule_ProvideStorageFactory(
      NetModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SpStorage get() {
    // Both providers are resolved anew on each call, the application first and then the
    // preferences.
    return provideStorage(
        module, applicationProvider.get(), sharedPreferencesProvider.get());
  }

  public static NetModule_ProvideStorageFactory create(
      NetModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NetModule_ProvideStorageFactory(
        module, applicationProvider, sharedPreferencesProvider);
  }

  public static SpStorage provideStorage(
      NetModule instance, Application application, SharedPreferences sharedPreferences) {
    // A null SpStorage from the module is rejected here with an exception, so no consumer ever
    // receives null from this factory.
    return Preconditions.checkNotNullFromProvides(
        instance.provideStorage(application, sharedPreferences));
  }
}
