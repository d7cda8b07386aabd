package com.dradario.piano.android.navigator

import android.os.Bundle
import java.io.Serializable

/**
 * Fragment arguments holding one screen-data entry; the data must be Serializable.
 */
object BundleFactory {
    fun create(key: String, data: Any): Bundle = Bundle().apply { putSerializable(key, data as Serializable) }
}
