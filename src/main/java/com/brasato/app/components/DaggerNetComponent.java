/*
 * Builds and holds the object graph that fills the app's activities and fragments. The Builder
 * takes both modules and creates NetComponentImpl, whose constructor only wires providers, so
 * nothing is created until an injection first asks for a value. Application, preferences, storage,
 * Gson, HTTP cache and client, Retrofit and the api interface are each made once and then shared.
 * A presenter is created fresh for every injection from the shared api and storage, and each
 * inject method forwards to a private method that writes fields through the matching members
 * injector.
 */
package com.brasato.app.components;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.brasato.app.FirstLaunchActivity;
import com.brasato.app.FirstLaunchActivity_MembersInjector;
import com.brasato.app.LoginActivity;
import com.brasato.app.LoginActivity_MembersInjector;
import com.brasato.app.api.ApiInterface;
import com.brasato.app.bars.BarsFragment;
import com.brasato.app.bars.BarsFragment_MembersInjector;
import com.brasato.app.bars.BarsPresenter;
import com.brasato.app.company.CompaniesFragment;
import com.brasato.app.company.CompaniesFragment_MembersInjector;
import com.brasato.app.company.CompaniesPresenter;
import com.brasato.app.directparts.DirectPartsFragment;
import com.brasato.app.directparts.DirectPartsFragment_MembersInjector;
import com.brasato.app.directparts.DirectPartsPresenter;
import com.brasato.app.home.HomeActivity;
import com.brasato.app.home.HomeActivity_MembersInjector;
import com.brasato.app.home.HomePresenter;
import com.brasato.app.kpis.AddKpiFragment;
import com.brasato.app.kpis.AddKpiFragment_MembersInjector;
import com.brasato.app.kpis.AddKpiPresenter;
import com.brasato.app.kpis.AddKpiPresenter_Factory;
import com.brasato.app.kpis.EditKpiFragment;
import com.brasato.app.kpis.EditKpiFragment_MembersInjector;
import com.brasato.app.kpis.EditKpiPresenter;
import com.brasato.app.kpis.KpiFragment;
import com.brasato.app.kpis.KpiFragment_MembersInjector;
import com.brasato.app.kpis.KpiPresenter;
import com.brasato.app.locations.LocationsFragment;
import com.brasato.app.locations.LocationsFragment_MembersInjector;
import com.brasato.app.locations.LocationsPresenter;
import com.brasato.app.modules.AppModule;
import com.brasato.app.modules.AppModule_ProvidesApplicationFactory;
import com.brasato.app.modules.NetModule;
import com.brasato.app.modules.NetModule_ProvideGsonFactory;
import com.brasato.app.modules.NetModule_ProvideOkHttpCacheFactory;
import com.brasato.app.modules.NetModule_ProvideOkHttpClientFactory;
import com.brasato.app.modules.NetModule_ProvideRetrofitFactory;
import com.brasato.app.modules.NetModule_ProvideStorageFactory;
import com.brasato.app.modules.NetModule_ProvidesApiInterfaceFactory;
import com.brasato.app.modules.NetModule_ProvidesCompaniesPresenterFactory;
import com.brasato.app.modules.NetModule_ProvidesHomePresenterFactory;
import com.brasato.app.modules.NetModule_ProvidesLocationsPresenterFactory;
import com.brasato.app.modules.NetModule_ProvidesQrPresenterFactory;
import com.brasato.app.modules.NetModule_ProvidesSharedPreferencesFactory;
import com.brasato.app.parts.PartsFragment;
import com.brasato.app.parts.PartsFragment_MembersInjector;
import com.brasato.app.parts.PartsPresenter;
import com.brasato.app.qr.QrPresenter;
import com.brasato.app.qr.QrScanActivity;
import com.brasato.app.qr.QrScanActivity_MembersInjector;
import com.brasato.app.storage.SpStorage;
import com.brasato.app.workstations.WorkstationsFragment;
import com.brasato.app.workstations.WorkstationsFragment_MembersInjector;
import com.brasato.app.workstations.WorkstationsPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerNetComponent {
  private DaggerNetComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  private static final class NetComponentImpl implements NetComponent {

    private final NetComponentImpl netComponentImpl = this;
    /**
     * Kept after construction because several presenter methods below call into NetModule through
     * its factory classes each time something is injected.
     */
    private final NetModule netModule;

    /**
     * Each provider is wrapped by DoubleCheck in initialize, so its first get builds the value and
     * later gets return that same instance.
     */
    private Provider<Application> providesApplicationProvider;
    private Provider<SharedPreferences> providesSharedPreferencesProvider;
    private Provider<SpStorage> provideStorageProvider;
    private Provider<Gson> provideGsonProvider;
    private Provider<Cache> provideOkHttpCacheProvider;
    private Provider<OkHttpClient> provideOkHttpClientProvider;
    private Provider<Retrofit> provideRetrofitProvider;
    private Provider<ApiInterface> providesApiInterfaceProvider;

    /**
     * The module is stored before initialize runs, and initialize only creates providers, so
     * constructing the component builds no network objects.
     */
    private NetComponentImpl(AppModule appModuleParam, NetModule netModuleParam) {
      this.netModule = netModuleParam;
      initialize(appModuleParam, netModuleParam);
    }

    /**
     * Returns a new presenter on every call, so each CompaniesFragment gets its own, and only the
     * api and storage inside it are shared. This one comes from NetModule through its factory
     * class.
     */
    private CompaniesPresenter companiesPresenter() {
      return NetModule_ProvidesCompaniesPresenterFactory.providesCompaniesPresenter(netModule,
          providesApiInterfaceProvider.get(), provideStorageProvider.get());
    }

    /**
     * Built by calling the constructor directly rather than through NetModule, with the same
     * shared api and storage.
     */
    private WorkstationsPresenter workstationsPresenter() {
      return new WorkstationsPresenter(
          providesApiInterfaceProvider.get(), provideStorageProvider.get());
    }

    private PartsPresenter partsPresenter() {
      return new PartsPresenter(
          providesApiInterfaceProvider.get(), provideStorageProvider.get());
    }

    /**
     * Comes from NetModule, like the companies, home and qr presenters.
     */
    private LocationsPresenter locationsPresenter() {
      return NetModule_ProvidesLocationsPresenterFactory.providesLocationsPresenter(netModule,
          providesApiInterfaceProvider.get(), provideStorageProvider.get());
    }

    private HomePresenter homePresenter() {
      return NetModule_ProvidesHomePresenterFactory.providesHomePresenter(netModule,
          providesApiInterfaceProvider.get(), provideStorageProvider.get());
    }

    private DirectPartsPresenter directPartsPresenter() {
      return new DirectPartsPresenter(
          providesApiInterfaceProvider.get(), provideStorageProvider.get());
    }

    /**
     * The kpi, edit kpi and bars presenters follow the same direct-constructor pattern, with one
     * new object per injection.
     */
    private KpiPresenter kpiPresenter() {
      return new KpiPresenter(
          providesApiInterfaceProvider.get(), provideStorageProvider.get());
    }

    private EditKpiPresenter editKpiPresenter() {
      return new EditKpiPresenter(
          providesApiInterfaceProvider.get(), provideStorageProvider.get());
    }

    /**
     * Created through the static newInstance helper of its own factory class rather than a
     * constructor call or a module method.
     */
    private AddKpiPresenter addKpiPresenter() {
      return AddKpiPresenter_Factory.newInstance(
          providesApiInterfaceProvider.get(), provideStorageProvider.get());
    }

    /**
     * Called by both injectFirstLaunchActivity and injectQrScanActivity, so those two screens each
     * receive a separate QrPresenter.
     */
    private QrPresenter qrPresenter() {
      return NetModule_ProvidesQrPresenterFactory.providesQrPresenter(netModule,
          providesApiInterfaceProvider.get(), provideStorageProvider.get());
    }

    private BarsPresenter barsPresenter() {
      return new BarsPresenter(
          providesApiInterfaceProvider.get(), provideStorageProvider.get());
    }

    /**
     * Each factory keeps the provider objects passed to it, so a provider must be assigned before
     * the factory that depends on it is created, or that factory would hold null. The chain ends
     * at the api interface. The api needs Retrofit, Retrofit needs Gson and the HTTP client, the
     * client needs the application, cache and storage, and storage needs the application and
     * shared preferences.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        final AppModule appModuleParam, final NetModule netModuleParam) {
      // DoubleCheck stores the value under a lock, so concurrent first calls still yield one
      // instance, which gives the component's Singleton scope its effect.
      this.provideGsonProvider =
          DoubleCheck.provider(NetModule_ProvideGsonFactory.create(netModuleParam));
      this.providesApplicationProvider =
          DoubleCheck.provider(
              AppModule_ProvidesApplicationFactory.create(appModuleParam));
      this.provideOkHttpCacheProvider =
          DoubleCheck.provider(
              NetModule_ProvideOkHttpCacheFactory.create(
                  netModuleParam, providesApplicationProvider));
      this.providesSharedPreferencesProvider =
          DoubleCheck.provider(
              NetModule_ProvidesSharedPreferencesFactory.create(
                  netModuleParam, providesApplicationProvider));
      this.provideStorageProvider =
          DoubleCheck.provider(
              NetModule_ProvideStorageFactory.create(
                  netModuleParam,
                  providesApplicationProvider,
                  providesSharedPreferencesProvider));
      // The client also depends on storage, so the first api request creates storage and shared
      // preferences if nothing else has yet.
      this.provideOkHttpClientProvider =
          DoubleCheck.provider(
              NetModule_ProvideOkHttpClientFactory.create(
                  netModuleParam,
                  providesApplicationProvider,
                  provideOkHttpCacheProvider,
                  provideStorageProvider));
      this.provideRetrofitProvider =
          DoubleCheck.provider(
              NetModule_ProvideRetrofitFactory.create(
                  netModuleParam, provideGsonProvider, provideOkHttpClientProvider));
      // Example: the first injection of CompaniesFragment calls this provider's get. That builds
      // Retrofit, which builds Gson and the client, which build the application, cache,
      // preferences and storage, each only once.
      this.providesApiInterfaceProvider =
          DoubleCheck.provider(
              NetModule_ProvidesApiInterfaceFactory.create(netModuleParam, provideRetrofitProvider));
    }

    /**
     * Each inject override forwards to a private method, and the instance that method returns is
     * not used here.
     */
    @Override
    public void inject(CompaniesFragment companiesFragment) {
      injectCompaniesFragment(companiesFragment);
    }

    @Override
    public void inject(FirstLaunchActivity firstActivity) {
      injectFirstLaunchActivity(firstActivity);
    }

    @Override
    public void inject(HomeActivity targetActivity) {
      injectHomeActivity(targetActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(QrScanActivity qrScanActivity) {
      injectQrScanActivity(qrScanActivity);
    }

    @Override
    public void inject(AddKpiFragment addKpiFragment) {
      injectAddKpiFragment(addKpiFragment);
    }

    @Override
    public void inject(BarsFragment barsFragment) {
      injectBarsFragment(barsFragment);
    }

    @Override
    public void inject(DirectPartsFragment directPartsFragment) {
      injectDirectPartsFragment(directPartsFragment);
    }

    @Override
    public void inject(EditKpiFragment editKpiFragment) {
      injectEditKpiFragment(editKpiFragment);
    }

    @Override
    public void inject(KpiFragment kpiFragment) {
      injectKpiFragment(kpiFragment);
    }

    @Override
    public void inject(LocationsFragment locationsFragment) {
      injectLocationsFragment(locationsFragment);
    }

    @Override
    public void inject(PartsFragment partsFragment) {
      injectPartsFragment(partsFragment);
    }

    @Override
    public void inject(WorkstationsFragment fragment) {
      injectWorkstationsFragment(fragment);
    }

    /**
     * Writes the presenter field through the members injector's static method, so the
     * provider-based injectMembers path is not used.
     */
    private CompaniesFragment injectCompaniesFragment(CompaniesFragment instance) {
      CompaniesFragment_MembersInjector.injectPresenter(instance, companiesPresenter());
      return instance;
    }

    /**
     * Storage is the shared instance, while the QrPresenter is new for this activity.
     */
    private FirstLaunchActivity injectFirstLaunchActivity(FirstLaunchActivity instance) {
      FirstLaunchActivity_MembersInjector.injectStorage(instance, provideStorageProvider.get());
      FirstLaunchActivity_MembersInjector.injectPresenter(instance, qrPresenter());
      return instance;
    }

    private HomeActivity injectHomeActivity(HomeActivity instance) {
      HomeActivity_MembersInjector.injectPresenter(instance, homePresenter());
      return instance;
    }

    /**
     * No presenter here, because this activity receives the shared api and storage objects
     * themselves.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectApi(instance, providesApiInterfaceProvider.get());
      LoginActivity_MembersInjector.injectStorage(instance, provideStorageProvider.get());
      return instance;
    }

    private QrScanActivity injectQrScanActivity(QrScanActivity instance) {
      QrScanActivity_MembersInjector.injectPresenter(instance, qrPresenter());
      return instance;
    }

    private AddKpiFragment injectAddKpiFragment(AddKpiFragment instance) {
      AddKpiFragment_MembersInjector.injectPresenter(instance, addKpiPresenter());
      return instance;
    }

    private BarsFragment injectBarsFragment(BarsFragment instance) {
      BarsFragment_MembersInjector.injectPresenter(instance, barsPresenter());
      return instance;
    }

    private DirectPartsFragment injectDirectPartsFragment(DirectPartsFragment instance) {
      DirectPartsFragment_MembersInjector.injectPresenter(instance, directPartsPresenter());
      return instance;
    }

    private EditKpiFragment injectEditKpiFragment(EditKpiFragment instance) {
      EditKpiFragment_MembersInjector.injectPresenter(instance, editKpiPresenter());
      return instance;
    }

    private KpiFragment injectKpiFragment(KpiFragment instance) {
      KpiFragment_MembersInjector.injectPresenter(instance, kpiPresenter());
      return instance;
    }

    private LocationsFragment injectLocationsFragment(LocationsFragment instance) {
      LocationsFragment_MembersInjector.injectPresenter(instance, locationsPresenter());
      return instance;
    }

    private PartsFragment injectPartsFragment(PartsFragment instance) {
      PartsFragment_MembersInjector.injectPresenter(instance, partsPresenter());
      return instance;
    }

    private WorkstationsFragment injectWorkstationsFragment(WorkstationsFragment instance) {
      WorkstationsFragment_MembersInjector.injectPresenter(instance, workstationsPresenter());
      return instance;
    }
  }

  /**
   * Both modules must be supplied. The setters reject null at once and build rejects a module that
   * was never set, so a missing module fails when the component is built rather than at the first
   * injection.
   */
  public static final class Builder {
    private NetModule netModule;

    private AppModule appModule;

    private Builder() {
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public NetComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(netModule, NetModule.class);
      // Every build call creates a separate component with its own single instances, so shared
      // objects are shared only within one built component.
      return new NetComponentImpl(appModule, netModule);
    }
  }
}
