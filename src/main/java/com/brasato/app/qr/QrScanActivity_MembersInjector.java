/*
 * Fills the presenter field of a scan screen from a provider; injectMembers asks the provider for
 * an instance on each call and assigns it directly.
 */
package com.brasato.app.qr;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrScanActivity_MembersInjector implements MembersInjector<QrScanActivity> {
  private final Provider<QrPresenter> presenterProvider;

  public QrScanActivity_MembersInjector(Provider<QrPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QrScanActivity> create(Provider<QrPresenter> presenterProvider) {
    return new QrScanActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QrScanActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(QrScanActivity instance, QrPresenter presenter) {
    // Because the field is assigned directly, the activity's presenter field cannot be private.
    instance.presenter = presenter;
  }
}
