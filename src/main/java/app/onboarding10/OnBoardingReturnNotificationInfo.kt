/*
 * Holds the icon, title, optional text and optional color of an onboarding-return notification as
 * a serializable value compared field by field.
 */
package app.onboarding10

import java.io.Serializable

class OnBoardingReturnNotificationInfo(
    val smallIconResId: Int,
    val title: String,
    val text: String?,
    val color: Int?
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnBoardingReturnNotificationInfo) return false

        if (smallIconResId != other.smallIconResId) return false
        if (title != other.title) return false
        if (text != other.text) return false
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing starts from the icon id and folds in each later field with a factor of 31; null
        // text or color contributes 0.
        var result = smallIconResId
        result = 31 * result + title.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OnBoardingReturnNotificationInfo(smallIconResId=$smallIconResId, title=$title, text=$text, color=$color)"
    }


}
