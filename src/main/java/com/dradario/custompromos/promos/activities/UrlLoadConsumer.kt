/*
 * Takes an emitted service object, casts it to AppComponent and asks its viewModelFactory to load
 * url, reporting back through an HtmlLoadCallback built around this consumer.
 */
package com.dradario.custompromos.promos.activities

import android.os.Handler
import dependencies.AppComponent
import io.reactivex.functions.Consumer

internal class UrlLoadConsumer<T>(
        val activity: HtmlActivity,
        val url: String,
        val handler: Handler,
        val callback: Runnable
) : Consumer<T> {
    override fun accept(service: T) {

        // A service that is not an AppComponent makes this cast throw ClassCastException.
        val loadAssetService = (service as AppComponent).viewModelFactory

        loadAssetService.load(url, HtmlLoadCallback(this))
    }
}
