/*
 * Keeps per-install user facts in one private SharedPreferences file, named by the
 * preference_file_key string resource: a random number per screen, the last session time, the
 * launched app versions, the install date, a paid flag, cached purchases and an HTML banner name.
 * Several getters also write. Reading the user number, the install date or the launched versions
 * stores a value on first use, so the first read fixes what later reads return. Locale and app
 * version come from the system rather than from storage. Most writes use commit; the user number
 * and the banner name use apply.
 */
package com.dradario.custoppromos.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dradario.custoppromos.R;
import com.dradario.custoppromos.segments.conditions.version.Version;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Utility class for app launch settings
 */
public class UserOptionsUtil {

    /**
     * Key of a comma-separated string holding every version name the app was launched on, in order
     * of first launch.
     */
    private static final String LAUNCHED_VERSIONS = "LAUNCHED_VERSIONS";

    private static final String PURCHASED_ITEMS_KEY = "PURCHASED_ITEMS_KEY";
    private static final String PURCHASED_TYPES_MAP_KEY = "PURCHASED_TYPES_MAP_KEY";
    private static final String HTML_BANNER_NAME_KEY = "HTML_BANNER_NAME_KEY";
    private static final String VERSIONS_SEPARATOR = ",";
    private static final String EMPTY_STRING = "";
    private static final String USER_NUMBER = "USER_NUMBER";
    private static final String PAID_USER = "PAID_USER";
    private static final String INSTALL_DATE = "INSTALL_DATE";
    /**
     * Zero marks that no install time has been stored yet.
     */
    private static final int INSTALL_DATE_DEFAULT = 0;

    /**
     * apply writes to disk asynchronously, but the in-memory value is visible to reads in this
     * process at once.
     */
    private static void setUserNumber(Context context, int number, String screenName){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        String key = obtainUserNumberKey(screenName);
        editor.putInt(key, number);
        editor.apply();
    }

    /**
     * -1 lies outside the 1..100 range that getRandomUserNumber returns, so it marks a screen that
     * has no number yet.
     */
    private static final int USER_NUMBER_DEFAULT = -1;
    public static int getUserNumber(Context context, String screenName){
        // A null screen name shares the key of the empty name, so both get the same number.
        if(screenName == null){
            screenName = EMPTY_STRING;
        }
        String key = obtainUserNumberKey(screenName);
        int userNumber = getSharedPreferences(context).getInt(key, USER_NUMBER_DEFAULT);

        // The first call for a screen draws and stores a number, and later calls return that same
        // number, so each install keeps a stable value per screen.
        if(userNumber == USER_NUMBER_DEFAULT){
            userNumber = getRandomUserNumber();
            setUserNumber(context, userNumber, screenName);
        }
        return userNumber;

    }

