/*
 * Fills the presenter field of a LocationsFragment from a Provider. injectMembers takes one
 * presenter from the provider on each call and passes it to injectPresenter, which writes the
 * field directly.
 */
package com.brasato.app.locations;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationsFragment_MembersInjector implements MembersInjector<LocationsFragment> {
    private final Provider<LocationsPresenter> presenterProvider;

    public LocationsFragment_MembersInjector(Provider<LocationsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LocationsFragment> create(Provider<LocationsPresenter> presenterProvider) {
        return new LocationsFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LocationsFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * This works only because presenter is package-private and this class is in the same package.
     */
    public static void injectPresenter(LocationsFragment instance, LocationsPresenter presenter) {
        instance.presenter = presenter;
    }
}
