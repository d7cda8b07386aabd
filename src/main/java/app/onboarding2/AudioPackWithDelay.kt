/*
 * Onboarding config pairing an audio pack range with a close-button delay.
 */
package app.onboarding2

import app.content2.LevelRange
import app.content2.OnBoardingConfig

class AudioPackWithDelay(
    override val audioPack: LevelRange,
    val showCloseButtonDelay: Long
) : OnBoardingConfig
