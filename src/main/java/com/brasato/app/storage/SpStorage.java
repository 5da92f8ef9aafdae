/*
 * Persists app settings, identifiers and cached KPI data in shared preferences, and each setter
 * writes one key with a synchronous commit. String getters return an empty string and int getters
 * 0 when nothing is stored. KPI metadata is kept as a JSON array under a key scoped to the current
 * tenant, company and workspace. KPI type IDs are kept as one pipe-joined string, and the two are
 * compared to find KPI types that lack metadata.
 */
package com.brasato.app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;
import com.brasato.app.models.KpiMetaInfo;
import com.brasato.app.models.KpiType;

import java.util.ArrayList;
import java.util.List;

public class SpStorage {

   private SharedPreferences preferences;
   private Context appContext;

   public SpStorage(Context appContext, SharedPreferences preferences) {
      this.preferences = preferences;
      // Stores the application context, not the one passed in, so an activity context handed in is
      // not retained.
      this.appContext = appContext.getApplicationContext();
   }

   public void saveAppId(String appId) {
      saveString("app_id", appId);
   }

   public void saveTenId(String tenId) {
      saveString("ten_id", tenId);
   }

   public void saveTenantName(String tenantName) {
      saveString("tenant_name", tenantName);
   }

   public String getTenantName() {
      return getStringValue("tenant_name");
   }

   public String getTenId() {
      return getStringValue("ten_id");
   }

   public boolean isUserAuthorized() {
      return preferences.getBoolean("is_user_authorized", false);
   }

   public void setUserAuthorized(boolean userAuthorized) {
      saveBoolean("is_user_authorized", userAuthorized);
   }

   public void saveAuthHeader(String authHeader) {
      saveString("auth_header", authHeader);
   }

   public String getAuthHeader() {
      return preferences.getString("auth_header", "");
   }

   private void saveString(String key, String value) {
      SharedPreferences.Editor editor = preferences.edit();
      editor.putString(key, value);
      editor.commit();
   }

   private String getStringValue(String key) {
      return preferences.getString(key, "");
   }

   private void saveBoolean(String key, boolean value) {
      SharedPreferences.Editor editor = preferences.edit();
      editor.putBoolean(key, value);
      editor.commit();
   }

   public String getAppId() {
      return preferences.getString("app_id", "");
   }

   public boolean isQrCodeAcceptedAlready() {
      // True once any non-empty app ID has been saved, for example by a successful QR scan.
      return !TextUtils.isEmpty(getAppId());
   }

   public void saveBarId(String barId) {
      saveString("bar_id", barId);
   }

   public String getBarId() {
      return getStringValue("bar_id");
   }

   public void saveWsId(String wsId) {
      saveString("ws_id", wsId);
   }


   public void saveWsType(String wsType) {
      saveString("ws_type", wsType);
   }

   public void saveCompanyId(String companyId) {
      saveString("cpy_id", companyId);
   }


   public void saveStartDate(String startDate) {
      saveString("start_date", startDate);
   }

   public String getStartDate() {
      return getStringValue("start_date");
   }

   public void saveEndDate(String endDate) {
      saveString("end_date", endDate);
   }

   public String getEndDate() {
      return getStringValue("end_date");
   }

   public String getWsId() {
      return getStringValue("ws_id");
   }

   public String getWsType() {
      return getStringValue("ws_type");
   }

   public String getCompanyId() {
      return getStringValue("cpy_id");
   }

   public String getWsUniqId() {
      // Joins the tenant, company and workspace IDs with %, so t1, c2 and w3 give "t1%c2%w3".
      // Unset parts appear empty, giving "%%" when none are set.
      return getTenId() + "%" + getCompanyId() + "%" + getWsId();
   }

   public void saveWsKpisMetaInfo(List<KpiMetaInfo> metaInfos) {
      JsonArray jsonElements = new JsonArray();
      for (KpiMetaInfo i : metaInfos) {
         // Each item is serialized by Gson and reparsed so it can be added to the array as an
         // object.
         JsonElement je = new JsonParser().parse(new Gson().toJson(i));
         jsonElements.add(je.getAsJsonObject());
      }
      Logger.d(jsonElements.toString());
      // Written under the current workspace key, so changing the workspace IDs first makes later
      // reads look at a different entry.
      saveString("KPI_META_" + getWsUniqId(), jsonElements.toString());
   }

   public List<KpiMetaInfo> getWsKpisMetaInfos() {
      String metaSaved = getStringValue("KPI_META_" + getWsUniqId());
      if (TextUtils.isEmpty(metaSaved)) {
         // Null, not an empty list, means nothing was stored for this workspace.
         return null;
      }

      KpiMetaInfo[] metas = new Gson().fromJson(metaSaved, KpiMetaInfo[].class);
      List<KpiMetaInfo> metaList = new ArrayList<>();
      for (KpiMetaInfo m : metas) {
         metaList.add(m);
      }
      return metaList;
   }

   public List<String> getAbsentKpiTypesIds() {
      List<String> kpiIds = getAllKpiTypesIds();
      List<KpiMetaInfo> metaList = getWsKpisMetaInfos();

      if (metaList != null) {
         for (KpiMetaInfo m : metaList) {
            // remove drops only the first matching ID, so a duplicated stored ID stays listed
            // once. For example, stored "a|b|c|" with metadata for b yields [a, c].
            kpiIds.remove(m.getId());
         }
      }
      return kpiIds;
   }

   public void saveAllKpiTypeIds(List<KpiType> kpiTypes) {
      // A null or empty list keeps the previously stored IDs rather than clearing them.
      if (kpiTypes == null || kpiTypes.size() == 0) {
         return;
      }

      StringBuilder sb = new StringBuilder(150);
      for (KpiType kt : kpiTypes) {
         if (kt != null && !TextUtils.isEmpty(kt.getId())) {
            // Every ID gets a trailing pipe, so a and b give "a|b|". Null items and empty IDs are
            // skipped.
            sb.append(kt.getId()).append("|");
         }
      }

      saveString("kpi_type_ids", sb.toString());
   }

   public List<String> getAllKpiTypesIds() {
      List<String> ids = new ArrayList<>();

      String idsStr = getStringValue("kpi_type_ids");
      if (TextUtils.isEmpty(idsStr)) {
         return ids;
      }

      // split drops the trailing empty piece, so "a|b|" yields [a, b]. The returned list is new
      // and mutable, which getAbsentKpiTypesIds relies on.
      String[] split = idsStr.split("\\|");
      for (String id : split) {
         if (!TextUtils.isEmpty(id) && !"|".equals(id)) {
            ids.add(id);
         }
      }
      return ids;
   }

   public Context getAppContext() {
      return appContext;
   }

   private int getIntValue(String key) {
      return preferences.getInt(key, 0);
   }

   private void saveInt(String key, int value) {
      Logger.d("save int: " + key + " " + value);
      SharedPreferences.Editor editor = preferences.edit();
      editor.putInt(key, value);
      editor.commit();
   }

   public void saveCompaniesCount(int companiesCount) {
      saveInt("companies_count", companiesCount);
   }

   public int getCompaniesCount() {
      return getIntValue("companies_count");
   }

   public void saveLocationsCount(int locationsCount) {
      saveInt("locations_count", locationsCount);
   }

   public int getLocationsCount() {
      return getIntValue("locations_count");
   }
}
