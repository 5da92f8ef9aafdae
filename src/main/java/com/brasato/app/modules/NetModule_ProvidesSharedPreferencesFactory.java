/*
 * Supplies SharedPreferences by fetching the Application from its provider on each get() and
 * calling the module's providesSharedPreferences, which opens the private sp_storage file. The
 * static helper wraps the call in a null check, so a null result fails at injection rather than
 * later.
 */
package com.brasato.app.modules;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvidesSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final NetModule module;

  private final Provider<Application> applicationProvider;

  public NetModule_ProvidesSharedPreferencesFactory(
      NetModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // The factory keeps only the module and the provider; nothing is cached between calls.
    return providesSharedPreferences(module, applicationProvider.get());
  }

  public static NetModule_ProvidesSharedPreferencesFactory create(
      NetModule module, Provider<Application> applicationProvider) {
    return new NetModule_ProvidesSharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences providesSharedPreferences(
      NetModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.providesSharedPreferences(application));
  }
}
