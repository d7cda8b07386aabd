/*
 * Backs AbstractLocalizer with Android string resources: names come from reflecting the fields of
 * the app's R$string class, and values come from getIdentifier plus getString. The context must be
 * a ContextWrapper whose base context is a LokalizeContextWrapper, or the constructor throws
 * ClassCastException.
 */
package localization

import android.content.Context
import android.content.ContextWrapper
import com.dradario.customlocalization.LokalizeContextWrapper

open class ResourceLocalizer(context: Context,
                             prefix: String? = null,
                             private val rStringClass: Class<*> = Class.forName(context.packageName + ".R\$string")
) : AbstractLocalizer(
    prefix = prefix,
    provider = ((context as ContextWrapper).baseContext as LokalizeContextWrapper).cache
) {

    private val appContext: Context = context.applicationContext

    override fun resourceNames(): Iterable<String> {
        return rStringClass.fields.map { it.name }
    }

    override fun lookupResource(resourceName: String): String {
        // An unknown name gives id 0, and getString then throws Resources.NotFoundException.
        return appContext.getString(appContext.resources.getIdentifier(resourceName, "string", appContext.packageName))
    }
}
