package com.dradario.custompromos.promos.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.activity.ActivityResultSource
import app.activity.ActivityResultSource.ActivityResultListener
import dependencies.AppComponent
import io.reactivex.subjects.BehaviorSubject

/**
 * Base promo activity that finishes with a result telling how the promo was closed.
 */
internal abstract class PromoActivity : AppCompatActivity(), ActivityResultSource {
    /**
     * Filled through publishProvider; BannerActivity waits on it before loading its image.
     */
    val providerSubject: BehaviorSubject<AppComponent> = BehaviorSubject.create()

    /**
     * A set, so adding the same listener twice registers it once.
     */
    private val resultListeners = mutableSetOf<ActivityResultListener>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to each registered listener after the default handling.
        resultListeners.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun addOnActivityResultListener(listener: ActivityResultListener) {
        resultListeners.add(listener)
    }

    override fun removeOnActivityResultListener(listener: ActivityResultListener) {
        resultListeners.remove(listener)
    }

    protected fun closePromo() {
        finishWithResult(RESULT_CLOSED)
    }

    internal fun closePromoWithClickAction() {
        finishWithResult(RESULT_CLICK_ACTION)
    }

    internal fun closePromoWithError() {
        finishWithResult(RESULT_ERROR)
    }

    private fun finishWithResult(resultCode: Int) {
        val data = Intent().putExtras(Bundle().apply { putInt(EXTRA_KEY_PROMO_RESULT, resultCode) })
        // The activity result is always RESULT_OK; how the promo closed is in the
        // EXTRA_KEY_PROMO_RESULT extra (0, 5567 or 4541).
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    fun publishProvider(provider: AppComponent) {
        providerSubject.onNext(provider)
    }

    companion object {
        private const val RESULT_CLOSED = 0
        private const val RESULT_ERROR = 5567
        private const val RESULT_CLICK_ACTION = 4541

        const val EXTRA_KEY_PROMO_RESULT = "PromoActivity.Result"
    }
}
