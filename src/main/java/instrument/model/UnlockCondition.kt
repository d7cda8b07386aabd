package instrument.model

import java.io.Serializable

/**
 * Sealed, so a when over conditions can be exhaustive. Stars and Retention compare equal by their
 * counts.
 */
sealed class UnlockCondition : Serializable {

    object AlwaysAvailable : UnlockCondition()

    object PurchaseRequired : UnlockCondition()

    object Unavailable : UnlockCondition()

    /**
     * The instrument must be unlocked for a certain amount of stars.
     *
     * @param requiredStars number of stars required for unlocking
     */
    data class StarsUnlock(val requiredStars: Int) : UnlockCondition()

    /**
     * The instrument will become available after so many days of using the app.
     *
     * @param requiredDays number of days required for unlocking
     */
    data class RetentionUnlock(val requiredDays: Int) : UnlockCondition()
}
