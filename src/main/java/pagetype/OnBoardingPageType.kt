package pagetype

/**
 * The pages of the interactive onboarding: each page fragment, layout and text is chosen by its type.
 */
enum class OnBoardingPageType {
    START_GAME,
    TASKS,
    INSTRUMENTS,
    SONG_LIBRARY,
    MULTISUBS,
    GENRES,
    TUTORIAL
}
