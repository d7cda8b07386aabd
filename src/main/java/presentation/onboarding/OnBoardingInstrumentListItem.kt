/*
 * Onboarding list entry identified solely by its image URI. Two items are equal and hash alike
 * exactly when their URIs are equal, so duplicates collapse in sets.
 */
package presentation.onboarding

import java.net.URI

class OnBoardingInstrumentListItem(val imageUri: URI) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnBoardingInstrumentListItem) return false

        if (imageUri != other.imageUri) return false

        return true
    }

    override fun hashCode(): Int {
        return imageUri.hashCode()
    }

    override fun toString(): String {
        return "InteractiveOnBoardingInstrumentListItem(imageUri=$imageUri)"
    }
}
