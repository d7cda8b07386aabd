/*
 * Small helpers for checking URLs, reading a config value and building URIs for raw resources.
 */
package app.util2

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.reflect.ConfigReader

object UrlUtils {
    fun isHttpUrl(url: String?): Boolean {
        // Null or empty gives false; the prefix check is case-sensitive.
        return !TextUtils.isEmpty(url) && (url!!.startsWith("http://") || url.startsWith("https://"))
    }

    fun getCachedValue(c: Context): Int {
        return ConfigReader.readValue(c, 60000L)
    }

    fun isCachedValueFour(ctx: Context): Boolean {
        return getCachedValue(ctx) == 4
    }

    fun getRawResourceUri(context: Context, resId: Int): Uri {
        return Uri.parse("android.resource://" + context.getPackageName() + '/' + resId)
    }
}
