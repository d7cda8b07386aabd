/*
 * Small map and integer extensions plus a base map marker class.
 */
package app.util

import marker.MapMarker

fun <K, V> MutableMap<K, V>.putIfNotNull(key: K, value: V?) {
    if(value != null){
        put(key, value)
    }
}

/**
 * Rounds up to a power of two: for 5, 4 has 29 leading zeros, 32 - 29 = 3, so 1 shl 3 = 8; an
 * input of 8 stays 8.
 */
fun Int.nextPowerOfTwo(): Int = 1 shl 32 - Integer.numberOfLeadingZeros(this - 1)

open class DefaultMapMarker : MapMarker
