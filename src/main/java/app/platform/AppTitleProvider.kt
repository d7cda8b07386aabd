/*
 * Adds the app name resource as title to a ContextNetworkStatus built from the same Context.
 */
package app.platform

import android.content.Context
import app.integration.ContextNetworkStatus
import com.bytedance.R

class AppTitleProvider(
    private val context: Context
) : ContextNetworkStatus(context) {

    override val title: String
        get() = context.getString(R.string.app_name)
}
