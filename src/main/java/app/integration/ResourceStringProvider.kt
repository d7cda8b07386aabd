/*
 * Resolves a string resource by name in the app package. An unknown name yields id 0, for which
 * getString throws.
 */
package app.integration

import android.content.Context
import app.consent3.StringResolver

class ResourceStringProvider(private val context: Context) : StringResolver {
    override fun getString(resourceName: String): String =
        context.getString(context.resources.getIdentifier(resourceName, "string", context.packageName))
}
