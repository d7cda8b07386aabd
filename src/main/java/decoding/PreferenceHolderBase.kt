package decoding

import app.value.ValueHolder

/**
 * Makes the value holders that stand for single stored preferences (PreferenceHolderFactory keeps
 * them in SharedPreferences).
 */
abstract class PreferenceHolderBase {

    abstract fun intPreference(holderName: String): ValueHolder<Int>

    abstract fun longPreference(holderName: String): ValueHolder<Long>
}
