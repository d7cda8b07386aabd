/*
 * Hashes bytes with MD5 into a lowercase hex string, returning null when the digest cannot be
 * produced. The file also adds a null-tolerant toString helper.
 */
package app.util.time

import app.common.Log2
import app.helpers.AppHelpers
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

fun md5Hex(bs: ByteArray): String? {
    try {
        val digest = MessageDigest
            .getInstance("MD5")
            .digest(bs)
        return digest
            .fold(StringBuilder(digest.size * 2)) { sb, b ->
                sb.append("%02x".format(b))
            }.toString()

    } catch (e1: UnsupportedEncodingException) {
        e1.printStackTrace()
        AppHelpers.logger.log(message = e1.toString(), level = Log2.LogLevel.ERROR)
    } catch (e1: NoSuchAlgorithmException) {
        e1.printStackTrace()
    }

    return null
}

/**
 * A null receiver yields "undefined", and any other value yields its toString.
 */
fun Any?.toStringOrUndefined(): String = this?.toString() ?: "undefined"
