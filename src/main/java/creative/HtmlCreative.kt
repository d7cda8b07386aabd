/*
 * HTML creative: the shared creative data plus the URL of its HTML.
 */
package creative

import app.creative.Creative
import app.creative.CreativeData

data class HtmlCreative(
    override val data: CreativeData,
    val htmlUrl: String
) : Creative
