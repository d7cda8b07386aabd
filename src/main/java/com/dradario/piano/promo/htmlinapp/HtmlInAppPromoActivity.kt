/*
 * Shows an HTML in-app promo for the product whose sku arrives in the launch intent, and runs its
 * purchase through the application's InAppLibrary. On create, the price string is built from the
 * product the purchaser already holds. While that string is still "$", tryShowPromo asks the
 * AppComponent to load products and then injects the real price into the web view. A start-trial
 * click looks up the product and hands it to a PurchaseListener, whose failure path logs the error
 * and repeats the price refresh.
 */
package com.dradario.piano.promo.htmlinapp

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.dradario.PianoAndroidApplication
import com.dradario.custoppromos.promos.activities.BaseHtmlInAppPromoActivity
import com.dradario.data.product.presentComms
import com.dradario.data.product.presentFloat
import com.dradario.domain.analytics.promo.PromoEvent
import com.dradario.domain.analytics.promo.PromoSource
import com.dradario.inapplibrary.InAppLibrary
import app.billing6.Product
import com.dradario.inapplibrary.PurchaseCallbacks
import com.dradario.piano.AppComponent
import com.dradario.piano.PreferencesImpl
import com.dradario.piano.runOnMainThread
import com.dradario.utils.AppUtils

/**
 * Activity to show an html in app promo.
 * While the product price is unknown ("$"), products are loaded and the price is injected into the page afterwards.
 */

class HtmlInAppPromoActivity : BaseHtmlInAppPromoActivity() {

    companion object {
        private val tag: String = HtmlInAppPromoActivity::class.java.simpleName ?: ""

        /**
         * Every product-derived field is null when product is null; additionalInfo is also null
         * when it is blank, so a value of only spaces is sent as null.
         */
        private fun buildPromoEvent(activity: HtmlInAppPromoActivity, type: PromoEvent.Action, product: Product?): PromoEvent {
            val promoType = PromoSource.Type.HTML_IN_APP_PROMO
            val source = PromoSource(promoType)

            val sku = product?.sku
            val priceCurrency = product?.currency
            val priceValue = product?.priceValue

            val isTrialAvailable = product?.let { presentFloat(it) }
            val isTrialByDefault = product?.isTrialByDefault
            val additionalInfo = product?.additionalInfo?.takeIf { it.isNotBlank() }

            return PromoEvent(type, source,
                    sku = sku, priceCurrency = priceCurrency, priceValue = priceValue,
                    isTrialAvailable = isTrialAvailable, isTrialByDefault = isTrialByDefault,
                    additionalInfo = additionalInfo)
        }
    }

    private lateinit var sku: String
    override lateinit var productPrice: String

    /**
     * Resolved again on each access from the application object, so it is null whenever the
     * application has no appComponent.
     */
    private val purchaseComponent: AppComponent?
        get() = (application as PianoAndroidApplication).appComponent

    private val purchaser: InAppLibrary?
        get() = purchaseComponent?.purchaser()

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // sku must be set before updateProductPrice, which looks the product up by it; both steps
        // run before super.onCreate.
        sku = intent.getStringExtra("KEY_SKU")

        updateProductPrice()
        tryShowPromo()
        super.onCreate(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is also forwarded to the purchaser; nothing is forwarded when the purchaser
        // is null.
        purchaser?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStartTrialClick() {
        // A missing purchaser or a missing product ends the click after logging, and that logging
        // path also retries loading the price.
        val purchaser = purchaser ?: run {
            logPurchaseError(NullPointerException("purchaser is null"))
            return
        }

        val product = findProduct() ?: run {
            logPurchaseError(IllegalStateException("product not found"))
            return
        }

        purchaser.purchase(product, PurchaseListener(purchaser, product, this))
    }

    private fun findProduct(): Product? = purchaser?.getProduct(sku)

    private fun updateProductPrice() {
        productPrice = presentComms(findProduct())
    }

    /**
     * The price counts as unknown only while the presented string is exactly "$".
     */
    private fun isPriceMissing() = productPrice == "$"

    private fun logPurchaseError(error: Throwable) {
        Log.e(tag, "exception while purchasing product: ", error)
        updateProductPrice()
        tryShowPromo()
        runOnMainThread(this) { tryShowPromo() }
    }

    private fun tryShowPromo() {
        if (isPriceMissing()) {
            // The callback recomputes the price and injects it only if loading produced one; if
            // the price is still "$", nothing is injected and a later call can retry.
            purchaseComponent?.loadProducts(this) {
                updateProductPrice()
                if (isPriceMissing() == false) {
                    injectJavascriptPrice(webView)
                }
            }
        }
    }

    class PurchaseListener(
            private val library: InAppLibrary,
            private val product: Product,
            private val activity: HtmlInAppPromoActivity
    ) : PurchaseCallbacks.Listener {

        override fun onPurchaseCompleted(product: Product) {

            buildPromoEvent(activity, PromoEvent.Action.PURCHASE_COMPLETED, product)

            // Hands the purchased product's sku and a new PreferencesImpl for this activity to
            // AppUtils.handlePurchase.
            val preferences = PreferencesImpl(activity)
            AppUtils.handlePurchase(activity, product.sku, preferences)
        }

        /**
         * Failures go through the same logging path as click errors, so the price is refreshed
         * afterwards.
         */
        override fun onPurchaseFailed(product: Product, error: Throwable) = activity.logPurchaseError(error)

        /**
         * Nothing happens when a purchase starts.
         */
        override fun onPurchaseStarted(product: Product) {}
    }
}
