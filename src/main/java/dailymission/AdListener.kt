package dailymission

/**
 * The click on a screen's daily missions button: the screen's presenter passes it to its daily
 * missions delegate, which opens the daily missions.
 */
interface AdListener {

    fun onDailyMissionsButtonClick()
}
