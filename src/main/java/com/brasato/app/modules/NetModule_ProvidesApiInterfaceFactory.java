/*
 * Creates the ApiInterface implementation from a Retrofit instance taken from its provider at
 * get() time, rejecting a null result. Each get() calls the module again, so this class does not
 * cache the interface it returns.
 */
package com.brasato.app.modules;

import com.brasato.app.api.ApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvidesApiInterfaceFactory implements Factory<ApiInterface> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvidesApiInterfaceFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiInterface get() {
    return providesApiInterface(module, retrofitProvider.get());
  }

  public static NetModule_ProvidesApiInterfaceFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvidesApiInterfaceFactory(module, retrofitProvider);
  }

  /**
   * Static entry that takes a ready Retrofit, letting callers skip the provider.
   */
  public static ApiInterface providesApiInterface(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesApiInterface(retrofit));
  }
}
