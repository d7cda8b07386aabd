/*
 * Static setters that each copy one dependency into a field of a BaseApplication instance. Each
 * method writes exactly one field and reads nothing, so the order of the calls does not matter.
 */
package com.dradario;

import app.analytics.usecase.SendAnalyticsUseCase;

import app.di.AppInjector;

import app.preferences2.MigrateAllStarsCountIfNeeded;

import app.daily.DailyMissionResetManager;

import app.settings3.UserPreferences;

public final class BaseApplicationMembersInjector<AC extends AppInjector> {

    public static <AC extends AppInjector> void injectDailyMissionResetManager(
            BaseApplication<AC> instance, DailyMissionResetManager dailyMissionResetManager) {
        instance.dailyMissionResetManager = dailyMissionResetManager;
    }

    public static <AC extends AppInjector> void injectMigrateAllStarsCountIfNeeded(
            BaseApplication<AC> instance, MigrateAllStarsCountIfNeeded migrateAllStarsCountIfNeeded) {
        instance.migrateAllStarsCountIfNeeded = migrateAllStarsCountIfNeeded;
    }

    public static <AC extends AppInjector> void injectUserPreferences(
            BaseApplication<AC> instance, UserPreferences userPreferences) {
        // The UserPreferences object goes into the field named preferences.
        instance.preferences = userPreferences;
    }

    public static <AC extends AppInjector> void injectSendAnalyticsUseCase(
            BaseApplication<AC> instance, SendAnalyticsUseCase sendAnalyticsUseCase) {
        // The SendAnalyticsUseCase goes into the field named sendAnalytics.
        instance.sendAnalytics = sendAnalyticsUseCase;
    }
}
