/*
 * Hands out one cache key per package name, built from the installed app's version code, so
 * entries tied to it change when that code changes. Keys are memoised in a static concurrent map
 * shared by all callers.
 */
package app.cache.keys;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import cache.CacheKey;

public final class AppVersionSignature {
    private static final ConcurrentMap<String, CacheKey> cache = new ConcurrentHashMap<>();

    public static CacheKey getOrCreate(Context context) {
        final String name = context.getPackageName();
        CacheKey signatureKey = cache.get(name);
        if (signatureKey == null) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
            }
            // For example, version code 42 becomes ObjectKey("42"); if the lookup failed, a random
            // UUID is used, and since it is cached for the process, keys match within one run but
            // not across runs.
            String versionCode = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            signatureKey = new ObjectKey(versionCode);
            // When two threads race here, putIfAbsent keeps the first key stored and the later
            // thread returns that one, so every caller shares one instance.
            CacheKey current = cache.putIfAbsent(name, signatureKey);
            if (current != null) {
                return current;
            }
        }
        return signatureKey;
    }
}
