package util

import android.util.DisplayMetrics

/**
 * Turns a screen density in dpi into the name of its density bucket, as sent in the config
 * request: 420 dpi gives "XXHDPI".
 */
object StringNormalizer {
    fun normalize(density: Int): String = when {
        density <= DisplayMetrics.DENSITY_LOW -> "LDPI"
        density <= DisplayMetrics.DENSITY_MEDIUM -> "MDPI"
        density <= DisplayMetrics.DENSITY_HIGH -> "HDPI"
        density <= DisplayMetrics.DENSITY_XHIGH -> "XHDPI"
        density <= DisplayMetrics.DENSITY_XXHIGH -> "XXHDPI"
        else -> "XXXHDPI"
    }
}
