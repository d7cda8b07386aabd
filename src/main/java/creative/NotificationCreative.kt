/*
 * Notification creative: the shared creative data plus title, body and close-button texts.
 */
package creative

import app.creative.Creative
import app.creative.CreativeData

data class NotificationCreative(
    override val data: CreativeData,
    val titleText: String,
    val bodyText: String,
    val closeButtonText: String
) : Creative
