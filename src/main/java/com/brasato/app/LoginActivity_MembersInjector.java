/*
 * Dagger members injector that writes LoginActivity's api and storage fields. injectMembers pulls
 * one instance from each provider, api first and then storage.
 */
package com.brasato.app;

import com.brasato.app.api.ApiInterface;
import com.brasato.app.storage.SpStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector
  implements MembersInjector<LoginActivity> {
  private final Provider<ApiInterface> apiProvider;

  private final Provider<SpStorage> storageProvider;

  public LoginActivity_MembersInjector(Provider<ApiInterface> apiProvider,
      Provider<SpStorage> storageProvider) {
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<ApiInterface> apiProvider,
      Provider<SpStorage> storageProvider) {
    return new LoginActivity_MembersInjector(apiProvider, storageProvider);
  }

  /**
   * Called by the component from LoginActivity.onCreate, before the activity reads storage.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    injectApi(instance, apiProvider.get());
    injectStorage(instance, storageProvider.get());
  }

  public static void injectApi(LoginActivity instance, ApiInterface api) {
    instance.api = api;
  }

  public static void injectStorage(LoginActivity instance, SpStorage storage) {
    instance.storage = storage;
  }
}
