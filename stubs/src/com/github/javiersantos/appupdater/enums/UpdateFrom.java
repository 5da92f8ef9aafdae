package com.github.javiersantos.appupdater.enums;

/**
 * Stand-in for the AppUpdater library's enum (not served by any registry here): where to look
 * for a newer version.
 */
public enum UpdateFrom {
    GOOGLE_PLAY
}
