/*
 * Supplies the Application given to its constructor as a singleton binding, which NetModule uses
 * for preferences, storage and the HTTP cache.
 */
package com.brasato.app.modules;

import android.app.Application;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application providesApplication() {
        return application;
    }
}
