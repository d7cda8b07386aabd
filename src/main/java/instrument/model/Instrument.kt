/*
 * Describes a playable instrument: its sound font, preview and image URLs, game skin, playback
 * flags and a typed unlock condition. It also serves as ProductInfo, mapping title, price and
 * currency onto its name and image fields. Identity is the id alone, so copies made by
 * withUnlockCondition with another condition still compare equal to the source.
 */
package instrument.model

import app.billing6.ProductInfo
import app.billing6.ValueHolder
import app.functional.LocaleUtils
import java.io.Serializable

data class Instrument<UnlockConditionT : UnlockCondition>(
    override val id: Int,
    val originalInstrumentId: Int,
    val soundFontUrl: String,
    val previewUrl: String,
    val imageUrl: String,
    val gameSkin: GameSkin,
    override val name: String,
    override val description: String,
    val isLongPlaying: Boolean,
    val playWithSustain: Boolean,
    val accompanimentInstrumentId: Int?,
    val playBackDefaultInstrument: Boolean,
    val unlockCondition: UnlockConditionT
) : ProductInfo,
    InstrumentItem,
    Serializable {

    /**
     * Each hash is the last segment of its URL, computed on first access and then cached for this
     * instance.
     */
    val soundFontHash: String by lazy {
        LocaleUtils.getLastSegment(soundFontUrl)
    }

    val previewHash: String by lazy {
        LocaleUtils.getLastSegment(previewUrl)
    }

    val imageHash: String by lazy {
        LocaleUtils.getLastSegment(imageUrl)
    }

    override val title: String
        get() = name

    /**
     * As for a song, ProductInfo's price and currency are the image file name and its URL, which a
     * preview loads.
     */
    override val price: String?
        get() = imageName

    /**
     * Currency carries the full image URL, while price carries only its last segment.
     */
    override val currency: String?
        get() = imagePath

    override val displayName: String
        get() = name

    override val imageName: String
        get() = imageHash

    override val imagePath: String
        get() = imageUrl

    /**
     * Only AlwaysAvailable counts as no condition; PurchaseRequired, Unavailable and the stars or
     * retention unlocks all make this false.
     */
    val hasNoUnlockCondition: Boolean
        get() = unlockCondition is UnlockCondition.AlwaysAvailable

    /**
     * Creates a copy of the current instrument with a replaced unlock condition.
     */
    fun <NewUnlockConditionT : UnlockCondition> withUnlockCondition(
        condition: NewUnlockConditionT
    ): Instrument<NewUnlockConditionT> = Instrument(
        id,
        originalInstrumentId,
        soundFontUrl,
        previewUrl,
        imageUrl,
        gameSkin,
        name,
        description,
        isLongPlaying,
        playWithSustain,
        accompanimentInstrumentId,
        playBackDefaultInstrument,
        condition
    )

    /**
     * Equality ignores every field but id and ignores the type parameter, so an instrument with a
     * StarsUnlock equals the same id with AlwaysAvailable; hashCode returns id to stay consistent
     * with this.
     */
    override fun equals(other: Any?): Boolean =
        other is Instrument<*> && other.id == this.id

    override fun hashCode(): Int =
        id

    /**
     * value is the string form of each skin, exposed through ValueHolder.
     */
    enum class GameSkin(override val value: String) : ValueHolder<String> {
        DEFAULT("default"),
        BLACK_AND_WHITE("black_and_white"),
        HALLOWEEN("halloween"),
        NEW_YEAR("new_year"),
        VALENTINES_DAY("valentines_day"),
        SPRING("spring");
    }
}
