/*
 * Bundle helpers: one builds a Bundle holding a single string, and the other null-checks three
 * named string arguments through Kotlin's parameter intrinsic.
 */
package app.bundle

import android.os.Bundle
import kotlin.jvm.internal.Intrinsics

object BundleUtils {

    fun bundleOf(key: String, value: String): Bundle =
        Bundle().apply { putString(key, value) }

    fun checkNotNullArgs(
        arg1: String?,
        argName1: String,
        arg2: String?,
        argName2: String,
        arg3: String?,
        argName3: String
    ) {
        // The checks run in order and the first null throws, naming that argument, so later nulls
        // go unreported.
        Intrinsics.checkNotNullParameter(arg1, argName1)
        Intrinsics.checkNotNullParameter(arg2, argName2)
        Intrinsics.checkNotNullParameter(arg3, argName3)
    }
}
