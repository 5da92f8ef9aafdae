package com.brasato.app;

import android.app.Application;

import com.brasato.app.components.DaggerNetComponent;
import com.brasato.app.components.NetComponent;
import com.brasato.app.modules.AppModule;
import com.brasato.app.modules.NetModule;

/**
 * Builds the one NetComponent that every screen injects itself from. The backend's address is
 * the backend_url setting.
 */
public class SteelProjectApp extends Application {

    private NetComponent netComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        netComponent = DaggerNetComponent.builder()
                .appModule(new AppModule(this))
                .netModule(new NetModule(getString(R.string.backend_url)))
                .build();
    }

    public NetComponent getNetComponent() {
        return netComponent;
    }
}
