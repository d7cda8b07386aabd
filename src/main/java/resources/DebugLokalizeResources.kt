package resources

import android.content.Context
import android.content.res.Resources
import app.localization.LocalizationProvider

/**
 * The resources that LokalizeContextWrapper uses while DebugFlags is enabled; they look texts up
 * the same way as [LokalizeResources].
 */
class DebugLokalizeResources(
    context: Context,
    base: Resources,
    provider: LocalizationProvider
) : LokalizeResources(context, base, provider)
