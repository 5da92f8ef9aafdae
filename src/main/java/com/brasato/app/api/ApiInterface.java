/*
 * Declares the backend's REST endpoints for Retrofit, each returning an RxJava 1 Observable that
 * the presenters subscribe to. Most calls are scoped under a tenant, then a company, then a
 * workstation, with the ids passed in as path segments. KPI, bar and part calls share the
 * WORKSTATION prefix. Paths have no leading slash, so they resolve relative to the base URL's path
 * rather than the host root.
 */
package com.brasato.app.api;

import com.brasato.app.models.BarsDetail;
import com.brasato.app.models.CompaniesDetail;
import com.brasato.app.models.KpiTypeDetail;
import com.brasato.app.models.KpisDetail;
import com.brasato.app.models.PartsDetail;
import com.brasato.app.models.TenantDetail;
import com.brasato.app.models.Tolerance;
import com.brasato.app.models.ToleranceDetail;
import com.brasato.app.models.Workstations;
import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The backend's calls. Dates are sent as DateUtils formats them; an empty date bounds nothing.
 */
public interface ApiInterface {

    /**
     * Shared prefix for per-workstation calls; with tenantId "t1", companyId "c1" and wsId "w1" it
     * expands to api/tenants/t1/companies/c1/workstations/w1, and each call appends its own
     * suffix.
     */
    String WORKSTATION = "api/tenants/{tenantId}/companies/{companyId}/workstations/{wsId}";

    @GET("api/apps/{appId}/tenant")
    Observable<TenantDetail> getTenant(@Path("appId") String appId);

    @GET("api/tenants/{tenantId}/companies")
    Observable<CompaniesDetail> getCompanies(@Path("tenantId") String tenantId);

    @GET("api/tenants/{tenantId}/companies/{companyId}/workstations")
    Observable<Workstations> getWorkstations(@Path("tenantId") String tenantId,
                                             @Path("companyId") String companyId);

    @GET("api/kpitypes")
    Observable<KpiTypeDetail> getAllKpiTypes();

    /**
     * startDate and endDate become query parameters; Retrofit leaves out any query parameter whose
     * value is null.
     */
    @GET(WORKSTATION + "/kpis")
    Observable<KpisDetail> getKpis(@Path("tenantId") String tenantId,
                                   @Path("companyId") String companyId,
                                   @Path("wsId") String wsId,
                                   @Query("startDate") String startDate,
                                   @Query("endDate") String endDate);

    @GET(WORKSTATION + "/kpis/{kpiId}/tolerance")
    Observable<ToleranceDetail> getTolerance(@Path("tenantId") String tenantId,
                                             @Path("companyId") String companyId,
                                             @Path("wsId") String wsId,
                                             @Path("kpiId") String kpiId);

    /**
     * Uses the same path as getTolerance. The JsonObject is written as the JSON request body by
     * the Gson converter, and the response is read as a single Tolerance rather than a
     * ToleranceDetail.
     */
    @PUT(WORKSTATION + "/kpis/{kpiId}/tolerance")
    Observable<Tolerance> updateTolerance(@Path("tenantId") String tenantId,
                                          @Path("companyId") String companyId,
                                          @Path("wsId") String wsId,
                                          @Path("kpiId") String kpiId,
                                          @Body JsonObject tolerance);

    @GET(WORKSTATION + "/bars")
    Observable<BarsDetail> getBars(@Path("tenantId") String tenantId,
                                   @Path("companyId") String companyId,
                                   @Path("wsId") String wsId,
                                   @Query("startDate") String startDate,
                                   @Query("endDate") String endDate);

    /**
     * Parts of one bar, chosen by barId and not by date; getDirectParts below reads the
     * workstation's parts by date range instead, and both answer with PartsDetail.
     */
    @GET(WORKSTATION + "/bars/{barId}/parts")
    Observable<PartsDetail> getParts(@Path("tenantId") String tenantId,
                                     @Path("companyId") String companyId,
                                     @Path("wsId") String wsId,
                                     @Path("barId") String barId);

    @GET(WORKSTATION + "/parts")
    Observable<PartsDetail> getDirectParts(@Path("tenantId") String tenantId,
                                           @Path("companyId") String companyId,
                                           @Path("wsId") String wsId,
                                           @Query("startDate") String startDate,
                                           @Query("endDate") String endDate);
}
