package com.github.javiersantos.appupdater;

import android.content.Context;
import android.util.Log;

import com.github.javiersantos.appupdater.enums.UpdateFrom;

/**
 * Stand-in for the AppUpdater library, which no registry here serves. The store it would ask
 * can't be reached, so a check always finds no update and shows nothing.
 */
public class AppUpdater {

    private final Context context;
    private UpdateFrom updateFrom = UpdateFrom.GOOGLE_PLAY;

    public AppUpdater(Context context) {
        this.context = context;
    }

    public AppUpdater setUpdateFrom(UpdateFrom updateFrom) {
        this.updateFrom = updateFrom;
        return this;
    }

    public void start() {
        Log.d("AppUpdater", "no update found for " + context.getPackageName() + " on " + updateFrom);
    }
}
