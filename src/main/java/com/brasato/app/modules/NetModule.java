/*
 * Builds the app's networking graph as Dagger singletons. SharedPreferences feed SpStorage,
 * SpStorage and an on-disk cache feed the OkHttpClient, and the client plus Gson feed the Retrofit
 * instance that creates ApiInterface. The presenters are bound without a scope, so each injection
 * gets a new presenter over the same ApiInterface and SpStorage.
 */
package com.brasato.app.modules;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brasato.app.api.ApiInterface;
import com.brasato.app.company.CompaniesPresenter;
import com.brasato.app.home.HomePresenter;
import com.brasato.app.locations.LocationsPresenter;
import com.brasato.app.qr.QrPresenter;
import com.brasato.app.storage.SpStorage;
import com.google.gson.Gson;

import java.io.IOException;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network and storage bindings. Every request carries the auth header that LoginActivity stored.
 */
@Module
public class NetModule {

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the upper bound on the HTTP response cache.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private String baseUrl;

    public NetModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Provides
    @Singleton
    SharedPreferences providesSharedPreferences(Application application) {
        // All stored settings go to the private preferences file named sp_storage, shared through
        // this single instance.
        return application.getSharedPreferences("sp_storage", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    SpStorage provideStorage(Application application, SharedPreferences sharedPreferences) {
        return new SpStorage(application, sharedPreferences);
    }

    @Provides
    @Singleton
    Cache provideOkHttpCache(Application application) {
        return new Cache(application.getCacheDir(), CACHE_SIZE);
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(Application application, Cache cache, final SpStorage storage) {
        return new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Copies the outgoing request so a header can be added. The stored header
                        // is read on each request, so a header saved after the client was built
                        // still applies.
                        Request.Builder request = chain.request().newBuilder();
                        String authHeader = storage.getAuthHeader();
                        // TextUtils.isEmpty covers both null and empty, so requests made before a
                        // header is stored go out without Authorization.
                        if (!TextUtils.isEmpty(authHeader)) {
                            request.header("Authorization", authHeader);
                        }
                        return chain.proceed(request.build());
                    }
                })
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        // Retrofit requires the base URL to end with a slash; the relative endpoint paths are
        // appended after it.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    ApiInterface providesApiInterface(Retrofit retrofit) {
        return retrofit.create(ApiInterface.class);
    }

    @Provides
    CompaniesPresenter providesCompaniesPresenter(ApiInterface api, SpStorage spStorage) {
        return new CompaniesPresenter(api, spStorage);
    }

    @Provides
    HomePresenter providesHomePresenter(ApiInterface api, SpStorage spStorage) {
        return new HomePresenter(api, spStorage);
    }

    @Provides
    LocationsPresenter providesLocationsPresenter(ApiInterface api, SpStorage spStorage) {
        return new LocationsPresenter(api, spStorage);
    }

    @Provides
    QrPresenter providesQrPresenter(ApiInterface api, SpStorage spStorage) {
        return new QrPresenter(api, spStorage);
    }
}
