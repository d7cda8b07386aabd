/*
 * Serves a stored identifier and its creation time through the ContentProvider interface. onCreate
 * initializes IdProvider with the Application, and query later reads IdProvider.localStorage and
 * returns the record as a one-row cursor. Writes are not supported: insert returns null, and
 * update and delete report 0 rows.
 */
package com.dradario.id.android

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import identity.IdProvider

class DradarioIdContentProvider : ContentProvider() {

    /**
     * Matches any authority that begins with com.dradario.id.provider, so suffixed authorities
     * pass too; a Uri without an authority gives false.
     */
    private fun Uri.isIdProviderAuthority(): Boolean =
            this.authority?.startsWith("com.dradario.id.provider") ?: false

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun query(
            uri: Uri,
            projection: Array<out String>?,
            selection: String?,
            selectionArgs: Array<out String>?,
            sortOrder: String?
    ): Cursor? {
        var result: Cursor? = null

        // The result stays null when the authority does not match or load() yields nothing, so
        // callers must handle a missing cursor; otherwise its single row holds id and creation
        // time under g_uuid and g_time_created.
        if (uri.isIdProviderAuthority()) {
            val gIdLocalStorage = IdProvider.localStorage
            gIdLocalStorage.load()?.let {
                result = MatrixCursor(arrayOf(Column.UUID, Column.TIME_CREATED), 1)
                result?.addRow(arrayOf(it.id, it.timeCreatedInMillis))
            }
        }

        return result
    }

    override fun update(
            uri: Uri,
            values: ContentValues?,
            selection: String?,
            selectionArgs: Array<out String>?
    ): Int = 0

    override fun onCreate(): Boolean {
        // requireNotNull throws IllegalArgumentException if no context is attached; the
        // application context is cast to Application for IdProvider.init.
        IdProvider.init(requireNotNull(context).applicationContext as Application)
        return true
    }

    override fun delete(
            uri: Uri,
            selection: String?,
            selectionArgs: Array<out String>?
    ): Int = 0

    override fun getType(uri: Uri): String? =
            if (uri.isIdProviderAuthority()) {
                "vnd.android.cursor.item/com.dradario.id.provider"
            } else {
                null
            }

    companion object Column {
        private const val UUID = "g_uuid"
        private const val TIME_CREATED = "g_time_created"
    }
}
