/*
 * System alert creative: the shared creative data plus title, body, action-button and close-button
 * texts.
 */
package creative

import app.creative.Creative
import app.creative.CreativeData

data class SystemAlertCreative(
    override val data: CreativeData,
    val titleText: String,
    val bodyText: String,
    val actionButtonText: String,
    val closeButtonText: String
) : Creative
