/*
 * Describes an onboarding-return notification channel as a serializable value whose equality and
 * hash cover name, description, sound and version.
 */
package app.onboarding10

import java.io.Serializable

class OnBoardingReturnChannelInfo(
            val name: String,
            description: String?,
            val soundRawRes: Int? = null,
            private val channelVersion: Int = 1
            ) : Serializable {
    // The channel keeps the description it was created with.
    val description: String? = description

    /**
     * Version 1 gives onboardingReturn; any other version, such as 3, appends a space and the
     * number to give onboardingReturn 3, so each version gets its own id.
     */
    val channelId = "onboardingReturn${if (channelVersion == 1) "" else " $channelVersion"}"

    /**
     * Equality rests on name, description, sound and version.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnBoardingReturnChannelInfo) return false

        if (name != other.name) return false
        if (description != other.description) return false
        if (soundRawRes != other.soundRawRes) return false
        if (channelVersion != other.channelVersion) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // A null description and a null sound each contribute 0, which keeps hashCode consistent
        // with equals for these nullable fields.
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (soundRawRes?.hashCode() ?: 0)
        result = 31 * result + channelVersion
        return result
    }

    override fun toString(): String {
        return "OnBoardingReturnNotificationChannelInfo(name=$name, description=$description, soundRawRes=$soundRawRes, channelVersion=$channelVersion)"
    }
}
