package app.content2

/**
 * The data an onboarding variant is started with: the audio pack that its pages play.
 */
interface OnBoardingConfig {
    val audioPack: LevelRange
}