    /**
     * For screen "home" the key is "USER_NUMBER_home".
     */
    private static String obtainUserNumberKey(String screenName) {
        return USER_NUMBER + "_" + screenName;
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    private static int getRandomUserNumber() {
        // nextInt(100) yields 0..99, so the result is 1..100, each value equally likely.
        return new Random().nextInt(100) + 1;
    }

    /**
     * @param context Android activity
     * @return user region calculated by phone settings
     */
    public static String getUserRegionISO(Context context){
        // Country code of the configuration's primary locale, such as "US", or an empty string if
        // the locale has none.
        return context.getResources().getConfiguration().locale.getCountry();
    }

    /**
     * @param context Android activity
     * @return user language calculated by phone settings
     */
    public static String getUserLanguageISO(Context context){
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    private static final String USER_SESSION_KEY = "USER_SESSION";
    private static final Long DEFAULT_SESSION_TIME = -1L;

    public static boolean isSessionExpired(Context context, long session_length) {

        // With no stored time the session counts as expired. Otherwise a stored 10000, a current
        // time of 40000 and a length of 30000 give expired, because 30000 >= 30000.
        long lastSessionTime = getSharedPreferences(context).getLong(USER_SESSION_KEY, DEFAULT_SESSION_TIME);
        if (lastSessionTime == DEFAULT_SESSION_TIME) {
            return true;
        }

        return System.currentTimeMillis() - lastSessionTime >= session_length;
    }

    /**
     * @param context Android activity
     * @return list of versions the app was launched on
     */
    public static List<Version> getLaunchedVersions(Context context){
        // Reading also records the current version. With nothing stored and an empty current
        // version, the string is empty and split yields one empty entry, so the list is never
        // empty.
        String versionsString = getLaunchedVersionsString(context);
        String[] versions = versionsString.split(VERSIONS_SEPARATOR);
        List<Version> versionsList = new ArrayList<>();
        for (String string : versions) {
            versionsList.add(new Version(string));
        }
        return versionsList;
    }

    /**
     * The current version is appended only when it is non-empty and is not already an entry of the
     * stored list. For example, launches on "1.0" and then "1.2" store "1.0,1.2".
     */
    private static String getLaunchedVersionsString(Context context) {
        String currentVersion = getCurrentAppVersionString(context);
        String launchedVersions = getSharedPreferences(context).getString(LAUNCHED_VERSIONS, EMPTY_STRING);
        if(!currentVersion.equals(EMPTY_STRING)){
            // Membership is by exact string, so "1.0" and "1.0.0" count as different versions.
            if(!java.util.Arrays.asList(launchedVersions.split(VERSIONS_SEPARATOR)).contains(currentVersion)){
                launchedVersions = addLaunchedVersion(context, launchedVersions, currentVersion);
            }
        }
        return launchedVersions;
    }

    public static void resetSessionTime(Context context) {

        // isSessionExpired measures elapsed time from the value stored here; commit writes
        // synchronously before returning.
        long currentTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putLong(USER_SESSION_KEY, currentTime);
        editor.commit();
    }

    private static String addLaunchedVersion(Context context, String launchedVersions, String currentVersion) {
        // The empty check avoids a leading separator: "" with "1.0" gives "1.0", while "1.0" with
        // "1.2" gives "1.0,1.2".
        if(!launchedVersions.equals(EMPTY_STRING)){
            launchedVersions = launchedVersions + VERSIONS_SEPARATOR + currentVersion;
        }else{
            launchedVersions = currentVersion;
        }
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(LAUNCHED_VERSIONS, launchedVersions);
        editor.commit();
        return launchedVersions;
    }

    /**
     * @param context Android activity
     * @return current app version as string
     */
    public static String getCurrentAppVersionString(Context context){
        Context _applicationContext = context.getApplicationContext();
        PackageManager packageManager = _applicationContext.getPackageManager();
        String packageName = _applicationContext.getPackageName();
        // Stays empty if the package lookup fails, which getLaunchedVersionsString treats as no
        // version to record.
        String appVersion = EMPTY_STRING;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appVersion;
    }

    public static Version getCurrentAppVersion(Context context){
        String appVersion = getCurrentAppVersionString(context);
        return new Version(appVersion);
    }

    private static long saveInstallDate(Context context){
        long currentTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putLong(INSTALL_DATE, currentTime);
        editor.commit();
        return currentTime;
    }

    private static long getInstallDate(Context context){
        long installDate = getSharedPreferences(context).getLong(INSTALL_DATE, INSTALL_DATE_DEFAULT);
        // The first call stores the current time, so days are counted from the first read of this
        // value rather than from the real install.
        if(installDate == INSTALL_DATE_DEFAULT){
            return saveInstallDate(context);
        }
        return installDate;
    }

    /**
     * @param context Android activity
     * @return days count after the first intialization of app, if app was reinstalled this will return 0
     */
    public static int getDaysAfterInstall(Context context){
        long diffInMillisec = System.currentTimeMillis() - getInstallDate(context);
        // toDays truncates, so 47 hours gives 1 and anything under 24 hours gives 0.
        long diffInDays = TimeUnit.MILLISECONDS.toDays(diffInMillisec);
        return (int)diffInDays;
    }

    /**
     * @param context Android activity
     * @return true if user has paid in app some where on any screen
     */
    public static boolean checkPaid(Context context) {
        // False until savePaid stores true.
        return getSharedPreferences(context).getBoolean(PAID_USER, false);
    }

    /**
     * @param context Android activity
     * Save user state to remember if user paid any where in app
     */
    public static void savePaid(Context context, Boolean paid) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(PAID_USER, paid);
        editor.commit();
    }

    public static List<String> getCachedPurchasedItems(Context context) {
        // With nothing cached this returns an empty list; the order follows the set's iteration,
        // not the order of purchase.
        Set<String> set = getSharedPreferences(context).getStringSet(PURCHASED_ITEMS_KEY, new HashSet<String>());
        return new ArrayList<>(set);
    }

    public static void cachePurchaseItems(Context context, Set<String> purchasedItems) {
        // Stores a new HashSet built from the given items, replacing the whole cached set rather
        // than merging with it.
        HashSet<String> uncomplatePurchases = new HashSet<>(purchasedItems);
        getSharedPreferences(context).edit().putStringSet(PURCHASED_ITEMS_KEY, uncomplatePurchases).commit();
    }

    public static void cachePurchaseTypesMap(Context context, Map<String, String> typesMap) {
        // Rejecting null means a null from getPurchaseTypesMap can only mean nothing was cached.
        if (typesMap == null) throw new java.lang.IllegalArgumentException("map can't be null");
        String json = new Gson().toJson(typesMap);
        getSharedPreferences(context).edit().putString(PURCHASED_TYPES_MAP_KEY, json).commit();
    }

    public static Map<String, String> getPurchaseTypesMap(Context context) {
        String json = getSharedPreferences(context).getString(PURCHASED_TYPES_MAP_KEY, null);
        if (json == null) return null;
        // Parsed as a raw Map, so the result is whatever map type Gson builds, not the map
        // instance that was cached.
        return new Gson().fromJson(json, Map.class);
    }

    public static void saveHtmlBannerName(Context context, String htmlBannerName) {
        // Written with apply; getHtmlBannerName returns null until a name has been saved.
        getSharedPreferences(context).edit().putString(HTML_BANNER_NAME_KEY, htmlBannerName).apply();
    }

    public static String getHtmlBannerName(Context context) {
        return getSharedPreferences(context).getString(HTML_BANNER_NAME_KEY, null);
    }
}
