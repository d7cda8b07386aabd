/*
 * Banner creative: the shared creative data plus the URL of its image.
 */
package creative

import app.creative.Creative
import app.creative.CreativeData

data class BannerCreative(
    override val data: CreativeData,
    val bannerImageUrl: String
) : Creative
