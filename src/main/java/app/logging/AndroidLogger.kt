/*
 * Implements Logger2 by forwarding each call to android.util.Log under a tag built by withPrefix;
 * error writes nothing when no throwable is given.
 */
package app.logging

import android.util.Log

class AndroidLogger : Logger2 {

    override fun verbose(tag: String?, message: String) {
        Log.w(tag.withPrefix(), message)
    }

    override fun error(tag: String?, throwable: Throwable?) {
        throwable?.let {
            Log.e(tag.withPrefix(), it.message, it)
        }
    }

    override fun info(tag: String?, message: String) {
        Log.e(tag.withPrefix(), message)
    }

    override fun debug(tag: String?, message: String) {
        Log.d(tag.withPrefix(), message)
    }

    override fun warn(tag: String?, message: String) {
        Log.v(tag.withPrefix(), message)
    }

    /**
     * A null tag is interpolated as the text "null", so the tag reads "ST: null".
     */
    private fun String?.withPrefix(): String = "ST: $this"
}
