/*
 * Declares which screens the object graph can fill. Each method injects the fields of one activity
 * or fragment class, using bindings from AppModule and NetModule.
 */
package com.brasato.app.components;

import com.brasato.app.FirstLaunchActivity;
import com.brasato.app.LoginActivity;
import com.brasato.app.bars.BarsFragment;
import com.brasato.app.company.CompaniesFragment;
import com.brasato.app.directparts.DirectPartsFragment;
import com.brasato.app.home.HomeActivity;
import com.brasato.app.kpis.AddKpiFragment;
import com.brasato.app.kpis.EditKpiFragment;
import com.brasato.app.kpis.KpiFragment;
import com.brasato.app.locations.LocationsFragment;
import com.brasato.app.modules.AppModule;
import com.brasato.app.modules.NetModule;
import com.brasato.app.parts.PartsFragment;
import com.brasato.app.qr.QrScanActivity;
import com.brasato.app.workstations.WorkstationsFragment;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The Singleton scope lets scoped bindings from the modules be held once per component. Dagger
 * chooses the injector by the declared parameter type, so a subclass passed in would get only the
 * fields of that declared class.
 */
@Singleton
@Component(modules = {AppModule.class, NetModule.class})
public interface NetComponent {

    void inject(CompaniesFragment fragment);

    void inject(FirstLaunchActivity activity);

    void inject(HomeActivity activity);

    void inject(LoginActivity activity);

    void inject(LocationsFragment fragment);

    void inject(WorkstationsFragment fragment);

    void inject(PartsFragment fragment);

    void inject(QrScanActivity activity);

    void inject(DirectPartsFragment fragment);

    void inject(KpiFragment fragment);

    void inject(AddKpiFragment fragment);

    void inject(EditKpiFragment fragment);

    void inject(BarsFragment fragment);

}
