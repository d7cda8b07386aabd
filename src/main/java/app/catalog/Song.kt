/*
 * Catalog song that also serves as ProductInfo. Resolved URLs are derived lazily, once per
 * instance, while the lock flags are fixed at construction.
 */
package app.catalog

import app.billing6.ProductInfo
import app.flowutil.afterLastSeparator
import java.io.Serializable

open class Song<SongLockTypeT : SongLockType>(
    private val songId: Int,
    val title: String?,
    val artist: String?,
    val lockType: SongLockTypeT,
    val premium: Boolean,
    val coverUrl: String,
    val unlockText: String?,
    val thumbnailUrl: String,
    val previewUrl: String?,
    private val shareUrl: String,
) : Serializable, ProductInfo {

    // Derived values, computed on first access
    val coverUrlResolved: String? by lazy { afterLastSeparator(coverUrl) }
    /**
     * Null optional fields stay null without calling afterLastSeparator.
     */
    val unlockTextResolved: String? by lazy { unlockText?.let(::afterLastSeparator) }
    val thumbnailUrlResolved: String? by lazy { afterLastSeparator(thumbnailUrl) }
    val previewUrlResolved: String? by lazy { previewUrl?.let(::afterLastSeparator) }
    val shareLinkResolved: String? by lazy { afterLastSeparator(shareUrl) }
    /**
     * AllSelected is matched by identity, and a premium song never requires purchase.
     */
    val requiresPurchase: Boolean =
        !premium && lockType === AllSelected
    /**
     * When lockType is neither AllSelected nor NoSelection, a non-premium song is neither free nor
     * purchasable.
     */
    val freeToPlay: Boolean =
        premium || lockType == NoSelection

    val hasUnlockText: Boolean
        get() = unlockText != null

    override val name: String?
        get() = title

    /**
     * With artist "A" and title "T", this gives "A - T".
     */
    override val description: String?
        get() = if (artist == null) title else "$artist - $title"

    /**
     * price is the resolved share link, while currency is the raw share URL.
     */
    override val price: String?
        get() = shareLinkResolved

    override val currency: String?
        get() = shareUrl

    override val id: Int
        get() = songId

    // Songs are identified by their id only
    override fun equals(other: Any?): Boolean =
        other === this || (other is Song<*> && other.songId == songId)

    /**
     * The hash is the id, consistent with id-only equality, so songs sharing an id count as
     * duplicates in sets.
     */
    override fun hashCode(): Int = songId
}
