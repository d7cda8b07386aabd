/*
 * Activity base that wraps its base context in LokalizeContextWrapper and lets subclasses refresh
 * that wrapper's localization cache, either with a completion callback or with a suspending call.
 */
package com.dradario.customlocalization

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.dradario.customlocalization.model.LokalizeFeature

open class LokalizeActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokalizeContextWrapper(newBase))
    }

    @Deprecated("Use the suspending updateCache")
    protected fun updateCache(feature: LokalizeFeature, onCompleted: () -> Unit) {
        (baseContext as LokalizeContextWrapper).cache.updateFeature(feature, onCompleted)
    }

    suspend fun updateCache(feature: LokalizeFeature) {
        (baseContext as LokalizeContextWrapper).cache.fetchFeature(feature)
    }
}
