/*
 * Holds one onboarding task row: an image location and its description.
 */
package onboarding2

import java.net.URI

data class OnBoardingTaskListItem(
    val imageUri: URI,
    val description: String,
)
