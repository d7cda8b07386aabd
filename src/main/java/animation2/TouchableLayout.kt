package animation2

/**
 * A layout whose touches can be held back: while disabled, its children get no touch events.
 * Loading is shown by holding touches back until it ends.
 */
interface TouchableLayout {

    fun disableTouches()

    fun enableTouches()

    fun showLoading() = disableTouches()

    fun hideLoading() = enableTouches()
}
