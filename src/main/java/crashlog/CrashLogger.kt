package crashlog

import android.util.Log

/**
 * The crash log's line writer; every line goes to the system log under one tag.
 */
class CrashLogger private constructor() {

    fun log(message: String) {
        Log.d(TAG, message)
    }

    companion object {
        private const val TAG = "CrashLogger"
        private val instance = CrashLogger()

        @JvmStatic
        fun getInstance(): CrashLogger = instance
    }
}
