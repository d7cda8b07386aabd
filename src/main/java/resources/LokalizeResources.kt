package resources

import android.content.Context
import android.content.res.Resources
import app.localization.LocalizationProvider

/**
 * The app's resources, with texts taken from the localization provider when it holds a non-empty
 * string under the resource's entry name (isEnabled only tells that it is storing a fetched file);
 * other lookups go to [base]. The
 * getString calls of Resources read getText, so they are localized too.
 */
open class LokalizeResources(
    protected val context: Context,
    protected val base: Resources,
    protected val provider: LocalizationProvider
) : Resources(base.assets, base.displayMetrics, base.configuration) {

    override fun getText(id: Int): CharSequence = localizedText(id) ?: base.getText(id)

    protected fun localizedText(id: Int): CharSequence? {
        val name = try {
            base.getResourceEntryName(id)
        } catch (e: NotFoundException) {
            return null
        }
        return provider.getString(name)?.takeIf { it.isNotEmpty() }
    }
}
