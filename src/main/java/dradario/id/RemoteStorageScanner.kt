/*
 * Gathers DradarioIds from other installed packages. It collects every content-provider authority
 * they declare and queries only those starting with a fixed prefix, asking for uuid and
 * creation-time columns. A provider whose query throws or returns no cursor contributes an empty
 * list. The result is the rows of all readable matching providers joined together, which may be
 * empty.
 */
package dradario.id

import android.annotation.SuppressLint
import android.app.Application
import android.content.ContentResolver
import android.content.pm.PackageManager
import android.net.Uri

internal class RemoteStorageScanner(private val application: Application) {
    @SuppressLint("QueryPermissionsNeeded")
    fun findStoredIds(): List<DradarioId> {
        val appInfoWithProviders = application.packageManager
            .getInstalledPackages(PackageManager.GET_PROVIDERS)
        // A package that declares no providers has null providers, and it is treated as
        // contributing no authorities.
        return appInfoWithProviders.flatMap { packageInfo ->
            packageInfo.providers
                    ?.mapNotNull { it.authority }
                ?: emptyList()
        }.flatMap { it.findStoredIds() }
    }

    private fun String.findStoredIds(): List<DradarioId> {
        return if (startsWith("com.dradario.id.provider")) {
            try {
                application.contentResolver.query(
                    Uri.Builder()
                        .authority(this)
                        .scheme(ContentResolver.SCHEME_CONTENT)
                        .build(),
                    arrayOf(KEY_UUID, KEY_TIME_CREATED),
                    null,
                    null,
                    null,
                )?.use { cursor ->
                    val ids = ArrayList<DradarioId>()
                    val uuidIndex = cursor.getColumnIndex(KEY_UUID)
                    val timeCreatedIndex = cursor.getColumnIndex(KEY_TIME_CREATED)
                    // Each row becomes one id, so a single provider may return several.
                    while (cursor.moveToNext()) {
                        val uuid = cursor.getString(uuidIndex)
                        val timeCreated = cursor.getLong(timeCreatedIndex)
                        ids.add(DradarioId(uuid, timeCreated))
                    }
                    ids
                }
            } catch (e: Throwable) {
                null
            }
                ?: emptyList()
        } else {
            emptyList()
        }
    }
}
